/*
 * Adds VIN barcode scanning to a fragment. startVinScanZBar checks the camera permission,
 * registers a listener and launches the ZBar scanner with request code 100. onActivityResult turns
 * the outcome into 0 (success), 1 (cancelled) or 2 (failure), stores the VIN through
 * returnGenericString, then notifies each registered listener and removes it. The VIN survives
 * recreation through the saved instance state, and handleVinError shows a dialog for cancelled or
 * failed results.
 */
package com.velnelor.winworksshared.custom_shared;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentWithScan extends BaseFragment {
    private final List<IVinEventListener> listeners = new ArrayList<>();
    private static final String STATE_VIN_NUMBER = "state_vin_number";
    private String _vinNumber;

    /**
     * Static, with the signature of DialogInterface.OnClickListener.onClick, so it can serve as a
     * method reference for a dialog button. It only cancels the dialog, as cancelFailedDialog
     * does.
     */
    public static void cancelCancelledDialog(DialogInterface dialog, int which) {
        handleVinErrorCancelled(dialog, which);
    }

    public static void cancelFailedDialog(DialogInterface dialog, int which) {
        handleVinErrorFailed(dialog, which);
    }

    /**
     * When the camera permission is denied, it asks for it with request code 0 and returns false.
     * The caller then starts no scan and registers no listener, so the scan has to be started
     * again once permission is granted.
     */
    private static boolean handleIsCameraPermitted(BaseFragment fragment) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            return false;
        }
        return true;
    }

    private boolean isValidVin(String vin) {
        if (vin == null || vin.length() != 17) {
            return false;
        }
        // The pattern allows only upper-case letters and digits and excludes I, O and Q. The check
        // above it returns early for null or wrong-length input.
        return vin.matches("^[A-HJ-NPR-Z0-9]{17}$");
    }

    private static void handleVinErrorCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void handleVinErrorFailed(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void notifyListeners(int rc) {
        Log.d("BaseFragmentWithScan", "notifyListeners called with rc=" + rc + ", listeners.size()=" + listeners.size());
        String message = switch (rc) {
            case 0 -> "success";
            case 1 -> "cancelled";
            default -> "failure";
        };
        VinEventListener vinEvent = new VinEventListener(this, message);
        // Iterates over a copy because listeners are removed inside the loop. A listener whose
        // onVinEvent throws is logged and stays registered, so it is notified again on the next
        // result. Every listener receives the same event object.
        List<IVinEventListener> listenersSnapshot = new ArrayList<>(listeners);
        Log.d("BaseFragmentWithScan", "About to notify " + listenersSnapshot.size() + " listeners with message: " + message);
        for (IVinEventListener listener : listenersSnapshot) {
            try {
                Log.d("BaseFragmentWithScan", "Calling onVinEvent on listener: " + listener.getClass().getName());
                listener.onVinEvent(vinEvent);
                listeners.remove(listener);
                Log.d("BaseFragmentWithScan", "Successfully notified and removed listener");
            } catch (Exception exception) {
                Log.e("BaseFragmentWithScan", "Error notifying listener", exception);
            }
        }
        Log.d("BaseFragmentWithScan", "Finished notifying listeners");
    }

    public String getVin() {
        Log.d("BaseFragmentWithScan", "getVin: Returning _vinNumber = '" + _vinNumber + "'");
        return _vinNumber;
    }

    /**
     * Does nothing when the fragment has no activity or the message is "success". For the other
     * two outcomes it clears the stored VIN before showing the dialog.
     */
    public void handleVinError(VinEventListener listener) {
        if (getActivity() == null) {
            return;
        }
        String message = listener.getMessage();
        if (message.equals("cancelled")) {
            _vinNumber = "";
            AlertDialog.Builder cancelledBuilder = new AlertDialog.Builder(getActivity());
            cancelledBuilder.setTitle("Vin Scan Cancelled");
            cancelledBuilder.setMessage("Scan was cancelled");
            cancelledBuilder.setPositiveButton("OK", new ButtonClickDispatcher(0));
            cancelledBuilder.create().show();
        } else if (message.equals("failure")) {
            _vinNumber = "";
            AlertDialog.Builder failedBuilder = new AlertDialog.Builder(getActivity());
            failedBuilder.setTitle("Vin Scan Error");
            failedBuilder.setMessage("Scan failed. Please try again.");
            failedBuilder.setPositiveButton("OK", new ButtonClickDispatcher(1));
            failedBuilder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BaseFragmentWithScan", "onActivityResult called - requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Request code 100 matches the one used in startVinScanZBar; other codes are only passed
        // to the superclass call above.
        if (requestCode == 100) {
            Log.d("BaseFragmentWithScan", "Processing VIN scan result");
            String errorMessage = "";
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other result code counts as
            // failure.
            if (resultCode == -1) {
                Log.d("BaseFragmentWithScan", "Scan result OK");
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    int resultType = data.getIntExtra("SCAN_RESULT_TYPE", -1);
                    Log.d("BaseFragmentWithScan", "ZBar scan result: '" + result + "' (type: " + resultType + ")");
                    if (result != null && !result.isEmpty()) {
                        // A leading "I" is dropped, so an 18-character result starting with "I"
                        // becomes 17 characters. The result is not checked with validateVin here.
                        if (result.startsWith("I")) {
                            Log.d("BaseFragmentWithScan", "Stripping leading 'I' from scan result");
                            result = result.substring(1);
                        }
                        Log.d("BaseFragmentWithScan", "Processing valid scan result: " + result);
                        // The VIN is stored before listeners are notified, so a listener calling
                        // getVin sees the new value.
                        returnGenericString(0, result);
                        notifyListeners(0);
                        return;
                    }
                    Log.w("BaseFragmentWithScan", "Empty scan result received");
                    errorMessage = "Empty scan result";
                } else {
                    Log.w("BaseFragmentWithScan", "No scan data received (data is null)");
                    errorMessage = "No scan data received";
                }
            } else if (resultCode == 0) {
                Log.d("BaseFragmentWithScan", "Scan was cancelled");
                if (data != null) {
                    String error = data.getStringExtra("ERROR_INFO");
                    Log.d("BaseFragmentWithScan", "ZBar scan cancelled: " + error);
                }
                returnGenericString(1, "Cancelled");
                notifyListeners(1);
                return;
            } else {
                Log.w("BaseFragmentWithScan", "Scan failed with result code: " + resultCode);
                errorMessage = "Scan failed";
            }
            // Reached for a null intent, an empty result or an unexpected result code. The error
            // text is passed along, but returnGenericString ignores it for any code but 0 and
            // clears the VIN.
            returnGenericString(2, errorMessage);
            notifyListeners(2);
            return;
        }
        Log.d("BaseFragmentWithScan", "Ignoring result for requestCode: " + requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored VIN can be null, because a VIN that was never set is saved as null.
            _vinNumber = savedInstanceState.getString(STATE_VIN_NUMBER);
            Log.d("BaseFragmentWithScan", "Restored _vinNumber: " + _vinNumber);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_VIN_NUMBER, _vinNumber);
        Log.d("BaseFragmentWithScan", "Saved _vinNumber: " + _vinNumber);
    }

    @Override
    public void returnGenericString(int requestCode, String data) {
        // Only a successful scan (0) keeps the returned VIN; anything else clears it.
        switch (requestCode) {
            case 0:
                _vinNumber = data;
                Log.d("BaseFragmentWithScan", "returnGenericString: Setting _vinNumber to '" + data + "'");
                break;
            default:
                _vinNumber = "";
                break;
        }
    }

    /**
     * Each call adds the listener, even if a scan is already pending, so a listener added twice is
     * notified twice for one result.
     */
    public void startVinScanZBar(IVinEventListener listener) {
        Log.d("BaseFragmentWithScan", "startVinScanZBar called");
        if (handleIsCameraPermitted(this)) {
            Log.d("BaseFragmentWithScan", "Camera permission granted, starting ZBar scan");
            // Registered before the launch so that the failure path below can notify and remove
            // it.
            listeners.add(listener);
            Intent intent = new Intent(getActivity(), ZBarScannerActivity.class);
            // ZBar symbol types: CODE39, CODE128, QRCODE
            intent.putExtra("SCAN_MODES", new int[]{
                39,
                128,
                64
            });
            Log.d("BaseFragmentWithScan", "Starting ZBarScannerActivity with scan modes: CODE39, CODE128, QRCODE");
            try {
                startActivityForResult(intent, 100);
                Log.d("BaseFragmentWithScan", "ZBarScannerActivity started successfully");
                return;
            } catch (Exception e) {
                Log.e("BaseFragmentWithScan", "Failed to start ZBarScannerActivity", e);
                // If the launch throws, the VIN is cleared and listeners get a failure event,
                // which also removes them.
                returnGenericString(2, "Failed to start scanner: " + e.getMessage());
                notifyListeners(2);
                return;
            }
        }
        Log.w("BaseFragmentWithScan", "Camera permission denied, cannot start scan");
    }

    /**
     * Public entry to the same check: exactly 17 upper-case letters or digits, with no I, O or Q.
     */
    public boolean validateVin(String vin) {
        return isValidVin(vin);
    }
}

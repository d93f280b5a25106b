/*
 * Shows and edits one vehicle: customer name, description, VIN, plate, state, production date and
 * last-in date, plus buttons to reselect, open files, upload, load inspections and start a work
 * order. The vehicle is either the global context's current vehicle or a private copy restored
 * from JSON in the fragment arguments, and onPause writes the copy back there. Field edits reach
 * the vehicle through text watchers and focus listeners, and lockinVehicle copies the rest and
 * makes the vehicle the context's current one before most navigation. VIN lookup, inspection
 * download and upload report back through this fragment's delegate callbacks, and upload status
 * also arrives as local broadcasts filtered by vehicle id.
 */
package com.velnelor.winworksmobile.vehicle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.carfax.ICarfaxManagerDelegate;
import com.velnelor.winworksmobile.carfax.VinDecoder;
import com.velnelor.winworksmobile.carfax.VinInfo;
import com.velnelor.winworksmobile.customer.CustomerInfoFragment;
import com.velnelor.winworksshared.custom_shared.BaseFragmentWithScan;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IVinEventListener;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;
import com.velnelor.winworksshared.custom_shared.UploadFeedbackHelper;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.VinEventListener;
import com.velnelor.winworksshared.gson.VelnelorGson;
import com.velnelor.winworksshared.inspections.CurrentInspectionsListFragment;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.inspections.InspectionListDownloader;
import com.velnelor.winworksshared.inspections.InspectionListFragment;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

public class VehicleDetailFragment extends BaseFragmentWithScan implements ICarfaxManagerDelegate, IVinEventListener, DialogInterface.OnClickListener, IHttpsCommDelegate {

    /**
     * Argument key for the vehicle's storage JSON; it is present only when the vehicle is not the
     * context's own instance, and onPause stores an empty string there otherwise.
     */
    private final static String KEY_VEHICLE = "keyVehicle";
    /**
     * Argument key for the one-shot auto-decode flag; onPause writes the current flag back so a
     * recreated fragment does not decode again.
     */
    private final static String KEY_INITIAL_LOAD_FROM_OUR_CALL = "keyInitialLoad";
    /**
     * Request codes matched in onActivityResult to choose which label to refresh from the context
     * vehicle.
     */
    private final static int VehicleYMMRequest      = 11;
    private final static int CustInfoRequest        = 10;

    /**
     * Permission request codes. The codes sent to the system do not always match the action being
     * retried: checkProperFilePermissions asks for the camera under the VIN scan code even when
     * files or inspections were wanted, which is why the retry is chosen from
     * _permissionRequestType instead.
     */
    private final static int PERMISSIONS_REQUEST_VIN_SCAN = 0;
    private final static int PERMISSIONS_REQUEST_INSPECTIONS = 1;
    private final static int PERMISSIONS_REQUEST_FILES = 2;

    /**
     * Either the same object as the context's vehicle or a private deserialized copy; onPause and
     * newInstance compare by identity, not equality, to tell the two apart.
     */
    private Vehicle _vehicle;
    /**
     * Starts true only when the caller asked for it; initNewItemHandling clears it before the
     * first automatic VIN decode so the decode runs once per fragment.
     */
    private boolean _initialLoadFromOurCall;
    private EditText _vinText;
    private EditText _licPlateText;
    private TextWatcher _licPlateTextWatcher;
    private EditText _licStateText;
    private EditText _prodDateText;
    private TextWatcher _prodDateTextWatcher;
    /**
     * Re-entry guard for the production date watcher, whose own setText call fires
     * afterTextChanged again.
     */
    private boolean _updating = false;
    private TextView _vehicleDescriptionText;
    private TextView _customerNameText;
    private TextInputRowWithButton _vinInput;
    private Button _btnUpload;
    private Button _btnFiles;
    private Button _btnReselect;
    private Button _btnInspections;
    private ProgressBar _uploadProgressBar;
    private boolean _isVinDecodingEnabled;
    /**
     * Progress dialog bound to the current decoder; it is replaced together with the decoder and
     * cancelled on selection, on "None of the above", on lookup error and in onDestroy.
     */
    private HttpsAsyncProgressDialog _vinProgressDialog;
    private VinDecoder _vinDecoder;
    private Button _btnWorkOrder;

    /**
     * Shared by both confirmation dialogs, which use this fragment as their click listener: true
     * routes the click to the reselect branch, false to the new work order branch. It is reset
     * after any reselect button.
     */
    private boolean _reselectingVehicle = false;

    private UploadFeedbackHelper _uploadFeedback;
    private HttpsAsyncProgressDialog _inspectionListProgressDialog;
    private InspectionListDownloader _inspectionListDownloader;
    /**
     * The action to retry after a permission grant; -1 until a button sets it, which matches no
     * case in the retry switch.
     */
    private int _permissionRequestType = -1;

    /**
     * Builds the fragment's arguments. The vehicle is serialized only when it is non-null and not
     * the very instance held by the context; otherwise no vehicle key is stored and onCreate falls
     * back to the context vehicle.
     */
    public static VehicleDetailFragment newInstance(Vehicle vehicle, boolean initialLoadFromOursideCall) {
        VehicleDetailFragment frag = new VehicleDetailFragment();
        Bundle args = new Bundle();

        args.putBoolean(KEY_INITIAL_LOAD_FROM_OUR_CALL, initialLoadFromOursideCall);
        if (vehicle != null && vehicle != ContextHolder.getVelnelorContext().vehicle) {
            String storageJson = VelnelorGson.asStorageJson(vehicle);
            args.putString(KEY_VEHICLE, storageJson);
        }

        frag.setArguments(args);

        return frag;
    }

    /**
     * Vehicle upload status broadcast listener.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other vehicles carry a different id and are ignored entirely,
            // including the UI refresh below.
            String fileListControllerId = intent.getStringExtra("FileListControllerId");

            if (fileListControllerId != null && fileListControllerId.equals(_vehicle.getVehicleId())) {
                String intentAction = intent.getAction();
                // Only finish and fail change the feedback; the "starting" action that onCreate
                // also registers falls through to the UI refresh alone.
                if ("NotificationUploaderDidFinishUploading".equals(intentAction)) {
                    if (_uploadFeedback != null) {
                        _uploadFeedback.showUploadSuccessWithId("Vehicle", _vehicle.getVehicleId());
                    }
                } else if ("NotificationUploaderDidFail".equals(intentAction)) {
                    String errorMessage = intent.getStringExtra("ErrorMessage");
                    if (_uploadFeedback != null) {
                        _uploadFeedback.showUploadFailure("Vehicle", errorMessage, new UploadFeedbackHelper.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Retrying reruns the whole upload path, so lockinVehicle runs
                                // again and the latest field values are sent.
                                kickoffUpload();
                            }
                        });
                    }
                }
                // Runs for every matching action so the progress bar and buttons follow the
                // vehicle's uploading flag.
                updateUploadingUI();
            }
        }
    };

    /**
     * Called after the inspection download finishes. The vehicle's inspections are dropped first,
     * then results are split: with 2 non-templates and 3 templates the 2 replace the vehicle's
     * list and the current list opens, the templates going unused; with 0 non-templates and 3
     * templates the template picker opens and the vehicle is left with no inspections; with none
     * at all an info dialog shows.
     */
    private void handleInspectionListDownload() {
        // Dropped before the split, so old inspections never survive a download, even one that
        // returns nothing.
        _vehicle.dropInspections();
        List<Inspection> inspections = _inspectionListDownloader.getInspections();
        List<Inspection> nonTemplates = new ArrayList<>();
        List<Inspection> templates = new ArrayList<>();
        for (Inspection inspection : inspections) {
            if (inspection.isTemplate) {
                templates.add(inspection);
            } else {
                nonTemplates.add(inspection);
            }
        }

        // Give precedence to non templates
        if (nonTemplates.size() > 0) {
            _vehicle.overwriteInspections(nonTemplates);
            getMainActivity().pushFragment(CurrentInspectionsListFragment.newInstance(false));
        } else {
            if (templates.size() > 0) {
                getMainActivity().pushFragment(InspectionListFragment.newInstance(templates, false, true));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
                String title = getActivity().getString(R.string.lbl_info);
                // title
                builder.setTitle(title);
                // message
                builder.setMessage(getActivity().getString(R.string.lbl_no_inspections_for_vehicle_or_templates));
                // A null handler means the button only dismisses the dialog.
                builder.setPositiveButton(android.R.string.yes, null);
                // icon
                builder.setIcon(R.drawable.ic_dialog_alert);
                builder.show();
            }
        }
    }

    /**
     * Uploads the current vehicle and shows progress feedback, or an info dialog when the uploader
     * reports nothing to send.
     */
    private void kickoffUpload() {
        // Runs first so the uploader sees the latest VIN and state and the context holds this
        // vehicle.
        lockinVehicle();
        VehicleUploader vehicleUploader = new VehicleUploader(this, _vehicle);
        boolean uploadingSuccessfully = vehicleUploader.uploadVehicle();
        if (uploadingSuccessfully) {
            String vehicleDescription = _vehicle.getDescription();
            // A null or empty description falls back to the word "Vehicle" for the progress
            // message.
            if (vehicleDescription == null || vehicleDescription.isEmpty()) {
                vehicleDescription = "Vehicle";
            }
            _uploadFeedback.showUploadInProgress(vehicleDescription);
            // Refreshes right away so the buttons can disable as soon as the vehicle reports it is
            // uploading.
            updateUploadingUI();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
            String title = getActivity().getString(R.string.lbl_info);
            // title
            builder.setTitle(title);
            // message
            builder.setMessage(getActivity().getString(R.string.lbl_vehicle_has_no_data));
            builder.setPositiveButton(android.R.string.ok, null);
            // icon
            builder.setIcon(R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    /**
     * With no work order in the context a new one is made at once; otherwise the user confirms
     * first. _reselectingVehicle stays false here, so onClick treats yes as a new work order and
     * no as a jump to the existing work order tab.
     */
    private void newWOWithCheck() {
        if (ContextHolder.getVelnelorContext().workOrder == null) {
            newWO();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), 0);
            String title = getActivity().getString(R.string.lbl_are_you_sure);
            // title
            alert.setTitle(title);
            // message
            alert.setMessage(getActivity().getString(R.string.msg_ok_to_reset_WO));

            // positive / negative buttons
            alert.setPositiveButton(R.string.lbl_yes_create_new, this);
            alert.setNegativeButton(R.string.lbl_no, this);

            // icon
            alert.setIcon(R.drawable.ic_dialog_alert);

            alert.show();
        }
    }

    /**
     * With no work order in the context the vehicle is cleared at once; otherwise a confirmation
     * dialog appears whose buttons go to onClick.
     */
    private void reselectVehicleWithCheck() {
        if (ContextHolder.getVelnelorContext().workOrder == null) {
            reselectVehicle();
        } else {
            // Set before the dialog shows so the shared onClick takes the reselect branch; onClick
            // clears it after either button.
            _reselectingVehicle = true;
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), 0);
            String title = getActivity().getString(R.string.lbl_are_you_sure);
            // title
            alert.setTitle(title);
            // message
            alert.setMessage(getActivity().getString(R.string.msg_ok_to_reset_vehicle));

            // positive / negative buttons
            alert.setPositiveButton(R.string.lbl_yes_create_new, this);
            alert.setNegativeButton(R.string.lbl_no, this);

            // icon
            alert.setIcon(R.drawable.ic_dialog_alert);

            alert.show();
        }
    }

    // region ICarfaxManagerDelegate

    @Override
    public void onCarfaxLookupSuccess() {
        // Results are applied only to a new vehicle. Several matches are offered in a list with
        // one extra last entry: with 3 results the list holds 4 items, indexes 0 to 2 map straight
        // to the results because the list is built in the same order, and index 3 only closes the
        // progress dialog.
        if (_vehicle.isNew()) {
            if (_vinDecoder.vinInfos.size() > 1) {
                final List<CharSequence> vehDescList = new ArrayList<>(_vinDecoder.vinInfos.size());

                for (VinInfo vinInfo : _vinDecoder.vinInfos) {
                    vehDescList.add(" " + vinInfo.getVehDescription());
                }
                vehDescList.add(" None of the above.");

                CharSequence[] vehDescArray = vehDescList.toArray(new CharSequence[vehDescList.size()]);

                AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity(), 0);

                // title
                builder.setTitle("Multiple vehicles were returned. Please selected the proper vehicle.");
                // selectable items
                builder.setItems(vehDescArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The last item is "None of the above", so only indexes below it select a
                        // result.
                        if (which < vehDescList.size() - 1) {
                            selectedVinAtIndex(which);
                        } else {
                            _vinProgressDialog.cancel();
                        }
                    }
                });
                builder.show();
            } else {
                // A single result is applied without asking, and only this path reveals the bottom
                // button bar that onCreateView hides.
                selectedVinAtIndex(0);
                getView().findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
            }
        }
    }

    // endregion

    // region Helpers

    private boolean checkProperFilePermissions() {
        // We really need camera permissions.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // The callback method gets the
            // result of the request.
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_VIN_SCAN);
            // Returns at once so the storage or media check waits for the next attempt.
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check for media permissions.
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED)
                    || (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)) {
                requestPermissions(
                        new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO},
                        PERMISSIONS_REQUEST_FILES);
                return false;
            }

        } else {
            // We really need external storage permissions
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // The callback method gets the
                // result of the request.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_FILES);
                return false;
            }
        }
        return true;
    }

    /**
     * Formats the stored digits as month/year by taking the first two characters as month and the
     * next at most two as year. Traces: "0524" gives "05/24", "052024" gives "05/20", "053" gives
     * "05/3", "05" comes back unchanged, and null gives an empty string.
     */
    private String getUpdatedProdDateText() {
        if (_vehicle.prodDate != null) {
            if (_vehicle.prodDate.length() > 2) {
                String month = _vehicle.prodDate.substring(0, 2);
                String year = _vehicle.prodDate.substring(2);
                if (year.length() > 2) {
                    year = year.substring(0, 2);
                }
                return month + "/" + year;
            } else {
                return _vehicle.prodDate;
            }
        } else {
            return "";
        }
    }

    /**
     * Wires taps that only make sense for new records: the customer name for a new customer, the
     * vehicle description for a new vehicle. The VIN label is wired for every vehicle and either
     * explains that decoding is off or starts a decode.
     */
    private void initNewItemHandling() {
        if (_vehicle.customer.isNew()) {
            _customerNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard(getActivity(), getView());
                    launchCustomerInfo();
                }
            });
        }

        _vinInput.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                // The flag is read when the label is tapped, so setting it a few lines later still
                // takes effect.
                if (! _isVinDecodingEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);

                    // title
                    builder.setTitle(R.string.msg_carfax);
                    // message
                    builder.setMessage(builder.getContext().getText(R.string.msg_advisor_co_no_VIN));
                    builder.setPositiveButton(android.R.string.yes, null);
                    // icon
                    builder.setIcon(R.drawable.ic_dialog_alert);
                    builder.show();
                } else {
                    launchVinDecoder();
                }
            }
        });
        _vinInput.label.setTextColor(Color.WHITE);

        // Must be set before the automatic launch below, because launchVinDecoder checks it.
        _isVinDecodingEnabled = ContextHolder.getVelnelorContext().isCarfaxEnabled();
        if (_vehicle.isNew()) {
            _vehicleDescriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard(getActivity(), getView());
                    launchGetVehicleElements();
                }
            });
            // On the initial load from our own call, automatically start the VinDecoder
            if (_initialLoadFromOurCall) {
                // Cleared before launching so that a view recreated later does not start another
                // decode; onPause saves the cleared value.
                _initialLoadFromOurCall = false;
                launchVinDecoder();
            }
        }
    }

    /**
     * lockinVehicle runs before each push so the pushed screen finds this vehicle in the context.
     */
    private void launchCustomerInfo() {
        lockinVehicle();
        getMainActivity().pushFragment(CustomerInfoFragment.newInstance());
    }

    private void launchGetVehicleElements() {
        lockinVehicle();
        getMainActivity().pushFragment(VehicleElementSelectionFragment.newInstance(Constants.ElementType.year, "", ""));
    }

    /**
     * Does nothing unless decoding is enabled and the vehicle is new. Any running decoder is
     * cancelled and replaced. A typed VIN takes precedence; the plate is used only when the VIN is
     * empty and the state is exactly two characters, so plate "ABC123" with state "OH" looks up by
     * plate, while state "O" starts nothing and the new dialog is never shown.
     */
    private void launchVinDecoder() {
        if (_isVinDecodingEnabled && _vehicle.isNew()) {
            if (_vinDecoder != null) _vinDecoder.cancel(true);
            _vinDecoder = new VinDecoder(this);
            _vinProgressDialog = new HttpsAsyncProgressDialog(getActivity(), _vinDecoder);

            if (_vinText.getText().toString().length() > 0) {
                if (_vehicle.isNew()) {
                    _vinProgressDialog.show();
                    _vinDecoder.downloadByVin(_vinText.getText().toString());
                }
            } else if (_licPlateText.getText().toString().length() > 0 && _licStateText.getText().toString().length() == 2) {
                _vinProgressDialog.show();
                _vinDecoder.downloadByLicPlate(_licPlateText.getText().toString(), _licStateText.getText().toString());
            }
        }
    }

    /**
     * The action type is recorded before the check so a permission grant can rerun this method.
     */
    private void loadFilesWithChecks() {
        _permissionRequestType = PERMISSIONS_REQUEST_FILES;
        if (checkProperFilePermissions()) {
            getMainActivity().pushFragment(VehicleFilesFragment.newInstance());
        }
    }
    /**
     * Downloads inspections once permissions are held, keyed by the work order number when it is a
     * real one and by vehicle id otherwise.
     */
    private void loadInspectionsWithChecks() {
        _permissionRequestType = PERMISSIONS_REQUEST_INSPECTIONS;
        if (checkProperFilePermissions()) {
            _inspectionListDownloader = new InspectionListDownloader(this);
            _inspectionListProgressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _inspectionListDownloader);
            _inspectionListProgressDialog.show();
            WorkOrder workOrder = ContextHolder.getVelnelorContext().workOrder;
            // "-1" and "0000000" count as no number; newWO creates work orders with "-1", so a
            // freshly started order downloads by vehicle id.
            if (workOrder != null && workOrder.getWONumber() != null && !workOrder.getWONumber().equalsIgnoreCase("-1") && !workOrder.getWONumber().equalsIgnoreCase("0000000")) {
                _inspectionListDownloader.downloadInspectionsByWONumber(workOrder.getWONumber());
            } else {
                _inspectionListDownloader.downloadInspectionsByVehicleId(_vehicle.getVehicleId());
            }
        }
    }

    /**
     * Replaces the context's work order with a new one numbered "-1", built from the context's
     * current mobile work order counter, then switches to the work order tab.
     */
    private void newWO() {
        ContextHolder.getVelnelorContext().resetWorkOrder(new WorkOrder("-1", ContextHolder.getVelnelorContext().curMobileWOInt), "");
        getMainActivity().requestTab(getMainActivity().getWorkOrderTab());
    }

    /**
     * Clears both vehicle and work order from the context and reloads the tab to show the cleared
     * state.
     */
    private void reselectVehicle() {
        ContextHolder.getVelnelorContext().clearVehicleAndWO();
        getMainActivity().reloadCurrentTab();
    }

    /**
     * Copies year, make, model and VIN from the chosen lookup result into the vehicle and its
     * fields, refreshes the buttons because the vehicle may now be fully configured, and closes
     * the lookup progress dialog.
     */
    private void selectedVinAtIndex(int index) {
        _vehicle.setYMM(_vinDecoder.vinInfos.get(index).year, _vinDecoder.vinInfos.get(index).make, _vinDecoder.vinInfos.get(index).model);
        _vehicle.vin = _vinDecoder.vinInfos.get(index).vin;
        _vinText.setText(_vehicle.vin);
        _vehicleDescriptionText.setText(_vehicle.getDescription());
        updateFilesAndUploadButtons();
        _vinProgressDialog.cancel();
    }

    /**
     * Callable before the view exists or after onDestroy cleared the buttons, hence the null
     * checks. Files and upload share one rule: the server supports files, the vehicle is fully
     * configured and no upload is in flight. Inspections depend only on the vehicle not being new.
     */
    private void updateFilesAndUploadButtons() {
        if (_btnFiles != null && _btnUpload != null && _btnInspections != null) {
            boolean enable = ContextHolder.getVelnelorContext().serverSupportsFiles() &&
                    _vehicle.isFullyConfigured() &&
                    !_vehicle.getIsUploading();
            _btnFiles.setEnabled(enable);
            _btnUpload.setEnabled(enable);
            enable = !_vehicle.isNew();
            _btnInspections.setEnabled(enable);
        }
    }

    // endregion

    // region onVinEvent - VIN Scanning

    @Override
    public void onVinEvent(VinEventListener vinEvent) {
        // The VIN field always shows the scanned value, even on failure; the vehicle's VIN changes
        // only on the "success" message.
        String event = vinEvent.getMessage();
        _vinText.setText(getVin());

        if (event.equals("success")) {
            _vehicle.vin = getVin();
        } else {
            handleVinError(vinEvent);
        }
    }

    // endregion

    // region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments _vehicle is not assigned here.
        if (getArguments() != null) {
            _initialLoadFromOurCall = getArguments().getBoolean(KEY_INITIAL_LOAD_FROM_OUR_CALL);
            String vehicleStorageJson = getArguments().getString(KEY_VEHICLE);
            // An empty string is what onPause stores when the vehicle is the context's own, so it
            // falls back to the context vehicle just like a missing key.
            if (vehicleStorageJson != null && vehicleStorageJson.length() > 0) {
                _vehicle = VelnelorGson.fromStorageJson(vehicleStorageJson, Vehicle.class);
                // Called after deserializing the stored copy and before the vehicle is used.
                _vehicle.reconfigureAfterRestore();
            } else {
                _vehicle = ContextHolder.getVelnelorContext().vehicle;
            }
        }

        IntentFilter intentFilter = new IntentFilter("NotificationUploaderDidFinishUploading");
        intentFilter.addAction("NotificationUploaderDidFail");
        intentFilter.addAction("NotificationUploaderStarting");

        // Registered here and unregistered in onDestroy, so upload broadcasts arrive for the
        // fragment's whole life, including while its view is gone.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void onMadeVisible() {
        // Only an in-flight upload needs a refresh; the progress bar is looked up again if the
        // reference was lost.
        if (_vehicle.getIsUploading()) {
            if (_uploadProgressBar == null) {
                if (getView() != null) {
                    _uploadProgressBar = getView().findViewById(R.id.progressBarUploading);
                }
            }
            updateUploadingUI();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All view references are taken from this inflated view; the fields and listeners set
        // below are dropped again in onDestroy.
        final View v = inflater.inflate(R.layout.vehicle_details_new, container, false);

        _uploadProgressBar = v.findViewById(R.id.progressBarUploading);

        // Customer
        _customerNameText = v.findViewById(R.id.textViewCustomer);
        _customerNameText.setText(_vehicle.customer.getDisplayName());

        // Vehicle Description
        _vehicleDescriptionText = v.findViewById(R.id.textViewVehicleDescription);
        _vehicleDescriptionText.setText(_vehicle.getDescription());

        // VIN
        _vinInput = v.findViewById(R.id.layout_vin);
        _vinInput.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                // Records the scan as the pending action before scanning starts.
                _permissionRequestType = PERMISSIONS_REQUEST_VIN_SCAN;
                startVinScanZBar(VehicleDetailFragment.this);
            }
        });

        _vinText = _vinInput.editText;
        // The field starts with the vehicle's VIN; the vehicle copy is updated only on focus loss
        // or through lockinVehicle.
        Utils.initEditText(_vinText, _vehicle.vin, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxVinLength);
        _vinText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The VIN and state fields are copied into the vehicle when they lose
                    // focus and when lockinVehicle runs. The plate, by contrast, is copied on
                    // every edit and refreshes the buttons. Code that needs current input reads
                    // the fields directly, as launchVinDecoder does.
                    _vehicle.vin = _vinText.getText().toString();
                }
            }
        });

        // Lic Plate
        TextInputRow row = v.findViewById(R.id.layout_lic_plat_no);
        _licPlateText = row.editText;
        Utils.initEditText(_licPlateText, _vehicle.licPlate, 5, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxPlateLength);
        _licPlateTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The plate is copied on every edit, so the buttons can react to it at once.
                _vehicle.licPlate = _licPlateText.getText().toString();
                updateFilesAndUploadButtons();
            }
        };
        _licPlateText.addTextChangedListener(_licPlateTextWatcher);

        // Lic Plate State
        row = v.findViewById(R.id.layout_lic_state);
        _licStateText = row.editText;
        Utils.initEditText(_licStateText, _vehicle.state, 2, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxStateLength);
        _licStateText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    _vehicle.state = _licStateText.getText().toString();
                }
            }
        });

        // Production Date
        row = v.findViewById(R.id.layout_production_date);
        _prodDateText = row.editText;
        Utils.initEditText(_prodDateText, getUpdatedProdDateText(), 5, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxProdDateLength);
        _prodDateTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this guard the setText below would re-enter this method.
                if (_updating) return;
                _updating = true;
                // Slashes are removed before storing, so the vehicle keeps digits only. Typing
                // "052" stores "052" and shows "05/2"; a further "4" gives "05/24", which is
                // stored as "0524" and shown unchanged.
                _vehicle.prodDate = s.toString().replace("/", "");
                String newText = getUpdatedProdDateText();
                _prodDateText.setText(newText);
                // Moves the cursor to the end, since replacing the text would otherwise reset it.
                _prodDateText.setSelection(newText.length());
                _updating = false;
            }
        };
        _prodDateText.addTextChangedListener(_prodDateTextWatcher);
        _prodDateText.setHintTextColor(Color.WHITE);
        _prodDateText.setHint(R.string.lbl_mm_yy);

        // Last in Date
        TextDisplayRow textDisplayRow = v.findViewById(R.id.layout_last_in_date);
        textDisplayRow.displayText.setText(_vehicle.getLastInDateText());

        // Reselect
        _btnReselect = v.findViewById(R.id.btnReselectVehicle);
        _btnReselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                reselectVehicleWithCheck();
            }
        });

        // Files
        _btnFiles = v.findViewById(R.id.btnFiles);
        _btnFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                // The vehicle is locked in before the files screen or the inspection download
                // needs it in the context.
                lockinVehicle();
                loadFilesWithChecks();
            }
        });

        // Upload
        _btnUpload = v.findViewById(R.id.btnUpload);
        _btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                kickoffUpload();
            }
        });

        // Inspections
        _btnInspections = v.findViewById(R.id.btnInspections);
        _btnInspections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                lockinVehicle();
                loadInspectionsWithChecks();
            }
        });

        // New WO
        _btnWorkOrder = v.findViewById(R.id.btnNewWO);
        _btnWorkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity(), getView());
                newWOWithCheck();
            }
        });

        // Runs after every view field is assigned, because it may start a VIN decode that reads
        // the VIN, plate and state fields.
        initNewItemHandling();
        updateUploadingUI();
        // The bottom bar stays hidden until a single VIN lookup result is applied.
        v.findViewById(R.id.layout_bottom).setVisibility(View.GONE);

        // Created last; callbacks that arrive earlier skip feedback through their null checks.
        _uploadFeedback = new UploadFeedbackHelper(getActivity(), v);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        // Listeners are detached and references dropped only while the view still exists; the
        // decoder and its dialog are cancelled either way.
        if (getView() != null) {
            _btnUpload.setOnClickListener(null);
            _btnUpload = null;
            _btnFiles.setOnClickListener(null);
            _btnFiles = null;
            _btnReselect.setOnClickListener(null);
            _btnReselect = null;
            _btnWorkOrder.setOnClickListener(null);
            _btnWorkOrder = null;
            _btnInspections.setOnClickListener(null);
            _btnInspections = null;
            _vehicleDescriptionText.setOnClickListener(null);
            _vehicleDescriptionText = null;
            _customerNameText.setOnClickListener(null);
            _customerNameText = null;
            _vinText.setOnClickListener(null);
            _vinText.setOnFocusChangeListener(null);
            _vinText = null;
            _vinInput.button.setOnClickListener(null);
            _vinInput.label.setOnClickListener(null);
            _vinInput = null;
            _licPlateText.removeTextChangedListener(_licPlateTextWatcher);
            _licPlateTextWatcher = null;
            _licPlateText = null;
            _licStateText.setOnFocusChangeListener(null);
            _licStateText = null;
            _prodDateText.removeTextChangedListener(_prodDateTextWatcher);
            _prodDateTextWatcher = null;
            _prodDateText = null;

            _uploadProgressBar = null;

            // After this the receiver and any late callback find no vehicle.
            _vehicle = null;
        }

        if (_vinDecoder != null) {
            _vinDecoder.cancel(true);
            _vinDecoder = null;
        }

        if (_vinProgressDialog != null) {
            _vinProgressDialog.cancel();
            _vinProgressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the one-shot flag and the vehicle into the arguments so onCreate can rebuild the
        // same state.
        getArguments().putBoolean(KEY_INITIAL_LOAD_FROM_OUR_CALL, _initialLoadFromOurCall);

        String saveVehicleJson = "";
        // Identity check: after lockinVehicle the two are the same object, so an empty string is
        // stored and the context vehicle is used next time.
        if (_vehicle != ContextHolder.getVelnelorContext().vehicle) {

            saveVehicleJson = VelnelorGson.asStorageJson(_vehicle);
        }
        getArguments().putString(KEY_VEHICLE, saveVehicleJson);
    }

    // endregion

    // region onActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case VehicleYMMRequest:
                // Both results read from the context's vehicle rather than _vehicle, which is the
                // same object only after lockinVehicle.
                _vehicleDescriptionText.setText(ContextHolder.getVelnelorContext().vehicle.getDescription());
                break;

            case CustInfoRequest:
                _customerNameText.setText(ContextHolder.getVelnelorContext().vehicle.customer.getDisplayName());
                break;
        }
    }

    // endregion

    // region Uploading

    private void updateProgressBar() {
        if (getActivity() != null) {
            if (_uploadProgressBar != null) {

                // INVISIBLE rather than GONE keeps the bar's space in the layout, and the tint is
                // set again on each call.
                int visibility = _vehicle.getIsUploading() ? View.VISIBLE : View.INVISIBLE;
                _uploadProgressBar.setVisibility(visibility);
                _uploadProgressBar.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.progress_bar_color), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    private void updateUploadingUI() {
        // Callbacks can arrive while the fragment is detached; without an activity nothing is
        // updated.
        if (getActivity() != null && isAdded()) {
            updateProgressBar();
            updateFilesAndUploadButtons();
        }
    }

    // endregion

    // region ICarfaxManagerDelegate

    @Override
    public void onCarfaxLookupError(String errorMessage) {
        // Shows the message in the lookup progress dialog and cancels it; no vehicle fields
        // change.
        _vinProgressDialog.displayErrorAndCancel(errorMessage);
    }

    // endregion

    // region OnClickListener (for yes/no for overwrite current vehicle)

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // One handler serves both confirmation dialogs; _reselectingVehicle tells them apart. For
        // reselect only yes acts, while for a new work order "no" still opens the existing work
        // order tab.
        if (_reselectingVehicle) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                reselectVehicle();
            }
            _reselectingVehicle = false;
        } else {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                newWO();
            } else {
                // Go to Work Order
                getMainActivity().requestTab(getMainActivity().getWorkOrderTab());
            }
        }
    }

    // endregion

    // region onRequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result in the group must be granted. The action retried comes from
        // _permissionRequestType, not from requestCode, and only the inspections and files loads
        // are retried. A VIN-scan grant triggers nothing here.
        boolean allGranted = grantResults.length > 0;
        // An empty result array leaves allGranted false, so a dismissed request retries nothing.
        for (int result : grantResults) {
            allGranted &= (result == PackageManager.PERMISSION_GRANTED);
        }
        if (allGranted) {
            // The retry calls the same check again, which may request the next permission group
            // before the action finally runs.
            switch (_permissionRequestType) {
                case PERMISSIONS_REQUEST_INSPECTIONS:
                    loadInspectionsWithChecks();
                    break;
                case PERMISSIONS_REQUEST_FILES:
                    loadFilesWithChecks();
                    break;
            }
        }
    }
// endregion


    @Override
    public void commFailed(HttpsAsyncComm commManager, String message) {
        // Results arriving after detach are dropped without feedback.
        if (getActivity() != null && isAdded()) {
            // Any manager other than the inspection downloader is treated as the vehicle upload;
            // while no download has started the downloader is null and equals is false.
            if (commManager.equals(_inspectionListDownloader)) {
                // The server message is added after a ". " separator to the localized failure text
                // before the dialog shows it.
                message = getActivity().getString(R.string.lbl_attempt_get_insps_failed, ". " + message);
                _inspectionListProgressDialog.displayErrorAndCancel(message);
            } else {
                String vehicleDescription = _vehicle.getDescription();
                if (vehicleDescription == null || vehicleDescription.isEmpty()) {
                    vehicleDescription = "Vehicle";
                }
                if (_uploadFeedback != null) {
                    _uploadFeedback.showUploadFailure(vehicleDescription, message, new UploadFeedbackHelper.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            kickoffUpload();
                        }
                    });
                }
                updateUploadingUI();
            }
        }
    }

    @Override
    public void finishedComm(HttpsAsyncComm commManager) {
        if (getActivity() != null && isAdded()) {
            // The dialog is closed before the results are handled, since that handling may push a
            // new fragment or show another dialog.
            if (commManager.equals(_inspectionListDownloader)) {
                _inspectionListProgressDialog.cancel();
                handleInspectionListDownload();
            } else {
                // Success is shown only once the vehicle reports it is no longer uploading, so a
                // finished step mid-upload shows nothing.
                if (!_vehicle.getIsUploading()) {
                    if (_uploadFeedback != null) {
                        _uploadFeedback.showUploadSuccessWithId("Vehicle", _vehicle.getVehicleId());
                    }
                }
                updateUploadingUI();
            }
        }
    }

    /**
     * Copies the VIN and state, which are otherwise synced only on focus loss, into the vehicle
     * when the fields exist, then makes this vehicle, private copy or not, the context's current
     * vehicle and asks the activity to pop the vehicle tab to it.
     */
    public void lockinVehicle() {
        if (_vinText != null && _licStateText != null) {
            _vehicle.vin = _vinText.getText().toString();
            _vehicle.state = _licStateText.getText().toString();
        }
        // From here on onPause sees the same object as the context's and stores no vehicle JSON.
        ContextHolder.getVelnelorContext().vehicle = _vehicle;
        getMainActivity().popVehicleTabToCurrentVehicle();
    }

}

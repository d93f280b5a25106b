/*
 * Shows and edits one inspection's item list, taken by index from the shared context's work order
 * or vehicle. Item rows report events through local broadcasts, and the receiver passes them back
 * to the list adapter or opens the camera, drill-down or full-file activities. Uploads, server
 * removal and reloads run as HTTPS comms that report back through commFailed and finishedComm,
 * where each comm is told apart by reference or by type. _inspectionIndex and _isLinkedToWorkOrder
 * select the inspection on every getInspection call, and _cameraIndex marks the item that camera
 * and context-menu actions work on. newInstance must supply the arguments that onCreate reads, and
 * the receiver registered in onCreate is released in onDestroy.
 */
package com.velnelor.winworksshared.inspections;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.AutoFitTextView;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.UploaderProgressDialog;
import com.velnelor.winworksshared.main.ContextHolder;

import java.io.File;

/**
 * Acts as the delegate for every comm it starts, so an upload, a server removal and a reload all
 * end in the same two callbacks.
 */
public class InspectionFragment extends BaseFragment implements IHttpsCommDelegate {
    /**
     * Built fresh for each requestUpload call, and cancelled when the upload finishes or fails and
     * in onDestroy.
     */
    private UploaderProgressDialog _progressDialog;
    /**
     * Request codes passed to startActivityForResult by the receiver and compared in
     * onActivityResult; only the drill-down result changes the list.
     */
    private static final int DrillDownActivityRequestCode = 2;
    private static final int CameraActivityRequestCode = 3;
    private static final int FullFileViewActivityRequestCode = 4;
    /**
     * Key for the direct-upload flag, written by newInstance and onPause and read back in
     * onCreate.
     */
    private static final String kAllowDirectInspectionUpload = "AllowDirectInspectionUpload";

    private ListView _listView;
    private Button _doneButton;
    /**
     * Position of the item that camera and context-menu actions target. The camera broadcast and
     * onCreateContextMenu set it. It is saved as "FileIndex" in onPause so the same item is used
     * after the fragment is recreated.
     */
    private int _cameraIndex = 0;
    /**
     * When false and no valid work-order number applies, Done commits locally instead of
     * uploading, and the first menu item is retitled to Done.
     */
    private boolean _allowDirectInspectionUpload = false;
    private boolean _isLinkedToWorkOrder = false;
    /**
     * Index of the inspection within its work order or vehicle. getInspection resolves it anew
     * each time, so a replaced inspection object is picked up.
     */
    private int _inspectionIndex = 0;

    private HttpsAsyncProgressDialog _inspectionReloadProgressDialog;
    private HttpsAsyncProgressDialog _inspectionRemovalProgressDialog;
    /**
     * Kept so the comm callbacks can tell a removal from an upload, since both are
     * InspectionUploader instances.
     */
    private InspectionUploader _inspectionRemover;

    // Create an ActivityResultLauncher for requesting the camera permission
    private ActivityResultLauncher cameraPermissionRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> onCameraPermissionGranted(granted));

    /**
     * Asks for READ_MEDIA_IMAGES and passes the answer to onStoragePermissionGranted, the second
     * step of the camera permission chain.
     */
    private ActivityResultLauncher storagePermissionRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> onStoragePermissionGranted(granted));

    // Create an ActivityResultLauncher for taking a picture
    private ActivityResultLauncher takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onTakePictureSaved(result));

    /**
     * Handles item broadcasts for this inspection only. It finds the row view currently on screen
     * and either refreshes it through the adapter or starts a camera, drill-down or full-file
     * activity for that item.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Several inspections can broadcast at once; a controller id that does not match this
            // inspection's id (ignoring case) drops the message.
            String fileHandlerId = intent.getStringExtra("FileListControllerId");

            if (getInspection() == null || !getInspection().getControllerId().equalsIgnoreCase(fileHandlerId))
                return;

            Intent newActivity = null;
            // A missing index extra defaults to row 0.
            int inspectionIndex = intent.getIntExtra("InspectionItemIndex", 0);
            int requestCode = DrillDownActivityRequestCode;

            // Rejects positions outside the adapter's range before any row lookup.
            if (inspectionIndex < 0 || inspectionIndex >= _listView.getCount()) return;

            // ListView keeps child views only for visible rows, so the child index is the row
            // position minus the first visible position. For example, with first visible 5, row 7
            // is child 2. Off-screen rows give null, and every action, camera and drill-down
            // included, is then skipped.
            View view = _listView.getChildAt(inspectionIndex - _listView.getFirstVisiblePosition());
            if (view == null) return;

            // Action names are compared ignoring case. Status, file and item changes only redraw
            // the row view in place.
            if (intent.getAction().equalsIgnoreCase("NotificationInspectionItemStatusChanged"))
                ((InspectionItemListAdapter)_listView.getAdapter()).updateStatus(inspectionIndex, view);
            else if (intent.getAction().equalsIgnoreCase("NotificationFileHandlerChanged"))
            {
                boolean isIcon = intent.getBooleanExtra("IsIcon", false);
                ((InspectionItemListAdapter)_listView.getAdapter()).configureFile(inspectionIndex, view, isIcon);
            }
            else if (intent.getAction().equalsIgnoreCase("NotificationInspectionItemChanged"))
                ((InspectionItemListAdapter)_listView.getAdapter()).configureView(inspectionIndex, view);
            else if (intent.getAction().equalsIgnoreCase("NotificationInspectionItemRequestedCamera"))
            {
                // The camera path returns here because it runs through permission launchers
                // instead of startActivityForResult.
                startCameraActivity(inspectionIndex);

                return;
            }
            else if (intent.getAction().equalsIgnoreCase("NotificationInspectionItemRequestedDrillDown"))
            {
                newActivity = new Intent(getActivity(), InspectionDrillDownActivity.class);
                requestCode = DrillDownActivityRequestCode;
            }
            else if (intent.getAction().equalsIgnoreCase("NotificationInspectionItemRequestedFullFileView"))
            {
                newActivity = new Intent(getActivity(), FullImageViewActivity.class);
                requestCode = FullFileViewActivityRequestCode;
            }
            // Only the drill-down and full-file branches set an intent; refresh-only actions leave
            // it null and end here.
            if (newActivity != null)
            {
                // These extras let the launched activity find the same inspection item in the
                // shared context, using the keys this fragment uses for its own arguments.
                newActivity.putExtra("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);
                newActivity.putExtra("InspectionIndex", _inspectionIndex);
                newActivity.putExtra("InspectionItemIndex", inspectionIndex);

                startActivityForResult(newActivity, requestCode);
            }
        }
    };


    /**
     * On API 33 and above it also needs READ_MEDIA_IMAGES before opening the camera; below that
     * the camera opens right away.
     */
    private void checkStoragePermissionAndStartCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                startDefaultCamera();
            } else {
                storagePermissionRequestLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            // For older Android versions
            startDefaultCamera();
        }
    }

    /**
     * Callback for the media permission request; a denial shows a long toast and opens no camera.
     */
    void onStoragePermissionGranted(Boolean granted) {
        if (granted) {
            startDefaultCamera();
        } else {
            Toast.makeText(getActivity(),
                    "Storage permission is required to save photos",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only RESULT_OK is passed to the item's file handler, so a cancelled capture leaves the
     * handler untouched. It relies on _cameraIndex still naming the item that was active at
     * launch.
     */
    void onTakePictureSaved(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            getInspection().items.get(_cameraIndex).getItemFile().onReturnFromCreateActivity(Activity.RESULT_OK);
            Toast.makeText(getActivity(), "Photo saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Points ACTION_IMAGE_CAPTURE at the item's JPG creation file through a FileProvider content
     * URI. The authority used is the package name plus ".fileprovider", and FileProvider throws
     * IllegalArgumentException for a file outside its configured paths. A toast is shown when no
     * app resolves the intent.
     */
    private void startDefaultCamera() {
        // Create intent for standard camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create file where photo should go
        File photoFile = getInspection().items.get(_cameraIndex).getItemFile().getCreationFileWithExt("JPG");
        // Removes any earlier capture at this path before the camera app writes there.
        photoFile.delete(); // Delete existing file if any

        // Get URI for the file
        Uri photoURI = FileProvider.getUriForFile(
                getActivity(),
                getContext().getPackageName() + ".fileprovider",
                photoFile
        );

        // Add URI to intent
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        // Verify that there's an app to handle this intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The result comes back to onTakePictureSaved through the launcher.
            takePictureLauncher.launch(takePictureIntent);
        } else {
            Toast.makeText(getActivity(),
                    "No camera app found.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of the chain camera permission, then storage check, then startDefaultCamera. Each
     * denial stops the chain with a toast.
     */
    public void handleCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            checkStoragePermissionAndStartCamera();
        } else {
            cameraPermissionRequestLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Callback for the camera permission request; on a grant it goes on to the storage check.
     */
    void onCameraPermissionGranted(Boolean granted) {
        if (granted) {
            checkStoragePermissionAndStartCamera();
        } else {
            Toast.makeText(getActivity(),
                    "Go to settings and enable camera permission " +
                            "to use this feature",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * A first-time-loaded inspection is dropped entirely. Since remove only goes to the server
     * when isFirstTimeLoad is false, this path always removes locally and finishes. Otherwise the
     * edits are abandoned and the screen finishes.
     */
    private void cancelInspection()
    {
        if (getInspection().isFirstTimeLoad)
            remove();
        else
        {
            getInspection().abandonChanges(false);
            notifyFinish();
        }
    }

    /**
     * Error alert with one button and no follow-up action.
     */
    private void displayMessage(String message)
    {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.error_dialog_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Finishes the inspection only after the user confirms the success dialog, so the message
     * stays readable.
     */
    private void finishWithMessage(String message)
    {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.success_dialog_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        notifyFinish();
                    }
                })
                .setIcon(R.drawable.ic_check)
                .show();
    }

    /**
     * Uses the work order only when this fragment is linked and the context has one. Otherwise it
     * uses the context vehicle, even for a linked inspection whose work order is gone. Returns
     * null when neither exists, and most callers dereference the result directly.
     */
    private Inspection getInspection()
    {
        if (_isLinkedToWorkOrder && ContextHolder.getVelnelorContext().workOrder != null)
            return ContextHolder.getVelnelorContext().workOrder.getInspectionAtIndex(_inspectionIndex);
        else if (ContextHolder.getVelnelorContext().vehicle != null)
            return ContextHolder.getVelnelorContext().vehicle.getInspectionAtIndex(_inspectionIndex);
        else
            return null;
    }

    /**
     * hasValidWONumber is true only for an unlinked inspection while the context work order has a
     * number that is not empty, "-1" or "0000000". For example, unlinked with number "12345"
     * uploads even when direct upload is off. With "0000000" and direct upload off, it commits
     * locally and finishes.
     */
    private void handleDoneButtonClick()
    {
        boolean hasValidWONumber = (!_isLinkedToWorkOrder &&
                ContextHolder.getVelnelorContext().workOrder != null &&
                ContextHolder.getVelnelorContext().workOrder.getWONumber() != null &&
                ContextHolder.getVelnelorContext().workOrder.getWONumber().length() > 0 &&
                !ContextHolder.getVelnelorContext().workOrder.getWONumber().equalsIgnoreCase("-1") &&
                !ContextHolder.getVelnelorContext().workOrder.getWONumber().equalsIgnoreCase("0000000"));

        if (!_allowDirectInspectionUpload && !hasValidWONumber)
        {
            getInspection().commitChanges(false);
            notifyFinish();
        }
        else
            requestUpload();
    }

    /**
     * Rebuilds the adapter over the current inspection's item list. It must run again after a
     * reload because that replaces the inspection object.
     */
    private void initAdapter()
    {
        InspectionItemListAdapter adapter = new InspectionItemListAdapter(getActivity(),
                R.id.inspection_list_inspection_items, getInspection().items);
        _listView.setAdapter(adapter);
    }

    /**
     * Matches DialogInterface.OnClickListener so onBackPressed can pass it as a method reference.
     */
    void uploadChanges(DialogInterface dialog, int which)
    {
        requestUpload();
    }

    void discardChanges(DialogInterface dialog, int which)
    {
        cancelInspection();
    }

    /**
     * Neutral-button handler that leaves the dialog's default dismissal as the only effect.
     */
    public static void ignoreClick(DialogInterface dialog, int which){ /* Don't do anything */ }

    /**
     * Stores the creation parameters in the argument bundle for onCreate. For unlinked inspections
     * it also makes this index the vehicle's current inspection at creation time.
     */
    public static InspectionFragment newInstance(boolean isLinkedToWorkOrder, int inspectionIndex, boolean allowDirectInspectionUpload)
    {
        InspectionFragment fragment = new InspectionFragment();

        Bundle args = new Bundle();
        args.putBoolean("ExtraIsLinkedToWorkOrder", isLinkedToWorkOrder);
        args.putInt("InspectionIndex", inspectionIndex);
        args.putBoolean(kAllowDirectInspectionUpload, allowDirectInspectionUpload);
        fragment.setArguments(args);

        if (!isLinkedToWorkOrder && ContextHolder.getVelnelorContext().vehicle != null)
            ContextHolder.getVelnelorContext().vehicle.setCurrentInspectionIndex(inspectionIndex);

        return fragment;
    }

    /**
     * The shared context decides what finishing means; the linked flag tells it which owner the
     * inspection belongs to.
     */
    private void notifyFinish()
    {
        ContextHolder.getVelnelorContext().finishWithInspection(_isLinkedToWorkOrder);
    }

    /**
     * Server removal is used only for an inspection already loaded before (not first-time) and
     * only when direct upload is allowed; all others are removed only from the local context.
     */
    private void remove()
    {
        if (!getInspection().isFirstTimeLoad && _allowDirectInspectionUpload)
            removeFromServer();
        else
            removeLocally(true);
    }

    /**
     * Cancels any earlier removal dialog, then keeps the new uploader in _inspectionRemover so the
     * callbacks can recognise it by reference.
     */
    private void removeFromServer()
    {
        if (_inspectionRemovalProgressDialog != null)
            _inspectionRemovalProgressDialog.cancel();

        _inspectionRemover = new InspectionUploader(this);
        _inspectionRemovalProgressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _inspectionRemover);
        _inspectionRemovalProgressDialog.show();
        _inspectionRemover.removeInspection(getInspection());
    }

    /**
     * The notify flag lets finishedComm delay finishing until its success dialog is confirmed.
     */
    private void removeLocally(boolean notify)
    {
        ContextHolder.getVelnelorContext().removeInspection(_isLinkedToWorkOrder, _inspectionIndex);

        if (notify)
            notifyFinish();
    }


    /**
     * Confirmation before remove; "No" just closes the dialog.
     */
    private void removeWithCheck()
    {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.inspection_remove_confirmation))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        remove();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Fetches the inspection again by its work-order number and inspectNum. The result lands in
     * the last branch of finishedComm or commFailed, the branch for any comm that is neither the
     * remover nor an uploader.
     */
    private void requestReload()
    {
        if (_inspectionReloadProgressDialog != null)
            _inspectionReloadProgressDialog.cancel();

        InspectionListDownloader dl = new InspectionListDownloader(this);
        _inspectionReloadProgressDialog = new HttpsAsyncProgressDialog(getActivity(), dl);
        _inspectionReloadProgressDialog.show();

        dl.downloadInspectionByWONumberAndInspectNum(getInspection().getWorkOrderNumber(), getInspection().inspectNum);
    }

    /**
     * Shows the progress dialog before validating and clears isFirstTimeLoad even if the upload is
     * then refused. After that, cancelInspection abandons changes instead of removing the
     * inspection.
     */
    private void requestUpload()
    {
        _progressDialog = new UploaderProgressDialog(getActivity());
        _progressDialog.show();

        Inspection inspection = getInspection();

        inspection.isFirstTimeLoad = false;

        // An unlinked inspection takes the context work order's number when that number is valid,
        // using the same three invalid values as handleDoneButtonClick.
        if (!_isLinkedToWorkOrder && ContextHolder.getVelnelorContext().workOrder != null)
        {
            String workOrderNumber = ContextHolder.getVelnelorContext().workOrder.getWONumber();
            if (workOrderNumber != null && workOrderNumber.length() > 0 &&
                    !workOrderNumber.equalsIgnoreCase("-1") && !workOrderNumber.equalsIgnoreCase("0000000"))
                inspection.setWorkOrderNumber(workOrderNumber);
        }

        String inspectionWONumber = inspection.getWorkOrderNumber();

        // With no usable number the upload is refused, and the dialog offers to open the work
        // order tab so the user can pick one.
        if (inspectionWONumber == null || inspectionWONumber.length() == 0
                || inspectionWONumber.equalsIgnoreCase("-1") || inspectionWONumber.equalsIgnoreCase("0000000"))
        {
            _progressDialog.cancel();
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(getString(R.string.inspection_unattached_to_wo_upload_attempt))
                    .setPositiveButton(getString(android.R.string.ok), null)
                    .setNegativeButton(getString(R.string.open_wo_btn), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Switches the main activity to its work order tab.
                            ContextHolder.getVelnelorContext().getMainActivity().requestTab(
                                    ContextHolder.getVelnelorContext().getMainActivity().getWorkOrderTab());
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else
            inspection.upload(this);
    }

    /**
     * Records the target item before the permission chain, because the launcher callbacks only
     * find the item through _cameraIndex.
     */
    private void startCameraActivity(int itemIndex)
    {
        _cameraIndex = itemIndex;
        handleCameraPermission();
    }

    /**
     * The checks run in order: the remover is tested first by reference because it is also an
     * InspectionUploader and would otherwise match the upload branch. Any other comm is treated as
     * the reload downloader.
     */
    @Override
    public void commFailed(HttpsAsyncComm comm, String msg)
    {
        String message;

        if (comm.equals(_inspectionRemover))
        {
            _inspectionRemovalProgressDialog.cancel();
            message = getString(R.string.inspection_removal_error, msg);
        }
        else if (comm instanceof InspectionUploader)
        {
            _progressDialog.cancel();
            message = getString(R.string.upload_error, msg);
        }
        else
        {
            _inspectionReloadProgressDialog.cancel();
            message = getString(R.string.inspection_reload_error, msg);
        }

        displayMessage(message);
    }

    /**
     * Same dispatch as commFailed. A removal or upload ends in a success dialog that finishes on
     * confirm; a reload returns early and stays on screen.
     */
    @Override
    public void finishedComm(HttpsAsyncComm comm)
    {
        String message;

        if (comm.equals(_inspectionRemover))
        {
            _inspectionRemovalProgressDialog.cancel();
            // Removes locally without notifying, so finishing waits for the success dialog.
            removeLocally(false);
            message = getString(R.string.inspection_removal_success);
        }
        else if (comm instanceof InspectionUploader)
        {
            _progressDialog.cancel();
            message = getString(R.string.inspection_upload_success);
        }
        else
        {
            InspectionListDownloader dl = (InspectionListDownloader)comm;
            // An empty result or a template in slot 0 means the inspection no longer exists on the
            // server, so it is dropped locally and the screen finishes.
            if (dl.countOfList() == 0 || dl.objectInListAtIndex(0).isTemplate)
            {
                displayMessage(getString(R.string.inspection_reload_missing));
                removeLocally(true);
            }
            else
            {
                Inspection reloadedInspection = dl.objectInListAtIndex(0);

                // Puts the reloaded inspection in the same slot of its owner, so the following
                // getInspection call returns the new object.
                if (_isLinkedToWorkOrder)
                    ContextHolder.getVelnelorContext().workOrder.setInspection(reloadedInspection, _inspectionIndex);
                else
                    ContextHolder.getVelnelorContext().vehicle.setInspection(reloadedInspection, _inspectionIndex);

                // The new inspection is prepared for editing before the adapter is rebuilt over
                // its items.
                getInspection().prepareForChanges(false);

                initAdapter();
                _inspectionReloadProgressDialog.cancel();
            }

            // Skips the success dialog, which would otherwise finish the screen after a reload.
            return;
        }

        finishWithMessage(message);
    }

    /**
     * Drill-down results scroll to the item the user last viewed. The camera request code hands
     * the raw result code to the item's file handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == DrillDownActivityRequestCode)
        {
            // Intents without extras are ignored; a missing index defaults to row 0.
            if (intent != null && intent.getExtras() != null)
                _listView.setSelection(intent.getIntExtra("InspectionItemIndex", 0));
        }
        else if (requestCode == CameraActivityRequestCode)
        {
            getInspection().items.get(_cameraIndex).getItemFile().onReturnFromCreateActivity(resultCode);
        }
    }

    /**
     * Always asks first. Save uploads, Discard cancels through cancelInspection, and Cancel only
     * dismisses; the method returns false.
     */
    @Override
    public boolean onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Unsaved Changes");
        // Add the message
        builder.setMessage("Would you like to save your changes?");
        builder.setPositiveButton("Yes", this::uploadChanges);
        builder.setNegativeButton("Discard Changes", this::discardChanges);
        builder.setNeutralButton("Cancel", InspectionFragment::ignoreClick);

        builder.show();

        return false;
    }

    /**
     * Menu entries are matched by their displayed title strings, so each title must stay identical
     * to the one added in onCreateContextMenu. _cameraIndex, set when the menu was built, selects
     * the file handler.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        InspectionFileHandler fileHandler = getInspection().items.get(_cameraIndex).getItemFile();
        String title = item.getTitle().toString();

        if (title.equals(getString(R.string.files_reload_file)))
            fileHandler.download(getActivity(), true);
        else if (title.equals(getString(R.string.files_replace_file)))
            startCameraActivity(_cameraIndex);
        else if (title.equals(getString(R.string.files_delete_file)))
            fileHandler.markDeleted();
        else if (title.equals(getString(R.string.files_clear_error_for_file)))
            fileHandler.clearError();
        else if (title.equals(getString(R.string.files_error_detail_for_file)))
        {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.files_error_detail_for_file))
                    .setMessage(fileHandler.errorDescription)
                    .setPositiveButton(android.R.string.yes, null)
                    .setNegativeButton(getString(R.string.files_clear_error_for_file),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    fileHandler.clearError();
                                }
                            })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else
            return super.onContextItemSelected(item);

        // Any matched entry reports the selection as handled.
        return true;
    }

    /**
     * Restores the fields from the argument bundle. "FileIndex" is only written by onPause, so on
     * first creation getInt yields 0. It then registers for the six actions handled by the
     * receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            _cameraIndex = getArguments().getInt("FileIndex");
            _inspectionIndex = getArguments().getInt("InspectionIndex");
            _isLinkedToWorkOrder = getArguments().getBoolean("ExtraIsLinkedToWorkOrder");
            _allowDirectInspectionUpload = getArguments().getBoolean(kAllowDirectInspectionUpload, false);
        }

        // Without this call the fragment's option menu callbacks would not be invoked.
        setHasOptionsMenu(true);

        IntentFilter filter = new IntentFilter("NotificationInspectionItemStatusChanged");
        filter.addAction("NotificationFileHandlerChanged");
        filter.addAction("NotificationInspectionItemChanged");
        filter.addAction("NotificationInspectionItemRequestedDrillDown");
        filter.addAction("NotificationInspectionItemRequestedFullFileView");
        filter.addAction("NotificationInspectionItemRequestedCamera");

        // Registered against the activity's LocalBroadcastManager and removed in onDestroy with
        // the same instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Stores the long-pressed row in _cameraIndex for onContextItemSelected. An empty file gets no
     * menu entries. Reload is offered only when getWasAdded is false, and the two error entries
     * appear only while hasError is set.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        _cameraIndex =  info.position;

        InspectionFileHandler fileHandler = getInspection().items.get(_cameraIndex).getItemFile();

        if (fileHandler.getIsEmpty())
            return;

        menu.setHeaderTitle(getString(R.string.files_context_menu_title));

        if (!fileHandler.getWasAdded())
            menu.add(getString(R.string.files_reload_file));

        menu.add(getString(R.string.files_replace_file));
        menu.add(getString(R.string.files_delete_file));

        if (fileHandler.hasError)
        {
            menu.add(getString(R.string.files_clear_error_for_file));
            menu.add(getString(R.string.files_error_detail_for_file));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_inspection, menu);
    }

    /**
     * Inflates the layout, shows the inspection name, binds the item list with long-press context
     * menus, and routes the Done button to handleDoneButtonClick. Needs getInspection to be
     * non-null at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.inspection_fragment, container, false);
        AutoFitTextView textName = fragmentView.findViewById(R.id.inspection_text_name);
        textName.setText(getInspection().name);

        _listView = fragmentView.findViewById(R.id.inspection_list_inspection_items);
        initAdapter();
        _listView.setLongClickable(true);
        registerForContextMenu(_listView);

        _doneButton = fragmentView.findViewById(R.id.inspection_done_button);
        _doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                handleDoneButtonClick();
            }
        });

        return fragmentView;
    }

    /**
     * Unregisters the receiver, cancels any open progress dialogs and drops view references so
     * callbacks after destruction find nothing to update.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        if (_progressDialog != null)
        {
            _progressDialog.cancel();
            _progressDialog = null;
        }

        if (_inspectionReloadProgressDialog != null)
        {
            _inspectionReloadProgressDialog.cancel();
            _inspectionReloadProgressDialog = null;
        }

        if (_inspectionRemovalProgressDialog != null)
        {
            _inspectionRemovalProgressDialog.cancel();
            _inspectionRemovalProgressDialog = null;
        }

        if (_listView != null)
        {
            unregisterForContextMenu(_listView);
            _listView = null;
        }

        if (_doneButton != null)
        {
            _doneButton.setOnClickListener(null);
            _doneButton = null;
        }
    }

    /**
     * Dispatch is by item title. This makes the first item act as Done after onPrepareOptionsMenu
     * retitles it, because the Done branch commits and finishes without uploading.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getTitle().equals(getString(R.string.menu_item_reload)))
            requestReload();
        else if (item.getTitle().equals(getString(R.string.menu_item_upload)))
            requestUpload();
        else if (item.getTitle().equals(getString(R.string.menu_item_done)))
        {
            getInspection().commitChanges(false);
            notifyFinish();
        }
        else if (item.getTitle().equals(getString(R.string.menu_item_remove)))
            removeWithCheck();
        else if (item.getTitle().equals(getString(R.string.menu_item_cancel)))
            cancelInspection();
        else
            return super.onOptionsItemSelected(item);

        return true;
    }

    /**
     * Writes the current state back into the argument bundle, which is kept across recreation, so
     * onCreate restores the same inspection and camera target.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        getArguments().putInt("FileIndex", _cameraIndex);
        getArguments().putInt("InspectionIndex", _inspectionIndex);
        getArguments().putBoolean("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);
        getArguments().putBoolean(kAllowDirectInspectionUpload, _allowDirectInspectionUpload);

    }

    /**
     * Positions index into the inflated menu_inspection order. Item 3 is hidden for an inspection
     * whose wasAdded is true, and item 0 is retitled to Done when direct upload is off.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        menu.getItem(3).setVisible(!getInspection().wasAdded);
        if (!_allowDirectInspectionUpload)
            menu.getItem(0).setTitle(R.string.menu_item_done);
    }

}

/*
 * Keeps the app-wide session state: the current vehicle, work order, server settings, work order
 * and file counters, list options and the inspection upload count. The constructor restores these
 * from default shared preferences as Gson JSON, and saveState writes them back under the same
 * keys. File-list controllers being uploaded sit in a list guarded by _syncLock. uploadFiles adds
 * a controller and starts the upload service, and the success and failure callbacks then clear
 * files, show toasts or a retry dialog, and send local broadcasts. The main activity is held
 * through a weak reference, so UI work is skipped once it is gone.
 */
package com.velnelor.winworksshared.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.VelnelorSSLUtilities;
import com.velnelor.winworksshared.files.FileListUploadDialogFragment;
import com.velnelor.winworksshared.files.FilesUploadIntentService;
import com.velnelor.winworksshared.files.IFileListController;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.system_settings.ServerSettings;
import com.velnelor.winworksshared.vehicle.Vehicle;
import com.velnelor.winworksshared.vendor.Vendor;
import com.velnelor.winworksshared.work_order.WOListOptions;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VelnelorContext {

    /**
     * Preference keys shared by the constructor and saveState; renaming one loses the stored value
     * on the next start.
     */
    private static final String PREFERENCE_VEHICLE_NAME = "vehicle";
    private static final String PREFERENCE_WORK_ORDER_NAME = "workOrder";
    private static final String PREFERENCE_SERVER_SETTINGS_NAME = "serverSettings";
    private static final String PREFERENCE_CUR_MOBILE_WO_INT = "curMobileWOInt";
    private static final String PREFERENCE_CUR_MOBILE_FILE_INT = "curMobileFileInt";
    private static final String PREFERENCE_INSPECTION_UPLOAD_INT = "inspectionUploadCount";
    private static final String PREFERENCE_WO_LIST_OPTIONS = "woListOptions";
    /**
     * Stays absent, so reads as true, until the constructor's one-time self-signed certificate
     * step runs and stores false.
     */
    private static final String PREFERENCE_ALLOW_SS_CERT_FIRST_LOAD = "allowSSCertFirstLoad";
    /**
     * Guards _currentUploaders in uploadFiles and clearUpload; the other readers of that list do
     * not take it.
     */
    private final Object _syncLock = new Object();
    /**
     * Static, so once resolved the device ID is shared by every instance in the process and
     * getDuid never looks it up again.
     */
    private static String sID = null;
    public String lastUploadedWONumber = "";
    /**
     * Weak, so holding this context does not keep the activity alive; it is null until
     * setMainActivity is called.
     */
    protected WeakReference<MainActivity> _mainActivityRef;
    /**
     * Passed to each new WorkOrder by initNewWO and advanced only by resetWorkOrder when a
     * non-empty uploaded number is given.
     */
    public int curMobileWOInt = 0;
    /**
     * Starts at 10000 and getNextMobileFileInt pre-increments it, so the first number handed out
     * is 10001.
     */
    public int curMobileFileInt = 10000;
    public WorkOrder workOrder = null;
    public Vehicle vehicle = null;
    public WOListOptions woListOptions;
    protected int _inspectionUploadCount;
    private final Context _applicationContext;
    private ServerSettings _serverSettings = null;
    /**
     * Controllers with uploads in progress; uploadFiles keeps each controller in it at most once.
     */
    private final ArrayList<IFileListController> _currentUploaders;
    private final String _appId;

    public VelnelorContext(Context applicationContext, String appId) {
        _applicationContext = applicationContext;
        _appId = appId;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_applicationContext);
        Gson gson = VelnelorGsonBuilder.createStorageGson();

        // A missing key gives a null string and Gson returns null for it, so on first run
        // workOrder stays null.
        workOrder = gson.fromJson(preferences.getString(PREFERENCE_WORK_ORDER_NAME, null), WorkOrder.class);

        if (workOrder != null) {
            // Only a restored object is reconfigured; the same is done for the vehicle below.
            workOrder.reconfigureAfterRestore();
        }

        vehicle = gson.fromJson(preferences.getString(PREFERENCE_VEHICLE_NAME, null), Vehicle.class);

        if (vehicle != null) {
            vehicle.reconfigureAfterRestore();
        }

        _serverSettings = gson.fromJson(preferences.getString(PREFERENCE_SERVER_SETTINGS_NAME, null), ServerSettings.class);
        // After this _serverSettings is never null, because resetConnection also replaces it with
        // a fresh instance rather than null.
        if (_serverSettings == null) {
            _serverSettings = new ServerSettings();
        }
        // An empty URL means no server is configured, so cookies are set only when one exists; the
        // getDuid call here may have to resolve the device ID and can throw.
        String serverUrl = preferences.getString(getContext().getResources().getString(R.string.pref_server_key), "");
        if (serverUrl.length() > 0) {
            VelnelorSSLUtilities.setCookies(_serverSettings.sessionToken, getDuid(), appId, _applicationContext);
        }

        woListOptions = gson.fromJson(preferences.getString(PREFERENCE_WO_LIST_OPTIONS, null), WOListOptions.class);
        if (woListOptions == null) {
            woListOptions = new WOListOptions();
        }

        curMobileWOInt = preferences.getInt(PREFERENCE_CUR_MOBILE_WO_INT, 0);
        // The default matches the field initializer, so a first run and a fresh object agree.
        curMobileFileInt = preferences.getInt(PREFERENCE_CUR_MOBILE_FILE_INT, 10000);

        _currentUploaders = new ArrayList<IFileListController>();
        _inspectionUploadCount = preferences.getInt(PREFERENCE_INSPECTION_UPLOAD_INT, 0);

        // Runs once: the self-signed certificate preference is set true only when a server URL is
        // already stored, then the flag is cleared so later starts skip this.
        boolean doFirstLoad = preferences.getBoolean(PREFERENCE_ALLOW_SS_CERT_FIRST_LOAD, true);
        if (doFirstLoad) {
            SharedPreferences.Editor editor = preferences.edit();
            boolean newValue = serverUrl.length() > 0 ? true : false;
            editor.putBoolean(getContext().getResources().getString(R.string.pref_selfsigned_certs_key), newValue);
            editor.putBoolean(PREFERENCE_ALLOW_SS_CERT_FIRST_LOAD, false);
            editor.apply();
        }
    }

    /**
     * Shows the retry dialog tagged with the controller ID; when the activity is gone or finishing
     * nothing is shown and the failure is reported only by the broadcast.
     */
    private void checkForUploadRetry(IFileListController controller, String statusUpdate, boolean immediateUpload) {

        Activity mainActivityRef = getMainActivity();
        if (mainActivityRef != null && !mainActivityRef.isFinishing()) {
            FileListUploadDialogFragment dialogFragment = new FileListUploadDialogFragment();
            dialogFragment.init(controller, statusUpdate, immediateUpload);

            dialogFragment.show(mainActivityRef.getFragmentManager(), controller.getControllerId());

        }
    }

    /**
     * Returns null when the file cannot be read, so getDuid moves on to its next source.
     */
    private String getDuidFromLocalFile() {

        String duid = null;
        try {
            duid = DuidContentProvider.readInstallationFile(getContext());

        } catch (IOException e) {
            e.printStackTrace();
        }
        return duid;
    }

    /**
     * A vehicle is current when its ID equals the current vehicle's ID. An inspection is checked
     * against the work order, or against the vehicle only when there is no work order, so an
     * inspection held only by the vehicle is not current while a work order exists. Other types
     * are never current.
     */
    private boolean isUploaderCurrent(IFileListController controller) {
        boolean isCurrent = false;
        if (controller instanceof Vehicle) {
            if (vehicle != null) {
                if (controller.getControllerId().equals(vehicle.getVehicleId())) {
                    isCurrent = true;
                }
            }
        } else if (controller instanceof Inspection) {
            if (workOrder != null) {
                isCurrent = workOrder.hasInspectionWithId(controller.getControllerId());
            } else if (vehicle != null) {
                isCurrent = vehicle.hasInspectionWithId(controller.getControllerId());
            }
        }


        return isCurrent;
    }

    /**
     * Uses the live activity's UI thread when available, otherwise posts to the main looper, so a
     * toast can show from a background thread even with no activity.
     */
    private void showToastOnMainThread(final String message, final int length) {
        Activity mainActivityRef = getMainActivity();

        if (mainActivityRef != null && !mainActivityRef.isFinishing()) {
            mainActivityRef.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), message, length).show();
                }
            });
        } else {
            android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), message, length).show();
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    /**
     * Write failures are only printed; getDuid still returns the ID it found.
     */
    private void writeDuidToLocalFile(String duid) {
        try {
            DuidContentProvider.writeDuidToInstallationFile(getContext(), duid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean areInspectionsAuthorized() {
        return _serverSettings.areInspectionsAuthorized;
    }

    public void clearMainActivity() {
        _mainActivityRef = null;
    }

    /**
     * Clears the controller's files unless it is still in use: the current vehicle by exact ID, or
     * the current inspection of the work order, or of the vehicle when there is no work order,
     * compared without case. Controllers of any other type are left untouched.
     */
    public void clearUnusedFilesForUploader(IFileListController controller) {
        if (controller instanceof Vehicle) {
            if (vehicle != null) {
                if (((Vehicle) controller).getVehicleId().equals(vehicle.getVehicleId())) {
                    return; //don't clear
                }
            }
        } else if (controller instanceof Inspection) {

            if (workOrder != null) {
                Inspection currentInspection = workOrder.getCurrentInspection();
                if (currentInspection != null && currentInspection.getControllerId().equalsIgnoreCase(controller.getControllerId())) {
                    return;
                }
            } else if (vehicle != null) {
                Inspection currentInspection = vehicle.getCurrentInspection();
                if (currentInspection != null && currentInspection.getControllerId().equalsIgnoreCase(controller.getControllerId())) {
                    return;
                }
            }
        } else {
            return;
        }
        controller.clearFiles();
    }

    /**
     * Removes only the first match, which is enough because uploadFiles never adds a controller
     * twice.
     */
    public void clearUpload(IFileListController controller) {
        synchronized (_syncLock) {
            if (_currentUploaders != null) {
                _currentUploaders.remove(controller);
            }
        }
    }

    public void clearVehicleAndWO() {
        // Passing nulls clears the old files, resets both tabs and sets lastUploadedWONumber to
        // "", so the work order counter does not advance.
        resetVehicleAndWO(null, null);
    }

    /**
     * Looks up the rate by the current customer's price type, so a vehicle with a customer is
     * needed whenever a rate map exists; zero is returned when there is no map.
     */
    public BigDecimal defaultLaborRate() {
        if (_serverSettings.laborRates != null) {
            return _serverSettings.laborRates.get(getPriceType());
        }
        return new BigDecimal(0);
    }

    public Vendor defaultVendor() {
        return _serverSettings.defaultVendor;
    }

    /**
     * The controller stays in _currentUploaders. The dialog asks for an immediate upload only when
     * the controller is no longer current, and listeners get its ID and the error text.
     */
    public void didFailToUploadFileChanges(IFileListController controller, String newFeedStatus) {
        checkForUploadRetry(controller, newFeedStatus, !isUploaderCurrent(controller));
        Intent intent = new Intent("NotificationUploaderDidFail");
        intent.putExtra("FileListControllerId", controller.getControllerId());
        intent.putExtra("ErrorMessage", newFeedStatus);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * The controller leaves the upload list first, so clearUnusedFilesForUploader and
     * isPendingUpload already see it as finished.
     */
    public void didUploadFileChanges(IFileListController controller) {

        clearUpload(controller);

        clearUnusedFilesForUploader(controller);
        showToastOnMainThread(getContext().getString(R.string.files_upload_succeeded, controller.getNameForStatusUpdate(getContext())), Toast.LENGTH_SHORT);

        Intent intent = new Intent("NotificationUploaderDidFinishUploading");
        intent.putExtra("FileListControllerId", controller.getControllerId());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Pops the work order tab or the vehicle tab back to its root; nothing happens without an
     * activity.
     */
    public void finishWithInspection(boolean isWorkOrder) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.popIntermediateViewsToRootForTab(isWorkOrder ? mainActivity.getWorkOrderTab() : mainActivity.getVehicleTab(), false);
        }
    }

    public String getAppId() {
        return _appId;
    }

    public String getConfigVersion() {
        return "0.0";
    }

    public Context getContext() {
        return _applicationContext;
    }

    /**
     * The current vehicle is returned on an ID match even when it is not uploading. Otherwise
     * uploaders are matched exactly, skipping null IDs, and null is returned when none match.
     */
    public IFileListController getCurrentUploaderById(String controllerId) {
        if (vehicle != null && vehicle.getControllerId().equals(controllerId)) {
            return vehicle;
        } else {
            Iterator<IFileListController> it = _currentUploaders.iterator();
            while (it.hasNext()) {
                IFileListController controller = it.next();
                if (controller.getControllerId() != null) {
                    if (controller.getControllerId().equals(controllerId)) {
                        return controller;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Lookup order: the static cache, then the local installation file, then the first column of
     * the first row from each authority's content provider, then a newly generated installation
     * file. An ID found through a provider is saved to the local file so the next start finds it
     * there.
     */
    public String getDuid() {
        if (sID == null) {

            sID = getDuidFromLocalFile();

            if (sID == null) {

                String[] authorities = DuidContentProvider.getAuthorities();


                for (String authority : authorities) {


                    // The resolver returns null when no provider serves an authority, so such
                    // authorities are skipped; the cursor is closed on both paths.
                    Cursor c = _applicationContext.getContentResolver().query(Uri.parse("content://" + authority), null, null, null, null);
                    if (c != null) {
                        if (c.getCount() > 0) {
                            c.moveToFirst();
                            sID = c.getString(0);
                            c.close();

                            writeDuidToLocalFile(sID);

                            return sID;
                        }
                        c.close();
                    }
                }

                // No source held an ID, so one is created and read back; any failure here becomes
                // a RuntimeException.
                try {
                    DuidContentProvider.writeInstallationFile(getContext());

                    sID = DuidContentProvider.readInstallationFile(getContext());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }


            }
        }
        return sID;
    }

    /**
     * Joins uploader names with " and ", so uploaders A, B and C give "A and B and C" inside the
     * still-uploading string resource; with no uploaders the result is "".
     */
    public String getExtraUploadsText() {
        String uploadFeed = "";
        if (_currentUploaders != null) {
            if (_currentUploaders.size() > 0) {
                String firstName = _currentUploaders.get(0).getNameForStatusUpdate(getContext());
                uploadFeed = firstName;
                if (_currentUploaders.size() > 1) {
                    for (int i = 1; i < _currentUploaders.size(); i++) {
                        IFileListController uploader = _currentUploaders.get(i);
                        uploadFeed += " and " + uploader.getNameForStatusUpdate(getContext());
                    }
                }
                uploadFeed = getContext().getString(R.string.home_still_uploading_files, uploadFeed);
            }
        }
        return uploadFeed;
    }

    /**
     * Matches the current vehicle exactly, then the work order's inspections without case; the
     * vehicle's inspections are not searched, and null is returned when nothing matches.
     */
    public IFileListController getFileListControllerById(String controllerId) {
        if (vehicle != null && vehicle.getControllerId().equals(controllerId)) {
            return vehicle;
        } else if (workOrder != null) {
            List<Inspection> arr = workOrder.getInspections();
            Iterator<Inspection> it = arr.iterator();
            while (it.hasNext()) {
                Inspection insp = it.next();
                if (insp.getControllerId().equalsIgnoreCase(controllerId)) {
                    return insp;
                }
            }

        }
        return null;
    }

    /**
     * Returns null when the chosen work order or vehicle is absent.
     */
    public Inspection getInspection(boolean isWorkOrder, int index) {
        Inspection ins = null;
        if (isWorkOrder) {
            if (workOrder != null) {
                ins = workOrder.getInspectionAtIndex(index);
            }
        } else {
            if (vehicle != null) {
                ins = vehicle.getInspectionAtIndex(index);
            }
        }
        return ins;
    }

    /**
     * Null when never set, cleared, or already collected.
     */
    public MainActivity getMainActivity() {
        MainActivity mainActivityRef = null;
        if (_mainActivityRef != null) {
            mainActivityRef = _mainActivityRef.get();
        }
        return mainActivityRef;
    }

    /**
     * Pre-increment: a counter of 10000 returns 10001. The new value is persisted only by
     * saveState.
     */
    public int getNextMobileFileInt() {
        return ++curMobileFileInt;
    }

    /**
     * Needs a current vehicle with a customer.
     */
    public String getPriceType() {
        return vehicle.customer.priceType;
    }

    public String getPriceTypeDisplayString() {
        return vehicle.customer.getPriceTypeDisplayString(getContext());
    }

    public ServerSettings getServerSettings() {
        return _serverSettings;
    }

    public int getTrackedItemsCount() {
        return 0;
    }

    public void incInspectionUploadCount() {
        ++_inspectionUploadCount;
    }

    /**
     * Uses the counter without advancing it; only resetWorkOrder moves it forward.
     */
    public void initNewWO() {
        workOrder = new WorkOrder("-1", curMobileWOInt);
    }

    /**
     * Enabled exactly when the server settings hold a non-empty Carfax URL.
     */
    public boolean isCarfaxEnabled() {
        String url = getServerSettings().carfaxUrl;
        return (url != null && url.length() > 0);
    }

    /**
     * Connected means the server settings hold a non-empty shop name.
     */
    public boolean isConnected() {
        return _serverSettings != null && _serverSettings.shopName != null && _serverSettings.shopName.length() > 0;
    }

    /**
     * Membership uses the controller's equals, so an inspection counts as pending from uploadFiles
     * until didUploadFileChanges.
     */
    public boolean isPendingUpload(Inspection inspection) {
        if (_currentUploaders != null) {
            if (_currentUploaders.contains(inspection)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the chosen work order or vehicle to be non-null.
     */
    public void removeInspection(boolean isWorkOrder, int index) {
        if (isWorkOrder) {
            workOrder.removeInspection(index);
        } else {
            vehicle.removeInspection(index);
        }
    }

    /**
     * Drops the server settings and clears the vehicle and work order; the change reaches storage
     * only at the next saveState.
     */
    public void resetConnection() {
        _serverSettings = new ServerSettings();
        clearVehicleAndWO();
    }

    /**
     * The old vehicle's own files are kept while it is still in the upload list, so the pending
     * upload still has them; its inspections' files are cleared either way.
     */
    public void resetVehicle(Vehicle newVehicle) {
        if (vehicle != null) {
            if (_currentUploaders != null) {
                if (!_currentUploaders.contains(vehicle)) {
                    vehicle.clearFiles();
                }
            } else {
                vehicle.clearFiles();
            }
            List<Inspection> arr = vehicle.getInspections();
            if (arr != null) {
                Iterator<Inspection> it = arr.iterator();
                while (it.hasNext()) {
                    Inspection inspection = it.next();
                    inspection.clearFiles();

                }
            }
        }
        vehicle = newVehicle;
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.resetTab(mainActivity.getVehicleTab());
        }
    }

    /**
     * Resets the vehicle first, then the work order, and each resets its own tab.
     */
    public void resetVehicleAndWO(Vehicle newVehicle, WorkOrder newWO) {
        resetVehicle(newVehicle);
        resetWorkOrder(newWO, "");
    }

    /**
     * Clears the old work order's inspection files. A non-empty uploaded number advances the
     * counter for the next new work order: with the counter at 5 and number "W1" it becomes 6, and
     * the next initNewWO uses 6. The number must not be null.
     */
    public void resetWorkOrder(WorkOrder newWO, String lastUploadedWONumber) {
        if (workOrder != null) {
            List<Inspection> arr = workOrder.getInspections();

            Iterator<Inspection> it = arr.iterator();
            while (it.hasNext()) {
                Inspection inspection = it.next();
                inspection.clearFiles();
            }
        }
        this.lastUploadedWONumber = lastUploadedWONumber;
        if (!lastUploadedWONumber.equalsIgnoreCase("")) {
            curMobileWOInt++;
        }
        workOrder = newWO;
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.resetTab(mainActivity.getWorkOrderTab());
        }
    }

    /**
     * Gson writes a null vehicle or work order as "null", which the constructor reads back as
     * null. lastUploadedWONumber and the device ID are not stored here, and apply writes
     * asynchronously.
     */
    public void saveState(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = VelnelorGsonBuilder.createStorageGson();

        editor.putString(PREFERENCE_VEHICLE_NAME, gson.toJson(vehicle));
        editor.putString(PREFERENCE_WORK_ORDER_NAME, gson.toJson(workOrder));
        editor.putString(PREFERENCE_SERVER_SETTINGS_NAME, gson.toJson(_serverSettings));
        editor.putInt(PREFERENCE_CUR_MOBILE_WO_INT, curMobileWOInt);
        editor.putInt(PREFERENCE_CUR_MOBILE_FILE_INT, curMobileFileInt);
        editor.putInt(PREFERENCE_INSPECTION_UPLOAD_INT, _inspectionUploadCount);
        editor.putString(PREFERENCE_WO_LIST_OPTIONS, gson.toJson(woListOptions));

        editor.apply();
    }

    /**
     * Files are supported only when both the server version and the database version reach these
     * minimums.
     */
    public boolean serverSupportsFiles() {
        return (_serverSettings.isAtLeastVersion("1.51") && _serverSettings.isAtLeastDatabaseVersion("7.20"));
    }

    /**
     * Needs the chosen work order or vehicle to be non-null; the result comes from that object's
     * own setInspection.
     */
    public int setInspection(Inspection inspection, boolean isWorkOrder, int index) {
        if (isWorkOrder) {
            return workOrder.setInspection(inspection, index);
        } else {
            return vehicle.setInspection(inspection, index);

        }
    }

    /**
     * Passing null clears the reference, just as clearMainActivity does.
     */
    public void setMainActivity(MainActivity mainActivityRef) {
        _mainActivityRef = mainActivityRef != null ? new WeakReference<MainActivity>(mainActivityRef) : null;
    }

    /**
     * Under the lock the controller is removed wherever it appears, marked as uploading and
     * appended once. The upload service is then started with only its ID, and the success and
     * failure callbacks later end or keep its entry.
     */
    public void uploadFiles(IFileListController controller) {
        synchronized (_syncLock) {
            //make sure this controller only appears in the array once.
            while (_currentUploaders.contains(controller)) {
                _currentUploaders.remove(controller);
            }
            controller.setIsUploading(true);
            _currentUploaders.add(controller);


            FilesUploadIntentService.startFilesUpload(getContext(), controller.getControllerId());

        }
    }
}

/*
 * Holds one vehicle's details, its customer, its linked inspections and its image file handlers,
 * and serves as the file-list controller those handlers report to. After restore the files list is
 * rebuilt so that a main-image handler sits at index 0 and an empty "add" handler sits at the end,
 * with real files between. Scrolling views see only files that are non-empty and not deleted, and
 * that list is recomputed on each call. uploadFileChanges pushes changed files, drops deleted ones
 * that may be removed, and sets an uploading flag that clearFiles respects. A vehicle id of
 * "0000000" marks a new vehicle, as isNew checks.
 */
package com.velnelor.winworksshared.vehicle;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.customer.Customer;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.files.IFileListController;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Vehicle implements IFileListController {
    /**
     * Index into linkedInspections. -1 means none is selected, and getCurrentInspection returns
     * null for it or for any out-of-range value.
     */
    private int _currentInspectionIndex = -1;
    /**
     * Paired by position with replacementFilenameChars. Both arrays must stay the same length,
     * because getSanitizedVehicleId reads the second array at the first array's index.
     */
    private static final char[] illegalFilenameChars = new char[]{'/', '\\', ':', '*', '?', '<', '>', '|', '"'};
    private static final char[] replacementFilenameChars = new char[]{'î', 'ì', 'ô', 'ö', 'ò', 'û', 'ù', 'ÿ', '£'};
    /**
     * Cache for getSanitizedVehicleId. It is transient, so it is not serialized, and setVehicleId
     * resets it to null.
     */
    private transient String sanitizedVehicleId = null;

    private ArrayList<Inspection> linkedInspections;

    private transient boolean _isUploading;

    public String vin;
    private String vehicleId;
    public String make;
    public String model;
    public String licPlate;
    public String state;
    public String year;
    public Integer odometer;
    public String fleet;
    public Date lastInDate;
    public Customer customer;
    public String engDisp;
    public String cyl;
    public String prodDate;
    public ArrayList<VehicleFileHandler> files;

    private static String vehicleFolder;

    /**
     * This constructor leaves vehicleId and the text fields null. reconfigureFilesAfterRestore
     * adds the placeholder file handlers later.
     */
    public Vehicle() {
        files = new ArrayList(2);
    }

    public Vehicle(String vin, String licensePlate, String state, Customer customer) {
        // This id marks the vehicle as new, which isNew and isFullyConfigured depend on.
        this.vehicleId = "0000000";
        this.vin = vin;
        this.licPlate = licensePlate;
        this.state = state;
        this.customer = customer;
        model = "";
        make = "";
        year = "";
        odometer = 0;
        files = new ArrayList(1);
    }

    /**
     * Rebuilt on every call. Indexes into it count only files that are neither empty nor deleted,
     * so they are not positions in files.
     */
    private ArrayList<FileHandler> getScrollableFiles() {
        ArrayList<FileHandler> retFiles = new ArrayList<FileHandler>(files.size());
        for (FileHandler fileHandler : files) {
            if (!fileHandler.getIsEmpty() && !fileHandler.wasDeleted)
                retFiles.add(fileHandler);
        }
        return retFiles;
    }

    private static String getVehicleFolder() {
        if (vehicleFolder == null) {
            vehicleFolder = Utils.getFilesFolder("vehicle");
        }
        return vehicleFolder;
    }

    /**
     * Needed after restore because the inspections' file handlers must be reattached, just as this
     * vehicle's own handlers are.
     */
    private void reconfigureInspectionsAfterRestore() {
        if (linkedInspections == null)
            return;

        for (Inspection inspection : linkedInspections)
            inspection.reconfigureFilesAfterRestore();
    }

    private void restoreNeededEmptyFiles() {
        //Restore main image file handler
        if ((files.size() == 0) || !files.get(0).isMainVehicleImage) {
            VehicleFileHandler fileHandler = new VehicleFileHandler(this, "JPG", 1);
            if (files.size() == 0) {
                files.add(fileHandler);
            } else {
                files.add(0, fileHandler);
            }
        }

        // Runs after the main image is in place, so an empty list becomes [main, add].
        addNewAddFileIfNeeded();
    }

    /**
     * Update the file's reference to this vehicle.
     */
    private void updateFileVehicleRefs() {
        // Each handler keeps a transient vehicle reference that is lost on restore. setFileList
        // resets it and copies the current vehicle id into the handler.
        for (FileHandler handler : files) {
            handler.setFileList(this);
        }
    }

    public void addNewAddFileIfNeeded() {
        // Example: files [main, photo] gets an add handler appended, giving [main, photo, add]. A
        // list already ending in an add handler is left unchanged.
        if ((files.size() != 0) && files.get(files.size() - 1).isAddFile)
            return;

        //Add a new "add" file
        files.add(new VehicleFileHandler(this, "JPG", 2));
    }

    @Override
    public void clearFiles() {
        // While an upload is in progress nothing is cleared, so the list is not emptied while
        // uploadFileChanges iterates it.
        if (!getIsUploading()) {
            for (FileHandler file : files)
                file.clear();

            files.clear();
        }
    }

    /**
     * Each inspection's files are cleared before the list is emptied, and overwriteInspections
     * relies on this.
     */
    public void dropInspections() {
        if (linkedInspections == null)
            return;

        for (Inspection inspection : linkedInspections) {
            inspection.clearFiles();
        }
        linkedInspections.clear();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode use only vehicleId, so two instances with the same id match
        // whatever their other fields hold.
        if (!(other instanceof Vehicle))
            return false;

        return ((Vehicle) other).vehicleId.equals(vehicleId);
    }

    @Override
    public String getControllerId() {
        return getVehicleId();
    }

    public Inspection getCurrentInspection() {
        return getInspectionAtIndex(_currentInspectionIndex);
    }

    public int getCurrentInspectionIndex() {
        return _currentInspectionIndex;
    }

    public String getDescription() {
        // Example: year "19" with empty make and model gives "19  ", which has length 4, so the
        // placeholder is returned. Any make or model text pushes the length past 4.
        String returnVal = year + " " + make + " " + model;

        //Default description for item without any yet
        if (returnVal.length() <= 4)
            return "New vehicle";
        else
            return returnVal;
    }

    @Override
    public FileHandler getFileAt(int index, boolean isScrollable) {
        // With isScrollable, the index counts only files that have content and are not deleted.
        // Otherwise it is a raw position in files, including the main and add placeholders. Null
        // is returned for a null list or for an index past the end.
        if (files != null) {
            ArrayList<? extends FileHandler> scrollableFiles;
            if (isScrollable) {
                scrollableFiles = getScrollableFiles();

                if (scrollableFiles.size() <= index)
                    return null;
            } else {
                if (files.size() <= index)
                    return null;

                scrollableFiles = files;
            }

            return scrollableFiles.get(index);
        } else {
            return null;
        }
    }

    @Override
    public String getFileDirectoryPath() {
        return getVehicleFolder();
    }

    @Override
    public int getIndexOfFileHandler(FileHandler file) {
        // Matches by equals. A file that is not in the list also yields 0, the same result as the
        // first position.
        for (int i = 0; i < files.size(); i++) {
            if (file.equals(files.get(i)))
                return i;
        }
        return 0;
    }

    public Inspection getInspectionAtIndex(int index) {
        // A negative index, an out-of-range index or a missing list all give null instead of
        // throwing.
        if ((index < 0) || (linkedInspections == null) || (index >= linkedInspections.size()))
            return null;
        else
            return linkedInspections.get(index);
    }

    public List<Inspection> getInspections() {
        // The list is created on first use, so callers can add to the returned list directly.
        if (linkedInspections == null)
            linkedInspections = new ArrayList<Inspection>();
        return linkedInspections;
    }

    @Override
    public boolean getIsUploading() {
        return _isUploading;
    }

    public String getLastInDateText() {
        // Formats the date as a two-digit month, two-digit day and four-digit year, separated by
        // slashes. A null date gives empty text.
        if (lastInDate != null)
            return DateFormat.format("MM/dd/yyyy", lastInDate).toString();
        else
            return "";
    }

    @Override
    public String getNameForStatusUpdate(Context context) {
        return context.getString(R.string.veh_id_prefix) + getVehicleId();
    }

    @Override
    public FileHandler getNextScrollableFileFrom(FileHandler file, int increment) {
        ArrayList<FileHandler> scrollableFiles = getScrollableFiles();

        // The given file comes back unchanged when there is nothing to scroll through or when it
        // is not among the scrollable files.
        if ((scrollableFiles.size() == 0) || !scrollableFiles.contains(file))
            return file;

        // Example: with 3 scrollable files, increment 1 from index 2 gives 3, which wraps to 0.
        // Increment -1 from index 0 gives -1, which wraps to 2.
        int newIndex = scrollableFiles.indexOf(file) + increment;

        //Wrap around if out of bounds
        if (newIndex > (scrollableFiles.size() - 1))
            newIndex = 0;
        else if (newIndex < 0)
            newIndex = scrollableFiles.size() - 1;

        return scrollableFiles.get(newIndex);
    }

    public String getSanitizedVehicleId() {
        // Computed once per id. Each illegal filename character is replaced by the character at
        // the same position in the replacement table, so the id can be used in local file names.
        if (sanitizedVehicleId == null) {
            sanitizedVehicleId = vehicleId;
            for (int i = 0; i < illegalFilenameChars.length; i++)
                sanitizedVehicleId = sanitizedVehicleId.replace(illegalFilenameChars[i], replacementFilenameChars[i]);
        }
        return sanitizedVehicleId;
    }

    @Override
    public int getScrollableCount() {
        return getScrollableFiles().size();
    }

    @Override
    public int getScrollableIndexOfFileHandler(FileHandler file) {
        List<FileHandler> scrollableFiles = getScrollableFiles();

        for (int i = 0; i < scrollableFiles.size(); i++) {
            if (file.equals(scrollableFiles.get(i)))
                return i;
        }
        return 0;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public List<FileHandler> getVisibleFiles() {
        List<FileHandler> returnVal = new ArrayList<FileHandler>();
        // Unlike the scrollable list, this keeps empty placeholders. A deleted main image stays
        // visible, while other deleted files are hidden.
        for (VehicleFileHandler fh : files) {
            if (fh.wasDeleted && !fh.isMainVehicleImage)
                continue;
            returnVal.add(fh);
        }

        return returnVal;
    }

    @Override
    public int hashCode() {
        // Uses the same vehicleId as equals and accepts a null id.
        return 119 + (vehicleId != null ? vehicleId.hashCode() : 0);
    }

    @Override
    public boolean hasFileChanges() {
        for (FileHandler file : files) {
            if (file.getWasChanged())
                return true;
        }
        return false;
    }

    public boolean hasInspectionWithId(String checkId) {
        if (linkedInspections == null)
            return false;

        for (Inspection inspection : linkedInspections) {
            if (inspection.getControllerId().equals(checkId))
                return true;
        }

        return false;
    }

    public boolean isFullyConfigured() {
        if (isNew()) {
            // A new vehicle needs a year, a make and a licence plate, plus a fully configured
            // customer. A vehicle with any other id always counts as configured.
            boolean iHaveFullVehicleInfo = (year.length() > 0) && (make.length() > 0) && (licPlate.length() > 0);
            boolean iHaveFullCustomerInfo = ((customer != null) && customer.isFullyConfigured());
            return (iHaveFullVehicleInfo && iHaveFullCustomerInfo);
        } else {
            return true;
        }
    }

    public boolean isNew() {
        return (getVehicleId().equalsIgnoreCase("0000000"));
    }

    public void overwriteInspections(List<Inspection> inspections) {
        // The old inspections lose their files before a copy of the argument replaces them.
        dropInspections();
        this.linkedInspections = new ArrayList<Inspection>(inspections);
    }

    public void reconfigureAfterRestore() {
        reconfigureFilesAfterRestore();
        reconfigureInspectionsAfterRestore();
    }

    @Override
    public void reconfigureFilesAfterRestore() {
        // A restored object may have no files list at all, so one is created before handlers are
        // relinked and placeholders are restored.
        if (files == null)
            files = new ArrayList<VehicleFileHandler>();

        updateFileVehicleRefs();
        restoreNeededEmptyFiles();
    }

    @Override
    public void removeFileHandler(FileHandler fileHandler) {
        if (files != null)
            files.remove(fileHandler);
    }

    public void removeInspection(int index) {
        // An index past the end is ignored. The removed inspection's files are cleared first.
        if ((linkedInspections != null) && (index < linkedInspections.size())) {
            linkedInspections.get(index).clearFiles();
            linkedInspections.remove(index);
        }
    }

    /**
     * Set the current global Inspection selected by user.
     * @param currentInspectionIndex
     */
    public void setCurrentInspectionIndex(int currentInspectionIndex) {
        this._currentInspectionIndex = currentInspectionIndex;
    }

    /**
     * Set the global list of Files and reconfigure
     * @param files
     */
    public void setFiles(ArrayList<VehicleFileHandler> files) {
        // The argument is copied into a new list, and then the main and add placeholders are added
        // if they are missing.
        this.files = new ArrayList<>(files.size());

        for (VehicleFileHandler file : files) {
            this.files.add(file);
        }
        reconfigureFilesAfterRestore();
    }

    /**
     * Set the inspection at in the list at the given index.
     * If the inspection falls outside the array's size, gracefully
     * add it to the beginning of the list instead.
     * @param inspection
     * @param index
     * @return
     */
    public int setInspection(Inspection inspection, int index) {
        if (linkedInspections == null)
            linkedInspections = new ArrayList<Inspection>(1);

        // An out-of-range index, including a negative one, inserts at the front and returns 0,
        // which shifts existing inspections up by one. An in-range index replaces the inspection
        // in place.
        if ((index < 0) || (index >= linkedInspections.size())) {
            linkedInspections.add(0, inspection);
            return 0;
        } else {
            Inspection oldItem = linkedInspections.get(index);
            oldItem.clearFiles();

            //Keep the same work order number when replacing the inspection
            inspection.setWorkOrderNumber(oldItem.getWorkOrderNumber());

            linkedInspections.set(index, inspection);
            return index;
        }
    }

    @Override
    public void setIsUploading(boolean newValue) {
        _isUploading = newValue;
    }

    public void setVehicleId(String vehicleId) {
        // Clears the cached sanitized id and relinks the handlers so each one copies the new id.
        this.sanitizedVehicleId = null;
        this.vehicleId = vehicleId;
        updateFileVehicleRefs();
    }

    public void setYMM(String year, String make, String model) {
        // Keeps the year from its third character on, so "2019" becomes "19". Make is cut to 12
        // characters and model to 16.
        this.year = year.substring(2);

        if (make.length() > 12)
            this.make = make.substring(0, 12);
        else
            this.make = make;

        if (model.length() > 16)
            this.model = model.substring(0, 16);
        else
            this.model = model;
    }

    @Override
    public boolean uploadFileChanges(StringBuilder sb_error) {
        boolean success = true;
        // The flag stays set for the whole loop, so clearFiles does nothing until the loop ends.
        _isUploading = true;

        // The broadcast carries this vehicle's id under the FileListControllerId extra.
        Intent intent = new Intent("NotificationUploaderStarting");
        intent.putExtra("FileListControllerId", vehicleId);
        LocalBroadcastManager.getInstance(ContextHolder.getVelnelorContext().getContext()).sendBroadcast(intent);

        String errorResult = null;
        ArrayList<FileHandler> filesToDelete = new ArrayList<FileHandler>();
        // Only changed files are uploaded. When several fail, errorResult keeps the description of
        // the last failing file and success becomes false.
        for (FileHandler file : files) {
            if (file.getWasChanged()) {
                file.upload();

                if (file.hasError) {
                    errorResult = file.errorDescription;
                    success = false;
                } else if (file.wasDeleted) {
                    if (file.canBeRealDeleted()) {
                        // Deleted files are collected here rather than removed, because removing
                        // from files while iterating it would throw
                        // ConcurrentModificationException.
                        filesToDelete.add(file);
                    }
                }
            }
        }

        // The main image is never removed here, because its canBeRealDeleted returns false.
        files.removeAll(filesToDelete);

        if (errorResult != null)
            sb_error.append(errorResult);
        _isUploading = false;
        return success;
    }



}

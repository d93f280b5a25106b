/*
 * An inspection with its list of items. It is read from and written to server JSON and acts as the
 * file list controller for its item files. Edits are staged in two snapshot slots, temporary and
 * global, each holding a shallow copy of the header fields, and every staging call is passed on to
 * each item. Uploading commits the global changes, prepares the items and hands the inspection to
 * an uploader, while uploadFileChanges sends each changed item file. Items must be linked back to
 * their inspection after JSON is parsed.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.files.IFileListController;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/* Changes to an inspection are staged with prepareForChanges, then either kept with commitChanges or
 * reverted with abandonChanges. A true argument works on the local (temporary) copy, false on the global one.
 */
public class Inspection implements IFileListController {
    public String name;
    public Date date;
    public ArrayList<InspectionItem> items;
    public boolean wasAdded;
    public boolean isTemplate;
    public boolean isFirstTimeLoad;
    public String stdInspectionNumber;
    public int inspectNum; // used as a piece of the key
    private String wONumber; // used as a piece of the key

    private transient boolean _isUploading;

    /**
     * There are two slots so a temporary edit can be staged and undone while a global edit is
     * still open.
     */
    private final transient ShallowCopyInspection _localShallowCopy = new ShallowCopyInspection();
    private final transient ShallowCopyInspection _globalShallowCopy = new ShallowCopyInspection();

    /**
     * The folder is resolved on first use and then shared by all inspections.
     */
    private static String inspectionFolder;
    private static String getInspectionFolder() {
        if (inspectionFolder == null) {
            inspectionFolder = Utils.getFilesFolder("inspection");
        }
        return inspectionFolder;
    }

    public static List<Inspection> inspectionsFromJson(String json) {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Type type = new TypeToken<List<Inspection>>() {}.getType();
        List<Inspection> inspections = gson.fromJson(json, type);

        // Parsed items do not point back to their inspection, so each inspection links its items
        // to itself before the list is returned.
        for (Inspection inspection : inspections) {
            inspection.reconfigureFilesAfterRestore();
        }

        return inspections;
    }

    public static String inspectionsToJson(List<Inspection> inspections) {
        return VelnelorGsonBuilder.createServerGson().toJson(inspections);
    }

    // copies the basic fields from inspection into this (including nulls); items, inspectNum and transient values
    // are left as they were.
    private void shallowCopyFrom(Inspection inspection) {
        // A null source leaves every field unchanged.
        if (inspection == null) return;

        wONumber = inspection.wONumber;
        name = inspection.name;
        date = inspection.date;
        isTemplate = inspection.isTemplate;
        wasAdded = inspection.wasAdded;
        stdInspectionNumber = inspection.stdInspectionNumber;
    }

    /**
     * The header fields are restored from the chosen slot's snapshot, the slot is emptied, and
     * each item reverts its own changes. With no snapshot, shallowCopyFrom ignores the null and
     * the header stays as it is.
     */
    public void abandonChanges(boolean isTemporary) {
        ShallowCopyInspection shallowCopyInspection = isTemporary ? _localShallowCopy : _globalShallowCopy;

        shallowCopyFrom(shallowCopyInspection.inspection);

        shallowCopyInspection.inspection = null;

        for (InspectionItem item : items) {
            item.abandonChanges(isTemporary);
        }
    }

    @Override
    public void clearFiles() {
        // Files are kept while the inspection is pending upload or is uploading, because the
        // upload still needs them.
        if (!ContextHolder.getVelnelorContext().isPendingUpload(this) && !getIsUploading()) {
            for (InspectionItem item : items) {
                item.getIcon().delete();
                item.getItemFile().delete();
                item.getItemFile().dropBackup();
            }
        }
    }

    /**
     * Keeping changes only drops the snapshot, since the fields already hold the changed values.
     * It also clears the first-load flag.
     */
    public void commitChanges(boolean isTemporary) {
        this.isFirstTimeLoad = false;

        ShallowCopyInspection shallowCopyInspection = isTemporary ? _localShallowCopy : _globalShallowCopy;

        shallowCopyInspection.inspection = null;

        for (InspectionItem item : items) {
            item.commitChanges(isTemporary);
        }
    }

    public String displayDate() {
        return date != null ? DateFormat.format("MM/dd/yyyy", date).toString() : ("");
    }

    @Override
    public String getControllerId() {
        // The key joins the work order number and the inspection number as text. For example,
        // 12345 and 2 give 123452, and a null work order number gives null2.
        return getWorkOrderNumber() + inspectNum;
    }

    @Override
    public FileHandler getFileAt(int position, boolean hasGlobalContext) {
        // A position at or past the end gives null instead of throwing. hasGlobalContext has no
        // effect here.
        return items.size() > position ? items.get(position).getItemFile() : null;
    }

    @Override
    public String getFileDirectoryPath() {
        return getInspectionFolder();
    }

    @Override
    public int getIndexOfFileHandler(FileHandler fileHandler) {
        throw new UnsupportedOperationException("this method does not apply to this class.");
    }


    @Override
    public boolean getIsUploading() {
        return _isUploading;
    }

    @Override
    public String getNameForStatusUpdate(Context context) {
        return context.getString(R.string.inspections_upload_name_wo, wONumber);
    }

    @Override
    public FileHandler getNextScrollableFileFrom(FileHandler fileHandler, int position) {
        throw new UnsupportedOperationException("this method does not apply to this class.");
    }

    @Override
    public int getScrollableCount() {
        // The count is zero when items is null.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getScrollableIndexOfFileHandler(FileHandler fileHandler) {
        throw new UnsupportedOperationException("this method does not apply to this class.");
    }

    public String getWorkOrderNumber() { return wONumber; }

    @Override
    public boolean hasFileChanges() {
        // This is true as soon as any item file reports a change.
        for (InspectionItem item : items) {
            if (item.getItemFile().getWasChanged()) {
                return true;
            }
        }
        return false;
    }

    public void initWasOnServer() {
        for (InspectionItem item : items) {
            item.getIcon().initWasOnServer();
            item.getItemFile().initWasOnServer();
        }
    }

    public void prepForUpload() {
        for (InspectionItem item : items) {
            item.prepForUpload();
        }
    }

    /**
     * A fresh snapshot replaces any earlier one in the chosen slot, and each item does the same
     * for itself.
     */
    public void prepareForChanges(boolean isTemporary) {
        ShallowCopyInspection shallowCopyInspection = isTemporary ? _localShallowCopy : _globalShallowCopy;

        shallowCopyInspection.createShallowCopy(this);

        for (InspectionItem item : items) {
            item.prepareForChanges(isTemporary);
        }
    }

    @Override
    public void reconfigureFilesAfterRestore() {
        for (InspectionItem item : items) {
            item.setInspection(this);
        }
    }

    @Override
    public void removeFileHandler(FileHandler fileHandler) {
        throw new UnsupportedOperationException("this method does not apply to this class. " + "Cannot remove a file handler from an inspection");
    }

    @Override
    public void setIsUploading(boolean value) {
        _isUploading = value;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        // An unchanged number returns early. Otherwise the new number is also copied to each item.
        if (Utils.stringsAreEqual(workOrderNumber, wONumber)) return;

        wONumber = workOrderNumber;

        for (InspectionItem item : items) {
            item.setWONumber(workOrderNumber);
        }
    }

    public void upload(IHttpsCommDelegate delegate) {
        // Committing global changes first drops that snapshot, so the upload sends the edited
        // values and a later abandon cannot revert them.
        commitChanges(false);
        prepForUpload();

        InspectionUploader uploader = new InspectionUploader(delegate);
        uploader.uploadInspection(this);
    }

    @Override
    public boolean uploadFileChanges(StringBuilder errorDescription) {
        boolean success = true;
        // The flag stays raised for the whole loop so clearFiles leaves the files alone meanwhile.
        // Every changed file is tried even after a failure, but only the last error is reported.
        // For example, failures on items 1 and 3 report item 3's message.
        _isUploading = true;
        String lastError = null;
        for (InspectionItem item : items) {
            InspectionFileHandler itemFile = item.getItemFile();
            if (itemFile.getWasChanged()) {
                itemFile.upload();
                if (itemFile.hasError) {
                    lastError = itemFile.errorDescription;
                    success = false;
                }
            }
        }
        if (lastError != null) {
            errorDescription.append(lastError);
        }
        _isUploading = false;
        return success;
    }

    /**
     * Holds one snapshot. Its constructor is private, so only Inspection creates these.
     */
    public class ShallowCopyInspection {
        public Inspection inspection;

        private ShallowCopyInspection() {}

        public void createShallowCopy(Inspection source) {
            inspection = new Inspection();
            inspection.shallowCopyFrom(source);
        }
    }
}

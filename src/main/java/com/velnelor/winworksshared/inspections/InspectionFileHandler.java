/*
 * Keeps one inspection photo or icon on disk and tracks whether it was added, replaced or deleted
 * relative to the server. Before an edit, prepareForChanges stores a snapshot of the flags and
 * copies the image and thumbnail beside them, in one of two independent slots, local or global.
 * commitChanges then deletes those copies, while abandonChanges copies the flags back and moves
 * the copies over the edited files. Filenames are built from the controller id, inspection number
 * and item number, and each change is announced to listeners through a local broadcast.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.files.IFileListController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class InspectionFileHandler extends FileHandler {


    private boolean isOnTemplate;
    private String wONumber;
    private Integer itemNumber;

    private Integer inspectNum;

    // True if Inspection Icon, False if regular photo (False by default)
    private boolean isIcon;

    // False for newly created items, becomes true once the item is known to be on the server
    private boolean wasOnServer;

    private transient Inspection _inspection;

    private transient ShallowCopyInspectionFileHandler _localShallowBackup;
    private transient ShallowCopyInspectionFileHandler _globalShallowBackup;


    private boolean isVelnelorSysFile;


    /**
     * Snapshot of one handler. getFile() and getThumbnail() inside it resolve to the enclosing
     * handler, so the copies always belong to the handler that owns the slot.
     */
    public class ShallowCopyInspectionFileHandler {

        public InspectionFileHandler inspectionFileHandler;

        private String backupFullFilename;
        private String thumbnailBackupFullFilename;

        private ShallowCopyInspectionFileHandler() {}

        /**
         * The backup sits next to the file, with the postfix appended to the full name, e.g.
         * "f_12_3_5.jpg" becomes "f_12_3_5.jpg_lbak.jpg". Returns null when the copy fails, and
         * the restore and remove methods then skip that file.
         */
        private String makeBackup(File file, String backupNamePrefix) {
            File backupFile = new File(file + backupNamePrefix);
            try {
                if (backupFile.exists())
                    backupFile.delete();
                Files.copy(file.toPath(), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            return backupFile.getAbsolutePath();
        }

        private void restoreFileFromBackup(File file, String backupFullFilename) {
            if (backupFullFilename == null)
                return;

            File backupFile = new File(backupFullFilename);
            try {
                if (file.exists())
                    file.delete();
                // The move uses up the backup, so each backup can be restored only once; the
                // caller clears the stored name afterwards.
                Files.move(backupFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void removeBackupFile(String backupFullPath) {
            if (backupFullPath == null)
                return;

            File backupFile = new File(backupFullPath);
            if (backupFile.exists())
                backupFile.delete();
        }

        public void abandonChanges() {
            if (inspectionFileHandler == null) {
                return;
            }

            // The loaded flags are read from the snapshot, so only the files that existed when it
            // was taken are restored.
            if (!inspectionFileHandler.getIsEmpty()) {
                if (inspectionFileHandler.isLoaded) {
                    restoreFileFromBackup(getFile(), backupFullFilename);
                    backupFullFilename = null;
                }
                if (inspectionFileHandler.isThumbnailLoaded) {
                    restoreFileFromBackup(getThumbnail(), thumbnailBackupFullFilename);
                    thumbnailBackupFullFilename = null;
                }
            }

            // A null snapshot marks the slot as empty, so a second abandonChanges or drop does
            // nothing.
            inspectionFileHandler = null;
        }

        /**
         * Copies the flags first and backs up files only for a non-empty handler whose file or
         * thumbnail was loaded; otherwise both backup names are cleared.
         */
        public void createShallowCopy(InspectionFileHandler inspectionFileHandler, String backupNamePrefix) {
            this.inspectionFileHandler = new InspectionFileHandler();
            this.inspectionFileHandler.shallowCopyFrom(inspectionFileHandler);
            if (!this.inspectionFileHandler.getIsEmpty()) {
                if (this.inspectionFileHandler.isLoaded) {
                    backupFullFilename = makeBackup(getFile(), backupNamePrefix);
                }
                if (this.inspectionFileHandler.isThumbnailLoaded) {
                    thumbnailBackupFullFilename = makeBackup(getThumbnail(), backupNamePrefix);
                }
            } else {
                backupFullFilename = null;
                thumbnailBackupFullFilename = null;
            }
        }

        public void drop() {
            if (inspectionFileHandler == null) {
                return;
            }

            if (!inspectionFileHandler.getIsEmpty()) {
                if (inspectionFileHandler.isLoaded) {
                    removeBackupFile(backupFullFilename);
                    backupFullFilename = null;
                }
                if (inspectionFileHandler.isThumbnailLoaded) {
                    removeBackupFile(thumbnailBackupFullFilename);
                    thumbnailBackupFullFilename = null;
                }
            }
            inspectionFileHandler = null;
        }
    }

    @Override
    public boolean getWasAdded() {
        // An item counts as added while it has content but was never on the server; finishedUpload
        // and initWasOnServer end that state.
        return !isEmpty && !wasOnServer;
    }

    @Override
    public boolean getWasChanged() {
        return getWasAdded() || wasReplaced;
    }

    @Override
    public IFileListController getFileList() {
        return _inspection;
    }

    @Override
    public void setFileList(IFileListController inspection) {
        _inspection = (Inspection) inspection;
    }

    @Override
    public Integer getFileId() {
        return itemNumber;
    }

    @Override
    public boolean shouldCreateThumbnail() {
        return !isIcon;
    }

    @Override
    public boolean canBeRealDeleted() {
        return false;
    }

    public boolean getWasOnServer() {
        return wasOnServer;
    }

    @Override
    public void prepareForServer() {
        // A template is keyed by its standard inspection number, and its inspectNum is left as it
        // is; a work order inspection sends its work order number and inspection number.
        if (_inspection.isTemplate) {
            isOnTemplate = true;
            wONumber = _inspection.stdInspectionNumber;
        } else {
            isOnTemplate = false;
            wONumber = _inspection.getWorkOrderNumber();
            inspectNum = _inspection.inspectNum;
        }
    }

    public void initWasOnServer() {
        // Called for handlers read from existing data: any of them with content is taken to be on
        // the server already.
        wasOnServer = !isEmpty;
    }

    private static final String kFilePrefix = "f_";
    private static final String kIconPrefix = "i_";

    private static final String kGlobalBackupPostfix = "_gbak.jpg";
    private static final String kLocalBackupPostfix = "_lbak.jpg";

    @Override
    public String renewLocalFilename() {
        // Example: an icon with controller id 12, inspectNum 3, item number 5 and ext "jpg" gets
        // "i_12_3_5.jpg"; a photo with the same values gets "f_12_3_5.jpg".
        String name = (isIcon ? kIconPrefix : kFilePrefix) + getFileList().getControllerId() + "_" + _inspection.inspectNum + "_" + getFileId().toString();
        return this.localFilename = name + "." + ext;
    }

    public void delete() {
        isEmpty = true;
        wasReplaced = false;
        // Items never uploaded are marked deleted here; the same call leaves items already on the
        // server unmarked.
        wasDeleted = !wasOnServer;
        hasError = false;
        errorDescription = "";
        getFile().delete();
        getThumbnail().delete();
    }

    private void shallowCopyFrom(InspectionFileHandler inspectionFileHandler) {
        if (inspectionFileHandler == null) {
            return;
        }

        // Copies only the flags and item number. The file id and inspectNum are set to zero on the
        // copy instead of being copied.
        this.isEmpty = inspectionFileHandler.getIsEmpty();
        this.wasDeleted = inspectionFileHandler.wasDeleted;
        this.wasReplaced = inspectionFileHandler.wasReplaced;
        this.hasError = inspectionFileHandler.hasError;
        this.errorDescription = inspectionFileHandler.errorDescription;
        this.itemNumber = inspectionFileHandler.itemNumber;
        this.setFileId(0);
        this.isLoaded = inspectionFileHandler.isLoaded;
        this.isThumbnailLoaded = inspectionFileHandler.isThumbnailLoaded;
        this.wasOnServer = inspectionFileHandler.wasOnServer;
        this.inspectNum = 0;
    }

    public void prepareForChanges(boolean local) {
        String backupNamePrefix;
        backupNamePrefix = local ? kLocalBackupPostfix : kGlobalBackupPostfix;

        ShallowCopyInspectionFileHandler shallowBackup;
        shallowBackup = local ? _localShallowBackup : _globalShallowBackup;

        // Each slot holds one snapshot: the old one is dropped, deleting its backup files, before
        // the current state is copied, so a repeated call replaces the backup.
        if (shallowBackup != null) {
            shallowBackup.drop();
            shallowBackup.createShallowCopy(this, backupNamePrefix);
        } else {
            if (local) {
                _localShallowBackup = new ShallowCopyInspectionFileHandler();
                _localShallowBackup.createShallowCopy(this, backupNamePrefix);
            } else {
                _globalShallowBackup = new ShallowCopyInspectionFileHandler();
                _globalShallowBackup.createShallowCopy(this, backupNamePrefix);
            }
        }
    }

    /**
     * Deletes the backup files and empties the slot, keeping the current files and flags.
     */
    public void commitChanges(boolean local) {
        ShallowCopyInspectionFileHandler backup;
        backup = local ? _localShallowBackup : _globalShallowBackup;
        if (backup != null) {
            backup.drop();
        }
    }

    public void abandonChanges(boolean local) {
        ShallowCopyInspectionFileHandler backup;
        backup = local ? _localShallowBackup : _globalShallowBackup;
        if (backup != null) {
            // Flags are restored from the snapshot before the snapshot's own abandonChanges clears
            // it, because it sets inspectionFileHandler to null.
            shallowCopyFrom(backup.inspectionFileHandler);
            backup.abandonChanges();
        }
    }

    public void dropBackup() {
        // Empties both slots, deleting any backup files each one still holds.
        commitChanges(true);
        commitChanges(false);
    }

    @Override
    public void broadCastDidChange(Context context) {
        Intent intent = new Intent("NotificationFileHandlerChanged");
        intent.putExtra("FileListControllerId", _inspection.getControllerId());
        // Item numbers start at 1 and listeners get a zero-based index, so item number 1 is sent
        // as index 0.
        intent.putExtra("InspectionItemIndex", itemNumber - 1);
        intent.putExtra("IsIcon", isIcon);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void refreshFileLocation() {
        if (!isEmpty) {
            // The current file is taken before renewLocalFilename changes localFilename, so it can
            // be moved to the new name; a missing or empty file is left alone.
            File oldFile = getFile();
            if (oldFile.exists()) {
                renewLocalFilename();
                File newFile = getFile();
                try {
                    Files.move(oldFile.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void markDeleted() {
        super.markDeleted();
        // Listeners are told after the base class has updated its state.
        broadCastDidChange(getContext());
    }

    @Override
    public void finishedUpload(Constants.CommType commTye) {
        super.finishedUpload(commTye);
        //finished upload of newly created photo
        wasOnServer = true;
    }
}

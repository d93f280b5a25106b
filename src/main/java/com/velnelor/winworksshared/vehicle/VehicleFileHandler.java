/*
 * File handler for a vehicle's images, linked to the owning Vehicle, which acts as its file list.
 * Each handler marks itself as the main vehicle image, the trailing "add" entry, or neither. The
 * main image has special rules: it cannot be truly deleted, its description is fixed, and a
 * finished delete clears its deleted flag. Local file names are built from the vehicle's sanitized
 * id.
 */
package com.velnelor.winworksshared.vehicle;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.files.IFileListController;

public class VehicleFileHandler extends FileHandler {
    /**
     * Transient, so after restore it stays null until Vehicle calls setFileList while relinking
     * its handlers.
     */
    private transient Vehicle _vehicle;
    private String vehicleId = "";
    public boolean isMainVehicleImage = false;

    public VehicleFileHandler(Vehicle vehicle, String ext, int imageType) {
        setFileList(vehicle);
        this.ext =  ext;
        isEmpty = true;

        //1 = main vehicle image, 2 = "add" file
       if (imageType == 1)
            isMainVehicleImage = true;
        else if (imageType == 2)
            isAddFile = true;
    }

    @Override
    public boolean canBeRealDeleted() {
        return !isMainVehicleImage && super.canBeRealDeleted();
    }

    @Override
    public void finishedUpload(Constants.CommType commType) {
        // For deletes the base handling is skipped entirely, and only the main image changes state
        // here.
        if (commType == Constants.CommType.Delete) {
            if (isMainVehicleImage)
                this.wasDeleted = false;  //The main vehicle image is never kept as deleted
        } else {
            super.finishedUpload(commType);
        }
    }

    @Override
    public String getFileDescription() {
        if (this.isMainVehicleImage)
            return getContext().getResources().getString(R.string.veh_files_main_image);
        else
            return super.getFileDescription();
    }

    @Override
    public IFileListController getFileList() {
        return _vehicle;
    }

    @Override
    public boolean isFileDescriptionEditable() {
        return !isMainVehicleImage && super.isFileDescriptionEditable();
    }

    @Override
    public String renewLocalFilename() {
        // Example: sanitized id "ABC" and ext "JPG" give "ABC_main.JPG" for the main image, and
        // "ABC_" plus the file id plus ".JPG" for any other file.
        String suffix = isMainVehicleImage ? "_main" : "_" + getFileId().toString();
        localFilename = _vehicle.getSanitizedVehicleId() + suffix + "." + ext;
        return localFilename;
    }

    @Override
    public void setFileList(IFileListController fileList) {
        // The cast requires a Vehicle. The id is copied when the handler is linked, which is why
        // Vehicle.setVehicleId relinks every handler to refresh it.
        _vehicle = (Vehicle)fileList;
        vehicleId = _vehicle.getVehicleId();
    }

}

/*
 * Adapts activity results to InspectionFragment handlers chosen by kind: 0 goes to the
 * camera-permission handler, 1 to the storage-permission handler, and any other value to the
 * saved-picture handler.
 */
package com.velnelor.winworksshared.inspections;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class InspectionFragmentResultCallback implements ActivityResultCallback {
    public final int kind;
    public final InspectionFragment fragment;

    public InspectionFragmentResultCallback(InspectionFragment inspectionFragment, int kind) {
        this.kind = kind;
        this.fragment = inspectionFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (kind) {
            default:
                fragment.onTakePictureSaved((ActivityResult) object);
                return;

            case 1:
                fragment.onStoragePermissionGranted((Boolean) object);
                return;

            case 0:
                fragment.onCameraPermissionGranted((Boolean) object);
                return;
        }
    }
}

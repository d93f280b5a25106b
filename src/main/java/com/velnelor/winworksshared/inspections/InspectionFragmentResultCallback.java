package com.velnelor.winworksshared.inspections;

import androidx.activity.result.ActivityResult;

/**
 * One callback type serves several launchers. The kind picks the handler, and the result object
 * must have the matching type.
 */
public final class InspectionFragmentResultCallback implements c.a_2 {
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
                InspectionFragment.onTakePictureResult(fragment, (ActivityResult) object);
                return;

            // Kinds 0 and 1 receive a Boolean permission result. Any other kind receives the
            // ActivityResult of taking a picture.
            case 1:
                InspectionFragment.onStoragePermissionResult(fragment, (Boolean) object);
                return;

            case 0:
                InspectionFragment.onCameraPermissionResult(fragment, (Boolean) object);
                return;
        }
    }
}

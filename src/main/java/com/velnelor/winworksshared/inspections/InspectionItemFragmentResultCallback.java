/*
 * Forwards a Boolean permission result to InspectionItemFragment: kind 0 goes to the camera
 * handler, and any other kind goes to the storage handler.
 */
package com.velnelor.winworksshared.inspections;

import androidx.activity.result.ActivityResultCallback;

public final class InspectionItemFragmentResultCallback implements ActivityResultCallback {
    public final int kind;
    public final InspectionItemFragment fragment;

    public InspectionItemFragmentResultCallback(InspectionItemFragment itemFragment, int kind) {
        this.kind = kind;
        this.fragment = itemFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Every kind other than 0, negative values included, lands on the storage handler.
        switch (this.kind) {
            case 0:
                this.fragment.handleCameraPermissionResult((Boolean) object);
                return;

            default:
                this.fragment.handleStoragePermissionResult((Boolean) object);
                return;
        }
    }
}

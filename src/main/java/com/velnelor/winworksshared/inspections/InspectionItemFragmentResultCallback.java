package com.velnelor.winworksshared.inspections;

/**
 * Kind 0 handles the camera permission result. Any other kind handles the storage permission. Both
 * expect a Boolean.
 */
public final class InspectionItemFragmentResultCallback implements c.a_2 {
    public final int kind;
    public final InspectionItemFragment fragment;

    public InspectionItemFragmentResultCallback(InspectionItemFragment itemFragment, int kind) {
        this.kind = kind;
        this.fragment = itemFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (this.kind) {
            case 0:
                InspectionItemFragment.onCameraPermissionResult(this.fragment, (Boolean) object);
                return;

            default:
                InspectionItemFragment.onStoragePermissionResult(this.fragment, (Boolean) object);
                return;
        }
    }
}

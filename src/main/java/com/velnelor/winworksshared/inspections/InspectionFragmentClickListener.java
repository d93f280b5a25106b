/*
 * Routes a dialog button press to one of two InspectionFragment actions, chosen by the kind given
 * at construction: kind 0 uploads changes, and every other value discards them.
 */
package com.velnelor.winworksshared.inspections;

import android.content.DialogInterface;

public final class InspectionFragmentClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final InspectionFragment fragment;

    public InspectionFragmentClickListener(InspectionFragment inspectionFragment, int kind) {
        this.kind = kind;
        this.fragment = inspectionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            default:
                fragment.discardChanges(dialogInterface, which);
                return;

            case 0:
                fragment.uploadChanges(dialogInterface, which);
                return;
        }
    }
}

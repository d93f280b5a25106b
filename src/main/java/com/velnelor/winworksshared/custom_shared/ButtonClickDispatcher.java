/*
 * Routes a dialog button click to one of three static handlers, chosen by the integer given at
 * construction, so one listener class can serve several dialogs.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.DialogInterface;

import com.velnelor.winworksshared.inspections.InspectionFragment;

public final class ButtonClickDispatcher implements DialogInterface.OnClickListener {
    public final int handlerIndex;

    public ButtonClickDispatcher(int index) {
        this.handlerIndex = index;
    }

    @Override
    public final void onClick(DialogInterface iface, int dialogIndex)
    {
        // 0 and 1 select the scan-dialog handlers; any other value, negatives included, goes to
        // the ignore handler.
        switch (this.handlerIndex) {
            case 0: BaseFragmentWithScan.cancelCancelledDialog(iface, dialogIndex); break;
            case 1: BaseFragmentWithScan.cancelFailedDialog(iface, dialogIndex); break;
            default: InspectionFragment.ignoreClick(iface, dialogIndex); break;
        }
    }
}

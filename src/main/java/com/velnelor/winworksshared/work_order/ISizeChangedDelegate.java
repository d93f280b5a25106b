/*
 * Callback an implementer receives when an auto-sizing edit text changes size.
 */
package com.velnelor.winworksshared.work_order;

public interface ISizeChangedDelegate {
    void onAutoEditTextSizeChanged( );
}

/*
 * Mobile context that releases the work order lock before a different work order, or none,
 * replaces the current one. It also resets the history tab when the vehicle changes and returns a
 * fixed config version and the tracked-item count.
 */
package com.velnelor.winworksmobile.main;

import android.content.Context;

import com.velnelor.winworksmobile.work_order.WorkOrderComm;
import com.velnelor.winworksshared.main.MainActivity;
import com.velnelor.winworksshared.main.VelnelorContext;
import com.velnelor.winworksshared.vehicle.Vehicle;
import com.velnelor.winworksshared.work_order.WorkOrder;

public class MobileContext extends VelnelorContext {
    public MobileContext(Context androidContext, String appId) {
        super(androidContext, appId);
    }

    private void releaseWOLock(String orderNumber) {
        // The comm object is built with null and used only for this single release call.
        WorkOrderComm comm = new WorkOrderComm(null);
        comm.releaseWOLock(orderNumber);
    }


    @Override
    public void resetVehicle(Vehicle incomingVehicle) {
        super.resetVehicle(incomingVehicle);

        MainActivity mainActivity = this.getMainActivity();

        // The history tab is reset only when the main activity is the mobile one.
        if (mainActivity != null) {
            if (mainActivity instanceof com.velnelor.winworksmobile.main.MobileMainActivity) {
                com.velnelor.winworksmobile.main.MobileMainActivity mobileMainActivity = (com.velnelor.winworksmobile.main.MobileMainActivity)mainActivity;
                mobileMainActivity.resetTab(mobileMainActivity.getHistoryAndRecsTab());
            }
        }
    }

    @Override
    public void resetWorkOrder(WorkOrder incomingOrder, String version) {
        WorkOrder curOrder = this.workOrder;
        if (curOrder != null) {
            // Current order A with incoming A, in any letter case, keeps the lock; incoming B or
            // null releases A's lock before the base reset runs.
            if (incomingOrder == null || !curOrder.getWONumber().equalsIgnoreCase(incomingOrder.getWONumber())) {
                releaseWOLock(this.workOrder.getWONumber());
            }
        }

        super.resetWorkOrder(incomingOrder, version);
    }

    @Override
    public String getConfigVersion() {
        return "1.12.0";
    }

    @Override
    public int getTrackedItemsCount() {
        // Returns the inherited curMobileWOInt field.
        return curMobileWOInt;
    }
}

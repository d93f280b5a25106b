/*
 * Drives the main activity under Robolectric through its bottom navigation, back handling and
 * home-screen buttons, and checks which ViewPager page is shown and which dialogs appear. The
 * static helpers are also used by other test classes. tapNav, tap and back each idle the main
 * looper afterwards, so posted fragment and page work finishes before anything is asserted. shown
 * finds the current page by its menu visibility, and latestDialog and message read the newest
 * dialog. The tests set the vehicle and work order on the shared context directly, which changes
 * the path that navigation takes.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.velnelor.winworksmobile.history.HistoryFragment;
import com.velnelor.winworksmobile.main.HomeFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vehicle.MobileFindVehicleFragment;
import com.velnelor.winworksmobile.work_order.WOListFragment;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.customer.Customer;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.GreetingsFromVelnelorFragment;
import com.velnelor.winworksshared.system_settings.SystemSettingsActivity;
import com.velnelor.winworksshared.vehicle.Vehicle;
import com.velnelor.winworksshared.work_order.WorkOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tabs, Notice checks, back and the home screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    static void idle() {
        // Runs every task queued on the main looper, so the work a click posts (fragment
        // transactions, page changes, dialogs) completes before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapNav(MobileMainActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        idle();
    }

    /** The fragment the pager shows: the adapter makes only the current page's menu visible. */
    static Fragment shown(FragmentActivity activity) {
        // Returns the first fragment whose menu is visible, or null when none is; tap dereferences
        // the result, so it fails with a NullPointerException if no page is current.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isMenuVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Waits until the shown screen is of that class. */
    @SuppressWarnings("unchecked")
    static <T> T await(MobileMainActivity main, Class<T> screen) throws InterruptedException {
        // The first call to shown happens inside the wait, and shown is then called again for the
        // result; the unchecked cast holds because the wait has already checked the class.
        ConnectTest.waitFor(() -> screen.isInstance(shown(main)));
        return (T) shown(main);
    }

    /** Taps the view of the shown screen. */
    static void tap(MobileMainActivity main, int id) {
        // Looks the id up in the shown page's own view rather than in the activity, so a view with
        // the same id on another page is never clicked.
        shown(main).getView().findViewById(id).performClick();
        idle();
    }

    static void back(Activity activity) {
        // Idling after back lets the fragment pop or page change finish before the next assertion.
        activity.onBackPressed();
        idle();
    }

    static int tab(MobileMainActivity activity) {
        // The tests read page indexes as 0 home, 1 work-order list, 2 vehicle search, 3 history
        // and 4 current work order.
        return ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem();
    }

    static AlertDialog latestDialog() {
        // The cast assumes the newest dialog is an androidx AlertDialog; any other dialog type
        // throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Vehicle newVehicle() {
        // A vehicle with a customer attached, which is enough to open the tabs that refuse to open
        // without one.
        return new Vehicle("1HGCV1F3XJA000001", "ABC123", "CA", new Customer());
    }

    @Test
    public void tabsOpenTheirRootScreensAndNeedAVehicleForHistoryAndWorkOrder() throws Exception {
        MobileMainActivity activity = AppHost.launch();
        assertTrue(shown(activity) instanceof HomeFragment);

        tapNav(activity, R.id.nav_work_orders);
        assertEquals(1, tab(activity));
        assertTrue(shown(activity) instanceof WOListFragment);

        tapNav(activity, R.id.nav_vehicle);
        assertEquals(2, tab(activity));
        assertTrue(shown(activity) instanceof MobileFindVehicleFragment);

        tapNav(activity, R.id.nav_home);
        // With no vehicle, each tab shows a notice and the pager stays on home (0). The positive
        // button moves to vehicle search (2), and home is then tapped again so that the next item
        // also starts from 0.
        for (int item : new int[] {R.id.nav_history, R.id.nav_current_work_order}) {
            tapNav(activity, item);
            AlertDialog notice = latestDialog();
            assertTrue(notice.isShowing());
            assertEquals(0, tab(activity));
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(2, tab(activity));
            tapNav(activity, R.id.nav_home);
        }
        // The last notice, from the current-work-order item, names the missing vehicle.
        assertTrue(message(latestDialog()).contains("no Vehicle configured"));

        // Once the shared context has a vehicle, both tabs open directly on pages 3 and 4.
        ContextHolder.getVelnelorContext().vehicle = newVehicle();
        tapNav(activity, R.id.nav_history);
        assertEquals(3, tab(activity));
        assertTrue(shown(activity) instanceof HistoryFragment);
        tapNav(activity, R.id.nav_current_work_order);
        assertEquals(4, tab(activity));
        assertTrue(shown(activity) instanceof WorkOrderFragment);
    }

    @Test
    public void backPopsTheTabStackThenGoesHomeThenLeaves() throws Exception {
        MobileMainActivity activity = AppHost.launch();
        tapNav(activity, R.id.nav_work_orders);
        // Long-press the WO-list item while on that tab, then the open-by-number row
        activity.findViewById(R.id.nav_work_orders).performLongClick();
        ListView list = activity.findViewById(R.id.listView);
        // This is a row view built straight from the adapter. Its long press must report that it
        // was handled, and it pushes a screen onto the work-orders tab's stack.
        assertTrue(list.getAdapter().getView(0, null, list).performLongClick());
        idle();
        assertTrue(shown(activity) instanceof GreetingsFromVelnelorFragment);

        // The first back pops the pushed screen. The second leaves the tab for home without
        // finishing the activity, and the third, pressed on home, finishes it.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof WOListFragment);
        activity.onBackPressed();
        idle();
        assertEquals(0, tab(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeOpensSettingsAndSelectVehicleAsksFirstWhenAWorkOrderIsLoaded() throws Exception {
        MobileMainActivity activity = AppHost.launch();
        activity.findViewById(R.id.btnSysSettings).performClick();
        // Settings is a separate activity, so the check reads the intent Robolectric recorded
        // rather than the pager.
        assertEquals(SystemSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ContextHolder.getVelnelorContext().vehicle = newVehicle();
        ContextHolder.getVelnelorContext().workOrder = new WorkOrder("-1", 10001);
        // When both a vehicle and a work order are loaded, choosing a vehicle first asks whether
        // to close the work order, and the pager stays on home until that is answered.
        activity.findViewById(R.id.btnVehicle).performClick();
        idle();
        AlertDialog confirm = latestDialog();
        assertEquals(activity.getString(R.string.closewo_confirm), message(confirm));
        assertEquals(0, tab(activity));
        // Yes clears both values from the shared context and moves to vehicle search.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(ContextHolder.getVelnelorContext().vehicle);
        assertNull(ContextHolder.getVelnelorContext().workOrder);
        assertEquals(2, tab(activity));
        assertTrue(shown(activity) instanceof MobileFindVehicleFragment);
    }
}

/*
 * Exercises the work order list and the current work order screen under Robolectric against the
 * inherited server, and holds static helpers that VehicleTest also uses. connected logs in through
 * the settings screen. woList opens the list tab and waits for its rows. tapRow and openByNumber
 * then open a work order, which takes a lock on the server under this device's Duid. Tests assert
 * on the list rows, the shared VelnelorContext, the tab shown, the server's stored records and its
 * locks, and on how saving or opening another WO releases a lock. Snackbar and dialog texts are
 * read by walking the view tree.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.velnelor.winworksmobile.history.HistoryWOEstFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.work_order.WOListFragment;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorContext;
import com.velnelor.winworksshared.system_settings.SystemSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import shopserver.ShopServer;

/** The WO list, opening a WO with its lock, the current WO screen, saving, lock release; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends AppHost.OnStandIn {

    /** The app started and logged in as tech (the settings screen left open). */
    static MobileMainActivity connected(ShopServer server) throws Exception {
        // The settings screen stays open above the main activity; tests still drive the main
        // activity directly.
        return connected(server, false);
    }

    /** The same; back: the reply dismissed, the settings screen closed and its result given to the home screen. */
    static MobileMainActivity connected(ShopServer server, boolean back) throws Exception {
        // The app is pointed at this server before launch so the login below goes to it.
        AppHost.pointAt(server);
        MobileMainActivity main = AppHost.launch();
        SystemSettingsActivity settings = ConnectTest.openSettings(main);
        ConnectTest.enterLogin(settings, "tech", "wrench");
        AlertDialog reply = ConnectTest.connect(settings);
        if (back) {
            // Dismissing the reply, finishing settings and delivering RESULT_CANCELED for its
            // intent give the main activity the same activity result it would get when the user
            // backs out of settings.
            reply.dismiss();
            settings.finish();
            shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
        }
        return main;
    }

    /** Opens the WO list tab and waits for its rows (position 0 is the "open by number" row). */
    static ListView woList(MobileMainActivity main) throws InterruptedException {
        ShellTest.tapNav(main, R.id.nav_work_orders);
        ListView list = ((WOListFragment) ShellTest.shown(main)).getView().findViewById(R.id.listView);
        // Row 0, the open-by-number row, is always present, so a count above 1 together with a
        // visible list means the loaded rows have arrived.
        ConnectTest.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 1);
        return list;
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the list row of the WO (asks nothing more when no vehicle is loaded). */
    static void tapRow(ListView list, String woNumber) {
        // Starts at 1 to skip the open-by-number row; endsWith matches the "WO #" label by its
        // number, and the first row that ends with it wins.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i, R.id.wo_name).endsWith(woNumber)) {
                // The list's item handler is given no view and id 0, as the rows are picked by
                // position.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // Reached only when no row ends with the number, failing the test with that number in the
        // message.
        throw new AssertionError("no row for " + woNumber);
    }

    /** Opens a WO from the list and waits for the Work order tab. */
    static MobileMainActivity openFromList(ShopServer server, String woNumber) throws Exception {
        MobileMainActivity main = connected(server);
        tapRow(woList(main), woNumber);
        // Tab 4 is where WorkOrderFragment shows once the WO has loaded.
        ConnectTest.waitFor(() -> ShellTest.tab(main) == 4);
        return main;
    }

    /** Taps "open by number", confirms replacing a loaded vehicle, types the number; answers the first dialog after it. */
    static AlertDialog openByNumber(MobileMainActivity main, String typed) throws InterruptedException {
        ListView list = woList(main);
        // Row 0 reacts to a click on its own view rather than to an item click, which opens the
        // number dialog.
        list.getAdapter().getView(0, null, list).performClick();
        ShellTest.idle();
        AlertDialog dialog = alert();
        // With a vehicle already loaded a replace confirmation comes first; its positive button
        // leads on to the number dialog.
        if (ContextHolder.getVelnelorContext().vehicle != null) {
            assertEquals(main.getString(R.string.alt_open_title), ConnectTest.title(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShellTest.idle();
            dialog = alert();
        }
        assertEquals(main.getString(R.string.enter_wo_number), ConnectTest.title(dialog));
        editText(dialog).setText(typed);
        AlertDialog asked = dialog;
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // && binds tighter than ||: waits for a showing alert other than the number dialog, or for
        // tab 3 or higher (history or the work order). The result is null when no alert follows.
        ConnectTest.waitFor(() -> alert() != null && alert() != asked || ShellTest.tab(main) >= 3);
        return alert();
    }

    /** The latest dialog if it is a showing alert (not a progress dialog), else null. */
    static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A progress dialog is not an AlertDialog, so this returns null while a request is
        // running.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** The views under the root that pass the test, in drawing order. */
    static List<View> views(View root, Predicate<View> test) {
        // Depth first: the root is tested before its children, and children are visited left to
        // right, so the list follows drawing order.
        List<View> found = new ArrayList<>();
        if (test.test(root))
            found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            found.addAll(views(((ViewGroup) root).getChildAt(i), test));
        return found;
    }

    /** The texts of the TextViews under the root, in drawing order, each followed by the separator. */
    static String texts(View root, String separator) {
        StringBuilder out = new StringBuilder();
        for (View v : views(root, v -> v instanceof TextView))
            out.append(((TextView) v).getText()).append(separator);
        return out.toString();
    }

    /** The dialog's first text field. */
    static EditText editText(Dialog dialog) {
        // get(0) throws IndexOutOfBoundsException when the dialog has no text field.
        return (EditText) views(dialog.getWindow().getDecorView(), v -> v instanceof EditText).get(0);
    }

    /** The newest Snackbar's text, or null. */
    static String snackbar(MobileMainActivity main) {
        List<View> found = views(main.getWindow().getDecorView(), v -> v.getId() == R.id.snackbar_text);
        // Takes the last match in drawing order as the newest Snackbar.
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    static String total(View screen, int id) {
        // The view at that id must be a TextDisplayRow, or the cast throws.
        return ((TextDisplayRow) screen.findViewById(id)).displayText.getText().toString();
    }

    @Test
    public void woListShowsOpenWorkOrdersAndEstimatesOnRequestKeptAcrossStarts() throws Exception {
        MobileMainActivity main = connected(server);
        ListView list = woList(main);
        // Four rows: the open-by-number row and three others, the third being a draft summary.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("WO #000010041", rowText(list, 1, R.id.wo_name));
        assertEquals("03/14/2025", rowText(list, 1, R.id.wo_date));
        assertEquals("John Carter", rowText(list, 1, R.id.customer_name));
        assertEquals("18 Honda Accord", rowText(list, 1, R.id.vehicle_name));
        assertEquals("Open", rowText(list, 1, R.id.status_line));
        // A lock held at a desktop shows the user and the machine name.
        assertEquals("Open, locked by Sam at FRONT-DESK", rowText(list, 2, R.id.status_line));
        assertEquals(main.getString(R.string.draft_WO_summary_abbr_text), rowText(list, 3, R.id.wo_name));

        // Turning estimates on reloads the list, which grows to five rows with the estimate third.
        shadowOf(main).clickMenuItem(R.id.action_include_estimates_list);
        ConnectTest.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 5);
        assertEquals("Estimate", rowText(list, 3, R.id.status_line));

        // A lock with this user but a device id shows only the user's name, unlike the desktop
        // lock above.
        server.lock("000010041", "Maria Lopez", "B0B0B");
        shadowOf(main).clickMenuItem(R.id.action_refresh_wo_list);
        ConnectTest.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 5);
        assertEquals("Open, locked by Maria Lopez", rowText(list, 1, R.id.status_line));

        // Pausing saves the list options; the next launch reads them back, so the estimates choice
        // survives a restart.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        AppHost.launch();
        assertTrue(ContextHolder.getVelnelorContext().woListOptions.includeEstimates);
    }

    @Test
    public void openingAWoLocksItForThisDeviceAndShowsItOnTheWorkOrderTab() throws Exception {
        MobileMainActivity main = openFromList(server, "000010041");
        VelnelorContext context = ContextHolder.getVelnelorContext();
        assertEquals("000010041", context.workOrder.getWONumber());
        assertEquals("0001001", context.vehicle.getVehicleId());
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);
        JsonObject lock = server.lockOf("000010041");
        // The lock records this device's Duid and the name of the logged-in user.
        assertEquals(context.getDuid(), lock.get("Duid").getAsString());
        assertEquals("Tom Baker", lock.get("LockedBy").getAsString());

        // typed without the leading zeros; Status 5 opens in history, with the vehicle and no current WO
        openByNumber(main, "10038");
        ConnectTest.waitFor(() -> ShellTest.tab(main) == 3);
        assertTrue(ShellTest.shown(main) instanceof HistoryWOEstFragment);
        assertNull(context.workOrder);
        assertEquals("0001001", context.vehicle.getVehicleId());
        // Opening a WO in history takes no lock on the server.
        assertNull(server.lockOf("000010038"));
    }

    @Test
    public void anUnknownWoNumberShowsTheServersError() throws Exception {
        MobileMainActivity main = connected(server);
        // The server's title and message are shown, no WO is loaded and the app stays on tab 1.
        AlertDialog error = openByNumber(main, "999");
        assertEquals("Work order not found", ConnectTest.title(error));
        assertEquals("There is no work order 999.", ShellTest.message(error));
        assertNull(ContextHolder.getVelnelorContext().workOrder);
        assertEquals(1, ShellTest.tab(main));
    }

    @Test
    public void aWoLockedAtADesktopOffersOverrideViewOrCancel() throws Exception {
        MobileMainActivity main = connected(server);
        tapRow(woList(main), "000010042");
        ConnectTest.waitFor(() -> alert() != null);
        AlertDialog locked = alert();
        assertEquals(main.getString(R.string.locked_workorder_title), ConnectTest.title(locked));
        assertEquals("Work order 000010042 is open by Sam on FRONT-DESK.", ShellTest.message(locked));
        assertEquals("View", locked.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Cancel", locked.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(ContextHolder.getVelnelorContext().workOrder);

        // The positive button overrides the desktop lock, opens the WO and takes its lock for this
        // device.
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConnectTest.waitFor(() -> ShellTest.tab(main) == 4);
        VelnelorContext context = ContextHolder.getVelnelorContext();
        assertEquals("000010042", context.workOrder.getWONumber());
        assertEquals(context.getDuid(), server.lockOf("000010042").get("Duid").getAsString());
    }

    @Test
    public void theCurrentWoScreenTogglesANewOneEditsTheWoAndDeletesJobsWithTotals() throws Exception {
        MobileMainActivity main = connected(server);
        VelnelorContext context = ContextHolder.getVelnelorContext();
        // The vehicle is put straight into the context, so the current WO tab creates a new WO
        // numbered "-1" for it.
        context.vehicle = ShellTest.newVehicle();
        ShellTest.tapNav(main, R.id.nav_current_work_order);
        TextView title = ShellTest.shown(main).getView().findViewById(R.id.woMainTitle);
        assertEquals("-1", context.workOrder.getWONumber());
        assertEquals("New work order", title.getText().toString());
        // Each tap on a new WO's title toggles between work order and estimate; status 0 is the
        // estimate, 1 the work order.
        title.performClick();
        assertEquals("New estimate", title.getText().toString());
        assertEquals(0, context.workOrder.status);
        title.performClick();
        assertEquals(1, context.workOrder.status);

        openByNumber(main, "000010041");
        ConnectTest.waitFor(() -> ShellTest.tab(main) == 4);
        View screen = ShellTest.shown(main).getView();
        title = screen.findViewById(R.id.woMainTitle);
        assertEquals("WO #000010041", title.getText().toString());
        // The title of a WO loaded from the server does not toggle.
        assertFalse(title.isClickable());
        assertEquals("Customer states check engine light is on. Due for oil change.",
                ((TextView) screen.findViewById(R.id.woRIText)).getText().toString());
        EditText odo = ((TextInputRow) screen.findViewById(R.id.woOdoLayout)).editText;
        assertEquals("48,211", odo.getText().toString());
        // The odometer is typed without grouping, stored on the vehicle as 48500 and shown again
        // as "48,500".
        odo.setText("48500");
        assertEquals(48500, (int) context.vehicle.odometer);
        assertEquals("48,500", odo.getText().toString());

        String subtotal = total(screen, R.id.woSubTotal);
        assertEquals(context.workOrder.getLaborTotal(), total(screen, R.id.woLaborTotal));
        ListView jobs = screen.findViewById(R.id.woJobsListView);
        jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.job_delete).performClick();
        ShellTest.idle();
        // Cancelling the delete keeps both jobs; confirming it below removes one and the subtotal
        // is recalculated.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, context.workOrder.jobs.size());
        jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.job_delete).performClick();
        ShellTest.idle();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        assertEquals(1, context.workOrder.jobs.size());
        assertEquals(context.workOrder.getSubtotal(), total(screen, R.id.woSubTotal));
        assertFalse(subtotal.equals(total(screen, R.id.woSubTotal)));
    }

    @Test
    public void savingSendsTheWoAndGivesANewOneANumber() throws Exception {
        MobileMainActivity main = openFromList(server, "000010041");
        VelnelorContext context = ContextHolder.getVelnelorContext();
        View screen = ShellTest.shown(main).getView();
        ((TextInputRow) screen.findViewById(R.id.woOdoLayout)).editText.setText("48500");
        ((TextView) screen.findViewById(R.id.woRIText)).setText("Oil change only.");
        // The mobile WO counter rises by one for each successful upload.
        int counter = context.curMobileWOInt;
        screen.findViewById(R.id.woUploadBtn).performClick();
        // A successful upload clears the current WO from the context.
        ConnectTest.waitFor(() -> context.workOrder == null);
        assertEquals("✓ WO #000010041 uploaded (id 000010041)", snackbar(main));
        assertEquals(counter + 1, context.curMobileWOInt);
        JsonObject saved = server.find("WorkOrders", "WONumber", "000010041");
        assertEquals("Oil change only.", saved.get("RepairInstructions").getAsString());
        assertEquals(48500, server.find("Vehicles", "VehicleId", "0001001").get("Odometer").getAsInt());
        // The lock is released after the upload, so it is waited for rather than checked at once.
        ConnectTest.waitFor(() -> server.lockOf("000010041") == null);

        // the vehicle stays: a new WO of it gets the next number
        ShellTest.tapNav(main, R.id.nav_home);
        ShellTest.tapNav(main, R.id.nav_current_work_order);
        screen = ShellTest.shown(main).getView();
        assertEquals("-1", context.workOrder.getWONumber());
        // The vehicle stays loaded, so a new WO for it is numbered by the server on upload.
        screen.findViewById(R.id.woUploadBtn).performClick();
        ConnectTest.waitFor(() -> context.workOrder == null);
        assertEquals("✓ WO #000010044 uploaded (id 000010044)", snackbar(main));
        assertEquals("0001001", server.find("WorkOrders", "WONumber", "000010044").get("VehicleId").getAsString());
    }

    @Test
    public void aSaveTheServerRefusesShowsTheErrorWithRetry() throws Exception {
        MobileMainActivity main = openFromList(server, "000010041");
        VelnelorContext context = ContextHolder.getVelnelorContext();
        View screen = ShellTest.shown(main).getView();
        // Locking the WO for a desktop user makes the server refuse the save; the WO stays loaded
        // and upload stays enabled.
        server.lock("000010041", "Sam|FRONT-DESK", null);
        screen.findViewById(R.id.woUploadBtn).performClick();
        ConnectTest.waitFor(() -> snackbar(main) != null && snackbar(main).startsWith("Upload of"));
        assertEquals("Upload of WO #000010041 failed: Work order locked|Work order 000010041 is locked by Sam at FRONT-DESK.",
                snackbar(main));
        assertEquals("000010041", context.workOrder.getWONumber());
        assertTrue(screen.findViewById(R.id.woUploadBtn).isEnabled());

        // With the lock given back to this device, the Snackbar's retry action sends the WO again
        // and it succeeds.
        server.lock("000010041", "Tom Baker", context.getDuid());
        ((TextView) main.getWindow().getDecorView().findViewById(R.id.snackbar_action)).performClick();
        ConnectTest.waitFor(() -> context.workOrder == null);
        assertEquals("✓ WO #000010041 uploaded (id 000010041)", snackbar(main));
    }

    @Test
    public void replacingTheCurrentWoReleasesItsLockAndAnotherDevicesLockShows() throws Exception {
        MobileMainActivity main = openFromList(server, "000010041");
        VelnelorContext context = ContextHolder.getVelnelorContext();
        // Opening another WO by number loads it and releases the lock on the one it replaces.
        openByNumber(main, "10043");
        ConnectTest.waitFor(() -> context.workOrder != null && context.workOrder.getWONumber().equals("000010043"));
        ConnectTest.waitFor(() -> server.lockOf("000010041") == null);
        assertEquals(context.getDuid(), server.lockOf("000010043").get("Duid").getAsString());

        server.lock("000010041", "Maria Lopez", "B0B0B");
        // Another mobile device now holds the lock, so opening it shows who holds it and leaves
        // the current WO loaded.
        AlertDialog locked = openByNumber(main, "10041");
        assertEquals("Work order 000010041 is open on the mobile device Maria Lopez.", ShellTest.message(locked));
        assertEquals("000010043", context.workOrder.getWONumber());
        // Cancelling leaves the other device's lock in place.
        locked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("B0B0B", server.lockOf("000010041").get("Duid").getAsString());
    }
}

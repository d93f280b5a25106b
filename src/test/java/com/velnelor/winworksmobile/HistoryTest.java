/*
 * Tests the history tab. After login and opening a WO, the tab downloads the vehicle's past WOs,
 * estimates and recommendations into one adapter, and segment buttons switch between them. The
 * vehicle-history lookup panes fill only when the shop settings hold a lookup URL and the request
 * gets past the enabled check. A WO or estimate picked from history can replace the current WO,
 * subject to the server's locks and a changed-status check. Helpers read private fragment fields
 * by reflection to see loading state and counts, and every wait uses the shared looper polling.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.velnelor.winworksmobile.carfax.ServiceHistoryManager;
import com.velnelor.winworksmobile.history.HistoryFragment;
import com.velnelor.winworksmobile.history.HistoryListAdapter;
import com.velnelor.winworksmobile.history.HistoryTaskDetailFragment;
import com.velnelor.winworksmobile.history.HistoryWOEstFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The history tab with its Carfax panes, a WO/EST from history, using it as the current WO; against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppHost.OnStandIn {

    /** Logged in, WO 000010041 opened from the WO list (its vehicle 0001001 loaded), then the history tab. */
    private MobileMainActivity historyOfAnOpenedWo() throws Exception {
        // The work-order test's helper logs in and opens this WO from the list, which also loads
        // its vehicle.
        MobileMainActivity main = WorkOrderTest.openFromList(server, "000010041");
        ShellTest.tapNav(main, R.id.nav_history);
        // The wait needs the progress dialog gone and at least one row, so the reply has been
        // applied and not just sent.
        ConnectTest.waitFor(() -> loaded(main) && adapter(main).getCount() > 0);
        return main;
    }

    /** The download's reply has reached the screen (the rows are filled on the worker thread before that). */
    static boolean loaded(MobileMainActivity main) {
        // Reads the fragment's private progress dialog, and loaded means it is not showing.
        return !((android.app.Dialog) field(history(main), "_progressDialog")).isShowing();
    }

    static HistoryFragment history(MobileMainActivity main) {
        // Casts the fragment currently shown on the main screen, so a ClassCastException follows
        // if another tab is up.
        return (HistoryFragment) ShellTest.shown(main);
    }

    static ListView list(MobileMainActivity main) {
        return history(main).getView().findViewById(R.id.reportListView);
    }

    static HistoryListAdapter adapter(MobileMainActivity main) {
        // The adapter holds the rows of every segment, and subCount gives each type's count
        // whichever segment the list is showing.
        return (HistoryListAdapter) field(history(main), "_historyAdapter");
    }

    static Object field(Object o, String name) {
        try {
            Class<?> c = o.getClass();
            // Climbs from the runtime class to the first class that declares the name, so
            // inherited private fields are reachable. If no class declares it, the lookup on
            // Object throws, and that becomes an AssertionError.
            while (c.getSuperclass() != null && java.util.Arrays.stream(c.getDeclaredFields()).noneMatch(f -> f.getName().equals(name)))
                c = c.getSuperclass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A row's text (the list's headers come first). */
    static String rowText(MobileMainActivity main, int row, int id) {
        ListView list = list(main);
        // Skips the header views, so row 0 with one header reads list position 1.
        return WorkOrderTest.rowText(list, row + list.getHeaderViewsCount(), id);
    }

    static void segment(MobileMainActivity main, int id) {
        // Idles the looper after the click so posted work finishes before the test reads rows.
        history(main).getView().findViewById(id).performClick();
        ShellTest.idle();
    }

    /** Picks the options-menu item of the fragment by its title (its items have no ids). */
    static void menu(Fragment fragment, int title) {
        // Builds a fresh menu, lets the fragment inflate into it, then calls the fragment's own
        // item handler with the item found by title.
        Menu menu = new MenuBuilder(fragment.getActivity());
        fragment.onCreateOptionsMenu(menu, fragment.getActivity().getMenuInflater());
        fragment.onOptionsItemSelected(titled(menu, fragment.getString(title)));
        ShellTest.idle();
    }

    /** The menu's item of that title. */
    static MenuItem titled(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title))
                return menu.getItem(i);
        // No match fails the test with the missing title in the message.
        throw new AssertionError("no menu item " + title);
    }

    /** Opens the history row of the WO/EST and picks the menu item; confirms replacing the current WO; the first alert after. */
    private AlertDialog use(MobileMainActivity main, int segment, String name, int title) throws Exception {
        segment(main, segment);
        ListView list = list(main);
        int row = 0;
        // The scan has no bound, so a name that is not in the segment ends in an exception once it
        // reads past the rows.
        while (!rowText(main, row, R.id.woEstListName).equals(name))
            row++;
        // The click position carries no header offset, which holds for the WO and estimate
        // segments used here because they have no headers.
        list.performItemClick(null, row, 0);
        ShellTest.idle();
        HistoryWOEstFragment woEst = (HistoryWOEstFragment) ShellTest.shown(main);
        menu(woEst, title);
        // The replace prompt appears because a WO is already open.
        AlertDialog confirm = WorkOrderTest.alert();
        assertEquals(main.getString(R.string.existing_wo_replace_prompt), ShellTest.message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for either an alert other than the confirmation or the main screen on tab 4, where
        // a used WO opens. The result is null when no alert followed.
        ConnectTest.waitFor(() -> WorkOrderTest.alert() != null && WorkOrderTest.alert() != confirm || ShellTest.tab(main) == 4);
        return WorkOrderTest.alert();
    }

    @Test
    public void historyTabListsTheVehiclesWosEstimatesAndRecommendationsAndRefreshes() throws Exception {
        MobileMainActivity main = historyOfAnOpenedWo();
        HistoryListAdapter adapter = adapter(main);
        assertEquals(2, adapter.subCount("WO"));
        assertEquals(1, adapter.subCount("EST"));
        assertEquals(2, adapter.subCount("REC"));
        assertTrue(history(main).getView().findViewById(R.id.workOrderButton).isSelected());
        assertEquals("WO #000010041", rowText(main, 0, R.id.woEstListName));
        assertEquals("Check engine light diagnosis", rowText(main, 0, R.id.woEstListDetails));
        assertEquals("03/14/2025", rowText(main, 0, R.id.woEstDate));
        assertEquals("WO #000010038", rowText(main, 1, R.id.woEstListName));

        segment(main, R.id.recommendationButton);
        // The list count equals the two recommendations, so this segment adds no header or footer.
        assertEquals(2, list(main).getAdapter().getCount());
        assertEquals("Front brake pads at 3 mm; replace within 3,000 miles.", rowText(main, 0, R.id.recRecommendation));
        assertEquals("04/01/2025", rowText(main, 0, R.id.recSuggestedReminder));
        assertEquals("General", rowText(main, 1, R.id.recDate));
        assertEquals("10/05/2023", rowText(main, 1, R.id.recLastReported));
        // A recommendation with no suggested reminder shows NA.
        assertEquals("NA", rowText(main, 1, R.id.recSuggestedReminder));
        // no Carfax URL in the shop's settings: its three segments are greyed
        for (int id : new int[] {R.id.carfaxServiceButton, R.id.carfaxLastReportedButton, R.id.carfaxRecallButton})
            assertFalse(history(main).getView().findViewById(id).isEnabled());

        // Server data is edited while holding the server's monitor, since its request threads read
        // the same data.
        synchronized (server) {
            // Copying a recommendation makes three, and the refresh icon must pick that up.
            server.list("Recommendations").add(server.list("Recommendations").get(0).deepCopy());
        }
        history(main).getView().findViewById(R.id.refreshImage).performClick();
        ConnectTest.waitFor(() -> loaded(main) && adapter(main).subCount("REC") == 3);
        synchronized (server) {
            server.list("Recommendations").remove(0);
        }
        // The activity's menu item is a second refresh path, and removing a row brings the count
        // back to two.
        shadowOf(main).clickMenuItem(R.id.refresh_history);
        ConnectTest.waitFor(() -> loaded(main) && adapter(main).subCount("REC") == 2);
        // the download picks the first segment with rows
        assertTrue(history(main).getView().findViewById(R.id.workOrderButton).isSelected());
    }

    @Test
    public void aNewVehicleAsksTheServerNothingAndShowsNoHistory() throws Exception {
        MobileMainActivity main = WorkOrderTest.connected(server);
        ContextHolder.getVelnelorContext().vehicle = ShellTest.newVehicle();
        ShellTest.tapNav(main, R.id.nav_history);
        // The history downloader and its pending future, both read by reflection.
        Object downloader = field(history(main), "_historyDownloader");
        assertNull(field(downloader, "currentFuture")); // no request sent
        // Nothing was sent, yet the screen counts as loaded, with every segment empty.
        assertTrue(loaded(main));
        for (String type : new String[] {"WO", "EST", "REC"})
            assertEquals(0, adapter(main).subCount(type));
        assertEquals(0, list(main).getAdapter().getCount());
        assertTrue(history(main).getView().findViewById(R.id.workOrderButton).isSelected());
    }

    @Test
    public void carfaxIsAskedFirstAndItsRefusalShowsNotEnabled() throws Exception {
        // Turns the lookup on in the shop settings and in the app's service-history setting.
        carfaxOn();
        MobileMainActivity main = historyOfAnOpenedWo();
        // The first lookup request is the enabled check, and its refusal comes back as a toast
        // whose text is the title and message joined by a bar.
        ConnectTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.carfax_not_enabled_title) + "|" + main.getString(R.string.carfax_not_enabled_message),
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, adapter(main).subCount("WO"));
        for (String type : new String[] {"CSH", "CLR", "CR"})
            assertEquals(0, adapter(main).subCount(type));
        // After the refusal no lookup client is created.
        assertNull(field(carfaxManager(main), "_carfaxLookupClient"));
    }

    static ServiceHistoryManager carfaxManager(MobileMainActivity main) {
        // Reaches through the downloader to its service-history manager.
        return (ServiceHistoryManager) field(field(history(main), "_historyDownloader"), "_carfaxSHManager");
    }

    /** Starts the service-history request the refused check guards, for the tab's current download (its VIN). */
    static void requestServiceHistory(MobileMainActivity main) throws Exception {
        // Waiting for the refusal toast first makes the direct request start after the check has
        // finished, not alongside it.
        ConnectTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        carfaxManager(main).initCarfaxRequest();
    }

    @Test
    public void behindTheCheckTheCarfaxPanesShowTheServiceHistoryWithHeaderAndRecallFooter() throws Exception {
        carfaxOn();
        MobileMainActivity main = historyOfAnOpenedWo();
        requestServiceHistory(main);
        // A done future means the reply has arrived on the worker thread, and idling then delivers
        // it to the screen.
        ConnectTest.waitFor(() -> ((java.util.concurrent.Future<?>) field(field(carfaxManager(main), "_carfaxLookupClient"), "currentFuture")).isDone());
        ShellTest.idle(); // its reply reaches the screen
        assertEquals(4, adapter(main).subCount("CSH"));
        assertEquals(3, adapter(main).subCount("CLR"));
        assertEquals(2, adapter(main).subCount("CR"));

        segment(main, R.id.carfaxServiceButton);
        ListView list = list(main);
        // The service segment adds one header with a tap-for-details line, and adapter position 0
        // is that header.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(main.getString(R.string.st_ctx_service_recall_tap_for_more_details),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.headerTextView)).getText().toString());
        assertEquals("03/14/2025", rowText(main, 0, R.id.serviceHistoryDate));
        assertEquals("48,211", rowText(main, 0, R.id.lastReportedRowMilage));
        assertEquals("Tires rotated\nTire pressures set", rowText(main, 1, R.id.serviceHistoryDetail));
        // Only the recall segment gets a footer.
        assertEquals(0, list.getFooterViewsCount());

        segment(main, R.id.carfaxLastReportedButton);
        assertEquals("Cabin air filter", rowText(main, 0, R.id.lastReportedRowTitle));
        assertEquals("Oil and filter", rowText(main, 1, R.id.lastReportedRowTitle));
        assertEquals("03/14/2025", rowText(main, 1, R.id.lastReportedRowDate));
        assertEquals("31,240", rowText(main, 0, R.id.lastReportedRowMilage));
        // The days-since text depends on the current date, so only its presence is checked.
        assertFalse(rowText(main, 0, R.id.lastReportedRowDays).isEmpty());

        segment(main, R.id.carfaxRecallButton);
        assertEquals("08/01/2021", rowText(main, 0, R.id.serviceHistoryDate));
        // A recall with no date shows fallback text.
        assertEquals("No date given", rowText(main, 1, R.id.serviceHistoryDate));
        assertEquals(1, list.getFooterViewsCount());
        // The last adapter position is the footer, which follows the rows.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.footerTextView);
        assertEquals("Recalls as reported for this VIN; the maker's dealer confirms open recalls.", footer.getText().toString());

        segment(main, R.id.workOrderButton);
        // Switching back to WOs removes the header and footer again, and no alert shows because
        // that segment has rows.
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals(0, list.getFooterViewsCount());
        assertNull(WorkOrderTest.alert());
    }

    @Test
    public void aCarfaxErrorReplyIsToastedAndShownOnEachCarfaxPane() throws Exception {
        carfaxOn();
        MobileMainActivity main = WorkOrderTest.connected(server);
        // A new vehicle has no server history, so the forced lookup uses its VIN, which the error
        // reply then names.
        ContextHolder.getVelnelorContext().vehicle = ShellTest.newVehicle();
        ShellTest.tapNav(main, R.id.nav_history);
        requestServiceHistory(main);
        String error = "No service history was found for VIN 1HGCV1F3XJA000001.";
        // The error reply is shown as a toast with its text unchanged.
        ConnectTest.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        ShellTest.idle();
        assertEquals(0, adapter(main).subCount("CSH"));
        // Each lookup pane, picked while it has no rows, shows the same error in an attention
        // alert. Dismissing that alert lets the next pane show its own.
        for (int id : new int[] {R.id.carfaxServiceButton, R.id.carfaxRecallButton}) {
            segment(main, id);
            AlertDialog attention = WorkOrderTest.alert();
            assertEquals(main.getString(R.string.st_attention), ConnectTest.title(attention));
            assertEquals(error, ShellTest.message(attention));
            attention.dismiss();
        }
    }

    @Test
    public void aWoFromHistoryShowsItsJobsAndTotalAndATaskItsDetail() throws Exception {
        MobileMainActivity main = historyOfAnOpenedWo();
        ListView list = list(main);
        // Position 0 is WO 000010041, as the first test shows, since this segment has no header.
        list.performItemClick(null, 0, 0);
        ShellTest.idle();
        assertTrue(ShellTest.shown(main) instanceof HistoryWOEstFragment);
        View screen = ShellTest.shown(main).getView();
        assertEquals("WO #000010041", ((TextView) screen.findViewById(R.id.woName)).getText().toString());
        assertEquals("03/14/2025", ((TextView) screen.findViewById(R.id.woDate)).getText().toString());
        assertEquals("18 Honda Accord", ((TextView) screen.findViewById(R.id.woVehicle)).getText().toString());
        // The total shown is the WO's total as stored in history.
        assertEquals("226.94", ((TextDisplayRow) screen.findViewById(R.id.woDisplayTotal)).displayText.getText().toString());
        ListView jobs = screen.findViewById(R.id.woEstimatesListView);
        assertEquals(2, jobs.getAdapter().getCount());
        // In the jobs list position 1 is the oil change, whose detail lists two parts.
        assertEquals("Oil and filter change",
                ((TextView) jobs.getAdapter().getView(1, null, jobs).findViewById(R.id.txtJobName)).getText().toString());

        jobs.performItemClick(null, 1, 0);
        ShellTest.idle();
        assertTrue(ShellTest.shown(main) instanceof HistoryTaskDetailFragment);
        View task = ShellTest.shown(main).getView();
        assertEquals("Oil and filter change", ((TextView) task.findViewById(R.id.taskName)).getText().toString());
        ListView parts = task.findViewById(R.id.partNames);
        assertEquals(2, parts.getAdapter().getCount());

        // Two backs: the task detail returns to the WO, and the WO returns to the list.
        ShellTest.back(main);
        ShellTest.back(main);
        assertTrue(ShellTest.shown(main) instanceof HistoryFragment);
    }

    @Test
    public void aWoSavedAfterAJobIsDeletedShowsItsNewTotalInHistory() throws Exception {
        MobileMainActivity main = WorkOrderTest.openFromList(server, "000010041");
        VelnelorContext context = ContextHolder.getVelnelorContext();
        View screen = ShellTest.shown(main).getView();
        ListView jobs = screen.findViewById(R.id.woJobsListView);
        // Deletes the first job and confirms, which changes the WO's subtotal before upload.
        jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.job_delete).performClick();
        ShellTest.idle();
        WorkOrderTest.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        // The subtotal after the delete, kept to compare against history once the WO is saved.
        String subtotal = context.workOrder.getSubtotal();
        screen.findViewById(R.id.woUploadBtn).performClick();
        // The upload saves the WO, and the context's WO is cleared when the server accepts it.
        ConnectTest.waitFor(() -> context.workOrder == null);

        ShellTest.tapNav(main, R.id.nav_history);
        ConnectTest.waitFor(() -> loaded(main) && adapter(main).getCount() > 0);
        assertEquals("WO #000010041", rowText(main, 0, R.id.woEstListName));
        list(main).performItemClick(null, 0, 0);
        ShellTest.idle();
        View wo = ShellTest.shown(main).getView();
        // History has to show the new total, which shows the server stored the changed WO.
        assertEquals(subtotal, ((TextDisplayRow) wo.findViewById(R.id.woDisplayTotal)).displayText.getText().toString());
    }

    @Test
    public void usingAHistoryWoOpensItAsTheCurrentWoAndATemplateAsANewOne() throws Exception {
        MobileMainActivity main = historyOfAnOpenedWo();
        VelnelorContext context = ContextHolder.getVelnelorContext();
        // Using the estimate replaces the current WO without any alert once the replacement is
        // confirmed.
        assertNull(use(main, R.id.estimateButton, main.getString(R.string.wo_est_est), R.string.use));
        assertEquals(4, ShellTest.tab(main));
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);
        // The estimate opens under its own number with the server's lock on this device, and the
        // old WO's lock is released soon after.
        assertEquals("000010043", context.workOrder.getWONumber());
        assertEquals(context.getDuid(), server.lockOf("000010043").get("Duid").getAsString());
        ConnectTest.waitFor(() -> server.lockOf("000010041") == null);

        ShellTest.tapNav(main, R.id.nav_history);
        // The history tab was left on the WO detail, so back returns to the list.
        main.onBackPressed(); // the tab still shows the WO used from it
        ConnectTest.waitFor(() -> ShellTest.shown(main) instanceof HistoryFragment && loaded(main) && adapter(main).getCount() > 0);
        // Picking the item titled by R.string.ut on WO 000010038 opens a new WO: number -1, status
        // 1, carrying its jobs.
        assertNull(use(main, R.id.workOrderButton, "WO #000010038", R.string.ut));
        assertEquals("-1", context.workOrder.getWONumber());
        assertEquals(1, context.workOrder.status);
        assertEquals("Rotate tires", context.workOrder.jobs.get(0).name);
    }

    @Test
    public void aLockedOrChangedWoFromHistoryOnlyAlertsAndADesktopLockCanBeOverridden() throws Exception {
        MobileMainActivity main = historyOfAnOpenedWo();
        VelnelorContext context = ContextHolder.getVelnelorContext();
        String est = main.getString(R.string.wo_est_est);
        // A lock held by another device makes use end in a could-not-open alert naming the holder,
        // while the current WO stays.
        server.lock("000010043", "Maria Lopez", "B0B0B");
        AlertDialog locked = use(main, R.id.estimateButton, est, R.string.use);
        assertEquals(main.getString(R.string.could_not_open), ConnectTest.title(locked));
        assertEquals("Work order 000010043 is open on Maria Lopez.", ShellTest.message(locked));
        assertEquals("000010041", context.workOrder.getWONumber());
        locked.dismiss();

        // LockedStatus 2, with holder and machine joined by a bar, makes the lock one that can be
        // overridden, and the prompt splits it into a name and a machine.
        synchronized (server) {
            server.lockOf("000010043").addProperty("LockedStatus", 2);
            server.lockOf("000010043").addProperty("LockedBy", "Sam|FRONT-DESK");
        }
        // Back from the estimate detail, so use can pick its row again.
        ShellTest.back(main);
        AlertDialog override = use(main, R.id.estimateButton, est, R.string.use);
        assertEquals("Work order 000010043 is open by Sam on FRONT-DESK. Override the lock?", ShellTest.message(override));
        override.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Overriding opens the estimate and moves its lock to this device.
        ConnectTest.waitFor(() -> ShellTest.tab(main) == 4);
        assertEquals("000010043", context.workOrder.getWONumber());
        assertEquals(context.getDuid(), server.lockOf("000010043").get("Duid").getAsString());

        // Status set to 1 before history reloads, so the history copy holds 1.
        synchronized (server) {
            server.find("WorkOrders", "WONumber", "000010038").addProperty("Status", 1);
        }
        ShellTest.tapNav(main, R.id.nav_history);
        main.onBackPressed(); // the tab still shows the WO used from it
        ConnectTest.waitFor(() -> ShellTest.shown(main) instanceof HistoryFragment && loaded(main) && adapter(main).getCount() > 0);
        // Setting the server's status back to 5 after the reload makes the two disagree.
        synchronized (server) {
            server.find("WorkOrders", "WONumber", "000010038").addProperty("Status", 5);
        }
        // the history copy now says 1, the server 5 again
        AlertDialog changed = use(main, R.id.workOrderButton, "WO #000010038", R.string.use);
        // A status that differs from the history copy only prompts, and the current WO stays the
        // estimate.
        assertEquals(main.getString(R.string.wo_est_changed_prompt), ShellTest.message(changed));
        assertEquals("000010043", context.workOrder.getWONumber());
    }
}

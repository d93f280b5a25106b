/*
 * Exercises the job screens of an open work order, covering tasks, sublets, standard-job and
 * earlier-job lookups, inventory and non-inventory parts, kits, departments and vendors, against
 * the server object the superclass provides. Each test starts with openWorkOrder and then moves
 * between screens with the ShellTest helpers. view, row and text look ids up in whichever page is
 * currently shown, so they follow the navigation. settle and loaded mark the points where a server
 * reply must arrive before the next step. Results are checked on screen, in the shared context's
 * work-order jobs, or in records read back from the server.
 */
package com.velnelor.winworksmobile;

import static com.velnelor.winworksmobile.ConnectTest.waitFor;
import static com.velnelor.winworksmobile.ShellTest.back;
import static com.velnelor.winworksmobile.ShellTest.idle;
import static com.velnelor.winworksmobile.ShellTest.latestDialog;
import static com.velnelor.winworksmobile.ShellTest.message;
import static com.velnelor.winworksmobile.ShellTest.shown;
import static com.velnelor.winworksmobile.ShellTest.tap;
import static com.velnelor.winworksmobile.ShellTest.tapNav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksmobile.department.DepartmentListFragment;
import com.velnelor.winworksmobile.job.LookupPartsFragment;
import com.velnelor.winworksmobile.job.PartDetailFragment;
import com.velnelor.winworksmobile.job.WOSubletDetailFragment;
import com.velnelor.winworksmobile.job.WOTaskDetailFragment;
import com.velnelor.winworksmobile.main.HomeFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vendor.VendorDetailFragment;
import com.velnelor.winworksmobile.vendor.VendorListFragment;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Part;
import com.velnelor.winworksshared.job.Sublet;
import com.velnelor.winworksshared.job.Task;
import com.velnelor.winworksshared.main.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

/** Tasks, sublets, standard and earlier jobs, parts, kits, departments and vendors, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskPartVendorTest extends AppHost.OnStandIn {
    /**
     * The activity under test. It is reassigned when a saved state is relaunched, so the helpers
     * read this field rather than keeping their own copy.
     */
    private MobileMainActivity main;

    /** Logs in and opens work order 000010041 (John Carter's car, retail price type) from the WO list. */
    private void openWorkOrder() throws Exception {
        main = WorkOrderTest.connected(server, true);
        WorkOrderTest.tapRow(WorkOrderTest.woList(main), "000010041");
        ShellTest.await(main, WorkOrderFragment.class);
        // Confirms that the row tap loaded this number into the shared context, which the later
        // lastJob checks depend on.
        assertEquals("000010041", ContextHolder.getVelnelorContext().workOrder.getWONumber());
    }

    private View view(int id) {
        return shown(main).getView().findViewById(id);
    }

    private EditText row(int id) {
        // Fields wrapped in TextInputRow expose their EditText; calling this on a plain view
        // throws ClassCastException.
        return ((TextInputRow) view(id)).editText;
    }

    private String text(int id) {
        View v = view(id);
        // Reads both wrapped rows and plain TextViews, including buttons, so one helper serves
        // every field the tests check.
        return (v instanceof TextInputRow ? ((TextInputRow) v).editText : (TextView) v).getText().toString();
    }

    /** Types into a field the way a user does: it takes the focus (the one left loses it), then the text. */
    private static void type(EditText field, String text) {
        // Order matters here: the part-number lookup fires when its field loses focus, and that
        // happens only when another field requests focus.
        field.requestFocus();
        field.setText(text);
    }

    /** Waits for the server's reply: the progress dialog gone. */
    private static void settle() throws InterruptedException {
        // Only the newest dialog is checked. The wait ends as soon as it is not a showing progress
        // dialog, which includes the case where no progress dialog has appeared yet.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof HttpsAsyncProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Waits for the server reply of a list screen: its progress dialog gone, the list filled. */
    private ListView loaded(int listId) throws InterruptedException {
        settle();
        ListView list = (ListView) view(listId);
        // The adapter is set only once data arrives, so a null adapter means the reply has not
        // been applied yet.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private void search(String text) throws InterruptedException {
        EditText field = (EditText) view(R.id.editTextSearchText);
        field.setText(text);
        // The text is set without focus, and the search action is fired directly, the same as
        // pressing the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** A row view of the list's adapter (its buttons act on the adapter's item). */
    private static View item(ListView list, int position) {
        // Passing no convert view builds a new view on every call, so a test keeps the returned
        // view if it wants to read its quantity after clicks.
        return list.getAdapter().getView(position, null, list);
    }

    private static int find(ListAdapter adapter, String text) {
        // Returns the first row whose joined texts contain the string, so a short string can match
        // inside a longer name; no match fails the test.
        for (int i = 0; i < adapter.getCount(); i++)
            if (texts(adapter, i).contains(text))
                return i;
        throw new AssertionError("no row with " + text);
    }

    /** The texts of a row, each followed by "|". */
    private static String texts(ListAdapter adapter, int position) {
        return WorkOrderTest.texts(adapter.getView(position, null, null), "|");
    }

    private void answer(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    private Job lastJob() {
        // Jobs are appended, so the newest is last; an empty list throws
        // IndexOutOfBoundsException.
        List<Job> jobs = ContextHolder.getVelnelorContext().workOrder.jobs;
        return jobs.get(jobs.size() - 1);
    }

    private static String qty(View partRow) {
        return ((TextView) partRow.findViewById(R.id.singlePartQtyTV)).getText().toString();
    }

    @Test
    public void taskTakesTheRateOfThePriceTypeNeedsANameAndCommitsItsPartsToTheWorkOrder() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);
        // A new task starts with the labor rate of the work order's price type.
        assertEquals("119.00", text(R.id.task_labor_rate));

        // Done with no description shows an error, and the task screen stays open after the dialog
        // is dismissed.
        tap(main, R.id.btnDetTaskDone);
        assertEquals(main.getString(R.string.task_descrip_error), message(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);

        type(row(R.id.task_description), "Replace valve cover gasket");
        type(row(R.id.task_labor_hrs), "1.5");
        tap(main, R.id.btnAddNonInventoryPart);
        type((EditText) view(R.id.partNumberTxt), "VC-100");
        type((EditText) view(R.id.descriptionTxt), "Valve cover gasket");
        // Waits for any lookup that the part-number field started when focus moved on to the
        // description.
        settle();
        type(row(R.id.price_in), "24.00");
        // Back on the part screen keeps the part and returns to the task.
        back(main);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);

        ListView parts = (ListView) view(R.id.WriteUpLaborList);
        View part = item(parts, 0);
        // The quantity starts at 1, and it is shown with one decimal place. The + button makes it
        // 2.0, and the long-press dialog sets it to 3.0. The − button then brings it down to 2.0.
        part.findViewById(R.id.singlePartQtyIncrementBtn).performClick();
        assertEquals("2.0", qty(part));
        part.findViewById(R.id.singlePartQtyTV).performLongClick();
        idle();
        WorkOrderTest.editText(latestDialog()).setText("3");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3.0", qty(part));
        part.findViewById(R.id.singlePartQtyDecrementBtn).performClick();
        assertEquals("2.0", qty(part));

        tap(main, R.id.btnDetTaskDone);
        assertTrue(shown(main) instanceof WorkOrderFragment);
        Task task = (Task) lastJob();
        assertEquals("Replace valve cover gasket", task.name);
        assertEquals("3", task.jobId);
        // BigDecimal compareTo ignores scale, so 119 equals the shown 119.00; the part is
        // committed with its final quantity of 2.
        assertEquals(0, new BigDecimal("119").compareTo(task.laborRate));
        assertEquals(0, new BigDecimal("1.5").compareTo(task.laborHours));
        assertEquals("VC-100", task.parts.get(0).partNumber);
        assertEquals(0, new BigDecimal(2).compareTo(task.parts.get(0).qty));
    }

    @Test
    public void aTaskBeingTypedOutlivesATurnOfTheDeviceAndARestoredProcessStartsAtHomeWithTheWorkOrder() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        type(row(R.id.task_description), "Rotate tires");
        // Switching to landscape runs a configuration change. assertSame shows the same activity
        // instance survives it, and the typed description is still there.
        RuntimeEnvironment.setQualifiers("+land");
        AppHost.controller.configurationChange();
        idle();
        assertSame(main, AppHost.controller.get());
        assertEquals("Rotate tires", text(R.id.task_description));
        tap(main, R.id.btnDetTaskDone);
        assertEquals("Rotate tires", ((Task) lastJob()).name);

        tap(main, R.id.woAddTaskBtn);
        Bundle saved = new Bundle();
        // Pausing, saving state and destroying, then relaunching with the bundle, starts the app
        // at home. The work order is still reachable, and its last job is the committed task, not
        // the one that was only opened.
        AppHost.controller.pause().saveInstanceState(saved).stop().destroy();
        main = AppHost.launch(saved);
        assertTrue(shown(main) instanceof HomeFragment);
        tapNav(main, R.id.nav_current_work_order);
        assertTrue(shown(main) instanceof WorkOrderFragment);
        assertEquals("Rotate tires", ((Task) lastJob()).name);
    }

    @Test
    public void subletStartsWithTheShopVendorNeedsANameAndPicksAVendorWhoseDetailsAreEdited() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddSubletBtn);
        assertTrue(shown(main) instanceof WOSubletDetailFragment);
        // A new sublet is prefilled with a vendor. Its long press is not handled until a vendor
        // has been picked from the list.
        assertEquals("Maple Street Auto Care", text(R.id.vendor_button));
        assertEquals(main.getString(R.string.choose_a_vendor), text(R.id.vendor_instructions));
        assertFalse(view(R.id.vendor_button).performLongClick());

        // Back with no name shows an error and keeps the sublet screen open.
        back(main);
        assertEquals(main.getString(R.string.must_enter_description), message(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof WOSubletDetailFragment);

        type(row(R.id.wo_subl_name), "Windshield chip repair");
        type(row(R.id.wo_subl_cost), "35");
        type(row(R.id.wo_subl_price), "60");
        tap(main, R.id.vendor_button);
        assertTrue(shown(main) instanceof VendorListFragment);
        ListView vendors = loaded(R.id.searchResults);
        int glass = find(vendors.getAdapter(), "Clear View Auto Glass");
        // The item click passes no view, and the row index serves as both position and id.
        vendors.performItemClick(null, glass, glass);
        idle();
        assertEquals("Clear View Auto Glass", text(R.id.vendor_button));
        assertEquals(main.getString(R.string.see_vendor_detail), text(R.id.vendor_instructions));

        // After a vendor is picked, the long press is handled and opens that vendor's detail once
        // the server replies.
        assertTrue(view(R.id.vendor_button).performLongClick());
        settle();
        assertTrue(shown(main) instanceof VendorDetailFragment);
        assertEquals("Kevin Shaw", text(R.id.venViewContact));
        type(row(R.id.venViewContact), "Dana Shaw");
        tap(main, R.id.venViewUpload);
        settle();
        // Upload writes the changed contact to the server's vendor record; the sublet's linked
        // vendor later shows the same contact.
        assertEquals("Dana Shaw", server.find("Vendors", "VendorId", "GLASS1").get("Contact").getAsString());
        tap(main, R.id.venViewCancel);

        back(main);
        assertTrue(shown(main) instanceof WorkOrderFragment);
        Sublet sublet = (Sublet) lastJob();
        assertEquals("Windshield chip repair", sublet.name);
        assertEquals(0, new BigDecimal(60).compareTo(sublet.price));
        assertEquals("GLASS1", sublet.getLinkedVendor().vendorId);
        assertEquals("Dana Shaw", sublet.getLinkedVendor().contact);
    }

    @Test
    public void aSubletWithNoDefaultVendorOpensAndItsDoneSavesItOnceAVendorIsPicked() throws Exception {
        openWorkOrder();
        // With the settings' default vendor cleared, the new sublet has no vendor, and the Done
        // menu item refuses with the no-vendor message.
        ContextHolder.getVelnelorContext().getServerSettings().defaultVendor = null;
        tap(main, R.id.woAddSubletBtn);
        assertTrue(shown(main) instanceof WOSubletDetailFragment);
        type(row(R.id.wo_subl_name), "Windshield chip repair");
        HistoryTest.menu(shown(main), R.string.done);
        assertEquals(main.getString(R.string.no_vendor), message(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);

        tap(main, R.id.vendor_button);
        ListView vendors = loaded(R.id.searchResults);
        int glass = find(vendors.getAdapter(), "Clear View Auto Glass");
        vendors.performItemClick(null, glass, glass);
        idle();
        // Once a vendor is picked, the same menu item saves and returns to the work order.
        HistoryTest.menu(shown(main), R.string.done);
        assertTrue(shown(main) instanceof WorkOrderFragment);
        Sublet sublet = (Sublet) lastJob();
        assertEquals("Windshield chip repair", sublet.name);
        assertEquals("GLASS1", sublet.getLinkedVendor().vendorId);
    }

    @Test
    public void standardTasksAndSubletsAreFoundByDescription() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnLookupStandardTask);
        // A description search finds one standard task, and picking it fills the description,
        // hours and both of its parts.
        search("brake");
        ListView found = loaded(R.id.listViewSearchResults);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        idle();
        assertTrue(shown(main) instanceof WOTaskDetailFragment);
        assertEquals("Front brake pads and rotors", text(R.id.task_description));
        assertEquals("1.8", text(R.id.task_labor_hrs));
        assertEquals(2, ((ListView) view(R.id.WriteUpLaborList)).getAdapter().getCount());
        back(main);

        tap(main, R.id.woAddSubletBtn);
        // The sublet's standard-job search fills both the name and the vendor.
        tap(main, R.id.std_jobs_button);
        search("transmission");
        found = loaded(R.id.listViewSearchResults);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        idle();
        assertEquals("Transmission rebuild", text(R.id.wo_subl_name));
        assertEquals("Precision Transmission", text(R.id.vendor_button));
    }

    @Test
    public void tasksOfTheVehiclesEarlierWorkOrdersAndEstimatesFillTheTask() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnLookupWOEstimateTask);
        ListView found = loaded(R.id.listViewSearchResults);
        // Four tasks come from the vehicle's earlier work orders and estimates; in the estimate
        // row, the estimate label is followed by a date.
        assertEquals(4, found.getAdapter().getCount());
        int estimate = find(found.getAdapter(), "Front brake pads and rotors");
        assertTrue(texts(found.getAdapter(), estimate).contains(main.getString(R.string.wo_est_est) + "|03/14/2025|"));
        found.performItemClick(null, estimate, estimate);
        idle();
        assertEquals("Front brake pads and rotors", text(R.id.task_description));
        assertEquals(2, ((ListView) view(R.id.WriteUpLaborList)).getAdapter().getCount());
    }

    @Test
    public void partNumberIsLookedUpWhenItLosesFocusAndConditionTaxableAndVendorArePicked() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddNonInventoryPart);
        assertTrue(shown(main) instanceof PartDetailFragment);
        assertEquals("Maple Street Auto Care", text(R.id.vendor_button));

        type((EditText) view(R.id.partNumberTxt), "NOPE-9");
        // Moving focus off the number starts the lookup; an unknown number leaves the description
        // empty.
        row(R.id.quality_in).requestFocus();
        settle();
        assertEquals("", text(R.id.descriptionTxt));
        type((EditText) view(R.id.partNumberTxt), "PF-2232");
        row(R.id.quality_in).requestFocus();
        settle();
        // A known number fills the description, price, vendor and department.
        assertEquals("Oil filter", text(R.id.descriptionTxt));
        assertEquals("8.49", text(R.id.price_in));
        assertEquals("Buckeye Parts Supply", text(R.id.vendor_button));
        assertEquals("Parts Counter", text(R.id.department_button));

        // One tap on condition shows Rebuilt, which the part stores as R; one tap on taxable shows
        // No.
        tap(main, R.id.condition_button);
        assertEquals("Rebuilt", text(R.id.condition_button));
        tap(main, R.id.taxable_button);
        assertEquals(main.getString(R.string.no), text(R.id.taxable_button));
        type(row(R.id.quality_in), "2");
        tap(main, R.id.vendor_button);
        ListView vendors = loaded(R.id.searchResults);
        int trans = find(vendors.getAdapter(), "Precision Transmission");
        vendors.performItemClick(null, trans, trans);
        idle();
        assertEquals("Precision Transmission", text(R.id.vendor_button));
        back(main);

        Part part = (Part) ((ListView) view(R.id.WriteUpLaborList)).getAdapter().getItem(0);
        assertEquals("PF-2232", part.partNumber);
        assertEquals(0, new BigDecimal(2).compareTo(part.qty));
        assertEquals("R", part.partCondition);
        assertFalse(part.taxable);
        assertEquals("TRANS2", part.getLinkedVendor().vendorId);
    }

    @Test
    public void thePartsDoneMenuItemKeepsTheEditedPart() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddNonInventoryPart);
        type((EditText) view(R.id.partNumberTxt), "VC-100");
        type((EditText) view(R.id.descriptionTxt), "Valve cover gasket");
        settle();
        type(row(R.id.price_in), "24.00");
        // The Done menu item saves the part just as back does.
        HistoryTest.menu(shown(main), R.string.done);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);
        Part part = (Part) ((ListView) view(R.id.WriteUpLaborList)).getAdapter().getItem(0);
        assertEquals("VC-100", part.partNumber);
        assertEquals(0, new BigDecimal("24.00").compareTo(part.price));
    }

    @Test
    public void partNeedsNumberDescriptionNonZeroQuantityAndWholeCentsAndOffersRounding() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddNonInventoryPart);
        // On back, the checks run in order: number, description, non-zero quantity, then a price
        // in whole cents. Each failure shows a dialog and leaves the part screen open.
        back(main);
        assertEquals(main.getString(R.string.part_need_number), ConnectTest.title(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        type((EditText) view(R.id.partNumberTxt), "GSK-1");
        type((EditText) view(R.id.descriptionTxt), "");
        settle();
        back(main);
        assertEquals(main.getString(R.string.part_need_description), ConnectTest.title(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);

        type((EditText) view(R.id.descriptionTxt), "Gasket");
        type(row(R.id.quality_in), "0.0");
        back(main);
        assertEquals(main.getString(R.string.part_error_quantity_zero), message(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        type(row(R.id.quality_in), "1");
        // 2.345 has a fraction of a cent and is refused; 2.50 is accepted.
        type(row(R.id.price_in), "2.345");
        back(main);
        assertEquals(main.getString(R.string.job_details_item_price_invalid), ConnectTest.title(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        type(row(R.id.price_in), "2.50");
        // With cost 3 and price 2.50, back asks for confirmation, and No keeps the part screen
        // open.
        type(row(R.id.cost_in), "3");
        back(main);
        assertEquals(main.getString(R.string.info_are_you_sure_you_want_to_save), ConnectTest.title(latestDialog()));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(main) instanceof PartDetailFragment);

        // A quantity of 1.25 is offered rounded to one decimal place as 1.3. Yes takes 1.3, the
        // save confirmation then comes up again, and its yes returns to the task.
        type(row(R.id.quality_in), "1.25");
        back(main);
        assertTrue(message(latestDialog()).contains("1.3"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.info_are_you_sure_you_want_to_save), ConnectTest.title(latestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);
        Part part = (Part) ((ListView) view(R.id.WriteUpLaborList)).getAdapter().getItem(0);
        assertEquals("1.3", part.qty.toPlainString());
        assertEquals(0, new BigDecimal(3).compareTo(part.cost));
    }

    /** Searches the inventory and taps + on the part's row. */
    private void add(String search, String partNumber, int times) throws InterruptedException {
        search(search);
        ListView found = loaded(R.id.listViewSearchResults);
        View row = item(found, find(found.getAdapter(), partNumber));
        // Each tap of + raises the quantity of the adapter item behind that row by one.
        for (int i = 0; i < times; i++)
            row.findViewById(R.id.singlePartQtyIncrementBtn).performClick();
    }

    private String taskParts() {
        ListAdapter parts = ((ListView) view(R.id.WriteUpLaborList)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.getCount(); i++)
            out.append(((Part) parts.getItem(i)).partNumber).append(' ').append(((Part) parts.getItem(i)).qty.toPlainString()).append(',');
        return out.toString();
    }

    @Test
    public void inventorySearchQuantitiesMergeIntoTheTask() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddInventoryPart);
        assertTrue(shown(main) instanceof LookupPartsFragment);
        add("filter", "PF-2232", 1);
        search("oil");
        ListView found = loaded(R.id.listViewSearchResults);
        View filter = item(found, find(found.getAdapter(), "PF-2232"));
        // A second search already shows the filter at 1, so chosen quantities carry across
        // searches on the same lookup screen.
        assertEquals("1.0", qty(filter));
        filter.findViewById(R.id.singlePartQtyIncrementBtn).performClick();
        View oil = item(found, find(found.getAdapter(), "OIL-5W30-QT"));
        oil.findViewById(R.id.singlePartQtyIncrementBtn).performClick();
        back(main);
        assertTrue(shown(main) instanceof WOTaskDetailFragment);
        // Back merges the chosen quantities into the task, in the order the parts were first
        // chosen.
        assertEquals("PF-2232 2,OIL-5W30-QT 1,", taskParts());

        tap(main, R.id.btnAddInventoryPart);
        search("filter");
        filter = item(loaded(R.id.listViewSearchResults), 0);
        assertEquals("2.0", qty(filter));
        // Reopening the lookup shows the task's 2. Two taps of − bring it to 0, and back then
        // removes the part from the task.
        filter.findViewById(R.id.singlePartQtyDecrementBtn).performClick();
        filter.findViewById(R.id.singlePartQtyDecrementBtn).performClick();
        back(main);
        assertEquals("OIL-5W30-QT 1,", taskParts());
    }

    @Test
    public void kitsExpandIntoTheirPartsTimesTheKitQuantityAndEqualPartsMerge() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddInventoryPart);
        add("oil change kit", "KIT-OIL5", 1);
        add("filter", "PF-2232", 1);
        add("brake kit", "KIT-BRKF", 2);
        back(main);
        // Kits are replaced by their parts after back, and the test waits until no part number
        // containing KIT remains.
        waitFor(() -> !taskParts().contains("KIT"));
        // The oil kit brings one filter and five quarts. The filter added on its own merges with
        // the kit's, giving 2. The brake kit at quantity 2 doubles its parts, giving 2 and 4.
        assertEquals("PF-2232 2,OIL-5W30-QT 5,BP-1210 2,BR-5512 4,", taskParts());
    }

    @Test
    public void departmentPickerListsTheActiveDepartments() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddNonInventoryPart);
        // A new part starts in a default department. The list shows three active departments, and
        // picking one returns to the part.
        assertEquals("Service", text(R.id.department_button));
        tap(main, R.id.department_button);
        assertTrue(shown(main) instanceof DepartmentListFragment);
        ListView departments = loaded(R.id.listResults);
        assertEquals(3, departments.getAdapter().getCount());
        int tires = find(departments.getAdapter(), "Tires");
        departments.performItemClick(null, tires, tires);
        idle();
        assertTrue(shown(main) instanceof PartDetailFragment);
        assertEquals("Tires", text(R.id.department_button));
    }

    /** From a new part's vendor button: the vendor list, then its "add a new vendor" row. */
    private void openNewVendor() throws Exception {
        openWorkOrder();
        tap(main, R.id.woAddTaskBtn);
        tap(main, R.id.btnAddNonInventoryPart);
        tap(main, R.id.vendor_button);
        ListView vendors = loaded(R.id.searchResults);
        assertEquals(5, vendors.getAdapter().getCount());
        // Row 0 of the five is the add-new row and row 1 is the first vendor. Clicking row 0's own
        // view, not an item click, opens a new vendor detail.
        assertEquals("Maple Street Auto Care|", texts(vendors.getAdapter(), 1));
        vendors.getAdapter().getView(0, null, vendors).performClick();
        idle();
        assertTrue(shown(main) instanceof VendorDetailFragment);
    }

    private void lookUpZip(String zip) throws InterruptedException {
        EditText field = (EditText) view(R.id.venViewZip);
        type(field, zip);
        // The search action on the zip field starts the lookup that fills city and state.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void newVendorTakesItsCityFromTheZipAndOneMatchingACustomerIsLinkedOnYes() throws Exception {
        openNewVendor();
        // A new vendor starts with a prefilled city, zip and warranty tax status.
        assertEquals("Columbus", text(R.id.venViewCity));
        assertEquals("43215", text(R.id.venViewZip));
        assertEquals("Not specified", text(R.id.warrantyTaxStatusBtn));
        type((EditText) view(R.id.venViewVendorName), "Linda Park");
        type((EditText) view(R.id.venViewPhoneTxt), "614-555-0177");
        type(row(R.id.venViewContact), "Linda");
        // A zip with several cities fills the first one and shows a picker. Moving the picker from
        // 0 to 1 sets the second city.
        lookUpZip("43085");
        assertEquals("Worthington", text(R.id.venViewCity));
        NumberPicker picker = (NumberPicker) view(R.id.venViewCityPicker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals("Worthington,Columbus", String.join(",", picker.getDisplayedValues()));
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        assertEquals("Columbus", text(R.id.venViewCity));

        // On upload, a customer with the same name is found and the vendor is asked about. Yes
        // saves the vendor linked to that customer id, with the picked city and the typed zip.
        tap(main, R.id.venViewUpload);
        settle();
        AlertDialog duplicate = latestDialog();
        assertEquals(main.getString(R.string.duplicate_customer), ConnectTest.title(duplicate));
        assertEquals("Linda Park is also customer 0000103. Is it the same business?", message(duplicate));
        answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        com.google.gson.JsonObject saved = server.find("Vendors", "VendorId", "000001");
        assertEquals("0000103", saved.get("CustId").getAsString());
        assertEquals("Columbus", saved.get("City").getAsString());
        assertEquals("43085", saved.get("Zip").getAsString());

        // Cancel returns to the part with the new vendor chosen.
        tap(main, R.id.venViewCancel);
        assertTrue(shown(main) instanceof PartDetailFragment);
        assertEquals("Linda Park", text(R.id.vendor_button));
    }

    @Test
    public void zipLookupLeavesTheFieldsForAnUnknownZipAndTheCityPickerTakesALongerList() throws Exception {
        openNewVendor();
        // An unknown zip leaves city and state as they were.
        lookUpZip("99999");
        assertEquals("Columbus", text(R.id.venViewCity));
        assertEquals("OH", text(R.id.venViewState));
        lookUpZip("43085");
        lookUpZip("43230");
        assertEquals("Gahanna", text(R.id.venViewCity));
        NumberPicker picker = (NumberPicker) view(R.id.venViewCityPicker);
        // After a two-city zip, a four-city zip refills the picker with a maximum value of 3, so
        // its range follows the new list.
        assertEquals(3, picker.getMaxValue());
        assertEquals("Gahanna,Columbus,Blacklick,Jefferson", String.join(",", picker.getDisplayedValues()));
    }
}

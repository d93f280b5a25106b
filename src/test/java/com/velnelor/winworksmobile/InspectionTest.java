/*
 * Robolectric tests drive the app's inspection screens against the inherited `server`. They cover
 * listing a work order's or a vehicle's inspections, adding one from a template, setting item
 * statuses, comments and photos, and saving, reloading and removing. Every test first goes through
 * start, directly or via openWoInspections or openInspection, because `main` is set there. Screens
 * the app starts for a result are only recorded by Robolectric, so open builds them from the
 * recorded intent and closePager hands the pager's result back to `main` by hand. Assertions read
 * the app's shared state through ContextHolder and the server's stored JSON lists, with
 * ShellTest.idle or ConnectTest.waitFor run first so queued and background work has finished.
 */
package com.velnelor.winworksmobile;

import static com.velnelor.winworksmobile.ShellTest.await;
import static com.velnelor.winworksmobile.ShellTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vehicle.VehicleDetailFragment;
import com.velnelor.winworksmobile.work_order.WorkOrderFragment;
import com.velnelor.winworksshared.inspections.CurrentInspectionsListFragment;
import com.velnelor.winworksshared.inspections.FullImageViewActivity;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.inspections.InspectionDrillDownActivity;
import com.velnelor.winworksshared.inspections.InspectionFileHandler;
import com.velnelor.winworksshared.inspections.InspectionFragment;
import com.velnelor.winworksshared.inspections.InspectionItemStatus;
import com.velnelor.winworksshared.inspections.InspectionListFragment;
import com.velnelor.winworksshared.files.FilesUploadIntentService;
import com.velnelor.winworksshared.main.ContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The inspection lists, editing, saving with photos, reload and removal; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest extends AppHost.OnStandIn {
    /**
     * Set by start; every other helper reads menus, fragments and recorded intents from it, so
     * none may run before start.
     */
    private MobileMainActivity main;
    /**
     * The pager request recorded by openPager; closePager replies to this intent, so each
     * closePager needs an earlier openPager.
     */
    private ShadowActivity.IntentForResult drillDown;
    /**
     * Controllers built by open; closeScreens ends the ones still here, and closePager takes out
     * the pager it has already destroyed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Pauses, stops and destroys each screen still open, so their end-of-life callbacks run before
     * the next test starts.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened)
            screen.pause().stop().destroy();
    }

    /** Builds and shows an activity the app asked for; it is closed after the test. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the caller looks them up.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Logs in, grants the camera and media permissions and makes a camera app known. */
    private void start() throws Exception {
        // WorkOrderTest.connected logs in against `server` and returns the main activity that the
        // rest of the test drives.
        main = WorkOrderTest.connected(server);
        // Granting these up front makes the app's permission checks pass, so taking or viewing
        // photos goes ahead without a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Robolectric's package manager knows no camera app, so one is registered for this capture
        // action. CATEGORY_DEFAULT is added because an implicit intent only resolves to filters
        // that carry that category.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** Opens the WO from the list and its inspections from the WO screen's menu. */
    private ListView openWoInspections(String woNumber) throws Exception {
        start();
        // Opens the work order by tapping its row, then waits for its screen before using that
        // screen's menu.
        WorkOrderTest.tapRow(WorkOrderTest.woList(main), woNumber);
        await(main, WorkOrderFragment.class);
        shadowOf(main).clickMenuItem(R.id.main_menu_inspections);
        // Row 0 of this list adds an inspection from a template and the later rows are the
        // existing inspections; the tests below rely on that order.
        return await(main, CurrentInspectionsListFragment.class).getView().findViewById(R.id.current_inspections_list_list);
    }

    /** Finds the vehicle by plate from the vehicle tab's find screen and taps its Inspections button. */
    private void vehicleInspections(String plate) throws InterruptedException {
        // The vehicle tab must already be selected, because openByPlate works from that tab's find
        // screen.
        VehicleTest.openByPlate(main, plate).getView().findViewById(R.id.btnInspections).performClick();
    }

    /** Opens the WO's first inspection; answers its item list. */
    private ListView openInspection(String woNumber) throws Exception {
        // Position 1 is the first existing inspection, since row 0 opens the template list
        // instead.
        openWoInspections(woNumber).performItemClick(null, 1, 0);
        ListView items = await(main, InspectionFragment.class).getView().findViewById(R.id.inspection_list_inspection_items);
        // Lets the item list lay out its rows before a test reads them through row.
        ShellTest.idle();
        return items;
    }

    /** The row of the list's item, scrolled to the top. */
    private static View row(ListView items, int position) {
        // Scrolls the item to the top, so it has a child view even when it starts off screen.
        items.setSelection(position);
        ShellTest.idle();
        // getChildAt counts only visible children, so the first visible position is subtracted.
        // For example, position 4 with position 2 first visible gives child 2.
        return items.getChildAt(position - items.getFirstVisiblePosition());
    }

    /**
     * Index 0 of the work order's inspections is the one on screen in these tests; a newly added
     * inspection takes index 0, as the template test shows.
     */
    private static Inspection inspection() {
        return ContextHolder.getVelnelorContext().workOrder.getInspectionAtIndex(0);
    }

    /** The options menu as the screen prepared it. */
    private Menu menu() {
        // Runs queued work first, so the menu returned reflects the screen's latest prepare pass,
        // such as the Reload item shown or hidden.
        ShellTest.idle();
        return shadowOf(main).getOptionsMenu();
    }

    private void choose(int itemId) {
        // Runs the item's action as if it had been picked from the menu; the idle after it lets
        // the resulting screen changes finish.
        menu().performIdentifierAction(itemId, 0);
        ShellTest.idle();
    }

    /** Plays the camera: a small JPEG to the file the intent names. */
    private static void takePhoto(Activity from) throws Exception {
        // The screen started the camera for a result; this takes that recorded request and asserts
        // that it really is an image capture.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed at quality 90 gives a small but valid JPEG.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The capture intent is passed as both the request and the reply, together with the JPEG
        // bytes, to the camera helper.
        VehicleFilesTest.camera(from, asked, asked, jpeg.toByteArray());
    }

    /** Runs the upload the app handed to FilesUploadIntentService. */
    private void runUploadService() {
        // The app only starts the upload service, and Robolectric records that start without
        // running it, so the test takes the start intent and checks its target.
        Intent upload = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(FilesUploadIntentService.class.getName(), upload.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so the upload is finished
        // before the next assertion.
        Robolectric.buildIntentService(FilesUploadIntentService.class, upload).handleIntent();
        ShellTest.idle();
    }

    /** Taps the row's part and opens the item pager the screen asked for. */
    private InspectionDrillDownActivity openPager(ListView items, int position) {
        // Tapping the row's upper half makes the screen start the item pager for a result.
        row(items, position).findViewById(R.id.inspection_item_list_row_upper_half).performClick();
        ShellTest.idle();
        // Keeps the request so closePager can answer that same intent.
        drillDown = shadowOf(main).getNextStartedActivityForResult();
        return open(InspectionDrillDownActivity.class, drillDown.intent);
    }

    /** The pager's page on screen. */
    private static View page(InspectionDrillDownActivity pager) {
        return ShellTest.shown(pager).getView();
    }

    /** The page's Done: the pager closes and answers the inspection screen. */
    private void closePager(InspectionDrillDownActivity pager) {
        // Done finishes the pager; the assertion after it checks that the finish really happened.
        page(pager).findViewById(R.id.inspection_item_done_button).performClick();
        ShellTest.idle();
        assertTrue(pager.isFinishing());
        // Delivers the pager's result code and data to `main` as its onActivityResult would get
        // them, which updates the inspection screen.
        shadowOf(main).receiveResult(drillDown.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        ShellTest.idle();
        // Destroys the finished pager now and drops its controller, so closeScreens does not
        // destroy it a second time.
        for (ActivityController<?> screen : opened)
            if (screen.get() == pager)
                screen.pause().stop().destroy();
        opened.removeIf(screen -> screen.get() == pager);
    }

    /** Waits for the next alert of the inspection screens (they use the platform's dialogs), a progress dialog aside. */
    private static android.app.AlertDialog awaitAlert() throws InterruptedException {
        // Alerts can follow server calls made in the background, so this polls until one is up.
        ConnectTest.waitFor(() -> frameworkAlert() != null);
        return frameworkAlert();
    }

    /** The latest dialog if it is a showing platform alert, not a progress dialog; else null. */
    private static android.app.AlertDialog frameworkAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // ProgressDialog is a subclass of android.app.AlertDialog, so it has to be excluded by
        // name; a dialog that is no longer showing counts as none.
        return d instanceof android.app.AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (android.app.AlertDialog) d : null;
    }

    @Test
    public void theWosInspectionsListAndATemplatePickedIsAddedAndOpened() throws Exception {
        // This work order lists one existing inspection after the add row, giving two rows.
        ListView list = openWoInspections("000010041");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Multi-point inspection", WorkOrderTest.rowText(list, 1, R.id.current_inspection_list_row_title));
        assertEquals("03/14/2025", WorkOrderTest.rowText(list, 1, R.id.current_inspection_list_row_date));

        // Row 0 opens the list of templates.
        list.performItemClick(null, 0, 0);
        ListView templates = await(main, InspectionListFragment.class).getView().findViewById(R.id.inspection_list_list);
        assertEquals("Pre-trip fleet inspection", WorkOrderTest.rowText(templates, 1, R.id.inspection_list_row_title));
        // Picking a template adds it to the work order and opens it for editing.
        templates.performItemClick(null, 1, 0);
        InspectionFragment screen = await(main, InspectionFragment.class);
        // The work order now holds 2 inspections, its existing one and the new one. The new one is
        // at index 0, with wasAdded and isFirstTimeLoad set.
        assertEquals(2, ContextHolder.getVelnelorContext().workOrder.getInspections().size());
        Inspection added = inspection();
        assertEquals("Pre-trip fleet inspection", added.name);
        assertTrue(added.wasAdded && added.isFirstTimeLoad);
        assertEquals("000010041", added.getWorkOrderNumber());
        assertEquals("Pre-trip fleet inspection",
                ((TextView) screen.getView().findViewById(R.id.inspection_text_name)).getText().toString());
        assertFalse(menu().getItem(3).isVisible()); // a new inspection has nothing on the server to reload
    }

    @Test
    public void theVehiclesButtonListsItsInspectionsElseTemplatesAndSavingWithoutAWoOffersTheWoTab() throws Exception {
        // This vehicle has one inspection, so its list shows the add row plus that one.
        start();
        ShellTest.tapNav(main, R.id.nav_vehicle);
        vehicleInspections("HKT4821");
        ListView list = await(main, CurrentInspectionsListFragment.class).getView().findViewById(R.id.current_inspections_list_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Multi-point inspection", WorkOrderTest.rowText(list, 1, R.id.current_inspection_list_row_title));

        // Goes back to the vehicle detail and reselects, so a second vehicle can be found by
        // plate.
        ShellTest.back(main);
        await(main, VehicleDetailFragment.class).getView().findViewById(R.id.btnReselectVehicle).performClick();
        ShellTest.idle();
        // This vehicle has no inspections, so the button goes straight to the two templates.
        vehicleInspections("FLT2012");
        ListView templates = await(main, InspectionListFragment.class).getView().findViewById(R.id.inspection_list_list);
        assertEquals(2, templates.getAdapter().getCount());
        templates.performItemClick(null, 0, 0);
        await(main, InspectionFragment.class);
        // Yes on the Unsaved Changes alert tries to save. With no work order attached, the app
        // shows another alert instead of sending anything.
        main.onBackPressed(); // "Unsaved Changes": Yes saves
        frameworkAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        android.app.AlertDialog unattached = frameworkAlert();
        assertEquals(main.getString(R.string.inspection_unattached_to_wo_upload_attempt), message(unattached));
        // The negative button leads to tab 4, and the server still holds its single original
        // inspection.
        unattached.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShellTest.idle();
        assertEquals(4, ShellTest.tab(main));
        assertEquals(1, server.list("Inspections").size());
    }

    @Test
    public void aVehicleUploadWhoseInspectionIsRefusedStillEndsAndReportsTheVehicle() throws Exception {
        start();
        ShellTest.tapNav(main, R.id.nav_vehicle);
        // Opens the vehicle's existing inspection and adds a photo to its second item, which loads
        // before the pager closes.
        vehicleInspections("HKT4821");
        ((ListView) await(main, CurrentInspectionsListFragment.class).getView().findViewById(R.id.current_inspections_list_list)).performItemClick(null, 1, 0);
        ListView items = await(main, InspectionFragment.class).getView().findViewById(R.id.inspection_list_inspection_items);
        ShellTest.idle();
        InspectionDrillDownActivity pager = openPager(items, 1);
        page(pager).findViewById(R.id.inspection_item_thumbnail_frame).performClick();
        takePhoto(pager);
        ConnectTest.waitFor(() -> ContextHolder.getVelnelorContext().vehicle.getCurrentInspection().items.get(1).getItemFile().isLoaded);
        closePager(pager);
        // The server's lists are locked while they change, since the server may be reading them on
        // another thread. Removing the work order makes the server refuse this inspection when it
        // is uploaded.
        synchronized (server) {
            server.list("WorkOrders").remove(server.find("WorkOrders", "WONumber", "000010041"));
        }
        choose(R.id.menu_inspection_upload);
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();

        // After the inspection's upload is refused, the vehicle's own upload must still finish; a
        // snackbar saying "uploaded" shows that it did. String.valueOf keeps a missing snackbar
        // from throwing while the wait goes on.
        main.popVehicleTabToVehicleDetail();
        await(main, VehicleDetailFragment.class).getView().findViewById(R.id.btnUpload).performClick();
        ConnectTest.waitFor(() -> String.valueOf(WorkOrderTest.snackbar(main)).contains("uploaded"));
    }

    @Test
    public void itemsTakePassCautionFailShowIconsAndOpenThePagerForCommentsAndTheFullPhoto() throws Exception {
        // This inspection has 5 items. Item 0's icon must load without error before its rows are
        // checked.
        ListView items = openInspection("000010041");
        Inspection insp = inspection();
        assertEquals(5, items.getAdapter().getCount());
        ConnectTest.waitFor(() -> insp.items.get(0).getIcon().isLoaded);
        assertFalse(insp.items.get(0).getIcon().hasError);
        View row = row(items, 1);
        // Item 1 arrives as Warn, which shows as the caution button selected.
        assertTrue(row.findViewById(R.id.inspection_item_list_row_btn_caution).isSelected());
        row.findViewById(R.id.inspection_item_list_row_btn_pass).performClick();
        ShellTest.idle();
        assertEquals(InspectionItemStatus.Pass, insp.items.get(1).getStatus());
        assertTrue(row.findViewById(R.id.inspection_item_list_row_btn_pass).isSelected());
        // A second tap on Pass clears the status back to NotSet rather than keeping Pass.
        row.findViewById(R.id.inspection_item_list_row_btn_pass).performClick();
        assertEquals(InspectionItemStatus.NotSet, insp.items.get(1).getStatus());
        row.findViewById(R.id.inspection_item_list_row_btn_fail).performClick();
        assertEquals(InspectionItemStatus.Fail, insp.items.get(1).getStatus());
        // Menu item 0 is Upload. Item 3 is visible here because this inspection already exists on
        // the server, unlike the new one in the first test.
        assertEquals(main.getString(R.string.menu_item_upload), menu().getItem(0).getTitle().toString());
        assertTrue(menu().getItem(3).isVisible());

        InspectionDrillDownActivity pager = openPager(items, 0);
        assertEquals("Multi-point inspection", pager.getActionBar().getTitle().toString());
        // The pager's position text is one-based: item 0 of 5 shows "1 of 5".
        assertEquals("1 of 5", ((TextView) page(pager).findViewById(R.id.inspection_item_position_text)).getText().toString());
        InspectionFileHandler photo = insp.items.get(0).getItemFile();
        ConnectTest.waitFor(() -> photo.isLoaded);
        assertFalse(photo.hasError);
        // The pager's warn button sets Warn, which the list row later shows as caution.
        page(pager).findViewById(R.id.inspection_item_btn_warn).performClick();
        assertEquals(InspectionItemStatus.Warn, insp.items.get(0).getStatus());
        ((EditText) page(pager).findViewById(R.id.inspection_item_comments_text)).setText("Front pads at 2 mm.");

        // Inside the pager the thumbnail opens the full image with a plain start, not for a
        // result, so it is read with getNextStartedActivity.
        page(pager).findViewById(R.id.inspection_item_thumbnail_frame).performClick();
        Intent full = shadowOf(pager).getNextStartedActivity();
        FullImageViewActivity view = open(FullImageViewActivity.class, full);
        ShellTest.idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.full_image_view_image).getVisibility());

        closePager(pager);
        // The comment typed in the pager reaches the item once the pager's result is delivered.
        assertEquals("Front pads at 2 mm.", insp.items.get(0).getComments());
        assertTrue(row(items, 0).findViewById(R.id.inspection_item_list_row_btn_caution).isSelected());

        // Discard drops every local change. Item 0 returns to the server's comment and Fail, and
        // item 1 returns to Warn.
        main.onBackPressed(); // "Unsaved Changes": Discard puts back what the server sent
        frameworkAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShellTest.idle();
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);
        assertEquals("Front pads at 3 mm.", insp.items.get(0).getComments());
        assertEquals(InspectionItemStatus.Fail, insp.items.get(0).getStatus());
        assertEquals(InspectionItemStatus.Warn, insp.items.get(1).getStatus());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeRowsEditCommentsShowThumbnailsOpenTheFullPhotoAndTakeOne() throws Exception {
        ListView items = openInspection("000010041");
        Inspection insp = inspection();
        // Only the thumbnail is fetched for rows; the full photo stays unloaded until it is
        // opened.
        ConnectTest.waitFor(() -> insp.items.get(0).getItemFile().isThumbnailLoaded);
        assertFalse(insp.items.get(0).getItemFile().hasError);
        assertFalse(insp.items.get(0).getItemFile().isLoaded);
        View row = row(items, 0);
        TextView comments = row.findViewById(R.id.inspection_item_list_row_comments);
        assertEquals("Front pads at 3 mm.", comments.getText().toString());
        // Tapping the row's comments opens an editor dialog, and its positive button stores the
        // new text on the item.
        comments.performClick();
        ShellTest.idle();
        AlertDialog editor = WorkOrderTest.alert();
        WorkOrderTest.editText(editor).setText("Front pads at 2 mm.");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        assertEquals("Front pads at 2 mm.", insp.items.get(0).getComments());

        // From the list, the thumbnail opens the full image for a result, and opening it loads the
        // full photo.
        row.findViewById(R.id.inspection_item_list_row_thumbnail).performClick();
        ShellTest.idle();
        ShadowActivity.IntentForResult full = shadowOf(main).getNextStartedActivityForResult();
        FullImageViewActivity view = open(FullImageViewActivity.class, full.intent);
        ConnectTest.waitFor(() -> insp.items.get(0).getItemFile().isLoaded);
        ConnectTest.waitFor(() -> view.findViewById(R.id.full_image_view_image).getVisibility() == View.VISIBLE);

        // Item 1 has no photo, so tapping its thumbnail starts the camera instead.
        row(items, 1).findViewById(R.id.inspection_item_list_row_thumbnail).performClick();
        ShellTest.idle();
        takePhoto(main);
        InspectionFileHandler taken = insp.items.get(1).getItemFile();
        ConnectTest.waitFor(() -> taken.isLoaded);
        // The new file counts as added and is not empty, and a toast confirms that the photo was
        // saved.
        assertTrue(taken.getWasAdded() && taken.getFile().length() > 0);
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingSendsTheInspectionThenUploadsItsNewPhoto() throws Exception {
        // Row 0 adds an inspection from template 1; it is then given a Pass on item 0 and a photo
        // on item 2.
        openWoInspections("000010041").performItemClick(null, 0, 0);
        ((ListView) await(main, InspectionListFragment.class).getView().findViewById(R.id.inspection_list_list)).performItemClick(null, 1, 0);
        ListView items = await(main, InspectionFragment.class).getView().findViewById(R.id.inspection_list_inspection_items);
        ShellTest.idle();
        Inspection insp = inspection();
        row(items, 0).findViewById(R.id.inspection_item_list_row_btn_pass).performClick();
        InspectionDrillDownActivity pager = openPager(items, 2);
        page(pager).findViewById(R.id.inspection_item_thumbnail_frame).performClick();
        takePhoto(pager);
        ConnectTest.waitFor(() -> insp.items.get(2).getItemFile().isLoaded);
        closePager(pager);

        ShellTest.shown(main).getView().findViewById(R.id.inspection_done_button).performClick();
        android.app.AlertDialog saved = awaitAlert();
        assertEquals(main.getString(R.string.inspection_upload_success), message(saved));
        // On success the inspection takes number 2 and is no longer marked as added or as a
        // template.
        assertEquals(2, insp.inspectNum);
        assertFalse(insp.wasAdded || insp.isTemplate);
        // The new inspection is the server's second entry. Its item 0 Pass is stored as Status 1.
        JsonObject kept = server.list("Inspections").get(1).getAsJsonObject();
        assertEquals("000010041", kept.get("WONumber").getAsString());
        assertEquals(2, kept.get("InspectNum").getAsInt());
        assertEquals(1, kept.getAsJsonArray("Items").get(0).getAsJsonObject().get("Status").getAsInt());
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);

        // The photo upload runs only after the save. The photo of item index 2 is stored as
        // ItemNumber 3, so item numbers are one-based.
        runUploadService();
        assertTrue(insp.items.get(2).getItemFile().getWasOnServer());
        JsonObject photo = server.find("Files", "FileId", "600");
        assertEquals("000010041", photo.get("WONumber").getAsString());
        assertEquals(2, photo.get("InspectNum").getAsInt());
        assertEquals(3, photo.get("ItemNumber").getAsInt());
        assertTrue(photo.get("ContentBase64").getAsString().length() > 0);
    }

    @Test
    public void reloadTakesTheServersCopyAndRemoveDropsItThere() throws Exception {
        ListView items = openInspection("000010041");
        Inspection local = inspection();
        // This local Pass on item 1 is not saved, so the reload is expected to undo it.
        row(items, 1).findViewById(R.id.inspection_item_list_row_btn_pass).performClick();
        synchronized (server) {
            server.list("Inspections").get(0).getAsJsonObject().getAsJsonArray("Items").get(0).getAsJsonObject()
                    .addProperty("Comments", "Pads replaced.");
        }
        // A reload replaces the Inspection object, so the wait compares identity with the old one.
        // The result carries the server's new comment and item 1's stored Warn.
        choose(R.id.menu_inspection_reload);
        ConnectTest.waitFor(() -> inspection() != local);
        assertEquals("Pads replaced.", inspection().items.get(0).getComments());
        assertEquals(InspectionItemStatus.Warn, inspection().items.get(1).getStatus());

        choose(R.id.menu_inspection_remove);
        android.app.AlertDialog confirm = frameworkAlert();
        assertEquals(main.getString(R.string.inspection_remove_confirmation), message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the result alert, which differs from the confirmation. The server then holds
        // no inspections and no file 104, and the work order's list is empty.
        ConnectTest.waitFor(() -> frameworkAlert() != null && frameworkAlert() != confirm);
        assertEquals(main.getString(R.string.inspection_removal_success), message(frameworkAlert()));
        assertEquals(0, server.list("Inspections").size());
        assertNull(server.find("Files", "FileId", "104"));
        assertTrue(ContextHolder.getVelnelorContext().workOrder.getInspections().isEmpty());
        frameworkAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);
    }

    @Test
    public void aReloadOfAnInspectionTheServerNoLongerHasRemovesItHere() throws Exception {
        openInspection("000010041");
        synchronized (server) {
            // The server no longer has the inspection, so the reload below finds nothing to fetch.
            server.list("Inspections").remove(0);
        }
        choose(R.id.menu_inspection_reload);
        // A missing inspection is reported, removed from the work order and left for the work
        // order screen.
        assertEquals(main.getString(R.string.inspection_reload_missing), message(awaitAlert()));
        assertTrue(ContextHolder.getVelnelorContext().workOrder.getInspections().isEmpty());
        assertTrue(ShellTest.shown(main) instanceof WorkOrderFragment);
    }

    @Test
    public void aFailedPhotoUploadMarksThePhotoAndItsRetrySendsItAgain() throws Exception {
        ListView items = openInspection("000010041");
        Inspection insp = inspection();
        // Adds a photo to item 1 and saves, which starts the photo upload.
        InspectionDrillDownActivity pager = openPager(items, 1);
        page(pager).findViewById(R.id.inspection_item_thumbnail_frame).performClick();
        takePhoto(pager);
        InspectionFileHandler photo = insp.items.get(1).getItemFile();
        ConnectTest.waitFor(() -> photo.isLoaded);
        closePager(pager);
        choose(R.id.menu_inspection_upload);
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();

        int closed;
        // Binding port 0 gets a free port, which is closed again, so nothing is listening there
        // when the upload tries to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Points the app's port setting at that closed port, so the upload run below fails.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString(main.getString(R.string.pref_port_key), String.valueOf(closed)).commit();
        runUploadService();
        // The failure marks the photo with a non-empty error, leaves it off the server and puts
        // that error text in a retry alert.
        assertTrue(photo.hasError);
        assertFalse(photo.errorDescription.isEmpty());
        assertFalse(photo.getWasOnServer());
        AlertDialog retry = WorkOrderTest.alert();
        assertTrue(ShellTest.message(retry).contains(photo.errorDescription));

        // AppHost.pointAt(server) points the app back at the server, so the retry started by the
        // positive button succeeds. Item index 1 arrives as ItemNumber 2.
        AppHost.pointAt(server);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        runUploadService();
        assertFalse(photo.hasError);
        assertTrue(photo.getWasOnServer());
        assertEquals(2, server.find("Files", "FileId", "600").get("ItemNumber").getAsInt());
    }

    @Test
    public void aPhotoDeletedFromTheRowMenuIsDroppedByTheSave() throws Exception {
        ListView items = openInspection("000010041");
        InspectionFileHandler photo = inspection().items.get(0).getItemFile();
        // The row's long-press menu is shown as a platform alert with a list of choices.
        items.showContextMenuForChild(row(items, 0));
        android.app.AlertDialog rowMenu = frameworkAlert();
        ListView choices = rowMenu.getListView();
        // Finds the delete choice by its label, so the test does not depend on where the choice
        // sits in the list.
        for (int i = 0; i < choices.getCount(); i++)
            if (choices.getItemAtPosition(i).toString().equals(main.getString(R.string.files_delete_file)))
                choices.performItemClick(null, i, i);
        ShellTest.idle();
        // Deleting leaves the item's file empty and marked as deleted.
        assertTrue(photo.getIsEmpty() && photo.wasDeleted);

        // Uploading then succeeds, and the server no longer has file 104.
        choose(R.id.menu_inspection_upload);
        assertEquals(main.getString(R.string.inspection_upload_success), message(awaitAlert()));
        assertNull(server.find("Files", "FileId", "104"));
    }
}

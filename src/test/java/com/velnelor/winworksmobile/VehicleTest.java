/*
 * Drives the vehicle tab end to end under Robolectric against the server object inherited from
 * AppHost.OnStandIn. Each test logs in as the tech user and opens the vehicle tab. It then types
 * into fields, fires keyboard actions and clicks, and waits for a fragment or dialog before
 * asserting on labels, fields, the shared ContextHolder context and the records the server stored.
 * Several helpers read private fragment fields by name through HistoryTest.field, so renaming
 * _vehicle, _progressDialog or _vinDecoder breaks them. A shadow of android.util.Xml lets the VIN
 * decode reply be parsed on the host. The decode tests first open a new vehicle whose decode is
 * refused, then rerun the decoder's request by hand.
 */
package com.velnelor.winworksmobile;

import static com.velnelor.winworksmobile.ConnectTest.title;
import static com.velnelor.winworksmobile.ShellTest.await;
import static com.velnelor.winworksmobile.ShellTest.back;
import static com.velnelor.winworksmobile.ShellTest.message;
import static com.velnelor.winworksmobile.ShellTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.velnelor.winworksmobile.carfax.VinDecoder;
import com.velnelor.winworksmobile.customer.CustomerInfoFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vehicle.MobileFindVehicleFragment;
import com.velnelor.winworksmobile.vehicle.NewVehicleFragment;
import com.velnelor.winworksmobile.vehicle.VehicleDetailFragment;
import com.velnelor.winworksmobile.vehicle.VehicleElementSelectionFragment;
import com.velnelor.winworksmobile.vehicle.VehicleListFragment;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Find, scan, result list, new vehicle, detail, year/make/model, customer info, upload, VIN decode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VehicleTest.ShadowXmlWithJdkSax.class)
public class VehicleTest extends AppHost.OnStandIn {
    /**
     * The host has no native Expat parser behind android.util.Xml: the Carfax reply (VinLookupClient) is parsed by the
     * JDK's SAX parser instead, with namespaces on as on Android.
     */
    @Implements(Xml.class)
    public static class ShadowXmlWithJdkSax {
        @Implementation
        protected static void parse(String xml, ContentHandler handler) throws Exception {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Without namespace awareness the JDK parser may hand the handler an empty localName,
            // so a handler that matches on local names would see no elements.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(xml)));
        }
    }

    /**
     * Set only by openVehicleTab; every helper that calls shown(), snackbar() or awaits a screen
     * needs it, so each test must call openVehicleTab (directly or through
     * openNewVehicleForDecode) before anything else.
     */
    private MobileMainActivity main;

    /** Starts the app, connects as tech and opens the vehicle tab (the find screen). */
    private void openVehicleTab() throws Exception {
        // The true flag dismisses the login reply and closes the settings screen, so the home
        // screen is on top before the navigation tap.
        main = WorkOrderTest.connected(server, true);
        ShellTest.tapNav(main, R.id.nav_vehicle);
    }

    /**
     * Resolved again on every call, so after a navigation the helpers below read the newly shown
     * screen, not the one captured earlier.
     */
    private Fragment shown() {
        return ShellTest.shown(main);
    }

    private Dialog awaitDialog(Dialog before) throws InterruptedException {
        // Pass the latest dialog from before the action: a dialog counts only once it differs from
        // that one and is showing, so an earlier dialog left open is never mistaken for the new
        // one; with null, any showing dialog counts.
        ConnectTest.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Rows are composite views: TextInputRowWithButton is tested first, then TextInputRow, and
     * each is unwrapped to its inner edit text; any other view is cast to EditText and throws
     * ClassCastException if it is not one.
     */
    private EditText field(int rowId) {
        View row = shown().getView().findViewById(rowId);
        return row instanceof TextInputRowWithButton ? ((TextInputRowWithButton) row).editText
                : row instanceof TextInputRow ? ((TextInputRow) row).editText : (EditText) row;
    }

    private String label(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    /** Types into the field and presses its keyboard action. */
    private void search(int rowId, String text) {
        EditText f = field(rowId);
        // setText alone starts no search; the screen reacts to the editor action fired next, as it
        // would to the keyboard's search key.
        f.setText(text);
        f.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void tapRow(int listId, int position) {
        ListView list = shown().getView().findViewById(listId);
        // A fresh row view is built from the adapter to stand as the clicked view and the position
        // doubles as the id; the idle afterwards lets the work the click posts run before the
        // caller continues.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShellTest.idle();
    }

    /** The texts of the list's rows (the header row included). */
    private String rows(int listId) {
        // Each adapter position gets a freshly built view whose TextView texts are joined with a
        // space, and every row ends with a newline; three year rows give "2018 \n2016 \n2012 \n",
        // the exact string the year test waits for.
        ListView list = shown().getView().findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.append(WorkOrderTest.texts(list.getAdapter().getView(i, null, list), " ")).append('\n');
        return out.toString();
    }

    /** The newest Snackbar's text on the main screen, or "". */
    private String snackbar() {
        String text = WorkOrderTest.snackbar(main);
        // Mapping null to "" lets waitFor lambdas call contains() before any Snackbar exists.
        return text == null ? "" : text;
    }

    private Vehicle vehicle() {
        // Reads the private _vehicle field of whatever fragment is shown, so it is only meaningful
        // while the detail screen is on top.
        return (Vehicle) HistoryTest.field(shown(), "_vehicle");
    }

    private static boolean progressShowing(Fragment f) {
        // The field may still be null if the fragment has not opened a progress dialog yet; that
        // counts as not showing.
        Dialog d = (Dialog) HistoryTest.field(f, "_progressDialog");
        return d != null && d.isShowing();
    }

    /** After a tap on a new vehicle's description: year, make and model picked from the server's lists. */
    private void chooseYearMakeModel(int year, int make, int model) throws Exception {
        // One pass per level: the three indices are positions within the year list, then the make
        // list, then the model list, each opened by the previous pick.
        for (int row : new int[] {year, make, model}) {
            await(main, VehicleElementSelectionFragment.class);
            Fragment list = shown();
            // the rows are filled before the reply's finishUp closes the progress dialog: wait for both
            ConnectTest.waitFor(() -> ((ListView) list.getView().findViewById(R.id.listViewElement)).getAdapter().getCount() > 0
                    && !progressShowing(list));
            // Each level is a new VehicleElementSelectionFragment; waiting for shown() to change
            // stops the next pass from matching the list just tapped and tapping it again.
            tapRow(R.id.listViewElement, row);
            ConnectTest.waitFor(() -> shown() != list);
        }
        // After the model is picked the detail screen comes back with the chosen description.
        await(main, VehicleDetailFragment.class);
    }

    /** Finds the vehicle by plate on the find screen: one match opens its detail screen. */
    static VehicleDetailFragment openByPlate(MobileMainActivity main, String plate) throws InterruptedException {
        // Static so other test classes can reach a detail screen from their own activity; the find
        // screen must be on top, and the await times out unless the plate has exactly one match.
        EditText field = ((TextInputRow) ShellTest.shown(main).getView().findViewById(R.id.license_plate_text)).editText;
        field.setText(plate);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return await(main, VehicleDetailFragment.class);
    }

    /** From the find screen: a new vehicle with that VIN and plate, for the customer row (0 = the new-customer header). */
    private VehicleDetailFragment openNewVehicle(String vin, String plate, String customerName, int row) throws Exception {
        // The VIN and plate are set without an editor action so no search starts; the customer
        // lookup button carries them to the new vehicle screen.
        field(R.id.vin_text_with_button).setText(vin);
        field(R.id.license_plate_text).setText(plate);
        tap(main, R.id.btn_customer_lookup);
        NewVehicleFragment newVehicle = await(main, NewVehicleFragment.class);
        if (customerName != null) {
            search(R.id.new_vehicle_customer_name_text, customerName);
            // Row 0 is always the new-customer header, so a count above 1 means at least one found
            // customer has arrived.
            ConnectTest.waitFor(() -> ((ListView) newVehicle.getView().findViewById(R.id.listview_vehicle_list)).getAdapter().getCount() > 1);
        }
        // Row 0 picks the new-customer header; 1 and up pick the found customers in list order.
        tapRow(R.id.listview_vehicle_list, row);
        return await(main, VehicleDetailFragment.class);
    }

    @Test
    public void findSendsTheFieldsKeyAndOpensOneMatchElseTheList() throws Exception {
        openVehicleTab();
        // Typed in lower case, yet the search still finds the single match and opens its detail
        // screen.
        openByPlate(main, "hkt4821");
        assertEquals("John Carter", label(R.id.textViewCustomer));
        back(main);
        search(R.id.vin_text_with_button, "1FTEW1EF6GFA71234");
        await(main, VehicleDetailFragment.class);
        assertEquals("16 Ford F-150", label(R.id.textViewVehicleDescription));
        back(main);
        // A partial phone number matches several vehicles, so the result list opens instead of a
        // detail screen.
        search(R.id.customer_phone_text, "614-555-01");
        await(main, VehicleListFragment.class);
        assertEquals(4, ((ListView) shown().getView().findViewById(R.id.vehicleListListView)).getAdapter().getCount());
        back(main);
        search(R.id.fleet_num_text, "99");
        await(main, VehicleListFragment.class);
        assertEquals(1, ((ListView) shown().getView().findViewById(R.id.vehicleListListView)).getAdapter().getCount());
        back(main);

        Dialog before = ShadowDialog.getLatestDialog();
        // This VIN is refused with a dialog; the assertion after it shows the find screen stays on
        // top and no other screen opens.
        search(R.id.vin_text_with_button, "1HGCV1F30JA01234O");
        Dialog invalid = awaitDialog(before);
        assertEquals("The entered VIN is not valid. Please check the format and try again.", message(invalid));
        assertTrue(shown() instanceof MobileFindVehicleFragment);
    }

    @Test
    public void scanAsksForTheCameraThenPutsTheCodeWithoutTheLeadingIInTheVinField() throws Exception {
        openVehicleTab();
        TextInputRowWithButton vinRow = shown().getView().findViewById(R.id.vin_text_with_button);
        // The camera is not granted yet, so this first tap only requests the permission.
        vinRow.button.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Robolectric records the permission request as an activity started for result; taking it
        // off the queue here lets the loop below read the scanner's intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // The permission is granted both on the app and through the activity's result callback, so
        // the following taps open the scanner directly.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        String[][] scans = {{"I1HGCV1F30JA012345", "OK"}, {"", "CANCEL"}};
        for (String[] scan : scans) {
            vinRow.button.performClick();
            Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(ZBarScannerActivity.class.getName(), started.getComponent().getClassName());
            // The scan modes extra is checked exactly as the app sets it.
            assertArrayEquals(new int[] {39, 128, 64}, started.getIntArrayExtra("SCAN_MODES"));
            // The scanner is built from the intent the app started; under test its content layout
            // holds the edit text at child 0, OK at child 1 and cancel at child 2, which the next
            // two lines rely on.
            ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, started).setup().get();
            ViewGroup layout = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) layout.getChildAt(0)).setText(scan[0]);
            layout.getChildAt(scan[1].equals("OK") ? 1 : 2).performClick();
            Dialog before = ShadowDialog.getLatestDialog();
            // Hands the scanner's own result code and intent back to the main activity, as if the
            // scanner had finished on a device.
            shadowOf(main).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            ShellTest.idle();
            if (scan[1].equals("OK")) {
                assertEquals("1HGCV1F30JA012345", vinRow.editText.getText().toString());
            } else {
                assertEquals("Vin Scan Cancelled", title(awaitDialog(before)));
                assertEquals("", vinRow.editText.getText().toString());
            }
        }
        vinRow.button.performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Dialog before = ShadowDialog.getLatestDialog();
        // An OK result whose SCAN_RESULT is empty is not put into the field; it shows the
        // scan-failed dialog instead.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ""));
        assertEquals("Scan failed. Please try again.", message(awaitDialog(before)));
    }

    @Test
    public void resultListRowOpensItsDetailAndTheHeaderANewVehicle() throws Exception {
        openVehicleTab();
        // "ar" matches more than one customer, so the list opens; row 0 is the header that starts
        // a new vehicle.
        search(R.id.customer_name_text, "ar");
        await(main, VehicleListFragment.class);
        String rows = rows(R.id.vehicleListListView);
        assertTrue(rows, rows.contains("John Carter 18 Honda Accord") && rows.contains("Linda Park 12 Toyota Camry"));
        // Position 2 is the second result, because position 0 is the header.
        tapRow(R.id.vehicleListListView, 2);
        await(main, VehicleDetailFragment.class);
        assertEquals("Linda Park", label(R.id.textViewCustomer));
        back(main);
        tapRow(R.id.vehicleListListView, 0);
        await(main, NewVehicleFragment.class);
        // The header carries the searched name over into the new vehicle screen's customer search.
        assertEquals("ar", field(R.id.new_vehicle_customer_name_text).getText().toString());
    }

    @Test
    public void newVehicleSearchesCustomersAndOpensTheDetailWithANewVehicle() throws Exception {
        openVehicleTab();
        // No VIN, a plate, a customer search for "carter", then row 1, the first customer found.
        openNewVehicle("", "NEW1234", "carter", 1);
        assertEquals("John Carter", label(R.id.textViewCustomer));
        assertEquals("New vehicle", label(R.id.textViewVehicleDescription));
        assertEquals("0000000", vehicle().getVehicleId());
        // The inspections button stays disabled for a vehicle that is not yet on the server.
        assertFalse(shown().getView().findViewById(R.id.btnInspections).isEnabled());
        assertEquals("OH", vehicle().state);
        back(main);
        // Back returns to the new vehicle screen with its results still listed; row 0 there gives
        // a new customer instead.
        tapRow(R.id.listview_vehicle_list, 0);
        await(main, VehicleDetailFragment.class);
        assertEquals("NEW CUSTOMER", label(R.id.textViewCustomer));
        assertTrue(vehicle().customer.isNew());
    }

    @Test
    public void detailShowsTheVehicleAndItsButtonsAct() throws Exception {
        openVehicleTab();
        openByPlate(main, "FLT2012");
        assertEquals("Buckeye Fleet Services", label(R.id.textViewCustomer));
        assertEquals("16 Ford F-150", label(R.id.textViewVehicleDescription));
        assertEquals("1FTEW1EF6GFA71234", field(R.id.layout_vin).getText().toString());
        assertEquals("FLT2012", field(R.id.layout_lic_plat_no).getText().toString());
        assertEquals("OH", field(R.id.layout_lic_state).getText().toString());
        // The production date shows as MM/YY; typing "0716" below is shown as "07/16" while the
        // vehicle keeps the raw "0716".
        assertEquals("11/15", field(R.id.layout_production_date).getText().toString());
        assertEquals("04/02/2025", ((TextDisplayRow) shown().getView().findViewById(R.id.layout_last_in_date)).displayText.getText().toString());
        for (int button : new int[] {R.id.btnFiles, R.id.btnUpload, R.id.btnInspections})
            assertTrue(shown().getView().findViewById(button).isEnabled());
        field(R.id.layout_production_date).setText("0716");
        assertEquals("07/16", field(R.id.layout_production_date).getText().toString());
        assertEquals("0716", vehicle().prodDate);

        // A new work order is started for this vehicle: the work order tab opens with an unsaved
        // WO numbered "-1" showing this vehicle's customer.
        tap(main, R.id.btnNewWO);
        assertEquals(main.getWorkOrderTab(), ShellTest.tab(main));
        assertEquals("-1", ContextHolder.getVelnelorContext().workOrder.getWONumber());
        assertEquals("Buckeye Fleet Services", label(R.id.woVehicleTV));
        ShellTest.tapNav(main, R.id.nav_vehicle);
        await(main, VehicleDetailFragment.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Reselecting asks for confirmation first; the positive button clears both the vehicle and
        // the work order from the shared context and returns to the find screen.
        tap(main, R.id.btnReselectVehicle);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) awaitDialog(before);
        assertEquals(main.getString(R.string.msg_ok_to_reset_vehicle), message(confirm));
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(main, MobileFindVehicleFragment.class);
        assertNull(ContextHolder.getVelnelorContext().vehicle);
        assertNull(ContextHolder.getVelnelorContext().workOrder);
    }

    @Test
    public void yearMakeAndModelComeFromTheServerAndAreSetOnTheVehicle() throws Exception {
        openVehicleTab();
        openNewVehicle("", "NEW1234", null, 0);
        // Tapping a new vehicle's description opens the year list filled from the server.
        tap(main, R.id.textViewVehicleDescription);
        await(main, VehicleElementSelectionFragment.class);
        ConnectTest.waitFor(() -> rows(R.id.listViewElement).equals("2018 \n2016 \n2012 \n"));
        // Year index 1 is 2016 in the list waited for above; make 0 and model 1 then give the
        // description asserted next.
        chooseYearMakeModel(1, 0, 1);
        assertEquals("16 Ford F-150", label(R.id.textViewVehicleDescription));
        assertEquals("F-150", ContextHolder.getVelnelorContext().vehicle.model);
    }

    @Test
    public void customerInfoEditsTheNewCustomerAndLooksUpTheZip() throws Exception {
        openVehicleTab();
        openNewVehicle("", "NEW1234", null, 0);
        tap(main, R.id.textViewCustomer);
        await(main, CustomerInfoFragment.class);
        // A new customer opens with city, state and zip already filled in.
        assertEquals("Columbus OH 43215", field(R.id.etCity).getText() + " " + field(R.id.etState).getText() + " " + field(R.id.etZip).getText());
        Button price = shown().getView().findViewById(R.id.btnPriceType);
        String[] types = main.getResources().getStringArray(R.array.price_type_entries);
        assertEquals(types[0], price.getText().toString());
        // Each click moves the price type button to the next entry of the price type array.
        price.performClick();
        assertEquals(types[1], price.getText().toString());

        // A zip the server does not know leaves city and state as they were and keeps the city
        // picker disabled once the progress dialog closes.
        search(R.id.etZip, "99999");
        ConnectTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Columbus OH", field(R.id.etCity).getText() + " " + field(R.id.etState).getText());
        NumberPicker picker = shown().getView().findViewById(R.id.city_picker);
        assertFalse(picker.isEnabled());

        // This zip has two cities: the first fills the city field, and the picker is enabled with
        // both.
        search(R.id.etZip, "43085");
        ConnectTest.waitFor(() -> picker.isEnabled());
        assertEquals("Worthington", field(R.id.etCity).getText().toString());
        assertArrayEquals(new String[] {"Worthington", "Columbus"}, picker.getDisplayedValues());
        // Calls the picker's listener directly as if index 1 were scrolled to, which puts that
        // city in the field.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        assertEquals("Columbus", field(R.id.etCity).getText().toString());

        field(R.id.etCustomerName).setText("Ann Lee");
        // Going back writes the edits into the context vehicle's customer; the price type is
        // stored as its code, not as the label shown.
        back(main);
        await(main, VehicleDetailFragment.class);
        assertEquals("Ann Lee", label(R.id.textViewCustomer));
        assertEquals("43085", ContextHolder.getVelnelorContext().vehicle.customer.zip);
        assertEquals("W", ContextHolder.getVelnelorContext().vehicle.customer.priceType);
    }

    @Test
    public void aPhoneTypedForANewCustomerIsShownAsTypedWhenItsInfoIsOpenedAgain() throws Exception {
        openVehicleTab();
        // Turned on before the customer screen opens; with it set, the phone field of this new
        // customer starts with "614-".
        ContextHolder.getVelnelorContext().getServerSettings().autoDash = true;
        openNewVehicle("", "NEW1234", null, 0);
        tap(main, R.id.textViewCustomer);
        await(main, CustomerInfoFragment.class);
        assertEquals("614-", field(R.id.etPhone).getText().toString());
        field(R.id.etPhone).setText("614-555-0123");
        // Whatever the field holds after its own formatting is kept, so the check after reopening
        // compares like with like.
        String typed = field(R.id.etPhone).getText().toString();
        back(main);
        await(main, VehicleDetailFragment.class);
        tap(main, R.id.textViewCustomer);
        await(main, CustomerInfoFragment.class);
        assertEquals(typed, field(R.id.etPhone).getText().toString());
    }

    @Test
    public void aVinEditedAndUploadedWhileItsFieldHasTheFocusIsTheOneSent() throws Exception {
        openVehicleTab();
        openByPlate(main, "FLT2012");
        EditText vin = field(R.id.layout_vin);
        // Focus stays on the VIN field through the upload tap, so the edit must be picked up
        // without a focus change committing it.
        vin.requestFocus();
        vin.setText("1FTEW1EF6GFA75678");
        tap(main, R.id.btnUpload);
        ConnectTest.waitFor(() -> snackbar().contains("uploaded"));
        assertEquals("1FTEW1EF6GFA75678", server.find("Vehicles", "VehicleId", "0001002").get("Vin").getAsString());
    }

    @Test
    public void uploadKeepsANewVehicleAndCustomerAndShowsTheirIds() throws Exception {
        openVehicleTab();
        openNewVehicle("", "NEW1234", null, 0);
        // A new vehicle with no customer name or year, make and model cannot be uploaded; the
        // button is enabled only after both are filled below.
        assertFalse(shown().getView().findViewById(R.id.btnUpload).isEnabled());
        tap(main, R.id.textViewCustomer);
        await(main, CustomerInfoFragment.class);
        field(R.id.etCustomerName).setText("Ann Lee");
        back(main);
        await(main, VehicleDetailFragment.class);
        tap(main, R.id.textViewVehicleDescription);
        chooseYearMakeModel(0, 0, 1);
        assertTrue(shown().getView().findViewById(R.id.btnUpload).isEnabled());
        tap(main, R.id.btnUpload);
        ConnectTest.waitFor(() -> snackbar().contains("uploaded"));
        // The server assigns ids to the new vehicle and the new customer, and the vehicle record
        // links to that customer.
        assertEquals("\u2713 Vehicle uploaded (id 0001004)", snackbar());
        assertEquals("0000104", server.find("Vehicles", "VehicleId", "0001004").getAsJsonObject("Customer").get("CustomerId").getAsString());
        assertEquals("Ann Lee", server.find("Customers", "CustomerId", "0000104").get("Name").getAsString());
        assertEquals("18 Honda Civic", label(R.id.textViewVehicleDescription));
        // After the upload the vehicle is no longer new and shows the description the server
        // returned.
        assertFalse(vehicle().isNew());
    }

    @Test
    public void aFailedUploadOffersRetryAndAVehicleNotSetUpGetsTheInfoDialog() throws Exception {
        openVehicleTab();
        openNewVehicle("", "NEW1234", "carter", 1);
        tap(main, R.id.textViewVehicleDescription);
        chooseYearMakeModel(0, 0, 1);
        // With the session expired the upload fails, and the Snackbar shows the vehicle's
        // description and the server's reply.
        server.expireSessions();
        tap(main, R.id.btnUpload);
        ConnectTest.waitFor(() -> snackbar().contains("failed"));
        assertEquals("Upload of 18 Honda Civic failed: " + main.getString(R.string.lazy_login_success), snackbar());

        // Clearing the plate disables upload; the Snackbar's retry action then shows the no-data
        // dialog instead of sending, so nothing with the plate reaches the server.
        field(R.id.layout_lic_plat_no).setText("");
        assertFalse(shown().getView().findViewById(R.id.btnUpload).isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(main.getString(R.string.lbl_vehicle_has_no_data), message(awaitDialog(before)));
        assertNull(server.find("Vehicles", "LicPlate", "NEW1234"));
    }

    /** From the find screen with the Carfax stand-in in the shop's settings: a new vehicle with that VIN, its decode refused. */
    private VehicleDetailFragment openNewVehicleForDecode(String vin, String plate) throws Exception {
        // VIN decoding is switched on in the shop's settings before the app starts, so opening a
        // new vehicle with a VIN or plate starts a decode.
        carfaxOn();
        openVehicleTab();
        Dialog before = ShadowDialog.getLatestDialog();
        // Opening the new vehicle starts the decode; the server refuses it and the not-enabled
        // dialog is awaited.
        VehicleDetailFragment detail = openNewVehicle(vin, plate, null, 0);
        Dialog refused = awaitDialog(before);
        assertEquals(main.getString(R.string.carfax_not_enabled_title), title(refused));
        assertEquals(main.getString(R.string.carfax_not_enabled_message), message(refused));
        return detail;
    }

    /** Behind the refused check: the lookup the screen started goes on at the request the check guards. */
    private void decodeBehindTheCheck(VehicleDetailFragment detail) throws Exception {
        VinDecoder decoder = (VinDecoder) HistoryTest.field(detail, "_vinDecoder");
        // _canceled is declared on the decoder's superclass and is left set by the refused check;
        // clearing it and calling initCarfaxRequest sends the decode request itself.
        Field canceled = decoder.getClass().getSuperclass().getDeclaredField("_canceled");
        canceled.setAccessible(true);
        canceled.set(decoder, false);
        decoder.initCarfaxRequest();
    }

    @Test
    public void vinDecodeIsRefusedByTheServerAndBehindTheCheckSetsTheVehicle() throws Exception {
        VehicleDetailFragment detail = openNewVehicleForDecode("2HGFC2F59JH512345", "");
        assertEquals("New vehicle", label(R.id.textViewVehicleDescription));
        decodeBehindTheCheck(detail);
        // The decode result replaces the description, shows the bottom layout and stores the VIN
        // on the vehicle.
        ConnectTest.waitFor(() -> label(R.id.textViewVehicleDescription).equals("18 HONDA CIVIC"));
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("2HGFC2F59JH512345", vehicle().vin);
    }

    @Test
    public void anUnknownVinAtCarfaxShowsItsErrorMessage() throws Exception {
        VehicleDetailFragment detail = openNewVehicleForDecode("2HGFC2F59JH599999", "");
        Dialog before = ShadowDialog.getLatestDialog();
        decodeBehindTheCheck(detail);
        // A VIN the server has no vehicle for shows its error message and leaves the description
        // as "New vehicle".
        assertEquals("No vehicle found for VIN 2HGFC2F59JH599999.", message(awaitDialog(before)));
        assertEquals("New vehicle", label(R.id.textViewVehicleDescription));
    }

    @Test
    public void aPlateDecodeWithSeveralVehiclesOffersAChoice() throws Exception {
        // Only a plate is given, with no VIN; the reply holds several vehicles, so a choice dialog
        // opens.
        VehicleDetailFragment detail = openNewVehicleForDecode("", "ESC2016");
        Dialog before = ShadowDialog.getLatestDialog();
        decodeBehindTheCheck(detail);
        ListView choices = ((androidx.appcompat.app.AlertDialog) awaitDialog(before)).getListView();
        assertEquals(3, choices.getAdapter().getCount());
        // Picking the second entry sets both the description and the VIN field from that vehicle.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("16 FORD ESCAPE SE", label(R.id.textViewVehicleDescription));
        assertEquals("1FMCU9GD1GUA54322", field(R.id.layout_vin).getText().toString());
    }
}

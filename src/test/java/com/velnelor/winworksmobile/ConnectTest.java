/*
 * Drives the settings screen against the test shop server. A test opens settings from the main
 * screen, types a login into its preferences and taps the last preference to connect. It then
 * polls the main looper until the reply dialog appears. Other tests reuse the static helpers here
 * to wait, open settings and read dialog titles. Each test launches a fresh app while the base
 * class runs the server, and only tests that call pointAt aim the app at that server.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorContext;
import com.velnelor.winworksshared.system_settings.ConnectPseudoPreference;
import com.velnelor.winworksshared.system_settings.HiddenEditTextPreference;
import com.velnelor.winworksshared.system_settings.SettingsFragment;
import com.velnelor.winworksshared.system_settings.SystemSettingsActivity;
import com.velnelor.winworksshared.work_order.WorkOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Settings, connect and lazy re-login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppHost.OnStandIn {

    /** Runs the main looper until the condition holds (server replies come from a worker thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This polls up to 500 times, 20 ms apart, which comes to about ten seconds of sleeping in
        // all. Each round runs the queued main-thread work, so replies posted from a worker thread
        // get delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShellTest.idle();
            Thread.sleep(20);
        }
        // Checking again after the loop makes a timeout fail the test instead of returning
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    static SystemSettingsActivity openSettings(MobileMainActivity main) {
        // The button only starts an intent, which Robolectric records without launching, so the
        // test pulls it from the shadow and builds that activity by hand.
        main.findViewById(R.id.btnSysSettings).performClick();
        return Robolectric.buildActivity(SystemSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static SettingsFragment preferences(SystemSettingsActivity settings) {
        // Looks the settings fragment up by its container id through the activity's platform
        // fragment manager.
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_preferences);
    }

    static void enterLogin(SystemSettingsActivity settings, String user, String password) {
        // Setting text on these preferences stores it straight away in the default shared
        // preferences, which the first test then reads back.
        SettingsFragment prefs = preferences(settings);
        ((EditTextPreference) prefs.findPreference(settings.getString(R.string.pref_username_key))).setText(user);
        ((EditTextPreference) prefs.findPreference(settings.getString(R.string.pref_password_key))).setText(password);
    }

    /** Taps Connect; answers the reply's dialog (the one shown after the tap). */
    static AlertDialog connect(SystemSettingsActivity settings) throws InterruptedException {
        PreferenceScreen screen = preferences(settings).getPreferenceScreen();
        // Takes the connect item to be the last preference on the screen, and the cast fails if
        // another preference comes after it.
        ConnectPseudoPreference connect = (ConnectPseudoPreference) screen.getPreference(screen.getPreferenceCount() - 1);
        // Noting the latest dialog first lets the wait tell the reply apart from any dialog
        // already open, such as the reply to an earlier connect.
        Dialog before = ShadowDialog.getLatestDialog();
        connect.onClick();
        // Waits for a newer dialog that is also an appcompat AlertDialog, and skips other dialog
        // types shown in between.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's title (the platform's alerts keep it in their shadow). */
    static String title(Dialog dialog) {
        // A platform alert exposes its title only through its shadow, while an appcompat alert is
        // read from the title view in its own layout.
        return dialog instanceof android.app.AlertDialog ? shadowOf((android.app.AlertDialog) dialog).getTitle().toString()
                : ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static String status(SystemSettingsActivity settings) {
        return ((TextView) settings.findViewById(R.id.settings_status)).getText().toString();
    }

    @Test
    public void settingsAreStoredWithThePasswordEncryptedAndShowStatusAndVersion() throws Exception {
        // This test never points the app at the server, so the status stays not connected.
        SystemSettingsActivity settings = openSettings(AppHost.launch());
        enterLogin(settings, "tech", "wrench");
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);
        String password = stored.getString(settings.getString(R.string.pref_password_key), null);
        // The stored value must differ from the typed password yet decode back to it through the
        // preference's own helper.
        assertNotEquals("wrench", password);
        assertEquals("wrench", HiddenEditTextPreference.getPlainText(password));
        assertEquals("tech", stored.getString(settings.getString(R.string.pref_username_key), null));
        // A six-letter password shows as five stars, so the summary does not reveal its length.
        assertEquals("*****", preferences(settings).findPreference(settings.getString(R.string.pref_password_key)).getSummary());

        // The status must carry both the not-connected text and this device's id.
        String duid = ContextHolder.getVelnelorContext().getDuid();
        assertTrue(status(settings).startsWith("Not connected") && status(settings).contains(duid));
        assertEquals("1.12.0", ((TextDisplayRow) settings.findViewById(R.id.settings_lbl_version)).displayText.getText().toString());
    }

    @Test
    public void connectLogsInAndShowsTheShopName() throws Exception {
        // Connect reaches the server only after the preferences point at it.
        AppHost.pointAt(server);
        SystemSettingsActivity settings = openSettings(AppHost.launch());
        enterLogin(settings, "tech", "wrench");
        AlertDialog reply = connect(settings);
        assertEquals(settings.getString(R.string.settings_success_title), title(reply));
        // The success message ends with the shop name that the server returns.
        assertTrue(ShellTest.message(reply).endsWith("Maple Street Auto Care"));
        assertTrue(ContextHolder.getVelnelorContext().isConnected());
        assertTrue(status(settings).contains("Maple Street Auto Care"));
    }

    @Test
    public void connectFailuresShowTheServersTitleAndMessage() throws Exception {
        // With no server address set yet, the first connect ends in the connection-error title.
        SystemSettingsActivity settings = openSettings(AppHost.launch());
        enterLogin(settings, "tech", "wrench");
        assertEquals("Connection Error", title(connect(settings)));

        // Now aimed at the server but with a wrong password, the login is refused, and the
        // server's title and message pass through unchanged.
        AppHost.pointAt(server);
        enterLogin(settings, "tech", "spanner");
        AlertDialog reply = connect(settings);
        assertEquals("Login Failed", title(reply));
        assertEquals("The user name or password is not correct.", ShellTest.message(reply));

        // An error text of the form title|message is split at the bar, so "Lock|Held elsewhere"
        // gives the title Lock and the message Held elsewhere.
        new HttpsAsyncProgressDialog(settings, null).displayErrorAndCancel("Lock|Held elsewhere");
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lock", title(error));
        assertEquals("Held elsewhere", ShellTest.message(error));
    }

    @Test
    public void connectAsksFirstWhenAVehicleIsLoaded() throws Exception {
        AppHost.pointAt(server);
        SystemSettingsActivity settings = openSettings(AppHost.launch());
        enterLogin(settings, "tech", "wrench");
        // A loaded vehicle makes connect ask for confirmation before it drops that vehicle.
        ContextHolder.getVelnelorContext().vehicle = ShellTest.newVehicle();
        AlertDialog confirm = connect(settings);
        assertEquals(settings.getString(R.string.confirm_vehicle_connection_attempt), ShellTest.message(confirm));
        // Until the confirmation is accepted, the vehicle stays loaded.
        assertNotNull(ContextHolder.getVelnelorContext().vehicle);

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(settings.getString(R.string.settings_success_title), title((AlertDialog) ShadowDialog.getLatestDialog()));
        // Accepting connects and clears the vehicle from the context.
        assertNull(ContextHolder.getVelnelorContext().vehicle);
    }

    @Test
    public void anExpiredSessionLogsInAgainWithoutRetrying() throws Exception {
        AppHost.pointAt(server);
        SystemSettingsActivity settings = openSettings(AppHost.launch());
        enterLogin(settings, "tech", "wrench");
        connect(settings);
        VelnelorContext context = ContextHolder.getVelnelorContext();
        // The token from the first login, compared later to detect a second login.
        String token = context.getServerSettings().sessionToken;
        // The server records a lock on this WO for this device, so the test can watch whether
        // clearing the WO releases it.
        server.lock("000010041", "Tom Baker", context.getDuid());
        context.workOrder = new WorkOrder("000010041", 10001);

        // After expiry the next request fails on its session, and clearing the WO is that request.
        server.expireSessions();
        context.clearVehicleAndWO();
        // A new token shows the app logged in again, and the lock still being held shows the
        // failed release was not sent again after that login.
        waitFor(() -> !token.equals(context.getServerSettings().sessionToken));
        assertNotNull(server.lockOf("000010041"));

        // With the fresh session, loading the WO again and clearing it does release the lock.
        context.workOrder = new WorkOrder("000010041", 10001);
        context.clearVehicleAndWO();
        waitFor(() -> server.lockOf("000010041") == null);
    }
}

/*
 * Checks two start-time paths. An uncaught exception on any thread opens the send-log screen: its
 * OK sends the crash file and its Cancel sends nothing. The device id is made once, written to an
 * installation file and reused on later starts, and the app's own provider answers it. When the
 * sibling app's provider answers, its id is taken and copied into the file.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.DuidContentProvider;
import com.velnelor.winworksshared.main.SendLogActivity;
import com.velnelor.winworksshared.main.VelnelorContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash log and the device id, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogAndDeviceIdTest {

    /**
     * The authorities of this app's id provider and of the sibling app's provider; only the last
     * test registers the second.
     */
    private static final String MOBILE_DUID = "com.velnelor.winworksmobile.duid.content.provider";
    private static final String INSPECT_DUID = "com.velnelor.winworksinspect.duid.content.provider";

    /** The sibling app's provider, answering a fixed id. */
    public static class SiblingDuidProvider extends ContentProvider {
        /**
         * Answers every query with one row in a duid column holding a fixed id, whatever the
         * selection.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"duid"});
            c.addRow(new Object[] {"0A1B2"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A new process starts without the cached id. */
    private static void forgetCachedDuid() throws Exception {
        // Clearing the static cache makes the next launch read the id again, as a new process
        // would, because AppHost.launch leaves this field alone.
        Field cached = VelnelorContext.class.getDeclaredField("sID");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static String queryDuid() {
        // Queries the app's own provider by its authority, and try-with-resources closes the
        // cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + MOBILE_DUID), null, null, null, null)) {
            // Fails the test if the provider returns no row.
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow("duid"));
        }
    }

    @Test
    public void anUncaughtExceptionOpensTheLogScreenWhoseOkSendsTheLogFile() throws Exception {
        AppHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Throwing on a separate thread sends the exception to the default uncaught handler
        // without failing the test thread.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        crashing.start();
        // The join waits for the handler, which starts the log activity before the thread ends.
        crashing.join();

        Intent logIntent = shadowOf(app).getNextStartedActivity();
        // The action identifies the log screen, and resolving it shows the manifest maps that
        // action to SendLogActivity.
        assertEquals("com.velnelor.winworksshared.main.SEND_LOG_MOB", logIntent.getAction());
        assertEquals(SendLogActivity.class.getName(),
                app.getPackageManager().resolveActivity(logIntent, 0).activityInfo.name);

        ActivityController<SendLogActivity> controller =
                Robolectric.buildActivity(SendLogActivity.class, logIntent).setup();
        SendLogActivity log = controller.get();
        log.findViewById(com.velnelor.winworksshared.R.id.send_log_ok).performClick();
        // OK finishes the screen once it has handed off the send intent.
        assertTrue(log.isFinishing());

        Intent send = shadowOf(log).getNextStartedActivity();
        // Unwrapping a chooser lets the test read the inner send intent whether or not a chooser
        // was used.
        if (Intent.ACTION_CHOOSER.equals(send.getAction())) {
            send = send.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        }
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Android crash log file.", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The file leaves the app as a content URI from its FileProvider under the crash_logs
        // path. On disk it sits under VendorCrashLogs in the external files folder.
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertEquals("/crash_logs/crash.txt", stream.getPath());
        String text = new String(Files.readAllBytes(new File(app.getExternalFilesDir(null),
                "VendorCrashLogs/crash.txt").toPath()), StandardCharsets.UTF_8);
        // The file must hold the Android version, device and app version lines, and passing the
        // text as the message prints it when a check fails.
        assertTrue(text, text.contains("Android version: 35"));
        assertTrue(text, text.contains("Device: "));
        assertTrue(text, text.contains("App version: 35"));

        // A second screen built from the same intent checks Cancel, which finishes without
        // starting anything.
        SendLogActivity cancelled = Robolectric.buildActivity(SendLogActivity.class, logIntent).setup().get();
        cancelled.findViewById(com.velnelor.winworksshared.R.id.send_log_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void aNewDeviceIdIsKeptInTheInstallationFileAndAnsweredByTheProvider() throws Exception {
        // With no cached id, the launch has to produce one.
        forgetCachedDuid();
        AppHost.launch();
        String duid = ContextHolder.getVelnelorContext().getDuid();
        // A newly made id is five characters, each a digit or an upper-case letter A to F.
        assertTrue(duid, duid.matches("[0-9A-F]{5}"));
        Application app = RuntimeEnvironment.getApplication();
        // The installation file holds exactly the id, with nothing around it.
        assertEquals(duid, new String(Files.readAllBytes(
                DuidContentProvider.getInstallationFile(app).toPath()), StandardCharsets.UTF_8));

        // A second start with the cache cleared again reads the same id back from the file instead
        // of making a new one.
        forgetCachedDuid();
        AppHost.launch();
        assertEquals(duid, ContextHolder.getVelnelorContext().getDuid());

        // The app's provider answers that same id.
        assertEquals(duid, queryDuid());
    }

    @Test
    public void theSiblingAppsDeviceIdIsTakenAndCopiedIntoTheFile() throws Exception {
        forgetCachedDuid();
        // Registers the sibling app's provider under its authority, so the launch finds an id
        // there.
        Robolectric.buildContentProvider(SiblingDuidProvider.class).create(INSPECT_DUID);
        AppHost.launch();
        // The sibling's id is used instead of a new one, and it also ends up in this app's
        // installation file and in its provider's answer.
        assertEquals("0A1B2", ContextHolder.getVelnelorContext().getDuid());
        assertEquals("0A1B2", DuidContentProvider.readInstallationFile(RuntimeEnvironment.getApplication()));
        assertEquals("0A1B2", queryDuid());
    }
}

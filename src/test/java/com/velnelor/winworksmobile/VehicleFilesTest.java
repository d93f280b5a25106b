/*
 * Robolectric tests drive the vehicle files screen against the in-process server held in `server`.
 * Each test first calls openFiles, which connects, opens the vehicle, grants camera and media
 * permissions, taps Files and waits until every thumbnail is in. It also sets `main`, which the
 * started, uploadBroadcasts, addPhoto and upload helpers depend on. The tests act for the camera
 * and the viewers by writing and reading the content URIs the app hands out, then feeding results
 * back to the activity. The upload tests act for the system by running FilesUploadIntentService's
 * work on a worker thread while holding the server's lock until the foreground notification has
 * been captured.
 */
package com.velnelor.winworksmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vehicle.VehicleDetailFragment;
import com.velnelor.winworksmobile.vehicle.VehicleFilesDrillDownActivity;
import com.velnelor.winworksmobile.vehicle.VehicleFilesFragment;
import com.velnelor.winworksshared.files.FileFragment;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.files.FilesUploadIntentService;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import shopserver.ShopServer;

/** The vehicle files screen, capture, full download and drill-down, and the background upload. */
@RunWith(RobolectricTestRunner.class)
public class VehicleFilesTest extends AppHost.OnStandIn {
    /**
     * Set only by openFiles; until then the helpers that read it would fail with a null.
     */
    private MobileMainActivity main;

    /** Starts the app, connects, finds the vehicle by plate and taps Files on its detail screen (permissions granted). */
    private VehicleFilesFragment openFiles(String plate) throws Exception {
        main = WorkOrderTest.connected(server, true);
        ShellTest.tapNav(main, R.id.nav_vehicle);
        VehicleTest.openByPlate(main, plate);
        // Granted before Files is tapped, so the screen finds these permissions already held when
        // it opens.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShellTest.shown(main).getView().findViewById(R.id.btnFiles).performClick();
        ShellTest.idle();
        // The switch to the files screen lands after posted work runs, so this polls until the
        // shown fragment is the files screen; the cast on the next line relies on it.
        ConnectTest.waitFor(() -> ShellTest.shown(main) instanceof VehicleFilesFragment);
        VehicleFilesFragment files = (VehicleFilesFragment) ShellTest.shown(main);
        // Tests start only once every row has its thumbnail, so later thumbnail loads do not race
        // their assertions.
        waitForThumbnails(files);
        return files;
    }

    private static Vehicle vehicle() {
        // Read from the shared context on every call, so after a refresh it returns whatever
        // vehicle the context holds at that moment.
        return ContextHolder.getVelnelorContext().vehicle;
    }

    private static ListView list(Fragment files) {
        return files.getView().findViewById(R.id.vehicleFileGridView);
    }

    /** Binds every row (as the list does when it shows them) until each file's thumbnail has come. */
    private static void waitForThumbnails(Fragment files) throws InterruptedException {
        ConnectTest.waitFor(() -> {
            ListView list = list(files);
            // The main slot and the add slot can make up two rows on their own. A count above two
            // is what shows that the server's rows have arrived.
            boolean done = list.getAdapter().getCount() > 2; // the server's files are there
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                FileHandler f = (FileHandler) list.getAdapter().getItem(i);
                // The returned view is discarded. The call is made on every poll for its binding
                // side effect.
                list.getAdapter().getView(i, null, list);
                // Empty slots have no thumbnail to wait for, so they count as done. Because the
                // check is ANDed, one file still loading keeps the wait going.
                done &= f.getIsEmpty() || f.isThumbnailLoaded;
            }
            return done;
        });
    }

    private static View row(Fragment files, int position) {
        ListView list = list(files);
        // Builds a new view with a null convertView. It reflects the adapter's current data, not
        // the child the ListView actually has on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String description(View row) {
        return ((TextView) row.findViewById(R.id.textViewVehicleFileDescription)).getText().toString();
    }

    private static int imageRes(View row) {
        // The shadow reports the resource id the drawable was inflated from, so a row can be
        // compared with a drawable such as R.drawable.alacamera.
        return shadowOf(((ImageView) row.findViewById(R.id.imageViewDocument)).getDrawable()).getCreatedFromResId();
    }

    private byte[] stored(int fileId) {
        // The server keeps each file's content as base64, and decoding gives the raw bytes to
        // compare with local files. The record must exist; checks that a file is gone call
        // server.find directly and assert null.
        return Base64.getDecoder().decode(server.find("Files", "FileId", String.valueOf(fileId)).get("ContentBase64").getAsString());
    }

    /** The file's long-press menu as the screen builds it. */
    private static ContextMenu longPressMenu(VehicleFilesFragment files, int position) throws Exception {
        // ContextMenuBuilder is hidden from the public SDK, so it is loaded by name and built on
        // the fragment's activity.
        ContextMenu menu = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(Context.class).newInstance(files.getActivity());
        // The position is passed both as the position and as the id, so the fragment sees the same
        // number in either field.
        files.onCreateContextMenu(menu, list(files), new AdapterView.AdapterContextMenuInfo(row(files, position), position, position));
        return menu;
    }

    /** Picks the item with that title from the file's long-press menu. */
    private static void longPressMenu(VehicleFilesFragment files, int position, int title) throws Exception {
        // Idles afterwards, so work the selection posts has run before the caller asserts.
        files.onContextItemSelected(HistoryTest.titled(longPressMenu(files, position), files.getString(title)));
        ShellTest.idle();
    }

    /** Taps the row's thumbnail. */
    private static void tapThumbnail(Fragment files, int position) {
        row(files, position).findViewById(R.id.imageViewDocument).performClick();
        ShellTest.idle();
    }

    /** The camera's part: writes the picture to where the capture intent says and answers RESULT_OK to the started intent. */
    static void camera(Activity from, Intent started, Intent capture, byte[] picture) throws Exception {
        // The URI the app put into the capture intent. Writing the picture there plays the camera
        // app's part.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = from.getContentResolver().openOutputStream(out)) {
            o.write(picture);
        }
        // The result answers `started`, the intent the activity launched. For the add slot that is
        // the chooser, not the capture intent inside it.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, new Intent());
        ShellTest.idle();
    }

    private Intent started() {
        // Each call takes the next recorded launch off the queue, so call it exactly once per
        // launch.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void filesScreenListsTheServersFilesBetweenTheMainAndAddSlotsWithThumbnailsAndRefreshes() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        // Order: the main image first, the server's other files next, and the add slot last with
        // an empty description.
        String[] rows = {"Main vehicle image", "Scratch on rear bumper", "Noise at idle", "Tire warranty", ""};
        assertEquals(rows.length, list(files).getAdapter().getCount());
        for (int i = 0; i < rows.length; i++)
            assertEquals(rows[i], description(row(files, i)));
        FileHandler main101 = vehicle().getFileAt(0, false);
        assertEquals(101, (int) main101.getFileId());
        byte[] thumb = Files.readAllBytes(main101.getThumbnail().toPath());
        // A JPEG begins with FF D8, so the thumbnail was written as a JPEG.
        assertEquals((byte) 0xFF, thumb[0]);
        assertEquals((byte) 0xD8, thumb[1]);
        // Row 2 is a video and shows the play overlay. Image rows keep the overlay INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, row(files, 2).findViewById(R.id.imageViewPlayVideo).getVisibility());
        assertEquals(View.INVISIBLE, row(files, 1).findViewById(R.id.imageViewPlayVideo).getVisibility());
        assertEquals(R.drawable.alacamera, imageRes(row(files, 4)));
        assertTrue(vehicle().getFileAt(4, false).isAddFile);

        // Refresh: the server's list again, the old local copies gone; without a main image an empty main slot leads.
        synchronized (server) {
            server.list("Files").remove(server.find("Files", "FileId", "101"));
            server.find("Files", "FileId", "102").addProperty("FileDescription", "Dent");
        }
        files.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        // Once 101 is gone, row 0 becomes the empty main slot and 102 moves up to row 1, so a
        // "Dent" in row 1 shows that the refresh has landed.
        ConnectTest.waitFor(() -> "Dent".equals(description(row(files, 1))));
        waitForThumbnails(files);
        assertFalse(main101.getThumbnail().exists());
        assertTrue(vehicle().getFileAt(0, false).getIsEmpty());
        assertEquals(R.drawable.alacamera, imageRes(row(files, 0)));
        // An empty main slot still shows the fixed main-image description.
        assertEquals("Main vehicle image", description(row(files, 0)));
    }

    @Test
    public void captureAddsAFileRetakeReplacesDeleteHidesAndTheDescriptionIsEdited() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        // The server's stored bytes serve as picture content, so the later byte-array comparisons
        // are exact.
        byte[] photo = stored(102), other = stored(101);

        // The add slot: a chooser between a photo and a video, each to its own file through the FileProvider.
        tapThumbnail(files, 4);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The video capture is offered as the chooser's first extra initial intent, alongside the
        // photo capture it wraps.
        Intent video = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        camera(main, chooser, capture, photo);
        FileHandler added = vehicle().getFileAt(4, false);
        ConnectTest.waitFor(() -> added.isLoaded && added.isThumbnailLoaded);
        assertTrue(added.getWasAdded());
        // A file made on the device carries a local id above 10000 until it is uploaded. The
        // upload test shows the server's 600 replacing it.
        assertTrue(added.getFileId() > 10000);
        assertArrayEquals(photo, Files.readAllBytes(added.getFile().toPath()));
        assertTrue(added.getThumbnail().exists());
        // The add slot became the new file, and a fresh add slot is appended after it, so five
        // rows become six.
        assertEquals(6, list(files).getAdapter().getCount());
        assertTrue(vehicle().getFileAt(5, false).isAddFile);

        // Delete a file the server has: hidden, flagged for the upload.
        FileHandler scratch = vehicle().getFileAt(1, false);
        longPressMenu(files, 1, R.string.deleteImage_A);
        assertTrue(scratch.wasDeleted);
        // The deleted file stays in the vehicle's list but leaves the adapter. From here on, row
        // numbers and vehicle indexes differ.
        assertEquals(5, list(files).getAdapter().getCount());
        assertEquals("Noise at idle", description(row(files, 1)));

        // Retake a photo and a video (now rows 0 and 1).
        FileHandler main101 = vehicle().getFileAt(0, false), noise = vehicle().getFileAt(2, false);
        longPressMenu(files, 0, R.string.retakeImage_A);
        Intent retake = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, retake.getAction());
        // A retake launches the capture intent directly, with no chooser, so it is both the
        // started intent and the capture intent.
        camera(main, retake, retake, other);
        ConnectTest.waitFor(() -> main101.isLoaded && main101.isThumbnailLoaded);
        assertTrue(main101.wasReplaced);
        assertArrayEquals(other, Files.readAllBytes(main101.getFile().toPath()));
        longPressMenu(files, 1, R.string.retakeImage_A);
        retake = started();
        // The retake asks for video because the file being replaced is a video.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, retake.getAction());
        assertEquals("content", ((Uri) retake.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        camera(main, retake, retake, photo);
        ConnectTest.waitFor(() -> noise.isLoaded && noise.isThumbnailLoaded);
        assertTrue(noise.wasReplaced);
        // The replaced file's name ends in an upper-case MP4 extension.
        assertEquals("MP4", noise.getFile().getName().substring(noise.getFile().getName().length() - 3));
        // Its row on screen (the second; the deleted file before it is hidden) shows the new thumbnail.
        ConnectTest.waitFor(() -> list(files).getChildAt(1 - list(files).getFirstVisiblePosition())
                .findViewById(R.id.progressDocument).getVisibility() == View.INVISIBLE);
        View shownRow = list(files).getChildAt(1 - list(files).getFirstVisiblePosition());
        assertEquals(View.VISIBLE, shownRow.findViewById(R.id.imageViewPlayVideo).getVisibility());

        // The description: tap it, edit, OK.
        row(files, 2).findViewById(R.id.textViewVehicleFileDescription).performClick();
        ShellTest.idle();
        androidx.appcompat.app.AlertDialog edit = ShellTest.latestDialog();
        WorkOrderTest.editText(edit).setText("Spare tire warranty");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        FileHandler warranty = vehicle().getFileAt(3, false);
        assertEquals("Spare tire warranty", warranty.getFileDescription());
        assertTrue(warranty.wasDescriptionUpdated);
        assertEquals("Spare tire warranty", description(row(files, 2)));
    }

    /** The drill-down's page on screen. */
    private static FileFragment page(VehicleFilesDrillDownActivity drill) {
        // Idles first, so the pager's fragment transactions settle before the shown page is read.
        ShellTest.idle();
        return (FileFragment) ShellTest.shown(drill);
    }

    /** A viewer's part: reads what the intent hands it. */
    private static byte[] view(Intent intent, String type) throws Exception {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(type, intent.getType());
        // Without the read-grant flag, the viewer could not open the app's content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reads through the application's resolver, the way a viewer would open the handed URI.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(intent.getData())) {
            return in.readAllBytes();
        }
    }

    @Test
    public void fullDownloadAndTheDrillDownPagerWithItsViewersAnsweringTheIndexBack() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        // Download image: the file's bytes, and its record's description from the server.
        synchronized (server) {
            server.find("Files", "FileId", "102").addProperty("FileDescription", "Dent");
        }
        FileHandler scratch = vehicle().getFileAt(1, false);
        longPressMenu(files, 1, R.string.downloadImage_A);
        ConnectTest.waitFor(() -> scratch.isLoaded);
        assertArrayEquals(stored(102), Files.readAllBytes(scratch.getFile().toPath()));
        // The description was changed on the server before the download, so the download also
        // refreshed the file's record.
        assertEquals("Dent", scratch.getFileDescription());
        assertFalse(scratch.hasError);

        // With the main image deleted its slot stays on screen, so the pager's index is not the row.
        longPressMenu(files, 0, R.string.deleteImage_A);
        // Row 1 is the 102 file. Its FileIndex is 0 because the deleted main image has no page in
        // the pager.
        tapThumbnail(files, 1);
        Intent opened = started();
        assertEquals(VehicleFilesDrillDownActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("FileIndex", -1));
        // Robolectric only records started activities, so the drill-down is built and set up from
        // the recorded intent.
        ActivityController<VehicleFilesDrillDownActivity> shown = Robolectric.buildActivity(VehicleFilesDrillDownActivity.class, opened).setup();
        VehicleFilesDrillDownActivity drill = shown.get();
        ViewPager pager = drill.findViewById(R.id.pagerDriversLicense);
        // Three pages: 102, 105 and 106. The deleted main image and the add slot are left out.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Dent", ((EditText) page(drill).getView().findViewById(R.id.file_view_edit_description)).getText().toString());

        // The video: downloaded when its page shows; tapping it hands it to a player.
        pager.setCurrentItem(1);
        FileHandler noise = vehicle().getFileAt(2, false);
        ConnectTest.waitFor(() -> noise.isLoaded);
        assertArrayEquals(stored(105), Files.readAllBytes(noise.getFile().toPath()));
        page(drill).getView().findViewById(R.id.file_view_image).performClick();
        // The video is handed to a viewer with a generic video type.
        assertArrayEquals(stored(105), view(shadowOf(drill).getNextStartedActivity(), "video/*"));

        // The PDF, to a PDF viewer.
        pager.setCurrentItem(2);
        FileHandler warranty = vehicle().getFileAt(3, false);
        ConnectTest.waitFor(() -> warranty.isLoaded);
        page(drill).getView().findViewById(R.id.file_view_image).performClick();
        assertArrayEquals(stored(106), view(shadowOf(drill).getNextStartedActivity(), "application/pdf"));

        // Back: the files screen goes to the PDF's row.
        drill.finish();
        // The lifecycle is driven to destroy so the drill-down's result is set before it is read.
        shown.pause().stop().destroy();
        assertEquals(2, shadowOf(drill).getResultIntent().getIntExtra("FileIndex", -1));
        // Feeding the result back with the same `opened` intent lets the files screen match it to
        // the launch it made.
        shadowOf(main).receiveResult(opened, shadowOf(drill).getResultCode(), shadowOf(drill).getResultIntent());
        ShellTest.idle();
        // Pager index 2 is the PDF, and the deleted main slot still occupies row 0, so the PDF
        // sits at list row 3.
        assertEquals(3, list(files).getSelectedItemPosition());
    }

    /**
     * The system's part: runs the upload the app handed to FilesUploadIntentService on a worker thread, as IntentService
     * does. Answers the notification shown meanwhile (the server waits until it is seen).
     */
    private Notification runUploadService() throws Exception {
        // The app only asks for the service to start. Nothing runs until this helper takes the
        // recorded request.
        ConnectTest.waitFor(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        Intent upload = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(FilesUploadIntentService.class.getName(), upload.getComponent().getClassName());
        // Only onCreate is run; the worker below calls onHandleIntent itself.
        FilesUploadIntentService service = Robolectric.buildIntentService(FilesUploadIntentService.class, upload).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(upload));
        Notification shown;
        synchronized (server) {
            worker.start();
            // The poll runs while the lock is held, so the notification is read before the upload
            // can go on and finish.
            ConnectTest.waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);
            shown = shadowOf(service).getLastForegroundNotification();
        }
        ConnectTest.waitFor(() -> !worker.isAlive());
        // Idles after the worker ends, so toasts and broadcasts posted to the main looper have run
        // before the caller checks them.
        ShellTest.idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        return shown;
    }

    /** Records the upload broadcasts ("action controllerId [error]"). */
    private List<String> uploadBroadcasts() {
        List<String> seen = new ArrayList<>();
        IntentFilter filter = new IntentFilter("NotificationUploaderStarting");
        filter.addAction("NotificationUploaderDidFinishUploading");
        filter.addAction("NotificationUploaderDidFail");
        // Registered before the upload starts, so no broadcast is missed. Trimming drops the
        // trailing space when there is no error.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add((intent.getAction() + " " + intent.getStringExtra("FileListControllerId") + " "
                        + (intent.hasExtra("ErrorMessage") ? intent.getStringExtra("ErrorMessage") : "")).trim());
            }
        }, filter);
        return seen;
    }

    /** Takes a picture into the add slot (the last row). */
    private FileHandler addPhoto(VehicleFilesFragment files, byte[] picture) throws Exception {
        // The add slot is found by vehicle index and tapped by adapter row. The two numbers differ
        // once deleted files are hidden, but both are the last entry. The slot object itself
        // becomes the new file.
        FileHandler slot = vehicle().getFileAt(vehicle().files.size() - 1, false);
        tapThumbnail(files, list(files).getAdapter().getCount() - 1);
        Intent chooser = started();
        camera(main, chooser, chooser.getParcelableExtra(Intent.EXTRA_INTENT), picture);
        ConnectTest.waitFor(() -> slot.isLoaded && slot.isThumbnailLoaded);
        return slot;
    }

    /** Back to the detail screen and tap Upload. */
    private void upload(VehicleFilesFragment files) throws Exception {
        // Returns to the detail screen and waits for it to show before tapping Upload.
        files.getView().findViewById(R.id.backButton).performClick();
        ShellTest.idle();
        ShellTest.await(main, VehicleDetailFragment.class);
        ShellTest.tap(main, R.id.btnUpload);
    }

    @Test
    public void uploadSendsNewReplacedDeletedAndDescribedFilesInTheBackgroundAndTellsTheUser() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        byte[] photo = stored(102), other = stored(101);
        FileHandler added = addPhoto(files, photo), main101 = vehicle().getFileAt(0, false), noise = vehicle().getFileAt(2, false);
        longPressMenu(files, 0, R.string.retakeImage_A);
        Intent retake = started();
        camera(main, retake, retake, other);
        ConnectTest.waitFor(() -> main101.isLoaded && main101.isThumbnailLoaded);
        // Row 2 is the 105 video, with nothing hidden yet.
        longPressMenu(files, 2, R.string.deleteImage_A);
        FileHandler warranty = vehicle().getFileAt(3, false);
        // Changes the description straight through the handler, without the dialog.
        warranty.updateFileDescription("Spare tire warranty", main);
        // Registered before Upload is tapped, so the Starting broadcast is caught.
        List<String> broadcasts = uploadBroadcasts();

        upload(files);
        Notification note = runUploadService();
        assertEquals("Uploading files for Vehicle #0001001", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Upload Service Channel", note.getChannelId());
        assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                main.getSystemService(NotificationManager.class).getNotificationChannel("Upload Service Channel").getImportance());

        assertEquals(List.of("NotificationUploaderStarting 0001001", "NotificationUploaderDidFinishUploading 0001001"), broadcasts);
        assertEquals("Files for Vehicle #0001001 uploaded.", ShadowToast.getTextOfLatestToast());
        // The server gave the device-made file id 600 in place of its local id.
        assertEquals(600, (int) added.getFileId());
        assertArrayEquals(photo, stored(600));
        assertEquals("0001001", server.find("Files", "FileId", "600").get("VehicleId").getAsString());
        assertArrayEquals(other, stored(101));
        // 105 is deleted on the server and dropped from the vehicle's list.
        assertNull(server.find("Files", "FileId", "105"));
        assertFalse(vehicle().files.contains(noise));
        assertEquals("Spare tire warranty", server.find("Files", "FileId", "106").get("FileDescription").getAsString());
        assertFalse(vehicle().hasFileChanges());
        // Upload is enabled again once the background upload has finished.
        assertTrue(ShellTest.shown(main).getView().findViewById(R.id.btnUpload).isEnabled());
    }

    @Test
    public void aPictureTakenIntoTheDeletedMainSlotStaysAfterTheNextUpload() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        byte[] photo = stored(102);
        FileHandler main101 = vehicle().getFileAt(0, false);
        longPressMenu(files, 0, R.string.deleteImage_A);
        // The deleted main slot stays on screen, and tapping it launches a capture straight away,
        // with no chooser.
        tapThumbnail(files, 0);
        Intent capture = started();
        camera(main, capture, capture, photo);
        ConnectTest.waitFor(() -> main101.isLoaded && main101.isThumbnailLoaded);
        upload(files);
        runUploadService();
        // The new picture replaced 101's content instead of the slot's deletion being sent.
        assertArrayEquals(photo, stored(101));

        // A second Upload sends the vehicle alone: no file is left to send, so the new picture stays.
        assertFalse(vehicle().hasFileChanges());
        ShellTest.tap(main, R.id.btnUpload);
        ConnectTest.waitFor(() -> !vehicle().getIsUploading());
        // Without file changes, no upload service is started at all.
        assertNull(shadowOf(main.getApplication()).peekNextStartedService());
        assertArrayEquals(photo, stored(101));
    }

    @Test
    public void aFileOnlyOnTheDeviceAndAFailedDeleteWithItsRetry() throws Exception {
        VehicleFilesFragment files = openFiles("HKT4821");
        // A file taken on the device: nothing to download; deleting it just drops it.
        FileHandler dropped = addPhoto(files, stored(101));
        // Row 4 is the picture just taken, with the add slot after it at row 5. A file that exists
        // only on the device offers no download item.
        ContextMenu menu = longPressMenu(files, 4);
        for (int i = 0; i < menu.size(); i++)
            assertFalse(menu.getItem(i).getTitle().equals(main.getString(R.string.downloadImage_A)));
        longPressMenu(files, 4, R.string.deleteImage_A);
        assertFalse(vehicle().files.contains(dropped));
        // Deleting a file that exists only on the device also removes its local copy.
        assertFalse(dropped.getFile().exists());
        FileHandler added = addPhoto(files, stored(102));

        // Delete a file another device has deleted already: the server answers "false", the upload fails and asks.
        FileHandler scratch = vehicle().getFileAt(1, false);
        longPressMenu(files, 1, R.string.deleteImage_A);
        JsonObject gone;
        synchronized (server) {
            gone = server.find("Files", "FileId", "102");
            // Removed after the delete is flagged, as if another device had deleted it.
            server.list("Files").remove(gone);
        }
        List<String> broadcasts = uploadBroadcasts();
        upload(files);
        runUploadService();
        String reason = main.getString(R.string.file_delete_unspecified_error);
        // The failure broadcast carries the error reason as its third field.
        assertEquals(List.of("NotificationUploaderStarting 0001001", "NotificationUploaderDidFail 0001001 " + reason), broadcasts);
        assertTrue(scratch.hasError);
        assertEquals(reason, scratch.errorDescription);
        // The retry question is a platform DialogFragment tagged with the vehicle id.
        android.app.DialogFragment ask = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("0001001");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ask.getDialog();
        assertEquals(main.getString(R.string.files_upload_error_retry, "Vehicle #0001001", reason, ""), ShellTest.message(dialog));
        // Only one new record, 600, exists: the added file went up even though the delete failed.
        assertEquals(List.of(600), server.list("Files").asList().stream().filter(f -> f.getAsJsonObject().get("FileId").getAsInt() >= 600)
                .map(f -> f.getAsJsonObject().get("FileId").getAsInt()).collect(java.util.stream.Collectors.toList()));

        // Yes: sent again (only what is still to do); this time the server has the file to delete.
        synchronized (server) {
            // Putting the record back gives the retried delete a file to remove.
            server.list("Files").add(gone);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellTest.idle();
        runUploadService();
        assertEquals("NotificationUploaderDidFinishUploading 0001001", broadcasts.get(broadcasts.size() - 1));
        assertNull(server.find("Files", "FileId", "102"));
        assertFalse(vehicle().files.contains(scratch));
        assertEquals(600, (int) added.getFileId());
        // The retry sent only the pending delete; the added file was not uploaded a second time as
        // 601.
        assertNull(server.find("Files", "FileId", "601"));
    }
}

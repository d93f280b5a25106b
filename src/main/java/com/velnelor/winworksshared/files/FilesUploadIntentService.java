/*
 * Runs a file list upload inside a foreground service. startFilesUpload sends an intent that
 * carries only the controller id. On its worker thread the service looks up that controller in the
 * shared context, shows an ongoing low-priority notification, runs the upload, reports success or
 * the collected error text back to the context, and then drops the notification. The notification
 * channel is created in onCreate, so it exists before any notification is posted.
 */
package com.velnelor.winworksshared.files;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

public class FilesUploadIntentService extends IntentService {

    /**
     * The action and extra keys pair startFilesUpload with onHandleIntent, and any other action is
     * ignored.
     */
    private static final String ACTION_FILES_UPLOAD = "com.velnelor.winworksmobile.files.action.upload";
    private static final String EXTRA_UPLOADER_ID = "com.velnelor.winworksmobile.files.extra.uploader.id";
    /**
     * The id is fixed, so each upload reuses the same notification slot.
     */
    private static final int ONGOING_NOTIFICATION_ID = 2390;

    public static void startFilesUpload(Context context, String uploaderId) {

        Intent intent = new Intent(context, FilesUploadIntentService.class);
        intent.setAction(ACTION_FILES_UPLOAD);
        intent.putExtra(EXTRA_UPLOADER_ID, uploaderId);
        context.startService(intent);
    }

    private Notification createUploaderForegroundNotification(String uploaderName) {
        // This channel id must match the one registered in createNotificationChannel, or the
        // notification will not show on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Upload Service Channel");
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        String progressNotificationCategory = "progress";
        builder.setCategory(progressNotificationCategory);

        builder.setContentTitle(getString(R.string.uploading_files_for_name, uploaderName));
        builder.setContentText("Upload in progress…");

        builder.setSmallIcon(android.R.drawable.stat_sys_upload);

        // A max of zero with indeterminate set to true shows a moving bar with no percentage.
        builder.setProgress(0, 0, true);
        String tickerText = getString(R.string.uploading_files_for_name, uploaderName);
        builder.setTicker(tickerText);
        builder.setOnlyAlertOnce(true);

        return builder.build();
    }

    public FilesUploadIntentService() {
        super("FilesUploadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    private void createNotificationChannel() {

        // Notification channels exist only from Android 8 (API 26), so earlier versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationChannel channel = new NotificationChannel("Upload Service Channel", "Upload Service Channel", NotificationManager.IMPORTANCE_LOW);

        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) manager.createNotificationChannel(channel);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FILES_UPLOAD.equals(action)) {

                String uploaderId = intent.getStringExtra(EXTRA_UPLOADER_ID);
                IFileListController uploader = ContextHolder.getVelnelorContext().getCurrentUploaderById(uploaderId);
                // An id with no current uploader ends here, before any foreground notification is
                // shown.
                if (uploader == null) return;

                String uploaderName = uploader.getNameForStatusUpdate(getApplicationContext());
                Notification notification = createUploaderForegroundNotification(uploaderName);
                // From Android 14 on, the start names the service type; earlier versions
                // use the fixed notification id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(ONGOING_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(ONGOING_NOTIFICATION_ID, notification);
                }

                StringBuilder errorDescription = new StringBuilder();
                // This runs synchronously on the worker thread. errorDescription starts empty, and
                // its text is passed on only when the call returns false.
                boolean success = uploader.uploadFileChanges(errorDescription);
                if (success == true) {
                    ContextHolder.getVelnelorContext().didUploadFileChanges(uploader);
                } else {
                    ContextHolder.getVelnelorContext().didFailToUploadFileChanges(uploader, errorDescription.toString());
                }
                // Passing true also removes the ongoing notification once the result has been
                // reported.
                stopForeground(true);
            }
        }
    }
}

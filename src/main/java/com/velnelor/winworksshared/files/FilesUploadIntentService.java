package com.velnelor.winworksshared.files;

import compat.ForegroundCompat;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import channel.ChannelSetup;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

import notification.NotificationBuilder;

/**
 * Uploads one controller's pending file changes as a foreground service, then reports the outcome
 * to the shared context.
 */
public class FilesUploadIntentService extends IntentService {

    private static final String ACTION_FILES_UPLOAD = "com.velnelor.winworksmobile.files.action.upload";
    private static final String EXTRA_UPLOADER_ID = "com.velnelor.winworksmobile.files.extra.uploader.id";
    private static final int ONGOING_NOTIFICATION_ID = 2390;

    /**
     * Only the id is passed. It is looked up again when handled, and an unknown id makes the
     * request do nothing.
     */
    public static void startFilesUpload(Context context, String uploaderId) {

        Intent intent = new Intent(context, FilesUploadIntentService.class);
        intent.setAction(ACTION_FILES_UPLOAD);
        intent.putExtra(EXTRA_UPLOADER_ID, uploaderId);
        context.startService(intent);
    }

    private Notification createUploaderForegroundNotification(String uploaderName) {
        NotificationBuilder builder = new NotificationBuilder(this, "Upload Service Channel");
        builder.addFlag(2);
        builder.priority = -1;
        String progressNotificationCategory = "progress";
        builder.category = progressNotificationCategory;

        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.uploading_files_for_name, uploaderName));
        builder.contentText = NotificationBuilder.limitLength("Upload in progress…");

        builder.notification.icon = android.R.drawable.stat_sys_upload;

        // A zero maximum with indeterminate progress shows a busy bar with no count.
        builder.progressMax = 0;
        builder.progress = 0;
        builder.progressIndeterminate = true;
        String tickerText = getString(R.string.uploading_files_for_name, uploaderName);
        builder.notification.tickerText = NotificationBuilder.limitLength(tickerText);
        builder.addFlag(Notification.FLAG_ONLY_ALERT_ONCE);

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

        // Notification channels exist only from Android O on, so earlier versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationChannel channel = ChannelSetup.create();
        ChannelSetup.configure(channel);
        ChannelSetup.apply(channel);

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
                if (uploader == null) return;

                String uploaderName = uploader.getNameForStatusUpdate(getApplicationContext());
                Notification notification = createUploaderForegroundNotification(uploaderName);
                // From Android 14 on, the start goes through ForegroundCompat; earlier versions
                // use the fixed notification id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundCompat.startForeground(this, notification);
                } else {
                    startForeground(ONGOING_NOTIFICATION_ID, notification);
                }

                StringBuilder errorDescription = new StringBuilder();
                // Blocking call. IntentService handles one intent at a time on its worker thread,
                // so further uploads wait in turn.
                boolean success = uploader.uploadFileChanges(errorDescription);
                if (success == true) {
                    ContextHolder.getVelnelorContext().didUploadFileChanges(uploader);
                } else {
                    ContextHolder.getVelnelorContext().didFailToUploadFileChanges(uploader, errorDescription.toString());
                }
                // true also removes the progress notification.
                stopForeground(true);
            }
        }
    }
}

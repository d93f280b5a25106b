/*
 * When OK is pressed, writes a crash report file and starts a send intent addressed to an email
 * app, with the file attached; Cancel just closes the activity. The report holds the Android API
 * level, the device model, the app version code and a dump of the current logcat. It is written to
 * crash.txt under the app's external files directory and shared through a FileProvider, with read
 * permission granted to the app that receives it.
 */
package com.velnelor.winworksshared.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velnelor.winworksshared.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

public class SendLogActivity extends AppCompatActivity {
    private static final String subject = "Android crash log file.";

    /**
     * Call email app to send log file.
     */
    private void sendLogFile() {
        // Null means the file could not be written. The mail is then sent without an attachment,
        // though its text still says a log is attached.
        String reportFileName = extractLogToFile();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (null != reportFileName)
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(reportFileName)));
        // The flag lets the chosen mail app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(Intent.EXTRA_TEXT, "Log file attached.");

        // When no app can handle the intent nothing is sent, and the activity still finishes.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


    /** Creates a text file with all crashes stacktraces and other info.
     *  @return the full path of the LOG file, will be NULL if file not saved.
     */
    private String extractLogToFile() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo (this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e2) {
        }
        String model = Build.MODEL;
        // Avoids repeating the maker. E.g. model "X1" with maker "Maker" gives "Maker X1", while a
        // model that already reads "Maker X1" stays as it is.
        if (!model.startsWith(Build.MANUFACTURER))
            model = Build.MANUFACTURER + " " + model;

        // Create file for storing crash log.
        String path = getExternalFilesDir(null) + "/VendorCrashLogs/";
        // Every report overwrites the same crash.txt, so only the latest one is kept.
        String fullName = path + "crash.txt";
        File file = new File(fullName);

        Writer writer = null;
        InputStreamReader reader = null;
        try {

            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the directory returned by
                // getExternalFilesDir must already exist. On failure the method returns null and
                // no file is attached.
                boolean created = dir.mkdir(); 
                if (!created)
                    return null;
            }

            int androidVersion = Build.VERSION.SDK_INT;
            InputStream log;
            try {
                // -d dumps the current log buffer and exits instead of following it, so the read
                // loop reaches end of stream. -v time prefixes each line with its timestamp.
                log = Runtime.getRuntime().exec("logcat -d -v time").getInputStream();
            } catch (IOException e) { // no logcat: the log holds the device and version only
                log = new ByteArrayInputStream(("logcat: " + e + "\n").getBytes());
            }
            reader = new InputStreamReader(log);
            writer = new FileWriter(file);
            writer.write("Android version: " +  androidVersion + "\n");
            writer.write("Device: " + model + "\n");
            // Uses the versionCode from PackageInfo, or "(null)" when the package lookup failed.
            writer.write("App version: " + (info == null ? "(null)" : info.versionCode) + "\n");

            // Copies the log in chunks of up to 10000 chars until read returns -1 at end of
            // stream.
            char[] buffer = new char[10000];
            do
            {
                int n = reader.read (buffer, 0, buffer.length);
                if (n == -1)
                    break;
                writer.write (buffer, 0, n);
            } while (true);


            // On success both streams are closed here. On an IOException the catch closes
            // whichever were opened and returns null, so a partly written file is not attached.
            reader.close();
            writer.close();
        }
        catch (IOException e) {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e1) {
                }
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e1) {
                }

            return null;
        }
        return fullName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the activity open when the user taps outside its window, so only the two buttons
        // close it.
        setFinishOnTouchOutside(false);
        
        setContentView(R.layout.send_log);

        Button okButton = findViewById(R.id.send_log_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send intent is started before finish, so the mail app opens over the closing
                // activity.
                sendLogFile();
                finish();
            }
        });

        Button cancelButton = findViewById(R.id.send_log_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

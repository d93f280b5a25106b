/*
 * Exposes a short device identifier through a read-only content provider. The identifier is stored
 * as text in a file named INSTALLATION in the app's files directory. writeInstallationFile creates
 * a new random value and readInstallationFile returns the stored value in upper case. query wraps
 * that value in a one-column "duid" cursor, or returns an empty cursor when the file is absent or
 * empty. Insert, update and delete change nothing and return 0 or null.
 */
package com.velnelor.winworksshared.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.velnelor.winworksshared.custom_shared.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DuidContentProvider extends ContentProvider {

    /**
     * getAuthorities returns these two authority names as the array itself.
     */
    private static final String[] _authorities = new String[]{"com.velnelor.winworksinspect.duid.content.provider", "com.velnelor.winworksmobile.duid.content.provider"};

    public static String[] getAuthorities() {
        return _authorities;
    }

    private final static String[] _columnNames = new String[]{"duid"};
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Returns null only when context is null, and readInstallationFile then returns null.
     */
    public static File getInstallationFile(Context context) {
        File ret = null;
        if (context != null) {
            File dataDir = context.getFilesDir();
            ret = new File(dataDir, INSTALLATION);
        }
        return ret;
    }


    /**
     * Reads the whole file into a byte array sized by its length and decodes it with the platform
     * default charset. It returns null when there is no file, so callers must tell "no id yet"
     * apart from a stored value.
     */
    public static String readInstallationFile(Context context) throws IOException {
        File installation = getInstallationFile(context);
        if (installation != null && installation.exists()) {
            RandomAccessFile f = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();
            // writeDuidToInstallationFile stores whatever string it is given, and upper-casing
            // here makes the value read back uniformly, e.g. "a3f9c" becomes "A3F9C".
            return new String(bytes).toUpperCase();
        }

        return null;
    }

    /**
     * Replaces any existing content. An IOException is only logged, so the caller gets no signal
     * that the write failed.
     */
    public static void writeDuidToInstallationFile(Context context, String duid) {
        File installation = getInstallationFile(context);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(installation);
            out.write(duid.getBytes());
        } catch (IOException e) {
            Log.e("Saving file", "Exception in writeDuidToInstallationFile", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeInstallationFile(Context context) {
        // Keeps the first five characters of a random UUID string, which are hex digits, e.g.
        // "3f2a9b1c-..." gives "3F2A9". That allows 16^5 = 1,048,576 possible values.
        String uuid5 = UUID.randomUUID().toString().substring(0, 5).toUpperCase();
        writeDuidToInstallationFile(context, uuid5);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The capacity is one row because the cursor holds at most the single stored id.
        // Projection, selection and sort order are ignored.
        MatrixCursor ret = new MatrixCursor(_columnNames, 1);

        try {
            String duid = readInstallationFile(getContext());
            // A null or empty value gives a zero-row cursor, and an IOException while reading also
            // ends with an empty cursor.
            if (!Utils.stringIsNullOrEmpty(duid)) {
                ret.addRow(new Object[] { duid });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}

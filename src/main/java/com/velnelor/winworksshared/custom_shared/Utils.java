package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.InputFilter;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velnelor.winworksshared.main.ContextHolder;

import java.io.File;
import java.io.IOException;

public class Utils {

    private static int _maxVariableElementHeight = 0;

    public static void initEditText(EditText editText, String text, int minEms, int inputType, int maxChars){
        initEditText(editText, text, minEms, inputType, maxChars, true);
    }

    /***
     * Brings up the virtual keyboard
     * @param context
     */
    public static void showKeyboard (Context context){
        showKeyboard(context, false);
    }

    public static void initEditText(EditText editText, String text, int minEms, int inputType, int maxChars, boolean isSingleLine){
        editText.setText(text);
        if (minEms > 0) {
            editText.setMinEms(minEms);
        }

        editText.setInputType(inputType);
        editText.setSingleLine(isSingleLine);

        if(maxChars > 0)
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxChars)});
    }

    /**
     * See the previous instance, except this allows you to force the keyboard open.
     */
    public static void showKeyboard(Context context, boolean explicit) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(explicit ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT, 0);
    }

    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (reqWidth == 0 || reqHeight == 0) return inSampleSize;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static String getFilesFolder(String path) {
        File externalDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalDir = ContextHolder.getVelnelorContext().getContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES);
            if (externalDir == null)  // external can be null on some phones, even when mounted
                externalDir = ContextHolder.getVelnelorContext().getContext().getFilesDir();
        } else {
            externalDir = ContextHolder.getVelnelorContext().getContext().getFilesDir();
        }

        File directory = new File(externalDir, path);
        if (!directory.exists())
            directory.mkdirs();

        String filesFolderPath = directory.getAbsolutePath();

        return filesFolderPath;
    }

    public static Bitmap getImageBitmap(int targetImageViewWidth, int targetImageViewHeight, File file){
        String imgPath = file.getAbsolutePath();
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, bmOptions);

        // Determine how much to scale down the image
        int inSampleSize = calculateInSampleSize(bmOptions, targetImageViewWidth, targetImageViewHeight);
        bmOptions.inSampleSize = inSampleSize;
        bmOptions.inJustDecodeBounds = false;

        // Decode the image file into a Bitmap sized to fill the view
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, bmOptions);

        return bitmap;

    }

    /***
     * Gets the orientation of an image taken from the camera
     * @param path to the file
     * @return angle the image should be rotated
     */
    public static int getImageOrientation(String path){
        int angle = 0;
        try {
            File file = new File(path);
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    // Sums the measured heights of all list items
    private static int getListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter.getCount() == 0)
            return 0;

        int totalHeight = 0;
        for (int position = 0, listAdapterCount = listAdapter.getCount(); position < listAdapterCount; position++){
            View listItem = listAdapter.getView(position, null, listView);
            listItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        return totalHeight;
    }

    public static int getMaxVariableElementHeight(Context context){
        if (_maxVariableElementHeight == 0) {
            WindowManager windowmanager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            Display display = windowmanager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            _maxVariableElementHeight = (int) (((double) size.y) * .25);
        }

        return _maxVariableElementHeight;
    }

    /** Used for text fields to close the keyboard on demand **/
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isAcceptingText())
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Allows scrolling through small scroll panes inside big ones **/
    public static void makeWrappedViewScrollable(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Handle the view's own touch events.
                view.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    /** Rotate the image by the given angle **/
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if(bitmap == null) return null;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static boolean stringIsNullOrEmpty(String s){
        return s == null || s.length() == 0;
    }

    public static boolean stringsAreEqual(String s1, String s2){
        if (stringIsNullOrEmpty(s1))
            return stringIsNullOrEmpty(s2);
        else
            return s1.equals(s2);
    }

    public static void updateListViewHeight(ListView listView, Context context, View filterView) {
        int listHeight = getListViewHeight(listView);

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        if (params.height == listHeight)
            return;

        int maxHeight = getMaxVariableElementHeight(context);

        if (listHeight < maxHeight || filterView == null) {
            //simple case, the list fits
            params.height = listHeight;
        }
        else{
            //space left within the max height once the filter view is taken into account
            int inactiveParts = maxHeight - filterView.getMeasuredHeight();

            if (inactiveParts > 0){
                //don't grow beyond the list's own height
                inactiveParts = Math.min(inactiveParts, listHeight - maxHeight);
            }

            params.height = maxHeight + inactiveParts;
        }

        listView.setLayoutParams(params);
    }

    /** Account for things like empty strings **/
    public static String withDefault(String actual, String passedDefault){
        if(actual == null || actual.length() == 0) return passedDefault;
        return actual;
    }
}

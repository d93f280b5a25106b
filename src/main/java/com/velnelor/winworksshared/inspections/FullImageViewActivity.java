/*
 * Shows the file of one inspection item full screen. The item is found through the shared context
 * from the link flag and the inspection and item indexes passed as intent extras. Depending on the
 * state of the item file, it shows an error text, the image or a spinner. updateDisplay runs once
 * after the first layout, when the image view has a size, and again each time a local broadcast
 * reports that the file handler changed. onCreate starts the download if the file is not yet
 * loaded.
 */
package com.velnelor.winworksshared.inspections;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;

// Displays an image (or progress bar or error message depending on the state of the underlying handler) full screen.
public class FullImageViewActivity extends Activity {
    private ImageView _imageView;
    private ProgressBar _progressBar;
    private TextView _errorText;

    private boolean _isLinkedToWorkOrder = false;
    private int _inspectionIndex = 0;
    private int _itemIndex;

    /**
     * The inspection is looked up again on every call instead of being kept, so the view follows
     * whatever inspection the shared context holds at that index.
     */
    private Inspection getInspection() {
        return ContextHolder.getVelnelorContext().getInspection(_isLinkedToWorkOrder, _inspectionIndex);
    }

    private InspectionItem getInspectionItem() {
        return getInspection().items.get(_itemIndex);
    }

    // Called whenever the handling of the picture changes. Updates the display based on the status of the picture handler.
    private void updateDisplay() {
        // All three views are hidden first so that exactly one is shown below. An error takes
        // precedence over a loaded image, and any other state shows the spinner.
        _progressBar.setVisibility(View.INVISIBLE);
        _errorText.setVisibility(View.INVISIBLE);
        _imageView.setVisibility(View.INVISIBLE);
        if (getInspectionItem().getItemFile().hasError) {
            _errorText.setText(getInspectionItem().getItemFile().errorDescription);
            _errorText.setVisibility(View.VISIBLE);
        } else if (getInspectionItem().getItemFile().isLoaded) {
            _imageView.setVisibility(View.VISIBLE);
            //noinspection SuspiciousNameCombination
            Bitmap bitmap = getInspectionItem().getItemFile().getFileBitmap(_imageView.getWidth(), _imageView.getHeight());
            int orientation = Utils.getImageOrientation(getInspectionItem().getItemFile().getFile().getAbsolutePath());
            // A positive orientation means the bitmap is rotated. The unrotated bitmap is recycled
            // only when rotation returned a different object, because the same bitmap may come
            // back.
            if (orientation > 0) {
                Bitmap _rotateImageBitmap = Utils.rotateBitmap(bitmap, orientation);
                if (bitmap != _rotateImageBitmap) {
                    bitmap.recycle();
                }
                _imageView.setImageBitmap(_rotateImageBitmap);
            } else {
                _imageView.setImageBitmap(bitmap);
            }
        } else {
            _progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_view_activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            _isLinkedToWorkOrder = extras.getBoolean("ExtraIsLinkedToWorkOrder");
            _inspectionIndex = extras.getInt("InspectionIndex");
            _itemIndex = extras.getInt("InspectionItemIndex");
        }

        setTitle(getInspectionItem().itemDescription);

        _imageView = findViewById(R.id.full_image_view_image);
        _progressBar = findViewById(R.id.full_image_view_spinner);
        _errorText = findViewById(R.id.full_image_view_error_text);

        _progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);

        ViewTreeObserver viewTreeObserver = _imageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateDisplay();
                // The listener is removed after the first pass so later layouts do not rebuild the
                // bitmap.
                _imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The receiver is registered before the download starts below, so change notifications
        // from that download reach updateDisplay.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("NotificationFileHandlerChanged"));

        if (!getInspectionItem().getItemFile().isLoaded) {
            getInspectionItem().getItemFile().download(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered to match onCreate. Then the displayed bitmap is recycled
        // and the view is cleared so the bitmap memory is released now.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        ImageView imageView = findViewById(R.id.full_image_view_image);
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
        }
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDisplay();
        }
    };
}

/*
 * Shows a vehicle's visible files as list rows. The count and the items come straight from
 * vehicle.getVisibleFiles() instead of ArrayAdapter's own storage, so setVehicle followed by
 * notifyDataSetChanged swaps the whole list. configureView picks each row's look from the file's
 * state and starts a thumbnail download when one is missing. Tapping an editable title opens a
 * description dialog that saves on dismiss. Tapping a thumbnail passes the file's index in the
 * visible list to the presenting fragment.
 */
package com.velnelor.winworksmobile.vehicle;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.files.FileHandler;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

import java.lang.ref.WeakReference;


public class VehicleFilesAdapter extends ArrayAdapter<FileHandler> {
    private Vehicle _vehicle;
    private final LayoutInflater _inflater;

    /**
     * Held weakly, so the adapter does not keep the fragment reachable by itself.
     */
    private final WeakReference<VehicleFilesFragment> _presentingFragment;

    /**
     * Builds a dialog that edits the file description. The save happens in the dismiss listener,
     * so every dismissal, whether by OK, Cancel or otherwise, calls updateFileDescription with
     * whatever the field holds. Cancel resets the field to the original text first, so cancelling
     * saves the unchanged text.
     */
    private static AlertDialog createAlertDialog(final FileHandler fileHandler)
    {
        AlertDialog.Builder lBuilder = new AlertDialog.Builder(ContextHolder.getVelnelorContext().getMainActivity(), 0);
        final String originalText = fileHandler.getFileDescription();

        lBuilder.setTitle(R.string.file_description);

        // Text field holding the description
        final EditText input = new EditText(ContextHolder.getVelnelorContext().getMainActivity());
        Utils.initEditText(input, fileHandler.getFileDescription(), 12, 278593, Constants.MaxFileDescLength, false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        lBuilder.setView(input);

        // A null listener still dismisses the dialog, which triggers the save.
        lBuilder.setPositiveButton(android.R.string.ok, null);
        lBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // This runs before onDismiss, so resetting here decides what gets saved.
                input.setText(originalText);
            }
        });

        final AlertDialog dialog = lBuilder.create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // this will actually make the change
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                fileHandler.updateFileDescription(
                        input.getText().toString(),
                        ContextHolder.getVelnelorContext().getMainActivity());
                // After saving, the listeners are removed so the views no longer refer to the
                // closures holding the dialog, field and handler.
                input.setOnFocusChangeListener(null);
                dialog.setOnDismissListener(null);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(null);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(null);
            }
        });

        // Move the cursor to the end of the text field when it gains focus
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus)
                {
                    // Moves the cursor to the end of the existing text and asks for the keyboard
                    // to stay visible while the field is focused.
                    input.setSelection(input.getText().length());

                    // Make sure the keyboard is displayed.
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        return dialog;
    }

    private void configureHandlers(ImageView thumbnail, TextView titleView, final FileHandler fileHandler)
    {
        // Description
        if(fileHandler.isFileDescriptionEditable())
        {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createAlertDialog(fileHandler).show();
                }
            });
        }

        // Thumbnail
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than taken from the row position, so
                // it matches the current visible list. indexOf gives -1 if the file has left that
                // list.
                int fileIndex = _vehicle.getVisibleFiles().indexOf(fileHandler);
                _presentingFragment.get().onThumbnailClicked(fileIndex);
            }
        });
    }

    @Override
    public FileHandler getItem(int position)
    {
        // Reads from the vehicle, not from the ArrayAdapter storage, which super(context,
        // resourceId) leaves empty.
        return _vehicle.getVisibleFiles().get(position);
    }

    public VehicleFilesAdapter(Context context, int resourceId, Vehicle vehicle, VehicleFilesFragment presentingFragment)
    {
        super(context, resourceId);

        _inflater = LayoutInflater.from(context);
        _vehicle = vehicle;
        _presentingFragment = new WeakReference<VehicleFilesFragment>(presentingFragment);
    }

    /**
     * INVISIBLE keeps the hidden view's layout space. The alpha applies to the whole row, title
     * included.
     */
    private void setVisibilityAndAlpha(View root, View visible, View invisible, Float imageAlpha)
    {
        invisible.setVisibility(View.INVISIBLE);
        visible.setVisibility(View.VISIBLE);
        root.setAlpha(imageAlpha);
    }

    /**
     * Checks run in a fixed order, each ending the method. An empty file shows the camera
     * placeholder at half alpha, an error shows the red icon at full alpha, and a missing
     * thumbnail shows progress at half alpha and starts a download. Otherwise the bitmap is shown.
     * For example, a file that is both empty and in error shows the placeholder.
     */
    public void configureView(View v, Integer iPosition)
    {
        FileHandler fileHandler = getItem(iPosition);

        TextView titleView = (TextView) v.findViewById(R.id.textViewVehicleFileDescription);
        titleView.setEnabled(fileHandler.isFileDescriptionEditable());
        titleView.setText(fileHandler.getFileDescription());

        ProgressBar progress = (ProgressBar) v.findViewById(R.id.progressDocument);
        ImageView thumbNail = (ImageView) v.findViewById(R.id.imageViewDocument);
        ImageView playVideoButton = (ImageView) v.findViewById(R.id.imageViewPlayVideo);
        // Hidden first because a recycled row may still show the play icon from a video file.
        playVideoButton.setVisibility(View.INVISIBLE);

        configureHandlers(thumbNail, titleView, fileHandler);

        if(fileHandler.getIsEmpty())
        {
            // show the placeholder image with low alpha
            setVisibilityAndAlpha(v, thumbNail, progress, .5f);
            thumbNail.setScaleType(ImageView.ScaleType.CENTER);
            thumbNail.setImageResource(R.drawable.alacamera);
            return;
        }

        if(fileHandler.hasError)
        {
            setVisibilityAndAlpha(v, thumbNail, progress, 1f);
            thumbNail.setScaleType(ImageView.ScaleType.CENTER);
            thumbNail.setImageResource(R.drawable.xredxcircle);
            return;
        }

        // Thumbnail not loaded yet: show the progress and download it
        if(!fileHandler.isThumbnailLoaded)
        {
            setVisibilityAndAlpha(v, progress, thumbNail, .5f);
            progress.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.healthyFdrive), PorterDuff.Mode.MULTIPLY);
            // Called on every bind of this row until isThumbnailLoaded becomes true.
            fileHandler.downloadThumbnail();
            return;
        }

        setVisibilityAndAlpha(v, thumbNail, progress, 1f);
        thumbNail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The bitmap is sized from the thumbnail view's current laid-out width and height.
        thumbNail.setImageBitmap(Utils.getImageBitmap(thumbNail.getWidth(), thumbNail.getHeight(), fileHandler.getThumbnail()));

        // Only movie files get the overlay icon on top of their thumbnail.
        if(fileHandler.hasMovieExt())
        {
            playVideoButton.setImageResource(R.drawable.expandicon);
            playVideoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return _vehicle.getVisibleFiles().size();
    }

    @Override
    public View getView(final int iPosition, View v, ViewGroup viewgroup)
    {
        // Recycled rows are reused as they are; configureView resets the state that differs
        // between files.
        if (v == null)
        {
            v = _inflater.inflate(R.layout.view_listrow_vehicle_file, viewgroup, false);
        }
        configureView(v, iPosition);
        return v;
    }

    /**
     * Replaces the data source and redraws, since getCount and getItem read from _vehicle.
     */
    public void setVehicle(Vehicle vehicle)
    {
        _vehicle = vehicle;
        notifyDataSetChanged();
    }
}

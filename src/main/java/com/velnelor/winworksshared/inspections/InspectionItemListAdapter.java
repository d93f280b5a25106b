/*
 * Binds InspectionItem objects to list rows and wires each row's controls back to its item.
 * getView inflates or reuses a row and calls configureView, which fills the title, comments,
 * image, status buttons, icon and drill-down tap target; configureFile and updateStatus refresh
 * only one part of an existing row. Listeners read the row position from the view tag at click
 * time and look up the item through getItem, so a recycled row acts on the last position bound to
 * it. Which layout a row uses is told by which view IDs findViewById returns.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.List;

public class InspectionItemListAdapter extends ArrayAdapter<InspectionItem> {
    /**
     * Builds, but does not show, a comments editor for the item at position. The item's comments
     * are written only when the dialog is dismissed, so OK simply dismisses, and Cancel restores
     * the original text before the dismiss handler saves.
     */
    private AlertDialog createAlertDialog(int position) {
        final InspectionItem item = getItem(position);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ContextHolder.getVelnelorContext().getMainActivity(), R.style.AppTheme_AlertDialog);

        // Captured before editing starts so that Cancel can put it back.
        final String originalText = item.getComments();

        alertBuilder.setTitle(R.string.inspection_item_comments_title);

        final AutoEditText input = new AutoEditText(ContextHolder.getVelnelorContext().getMainActivity());

        Utils.initEditText(input, item.getComments(), 12, 278593, 0, false);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        // Use the edit text as the dialog's custom content view
        alertBuilder.setView(input);

        // A null listener keeps the default behavior of dismissing the dialog, which triggers the
        // save in onDismiss.
        alertBuilder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null);
        alertBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onDismiss runs after this and saves whatever the field holds, so resetting the
                // text here is what makes Cancel discard the edits.
                input.setText(originalText);
            }
        });

        final AlertDialog dialog = alertBuilder.create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs for OK, Cancel, back and outside taps alike, so every dismissal except
                // Cancel keeps the typed text.
                item.setComments(input.getText().toString());

                // Detaches the listeners so the views no longer hold the anonymous classes that
                // capture item, input and dialog.
                input.setOnFocusChangeListener(null);
                dialog.setOnDismissListener(null);

                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                b.setOnClickListener(null);

                b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(null);
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Puts the cursor after the existing text and forces the soft keyboard to show
                    // while the field has focus.
                    input.setSelection(input.getText().length());

                    Window window = dialog.getWindow();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        return dialog;
    }

    public InspectionItemListAdapter(Context context, int resource, List<InspectionItem> items) {
        super(context, resource, items);
    }

    private void hookupCommentsAlertDialog(TextView textView, int position) {
        // The tag is read back with Integer.parseInt(toString()), so it must stay a value whose
        // string form is an integer; each tap builds a new dialog.
        textView.setTag(position);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());

                AlertDialog dialog = createAlertDialog(position);
                dialog.show();
            }
        });
    }

    private void setComments(View parent, String comments, int position) {
        TextView indicator = (TextView) parent.findViewById(R.id.inspection_item_list_row_comments_indicator);

        // The indicator exists only in one layout: there a marker is shown or hidden; otherwise
        // the full comments text view is filled and made tappable.
        if (indicator == null) {
            TextView commentsUI = (TextView) parent.findViewById(R.id.inspection_item_list_row_comments);
            commentsUI.setText(comments);

            hookupCommentsAlertDialog(commentsUI, position);
        } else {
            // Null and empty comments both hide the marker, and INVISIBLE keeps its space in the
            // row.
            int visibility = ((comments == null) || (comments.length() == 0)) ? View.INVISIBLE : View.VISIBLE;
            indicator.setVisibility(visibility);
        }
    }

    private void setDrillDownListener(View parent, int position) {
        View thumbnail = parent.findViewById(R.id.inspection_item_list_row_upper_half);

        // A missing upper-half view marks the large layout; the thumbnail then becomes the tap
        // target, and the flag tells requestDrillDownAction which layout fired.
        final boolean isLargeLayout = (thumbnail == null);

        if (isLargeLayout)
            thumbnail = parent.findViewById(R.id.inspection_item_list_row_thumbnail);

        thumbnail.setTag(position);

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                InspectionItem item = getItem(position);
                item.requestDrillDownAction(isLargeLayout);
            }
        });
    }

    private void setIcon(View parent, InspectionFileHandler file) {
        ImageView icon = (ImageView) parent.findViewById(R.id.inspection_item_list_row_icon);

        ProgressBar progress = (ProgressBar) parent.findViewById(R.id.inspection_item_list_row_icon_progress);

        // isIcon true makes the full file, not the thumbnail, the image source.
        setImageWithFileHandler(icon, progress, file, true);
    }

    private void setImage(View parent, InspectionFileHandler file) {
        ImageView indicator = (ImageView) parent.findViewById(R.id.inspection_item_list_row_img_indicator);

        // With an indicator present only its visibility changes; otherwise the thumbnail shows a
        // half-transparent camera placeholder for an empty file, or the file's own thumbnail.
        if (indicator != null) {
            int visibility = file.getIsEmpty() ? View.INVISIBLE : View.VISIBLE;
            indicator.setVisibility(visibility);
        } else {
            ImageView thumbnail = (ImageView) parent.findViewById(R.id.inspection_item_list_row_thumbnail);
            ProgressBar progress = (ProgressBar) parent.findViewById(R.id.inspection_item_list_row_thumbnail_progress);

            if (file.getIsEmpty()) {
                progress.setVisibility(View.INVISIBLE);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                thumbnail.setImageResource(R.drawable.camera32);
                thumbnail.setAlpha(0.5f);
                thumbnail.setVisibility(View.VISIBLE);
            } else {
                // A recycled row may still carry 0.5 alpha from the placeholder, so full opacity
                // is restored.
                thumbnail.setAlpha(1.0f);

                setImageWithFileHandler(thumbnail, progress, file, false);
            }
        }
    }

    /**
     * For a non-empty file, picks the error image, a decoded bitmap once the matching data is
     * loaded (full file for icons, thumbnail otherwise), or a tinted spinner while a download
     * starts. The loading branch returns early so the spinner stays visible; the others fall
     * through to hide it.
     */
    private void setImageWithFileHandler(ImageView ui, ProgressBar progress, InspectionFileHandler file, boolean isIcon) {
        if (file.getIsEmpty()) {
            ui.setVisibility(View.INVISIBLE);
        } else {
            if (file.hasError) {
                ui.setScaleType(ImageView.ScaleType.CENTER);
                ui.setImageResource(R.drawable.missing2);
            } else if ((isIcon && file.isLoaded) || (!isIcon && file.isThumbnailLoaded)) {
                ui.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // getWidth and getHeight are 0 before the view is laid out, and those are then the
                // sizes Utils.getImageBitmap receives.
                Bitmap bitmap = isIcon ? Utils.getImageBitmap(ui.getWidth(), ui.getHeight(), file.getFile()) : Utils.getImageBitmap(ui.getWidth(), ui.getHeight(), file.getThumbnail());
                ui.setImageBitmap(bitmap);
            } else {
                progress.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);

                // A download is requested on every bind while the data is not loaded, so rebinding
                // a row before completion requests it again.
                if (isIcon)
                    file.download(getContext(), false);
                else
                    file.downloadThumbnail();

                ui.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);
                return;
            }

            ui.setVisibility(View.VISIBLE);
        }

        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects exactly one of the three buttons matching status; NotSet selects none. Tags and
     * click listeners are set only when requiresInit is true, so updateStatus refreshes selection
     * while keeping the tags from the last configureView.
     */
    private void setStatus(View parent, InspectionItemStatus status, int position, boolean requiresInit) {
        Button statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_pass);
        statusButton.setSelected(status == InspectionItemStatus.Pass);

        statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_caution);
        statusButton.setSelected(status == InspectionItemStatus.Warn);

        statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_fail);
        statusButton.setSelected(status == InspectionItemStatus.Fail);

        if (requiresInit) {
            statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_pass);
            statusButton.setTag(position);
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes only the item's status; this listener itself does not update the
                    // buttons' selection.
                    int position = Integer.parseInt(v.getTag().toString());
                    InspectionItem item = getItem(position);
                    item.setStatus(InspectionItemStatus.Pass);
                }
            });

            statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_caution);
            statusButton.setTag(position);
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    InspectionItem item = getItem(position);
                    item.setStatus(InspectionItemStatus.Warn);
                }
            });

            statusButton = (Button) parent.findViewById(R.id.inspection_item_list_row_btn_fail);
            statusButton.setTag(position);
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    InspectionItem item = getItem(position);
                    item.setStatus(InspectionItemStatus.Fail);
                }
            });
        }
    }

    public void configureFile(int position, View parent, boolean isIcon) {
        final InspectionItem item = getItem(position);

        // Null entries are skipped and the row is left as it was.
        if (item == null)
            return;

        if (isIcon)
            setIcon(parent, item.getIcon());
        else
            setImage(parent, item.getItemFile());
    }

    public void configureView(int position, View parent) {
        final InspectionItem item = getItem(position);

        if (item == null)
            return;

        TextView textUI = (TextView) parent.findViewById(R.id.inspection_item_list_row_title);
        textUI.setText(item.itemDescription);

        setComments(parent, item.getComments(), position);

        setImage(parent, item.getItemFile());

        // requiresInit is true here, so every full bind renews the status buttons' tags and
        // listeners for the current position.
        setStatus(parent, item.getStatus(), position, true);

        setIcon(parent, item.getIcon());

        setDrillDownListener(parent, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its old text, images and tags until configureView
        // overwrites them for this position.
        View rowView = (convertView == null) ? LayoutInflater.from(getContext()).inflate(R.layout.inspection_item_list_row, parent, false) : convertView;

        configureView(position, rowView);

        return rowView;
    }

    public void updateStatus(int position, View parent) {
        final InspectionItem item = getItem(position);

        if (item == null)
            return;

        // requiresInit false refreshes button selection only, leaving the tags and listeners set
        // by configureView.
        setStatus(parent, item.getStatus(), position, false);
    }
}

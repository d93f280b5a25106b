/*
 * Shows upload status as Snackbars on rootView, keeping at most one of its own on screen at a
 * time. Every show method first calls dismissCurrent, then builds its message from a string
 * resource formatted with the file name. Success messages colour their first check mark green.
 * Start and failure messages can carry an undo, retry or dismiss action.
 */
package com.velnelor.winworksshared.custom_shared;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import com.velnelor.winworksshared.R;

public class UploadFeedbackHelper {
    private final Activity activity;
    private final View rootView;
    /**
     * The last Snackbar created; dismissCurrent uses it to remove the previous message before a
     * new one is shown.
     */
    private Snackbar currentSnackbar;

    public UploadFeedbackHelper(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void showUploadInProgress(String fileName) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_in_progress, fileName);
        // duration -2: shown until dismissed
        currentSnackbar = Snackbar.make(rootView, message, -2);
        currentSnackbar.show();
    }

    public void showUploadSuccess(String fileName) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_success, fileName);

        SpannableString spannableString = new SpannableString(message);
        // Only the first check mark is coloured; for example, in "✓ a.pdf" the span covers index 0
        // to 1. A message without a check mark is shown uncoloured.
        int checkmarkIndex = message.indexOf("✓");
        if (checkmarkIndex != -1) {
            int greenColor = ContextCompat.getColor(activity, R.color.title_green);
            spannableString.setSpan(new ForegroundColorSpan(greenColor), checkmarkIndex, checkmarkIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // duration -1: short
        currentSnackbar = Snackbar.make(rootView, spannableString, -1);
        currentSnackbar.show();
    }

    public void showUploadSuccessWithId(String fileName, String id) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_success_with_id, fileName, id);

        SpannableString spannableString = new SpannableString(message);
        // Same colouring as showUploadSuccess, applied to the message that also contains the id.
        int checkmarkIndex = message.indexOf("✓");
        if (checkmarkIndex != -1) {
            int greenColor = ContextCompat.getColor(activity, R.color.title_green);
            spannableString.setSpan(new ForegroundColorSpan(greenColor), checkmarkIndex, checkmarkIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // duration 0: long
        currentSnackbar = Snackbar.make(rootView, spannableString, 0);
        currentSnackbar.show();
    }

    public interface OnUndoListener {
        void onUndo();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public void showUploadStarting(String fileName, final OnUndoListener undoListener) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_starting, fileName);
        // Duration 0 is long.
        currentSnackbar = Snackbar.make(rootView, message, 0);
        // With no listener, the Snackbar has no action.
        if (undoListener != null) {
            currentSnackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    undoListener.onUndo();
                }
            });
        }
        currentSnackbar.show();
    }

    public void showUploadFailure(String fileName, String errorMessage, final OnRetryListener retryListener) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_failed_with_error, fileName, errorMessage);
        // Duration -2 keeps the failure visible until an action is taken or the Snackbar is
        // dismissed.
        currentSnackbar = Snackbar.make(rootView, message, -2);

        if (retryListener != null) {
            currentSnackbar.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryListener.onRetry();
                }
            });
        } else {
            // Without a retry listener, a dismiss action lets the user clear the indefinite
            // Snackbar.
            currentSnackbar.setAction(R.string.dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCurrent();
                }
            });
        }

        currentSnackbar.show();
    }

    public void showUploadFailure(String fileName) {
        // Overload with no error text and no action.
        dismissCurrent();
        String message = activity.getString(R.string.upload_failed, fileName);
        // Duration 0 is long.
        currentSnackbar = Snackbar.make(rootView, message, 0);
        currentSnackbar.show();
    }

    public void dismissCurrent() {
        if (currentSnackbar != null) {
            // only dismiss while the snackbar is shown or queued
            if (currentSnackbar.isShownOrQueued()) {
                currentSnackbar.dismiss();
                // The reference is cleared only after a dismiss; a Snackbar that has already timed
                // out stays referenced and is skipped by the next check.
                currentSnackbar = null;
            }
        }
    }
}

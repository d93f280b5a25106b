package com.velnelor.winworksshared.custom_shared;

import A.b_2;

import F0.c_2;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velnelor.winworksshared.R;

import v1.f;
import v1.l_2;

public class UploadFeedbackHelper {
    private final Activity activity;
    private final View rootView;
    private l_2 currentSnackbar;

    public UploadFeedbackHelper(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void showUploadInProgress(String fileName) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_in_progress, fileName);
        // duration -2: shown until dismissed
        currentSnackbar = l_2.f(rootView, message, -2);
        currentSnackbar.h();
    }

    public void showUploadSuccess(String fileName) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_success, fileName);

        SpannableString spannableString = new SpannableString(message);
        int checkmarkIndex = message.indexOf("✓");
        if (checkmarkIndex != -1) {
            int greenColor = b_2.a(activity, R.color.title_green);
            spannableString.setSpan(new ForegroundColorSpan(greenColor), checkmarkIndex, checkmarkIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // duration -1: short
        currentSnackbar = l_2.f(rootView, spannableString, -1);
        currentSnackbar.h();
    }

    public void showUploadSuccessWithId(String fileName, String id) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_success_with_id, fileName, id);

        SpannableString spannableString = new SpannableString(message);
        int checkmarkIndex = message.indexOf("✓");
        if (checkmarkIndex != -1) {
            int greenColor = b_2.a(activity, R.color.title_green);
            spannableString.setSpan(new ForegroundColorSpan(greenColor), checkmarkIndex, checkmarkIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // duration 0: long
        currentSnackbar = l_2.f(rootView, spannableString, 0);
        currentSnackbar.h();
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
        currentSnackbar = l_2.f(rootView, message, 0);
        if (undoListener != null) {
            currentSnackbar.g(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    undoListener.onUndo();
                }
            });
        }
        currentSnackbar.h();
    }

    public void showUploadFailure(String fileName, String errorMessage, final OnRetryListener retryListener) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_failed_with_error, fileName, errorMessage);
        currentSnackbar = l_2.f(rootView, message, -2);

        if (retryListener != null) {
            currentSnackbar.g(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryListener.onRetry();
                }
            });
        } else {
            currentSnackbar.g(R.string.dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCurrent();
                }
            });
        }

        currentSnackbar.h();
    }

    public void showUploadFailure(String fileName) {
        dismissCurrent();
        String message = activity.getString(R.string.upload_failed, fileName);
        currentSnackbar = l_2.f(rootView, message, 0);
        currentSnackbar.h();
    }

    public void dismissCurrent() {
        if (currentSnackbar != null) {
            // only dismiss while the snackbar is shown or queued
            c_2 manager = c_2.h();
            f callback = currentSnackbar.t;
            boolean shownOrQueued;
            synchronized (manager.b) {
                shownOrQueued = manager.i(callback);
            }
            if (shownOrQueued) {
                currentSnackbar.a(3);
                currentSnackbar = null;
            }
        }
    }
}

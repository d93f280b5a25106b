/*
 * Shows a cancelable progress dialog for a request and forwards a user cancel to the ICancelable
 * it was built with. On failure, displayErrorAndCancel opens a separate AlertDialog and then
 * cancels this dialog, which also cancels the request through the same listener.
 */
package com.velnelor.winworksshared.custom_shared;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;

public class HttpsAsyncProgressDialog extends ProgressDialog {

    public HttpsAsyncProgressDialog(Context context, final ICancelable canceller) {
        super(context);
        setMessage("Please wait...");

        setCancelable(true);
        // The back button cancels the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        OnCancelListener listener = new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (canceller != null)
                    canceller.cancel(true);
                // Removing the listener makes later cancel calls, such as the one in
                // displayErrorAndCancel, skip the canceller.
                setOnCancelListener(null);
            }
        };
        setOnCancelListener(listener);
    }

    public void displayErrorAndCancel(String errorText) {
        String errorTitle;

        // Text before the first '|' becomes the title; for example, "Upload|Timed out" gives the
        // title "Upload" and the message "Timed out". Without a '|', the standard error title is
        // used.
        if (errorText.contains("|")) {
            int locationOfDivider = errorText.indexOf('|');
            errorTitle = errorText.substring(0, locationOfDivider);
            errorText = errorText.substring(locationOfDivider + 1);
        } else {
            errorTitle = getContext().getString(R.string.error_dialog_title);
        }


        // display an error
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog);
        // title, message and icon are set on the builder's parameters
        alertDialog.setTitle(errorTitle);
        alertDialog.setMessage(errorText);
        alertDialog.setPositiveButton(android.R.string.yes, null);
        alertDialog.setIcon(R.drawable.ic_dialog_warning);
        alertDialog.show();
        // The alert is shown before this dialog is cancelled, so the error stays visible.
        cancel();
    }

    public void displayGenericErrorAndCancel(String errorText) {
        displayErrorAndCancel(getContext().getString(R.string.generic_download_error_intro) + errorText);
    }

    @Override
    public void onStart() {
        super.onStart();

        ProgressBar mProgress = (ProgressBar) findViewById(android.R.id.progress);
        // Tints the spinner with title_green; the dialog's layout already exists by onStart, so
        // the progress view can be found.
        mProgress.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);
    }
}

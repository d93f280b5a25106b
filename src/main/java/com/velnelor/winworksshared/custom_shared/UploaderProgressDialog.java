/*
 * Shows a non-cancelable progress dialog with a green-tinted spinner. On failure it opens a
 * warning alert and cancels itself. Callers pass either a full error text or raw exception text,
 * which gets a standard intro prefixed.
 */
package com.velnelor.winworksshared.custom_shared;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;

public class UploaderProgressDialog extends ProgressDialog {

    public void displayErrorAndCancel(String error) {
        String title;
        // "title|message" carries its own title, otherwise the default error title is used
        if (error.contains("|")){
            // Only the first bar splits: "Upload|Timed out|Retry" gives the title "Upload" and the
            // message "Timed out|Retry".
            title = error.substring(0, error.indexOf("|"));
            error = error.substring(error.indexOf("|") + 1);
        }
        else{
            title = getContext().getString(R.string.error_dialog_title);
        }
        AlertDialog.Builder builder= new AlertDialog.Builder(getContext(),R.style.AppTheme_AlertDialog);
        builder.setTitle(title);
        builder.setMessage(error);
        builder.setPositiveButton(android.R.string.yes, null);
        builder.setIcon(R.drawable.ic_dialog_warning);
        builder.show();
        // The alert is a separate dialog, so cancelling the progress dialog here leaves the error
        // on screen.
        cancel();
    }

    public UploaderProgressDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        // Back presses and outside touches cannot dismiss it, so it stays up until cancel is
        // called, for example by displayErrorAndCancel.
        setCancelable(false);
    }

    public void displayGenericErrorAndCancel(String exceptionText){
        displayErrorAndCancel(getContext().getString(R.string.generic_download_error_intro) + exceptionText);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ProgressBar) findViewById(android.R.id.progress)).getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.title_green), PorterDuff.Mode.MULTIPLY);
    }

}

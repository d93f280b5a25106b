/*
 * Shows a warning dialog after a file list upload fails and asks whether to retry. The caller must
 * call init with the controller, error text and discard flag before the dialog is created, because
 * onCreateDialog reads all three. The fragment handles both of its own buttons: yes gives the
 * controller back to the shared context to upload again, and no clears its upload and its unused
 * files.
 */
package com.velnelor.winworksshared.files;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

public class FileListUploadDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private String _errorText;
    private IFileListController _fileListUploader;
    private boolean _shouldNotifyWillDiscard;

    // empty constructor
    public FileListUploadDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // When the flag is false the blurb is an empty string, so nothing is added in the discard
        // slot of the message.
        String discardBlurb = _shouldNotifyWillDiscard == false ? "" : getString(R.string.uploading_error_discard_postfix);
        String message = getString(R.string.files_upload_error_retry, _fileListUploader.getNameForStatusUpdate(getActivity()), _errorText, discardBlurb);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialog);
        String title = getActivity().getString(R.string.warn_dialog_title);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, this);
        builder.setNegativeButton(R.string.no, this);
        builder.setIcon(R.drawable.ic_dialog_warning);
        return builder.create();
    }

    public void init(IFileListController fileListUploader, String errorText, boolean shouldNotifyWillDiscard) {

        this._fileListUploader = fileListUploader;
        this._errorText = errorText;
        this._shouldNotifyWillDiscard = shouldNotifyWillDiscard;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {

        // Only the positive button retries. The negative button, and any other button value, take
        // the clearing branch.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            ContextHolder.getVelnelorContext().uploadFiles(_fileListUploader);
        } else {
            ContextHolder.getVelnelorContext().clearUpload(_fileListUploader);
            ContextHolder.getVelnelorContext().clearUnusedFilesForUploader(_fileListUploader);
        }
    }

}

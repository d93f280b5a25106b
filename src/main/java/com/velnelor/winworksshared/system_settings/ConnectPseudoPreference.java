package com.velnelor.winworksshared.system_settings;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.regex.Pattern;

/**
 * Pseudo preference whose only role is the click handler for the "connect" button.
 */
public class ConnectPseudoPreference extends EditTextPreference implements IHttpsCommDelegate, DialogInterface.OnClickListener {

    private HttpsAsyncProgressDialog mDialog;
    private SettingsDownloader settingsDownloader;

    public ConnectPseudoPreference(Context context) {
        super(context);
    }

    public ConnectPseudoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectPseudoPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* Set off the task that pulls config settings and lets us know. */
    @Override
    public void onClick() {
        if (ContextHolder.getVelnelorContext().vehicle == null) {
            // Not looking at another vehicle, let's try to connect.  This will be ok almost
            //   all of the time.
            connect();
        } else {
            // Check to make sure that that user is sure they want to change connection while
            //   potentially on the spot for another vehicle or just dropping in their history
            //   report.
            String msg = ContextHolder.getVelnelorContext().workOrder == null ?
                    getContext().getString(R.string.confirm_vehicle_connection_attempt) :
                    getContext().getString(R.string.confirm_wo_connection_attempt);
            AlertDialog.Builder diaBuilder = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog);
            diaBuilder.setTitle(getContext().getString(R.string.warn_dialog_title));
            diaBuilder.setMessage(msg);
            diaBuilder.setPositiveButton(R.string.yes, this);
            diaBuilder.setNegativeButton(R.string.no, null);
            diaBuilder.setIcon(R.drawable.ic_dialog_warning);
            diaBuilder.show();
        }
    }

    /* (non-Javadoc)
     * Override the android .yes/.no dialog listener. Null is okay.  Do not care.
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            connect();
        }
    }

    /* Action that kicks off the communication handshke */
    private void connect() {
        ContextHolder.getVelnelorContext().resetConnection();
        if(settingsDownloader != null) {
            settingsDownloader.cancel(true);
        }
        this.settingsDownloader = new SettingsDownloader(this);
        mDialog = new HttpsAsyncProgressDialog(this.getContext(),
                settingsDownloader);
        mDialog.show();
        settingsDownloader.connect();
    }

    /**
     * Function called by our handler when the downloader threw an exception (bad!)
     * For us, we just display the error.
     */
    @Override
    public void commFailed(HttpsAsyncComm comm, String errMsg) {
        mDialog.cancel();
        String[] args = errMsg.split(Pattern.quote("|"));
        if (args.length != 2) {
            args = new String[]{"Connection Error", errMsg};
        }
        updateStatus(args);
    }

    /**
     * Function called by our handler when the downloader finished computation. Log it 
     * in the status message.
     */
    @Override
    public void finishedComm(HttpsAsyncComm comm) {
        mDialog.cancel();
        ServerSettings settings = ContextHolder.getVelnelorContext().getServerSettings();
        settings.saveCurrentSSID(getContext());
        String successMsg = getContext().getString(R.string.settings_success_msg) + " " + ContextHolder.getVelnelorContext().getServerSettings().shopName;
        String[] args = new String[] {getContext().getString(R.string.settings_success_title), successMsg};
        updateStatus(args);
    }
    
	private void updateStatus(String[] messages) {
		int iconResId;
		
		if (messages[0].equals(this.getContext().getString(R.string.settings_success_title)))
			iconResId = R.drawable.check_green;
		else
			iconResId = R.drawable.ic_dialog_warning;
		
		AlertDialog.Builder diaBuilder = new AlertDialog.Builder(getContext(), R.style.AppTheme_AlertDialog);
		diaBuilder.setTitle(messages[0]);
		diaBuilder.setMessage(messages[1]);
		diaBuilder.setPositiveButton(android.R.string.yes, null);
		diaBuilder.setIcon(iconResId);
		diaBuilder.show();
		
		((SystemSettingsActivity)getContext()).updateStatusText();
	}
	
	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		if(settingsDownloader != null) {
			settingsDownloader.cancel(true);
			settingsDownloader = null;
		}
	}
    
}

/*
 * Builds the settings header: a status line that says whether the app is connected and gives the
 * device name, plus the config version and tracked-item count, all read from the shared context in
 * ContextHolder. The status TextView is kept in a field so updateStatus can rewrite it when the
 * connection changes, which works only after onCreateView has assigned it.
 */
package com.velnelor.winworksshared.system_settings;

import android.app.Fragment;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.main.ContextHolder;

/**
 * Custom settings Fragment that shows the connection status, the config version
 * and the number of tracked items.
 */
public class CustomSettingsFragment extends Fragment {
	
	private TextView _lblStatus;
	
	private String getConnectedStatusLabelText() {
		// The shop name comes from the current server settings; a shop "Main St" and device "A1"
		// give "Connected to Main St.  Your device name is A1."
		String retval = "Connected to " +
							ContextHolder.getVelnelorContext().getServerSettings().shopName + ".  " +
							"Your device name is " +
							ContextHolder.getVelnelorContext().getDuid() + "."; 
		return retval;
	}
	
	private String getNotConnectedStatusLabelTex() {
		String retval = "Not connected. Your device name is " +
				ContextHolder.getVelnelorContext().getDuid() +
				".";
		return retval;
	}
	
	private String getStatusText() {
		String retval;
		
		// The connection state is read at each call, so the text matches the moment it is built.
		if (ContextHolder.getVelnelorContext().isConnected())
			retval = getConnectedStatusLabelText();
		else
			retval = getNotConnectedStatusLabelTex();
		
		return retval;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View retView = inflater.inflate(R.layout.settings_custom_fragment, container, false);
		
		_lblStatus = (TextView)retView.findViewById(R.id.settings_status);
		_lblStatus.setText(getStatusText());
		
		TextDisplayRow version = (TextDisplayRow)retView.findViewById(R.id.settings_lbl_version);
		version.displayText.setText(ContextHolder.getVelnelorContext().getConfigVersion());
		
		TextDisplayRow trackedItems = (TextDisplayRow)retView.findViewById(R.id.settings_lbl_tracked_items);
		trackedItems.displayText.setText(Integer.toString(ContextHolder.getVelnelorContext().getTrackedItemsCount()));
		
		TextView privacy = (TextView)retView.findViewById(R.id.settings_lbl_privacy);
		// LinkMovementMethod makes links in the privacy text respond to taps.
		privacy.setMovementMethod(LinkMovementMethod.getInstance());
		
		return retView;
	}
	
	/** Simply updates the status message based on the current connection state */
	public void updateStatus() {
		_lblStatus.setText(getStatusText());
	}

}

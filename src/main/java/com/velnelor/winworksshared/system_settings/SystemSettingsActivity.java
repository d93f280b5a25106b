/*
 * Hosts the settings layout, saves the shared context state each time it pauses, and lets code
 * using it as context, such as the connect preference, refresh the status line in the
 * CustomSettingsFragment with id settings_custom.
 */
package com.velnelor.winworksshared.system_settings;

import android.app.Activity;
import android.os.Bundle;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

public class SystemSettingsActivity extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.system_settings_activity);
    }
	
    @Override
    public void onPause() {
    	super.onPause();
    	ContextHolder.getVelnelorContext().saveState(this);
    }
    
    public void updateStatusText() {
    	CustomSettingsFragment prefFragment = (CustomSettingsFragment)getFragmentManager().findFragmentById(R.id.settings_custom);
    	prefFragment.updateStatus();
    }
}

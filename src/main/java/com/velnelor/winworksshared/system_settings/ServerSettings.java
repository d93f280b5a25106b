package com.velnelor.winworksshared.system_settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.VelnelorSSLUtilities;
import com.velnelor.winworksshared.department.Department;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vendor.Vendor;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Data regarding the server.  This gets updated on login and is read in by activities
 * through the context and the VelnelorContext.
 */
public class ServerSettings {
	
	public String sessionToken;
    public boolean autoDash;
    public Map<String, String> autoText;
    public String carfaxLocCode;
    public String carfaxUrl;
    public String defaultAreaCode;
    public String defaultCity;
    public String defaultState;
    public String defaultZip;
    // the labor rates are a mapping from labor rate in the database to the rate by the hour
    public Map<String, BigDecimal> laborRates;
    public String shopName;
    public String serverVersion;
    public String serverDatabaseVersion;
    public boolean areInspectionsAuthorized;
    public boolean partsTaxable;
    public Integer hazWasteType;
    public Department defaultDepartment;
    public Vendor defaultVendor;
    public boolean multiWOInsp;
    public String lastGoodSSID; 
    
    /** 
     *  Builds the server's url based on what the user has set in the 
     *  preferences.
     */
    public static String getFullServerUrl(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String server = preferences.getString(context.getResources().getString(R.string.pref_server_key), "");
        String retval;
        if (server.contains(":") || server.contains("/")) { // server already carries a port or a path
            // Always use HTTPS.
            retval = "https://" + server;
        } else {
            String portStr = preferences.getString(context.getResources().getString(R.string.pref_port_key), "");
            retval = "https://" +
                    server +
                    ":" +
                    portStr;
        }
        return retval;
    }

    public static int getTimeout(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String timeStr = preferences.getString(context.getString(R.string.pref_timeout_key), 
        		context.getString(R.string.pref_timeout_default));
        return Integer.parseInt(timeStr);
    }
    
	public static boolean isVarAtLeastVersion(String var, String minVersion) {
		boolean bRet = false;
		if (var != null && minVersion != null) {
		    bRet = versionCompare(var, minVersion) >= 0;
		}
		return bRet;
	}
    private static Integer versionCompare(String v1, String v2) {
        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");
        int i = 0;
        // Set index to first non-equal ordinal or length of shortest version string.
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
          i++;
        }
        // Compare first non-equal ordinal or length of shortest version string.
        if (i < vals1.length && i < vals2.length) {
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }
    public boolean canAttemptLazyLogin() {
    	return sessionToken != null && sessionToken.length() > 0;
    }

    public boolean isAtLeastDatabaseVersion(String minVersion) {
        return isVarAtLeastVersion(serverDatabaseVersion, minVersion);
    }

    public boolean isAtLeastVersion(String minVersion) {
        return isVarAtLeastVersion(serverVersion, minVersion);
    }

    public void saveCurrentSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lastGoodSSID = wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * Copies data over from a settingsToCopy object.  Submember objects are not deep-copied.
     */
    public void update(ServerSettings settingsToCopy) {
        this.sessionToken = settingsToCopy.sessionToken;
        this.autoDash = settingsToCopy.autoDash;
        this.autoText = settingsToCopy.autoText;
        this.carfaxLocCode = settingsToCopy.carfaxLocCode;
        this.carfaxUrl = settingsToCopy.carfaxUrl;
        this.defaultAreaCode = settingsToCopy.defaultAreaCode;
        this.defaultCity = settingsToCopy.defaultCity;
        this.defaultState = settingsToCopy.defaultState;
        this.defaultZip = settingsToCopy.defaultZip;
        this.laborRates = settingsToCopy.laborRates;
        this.shopName = settingsToCopy.shopName;
        this.serverVersion = settingsToCopy.serverVersion;
        this.serverDatabaseVersion = settingsToCopy.serverDatabaseVersion;
        this.areInspectionsAuthorized = settingsToCopy.areInspectionsAuthorized;
        this.partsTaxable = settingsToCopy.partsTaxable;
        this.hazWasteType = settingsToCopy.hazWasteType;
        this.defaultDepartment = settingsToCopy.defaultDepartment;
        this.defaultVendor = settingsToCopy.defaultVendor;
        this.multiWOInsp = settingsToCopy.multiWOInsp;
    }

    /**
     * Similar to {@link #update(ServerSettings)}, but only updates the current session token. This will also
     * update the {@link VelnelorSSLUtilities} with the new session token.
     */
    public void updateJustSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        VelnelorSSLUtilities.setCookies(sessionToken, ContextHolder.getVelnelorContext().getDuid(), ContextHolder.getVelnelorContext().getAppId());
    }

}

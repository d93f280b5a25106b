package com.velnelor.winworksshared.system_settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.VelnelorSSLUtilities;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This dude will take care of kicking off the communication and then copying the 
 * server configs over to be used later by the app.
 * 
 * We kick off the connection with the v2 login function, which does sending over
 * credentials at the time.
 */
public class SettingsDownloader extends HttpsAsyncComm {
	
	public SettingsDownloader(IHttpsCommDelegate delegate) {
		super(delegate);
	}
	
	/*
	Returns a JSON String consisting of the username, password (from Shared Preferences), DUID and app id.
	 */
	public static String getLoginString() throws JSONException {
		JSONObject params = new JSONObject();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ContextHolder.getVelnelorContext().getContext());

		params.put("username", preferences.getString(
				ContextHolder.getVelnelorContext().getContext().getResources().getString(R.string.pref_username_key), ""));

		String password = preferences.getString(
				ContextHolder.getVelnelorContext().getContext().getResources().getString(R.string.pref_password_key), "");
		password = HiddenEditTextPreference.getPlainText(password);

		params.put("password", password);
		params.put("duid", ContextHolder.getVelnelorContext().getDuid());
		params.put("appid", ContextHolder.getVelnelorContext().getAppId());
		return params.toString();
	}

	/* Initiate the connection where we get the cookies and the settings back */
	public void connect(){
		try {
			String address = "ServerService.svc/ServerService/loginV2";
			executeOnExecutor(THREAD_POOL_EXECUTOR, address, getLoginString());
		} catch (JSONException e) {
			e.printStackTrace();
			httpsCommDelegate.get().commFailed(this,"Failed parse before send: " + e.getLocalizedMessage());
		}
	}
	
	@Override
	public boolean extractResponse(StringBuilder outError) {
	    boolean bOk = false;
	    try {
	        ServerSettings settings = VelnelorGsonBuilder.createServerGson().fromJson(responseString, ServerSettings.class);
            ServerSettings currentServerSettings = ContextHolder.getVelnelorContext().getServerSettings();
            // hang onto current wifi's ssid
            currentServerSettings.saveCurrentSSID(ContextHolder.getVelnelorContext().getContext());
            currentServerSettings.update(settings);
	        String duid = ContextHolder.getVelnelorContext().getDuid();
            String appId = ContextHolder.getVelnelorContext().getAppId();
	        VelnelorSSLUtilities.setCookies(settings.sessionToken, duid, appId);
	        bOk = true;
	    } catch (Exception exc) {
	        Log.e(this.toString(), "extract server settings failed with :" + exc.getLocalizedMessage());
	        outError.append(exc.getLocalizedMessage());
	    }
	    return bOk;
	}
}

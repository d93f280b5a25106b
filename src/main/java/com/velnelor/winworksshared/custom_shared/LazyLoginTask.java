package com.velnelor.winworksshared.custom_shared;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.system_settings.SettingsDownloader;

import org.json.JSONException;

public class LazyLoginTask extends HttpsAsyncComm {

    private final HttpsAsyncComm originalTask;

    public LazyLoginTask(IHttpsCommDelegate hcd, HttpsAsyncComm originalTask) {
        super(hcd);
        this.originalTask = originalTask;
    }

    /**
     * Returns boolean value based on if the error string contains whitelisted fail reasons to lazy login on.
     * @param errorText Error string from login task.
     * @return boolean value based on if the error string contains whitelisted fail reasons to lazy login on.
     */
    public static boolean shouldAttemptLazyLogin(String errorText) {
        final boolean sessionTokenNullFail = errorText.contains("Invalid session token.");
        return sessionTokenNullFail && ContextHolder.getVelnelorContext().getServerSettings().canAttemptLazyLogin();
    }

    public void attemptLazyLogin() throws JSONException {
        executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "ServerService.svc/ServerService/loginlite",
                SettingsDownloader.getLoginString());
    }

    @Override
    public boolean extractResponse(StringBuilder responseBody) {
        final String response = VelnelorGsonBuilder.createServerGson().fromJson(responseString, String.class);
        if(response != null && response.length() > 0) {
            ContextHolder.getVelnelorContext().getServerSettings().updateJustSessionToken(response);
            return true;
        }
        return false;
    }

    @Override
    public void finishUp(String result) {
        if(result == null) {
            originalTask.finishUp(ContextHolder.getVelnelorContext().getContext().getString(R.string.lazy_login_success));
        } else {
            originalTask.finishUp(ContextHolder.getVelnelorContext().getContext().getString(R.string.lazy_login_failure) + result);
        }
    }
}

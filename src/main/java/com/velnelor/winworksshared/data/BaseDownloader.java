/*
 * Downloads one object of type T over HTTPS and parses it with the server Gson instance. download
 * first requires ContextHolder to be initialized, then queues the request on the shared thread
 * pool with the base URL and the user email. extractResponse later parses the inherited
 * responseString into result, which getResult exposes.
 */
package com.velnelor.winworksshared.data;

import android.util.Log;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

public abstract class BaseDownloader<T> extends HttpsAsyncComm {
    protected T result;
    protected Class<T> resultType;

    public BaseDownloader(IHttpsCommDelegate httpsCommDelegate, Class<T> resultType) {
        super(httpsCommDelegate);
        this.resultType = resultType;
    }

    public void download(String preferredBaseUrl, String userEmail) {
        // Without an initialized context the task never executes; the delegate, if its reference
        // still yields one, is told through commFailed.
        if (!ContextHolder.isInitialized()) {
            if (httpsCommDelegate.get() != null) {
                httpsCommDelegate.get().commFailed(this, "Context not initialized");
            }
            return;
        }
        
        String info = userEmail != null ? userEmail : "";
        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, preferredBaseUrl, info);
    }

    @Override
    public boolean extractResponse(StringBuilder errorMessage) {
        try {
            result = VelnelorGsonBuilder.createServerGson().fromJson(responseString, resultType);
            // A null parse result counts as failure without adding any text to errorMessage.
            return result != null;

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "Failed to extract response: " + e.getLocalizedMessage());
            errorMessage.append(e.getLocalizedMessage());
            return false;
        }
    }

    public T getResult() {
        return result;
    }
}

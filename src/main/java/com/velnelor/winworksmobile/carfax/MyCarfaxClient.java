/*
 * Posts a JSON body with the VIN, email, provider id and configured location code to a MyCarfax
 * account endpoint, either to check the account state or to enroll. Both public entry points go
 * through runMyCarfaxDownload, which builds the body and starts the request. The response is
 * accepted without being parsed.
 */
package com.velnelor.winworksmobile.carfax;

import android.util.Log;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async client that checks or enrolls a VIN with MyCarfax.
 */

public class MyCarfaxClient extends HttpsAsyncComm
{
    private boolean _isEnrollRequest = false;


    public MyCarfaxClient(IHttpsCommDelegate delegate)
    {
        super(delegate);
    }


    @Override
    public boolean extractResponse(StringBuilder outFailureDiagnosticInfoToAppend)
    {
        // Any response counts as success; nothing is read from responseString.
        return true;
    }


    @Override
    public String getUrlString(Object urlObject)
    {
        // The URL argument passed at execution is used as given.
        return (String) urlObject;
    }


    private void runMyCarfaxDownload(String vin, String email, String url)
    {
        String jsonText = "";

        try
        {
            JSONObject json = new JSONObject();
            json.put("vin", vin);
            json.put("email", email);
            json.put("providerId", "YOUR_PROVIDER_ID");
            json.put("locationId", ContextHolder.getVelnelorContext().getServerSettings().carfaxLocCode);

            if (json.length() > 0) {
                jsonText = json.toString();
            }
        }
        catch (JSONException e)
        {
            // If building the JSON fails, the request still goes out with an empty body.
            Log.e(this.toString(), "JSON create failed for runMyCarfaxDownload before send");
        }

        // The URL and the body are handed to the shared thread-pool executor as the two request
        // arguments.
        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, url, jsonText);
    }


    public void runMyCarfaxCheck(String vin, String email)
    {
        _isEnrollRequest = false;
        runMyCarfaxDownload(vin, email, "https://beta.mycarfax.com/account/state");
    }


    public void runMyCarfaxSignup(String vin, String email)
    {
        _isEnrollRequest = true;
        runMyCarfaxDownload(vin, email, "https://beta.mycarfax.com/account/enroll");
    }


    @Override
    public void setupSSLHandling(HttpsURLConnection urlConnection)
    {
        // Default SSL handling is used
    }
}

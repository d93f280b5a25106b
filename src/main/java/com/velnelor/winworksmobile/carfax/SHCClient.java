/*
 * Downloads a vehicle's service history. downloadServiceHistory posts a JSON body with the VIN,
 * product data id and location code to a URL taken from shared preferences. extractResponse then
 * parses the reply with Gson into an SHCFullResponse kept in _fullResponse. The getters expose
 * recalls, service records, categories, disclaimer and error text from that response, and return
 * empty values until a response has been parsed. ServiceHistoryManager creates one client per
 * lookup and reads it after its finishedComm callback.
 */
package com.velnelor.winworksmobile.carfax;

import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SHCClient extends HttpsAsyncComm
{
    /**
     * Null until extractResponse parses a body. It stays set even when that body reports errors,
     * so getErrorText and hasError can still read them.
     */
    private SHCFullResponse _fullResponse;


    public SHCClient(IHttpsCommDelegate delegate)
    {
        super(delegate);
    }


    public void downloadServiceHistory(String vin)
    {
        String jsonText = "";

        try
        {
            JSONObject json = new JSONObject();
            json.put("vin", vin);
            json.put("productDataId", "YOUR_PRODUCT_DATA_ID");
            json.put("locationId", ContextHolder.getVelnelorContext().getServerSettings().carfaxLocCode);

            if (json.length() > 0) {
                jsonText = json.toString();
            }
        }
        catch (JSONException e)
        {
            Log.e(this.toString(), "JSON create failed for getServiceHistory before send");
        }

        // The URL comes from the pref_carfax_shc_url preference and falls back to the built-in
        // default when that preference is unset.
        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, PreferenceManager.getDefaultSharedPreferences(ContextHolder.getVelnelorContext()
                .getContext()).getString("pref_carfax_shc_url", "https://servicesocket.carfax.com/data/1"), jsonText);
    }


    @Override
    public boolean extractResponse(StringBuilder outFailureDiagnosticInfoToAppend)
    {
        try
        {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Carfax dates use their own format, so Date fields go through CarfaxDateDeserializer;
            // dates it cannot parse become null instead of failing.
            gsonBuilder.registerTypeAdapter(Date.class, new CarfaxDateDeserializer());
            Gson gson = gsonBuilder.create();
            _fullResponse = gson.fromJson(responseString, SHCFullResponse.class);

            // A well-formed reply can still carry Carfax errors. Their joined messages go to the
            // diagnostic buffer, and the call counts as failed.
            if (_fullResponse.hasErrors())
            {
                outFailureDiagnosticInfoToAppend.append(_fullResponse.getErrorString());
                return false;
            }

            return true;
        }
        catch (Exception e)
        {
            // Parse failure message
            outFailureDiagnosticInfoToAppend.append(ContextHolder.getVelnelorContext().getContext().getString(2131886464));
            // Any exception lands here, including the one from calling hasErrors on the null
            // result that Gson returns for an empty body; the exception message follows the
            // parse-failure text.
            outFailureDiagnosticInfoToAppend.append(e.getLocalizedMessage());
            return false;
        }
    }


    public String getErrorText()
    {
        if (_fullResponse == null)
        {
            return "";
        }

        return _fullResponse.getErrorString();
    }


    public String getRecallDisclaimer()
    {
        if (_fullResponse == null)
        {
            return "";
        }

        return _fullResponse.getRecallDislaimer();
    }


    public ArrayList<DisplayRecord> getRecalls()
    {
        if (_fullResponse == null)
        {
            return new ArrayList<DisplayRecord>();
        }

        return _fullResponse.getRecalls();
    }


    public ArrayList<ServiceCategory> getServiceCategories()
    {
        if (_fullResponse == null)
        {
            return new ArrayList<ServiceCategory>();
        }

        return _fullResponse.getServiceCategories();
    }


    public ArrayList<DisplayRecord> getServiceHistory()
    {
        if (_fullResponse == null)
        {
            return new ArrayList<DisplayRecord>();
        }

        return _fullResponse.getServiceHistory();
    }


    @Override
    public String getUrlString(Object urlObject)
    {
        return (String) urlObject;
    }


    public boolean hasError()
    {
        // False when nothing was parsed, so a request that failed before any body arrived reports
        // no error here.
        return _fullResponse != null && _fullResponse.hasErrors();
    }


    @Override
    public void setupSSLHandling(HttpsURLConnection urlConnection)
    {
        // Default SSL handling is used
    }
}

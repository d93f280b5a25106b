/*
 * Fetches vehicle year, make or model names from the vehicle service on the thread pool, then
 * parses the response into a list of strings. Each query method builds its path and JSON body and
 * starts the request. The list is read through countOfList and objectInListAtIndex, which act as
 * empty until a response has been parsed.
 */
package com.velnelor.winworksmobile.vehicle;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleElementDownloader extends HttpsAsyncComm
        implements IListDownloader {

    private List<String> _elements;

    @Override
    public String objectInListAtIndex(int idx) {
        // An index past the end, or a list not yet loaded, returns null. A negative index reaches
        // get and throws. For example, with 3 elements, index 3 gives null.
        if (_elements == null || idx > _elements.size() - 1)
            return null;
        return _elements.get(idx);
    }

    // region constructor

    public VehicleElementDownloader(IHttpsCommDelegate dele) {
        super(dele);
    }

    @Override
    public int countOfList() {
        if (_elements == null)
            return 0;
        return _elements.size();
    }

    // endregion

    // region comm response dele/ data / datasource

    @Override
    public boolean extractResponse(StringBuilder caughtErrMsg) {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Type type = new TypeToken<List<String>>() {}.getType();
        // The response must be a JSON array of strings. An empty or null body leaves _elements
        // null, which the list methods treat as empty. This method returns true without writing to
        // caughtErrMsg.
        _elements = gson.fromJson(responseString, type);
        return true;
    }

    // endregion

    // region server queries

    public void getYears() {
        String ref = "VehicleService.svc/VehicleService/year";
        // Listing years needs no parameters, so the body is empty.
        String json = "";
        executeOnExecutor(THREAD_POOL_EXECUTOR, ref, json);
    }

    public void getMakes(String year) {
        String ref = "VehicleService.svc/VehicleService/make";
        String json = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("year", year);
            // JSONObject.put with a null value stores nothing. So a null year leaves the object
            // empty, and an empty body is sent.
            if (jo.length() > 0)
                json = jo.toString();
        } catch (JSONException e) {
            // After a JSON error the request still goes out with an empty body.
            Log.e(this.toString(),
                    "JSON parse failed for getMakes before send");
        }
        executeOnExecutor(THREAD_POOL_EXECUTOR, ref, json);
    }

    public void getModels(String year, String make) {
        String ref = "VehicleService.svc/VehicleService/models";
        String json = "";

        try {
            JSONObject jo = new JSONObject();
            jo.put("year", year);
            jo.put("make", make);

            if (jo.length() > 0)
                json = jo.toString();
        } catch (JSONException e) {
            Log.e(this.toString(),
                    "JSON parse failed for getModel before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, ref, json);
    }

    // endregion

}

/*
 * Posts part lookups to a parts web service and parses the JSON reply into Part objects with the
 * server Gson. Each lookup method builds a JSON body with its search value and the price type from
 * the shared context, then runs the request on the thread pool executor. The _isSinglePartLookup
 * flag is set before a request starts. It decides how the reply stream is read and whether the
 * result lands in part or in parts, and list screens read parts through countOfList and
 * objectInListAtIndex.
 */
package com.velnelor.winworksmobile.job;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.job.Part;
import com.velnelor.winworksshared.main.ContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartDownloader extends HttpsAsyncComm implements IListDownloader {
    /**
     * Result of a single part-number lookup; parts holds the list from search or kit lookups.
     */
    public  Part       part;
    public List<Part> parts;

    /**
     * Set true by lookupPartByPartNumber and false by lookupPartByKit; handleInputStream and
     * extractResponse read it to pick where the reply is parsed.
     */
    private boolean _isSinglePartLookup = false;

    //----------------------------------------------------------------------------------------------------------------------------------

    public PartDownloader(IHttpsCommDelegate delegate) {
        super(delegate);
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int countOfList() {
        // Zero before any list has been parsed.
        return parts == null ? 0 : parts.size();
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean extractResponse(StringBuilder errMsgBuilder) {
        // Success is reported in every case, so errMsgBuilder is left untouched.
        Gson gson = VelnelorGsonBuilder.createServerGson();

        if (_isSinglePartLookup) {
            part = gson.fromJson(responseString, Part.class);
        }
        else {
            // The anonymous TypeToken subclass keeps the generic List<Part> type, so Gson builds
            // Part elements instead of untyped maps.
            Type listType = new TypeToken<List<Part>>(){}.getType();
            parts = gson.fromJson(responseString, listType);
        }

        return true;
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public String handleInputStream(BufferedInputStream bufferedInputStream) throws IOException {
        // A single-part reply is read whole as UTF-8 and parsed here at once; an empty body
        // returns null and leaves part as it was.
        if (_isSinglePartLookup) {
            responseString = new String(bufferedInputStream.readAllBytes(), StandardCharsets.UTF_8);
            if (responseString == null || responseString.length() == 0) {
                responseString = null;
                return null;
            }

            StringBuilder builder = new StringBuilder();
            boolean extracted = extractResponse(builder);
            // The raw body is cleared once parsed; null is returned when parsing succeeded,
            // otherwise the builder's message.
            responseString = null;
            if (extracted == true) {
                return null;
            }

            return builder.toString();
        }
        else {
            return super.handleInputStream(bufferedInputStream);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    public void lookupPartByPartNumber(String partNumber) {
        String     postString = "";
        // Must be set before the request runs, because handleInputStream checks it to take the
        // single-part path.
        _isSinglePartLookup = true;

        try {
            JSONObject jsonBodyParams = new JSONObject();
            jsonBodyParams.put("partNumber", partNumber);
            jsonBodyParams.put("priceType", ContextHolder.getVelnelorContext().getPriceType());
            postString = jsonBodyParams.toString();
        }
        catch (JSONException j) {
            j.printStackTrace();
        }

        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "PartService.svc/PartService/partbypartnumber", postString);
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    public void lookupParts(String searchString) {
        String     postString = "";
        try {
            JSONObject jsonBodyParams = new JSONObject();
            jsonBodyParams.put("priceType", ContextHolder.getVelnelorContext().getPriceType());
            jsonBodyParams.put("searchString", searchString);
            postString = jsonBodyParams.toString();
        }
        catch (JSONException j) {
            j.printStackTrace();
        }

        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "PartService.svc/PartService/parts", postString);
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public Object objectInListAtIndex(int index) {
        // Null for a negative or past-the-end index, or before any list exists, e.g. index 3 when
        // there are 3 parts.
        if (index < 0 || parts == null || index >= parts.size()) {
            return null;
        }

        return parts.get(index);
    }

    //----------------------------------------------------------------------------------------------------------------------------------

    public void lookupPartByKit(String partNumber) {
        String postString = "";
        // Cleared so the kit reply is parsed as a list into parts.
        _isSinglePartLookup = false;

        try {
            JSONObject jsonBodyParams = new JSONObject();
            jsonBodyParams.put("partNumber", partNumber);
            jsonBodyParams.put("priceType", ContextHolder.getVelnelorContext().getPriceType());
            postString = jsonBodyParams.toString();
        }
        catch (JSONException j) {
            j.printStackTrace();
        }

        this.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "PartService.svc/PartService/partsbykitnumber", postString);
    }
}

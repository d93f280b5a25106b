/*
 * Fetches inspections from the inspection service over HTTPS and keeps them in _inspections for
 * list access. Each download method resets _inspections to an empty list, builds a JSON body and
 * starts the request on the thread pool. handleInputStream reads the reply as UTF-8 and calls
 * extractResponse, which appends one parsed Inspection for a single-item request or replaces the
 * list with the parsed array, then prepares each inspection. countOfList and objectInListAtIndex
 * read that list and cope with a null list.
 */
package com.velnelor.winworksshared.inspections;

import android.util.Log;

import com.google.gson.Gson;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionListDownloader extends HttpsAsyncComm implements IListDownloader {
    /**
     * Chooses how extractResponse parses the body; only downloadInspectionByWONumberAndInspectNum
     * sets it.
     */
    private boolean _isSingleInspectionRequest = false;

    public InspectionListDownloader(IHttpsCommDelegate delegate) {
        super(delegate);
    }

    private List<Inspection> _inspections;

    @Override
    public int countOfList() {
        return (_inspections == null) ? 0 : _inspections.size();
    }

    @Override
    public boolean extractResponse(StringBuilder errorMessage) {
        // The single branch appends to the list created by the download method, so that method
        // must run first, or _inspections is null.
        if (_isSingleInspectionRequest) {
            Gson gson = VelnelorGsonBuilder.createServerGson();

            Inspection inspection = gson.fromJson(responseString, Inspection.class);
            _inspections.add(inspection);
        } else
            _inspections = Inspection.inspectionsFromJson(responseString);

        // Every result, single or from the array, is marked as already on the server and has its
        // files reconfigured before the list is read.
        for (Inspection inspection : _inspections) {
            inspection.initWasOnServer();

            inspection.reconfigureFilesAfterRestore();
        }

        return true;
    }

    public void downloadInspectionByWONumberAndInspectNum(String woNumber, Integer inspectNum) {
        _isSingleInspectionRequest = true;

        _inspections = new ArrayList<Inspection>();

        String params = "";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("woNumber", woNumber);
            jsonObject.put("inspectNum", inspectNum);

            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(this.toString(), "JSON create failed for inspect by wonumber and inspectnum download before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/inpectionbywoandinspectnum", params);
    }

    public void downloadInspectionsByVehicleId(String vehicleId) {
        _inspections = new ArrayList<Inspection>();

        String params = "";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("vehicleId", vehicleId);

            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(this.toString(), "JSON create failed for wo download before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/inpectionsbyvehicle", params);
    }

    public void downloadInspectionsByWONumber(String woNumber) {
        _inspections = new ArrayList<Inspection>();

        String params = "";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("woNumber", woNumber);

            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(this.toString(), "JSON create failed for inspectbywonumber download before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/inpectionsbywo", params);
    }

    public List<Inspection> getInspections() {
        return this._inspections;
    }

    @Override
    public String handleInputStream(BufferedInputStream inputStream) throws IOException {
        // An empty body skips parsing and leaves _inspections as the empty list from the download
        // method; responseString is cleared either way. A null return means success, and otherwise
        // the error text from extractResponse is returned.
        responseString = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);

        StringBuilder errorMessage = new StringBuilder();
        String errString = null;

        if (!(responseString == null || responseString.length() == 0)) {
            if (!extractResponse(errorMessage))
                errString = errorMessage.toString();

            responseString = null;
        } else
            responseString = null;

        return errString;
    }

    public void downloadTemplates() {
        _inspections = new ArrayList<Inspection>();

        // The templates request carries an empty body.
        executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/templates", "");
    }

    @Override
    public Inspection objectInListAtIndex(int position) {
        // Returns null instead of throwing for a null list or a position past the end; a negative
        // position still reaches get and throws.
        return ((_inspections != null) && (_inspections.size() > position)) ? _inspections.get(position) : null;
    }
}

/*
 * Sends an inspection save or removal request to the inspection service and interprets the reply.
 * uploadInspection checks the inspection and its work order number, stores it in _inspection and
 * posts it wrapped under an inspection key; removeInspection clears _inspection and posts only the
 * work order and inspection numbers. extractResponse uses _inspection to tell the two replies
 * apart, and on success finishUp starts file uploads for a saved inspection or clears its
 * uploading flag.
 */
package com.velnelor.winworksshared.inspections;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionUploader extends HttpsAsyncComm {
    public Inspection _inspection;

    public InspectionUploader(IHttpsCommDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean extractResponse(StringBuilder errorMessage) {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        // The reply body is a JSON string; a null result counts as failure.
        String response = gson.fromJson(responseString, String.class);

        boolean result;

        if (response == null)
            result = false;
        else if (_inspection == null)
            result = response.equalsIgnoreCase("True");
        else {
            // A save reply carries the work order number and the inspect number separated by ╕;
            // any other part count is a failure, and a non-numeric second part makes parseInt
            // throw NumberFormatException.
            String[] split = response.split("╕");

            result = split.length == 2;

            if (result) {
                ContextHolder.getVelnelorContext().incInspectionUploadCount();

                _inspection.wasAdded = false;

                _inspection.isTemplate = false;

                _inspection.setWorkOrderNumber(split[0]);

                _inspection.inspectNum = Integer.parseInt(split[1]);
            }
        }

        return result;
    }

    @Override
    public void finishUp(String errorText) {
        // Removals skip this block because _inspection is null for them; a failed save leaves the
        // uploading flag untouched.
        if (errorText == null) {
            if (_inspection != null) {
                if (_inspection.hasFileChanges())
                    ContextHolder.getVelnelorContext().uploadFiles(_inspection);
                else
                    _inspection.setIsUploading(false);
            }
        }

        super.finishUp(errorText);
    }

    public void removeInspection(Inspection inspection) {
        _inspection = null;

        String params = "";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("woNumber", inspection.getWorkOrderNumber());
            jsonObject.put("inspectNum", inspection.inspectNum);

            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(this.toString(), "JSON create failed for inspection removal before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/inspectionremoveV2", params);
    }

    public void uploadInspection(Inspection inspection) {
        // Validation failures are reported through the delegate at once and no request starts;
        // null, empty, -1 and 0000000 work order numbers are rejected.
        if (inspection == null) {
            httpsCommDelegate.get().commFailed(this, ContextHolder.getVelnelorContext().getContext().getString(R.string.inspection_null_upload_attempt));
        } else if ((inspection.getWorkOrderNumber() == null) || (inspection.getWorkOrderNumber().length() == 0) || inspection.getWorkOrderNumber().equalsIgnoreCase("-1") || inspection.getWorkOrderNumber().equalsIgnoreCase("0000000")) {
            httpsCommDelegate.get().commFailed(this, ContextHolder.getVelnelorContext().getContext().getString(R.string.inspection_unattached_to_wo_upload_attempt));
        } else {
            _inspection = inspection;

            String jsonBody = "";

            try {
                Gson gson = VelnelorGsonBuilder.createServerGson();
                JsonElement jsonInspection = gson.toJsonTree(_inspection, Inspection.class);

                JsonObject jsonObj = new JsonObject();
                jsonObj.add("inspection", jsonInspection);
                jsonBody = gson.toJson(jsonObj);
            } catch (Exception e) {
                Log.e(this.toString(), "JSON create failed for inspection upload before send");
            }

            executeOnExecutor(THREAD_POOL_EXECUTOR, "InspectionService.svc/InspectionService/inspectionsaveV3", jsonBody);
        }
    }
}

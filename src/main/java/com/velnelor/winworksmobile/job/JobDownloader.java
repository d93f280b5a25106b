/*
 * Fetches lists of jobs from the server and exposes them by index for list screens. Each load
 * method builds a small JSON body and passes an endpoint path and that body to the inherited
 * asynchronous HTTPS task, run on the thread pool. When the response arrives, extractResponse
 * parses the inherited responseString into the jobs list, which countOfList and
 * objectInListAtIndex then read. Standard sublets and standard tasks share one body shape, a price
 * type plus a description filter. Work-order estimate jobs are keyed by the current vehicle and a
 * job type.
 */
package com.velnelor.winworksmobile.job;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.main.ContextHolder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDownloader extends HttpsAsyncComm implements IListDownloader {

    /**
     * Null until extractResponse has run. After that it holds whatever Job subtypes the server
     * Gson builds from the response.
     */
    public List<Job> jobs;

    public JobDownloader(IHttpsCommDelegate delegate) {
        super(delegate);
    }

    /**
     * If building the JSON throws, the error is printed and the request is still sent, with an
     * empty body.
     */
    private void loadStandardJobs(String lookupString, String location) {
        String params = "";

        try {
            JSONObject request = new JSONObject();

            request.put("priceType", ContextHolder.getVelnelorContext().getPriceType());
            request.put("description", lookupString);

            params = request.toString();
        } catch(JSONException je) {
            je.printStackTrace();
        }

        // The endpoint path and the JSON body go to the task as its two arguments.
        executeOnExecutor(THREAD_POOL_EXECUTOR, location, params);
    }

    /**
     * Returns 0 before any response has been parsed.
     */
    public int countOfList() {
        if (jobs == null) return 0;

        return  jobs.size();
    }

    public boolean extractResponse(StringBuilder msg) {
        Gson gson = VelnelorGsonBuilder.createServerGson();

        // The anonymous TypeToken subclass keeps the generic List<Job> type at runtime, so Gson
        // knows which element type to build.
        Type collectionType = new TypeToken<List<Job>>() {
        }.getType();

        jobs = gson.fromJson(responseString, collectionType);

        return true;
    }

    public void loadStandardSublets(String lookupString) {
        final String LOCATION_STANDARD_SUBLETS = "WorkOrderService.svc/WorkOrderService/stdsublets";

        loadStandardJobs(lookupString, LOCATION_STANDARD_SUBLETS);
    }

    public void loadStandardTasks(String lookupString) {
        final String LOCATION_STANDARD_TASKS = "WorkOrderService.svc/WorkOrderService/stdtasks";

        loadStandardJobs(lookupString, LOCATION_STANDARD_TASKS);
    }

    public void loadWOEstJobs(String selectedJobType) {
        final String LOCATION_JOBS = "WorkOrderService.svc/WorkOrderService/woestjobs";

        String params = "";
        try {
            JSONObject request = new JSONObject();

            request.put("vehicleId", ContextHolder.getVelnelorContext().vehicle.getVehicleId());
            request.put("jobType", selectedJobType);

            params = request.toString();
        } catch(JSONException je) {
            je.printStackTrace();
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, LOCATION_JOBS, params);
    }

    /**
     * An out-of-range row, or a list not yet loaded, gives null instead of throwing.
     */
    public Object objectInListAtIndex(int row) {
        if (row < 0 || jobs == null || row >= jobs.size()) return null;

        return jobs.get(row);
    }
}

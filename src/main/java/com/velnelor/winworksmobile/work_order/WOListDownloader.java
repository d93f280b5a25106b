/*
 * Downloads the open work order list and holds it for WOListAdapter. getWOList posts the shared
 * list options under an "options" key. extractResponse parses the reply into receivedList, and
 * finishUp then publishes it as workOrderSummaryList before calling the base finishUp. countOfList
 * and objectInListAtIndex read only the published list and treat null as empty, so readers see
 * nothing until a download finishes. clear empties the published list in place.
 */
package com.velnelor.winworksmobile.work_order;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.WOListOptions;

import java.lang.reflect.Type;
import java.util.List;

public class WOListDownloader extends HttpsAsyncComm implements IListDownloader
{
    /**
     * The published list that the adapter reads. It is null until the first finishUp.
     */
    private List<WorkOrderSummary> workOrderSummaryList;
    /**
     * The parsed reply, held until finishUp publishes it.
     */
    private List<WorkOrderSummary> receivedList;

    public WOListDownloader(IHttpsCommDelegate delegate)
    {
        super(delegate);
    }

    public void clear()
    {
        // Empties the list object itself, so every reader of this downloader sees zero items at
        // once. A null list stays null.
        if (workOrderSummaryList != null)
            workOrderSummaryList.clear();
    }

    @Override
    public int countOfList()
    {
        if (workOrderSummaryList == null)
            return 0;
        else
            return workOrderSummaryList.size();
    }

    @Override
    public boolean extractResponse(StringBuilder errorStringOut)
    {
        Gson g = VelnelorGsonBuilder.createServerGson();
        Type collectionType = new TypeToken<List<WorkOrderSummary>> () {}.getType();
        // This method always reports success and never writes to errorStringOut. It runs on the
        // worker thread, so the list the adapter reads is replaced in finishUp, on the main thread.
        receivedList = g.fromJson(responseString, collectionType);
        return true;
    }

    @Override
    public void finishUp(String result)
    {
        // Replaces the published list wholesale. A null parse result, which Gson gives for empty
        // input, makes countOfList report 0.
        workOrderSummaryList = receivedList;
        super.finishUp(result);
    }

    public void getWOList()
    {
        // The body starts empty. If building the JSON throws, the failure is only logged and the
        // request is still sent with the empty body.
        String postStr = "";
        Gson gson = VelnelorGsonBuilder.createServerGson();

        try
        {
            // The options come from the shared context, which the fragment's menu updates before
            // it refreshes.
            JsonElement options = gson.toJsonTree(ContextHolder.getVelnelorContext().woListOptions, WOListOptions.class);
            JsonObject postData = new JsonObject();
            postData.add("options", options);
            postStr = gson.toJson(postData);
        } catch (Exception e)
        {
            Log.e(this.toString(), "JSON create failed for wo list download before send");
        }

        executeOnExecutor(THREAD_POOL_EXECUTOR, "WorkOrderService.svc/WorkOrderService/openwolist", postStr);
    }

    @Override
    public WorkOrderSummary objectInListAtIndex(int index)
    {
        WorkOrderSummary result = null;
        // An index at or past the end, such as 5 in a 5-item list, returns null instead of
        // throwing.
        if (workOrderSummaryList != null && workOrderSummaryList.size() > index)
            result = workOrderSummaryList.get(index);
        return result;
    }
}

/*
 * Collects a vehicle's service history from two sources, the server's history service and Carfax,
 * and serves one category at a time to a list. loadHistory starts the Carfax lookup, or marks it
 * done when Carfax is off. It also starts the server request, or marks that done for a new
 * vehicle. extractResponse sorts server items into work-order, estimate and other lists. finishUp
 * and the Carfax callbacks each call finishHistoryLookup, which notifies the delegate once both
 * sides have returned. setFilter picks the category that countOfList and objectInListAtIndex read,
 * and the three Carfax categories come from the ServiceHistoryManager.
 */
package com.velnelor.winworksmobile.history;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksmobile.carfax.ICarfaxManagerDelegate;
import com.velnelor.winworksmobile.carfax.ServiceHistoryManager;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.history.HistoryItem;
import com.velnelor.winworksshared.main.ContextHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDownloader extends HttpsAsyncComm implements IListDownloader, ICarfaxManagerDelegate
{

    /**
     * These two flags record which side has returned; the delegate is told only when both are
     * true.
     */
    private boolean  _carfaxReturned  = false;
    private boolean  _aswReturned     = false;
    /**
     * A server failure is only recorded here and reported after Carfax also returns, so the
     * delegate gets a single callback. Carfax errors never set this flag; they show through
     * didCarfaxError instead.
     */
    private boolean  _aswFailed       = false;
    private String   _aswErrorMessage = null;
    /**
     * One of EST, WO, REC, CR, CSH or CLR; any other code shows an empty list.
     */
    private String   _displayedType;

    private final List<HistoryItem>       _woHistoryItems;
    private final List<HistoryItem>       _estHistoryItems;
    private final List<HistoryItem>       _recHistoryItems;
    private final ServiceHistoryManager   _carfaxSHManager;
    /**
     * Held weakly so this downloader does not keep the UI delegate alive; Carfax errors are
     * forwarded only while it still exists.
     */
    private final WeakReference<ICarfaxManagerDelegate> _carfaxUIDelegate;

    @Override
    public HistoryItem objectInListAtIndex(int index)
    {
        // For the three Carfax categories this builds a new copy on every call.
        List<HistoryItem> list = getDisplayedItems();
        if (list == null || list.size() <= index)
            return null;
        return list.get(index);
    }

    public HistoryDownloader(IHttpsCommDelegate delegate, ICarfaxManagerDelegate carfaxDelegate, String preferredType)
    {
        super(delegate);
        _carfaxUIDelegate = new WeakReference<>(carfaxDelegate);
        this._displayedType = preferredType;
        _estHistoryItems = new ArrayList<>();
        _woHistoryItems = new ArrayList<>();
        _recHistoryItems = new ArrayList<>();
        // The manager receives this downloader, which implements the Carfax success and error
        // callbacks below.
        _carfaxSHManager = new ServiceHistoryManager(this);
    }


    /* Reports to the delegate once both the ASW and the Carfax lookups have returned. */
    private synchronized void finishHistoryLookup(boolean used_asw)
    {
        // Synchronized so that setting one flag and testing both happen as one step. If the
        // request is cancelled or the delegate is gone, no flag is set and no callback follows.
        // For example, if Carfax returns first, only _carfaxReturned becomes true and nothing is
        // sent; when the server side returns, both are true and finishedComm or commFailed is
        // called once.
        IHttpsCommDelegate delegate = httpsCommDelegate.get();
        if (isCancelled() || delegate == null)
            return;
        if (used_asw)
            _aswReturned = true;
        else
            _carfaxReturned = true;
        if (_aswReturned && _carfaxReturned)
        {
            if (_aswFailed)
                delegate.commFailed(this, _aswErrorMessage);
            else
                delegate.finishedComm(this);
        }
    }

    private List<HistoryItem> getDisplayedItems()
    {
        // EST, WO and REC return the live lists that extractResponse fills.
        switch (_displayedType)
        {
            case "EST":
                return _estHistoryItems;
            case "WO":
                return _woHistoryItems;
            case "REC":
                return _recHistoryItems;
            case "CR":
                return new ArrayList<HistoryItem>(_carfaxSHManager.getRecalls());
            case "CSH":
                return new ArrayList<HistoryItem>(_carfaxSHManager.getServiceHistory());
            case "CLR":
                return new ArrayList<HistoryItem>(_carfaxSHManager.getLastReported());
        }
        return new ArrayList<>();
    }

    public int countOfList()
    {
        List<HistoryItem> result = getDisplayedItems();
        return (result != null ? result.size() : 0);
    }

    public boolean didCarfaxError()
    {
        // Reports false until the Carfax side has returned, so an early check does not read the
        // manager's error state during the lookup.
        if (_carfaxReturned == false)
            return false;
        if (_carfaxSHManager.hasError())
            return true;
        return false;
    }

    public boolean extractResponse(StringBuilder error_messages)
    {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Type listType = new TypeToken<List<HistoryItem>>()
        {
        }.getType();
        List<HistoryItem> items = gson.fromJson(responseString, listType);
        for (HistoryItem hi : items)
        {
            List<HistoryItem> addList;

            // Matching ignores case: "wo" goes to work orders, "Est" to estimates, and "REC" or
            // any other type to the third list.
            if(hi.historyItemType.equalsIgnoreCase("WO"))
                addList = _woHistoryItems;
            else if(hi.historyItemType.equalsIgnoreCase("EST"))
                addList = _estHistoryItems;
            else
                addList = _recHistoryItems;

            addList.add(hi);
        }
        return true;
    }

    /**
     * A non-null asw_errors marks the server side as failed and keeps the message for the single
     * delegate callback.
     */
    public void finishUp(String asw_errors)
    {
        IHttpsCommDelegate delegate = httpsCommDelegate.get();
        if (isCancelled() || delegate == null)
            return;
        if (asw_errors != null)
        {
            _aswErrorMessage = asw_errors;
            _aswFailed = true;
        }
        finishHistoryLookup(true);

    }


    public String getCarfaxErrorMessage()
    {
        if (_carfaxSHManager == null)
            return "";
        return _carfaxSHManager.getErrorText();
    }

    public String getCarfaxRecallDisclaimer()
    {
        if (_carfaxSHManager == null)
            return "";
        return _carfaxSHManager.getRecallDisclaimer();
    }

    public String getPreferredDisplayType()
    {
        // Picks the first non-empty category in the order WO, EST, REC, CSH, CLR, CR, and falls
        // back to WO when all are empty. For example, no work orders but two estimates gives EST.
        String result = "WO";
        if (_woHistoryItems.size() > 0)
            result = "WO";
        else if (_estHistoryItems.size() > 0)
            result = "EST";
        else if (_recHistoryItems.size() > 0)
            result = "REC";
        else if (_carfaxSHManager.getServiceHistory().size() > 0)
            result = "CSH";
        else if (_carfaxSHManager.getLastReported().size() > 0)
            result = "CLR";
        else if (_carfaxSHManager.getRecalls().size() > 0)
            result = "CR";
        return result;
    }


    public void loadHistory()
    {
        /* Get history from Carfax first. */
        if (ContextHolder.getVelnelorContext().isCarfaxEnabled())
        {
            // Carfax is looked up by the current vehicle's VIN.
            _carfaxSHManager.downloadHistory(ContextHolder.getVelnelorContext().vehicle.vin);
        }
        else
        {
            finishHistoryLookup(false);
        }
        // A new vehicle skips the server request. With Carfax also off, both flags are set here
        // and the delegate is called before loadHistory returns.
        if (ContextHolder.getVelnelorContext().vehicle.isNew())
        {
            finishHistoryLookup(true);
        }
        else
        {
            JSONObject json = new JSONObject();
            // If building the JSON fails, the error is logged and the request is sent with an
            // empty body.
            String post_data = "";
            try
            {
                json.put("vehicleId", ContextHolder.getVelnelorContext().vehicle.getVehicleId());
                post_data = json.toString();
            }
            catch (JSONException je)
            {
                Log.e(toString(), "JSON parse failed for loadHistory");
            }
            this.executeOnExecutor(THREAD_POOL_EXECUTOR, "HistoryService.svc/HistoryService/history", post_data);
        }
    }

    public void onCarfaxLookupError(String error_message)
    {
        ICarfaxManagerDelegate del = _carfaxUIDelegate.get();
        if (del != null)
            del.onCarfaxLookupError(error_message);
        finishHistoryLookup(false);
    }

    public void onCarfaxLookupSuccess()
    {
        finishHistoryLookup(false);
    }

    /**
     * Changes only which stored list is read; nothing is downloaded again.
     */
    public void setFilter(String type)
    {
        this._displayedType = type;
    }

    public int subCount(String type)
    {
        switch(type)
        {
            case "WO":
                return _woHistoryItems.size();
            case "EST":
                return _estHistoryItems.size();
            case "REC":
                return _recHistoryItems.size();
            case "CLR":
                return _carfaxSHManager.getLastReported().size();
            case "CSH":
                return _carfaxSHManager.getServiceHistory().size();
            case "CR":
                return _carfaxSHManager.getRecalls().size();
        }
        return 0;
    }

}

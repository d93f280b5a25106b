/*
 * Fetches a vehicle's service history through the authorization-then-request flow of
 * HttpsCommManager. downloadHistory stores the VIN and starts the check, and initCarfaxRequest,
 * called once the check passes, sends the SHCClient request. After the success callback, the
 * getters read recalls, history, categories and errors from that client, and they return empty
 * values if no request was started.
 */
package com.velnelor.winworksmobile.carfax;

import java.util.ArrayList;

/**
 * Manages the downloading and analysis of servicehistory information.
 */

public class ServiceHistoryManager extends HttpsCommManager
{
    public static final String RECALL_TYPE = "CR";
    public static final String SERVICE_HISTORY_TYPE = "CSH";
    public static final String LAST_REPORTED_TYPE = "CLR";

    private SHCClient _shcClient;

    private String _vin;


    public ServiceHistoryManager(ICarfaxManagerDelegate delegate)
    {
        super(delegate);
    }


    @Override
    public void initCarfaxRequest()
    {
        _shcClient = new SHCClient(this);
        // Also stored in the base field so that cancel can stop this request.
        _carfaxLookupClient = _shcClient;
        _shcClient.downloadServiceHistory(_vin);
    }


    public void downloadHistory(String vin)
    {
        // The VIN must be stored before authorization starts, because initCarfaxRequest reads it
        // later.
        _vin = vin;
        initAuthorizationRequest();
    }


    public String getErrorText()
    {
        if (_shcClient == null)
        {
            return "";
        }

        return _shcClient.getErrorText();
    }


    /**
     * Returns the service categories, each carrying its last-reported date and odometer.
     */
    public ArrayList<ServiceCategory> getLastReported()
    {
        if (_shcClient == null)
        {
            return new ArrayList<ServiceCategory>();
        }

        return _shcClient.getServiceCategories();
    }


    public String getRecallDisclaimer()
    {
        if (_shcClient == null)
        {
            return "";
        }

        return _shcClient.getRecallDisclaimer();
    }


    public ArrayList<DisplayRecord> getRecalls()
    {
        if (_shcClient == null)
        {
            return new ArrayList<>();
        }

        return _shcClient.getRecalls();
    }


    public ArrayList<DisplayRecord> getServiceHistory()
    {
        if (_shcClient == null)
        {
            return new ArrayList<>();
        }

        return _shcClient.getServiceHistory();
    }


    public boolean hasError()
    {
        return _shcClient != null && _shcClient.hasError();
    }
}

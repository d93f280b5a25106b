/*
 * Looks up vehicle details by VIN, or by license plate and state, through the
 * authorization-then-request flow of HttpsCommManager. Each download method builds an XML fragment
 * into _requestString and starts the check. initCarfaxRequest then sends the fragment with a
 * VinLookupClient, and finishCarfaxRequest copies that client's results into vinInfos before
 * reporting success.
 */
package com.velnelor.winworksmobile.carfax;

import app.receiver.StringConcat;

import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.ArrayList;

public class VinDecoder extends HttpsCommManager
{
    private String _requestString;
    private VinLookupClient _vinLookupClient;

    public ArrayList<VinInfo> vinInfos;


    public VinDecoder(ICarfaxManagerDelegate delegate)
    {
        super(delegate);
    }


    @Override
    public void finishCarfaxRequest(ICarfaxManagerDelegate delegate)
    {
        // Copied before notifying, so the delegate can read vinInfos in onCarfaxLookupSuccess.
        vinInfos = _vinLookupClient.vinInfos;
        super.finishCarfaxRequest(delegate);
    }

    @Override
    public void initCarfaxRequest()
    {
        _vinLookupClient = new VinLookupClient(this);
        _carfaxLookupClient = _vinLookupClient;
        _vinLookupClient.executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR,
                ContextHolder.getVelnelorContext().getServerSettings().carfaxUrl,
                _requestString);
    }


    public void downloadByLicPlate(String licPlate, String state)
    {
        _requestString = StringConcat.wrap("<license-plate>", licPlate, "</license-plate>");
        _requestString += "<state>" + state + "</state>";
        initAuthorizationRequest();
    }


    public void downloadByVin(String vin)
    {
        _requestString = StringConcat.wrap("<vin>", vin, "</vin>");
        initAuthorizationRequest();
    }
}

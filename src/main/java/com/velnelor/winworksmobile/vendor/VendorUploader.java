/*
 * Sends one vendor to the server as JSON and writes the ids the server returns back into that same
 * vendor object. upload and uploadWarrantyTaxStatus differ only in the endpoint path. Both go
 * through uploadToSuffix, which wraps the vendor under a "vendor" key and runs the task on the
 * thread pool with the path and the body as its two parameters. extractResponse then decodes the
 * reply as a JSON string and splits it on a separator character into a vendor id and an optional
 * customer id. Any other reply becomes an error message.
 */
package com.velnelor.winworksmobile.vendor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vendor.Vendor;

public class VendorUploader extends HttpsAsyncComm
{
    /**
     * The vendor being sent. extractResponse sets its ids in place, so whoever holds this same
     * object sees the new ids after success.
     */
    Vendor _vendor;

    public VendorUploader(IHttpsCommDelegate delegate, Vendor vendor)
    {
        super(delegate);

        _vendor = vendor;
    }

    private void uploadToSuffix(String urlSuffix)
    {
        // The parameters are the path first, then the POST body. WOListDownloader uses the same
        // order.
        String[] params = new String[2];
        params[0] = urlSuffix;
        Gson g = VelnelorGsonBuilder.createServerGson();
        JsonElement vendorJson = g.toJsonTree(_vendor, Vendor.class);
        JsonObject postData = new JsonObject();
        postData.add("vendor", vendorJson);
        params[1] = g.toJson(postData);
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    public boolean extractResponse(StringBuilder errorStringOut)
    {
        boolean result = false;
        Gson g = VelnelorGsonBuilder.createServerGson();
        // The reply is a JSON string literal, so it is decoded to plain text before it is split.
        String ids = g.fromJson(responseString, String.class);
        if (ids != null && ids.contains("\u2555"))
        {
            // Two parts set both ids. A trailing separator with nothing after it leaves one part,
            // because split drops trailing empty strings, so custId becomes null. Three or more
            // parts also give a null custId, but split[0] is still used.
            String[] split = ids.split("\u2555");
            _vendor.vendorId = split[0];
            _vendor.custId = split.length == 2 ? split[1] : null;
            result =  true;
        }else
        {
            // The raw response is appended directly after the localized lead, with no space
            // between them.
            errorStringOut.append(ContextHolder.getVelnelorContext().getContext().getString(R.string.unexpected_result));
            errorStringOut.append(responseString);
        }
        return result;
    }

    public void upload()
    {
        uploadToSuffix("VendorService.svc/VendorService/vendorsave");
    }

    public void uploadWarrantyTaxStatus()
    {
        uploadToSuffix("VendorService.svc/VendorService/vendortaxstatussave");
    }
}

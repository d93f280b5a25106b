/*
 * Fetches one vendor by id from the server and parses the reply into a Vendor. The call sends a
 * JSON body with vendorId on the thread pool, and the result comes back through the delegate.
 * Afterwards getDownloadedVendor returns the parsed vendor.
 */
package com.velnelor.winworksmobile.vendor;

import android.util.Log;

import com.google.gson.Gson;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.vendor.Vendor;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorDownloader extends HttpsAsyncComm
{
	private Vendor _vendor;

	public VendorDownloader(IHttpsCommDelegate delegate)
	{
		super(delegate);
	}

	public void downLoadVendor(String id)
	{
		String postParams = "";
		try
		{
			JSONObject postObj = new JSONObject();
			postObj.put("vendorId", id);
			postParams = postObj.toString();
		}
		catch (JSONException e)
		{
			// If building the JSON fails, the request is still sent, with an empty body.
			Log.e(toString(), "JSON create failed for vendor download by id before send");
		}

		executeOnExecutor(THREAD_POOL_EXECUTOR, "VendorService.svc/VendorService/vendorbyid", postParams);
	}

	@Override
	public boolean extractResponse(StringBuilder errorMsg)
	{
		Gson gson = VelnelorGsonBuilder.createServerGson();
		// The Gson from VelnelorGsonBuilder maps the whole reply onto one Vendor. This method
		// always reports success.
		_vendor = gson.fromJson(responseString, Vendor.class);

		return true;
	}

	public Vendor getDownloadedVendor()
	{
		// Null until extractResponse has run.
		return _vendor;
	}
}

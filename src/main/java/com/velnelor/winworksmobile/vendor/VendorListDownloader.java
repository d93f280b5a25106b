/*
 * Downloads the full vendor list from the server with an empty request body and parses the reply
 * into a List of Vendor. The list is exposed through IListDownloader, so list screens can read its
 * count and items by index.
 */
package com.velnelor.winworksmobile.vendor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.vendor.Vendor;

import java.lang.reflect.Type;
import java.util.List;

public class VendorListDownloader extends HttpsAsyncComm implements IListDownloader
{
	public List<Vendor> vendors;

	public VendorListDownloader(IHttpsCommDelegate delegate)
	{
		super(delegate);
	}

	public void loadVendors()
	{
		executeOnExecutor(THREAD_POOL_EXECUTOR, "VendorService.svc/VendorService/vendors", "");
	}

	@Override
	public boolean extractResponse(StringBuilder errorMsg)
	{
		Gson gson = VelnelorGsonBuilder.createServerGson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds Vendor
		// objects and not untyped maps.
		Type type = new TypeToken<List<Vendor>>()
		{
		}.getType();
		vendors = gson.fromJson(responseString, type);

		return true;
	}

	@Override
	public int countOfList()
	{
		// Before a download finishes, the list is null and counts as empty.
		if (vendors == null)
			return 0;
		else
			return vendors.size();
	}

	@Override
	public Object objectInListAtIndex(int index)
	{
		// An index outside 0 to size - 1, or a null list, returns null instead of throwing.
		if (index >= 0 && vendors != null && index < vendors.size())
			return vendors.get(index);

		return null;
	}
}

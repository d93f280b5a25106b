/*
 * Fetches customers from the server and exposes them by count and index. getCustomerList builds a
 * JSON body and starts the inherited HTTPS task on the thread pool. extractResponse then decodes
 * responseString into the list that countOfList and objectInListAtIndex read. Until a response has
 * been decoded the list is null, and both methods report it as empty.
 */
package com.velnelor.winworksmobile.customer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.customer.Customer;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDownloader extends HttpsAsyncComm implements
		IListDownloader {

	private List<Customer> _customers;

	public CustomerDownloader(IHttpsCommDelegate theDelegate) {
		super(theDelegate);
	}

	@Override
	public int countOfList() {
		if (_customers == null) {
			return 0;
		} else {
			return _customers.size();
		}
	}

	@Override
	public boolean extractResponse(StringBuilder currentXmlKey) {
		Gson gson = VelnelorGsonBuilder.createServerGson();
		// The anonymous TypeToken keeps the generic element type, so Gson builds Customer objects
		// instead of plain maps.
		Type collectionType = new TypeToken<List<Customer>>() {
		}.getType();
		_customers = gson.fromJson(responseString, collectionType);
		return true;
	}

	@Override
	public Customer objectInListAtIndex(int theIndex) {
		// Indexes past the end give null; with 3 customers, index 3 returns null and index 2
		// returns the last one.
		if (_customers == null || theIndex > _customers.size() - 1) {
			return null;
		} else {
			return _customers.get(theIndex);
		}
	}

	public void getCustomerList(String theMobile) {
		String httpsPost = "";
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("name", theMobile);
			// Putting a null value leaves the object empty, so a null mobile sends an empty string
			// as the body.
			if (jObj.length() > 0) {
				httpsPost = jObj.toString();
			}
		} catch (JSONException e) {
			Log.e(this.toString(),
					"JSON parse failed for getCustomerList before send");
		}
		executeOnExecutor(THREAD_POOL_EXECUTOR, "VehicleService.svc/VehicleService/customers", httpsPost);
	}
}

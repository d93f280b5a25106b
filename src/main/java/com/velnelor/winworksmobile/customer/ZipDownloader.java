/*
 * Looks up the state and cities for a zip code. getCitiesStateByZip posts {"zip": ...} through the
 * inherited HTTPS task on the thread pool. extractResponse then expects a JSON array of strings
 * whose first item is the state and the rest are cities. state and cities are public fields that
 * the caller reads once the task has finished.
 */
package com.velnelor.winworksmobile.customer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipDownloader extends HttpsAsyncComm implements IListDownloader {

	public List<String> cities;
	public String state;

	public ZipDownloader(IHttpsCommDelegate theDelegate) {
		super(theDelegate);
	}

	@Override
	public int countOfList() {
		if (cities == null) {
			return 0;
		} else {
			return cities.size();
		}
	}

	@Override
	public boolean extractResponse(StringBuilder currentXmlKey) {
		Gson gson = VelnelorGsonBuilder.createServerGson();
		Type collectionType = new TypeToken<List<String>>() {
		}.getType();
		List<String> dataList = gson.fromJson(responseString, collectionType);
		// Example: ["ST","A","B"] gives state "ST" and cities ["A","B"], while ["ST"] gives an
		// empty city list. An empty array sets state to "" and leaves cities as it was.
		if(dataList.size() > 0){
			state = dataList.get(0);
			// subList is a view backed by dataList and skips the first item, which is the state.
			cities = dataList.subList(1, dataList.size());
		} else {
			state = "";
		}
		return true;
	}

	@Override
	public String objectInListAtIndex(int theIndex) {
		// Negative indexes are rejected as well as ones past the end; with 2 cities, indexes 0 and
		// 1 are valid.
		if (cities == null || theIndex > cities.size() - 1 || theIndex < 0) {
			return null;
		} else {
			return cities.get(theIndex);
		}
	}

	public void getCitiesStateByZip(String theZip) {
		String httpsPost = "";
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("zip", theZip);
			httpsPost = jObj.toString();
		} catch (JSONException e) {
			Log.e(this.toString(),
					"JSON parse failed for getCitiesStateByZip before send");
		}
		executeOnExecutor(THREAD_POOL_EXECUTOR, "VehicleService.svc/VehicleService/citiesstatezip", httpsPost);
	}
}

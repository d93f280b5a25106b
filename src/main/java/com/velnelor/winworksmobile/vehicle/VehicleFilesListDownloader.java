/*
 * Sends a vehicle ID as {"vehicleId": ...} to the files-by-vehicle service on the HttpsAsyncComm
 * thread pool. The reply is parsed into a list of VehicleFileHandler objects, which the delegate
 * reads from downloadedFiles once finishedComm runs.
 */
package com.velnelor.winworksmobile.vehicle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;
import com.velnelor.winworksshared.vehicle.VehicleFileHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleFilesListDownloader extends HttpsAsyncComm {

	/**
	 * Stays null until extractResponse runs.
	 */
	public ArrayList<VehicleFileHandler> downloadedFiles = null;
	
    public VehicleFilesListDownloader(IHttpsCommDelegate delegate) {
   	 super(delegate);
    }
    
    public void downloadFilesByVehicleId(String vehicleId) {
   	 String jsonString = "";
   	 
   	 try {
   		 JSONObject jsonObj = new JSONObject();
   		 jsonObj.put("vehicleId", vehicleId);
   		 jsonString = jsonObj.toString();
   	 } catch (JSONException e) {
   		 e.printStackTrace();
   	 }
   	 // Runs in the background; the result reaches the delegate through the base class.
   	 executeOnExecutor(HttpsAsyncComm.THREAD_POOL_EXECUTOR, "FileService.svc/FileService/filesbyvehicle", jsonString);
    }
    
	@Override
	public boolean extractResponse(StringBuilder userErrorBuffer) {
		Gson gson = VelnelorGsonBuilder.createServerGson();
	    Type listType = new TypeToken<List<VehicleFileHandler>>() {}.getType();
	    // TypeToken keeps the list's element type for Gson. Parsing never reports a user error
	    // because the method always returns true.
	    this.downloadedFiles = gson.fromJson(this.responseString, listType);
	    
		return true;
	}

}

/*
 * Sends a vehicle search to the server and holds the parsed result for list access. lookupVehicles
 * clears earlier results, turns the parameters into a JSON body and starts the asynchronous
 * request on the thread pool. extractResponse, reached through HttpsAsyncComm, parses
 * responseString into Vehicle objects and has each restore its files. Until that parse completes,
 * countOfList reports 0 and objectInListAtIndex returns null.
 */
package com.velnelor.winworksshared.vehicle;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleListDownloader extends HttpsAsyncComm implements IListDownloader {
    private List<Vehicle> vehicles;

    public VehicleListDownloader( IHttpsCommDelegate delegate ) {
        super( delegate );
    }

    @Override
    public Vehicle objectInListAtIndex( int index ) {
        // Returns null before any download or when the index is past the end, e.g. index 3 with 3
        // vehicles.
        if( vehicles != null && vehicles.size() > index ) {
            return vehicles.get( index );
        }
        return null;
    }

    @Override
    public int countOfList() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public boolean extractResponse( StringBuilder sb ) {
        Gson gson = VelnelorGsonBuilder.createServerGson();
        Type myType = new TypeToken<List<Vehicle>>() {
        }.getType();
        // Parses the inherited responseString; the sb argument is not read here.
        vehicles = gson.fromJson( responseString, myType );
        for( Vehicle v : vehicles ) {
            v.reconfigureFilesAfterRestore();
        }
        return true;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void lookupVehicles( Map<String, String> param ) {
        vehicles = null;
        // Stays empty when param has no entries or a JSONException occurs, so the request then
        // goes out with an empty body string.
        String json = "";

        try {
            JSONObject jObject = new JSONObject();
            for( Map.Entry<String, String> p : param.entrySet() ) {
                jObject.put( p.getKey(), p.getValue() );
            }
            if( jObject.length() > 0 ) {
                json = jObject.toString();
            }
        } catch( JSONException e ) {
            Log.e( toString(), "JSON parse failed for vehicle search before send" );
        }

        super.executeOnExecutor( HttpsAsyncComm.THREAD_POOL_EXECUTOR, "VehicleService.svc/VehicleService/vehicles", json );
    }
}

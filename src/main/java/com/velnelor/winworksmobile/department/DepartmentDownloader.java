/*
 * Fetches the active departments from the server as an asynchronous HTTPS request and keeps the
 * parsed list for callers that read it by count and index. loadDepartments starts the request on
 * the thread-pool executor. extractResponse then parses the JSON response text into the
 * departments field, which stays null until that has happened.
 */
package com.velnelor.winworksmobile.department;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IListDownloader;
import com.velnelor.winworksshared.department.Department;
import com.velnelor.winworksshared.gson.VelnelorGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class DepartmentDownloader extends HttpsAsyncComm implements IListDownloader {
    /**
     * Null before a response is parsed; countOfList and objectInListAtIndex treat null as an empty
     * list.
     */
    public List<Department> departments;

    public DepartmentDownloader(IHttpsCommDelegate delegate){
        super(delegate);
    }

    public int countOfList(){
        if(departments == null)
            return 0;
        return departments.size();
    }

    public boolean extractResponse(StringBuilder error_messages){
        Gson gson = VelnelorGsonBuilder.createServerGson();
        // The anonymous TypeToken subclass keeps the generic type List<Department>, so Gson builds
        // Department elements rather than untyped maps.
        Type listType = new TypeToken<List<Department>>() {}.getType();
        departments = gson.fromJson(responseString, listType);
        return true;
    }

    public void loadDepartments(){
        // The second argument takes the same place as the JSON body that HistoryDownloader sends;
        // here it is empty.
        this.executeOnExecutor(THREAD_POOL_EXECUTOR, "DepartmentService.svc/DepartmentService/activedepartments", "");
    }

    public Object objectInListAtIndex(int index) {
        // Returns null instead of throwing for any index outside 0 to size-1, and before the list
        // exists.
        if(index < 0 || departments == null || index >= departments.size())
            return null;
        return departments.get(index);
    }
}

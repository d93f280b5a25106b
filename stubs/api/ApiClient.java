// Stand-in for Play services' API client base, known here only by an obfuscated name (no registry serves it
// under this name). The real one sends each call to the Google Play services app; this one has no such app
// to reach, so every call it schedules fails as Play services answers an API it can't connect to
// (status API_NOT_CONNECTED).
package api;

import android.content.Context;

import base.ApiDescriptor;

import calls.CallBuilder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import tasks.PendingTask;
import tasks.TaskCompleter;

public abstract class ApiClient {
    public final Context context;
    public final ApiDescriptor api;

    public ApiClient(Context context, ApiDescriptor api, ClientOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
    }

    public PendingTask scheduleCall(int kind, CallBuilder call) {
        TaskCompleter completer = new TaskCompleter();
        completer.setException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, api.name + " is not available")));
        return completer.task;
    }
}

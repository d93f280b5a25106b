// Stand-in for Play services' task result helper, known here only by an obfuscated name (no registry serves
// it under this name): completes the task with the result on success, else with an ApiException.
package common;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompleter;

public final class TaskResults {
    private TaskResults() {
    }

    public static void setResult(Status status, Object result, TaskCompleter completer) {
        if (status.isSuccess()) {
            completer.setResult(result);
        } else {
            completer.setException(new ApiException(status));
        }
    }
}

// Stand-in for Play services' Tasks helper, known here only by an obfuscated name (no registry serves it
// under this name): a task already complete with a result.
package common;

import tasks.PendingTask;
import tasks.TaskCompleter;

public final class TaskUtil {
    private TaskUtil() {
    }

    public static PendingTask forResult(Object result) {
        TaskCompleter completer = new TaskCompleter();
        completer.setResult(result);
        return completer.task;
    }
}

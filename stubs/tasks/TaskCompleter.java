// Stand-in for Play services' TaskCompletionSource, known here only by an obfuscated name (no registry serves
// it under this name): completes its task once, with a result or an exception.
package tasks;

public final class TaskCompleter {
    public final PendingTask task = new PendingTask();

    public synchronized void setResult(Object result) {
        if (!task.complete) {
            task.result = result;
            task.complete = true;
        }
    }

    public synchronized void setException(Exception exception) {
        if (!task.complete) {
            task.exception = exception;
            task.complete = true;
        }
    }
}

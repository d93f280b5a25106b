// Stand-in for Play services' Task, known here only by an obfuscated name (no registry serves it under this
// name): the result or the exception of a call once it is complete.
package tasks;

public final class PendingTask {
    public boolean complete;
    public Object result;
    public Exception exception;
}

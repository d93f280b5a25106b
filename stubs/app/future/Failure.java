// Stand-in for the failed state of a future, a concurrency library internal renamed into the app's packages
// (no registry serves it under this name).
package app.future;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}

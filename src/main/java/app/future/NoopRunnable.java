package app.future;

// State marker used by ZoomSuggestionTask
public final class NoopRunnable implements Runnable {
    /**
     * Doing nothing is intended. Instances are only ever compared by identity, as DONE and
     * WAITING.
     */
    @Override
    public void run() {}
}

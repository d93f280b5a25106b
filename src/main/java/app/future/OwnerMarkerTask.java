/*
 * Runnable that does nothing and wraps a ZoomSuggestionTask. Extending AbstractOwnableSynchronizer
 * lets it record an owner thread and serve as the blocker that ZoomSuggestionTask.handleInterrupts
 * parks on.
 */
package app.future;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnerMarkerTask extends AbstractOwnableSynchronizer implements Runnable {
    public final ZoomSuggestionTask task;

    public OwnerMarkerTask(ZoomSuggestionTask task) {
        this.task = task;
    }

    /**
     * Static access to the protected setExclusiveOwnerThread so code outside the class can set the
     * owner.
     */
    public static void setOwner(OwnerMarkerTask m, Thread t) {
        m.setExclusiveOwnerThread(t);
    }

    @Override
    public void run() {
        // Only used as a marker; there is nothing to run.
    }

    @Override
    public String toString() {
        return task.toString();
    }
}

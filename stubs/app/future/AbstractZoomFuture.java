// Stand-in for the future base ZoomSuggestionTask completes, a concurrency library internal renamed into
// the app's packages (no registry serves it under this name): value is null until set once (by
// ATOMIC_HELPER.casValue) to the result, a Failure or a Cancellation; complete wakes its waiters.
package app.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractZoomFuture {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    public volatile Object value;

    public static Object getFutureValue(ZoomResult result) {
        return result.zoom;
    }

    public static void complete(AbstractZoomFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean isDone() {
        return value != null;
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<AbstractZoomFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(AbstractZoomFuture.class, Object.class, "value");

        public boolean casValue(AbstractZoomFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}

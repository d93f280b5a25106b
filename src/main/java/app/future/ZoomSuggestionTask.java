/*
 * Runs one zoom computation for a ZoomFuture and stores the outcome in it, using its own
 * AtomicReference value as a run state: null before start, the running Thread while it works, DONE
 * afterwards, plus WAITING or an OwnerMarkerTask, which this class reads but never stores. run
 * claims the task by a compare-and-set from null, clamps and caps the zoom from ZoomSettings, and
 * applies it through the ML Kit zoom suggestion options. It then moves the state to DONE before
 * completing the future with a ZoomResult or a Failure. When that move fails, handleInterrupts
 * yields and parks until the state leaves the marker values.
 */
package app.future;

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.internal.zze;
import com.google.mlkit.vision.barcode.internal.zzh;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

public final class ZoomSuggestionTask extends AtomicReference<Runnable>
        implements Runnable {
    /**
     * DONE and WAITING are separate instances, and states are told apart by identity, never by
     * equals.
     */
    public static final NoopRunnable DONE = new NoopRunnable();
    public static final NoopRunnable WAITING = new NoopRunnable();
    public final ZoomFuture future;
    public final ZoomSettings settings;

    public ZoomSuggestionTask(ZoomFuture future, ZoomSettings settings) {
        this.future = future;
        this.settings = settings;
    }

    public final void completeWith(ZoomResult r) {
        AbstractZoomFuture f = future;
        Objects.requireNonNull(r);
        Object current = f.value;
        if (current == null) {
            Object futureValue = AbstractZoomFuture.getFutureValue(r);
            // Setting the value by compare-and-set from null lets only the first completion win,
            // and only that winner calls complete.
            if (AbstractZoomFuture.ATOMIC_HELPER.casValue(f, null, futureValue)) {
                AbstractZoomFuture.complete(f);
            }
        } else if (current instanceof Cancellation) {
            // Already cancelled: the result is dropped.
        }
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        // Claim the task for this thread; only one thread gets to run it.
        if (!compareAndSet(null, currentThread)) {
            return;
        }

        AbstractZoomFuture target = future;
        // An already-done future, for example a cancelled one, skips the work but still has its
        // state moved to DONE below.
        boolean shouldRun = !target.isDone();
        ZoomResult result = null;

        if (shouldRun) {
            try {
                zze options = settings.config.options;
                float correctedZoom = settings.scale;
                float suppliedZoom = settings.config.maxZoom;

                // Worked values: scale 0.5 becomes 1.0; scale 3 with maxZoom 2 requests 2; scale
                // 1.5 with maxZoom 2 requests 1.5; maxZoom 0 leaves 3 uncapped.
                if (correctedZoom < 1.0F) {
                    correctedZoom = 1.0F;
                }
                // Cap the requested zoom at the maximum when one is set.
                if (!(suppliedZoom > 0.0F) || !(correctedZoom > suppliedZoom)) {
                    suppliedZoom = correctedZoom;
                }

                ZoomSuggestionOptions zoomSuggestionOptions = options.zza;
                int ignored = zzh.zzc;
                boolean zoomSuccessfullySet = zoomSuggestionOptions.zzb().setZoom(suppliedZoom);
                // When setZoom reports failure, the result carries 0.0 instead of the requested
                // zoom.
                Float zoom = zoomSuccessfullySet ? suppliedZoom : 0.0F;
                result = new ZoomResult(zoom);
            } catch (Throwable throwable) {
                try {
                    // The interrupt flag is restored so code further up the stack still sees the
                    // interruption.
                    if (throwable instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                } catch (Throwable interruptFailure) {
                    if (!compareAndSet(currentThread, DONE)) {
                        handleInterrupts(currentThread);
                    }
                    completeWith(null);
                    throw interruptFailure;
                }
                // A failed swap means another thread replaced the Thread reference, so this waits
                // for that to clear before completing.
                if (!compareAndSet(currentThread, DONE)) {
                    handleInterrupts(currentThread);
                }
                Failure failure = new Failure(throwable);
                // The failure is stored only if the future has no value yet, so a result or
                // cancellation already there is kept.
                if (AbstractZoomFuture.ATOMIC_HELPER.casValue(target, null, failure)) {
                    AbstractZoomFuture.complete(target);
                }
                return;
            }
        }
        // The state is released before completing, so waiters on the future never see this task
        // still marked as running.
        if (!compareAndSet(currentThread, DONE)) {
            handleInterrupts(currentThread);
        }
        // When the work was skipped, the future is already done and nothing is stored.
        if (shouldRun) {
            completeWith(result);
        }
    }

    /**
     * Waits until no interrupting thread holds this task any more, then restores the
     * interrupt status of {@code currentThread} if an interrupt was seen while parked.
     */
    public final void handleInterrupts(Thread currentThread) {
        Runnable currentValue = get();
        OwnerMarkerTask blocker = null;
        boolean interrupted = false;
        // The first 1000 rounds only yield; after that the state is set to WAITING and the thread
        // parks with any seen OwnerMarkerTask as blocker.
        int spins = 0;
        while (true) {
            if (currentValue instanceof OwnerMarkerTask) {
                blocker = (OwnerMarkerTask) currentValue;
            } else if (currentValue != WAITING) {
                // Any state other than an OwnerMarkerTask or WAITING ends the wait.
                break;
            }
            if (++spins > 1000) {
                if (currentValue == WAITING || compareAndSet(currentValue, WAITING)) {
                    // Thread.interrupted clears the flag so park is not cut short at once; the
                    // flag is remembered and set again at the end.
                    interrupted = Thread.interrupted() || interrupted;
                    LockSupport.park(blocker);
                }
            } else {
                Thread.yield();
            }
            // Re-reading after each yield or park also covers park returning without an unpark.
            currentValue = get();
        }
        if (interrupted) {
            currentThread.interrupt();
        }
    }

    @Override
    public String toString() {
        // Null and WAITING both show as not started, an OwnerMarkerTask as interrupted, and a
        // Thread as running with that thread's name.
        Runnable state = get();
        String result =
                (state == DONE)
                        ? "running=[DONE]"
                        : ((state instanceof OwnerMarkerTask)
                        ? "running=[INTERRUPTED]"
                        : (state instanceof Thread)
                        ? "running=[RUNNING ON " + ((Thread) state).getName() + "]"
                        : "running=[NOT STARTED YET]");
        return result + ", " + settings.toString();
    }
}

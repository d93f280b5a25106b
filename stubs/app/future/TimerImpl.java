// Stand-in for the timer TimerSelector picks, a library internal renamed into the app's packages (no
// registry serves it under this name): kind 0 where SystemClock.elapsedRealtimeNanos() works, else 1.
package app.future;

public final class TimerImpl {
    public final int kind;

    public TimerImpl(int kind) {
        this.kind = kind;
    }
}

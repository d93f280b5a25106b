/*
 * Picks one TimerImpl at class load: mode 0 when SystemClock.elapsedRealtimeNanos() can be called,
 * otherwise mode 1 after calling elapsedRealtime().
 */
package app.future;

import android.os.SystemClock;

public abstract class TimerSelector {
    public static final TimerImpl timer;

    static {
        TimerImpl timerImpl;
        try {
            SystemClock.elapsedRealtimeNanos();
            timerImpl = new TimerImpl(0);
        } catch (Throwable unused) {
            SystemClock.elapsedRealtime();
            timerImpl = new TimerImpl(1);
        }
        timer = timerImpl;
    }
}

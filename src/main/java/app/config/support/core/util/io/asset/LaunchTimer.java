/*
 * Measures time since the process started on the elapsedRealtime clock, which keeps counting
 * through deep sleep.
 */
package app.config.support.core.util.io.asset;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

/** Time since the app's process started. */
public class LaunchTimer {
    private static final LaunchTimer INSTANCE = new LaunchTimer();
    /**
     * Before Android N there is no process start time, so the count starts when this class loads.
     */
    private final long start = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Process.getStartElapsedRealtime() : SystemClock.elapsedRealtime();

    public static LaunchTimer getInstance() {
        return INSTANCE;
    }

    /** Milliseconds since the start. */
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - start;
    }

    public int getElapsedSeconds() {
        return (int) (getElapsedTime() / 1000);
    }
}

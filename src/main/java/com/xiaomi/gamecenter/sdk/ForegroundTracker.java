package com.xiaomi.gamecenter.sdk;

import android.os.SystemClock;

/** Counts the time the game spends in the foreground, for the play-time reports. */
public class ForegroundTracker {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    private long resumedAt;
    private long collectedMillis;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void onPause() {
        if (resumedAt > 0) {
            collectedMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    /** The foreground seconds since the last call. */
    public synchronized int takeSeconds() {
        long now = SystemClock.elapsedRealtime();
        if (resumedAt > 0) {
            collectedMillis += now - resumedAt;
            resumedAt = now;
        }
        int seconds = (int) (collectedMillis / 1000);
        collectedMillis -= seconds * 1000L;
        return seconds;
    }
}

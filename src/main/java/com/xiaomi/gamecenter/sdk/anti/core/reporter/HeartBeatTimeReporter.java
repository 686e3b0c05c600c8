/*
 * Counts the signed-in player's foreground play time and sends it to the game-center service.
 * start schedules report once a minute on one background thread, and report is also called
 * directly, as when the game pauses; each report sends the account uid with the seconds taken from
 * ForegroundTracker.
 */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.ForegroundTracker;
import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Reports the signed-in player's foreground play time to the service every minute, for its play-time limit. */
public class HeartBeatTimeReporter {
    /** Off only when the service does not take the reports. */
    public static volatile boolean reportEnabled = true;
    private static final long PERIOD_SECONDS = 60;
    private static final HeartBeatTimeReporter INSTANCE = new HeartBeatTimeReporter();
    /**
     * One thread, so scheduled reports never overlap each other; a direct call from another thread
     * can still run alongside one.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Null until start; start is synchronized, so repeated calls schedule the beat only once.
     */
    private ScheduledFuture<?> beat;

    public static HeartBeatTimeReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (beat == null) {
            // Fixed delay: the first report comes 60 seconds after start, each next one 60 seconds
            // after the previous finished, so a slow remote call pushes later ones back.
            beat = scheduler.scheduleWithFixedDelay(this::report, PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void report() {
        IGameCenterSDK service = SDKConnection.getService();
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        // Reports off, no bound service or no signed-in account: nothing is sent and takeSeconds
        // is not called.
        if (!reportEnabled || service == null || account == null) {
            return;
        }
        try {
            service.reportPlayTime(account.getUid(), ForegroundTracker.getInstance().takeSeconds());
        } catch (RemoteException e) {
            Logger.e("HeartBeatTimeReporter", "report: " + e);
        }
    }
}

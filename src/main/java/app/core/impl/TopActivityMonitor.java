package app.core.impl;

import android.app.Activity;

import java.util.concurrent.ScheduledFuture;

import app.config.support.core.util.io.asset.Logger2;
import app.stats.report.AdHostProvider;

/** The signed-in player's heartbeat: on each beat, logs the activity the game shows. */
public class TopActivityMonitor implements Runnable {
    private ScheduledFuture future;

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void cancelTask(boolean interrupt) {
        if (future != null) {
            future.cancel(interrupt);
        }
    }

    @Override
    public void run() {
        Activity top = AdHostProvider.getInstance().getActivity();
        Logger2.log("TopActivityMonitor", "beat, top " + (top == null ? null : top.getClass().getName()));
    }
}

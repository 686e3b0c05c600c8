package com.xiaomi.onetrack.cache2;

import com.xiaomi.onetrack.cache.RemoteConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Brings the upload intervals up to date before the scheduler's rounds, one refresh at a time. */
public class SchedulerInitTask implements Runnable {
    public final UploadScheduler scheduler;

    public SchedulerInitTask(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        AtomicBoolean running = UploadScheduler.getRunning(scheduler);
        if (running.compareAndSet(false, true)) {
            try {
                RemoteConfigManager.fetchIfExpired();
            } finally {
                running.set(false);
            }
        }
    }
}

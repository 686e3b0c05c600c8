package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** Receives the upload trigger and lets a {@link StartCheckTask} start the scheduler's rounds. */
public class TriggerReceiver extends BroadcastReceiver {
    public final UploadScheduler scheduler;

    public TriggerReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new StartCheckTask(this));
    }
}

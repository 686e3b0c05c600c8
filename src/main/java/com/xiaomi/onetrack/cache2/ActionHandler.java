package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** Receives the broadcasts that kick an upload and hands them to an {@link ActionTask}. */
public class ActionHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new ActionTask(this, intent));
    }
}

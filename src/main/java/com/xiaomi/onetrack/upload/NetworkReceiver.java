package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** On a network change, asks the scheduler to upload once the network is there. */
public class NetworkReceiver extends BroadcastReceiver {
    private static final int MSG_UPLOAD = 10;
    public final UploadScheduler scheduler;

    public NetworkReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.getHandler(scheduler).sendEmptyMessage(MSG_UPLOAD);
    }
}

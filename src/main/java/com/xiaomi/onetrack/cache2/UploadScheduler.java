package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class UploadScheduler extends Handler {
    private static final String logTag = null;
    private BroadcastReceiver receiver;
    private AtomicBoolean running;
    private static final int SHORT_DELAY_MS = 5000;
    private static final int LONG_DELAY_MS = 15000;
    private static final int MAX_DELAY_MS = 1200000;
    private final int INITIAL_DELAY_MS;
    private final int maxDelay;
    private int currentDelay;
    private final int RETRY_WHAT = 1000;

    public UploadScheduler(Looper looper) {
        super(looper);
        this.INITIAL_DELAY_MS = 10000;
        this.maxDelay = 1200000;
        this.currentDelay = 10000;
        this.running = new AtomicBoolean(false);
        this.receiver = new TriggerReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    private void sendDelayedMessage(int i, long j) {
        removeMessages(i);
        Logger2.log(StringDecoder.byteDecode(new byte[]{}, 9), AnalyticsBase.byteDecode(new byte[]{}, 43) + i + StringDecoder.byteDecode(new byte[]{}, 214) + j);
        sendEmptyMessageDelayed(i, j);
    }

    private void scheduleRetry() {
        if (!EventUploader.getInstance().uploadBatch(2)) {
            removeMessages(1000);
            // Exponential backoff, capped at the maximum delay
            int i = this.currentDelay * 2;
            this.currentDelay = i;
            if (i > this.maxDelay) {
                this.currentDelay = this.maxDelay;
            }
            Logger2.log(StringDecoder.byteDecode(new byte[]{}, 87), AnalyticsBase.byteDecode(new byte[]{}, 97) + this.currentDelay);
            sendEmptyMessageDelayed(1000, this.currentDelay);
            return;
        }
        this.currentDelay = this.INITIAL_DELAY_MS;
        Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 30), AnalyticsBase.byteDecode(new byte[]{}, 72));
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.byteDecode(new byte[]{}, 148));
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 96), StringDecoder.byteDecode(new byte[]{}, 194) + e);
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (!SyncConfig.shouldUpload() || !SyncConfig.checkDeviceState() || SyncConfig.getRunning()) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 187), AnalyticsBase.byteDecode(new byte[]{}, 249) + SyncConfig.shouldUpload() + StringDecoder.byteDecode(new byte[]{}, 193) + SyncConfig.checkDeviceState() + StringDecoder.byteDecode(new byte[]{}, 241) + SyncConfig.getRunning());
            return;
        }
        int i = message.what;
        if (i == 1000) {
            scheduleRetry();
            return;
        }
        boolean uploadBatch = EventUploader.getInstance().uploadBatch(i);
        Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 156), StringDecoder.byteDecode(new byte[]{}, 204) + uploadBatch + AnalyticsBase.byteDecode(new byte[]{}, 179) + i);
        if (!uploadBatch) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 44), StringDecoder.byteDecode(new byte[]{}, 36));
            if (!hasMessages(1000)) {
                sendEmptyMessageDelayed(1000, this.currentDelay);
                Logger2.log(StringDecoder.byteDecode(new byte[]{}, 166), AnalyticsBase.byteDecode(new byte[]{}, 172) + this.currentDelay);
            }
        }
    }

    public static AtomicBoolean getRunning(UploadScheduler uploadScheduler) {
        return uploadScheduler.running;
    }

    public void scheduleMessage(int i, boolean z) {
        long j;
        if (hasMessages(1000)) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 111), StringDecoder.byteDecode(new byte[]{}, 27) + i);
            return;
        }
        if (z) {
            removeMessages(i);
        }
        if (hasMessages(i)) {
            return;
        }
        if (z) {
            j = 0;
        } else {
            j = SyncConfig.getIntervalMillis(i);
        }
        Logger2.log(StringDecoder.byteDecode(new byte[]{}, 150), AnalyticsBase.byteDecode(new byte[]{}, 75) + i + AnalyticsBase.byteDecode(new byte[]{}, 6) + j);
        sendDelayedMessage(i, j);
    }

    public void start() {
        TaskExecutor.execute(new SchedulerInitTask(this));
    }
}

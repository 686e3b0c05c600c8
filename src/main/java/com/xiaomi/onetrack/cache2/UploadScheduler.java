/*
 * Runs batch uploads on a Looper: a message's what code picks the batch passed to
 * EventUploader.uploadBatch, and a separate retry message (1000) handles failures. Callers queue
 * work through scheduleMessage, which replaces or keeps a pending message per code and ignores
 * requests while a retry is pending. handleMessage checks SyncConfig's upload, device-state and
 * running flags before every upload, and a failed upload queues the retry. scheduleRetry doubles
 * the backoff on each further failure and resets it on success.
 */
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
    /**
     * Backoff for the retry message; it starts at INITIAL_DELAY_MS and only scheduleRetry changes
     * it.
     */
    private int currentDelay;
    private final int RETRY_WHAT = 1000;

    public UploadScheduler(Looper looper) {
        super(looper);
        this.INITIAL_DELAY_MS = 10000;
        this.maxDelay = MAX_DELAY_MS;
        this.currentDelay = this.INITIAL_DELAY_MS;
        this.running = new AtomicBoolean(false);
        this.receiver = new TriggerReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    private void sendDelayedMessage(int what, long delay) {
        // Removing first replaces a pending message of the same code, so the new delay applies
        // instead of a second message being added.
        removeMessages(what);
        Logger2.log(StringDecoder.byteDecode(new byte[]{}, 9), AnalyticsBase.byteDecode(new byte[]{}, 43) + what + StringDecoder.byteDecode(new byte[]{}, 214) + delay);
        sendEmptyMessageDelayed(what, delay);
    }

    private void scheduleRetry() {
        // The retry always uploads batch 2, whichever code originally failed.
        if (!EventUploader.getInstance().uploadBatch(2)) {
            removeMessages(RETRY_WHAT);
            // Exponential backoff, capped at the maximum delay
            int doubledDelay = this.currentDelay * 2;
            this.currentDelay = doubledDelay;
            // From 10000 ms, repeated failures give 20000, 40000 and so on up to 640000; the next
            // doubling, 1280000, is clamped to 1200000 and stays there.
            if (doubledDelay > this.maxDelay) {
                this.currentDelay = this.maxDelay;
            }
            Logger2.log(StringDecoder.byteDecode(new byte[]{}, 87), AnalyticsBase.byteDecode(new byte[]{}, 97) + this.currentDelay);
            sendEmptyMessageDelayed(RETRY_WHAT, this.currentDelay);
            return;
        }
        // A successful retry resets the backoff, so the next failure waits 10000 ms again.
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
            // Passing this handler makes the receiver's callbacks run on the scheduler's looper
            // thread; registration errors are only logged.
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 96), StringDecoder.byteDecode(new byte[]{}, 194) + e);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // If any check fails, the message is dropped and not requeued.
        if (!SyncConfig.shouldUpload() || !SyncConfig.checkDeviceState() || SyncConfig.getRunning()) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 187), AnalyticsBase.byteDecode(new byte[]{}, 249) + SyncConfig.shouldUpload() + StringDecoder.byteDecode(new byte[]{}, 193) + SyncConfig.checkDeviceState() + StringDecoder.byteDecode(new byte[]{}, 241) + SyncConfig.getRunning());
            return;
        }
        int what = message.what;
        if (what == RETRY_WHAT) {
            scheduleRetry();
            return;
        }
        boolean uploaded = EventUploader.getInstance().uploadBatch(what);
        Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 156), StringDecoder.byteDecode(new byte[]{}, 204) + uploaded + AnalyticsBase.byteDecode(new byte[]{}, 179) + what);
        if (!uploaded) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 44), StringDecoder.byteDecode(new byte[]{}, 36));
            // Only the first failure queues a retry, at the current backoff; later failures leave
            // the pending retry's timing unchanged.
            if (!hasMessages(RETRY_WHAT)) {
                sendEmptyMessageDelayed(RETRY_WHAT, this.currentDelay);
                Logger2.log(StringDecoder.byteDecode(new byte[]{}, 166), AnalyticsBase.byteDecode(new byte[]{}, 172) + this.currentDelay);
            }
        }
    }

    public static AtomicBoolean getRunning(UploadScheduler uploadScheduler) {
        return uploadScheduler.running;
    }

    public void scheduleMessage(int what, boolean immediate) {
        long delay;
        // While a retry is pending, requests are dropped, so the retry path decides when the next
        // upload happens.
        if (hasMessages(RETRY_WHAT)) {
            Logger2.log(AnalyticsBase.byteDecode(new byte[]{}, 111), StringDecoder.byteDecode(new byte[]{}, 27) + what);
            return;
        }
        // With immediate set, the pending message is cancelled so the check below cannot keep it.
        // For example, what=1 with immediate=true sends at delay 0. With immediate=false, an
        // existing timer is kept, or else the delay comes from SyncConfig.getIntervalMillis(1).
        if (immediate) {
            removeMessages(what);
        }
        if (hasMessages(what)) {
            return;
        }
        if (immediate) {
            delay = 0;
        } else {
            delay = SyncConfig.getIntervalMillis(what);
        }
        Logger2.log(StringDecoder.byteDecode(new byte[]{}, 150), AnalyticsBase.byteDecode(new byte[]{}, 75) + what + AnalyticsBase.byteDecode(new byte[]{}, 6) + delay);
        sendDelayedMessage(what, delay);
    }

    public void start() {
        // Initialization runs on TaskExecutor rather than the caller's thread; StartCheckTask
        // calls this before queuing its timers.
        TaskExecutor.execute(new SchedulerInitTask(this));
    }
}

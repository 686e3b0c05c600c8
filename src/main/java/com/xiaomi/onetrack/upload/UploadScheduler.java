/*
 * Runs uploads on a dedicated HandlerThread owned by a lazily built singleton, which also
 * registers a broadcast receiver on the app context. An upload request becomes a delayed message
 * whose what is the request type, with the delay taken from SyncConfig for that type. When such a
 * message arrives, EventUploader.upload runs on that thread. A message whose what equals
 * MSG_UPLOAD instead checks device availability and, if the device is available, posts a type-0
 * upload one second later. Because everything runs on one looper, uploads dispatched here run one
 * at a time.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class UploadScheduler {
    private static final String TAG = null;
    /**
     * Upload types share the what space with this value, so a request of type 10 would be handled
     * as an availability check, not an upload.
     */
    private static final int MSG_UPLOAD = 10;

    private UploadHandler handler;
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UploadScheduler instance;

    private UploadScheduler() {
        HandlerThread thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 35));
        // The thread must be started before getLooper, which waits for its looper to be prepared.
        thread.start();
        handler = new UploadHandler(thread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static UploadHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Requests type 0, the same type the MSG_UPLOAD path posts.
     */
    public void scheduleUpload() {
        handler.requestUpload(0);
    }

    public static final class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        public void requestUpload(int type) {
            // If a message of this type is already queued, the request is only logged, so repeated
            // calls don't push an existing deadline back.
            if (!hasMessages(type)) {
                long delay = SyncConfig.getIntervalMillis(type);
                Logger2.log(StringDecoder2.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 19) + type + StringDecoder.decode(new byte[]{}, 239) + delay);
                postUpload(type, delay);

            } else {
                Logger2.log(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 60) + type);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 246) + msg.what);
            if (msg.what == MSG_UPLOAD) {
                boolean canUpload = DeviceStateChecker.isAvailable();
                Logger2.log(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 63) + canUpload);
                if (canUpload) {
                    // Uses a fixed 1000 ms delay instead of the SyncConfig interval and skips the
                    // hasMessages check, so a pending type-0 message is replaced and its timer
                    // reset.
                    postUpload(0, 1000);
                }
            } else {
                // Any what other than MSG_UPLOAD, including 0, runs the upload synchronously on
                // the handler thread.
                EventUploader.upload();
            }
        }

        public void cancelAll() {
            // A null token removes every pending callback and message on this handler.
            removeCallbacksAndMessages(null);
        }

        private void postUpload(int type, long delay) {
            // Removing queued messages of the same type first leaves at most one pending per type.
            removeMessages(type);
            Logger2.log(StringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 126) + type + StringDecoder2.decode(new byte[]{}, 162) + delay);
            sendEmptyMessageDelayed(type, delay);
        }

    }

    private void registerReceiver(Context context) {
        // With no context, no receiver is registered and only explicit requests trigger uploads.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(new byte[]{}, 98));
            context.registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 50) + e);
        }
    }

}

/*
 * Runs posted tasks on one background HandlerThread that is created lazily on first use.
 */
package com.xiaomi.onetrack.storage.worker;

import android.os.Handler;
import android.os.HandlerThread;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class BackgroundWorker {

    private static String threadName = StringDecoder2.decode(new byte[0], 233);
    private static Handler handler = null;
    private static final String LOG_TAG = StringDecoder2.decode(new byte[0], 39);

    /**
     * The early return skips the lock once the handler exists; the re-check inside the lock makes
     * concurrent first callers create only one thread.
     */
    private static void ensureHandler() {
        if (handler != null) {
            return;
        }
        synchronized (BackgroundWorker.class) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread(threadName);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }

    }

    public static void post(Runnable r) {
        ensureHandler();
        // Tasks run one at a time, in posting order, on that single thread.
        handler.post(r);
    }
}

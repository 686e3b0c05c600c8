/*
 * Queues Runnables in order onto one HandlerThread, created on first post, with no logging of its
 * own.
 */
package com.xiaomi.onetrack.cache2;

import android.os.Handler;
import android.os.HandlerThread;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class TaskDispatcher {
    private static final String tag = StringDecoder.decode(new byte[]{}, 188);

    private static volatile Handler handler = null;
    private static String threadName = AnalyticsBase.decode(new byte[]{}, 78);

    private static void ensureHandler() {
        if (handler == null)
            synchronized (TaskDispatcher.class) {
                if (handler == null) {
                    // The thread must be started before getLooper, which waits until the looper
                    // exists; an unstarted thread would return null.
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}

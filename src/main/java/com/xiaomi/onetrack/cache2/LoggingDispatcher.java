/*
 * Runs posted Runnables in order on a single HandlerThread shared by all callers and created on
 * first use; each post and the creation log the caller's thread id.
 */
package com.xiaomi.onetrack.cache2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class LoggingDispatcher {
    private static final String tag = AnalyticsBase.decode(new byte[]{}, 103);
    private static volatile Handler handler = null;
    private static String threadName = AnalyticsBase.decode(new byte[]{}, 28);

    public static void ensureHandler() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // Handler. The inner check stops two threads that both saw null from starting two threads.
        if (handler == null)
            synchronized (LoggingDispatcher.class) {
                if (handler == null) {
                    Log.d(StringDecoder.decode(new byte[]{}, 24), AnalyticsBase.decode(new byte[]{}, 40) + Thread.currentThread().getId());
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
    }

    public static void post(Runnable runnable) {
        Log.d(StringDecoder.decode(new byte[]{}, 159), AnalyticsBase.decode(new byte[]{}, 29) + Thread.currentThread().getId());
        ensureHandler();
        handler.post(runnable);
    }


}

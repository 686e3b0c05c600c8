package com.xiaomi.onetrack.util;

import android.util.Log;

/** The SDK's log: the app's log (log, d, i, e, warn) and android.util.Log under the other names its files call. */
public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
    /** Debug mode: events carry the debug flag and uploads go without delay. */
    public static boolean debugEnabled;

    public static String tag(String name) {
        return name;
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        warn(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}

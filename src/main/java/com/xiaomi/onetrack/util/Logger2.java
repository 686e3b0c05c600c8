package com.xiaomi.onetrack.util;

import android.util.Log;

/** The SDK's log: android.util.Log under the names its files call. */
public class Logger2 extends app.core.support.util.io.Logger2 {
    /** Debug mode: events carry the debug flag and uploads go without delay. */
    public static boolean debugEnabled;

    public static String tag(String name) {
        return name;
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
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

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}

package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

import app.config.support.core.util.io.asset.Logger2;

/** The SDK's log: the app's log (d, i, e with a tag), under the SDK's tag unless a tag is given. */
public class Logger extends Logger2 {
    public static final String DEF_TAG = "MiGameSDK";

    public static void d(String msg) {
        d(DEF_TAG, msg);
    }

    public static void i(String msg) {
        i(DEF_TAG, msg);
    }

    public static void e(String msg) {
        e(DEF_TAG, msg);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}

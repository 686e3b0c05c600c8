/*
 * Only logs, unlike Umeng's, which sets up its SDK; init also drops pushSecret.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's set-up (not served from a registry): it logs what it is given. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "log " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("UMConfigure", "process events " + enabled);
    }
}

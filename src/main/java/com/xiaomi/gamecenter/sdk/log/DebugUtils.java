package com.xiaomi.gamecenter.sdk.log;

import android.content.pm.ApplicationInfo;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** Whether the host app is a debug build. */
public class DebugUtils {
    public static boolean isDebug() {
        return (MiCommplatform.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

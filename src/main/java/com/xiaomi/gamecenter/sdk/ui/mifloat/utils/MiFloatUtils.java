package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

/** Brings the float icon up to date (on the main thread). */
public class MiFloatUtils {
    public static void refresh(Context context) {
        MiCommplatform.MainHandler.post(() -> MiFloatManager.refreshFloatView(MiFloatManager.getInstance()));
    }
}

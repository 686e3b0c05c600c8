package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import java.util.concurrent.ExecutorService;

/** The game-center's web pages (help and benefits): their address comes with the server's init answer. */
public class HyUtils {
    public static String baseUrl = "";

    public static boolean isEnabled(Context context) {
        return !TextUtils.isEmpty(baseUrl);
    }

    /** The query that tells the pages which game and player ask. */
    public static String getUrlParams(Context context) {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        return "?appId=" + MiCommplatform.appInfo.getAppId() + "&pkg=" + context.getPackageName()
                + "&uid=" + (account == null ? "" : account.getUid());
    }

    public static ExecutorService getExecutor() {
        return AppExecutors.getInstance().getWorkExecutor();
    }
}

package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import app.config.support.core.util.io.asset.MmkvHelper;

/** The SDK's cache of the APK's channel, in the app's key-value store. */
public class ChannelPreference {
    public static String getString(Context context, String key) {
        return MmkvHelper.getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        MmkvHelper.putString(key, value);
    }
}

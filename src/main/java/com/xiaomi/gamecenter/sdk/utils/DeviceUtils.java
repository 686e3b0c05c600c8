package com.xiaomi.gamecenter.sdk.utils;

import android.provider.Settings;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** The device id the SDK reports: the MD5 of the Android id. */
public class DeviceUtils {
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(MiCommplatform.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : MD5.hash(androidId);
    }
}

package com.umeng.commonsdk.statistics.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/** Stand-in for Umeng's device facts (not served from a registry): read from the system as the SDK would. */
public class DeviceConfig {
    @SuppressLint("HardwareIds")
    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        WifiInfo wifi = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return wifi == null ? "" : wifi.getMacAddress();
    }
}

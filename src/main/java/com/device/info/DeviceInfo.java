package com.device.info;

import android.content.Context;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.core.ui.AdManager;
import app.stats.report.AdHostProvider;

/** Device and install facts for the analytics reports, read as the facade reads them. */
public class DeviceInfo {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The device's Android id. */
    public static String resolveDeviceId() {
        return AdManager.getInstance().getAndroidId();
    }

    public static String getAppKey() {
        return AdManager.getInstance().getAppKey();
    }

    /** The id made once for the install. */
    public static String getStoredDeviceId() {
        return AdManager.getInstance().getUuid();
    }

    /** The vendor's anonymous device id (OAID), "" while none is had. */
    public static String loadStoredDeviceId() {
        return AdManager.getInstance().getOaid();
    }

    /** The package of the store that installed the app, "" when it was installed otherwise. */
    @SuppressWarnings("deprecation")
    public static Object getInstallSource() {
        Context context = AdHostProvider.getInstance().getContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** The MD5 of the Android id in hex. */
    public static Object computeDeviceCode() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(resolveDeviceId().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getWifiSsid() {
        return AdManager.getInstance().getWifiSSID();
    }

    public static int getMusicVolume() {
        return AdManager.getInstance().getMusicVolume();
    }

    /** The battery level in percent from the battery broadcast. */
    public static int getBatteryLevel() {
        return AdManager.getInstance().getCurBatteryLev();
    }

    /** The battery level in percent as the battery service gives it. */
    public static int getBatteryLevel2() {
        Context context = AdHostProvider.getInstance().getContext();
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}

package com.device.info;

import android.content.Context;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.core.support.util.io.AssetCrypto;
import app.core.ui.AdManager;
import app.stats.report.AdHostProvider;

/** The app's and the device's ids and state that the parts' requests and reports carry (from the facade's device info). */
public class DeviceInfo {
    public static String getAppVersion() {
        return AdManager.getInstance().getVerName();
    }

    /** The package that installed the app, "" when it was not installed from a store. */
    @SuppressWarnings("deprecation")
    public static String getInstallSource() {
        Context context = AdHostProvider.getInstance().getContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** The Android id. */
    public static String getAndroidId() {
        return AdManager.getInstance().getAndroidId();
    }

    /** The id the app made once for this install. */
    public static String getPersistedId() {
        return AdManager.getInstance().getUuid();
    }

    /** The id the app made once for this install, under the other names the parts call it by. */
    public static String getInstallId() {
        return getPersistedId();
    }

    public static String getOrCreateUuid() {
        return getPersistedId();
    }

    /** The device id; "" without the phone permission. */
    public static String getImei() {
        return AdManager.getInstance().getImei();
    }

    /** The vendor's anonymous device id. */
    public static String getOaid() {
        return AdManager.getInstance().getOaid();
    }

    /** The first id the device has: Android id, device id, else the install's id. */
    public static String resolveDeviceId() {
        for (String id : new String[]{getAndroidId(), getImei()}) {
            if (!id.isEmpty()) {
                return id;
            }
        }
        return getPersistedId();
    }

    /** An address kept in the app's own encrypted form, read back (the key is the format's). */
    public static String encryptAes(String data, String key) {
        return AssetCrypto.decrypt(data);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getAppKey() {
        return AdManager.getInstance().getAppKey();
    }

    public static String getStoredDeviceId() {
        return getPersistedId();
    }

    public static String loadStoredDeviceId() {
        return getOaid();
    }

    /** The MD5 of the device id in hex. */
    public static String computeDeviceCode() {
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
    public static int getBatteryCapacity() {
        Context context = AdHostProvider.getInstance().getContext();
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}

package com.device.info;

import android.content.Context;

import app.core.support.util.io.AssetCrypto;
import app.core.ui.AdManager;
import app.stats.report.AdHostProvider;

/** The app's and the device's ids that the parts' requests carry (from the facade's device info). */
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
    public static String getCachedSetting() {
        return AdManager.getInstance().getAndroidId();
    }

    /** The id the app made once for this install. */
    public static String getPersistedId() {
        return AdManager.getInstance().getUuid();
    }

    /** The device id; "" without the phone permission. */
    public static String getPersistedSerial() {
        return AdManager.getInstance().getImei();
    }

    /** The vendor's anonymous device id. */
    public static String getStoredNonce() {
        return AdManager.getInstance().getOaid();
    }

    /** The first id the device has: Android id, device id, else the install's id. */
    public static String resolveDeviceId() {
        for (String id : new String[]{getCachedSetting(), getPersistedSerial()}) {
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
}

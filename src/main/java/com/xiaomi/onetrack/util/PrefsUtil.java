/*
 * Keeps the SDK's persistent values in one private SharedPreferences file named "onetrack". These
 * are the encrypted config, the cached global config with its version, time and expiry, an event
 * time, app details and the local seed. A missing string reads as "" and a missing expiry reads as
 * 0, so callers test for emptiness rather than null.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.core.AppContext;

/** The SDK's kept values: the encrypted transport key, the server's global config and its expiry, the local seed. */
public class PrefsUtil {
    private static SharedPreferences prefs() {
        // AppContext.init must have run first, since the file is opened through its context.
        return AppContext.getContext().getSharedPreferences("onetrack", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Returns "" rather than null for a key that was never written.
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after a put already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getEncryptedConfig() {
        return get("encrypted_config");
    }

    public static void setEncryptedConfig(String value) {
        put("encrypted_config", value);
    }

    public static void setConfigTime(long time) {
        put("config_time", time);
    }

    public static String getCachedConfig() {
        return get("config_data");
    }

    public static void saveConfigData(String data) {
        put("config_data", data);
    }

    public static String getConfigVersion() {
        return get("config_version");
    }

    public static void saveConfigVersion(String version) {
        put("config_version", version);
    }

    public static long getConfigExpireAt() {
        // Returns 0 when no expiry has ever been saved.
        return prefs().getLong("config_expire_at", 0);
    }

    public static void setConfigExpireAt(long time) {
        put("config_expire_at", time);
    }

    public static void saveTime(long time) {
        put("event_time", time);
    }

    public static String getAppName() {
        return get("app_name");
    }

    public static String getAppVersionName() {
        return get("app_version_name");
    }

    public static String getSignature() {
        return get("signature");
    }

    public static String getSeed() {
        return get("seed");
    }

    public static void setSeed(String seed) {
        put("seed", seed);
    }
}

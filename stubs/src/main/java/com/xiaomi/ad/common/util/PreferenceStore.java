package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ad SDK's key-value store (not served): a named SharedPreferences file. */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

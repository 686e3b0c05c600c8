package com.xiaomi.onetrack.util.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service (the anonymous device id a vendor system service hands out, not to be had
 * here): an id made at random once per install and kept in the app's preferences.
 */
public class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();
    private String oaid;

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getOaid(Context context) {
        if (oaid == null) {
            SharedPreferences prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
            oaid = prefs.getString("oaid", null);
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
                prefs.edit().putString("oaid", oaid).apply();
            }
        }
        return oaid;
    }
}

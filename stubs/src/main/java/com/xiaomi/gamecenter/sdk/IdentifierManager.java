package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.OaidHelper;

/**
 * Stand-in for the system's identifier service (the vendor ROM's OAID provider, not to be had here): answered by the
 * device's OAID stand-in.
 */
public class IdentifierManager {
    public static boolean isSupported() {
        return true;
    }

    public static String getOAID(Context context) {
        return OaidHelper.getInstance().getOaid(context);
    }
}

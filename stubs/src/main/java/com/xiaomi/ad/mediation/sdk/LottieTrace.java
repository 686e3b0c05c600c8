package com.xiaomi.ad.mediation.sdk;

import android.os.Trace;

/** Stand-in for the animation renderer the ad SDK bundles (not served): sections of the system trace around drawing. */
public class LottieTrace {
    public static void beginSection(String section) {
        Trace.beginSection(section);
    }

    public static void endSection(String section) {
        Trace.endSection();
    }
}

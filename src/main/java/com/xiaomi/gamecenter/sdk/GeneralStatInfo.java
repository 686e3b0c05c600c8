package com.xiaomi.gamecenter.sdk;

/** The player's ids the SDK's requests carry: the fuid the service gave at login (0 before). */
public class GeneralStatInfo {
    private static volatile long fuid;

    public static void setFuid(long value) {
        fuid = value;
    }

    public static long getFuid() {
        return fuid;
    }
}

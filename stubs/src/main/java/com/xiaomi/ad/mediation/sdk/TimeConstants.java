package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the ad mediation SDK (not served): its time unit (a minute in milliseconds) and its default limit. */
public class TimeConstants {
    public static final int DURATION_UNIT = 60 * 1000;
    public static final int DEFAULT_LIMIT = 10;
}

package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the animation renderer the ad SDK bundles (not served): the animated properties a value callback may set. */
public class LottieProperty {
    public static final Float TIME_REMAP = 10f;
}

package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the animation renderer the ad SDK bundles (not served): the path to an animated property (only handed on). */
public class KeyPath {
}

package com.bytedance.adsdk.lottie;

import com.xiaomi.ad.mediation.sdk.Composition;

/** Stand-in for the animation renderer's drawable (not served): its composition and whether layers share one alpha. */
public class v {
    public Composition composition = new Composition();
    public boolean applyingOpacityToLayers;

    public boolean l() {
        return applyingOpacityToLayers;
    }

    public Composition w() {
        return composition;
    }
}

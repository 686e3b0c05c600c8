package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.lottie.d.d.tg;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the animation renderer the ad SDK bundles (not served): an animation's layers and frames. */
public class Composition {
    public final List<tg> layers = new ArrayList<>();
    public float startFrame;
    public float durationFrames;
    public float frameRate = 60f;

    public List<tg> getLayers() {
        return layers;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return durationFrames;
    }

    public float getFrameRate() {
        return frameRate;
    }
}

package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the animation renderer the ad SDK bundles (not served): a float a layer model animates. */
public class AnimatableFloatValue {
    public final float value;

    public AnimatableFloatValue(float value) {
        this.value = value;
    }

    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new BaseKeyframeAnimation<>(value);
    }
}

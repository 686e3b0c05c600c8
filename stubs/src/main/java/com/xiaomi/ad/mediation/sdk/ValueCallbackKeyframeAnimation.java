package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the animation renderer the ad SDK bundles (not served): an animation whose value is its callback's. */
public class ValueCallbackKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public ValueCallbackKeyframeAnimation(LottieValueCallback<A> callback) {
        super(null);
        valueCallback = callback;
    }
}

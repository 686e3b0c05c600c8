package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the animation renderer the ad SDK bundles (not served): a value given to an animated property. */
public class LottieValueCallback<T> {
    public T value;

    public LottieValueCallback(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}

package com.xiaomi.ad.mediation.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the animation renderer the ad SDK bundles (not served): an animated value; its listeners hear each change of value. */
public class BaseKeyframeAnimation<K, A> {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public LottieValueCallback<A> valueCallback;
    public A value;

    public BaseKeyframeAnimation(A value) {
        this.value = value;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    /** The callback's value while one is set, else the animation's own. */
    public A getValue() {
        return valueCallback != null ? valueCallback.getValue() : value;
    }

    public interface AnimationListener {
        void onValueChanged();
    }
}

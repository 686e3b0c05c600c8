package com.bytedance.adsdk.lottie.d.d;

import com.xiaomi.ad.mediation.sdk.AnimatableFloatValue;
import com.xiaomi.ad.mediation.sdk.Composition;

/**
 * Stand-in for the animation renderer's layer model (not served): ids, matte type, precomp size, name, composition,
 * start progress and time stretch under the renderer's short accessor names.
 */
public class tg {
    public enum MatteType { NONE, ADD, INVERT }

    public long id;
    public long parentId = -1;
    public MatteType matteType = MatteType.NONE;
    public float width;
    public float height;
    public String name = "";
    public Composition composition = new Composition();
    public AnimatableFloatValue timeRemapping;
    public float startProgress;
    public float timeStretch = 1f;

    public AnimatableFloatValue m() {
        return timeRemapping;
    }

    public long h() {
        return id;
    }

    public long b() {
        return parentId;
    }

    public MatteType v() {
        return matteType;
    }

    public float q() {
        return width;
    }

    public float x() {
        return height;
    }

    public String r() {
        return name;
    }

    public Composition f() {
        return composition;
    }

    public float d() {
        return startProgress;
    }

    public float a() {
        return timeStretch;
    }
}

package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/** Screen changes the float follows: rotation, configuration, the game window's width. */
public interface FloatConfigCallback {
    void onRotationChanged(int rotation);

    void onConfigurationChanged(Configuration configuration);

    void onSizeChanged(int size);
}

package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

import app.config.support.core.util.io.ViewUtil;

/** Takes a view out of its parent, if it has one (the app's {@link ViewUtil#removeView}). */
public class ViewUtils {
    public static void removeFromParent(View view) {
        ViewUtil.removeView(view);
    }
}

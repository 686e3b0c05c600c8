package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's float settings from its init answer: whether the game shows the float (yes until it says no). */
public class FloatConfig {
    private static final FloatConfig INSTANCE = new FloatConfig();
    private volatile boolean show = true;

    public static FloatConfig getInstance() {
        return INSTANCE;
    }

    public void update(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            show = new JSONObject(config).optBoolean("show", true);
        } catch (JSONException e) {
            Logger.e("FloatConfig", "unreadable: " + config);
        }
    }

    public boolean isShow() {
        return show;
    }
}

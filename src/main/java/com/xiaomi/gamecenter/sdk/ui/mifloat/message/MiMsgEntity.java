package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import org.json.JSONException;
import org.json.JSONObject;

/** A message for the player: its text, the marquee line it brings (or none) and whether it lights the float's red point. */
public class MiMsgEntity {
    private final String text;
    private final String marqueeMsg;
    private final boolean mifloatPoint;

    public MiMsgEntity(String json) throws JSONException {
        JSONObject message = new JSONObject(json);
        text = message.optString("text");
        marqueeMsg = message.optString("marquee", null);
        mifloatPoint = message.optBoolean("point");
    }

    public String getText() {
        return text;
    }

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }

    @Override
    public String toString() {
        return "MiMsgEntity{" + text + "}";
    }
}

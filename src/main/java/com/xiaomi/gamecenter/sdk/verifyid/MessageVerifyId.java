package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer on the player's real-name record: its code, whether he is a minor and its text for him. */
public class MessageVerifyId {
    private final int code;
    private final boolean naughty;
    private final String verifyText;

    public MessageVerifyId(JSONObject json) throws JSONException {
        code = json.getInt("code");
        naughty = json.optBoolean("naughty");
        verifyText = json.optString("verifyText");
    }

    public int getCode() {
        return code;
    }

    public boolean isNaughty() {
        return naughty;
    }

    public String getVerifyText() {
        return verifyText;
    }
}

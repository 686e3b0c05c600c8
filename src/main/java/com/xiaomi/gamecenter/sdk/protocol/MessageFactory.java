/*
 * Posts the build's version code and name to /reward through SdkRequest, which adds the game's and
 * device's ids. The answer's text is returned, and "" when the fields can't be put.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The benefits query of the game's build: the server's answer as text. */
public class MessageFactory {
    public static String queryReward(Context context, String appId, String packageName, int versionCode, String versionName) {
        JSONObject fields = new JSONObject();
        try {
            fields.put("versionCode", versionCode);
            fields.put("versionName", versionName);
        } catch (JSONException e) {
            return "";
        }
        return SdkRequest.post(context, "/reward", appId, fields);
    }
}

package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

/** Takes the server's init answer: the address of the game-center's web pages. */
public class AsyncInitUtils {
    public static void handleInitResult(JSONObject result, MiAppInfo appInfo) {
        HyUtils.baseUrl = result.optString("hyUrl");
    }
}

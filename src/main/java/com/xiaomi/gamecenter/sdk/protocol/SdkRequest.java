package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.SdkAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.HttpClient;

/** A request to the SDK's server (address in the setting gamecenter_server_url): the game's ids, the device, a JSON answer. */
public class SdkRequest {
    /** Posts the game's ids and the extra fields to the path; the answer's text ("" when none came). */
    public static String post(Context context, String path, String appId, JSONObject fields) {
        try {
            fields.put("appId", appId);
            fields.put("packageName", context.getPackageName());
            fields.put("sdkVersion", SdkAppInfo.sdkVersionName);
            fields.put("deviceId", SdkAppInfo.deviceId);
            fields.put("oaid", SdkAppInfo.oaid);
            fields.put("fuid", GeneralStatInfo.getFuid());
        } catch (JSONException e) {
            return "";
        }
        return new HttpClient().request(ConfigProvider.getInstance().get("gamecenter_server_url") + path,
                fields.toString()).getBody();
    }
}

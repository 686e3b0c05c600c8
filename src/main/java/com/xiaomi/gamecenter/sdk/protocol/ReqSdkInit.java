package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONException;
import org.json.JSONObject;

/** The init request: the server's settings for the game (code 200 with them, 1549 when it refuses the game). */
public class ReqSdkInit {
    private final Context context;
    private final MiAppEntry entry;

    public ReqSdkInit(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    public JSONObject request() throws JSONException {
        return new JSONObject(SdkRequest.post(context, "/init", entry.getAppId(), new JSONObject()));
    }
}

/*
 * Posts the game's id to /fault and reads resultCode and message from the JSON answer into a
 * FaultInfo.
 */
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.protocol.SdkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server whether the game has a fault notice; null when no answer came. */
public class MessageRequest_GetFaultNotice {
    private final Context context;
    private final MiAppEntry entry;

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    /**
     * An empty or non-JSON body throws in the JSONObject constructor and gives null. A JSON answer
     * without resultCode yields -1, and one without message yields "".
     */
    public FaultInfo requestFaultInfo() {
        try {
            JSONObject answer = new JSONObject(SdkRequest.post(context, "/fault", entry.getAppId(), new JSONObject()));
            return new FaultInfo(answer.optInt("resultCode", -1), answer.optString("message"));
        } catch (JSONException e) {
            return null;
        }
    }
}

package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * Asks for the signed-in player's real-name record (verified or not, a minor or not): the game-center service answers
 * for the server, as JSON; "" when no answer came. Blocks, so it runs off the main thread.
 */
public class MessageRequestNewVerifyId {
    private final String session;
    private final String appId;
    private final long userId;

    public MessageRequestNewVerifyId(Context context, String session, String appId, long userId, String userName, long accountId) {
        this.session = session;
        this.appId = appId;
        this.userId = userId;
    }

    public String request() {
        try {
            IGameCenterSDK service = SDKConnection.checkConnection() == 0 ? SDKConnection.getService() : null;
            return service == null ? "" : service.verifyId(appId, String.valueOf(userId), session);
        } catch (RemoteException e) {
            Logger.e("MessageRequestNewVerifyId", "request: " + e);
            return "";
        }
    }
}

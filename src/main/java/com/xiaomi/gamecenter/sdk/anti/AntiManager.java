package com.xiaomi.gamecenter.sdk.anti;

import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * Anti-addiction at login: a player who is not real-name verified may not play, which the service connection's
 * callbacks hear as the play time being over.
 */
public class AntiManager {
    private static final AntiManager INSTANCE = new AntiManager();

    public static AntiManager getInstance() {
        return INSTANCE;
    }

    public void onLogin() {
        AppExecutors.getInstance().getWorkExecutor().execute(() -> {
            if (!AppAntiStateChangeListener.getInstance().isVerified()) {
                SDKConnection.getCallback(SDKConnection.getInstance()).onAntiStateChanged(true);
            }
        });
    }
}

package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Hears the message channel: ready, a message, the game back on screen or gone from it. */
public interface MiMsgListener {
    void onReady();

    void onMessage(MiMsgEntity entity);

    void onResume();

    void onPause();
}

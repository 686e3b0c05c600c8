package com.xiaomi.gamecenter.sdk;

/** Told what the player chose in the exit dialog: {@link MiCommplatform#EXIT_CONFIRMED} or stay. */
public interface OnExitListner {
    void onExit(int code);
}

package com.xiaomi.gamecenter.sdk;

/** Stand-in for the service app's callback interface (AIDL): what the service tells the SDK on its own. */
public interface IServiceCallback {
    /** The account's play time ran out (true) or is open again (false). */
    void onAntiStateChanged(boolean timeout);

    /** A message for the player, as JSON. */
    void onMessage(String message);
}

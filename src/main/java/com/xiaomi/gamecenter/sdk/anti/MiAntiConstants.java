package com.xiaomi.gamecenter.sdk.anti;

/** Whether the game leaves anti-addiction to the game-center service: it does, so the service keeps it on. */
public class MiAntiConstants {
    public static boolean antiEnabled = true;
}

package com.xiaomi.gamecenter.sdk.ui;

/** The actions the SDK hands to the game-center app's pages. */
public class MiClassKey {
    public static final String LOGIN = "login";
}

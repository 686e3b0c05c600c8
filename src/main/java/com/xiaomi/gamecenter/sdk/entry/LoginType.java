package com.xiaomi.gamecenter.sdk.entry;

/** How the service signs the player in: with the account it already holds, asking only when it holds none. */
public enum LoginType {
    AUTO
}

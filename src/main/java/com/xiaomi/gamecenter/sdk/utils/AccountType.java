package com.xiaomi.gamecenter.sdk.utils;

/** Whose account a game signs in with: the game-center's own. */
public enum AccountType {
    MI_ACCOUNT
}

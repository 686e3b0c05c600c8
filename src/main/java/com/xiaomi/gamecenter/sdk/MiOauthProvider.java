package com.xiaomi.gamecenter.sdk;

/** A game's own sign-in provider handed to the SDK's start-up; this game has none. */
public interface MiOauthProvider {
}

package com.xiaomi.gamecenter.sdk.notice;

/** Told when the notice request got no answer, or an answer it could not read. */
public class RequestListener {
    public void onError() {
    }

    public void onErrorMessage(String message) {
    }
}

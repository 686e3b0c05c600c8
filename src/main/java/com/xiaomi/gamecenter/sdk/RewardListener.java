package com.xiaomi.gamecenter.sdk;

/** Told the answer of the benefits query: a title, the page and whether a reward waits, or the error code. */
public interface RewardListener {
    void onSuccess(String title, String url, boolean hasReward);

    void onError(int code);
}

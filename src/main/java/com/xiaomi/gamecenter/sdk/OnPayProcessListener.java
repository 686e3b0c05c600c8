package com.xiaomi.gamecenter.sdk;

/** Told how a payment ended: 0 paid, -18003 failed or not paid, -18004 cancelled, -102 not signed in. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}

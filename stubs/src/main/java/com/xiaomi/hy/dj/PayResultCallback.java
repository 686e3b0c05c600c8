package com.xiaomi.hy.dj;

/** Stand-in for the payment SDK's result callback (the payment SDK is not rebuilt here). */
public interface PayResultCallback {
    void onSuccess(String orderId);

    void onError(int code, String orderId);
}

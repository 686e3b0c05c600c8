package com.xiaomi.gamecenter.sdk.pay;

/** Told how a payment in the SDK's own cashier ended: paid with the order id, or failed with code and text. */
public interface PayCallback {
    void onPaySuccess(String orderId);

    void onPayFailed(int code, String message);
}

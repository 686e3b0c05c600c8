package com.xiaomi.gamecenter.sdk;

/** The payment under way: its listener from the call until its result. */
public class SDKPaymentUtil {
    static volatile OnPayProcessListener payListener;

    static void startPayment(OnPayProcessListener listener) {
        payListener = listener;
    }

    public static void resetPayment() {
        payListener = null;
    }

    public static void notifyResult(int code, OnPayProcessListener listener) {
        resetPayment();
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}

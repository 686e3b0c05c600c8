/*
 * Declares static native entry points and carries responses back to Java through one shared static
 * listener. dispatchResponse forwards code, message and data to that listener and logs an error
 * when none is set. A response that arrives before setListener has been called is therefore only
 * logged and not delivered.
 */
package com.talmetec.bridge2;

import android.util.Log;

import app.common.common.util.util.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class NativeBridge {
    private static ResponseListener listener;

    public static native void HRZQoJzzRTQuRBq();
    public static native void KCUPztKhULGIvFQy();
    public static native void TOFBmvYhORxp(String first, String second, String third, String fourth);
    public static native void OqPjOtZWhMBC();
    public static native void bsvXhX();
    public static native void yMyAftDSikUbDnMu();
    public static native void MVrEfJdvBXgZSEIbIU(int id, float value);
    public static native void PnopUtQQxYviITh(int value);
    public static native void RUZZWbLdsVe(int first, int second);
    public static native void eMlFU(int value);
    public static native void kgmuzpStXU(int first, int second);

    public static void setListener(ResponseListener responseListener) {
        // A later call replaces the earlier listener, and passing null makes later responses only
        // log.
        listener = responseListener;
    }

    public static void dispatchResponse(int code, String message, String data) {
        // Reading the field once into a local means a setListener call cannot turn it null between
        // the check and the call.
        ResponseListener current = listener;
        if (current != null) {
            current.onResponse(code, message, data);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 104));
        }
    }

    public interface ResponseListener {
        public void onResponse(int code, String message, String data);
    }

}

/*
 * Focus listener for views of MiVerifyActivity that writes an error-level log line each time a
 * view gains focus. The line has a fixed tag and message prefix followed by the view's string
 * form. Losing focus logs nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;

public class VerifyFocusLogger implements View.OnFocusChangeListener{
    public final MiVerifyActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerifyFocusLogger(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasFocus) {
            // Concatenating v appends the result of View.toString to the decoded prefix.
            Logger.e(StringDecoder.activityType(new byte[0], 44), StringDecoder.activityType(new byte[0], 61) + v);
        }
    }
}

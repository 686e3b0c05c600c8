/*
 * Real-name verification callback that lets the payment continue on success by calling
 * PayListActivity.onRealNameVerified, and reports a pay failure with code -1001 on failure. Unlike
 * PayListFinishListener, it never finishes the activity itself, leaving that to the methods it
 * calls. closeProgress is a no-op.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class PayListRealNameListener implements OnRealNameVerifyProcessListener{
    public final PayListActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayListRealNameListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.onRealNameVerified(activity);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.onPayFailure(activity, -1001, AnalyticsBase.timer(new byte[0], 49));
    }
}

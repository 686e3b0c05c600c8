/*
 * Real-name verification callback that closes the pay list activity on either outcome. onSuccess
 * and onFailure both finish it without a transition animation and then report a pay failure with
 * code -1001, differing only in the message. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class PayListFinishListener implements OnRealNameVerifyProcessListener{
    public final PayListActivity activity;

    public PayListFinishListener(PayListActivity activity) {
        this.activity = activity;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        // Passing 0 for both animations makes the activity close with no exit transition.
        activity.overridePendingTransition(0, 0);
        // Even a successful verification ends this payment as a failure with -1001, reported after
        // the activity is finished.
        PayListActivity.onPayFailure(activity, -1001, StringDecoder.activityType(new byte[0], 201));
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.onPayFailure(activity, -1001, AnalyticsBase.timer(new byte[0], 209));
    }
}

/*
 * Ends a pay request once real-name verification returns. Both outcomes remove the activity's
 * CallModel entry by its call key, report onPayFailed with requestCode to payCallback, and finish
 * the activity without animation. The two paths differ only in the message text passed to the
 * callback.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class PayRealNameFinishListener implements OnRealNameVerifyProcessListener {
    public final PayListActivity activity;
    public final int requestCode;
    /**
     * May be null, in which case only the CallModel removal and the finish happen.
     */
    public final PayCallback payCallback;
    public static ChangeQuickRedirect changeQuickRedirect;
    public PayRealNameFinishListener(PayListActivity activity, PayCallback payCallback, int requestCode) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.requestCode = requestCode;
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The entry is removed before the callback runs, so it is already gone when payCallback is
        // notified.
        CallModel.remove(PayListActivity.getCallKey(activity));
        if (payCallback != null) {
            payCallback.onPayFailed(requestCode, StringDecoder.activityType(new byte[0], 171));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same order as onSuccess: remove the entry, notify, then finish.
        CallModel.remove(PayListActivity.getCallKey(activity));
        if (payCallback != null) {
            payCallback.onPayFailed(requestCode, AnalyticsBase.timer(new byte[0], 152));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}

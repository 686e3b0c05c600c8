/*
 * Receives a payment result, sends a tracking count for it, and forwards it to PayListActivity.
 * Success uses counter 3083 and calls onPaySuccess; failure uses 3085 when the error code is 185
 * and 3084 otherwise, then calls onPayFailure. It has the same flow as PayResultBackupCallback,
 * with its own counter numbers (3083 to 3085 instead of 3080 to 3082).
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class PayResultTrackingCallback implements PayResultCallback {
    public final PayListActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PayResultTrackingCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error, String orderId) {
        if (PatchProxy.proxy(new Object[]{error, orderId}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code 185 only changes the counter; the failure is forwarded identically for all codes.
        if (error == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(AnalyticsBase.timer(new byte[0], 151)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(AnalyticsBase.timer(new byte[0], 209)).build());
        }
        // Forwarding happens after tracking, and orderId is passed as the third argument of
        // onPayFailure.
        PayListActivity.onPayFailure(activity, error, orderId);
    }

    @Override
    public void onSuccess(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(StringDecoder.activityType(new byte[0], 58)).build());
        // The count is sent first, then the activity receives the order id.
        PayListActivity.onPaySuccess(activity, orderId);
    }
}

/*
 * Routes the two buttons of a pay-limit notice dialog back to the pay list activity held by the
 * given handler. Cancel reports a pay failure with code 3106, while confirm proceeds only when
 * expectedText matches a fixed decoded string.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity.PayLimitHandler host;
    /**
     * Checked in onConfirm; confirming with any other text does nothing.
     */
    public final String expectedText;

    public PayLimitNoticeListener(PayListActivity.PayLimitHandler host, String expectedText) {
        this.host = host;
        this.expectedText = expectedText;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.onPayFailure(host.outerActivity, 3106, AnalyticsBase.timer(new byte[0], 6));
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // equals is called on the decoded constant, so a null expectedText yields false rather
        // than an exception.
        if (AnalyticsBase.timer(new byte[0], 18).equals(expectedText)) {
            PayListActivity.onLimitNoticeConfirmed(host.outerActivity);
        }
    }
}

/*
 * Receives the outcome of a payment and passes a result code to the game's OnPayProcessListener
 * through SDKPaymentUtil.notifyResult. Both outcomes first clear a PayFlagCache flag and log the
 * result. On success it records tracking events 153 and 3090 and refreshes the account for the
 * activity before reporting code 0. On failure it shows the message as a toast, resets the payment
 * state and reports one of two error codes.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.PayFlagCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class PayResultListener implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /**
     * Receives the final code from notifyResult: 0 on success, a negative code on failure.
     */
    public final OnPayProcessListener listener;
    /**
     * Used to look up the AccountType stored for this package, which decides how event 153 is
     * sent.
     */
    public final String packageName;

    public PayResultListener(String packageName, Activity activity, OnPayProcessListener onPayProcessListener) {
        this.packageName = packageName;
        this.activity = activity;
        this.listener = onPayProcessListener;
    }

    @Override
    public void onPaySuccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayFlagCache.clearFlag(StringDecoder2.decode(new byte[]{}, 92));
        Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 217) + str);
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.packageName);
        // When an account type is known, its enum ordinal becomes the step value of event 153, so
        // the first constant sends step "0". Otherwise the event goes out with a different event
        // type and no step.
        if (accountType != null) {
            String typeOrdinal = String.valueOf(accountType.ordinal());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 56)).step(typeOrdinal).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(AnalyticsBase.decode(new byte[]{}, 133)).build());
        }
        // The account refresh is started before the listener hears of success.
        SDKAccountUtil.refreshAccount(this.activity);
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090).eventType(StringDecoder2.decode(new byte[]{}, 65)).build());
        SDKPaymentUtil.notifyResult(0, this.listener);
    }

    @Override
    public void onPayFailed(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayFlagCache.clearFlag(AnalyticsBase.decode(new byte[]{}, 241));
        Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 181) + i + StringDecoder2.decode(new byte[]{}, 115) + str);
        // The failure message from the payment layer is shown to the user as it arrives.
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
        SDKPaymentUtil.resetPayment();
        // Codes 713 and 606 map to -18005 and every other code to -18003. For example, i = 606
        // reports -18005 and i = 500 reports -18003.
        SDKPaymentUtil.notifyResult((i == 713 || i == 606) ? -18005 : -18003, this.listener);
    }
}

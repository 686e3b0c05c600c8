/*
 * Runs one payment for a MiBuyInfo through the service from SDKConnection and reports a result
 * code to the OnPayProcessListener. On ROMs other than two matched by name, it first starts a
 * component in the game package and waits 500 ms. Invalid buy info, a connect state other than 0,
 * a -18008 result or an exception all reset the payment and report -18003. A zero result records
 * two tracking counts and calls SDKAccountUtil.onPaySuccess. The finally block turns touch off on
 * the MiCommplatform singleton, whichever path returns.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class PayProcessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener listener;

    public PayProcessTask(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            // The ROM enum's name() is compared case-insensitively with two decoded names; a match
            // on either skips the component launch.
            OSUtils.ROM rom = OSUtils.getRom();
            // On ROMs other than the two matched ones, start the configured component first and give it time to come up
            if (!AnalyticsBase.decode(new byte[]{}, 87).equalsIgnoreCase(rom.name()) && !AnalyticsBase.decode(new byte[]{}, 135).equalsIgnoreCase(rom.name())) {
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(SdkAppInfo.gamePackageName, StringDecoder.decrypt(new byte[]{}, 76));
                try {
                    intent.setComponent(componentName);
                    intent.setAction(StringDecoder.decrypt(new byte[]{}, 30));
                    this.activity.startActivity(intent);
                    // Blocks the running thread for 500 ms. A failed startActivity or an
                    // interrupted sleep is only printed, and the payment still goes ahead.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MiCommplatform instance = MiCommplatform.getInstance();
            try {
                if (buyInfo.isValid()) {
                    // Only connect state 0 calls the pay service; every other state falls to
                    // default and reports -18003.
                    switch (SDKConnection.getConnectState()) {
                        case 0:
                            int miUniPay = SDKConnection.getService().miUniPay(buyInfo, instance.getVersion(), null);
                            instance.setTouch(false);
                            switch (miUniPay) {
                                // This result is turned into -18003 for the listener, after a
                                // toast message is sent.
                                case -18008:
                                    instance.sendToastMsg();
                                    SDKPaymentUtil.resetPayment();
                                    listener.finishPayProcess(-18003);
                                    return;
                                default:
                                    // When this returns true, the method returns without calling
                                    // the listener or resetting the payment; only the finally
                                    // block still runs.
                                    if (instance.checkUserChanged(this.activity, miUniPay)) {
                                        return;
                                    }
                                    // Other nonzero codes reach the listener unchanged; for
                                    // example, -18004 is reported and logged as -18004.
                                    if (miUniPay != 0) {
                                        SDKPaymentUtil.resetPayment();
                                        this.listener.finishPayProcess(miUniPay);
                                        instance.sendLogToSDKSerivce(AnalyticsBase.decode(new byte[]{}, 213) + miUniPay);
                                        return;
                                    } else {
                                        // Counts 153 and 3091 are tracked before the success
                                        // callback and the listener.
                                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(AnalyticsBase.decode(new byte[]{}, 60)).build());
                                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(StringDecoder.decrypt(new byte[]{}, 137)).build());
                                        SDKAccountUtil.onPaySuccess(this.activity);
                                        this.listener.finishPayProcess(miUniPay);
                                        instance.sendLogToSDKSerivce(AnalyticsBase.decode(new byte[]{}, 213) + miUniPay);
                                        return;
                                    }
                            }

                        // Every branch of case 0 returns, so control never falls through into
                        // default.
                        default:
                            instance.setTouch(false);
                            SDKPaymentUtil.resetPayment();
                            this.listener.finishPayProcess(-18003);
                            return;
                    }

                } else {
                    instance.setTouch(false);
                    SDKPaymentUtil.resetPayment();
                    this.listener.finishPayProcess(-18003);
                    return;
                }
            } catch (Exception e) {
                // This catch covers the whole try block, including the listener calls above. A
                // listener that throws is therefore called again, with -18003, and a null buyInfo
                // also ends here.
                instance.sendLogToSDKSerivce(StringDecoder.decrypt(new byte[]{}, 123) + e.toString());
                e.printStackTrace();
                try {
                    instance.setTouch(false);
                    SDKPaymentUtil.resetPayment();
                    this.listener.finishPayProcess(-18003);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } finally {
                // Runs after every return above, so touch is turned off on every path, including
                // those that already did so.
                instance.setTouch(false);
            }
        }
    }
}

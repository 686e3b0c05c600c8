package com.sdk.pay.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sdk.pay.PayPlatform;

import app.pay.order.OrderPayManager;
import app.pay.order.ReportBean;
import app.pay.order.XmlConfigReader;

/** A pay channel of the pay framework: pays an order with its fee point and hands the result back to the framework. */
public abstract class BasePayChannel extends PayPlatform {

    public abstract int getPayAttribute();

    /** The channel's fee table file (app-private file, else asset). */
    public abstract String getFeeInfoFileName();

    public abstract boolean init(Context context);

    public abstract void pay(Activity activity, ReportBean payInfo);

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** Reads the channel's fee table into the framework's; the channel is ready once the table has fee points. */
    public boolean initFeeInfo(Context context) {
        XmlConfigReader feeInfo = OrderPayManager.getInstance().feeInfo;
        feeInfo.load(context, getFeeInfoFileName());
        return feeInfo.getItemCount() > 0;
    }

    public void onPayFinish(ReportBean payInfo) {
        OrderPayManager.getInstance().onPayFinish(payInfo);
    }
}

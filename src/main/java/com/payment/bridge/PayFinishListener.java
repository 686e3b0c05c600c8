/*
 * Receives the result code of a payment flow and turns it into a status and message on the shared
 * ReportBean, which is passed back through onPayFinish. Code 0 maps to status 0 and also reports
 * the order. Codes -18004 and -12 map to status 2, and any other code maps to status 1. On -102 it
 * logs in through PayManager and, if that succeeds, restarts the purchase.
 */
package com.payment.bridge;

import android.app.Activity;

import com.payment.PayManager;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import app.pay.order.ReportBean;
import app.config.support.core.util.io.asset.Logger2;

public class PayFinishListener implements OnPayProcessListener {
	private final PayManager channel;
	private final ReportBean payInfo;
	/**
	 * When this is false, a -102 result returns without calling onPayFinish, so no status is
	 * reported for that attempt.
	 */
	private final boolean retryEnabled;
	private final Activity activity;
	private final MiBuyInfo buyInfo;

	public PayFinishListener(PayManager channel, ReportBean payInfo, boolean retryEnabled, Activity activity, MiBuyInfo buyInfo) {
		this.channel = channel;
		this.payInfo = payInfo;
		this.retryEnabled = retryEnabled;
		this.activity = activity;
		this.buyInfo = buyInfo;
	}

	@Override
	public void finishPayProcess(int code) {
		Logger2.log(StringDecoder.decode(new byte[0], 192), StringDecoder.decode(new byte[0], 175) + code);
		switch (code) {
			case 0:
				payInfo.setMessage(StringDecoder2.decode(new byte[0], 170));
				payInfo.setStatus(0);
				channel.onPayFinish(payInfo);
				// Only the success path reports the order by id; the other outcomes only call
				// onPayFinish.
				PayManager.reportOrderOf(channel, payInfo.getOrderId(), StringDecoder.decode(new byte[0], 183), true);
				break;
			case -18004:
			case -12:
				payInfo.setMessage(StringDecoder2.decode(new byte[0], 122));
				payInfo.setStatus(2);
				channel.onPayFinish(payInfo);
				break;
			case -102: /// 未登陆
				if (!retryEnabled) {
					return;
				}
				PayManager.loginOf(channel, activity, new PayRetryCallback());
				break;
			default: // 其他错误
				payInfo.setMessage(StringDecoder2.decode(new byte[0], 53));
				payInfo.setStatus(1);
				channel.onPayFinish(payInfo);
		}
	}

	public class PayRetryCallback implements PayManager.PayCallback {

		@Override
		public void onSuccess(String message) {
			// Restarts the purchase with the same bean and buy info, passing false as the last
			// flag.
			PayManager.startPurchaseOf(channel, activity, payInfo, buyInfo, false);
		}

		@Override
		public void onError(int code, String message) {
			// A failed login is reported with status 1, the same status as the default error case.
			payInfo.setMessage(StringDecoder.decode(new byte[0], 149));
			payInfo.setStatus(1);
			channel.onPayFinish(payInfo);
		}
	}
}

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
	private final ReportBean payCallback;
	private final boolean retryEnabled;
	private final Activity activity;
	private final MiBuyInfo info;

	public PayFinishListener(PayManager channel, ReportBean payCallback, boolean retryEnabled, Activity activity, MiBuyInfo info) {
		this.channel = channel;
		this.payCallback = payCallback;
		this.retryEnabled = retryEnabled;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void finishPayProcess(int code) {
		Logger2.log(StringDecoder.decode(new byte[0], 192), StringDecoder.decode(new byte[0], 175) + code);
		switch (code) {
			case 0:
				payCallback.setMessage(StringDecoder2.decode(new byte[0], 170));
				payCallback.setStatus(0);
				channel.onPayFinish(payCallback);
				PayManager.reportOrderOf(channel, payCallback.getOrderId(), StringDecoder.decode(new byte[0], 183), true);
				break;
			case -18004:
			case -12:
				payCallback.setMessage(StringDecoder2.decode(new byte[0], 122));
				payCallback.setStatus(2);
				channel.onPayFinish(payCallback);
				break;
			case -102: /// 未登陆
				if (!retryEnabled) {
					return;
				}
				PayManager.loginOf(channel, activity, new PayRetryCallback());
				break;
			default: // 其他错误
				payCallback.setMessage(StringDecoder2.decode(new byte[0], 53));
				payCallback.setStatus(1);
				channel.onPayFinish(payCallback);
		}
	}

	public class PayRetryCallback implements PayManager.PayCallback {

		@Override
		public void onSuccess(String message) {
			PayManager.startPurchaseOf(channel, activity, payCallback, info, false);
		}

		@Override
		public void onError(int code, String message) {
			payCallback.setMessage(StringDecoder.decode(new byte[0], 149));
			payCallback.setStatus(1);
			channel.onPayFinish(payCallback);
		}
	}
}

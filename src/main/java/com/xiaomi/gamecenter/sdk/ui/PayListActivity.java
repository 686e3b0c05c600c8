package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.widget.TextView;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;
import com.xiaomi.hy.dj.PayResultCallback;

/**
 * The SDK's cashier: shows the order, has the player's real name checked ({@link MiVerifyActivity}), shows a minor
 * the spending-limit notice, pays through the game-center service's billing and tells the caller's {@link PayCallback}
 * how the pay ended. Leaving the cashier before that ends the pay as cancelled (-18004).
 */
public class PayListActivity extends Activity {
    private static final String EXTRA_CALL_KEY = "callKey";
    private final PayLimitHandler limitHandler = new PayLimitHandler(this);
    private String callKey;
    private MiBuyInfo buyInfo;

    /** Opens the cashier for the order; the callback hears how the pay ended. */
    public static void start(Activity activity, MiBuyInfo buyInfo, PayCallback callback) {
        activity.startActivity(new Intent(activity, PayListActivity.class).putExtra(EXTRA_CALL_KEY, CallModel.put(buyInfo, callback)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callKey = getIntent().getStringExtra(EXTRA_CALL_KEY);
        CallModel call = CallModel.get(callKey);
        if (call == null) {
            finish();
            return;
        }
        buyInfo = call.buyInfo;
        setContentView(R.layout.pay_list);
        ((TextView) findViewById(R.id.pay_list_order)).setText(getString(R.string.pay_list_order, buyInfo.getProductCode(), buyInfo.getCount()));
        MiVerifyActivity.start(this, new PayListRealNameListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onPayFailure(this, -18004, "");
    }

    /** Pays the order through the service, unless the pay has ended; the answer goes to the pay-result callback on the main thread. */
    private void pay() {
        if (CallModel.get(callKey) == null) {
            return;
        }
        PayResultCallback callback = new PayResultTrackingCallback(this);
        AppExecutors.getInstance().getWorkExecutor().execute(() -> {
            int code;
            try {
                IGameCenterSDK service = SDKConnection.checkConnection() == 0 ? SDKConnection.getService() : null;
                code = service == null ? -18003 : service.miUniPay(buyInfo, MiCommplatform.getInstance().getVersion(), null);
            } catch (RemoteException e) {
                code = -18003;
            }
            int result = code;
            runOnUiThread(() -> {
                if (result == 0) {
                    callback.onSuccess(buyInfo.getCpOrderId());
                } else {
                    callback.onError(result, buyInfo.getCpOrderId());
                }
            });
        });
    }

    /** Ends the pay and closes the cashier: the caller's callback, or null when the pay had ended already. */
    private PayCallback end() {
        finish();
        overridePendingTransition(0, 0);
        CallModel call = CallModel.remove(callKey);
        return call == null ? null : (PayCallback) call.callback;
    }

    public static void onPaySuccess(PayListActivity activity, String orderId) {
        PayCallback callback = activity.end();
        if (callback != null) {
            callback.onPaySuccess(orderId);
        }
    }

    public static void onPayFailure(PayListActivity activity, int code, String message) {
        PayCallback callback = activity.end();
        if (callback != null) {
            callback.onPayFailed(code, message);
        }
    }

    public static String getCallKey(PayListActivity activity) {
        return activity.callKey;
    }

    public static void onRealNameVerified(PayListActivity activity) {
        activity.limitHandler.sendEmptyMessage(0);
    }

    public static void onLimitNoticeConfirmed(PayListActivity activity) {
        activity.pay();
    }

    /** Goes on once the real name is checked and the verify screen is gone: a minor first sees the limit notice. */
    public static class PayLimitHandler extends Handler {
        public final PayListActivity outerActivity;

        PayLimitHandler(PayListActivity outerActivity) {
            super(Looper.getMainLooper());
            this.outerActivity = outerActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfo user = MiAntiSDK.getUserInfo();
            if (user != null && user.isNaughty()) {
                new PayLimitNoticeDialog(outerActivity, user.getVerifyText(), new PayLimitNoticeListener(this, user.getVerifyText())).show();
            } else {
                outerActivity.pay();
            }
        }
    }
}

package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * The real-name screen: asks the server for the signed-in player's real-name record ({@link VerifyIdRequestTask}),
 * which hands it to the anti-addiction module, and closes. Its listener hears verified when the module then holds the
 * player (verified, a minor or not), else not verified; a player who is not signed in is not verified.
 */
public class MiVerifyActivity extends Activity {
    private static final String EXTRA_CALL_KEY = "callKey";
    private String callKey;
    private String session;
    private long userId;
    private String userName;
    private long accountId;

    public static void start(Context context, OnRealNameVerifyProcessListener listener) {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        if (account == null) {
            listener.onFailure();
            return;
        }
        context.startActivity(new Intent(context, MiVerifyActivity.class).putExtra(EXTRA_CALL_KEY, CallModel.put(null, listener))
                .putExtra("session", account.getSessionId()).putExtra("userId", Long.parseLong(account.getUid()))
                .putExtra("userName", account.getNikename()).putExtra("accountId", GeneralStatInfo.getFuid()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_verify);
        findViewById(R.id.mi_verify_text).setOnFocusChangeListener(new VerifyFocusLogger(this));
        Intent intent = getIntent();
        callKey = intent.getStringExtra(EXTRA_CALL_KEY);
        session = intent.getStringExtra("session");
        userId = intent.getLongExtra("userId", 0);
        userName = intent.getStringExtra("userName");
        accountId = intent.getLongExtra("accountId", 0);
        // a new check: what the module held of an earlier one no longer counts
        MiAntiSDK.setUserInfo(null);
        AppExecutors.getInstance().getWorkExecutor().execute(() -> {
            new VerifyIdRequestTask(this).run();
            runOnUiThread(this::finish);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallModel call = CallModel.remove(callKey);
        if (call != null) {
            OnRealNameVerifyProcessListener listener = (OnRealNameVerifyProcessListener) call.callback;
            listener.closeProgress();
            if (MiAntiSDK.getUserInfo() != null) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    public static String getSession(MiVerifyActivity activity) {
        return activity.session;
    }

    public static long getUserId(MiVerifyActivity activity) {
        return activity.userId;
    }

    public static String getUserName(MiVerifyActivity activity) {
        return activity.userName;
    }

    public static long getAccountId(MiVerifyActivity activity) {
        return activity.accountId;
    }
}

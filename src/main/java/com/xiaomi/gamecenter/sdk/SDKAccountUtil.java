package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.LoginInfoHolder;

/** The SDK's hold on the signed-in account: the last account id, the retry through the login page, refreshes. */
public class SDKAccountUtil {
    /** The account of the last login, handed to the login page for its automatic sign-in. */
    public static volatile String accountId;

    public static void onLoginSuccess() {
        accountId = MiCommplatform.getInstance().getMiAccountInfo().getUid();
    }

    /** The service app came (back): signs in again through its login page. */
    public static void retryLogin(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        AppExecutors.getInstance().getWorkExecutor().execute(new LoginResultTask(false, activity, listener));
    }

    /** A payment went through: the account's level and VIP grade may have changed. */
    public static void onPaySuccess(Activity activity) {
        refreshAccount(activity);
    }

    public static void refreshAccount(Activity activity) {
        LoginInfoHolder.getInstance().setUserLevelAndVipInfo(null);
    }
}

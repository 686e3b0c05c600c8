/*
 * Performs a single login through the bound game-center service and reports the outcome to the
 * listener given at construction. run() first clears the shared logged-in flag and may launch an
 * activity in the game package. It then checks the SDK connection, calls miLogin under
 * MiCommplatform.serviceLock and branches on the result's error code. A failed connection check, a
 * null result, error -18008 and unexpected exceptions are reported as -102 with no account,
 * together with MiFloatManager.onLoginFailed(). A captured account updates LoginInfoHolder, starts
 * LoginAccountTask on the shared executor and marks the SDK logged in, while an exception can
 * instead lead to a retry once the SDK service appears.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.LoginInfoHolder;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class LoginTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four fields are kept so that the exception path can pass the same activity, listener,
     * login type and extra info to SDKAccountUtil.retryLogin.
     */
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    public final String extraInfo;

    public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extraInfo) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        // When the patch proxy reports this call as supported, run() returns without doing any of
        // its own work.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{-117, -1, -98, -20, -104, -72, -44, -69, -36, -75, -37, -5, -103, -32, -64, -77, -42, -92, -46, -69, -40, -67}, 248));
            // Reset before anything else, so every path that does not reach the account block
            // below leaves the flag false; only that block sets it back to true.
            MiCommplatform.IS_LOGGED_IN = false;
            MiAccountInfo accountInfo = null;
            OSUtils.ROM rom = OSUtils.getRom();
            // Unless the ROM name matches either of two fixed names (case ignored), an explicit
            // intent to a component in the game package is started and the thread pauses 500 ms; a
            // failure there is only printed, so login still continues.
            if (!AnalyticsBase.decode(new byte[0], 146).equalsIgnoreCase(rom.name()) && !AnalyticsBase.decode(new byte[0], 96).equalsIgnoreCase(rom.name())) {
                final Intent intent = new Intent();
                intent.setComponent(new ComponentName(SdkAppInfo.gamePackageName, AnalyticsBase.decode(new byte[0], 160)));
                try {
                    intent.setAction(StringDecoder.decode(new byte[0], 156));
                    activity.startActivity(intent);
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MiCommplatform miCommplatform = MiCommplatform.getInstance();
            // A non-zero result from checkConnection skips the remote call entirely and reports
            // -102 with tracking event 4010.
            if (SDKConnection.checkConnection() != 0) {
                miCommplatform.setTouch(false);
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4010).build());
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2011).build());
                Bundle bundle = new Bundle();
                // The bundle always carries the login type's toString() and one fixed entry;
                // extraInfo is added only when it is non-null and non-empty.
                bundle.putString(AnalyticsBase.decode(new byte[0], 109), loginType.toString());
                if (!TextUtils.isEmpty(this.extraInfo)) {
                    bundle.putString(AnalyticsBase.decode(new byte[0], 195), this.extraInfo);
                }
                bundle.putString(AnalyticsBase.decode(new byte[0], 253), StringDecoder.decode(new byte[0], 68));
                LoginResult loginResult = null;
                // The lock is held across the remote miLogin call and the account update, so other
                // code synchronizing on serviceLock cannot interleave with them.
                synchronized (MiCommplatform.serviceLock) {
                    Logger.e(MiCommplatform.TAG, AnalyticsBase.decode(new byte[0], 134));
                    loginResult = SDKConnection.getService().miLogin(miCommplatform.getVersion(), null, bundle);
                    Logger.e(MiCommplatform.TAG, AnalyticsBase.decode(new byte[0], 240));
                    // accountInfo is captured only for a non-null result whose code is not -116;
                    // otherwise it stays null, and that later decides whether the logged-in block
                    // runs.
                    if (loginResult != null && loginResult.getErrcode() != -116) {
                        accountInfo = loginResult.getAccount();
                        if (accountInfo != null) {
                            miCommplatform.getMiAppInfo().setAccount(accountInfo);
                        }
                    }
                }
                Logger.d(AnalyticsBase.decode(new byte[0], 144) + loginResult);
                // Stored even when null, so the holder reflects the latest attempt.
                LoginInfoHolder.getInstance().setLoginResult(loginResult);
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2012).build());
                miCommplatform.setTouch(false);
                // Outcomes are checked in order: a null result is reported as -102 (event 4012),
                // code -18008 shows a toast and is also reported as -102 (event 4011), and every
                // other code falls to the branch that forwards the service's own code to the
                // listener.
                if (loginResult == null) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4012).build());
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                } else if (loginResult.getErrcode() == -18008) {
                    miCommplatform.sendToastMsg();
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4011).build());
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                } else {
                    if (loginResult.getErrcode() == 0) {
                        // With code 0, the uid is sent with events 20 and 2100, the anti manager
                        // is told of the login and the fuid from the service is recorded.
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(20).step(loginResult.getAccount().getUid()).build());
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2100).step(loginResult.getAccount().getUid()).build());
                        String fuid = miCommplatform.getFuidFromService();
                        AntiManager.getInstance().onLogin();
                        DataCollectFactory.getInstance().updateFuid(fuid);
                        // The fuid must parse as a long: "12345" stores 12345, while an empty or
                        // non-numeric value such as "abc" stores 0.
                        if (!TextUtils.isEmpty(fuid)) {
                            try {
                                GeneralStatInfo.setFuid(Long.parseLong(fuid));
                            } catch (Exception e2) {
                                GeneralStatInfo.setFuid(0L);
                            }
                        } else {
                            GeneralStatInfo.setFuid(0L);
                        }
                    } else {
                        // A non-zero code here is tracked and the float window is marked failed,
                        // but execution continues so the listener still receives the service's
                        // code below.
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4012).build());
                        MiFloatManager.getInstance().onLoginFailed();
                    }
                    // -116 is reported with the account already held by MiCommplatform rather than
                    // one from the result, and returns before the logged-in block.
                    if (loginResult.getErrcode() == -116) {
                        Logger.e(AnalyticsBase.decode(new byte[0], 73), AnalyticsBase.decode(new byte[0], 3) + loginResult.getErrcode() + AnalyticsBase.decode(new byte[0], 111) + (miCommplatform.getMiAccountInfo() == null));
                        listener.finishLoginProcess(loginResult.getErrcode(), miCommplatform.getMiAccountInfo());
                        return;
                    }
                    // Runs whenever an account was captured under the lock: it clears cached level
                    // and VIP info, copies Milink props if present, submits LoginAccountTask
                    // asynchronously and only then sets IS_LOGGED_IN; the listener is called
                    // without waiting for that task.
                    if (accountInfo != null) {
                        LoginInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                        MilinkAccountProps milinkAccountProps = miCommplatform.getMilinkAccountProps();
                        if (milinkAccountProps != null) {
                            LoginInfoHolder.getInstance().setMilinkAccountProps(milinkAccountProps);
                        }
                        HyUtils.getExecutor().submit(new LoginAccountTask(this, accountInfo));
                        SDKConnection.getInstance().onLoginSuccess();
                        SDKAccountUtil.onLoginSuccess();
                        MiCommplatform.IS_LOGGED_IN = true;
                        MiFloatManager.getInstance().onLoginSuccess();
                    }
                    Logger.e(StringDecoder.decode(new byte[0], 227), StringDecoder.decode(new byte[0], 73) + loginResult.getErrcode() + StringDecoder.decode(new byte[0], 119) + (loginResult.getAccount() == null));
                    // Passes the result's own code and account, and the account may be null.
                    listener.finishLoginProcess(loginResult.getErrcode(), loginResult.getAccount());
                }
            }
        } catch (Exception exception) {
            // Any exception from the steps above lands here; the touch flag is cleared at once and
            // again in finally.
            Logger.e(Logger.getStackTraceString(exception));
            MiCommplatform.getInstance().setTouch(false);
            // When the SDK service is absent, the task waits on the activity before choosing
            // between a retry and a -102 failure; when the service exists, the exception is
            // tracked as event 4013 with its stack trace and reported as -102.
            if (!MiCommplatform.isSdkServiceExist(this.activity)) {
                try {
                    // wait until the activity is focused again (or is gone) before checking the service once more
                    while (!this.activity.hasWindowFocus() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                        try {
                            // Polls every 500 ms; an interrupt is only printed and polling
                            // continues, so the loop ends only through regained focus, finishing
                            // or destruction.
                            Thread.sleep(500L);
                        } catch (InterruptedException interrupted) {
                            interrupted.printStackTrace();
                        }
                    }
                    // If the service has appeared by then, event 2010 is tracked and login is
                    // handed to SDKAccountUtil.retryLogin with the same arguments instead of
                    // reporting a result here.
                    if (MiCommplatform.isSdkServiceExist(this.activity)) {
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2010).build());
                        SDKAccountUtil.retryLogin(this.activity, this.listener, this.loginType, this.extraInfo);
                        return;
                    }
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4014).build());
                    this.listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                } catch (Exception exception2) {
                    this.listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                    exception2.printStackTrace();
                }
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(exception)).build());
                this.listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            }
        } finally {
            // Clears the touch flag on every exit, including the early -116 return and the retry
            // path.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}

/*
 * Runs a blocking login flow and reports its outcome to an OnLoginProcessListener. It starts the
 * LOGIN action through ActionTransferUtils with a DataAction that carries the auto-login flag and
 * the current account id. It then waits on a private lock handed to LoginActionCallback and reads
 * the account and result code back from that same DataAction. Without an account, codes -15, -16
 * and -17 restart login through MiCommplatform's stored activity and listener. Every other outcome
 * records statistics, sets the global logged-in flag and calls finishLoginProcess.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PayFlagCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.LoginInfoHolder;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class LoginResultTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final boolean autoLogin;
    public final OnLoginProcessListener loginListener;

    public LoginResultTask(boolean autoLogin, Activity activity, OnLoginProcessListener onLoginProcessListener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.loginListener = onLoginProcessListener;
    }

    @Override
    public void run() {
        // A handled patch call skips the whole flow, so IS_LOGGED_IN is left as it was and the
        // listener is never called.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so the flag reads false for as long as the login action is pending.
        MiCommplatform.IS_LOGGED_IN = false;
        // A fresh lock for each run, shared only with this run's callback, so two runs cannot wake
        // each other.
        byte[] lock = new byte[0];
        ActionTransfor.DataAction dataAction = new ActionTransfor.DataAction();
        dataAction.bundle.putBoolean(StringDecoder2.decode(new byte[0], 27), this.autoLogin);
        dataAction.bundle.putString(StringDecoder2.decode(new byte[0], 14), SDKAccountUtil.accountId);
        Logger.e(AnalyticsBase.decode(new byte[0], 79), StringDecoder2.decode(new byte[0], 249));
        // The LOGIN flag is set before the action starts and cleared after the wait ends, so it
        // brackets the pending login.
        PayFlagCache.setFlag(MiClassKey.LOGIN);
        // block until the login callback notifies the lock; the action starts under the lock, so its answer cannot come first
        synchronized (lock) {
            ActionTransferUtils.startAction(this.activity, MiClassKey.LOGIN, dataAction, new LoginActionCallback(this, dataAction, lock), true);
            try {
                // Any exception, including interruption, is swallowed and the bundle is read
                // anyway. A missing account key then yields null and takes the failure path.
                lock.wait();
            } catch (Exception unused) {
            }
        }
        PayFlagCache.clearFlag(MiClassKey.LOGIN);
        MiAccountInfo miAccountInfo = (MiAccountInfo) dataAction.bundle.getParcelable(AnalyticsBase.decode(new byte[0], 135));
        // This value is used only as the step of the success statistic.
        int i = dataAction.bundle.getInt(StringDecoder2.decode(new byte[0], 84));
        // Without an account, -15 and -16 retry login with two different decoded arguments and -17
        // retries with null. Each resets touch and returns before the listener is called.
        if (miAccountInfo == null) {
            if (dataAction.resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder2.decode(new byte[0], 0));
                return;
            } else if (dataAction.resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder2.decode(new byte[0], 167));
                return;
            } else if (dataAction.resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            } else {
                // Any other result without an account is counted under 2047 and falls through to
                // the listener.
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2047).build());
            }
        } else if (dataAction.resultCode == 0) {
            try {
                // The log text is built inside a try, so a failure here cannot stop the success
                // path.
                Logger.e(StringDecoder2.decode(new byte[0], 64), StringDecoder2.decode(new byte[0], 143) + this.activity.getPackageName() + AnalyticsBase.decode(new byte[0], 54) + dataAction.resultCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(20).step(String.valueOf(i)).build());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2045).build());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2100).build());
            MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
            LoginInfoHolder.getInstance().setUserLevelAndVipInfo(null);
            MiCommplatform.IS_LOGGED_IN = true;
            MiFloatManager.getInstance().onLoginSuccess();
        } else if (dataAction.resultCode == -12) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2046).build());
        }
        MiCommplatform.getInstance().setTouch(false);
        // The flag follows only whether an account came back, not the code. For example, an
        // account returned with code -12 still leaves IS_LOGGED_IN true.
        if (miAccountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(StringDecoder2.decode(new byte[0], 190), AnalyticsBase.decode(new byte[0], 177));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(AnalyticsBase.decode(new byte[0], 146), AnalyticsBase.decode(new byte[0], 137));
        }
        // The listener receives the raw result code and the account, which is null on failure.
        this.loginListener.finishLoginProcess(dataAction.resultCode, miAccountInfo);
    }
}

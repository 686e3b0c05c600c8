/*
 * Keeps one shared instance that serves as the SDKConnection callback. When the service connects,
 * it sends the anti-addiction and heartbeat-report settings to the bound IGameCenterSDK. On
 * timeout, timeout-cancel or connect failure it shows or dismisses a modal dialog on the activity
 * that MiAntiSDK reports as current. setApplicationContext must run before applyAntiSettings,
 * which reads appContext for the version lookup and the package name. The timeout dialog is kept
 * between calls, while the connect-failed dialog is built anew each time, and button clicks go to
 * separate listener classes that receive this manager.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 封装反沉迷超时提示和服务端配置逻辑
 */
public class AntiStateManager implements SDKConnection.Callback {
    /**
     * When PatchProxy reports a call as supported for this redirect, each method in this class
     * returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same appContext and timeoutDialog.
     */
    private static final AntiStateManager sInstance = new AntiStateManager();
    /**
     * Null until setApplicationContext runs; applyAntiSettings calls getPackageName on it, which
     * throws a NullPointerException if it is still null.
     */
    private Context appContext;
    /**
     * Kept so a repeated timeout shows the same dialog again instead of stacking a new one, and so
     * onTimeoutCanceled can find and dismiss it.
     */
    private AlertDialog timeoutDialog;

    public static AntiStateManager getInstance() {
        return sInstance;
    }

    private AntiStateManager() {
    }

    public void setApplicationContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing the application context rather than the one passed in keeps a reference that
        // does not depend on any one activity's lifetime.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void connected(IGameCenterSDK iGameCenterSDK) {
        if (PatchProxy.proxy(new Object[]{iGameCenterSDK}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        applyAntiSettings(iGameCenterSDK);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissTimeoutDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showConnectFailedDialog();
    }

    public void applyAntiSettings(IGameCenterSDK iGameCenterSDK) {
        if (PatchProxy.proxy(new Object[]{iGameCenterSDK}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null service is ignored: nothing is logged and no flag changes.
        if (iGameCenterSDK != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(AnalyticsBase.decode(new byte[]{}, 129));
                sb.append(MiAntiConstants.antiEnabled);
                Logger.e(sb.toString());
                // resolve the service version once if it is not known yet
                if (MiAppInfo.sServiceVerCode <= 0) {
                    MiAppInfo.sServiceVerCode = SdkAppInfo.getGameVersionCode(this.appContext);
                }
                String packageName = this.appContext.getPackageName();
                // There are three cases by service version. Above 6010100 the state is sent
                // whether anti-addiction is on or off. At or below it, only an enabled state is
                // sent, and a disabled one only clears local heartbeat reporting. Example: version
                // 7000500 with antiEnabled false calls disableAnti(pkg, true), sets reportEnabled
                // to false and calls disableHeartBeatReport(pkg, true).
                if (MiAppInfo.sServiceVerCode > 6010100) {
                    iGameCenterSDK.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                    // The heartbeat call needs 7000500 or later, so versions from 6010101 to
                    // 7000499 receive only the disableAnti call.
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        if (!MiAntiConstants.antiEnabled) {
                            // The local reporter is switched off before the service is told, so it
                            // stops even if the binder call that follows throws.
                            HeartBeatTimeReporter.reportEnabled = false;
                        }
                        iGameCenterSDK.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);
                    }
                } else if (MiAntiConstants.antiEnabled) {
                    iGameCenterSDK.disableAnti(packageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        iGameCenterSDK.disableHeartBeatReport(packageName, false);
                    }
                } else {
                    // For an older service with anti-addiction off, nothing goes over the binder;
                    // only the local HeartBeatTimeReporter flag changes.
                    HeartBeatTimeReporter.reportEnabled = false;
                }
            } catch (RemoteException unused) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 159));
            }
        }
    }

    private void showTimeoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch is turned off before any check, so it stays off even when no current activity
        // exists and no dialog appears.
        MiCommplatform.getInstance().setTouch(false);
        // a dialog built on an activity that has finished since cannot show again: it is built anew on the current one
        if (this.timeoutDialog != null && !this.timeoutDialog.getOwnerActivity().isFinishing() && !this.timeoutDialog.getOwnerActivity().isDestroyed()) {
            // Returning here keeps a repeated timeout from calling show on a dialog that is
            // already visible.
            if (this.timeoutDialog.isShowing()) {
                return;
            }
            this.timeoutDialog.show();
            return;
        }
        Logger.e(AnalyticsBase.decode(new byte[]{}, 95));
        // With no current activity there is nothing to attach a dialog to, so the call ends and
        // timeoutDialog keeps its earlier value.
        if (MiAntiSDK.getCurrentActivity() == null) {
            return;
        }
        Activity activity = MiAntiSDK.getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout and the three button ids are looked up by name through ResourceUtils at run
        // time rather than through compiled R constants.
        View content = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 56)), null);
        Button exitButton = (Button) content.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 133)));
        Button switchAccountButton = (Button) content.findViewById(ResourceUtils.getId(activity, AnalyticsBase.decode(new byte[]{}, 111)));
        Button helpButton = (Button) content.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 59)));
        this.timeoutDialog = builder.create();
        // Recording the owner activity lets the reuse check above test whether that activity has
        // since finished or been destroyed.
        this.timeoutDialog.setOwnerActivity(activity);
        this.timeoutDialog.show();
        // The content view is set on the window after show, because AlertDialog installs its own
        // layout the first time it is shown, which would replace a view set earlier.
        this.timeoutDialog.getWindow().setContentView(content);
        this.timeoutDialog.getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside touches cannot cancel the dialog, so it closes only through
        // code such as its button listeners or dismissTimeoutDialog.
        this.timeoutDialog.setCancelable(false);
        this.timeoutDialog.setCanceledOnTouchOutside(false);
        // The exit and switch-account listeners get the dialog so they can act on it, while the
        // help listener gets only the activity to launch from.
        exitButton.setOnClickListener(new TimeoutFirstButtonListener(this, this.timeoutDialog));
        switchAccountButton.setOnClickListener(new TimeoutSecondButtonListener(this, this.timeoutDialog));
        helpButton.setOnClickListener(new OpenHyUrlClickListener(this, activity));
    }

    public void dismissTimeoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if no timeout dialog was built yet or it is already hidden; the object
        // stays in the field for reuse.
        if (this.timeoutDialog != null && this.timeoutDialog.isShowing()) {
            this.timeoutDialog.dismiss();
        }
    }

    public void showConnectFailedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a current activity no dialog can be attached, so the failure passes with nothing
        // shown.
        if (MiAntiSDK.getCurrentActivity() == null) {
            return;
        }
        Activity activity = MiAntiSDK.getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View content = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, AnalyticsBase.decode(new byte[]{}, 113)), null);
        Button retryButton = (Button) content.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 65)));
        Button helpButton = (Button) content.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 89)));
        // Unlike the timeout dialog, this one is local and not stored, so dismissTimeoutDialog
        // cannot close it and each failure builds a new one.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        retryButton.setOnClickListener(new ConnectFailedButtonListener(this, activity, dialog));
        helpButton.setOnClickListener(new OpenHyUrlAltClickListener(this, activity));
    }
}

/*
 * Runs the SDK init request for one app and acts on the response code. It builds an entry from the
 * app info, sends ReqSdkInit and wraps the returned JSON in SdkInitResult. On code 200 it passes
 * the JSON to async init handling and the float config, queries rewards when HyUtils allows, and
 * stores and shows an active crash notice. On code 1549 it posts InitFailToast to the main
 * handler. Any exception is logged and not rethrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class InitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;
    public final MiAppInfo appInfo;
    public final Context context;
    /**
     * The context serves both the init request and, later, InitFailToast's toast.
     */
    public InitTask(MiCommplatform platform, MiAppInfo info, Context context) {
        this.platform = platform;
        this.appInfo = info;
        this.context = context;
    }

    @Override
    public void run() {

        // Hot-patch hook: a loaded patch may replace this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry appEntry = new MiAppEntry(appInfo);
            ReqSdkInit sdkInit = new ReqSdkInit(context, appEntry);
            // request() returns the response JSON directly, so this thread waits for it.
            JSONObject jsonObject = sdkInit.request();
            SdkInitResult sdkInitResult = new SdkInitResult(jsonObject);

            Logger.d(MiCommplatform.TAG, AnalyticsBase.decode(new byte[0], 193) + jsonObject.toString());

            // Codes other than 200 and 1549 are only logged above, with no further action.
            if (sdkInitResult.getCode() == 200) {
                AsyncInitUtils.handleInitResult(jsonObject, appInfo);
                // optString yields an empty string when the key is absent, so the float config is
                // still updated.
                com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfig.getInstance().update(jsonObject.optString(AnalyticsBase.decode(new byte[0], 81)));
                if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                    platform.queryReward();
                }
                SdkInitResult.CrashNotice notice = sdkInitResult.getCrashNotice();
                // State 1 marks an active notice. Storing it in MiCommplatform.crashNotice lets
                // LifecycleWatcher.onResumed show it on later activities, even when no activity is
                // in the foreground now.
                if (notice != null && notice.getState() == 1) {
                    Logger.i(AnalyticsBase.decode(new byte[0], 128));
                    MiCommplatform.crashNotice = notice;
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4160).build());
                    Logger.i(AnalyticsBase.decode(new byte[0], 60) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> foregroundActivity = MiCommplatform.foregroundActivity;
                    // The weak reference is null before any activity has resumed and clears once
                    // the activity is collected; in both cases the notice waits for the next
                    // resume.
                    if (foregroundActivity != null && foregroundActivity.get() != null) {
                        MiCommplatform.showCrashNotice(MiCommplatform.foregroundActivity.get(), notice);
                    }
                }
                Logger.e(AnalyticsBase.decode(new byte[0], 60));
            } else if (sdkInitResult.getCode() == 1549) {
                // If MainHandler is unset, the failure toast is skipped.
                Handler handler = MiCommplatform.MainHandler;
                if (handler != null) {
                    handler.post(new InitFailToast(this));
                }
            }
        } catch (Exception e) {
            // Failures from the request, the parsing or any step above end here; the stack trace
            // is logged and run returns normally.
            Logger.e(MiCommplatform.TAG, AnalyticsBase.decode(new byte[0], 191) + Logger.getStackTraceString(e));
        }
    }
}

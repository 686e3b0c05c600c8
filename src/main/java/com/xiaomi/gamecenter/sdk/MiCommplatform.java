package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.jar.watcher.WatcherCallback;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.MessageDispatcher;

/**
 * The game-center SDK's front door. {@link #onUserAgreed} starts it once the player agreed to the terms: device info,
 * statistics, the binding to the game-center service, the init and fault-notice requests, the activity watcher that
 * carries the float window. Then {@link #miLogin}, {@link #miUniPay}, {@link #miReportOrder} and {@link #miAppExit}
 * go through the bound service; their answers come back to the listeners the game gives.
 */
public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    /** What {@link OnExitListner#onExit} gets when the player confirms the exit. */
    public static final int EXIT_CONFIRMED = 10001;
    /** What {@link OnExitListner#onExit} gets when the player stays in the game. */
    public static final int EXIT_CANCELLED = 10002;
    /** The service's answer when its account is not the one the game signed in with. */
    public static final int USER_CHANGED = -18006;
    public static final Object serviceLock = new Object();
    public static final Handler MainHandler = MessageDispatcher.getInstance();
    public static volatile boolean IS_LOGGED_IN;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    /** The game's listener of the exit dialog on screen. */
    volatile OnExitListner exitListener;
    private final RewardListener rewardListener = new RewardListener() {
        @Override
        public void onSuccess(String title, String url, boolean hasReward) {
            if (hasReward) {
                MiFloatManager.getInstance().showRedPoint();
            }
        }

        @Override
        public void onError(int code) {
            Logger.e(TAG, "reward query: " + code);
        }
    };

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /** Starts the SDK once an application, after the player agreed to the terms, from the activity on screen. */
    public void onUserAgreed(Activity activity) {
        if (sApplication == activity.getApplication()) {
            return;
        }
        sApplication = activity.getApplication();
        // a new application starts signed out
        IS_LOGGED_IN = false;
        crashNotice = null;
        MiFloatManager.getInstance().onLoginFailed();
        ConfigProvider settings = ConfigProvider.getInstance();
        settings.attach(activity);
        appInfo = new MiAppInfo();
        appInfo.setAppId(settings.get("app_id"));
        appInfo.setAppKey(settings.get("app_key"));
        SdkAppInfo.sdkVersionName = settings.get("gamecenter_sdk_version_name");
        SdkAppInfo.sdkVersionCode = settings.get("gamecenter_sdk_version_code");
        ExecutorService work = AppExecutors.getInstance().getWorkExecutor();
        // device and package info (preferences, package manager) is read off the main thread
        work.execute(() -> SdkAppInfo.init(sApplication));
        DataCollectFactory.getInstance().init(sApplication);
        PatchProxy.setEnvironment(new PrefsAccountStore(appInfo.getAppKey(), sApplication));
        AntiStateManager.getInstance().setApplicationContext(sApplication);
        AppAntiStateChangeListener.getInstance().setVerifyChecker(new AntiStateChecker(this));
        MiMsgManager.getInstance().setListener(new MiFloatMsgListener(this, sApplication));
        NoticeManager.getInstance().setEventListener(new NoticeTracker(this));
        LifecycleWatcher watcher = new LifecycleWatcher(this);
        watch(sApplication, watcher, activity);
        MiAntiSDK.setActivity(activity);
        ForegroundTracker.getInstance().onResume();
        watcher.onResumed(activity);
        SDKConnection.getInstance().addCallback(AntiStateManager.getInstance());
        SDKConnection.getInstance().init(sApplication, appInfo);
        work.execute(new InitTask(this, appInfo, sApplication));
        work.execute(new FaultNoticeTask(this, appInfo));
        OnInitProcessListener initListener = new InitProcessLogger(null);
        work.execute(() -> initListener.finishInitProcess(new ArrayList<>(), SDKConnection.checkConnection()));
    }

    /**
     * Hands the activities' lifecycle to the watcher: resumed and paused ones, and the app leaving the screen once no
     * activity of it is started (the one the SDK starts from counts as started, its start may have come before).
     */
    private static void watch(Application application, WatcherCallback watcher, Activity first) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private final Set<Activity> started = new HashSet<>(Collections.singleton(first));

            @Override
            public void onActivityStarted(Activity activity) {
                started.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MiAntiSDK.setActivity(activity);
                ForegroundTracker.getInstance().onResume();
                watcher.onResumed(activity);
                watcher.onResumed(activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                watcher.onPaused(activity);
                watcher.onPaused(activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
                if (started.isEmpty()) {
                    watcher.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    /** Signs in through the service; when the service app is not there, first tells the player so. */
    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        setTouch(true);
        if (!isSdkServiceExist(activity)) {
            MainHandler.post(new ExitConfirmTask(this, activity));
        }
        AppExecutors.getInstance().getWorkExecutor().execute(new LoginTask(activity, listener, LoginType.AUTO, extra));
    }

    /** Pays in the SDK's own cashier when the setting gamecenter_pay_ui says so, else in the service app. */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        SDKPaymentUtil.startPayment(listener);
        if (Boolean.parseBoolean(ConfigProvider.getInstance().get("gamecenter_pay_ui"))) {
            PayListActivity.start(activity, buyInfo, new PayResultListener(activity.getPackageName(), activity, listener));
            return;
        }
        setTouch(true);
        AppExecutors.getInstance().getWorkExecutor().execute(new PayProcessTask(activity, buyInfo, listener));
    }

    public void miReportOrder(MiReportOrder order) {
        AppExecutors.getInstance().getWorkExecutor().execute(new ReportOrderTask(this, order));
    }

    /** Shows the exit dialog; the listener hears the player's choice. */
    public void miAppExit(Activity activity, OnExitListner listener) {
        exitListener = listener;
        MainHandler.post(new ExitDialogTask(this, activity));
    }

    /** Lets touches reach the game again (false) or holds them back while a login or payment runs (true). */
    public void setTouch(boolean touch) {
        Activity activity = foregroundActivity == null ? null : foregroundActivity.get();
        if (activity == null) {
            return;
        }
        MainHandler.post(() -> {
            if (touch) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    public String getVersion() {
        return SdkAppInfo.sdkVersionName;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        return appInfo == null ? null : appInfo.getAccount();
    }

    public MilinkAccountProps getMilinkAccountProps() {
        MiAccountInfo account = getMiAccountInfo();
        return account == null ? null : new MilinkAccountProps(account.getUid(), account.getSessionId());
    }

    public String getFuidFromService() {
        IGameCenterSDK service = SDKConnection.getService();
        try {
            return service == null ? "" : service.getFuid(appInfo.getAppId());
        } catch (RemoteException e) {
            return "";
        }
    }

    /** Tells the player the service app is too old for this call. */
    public void sendToastMsg() {
        Activity activity = foregroundActivity == null ? null : foregroundActivity.get();
        if (activity != null) {
            MainHandler.post(new ShowToastRunnable(activity));
        }
    }

    /**
     * The service signed in another account than the game's: the game's login is void, the binding is made afresh
     * and the payment under way ends "not signed in", so the game signs in again. True when that was the case.
     */
    public boolean checkUserChanged(Activity activity, int code) {
        if (code != USER_CHANGED) {
            return false;
        }
        IS_LOGGED_IN = false;
        appInfo.setAccount(null);
        AppExecutors.getInstance().getWorkExecutor().execute(new ServiceReset(this));
        SDKPaymentUtil.notifyResult(-102, SDKPaymentUtil.payListener);
        return true;
    }

    public void sendLogToSDKSerivce(String log) {
        IGameCenterSDK service = SDKConnection.getService();
        try {
            if (service != null) {
                service.sendLog(appInfo.getAppId(), log);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "send log: " + e);
        }
    }

    /** Whether the game-center service is there: bound or binding, or its app answers the binding intent. */
    public static boolean isSdkServiceExist(Context context) {
        return SDKConnection.isBound() || context.getPackageManager().resolveService(SDKConnection.serviceIntent(), 0) != null;
    }

    /** Asks the server for the benefits waiting for the player; a reward lights the float's red point. */
    void queryReward() {
        try {
            PackageInfo info = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
            AppExecutors.getInstance().getWorkExecutor().execute(
                    new RewardQueryTask(this, sApplication.getPackageName(), info, rewardListener));
        } catch (Exception e) {
            Logger.e(TAG, "reward query: " + e);
        }
    }

    /** Puts the server's crash notice in front of the game. */
    static void showCrashNotice(Activity activity, SdkInitResult.CrashNotice notice) {
        startNoticeActivity(activity, ForceInterceptActivity.class, notice);
    }

    static void startNoticeActivity(Activity activity, Class<?> activityClass, SdkInitResult.CrashNotice notice) {
        activity.startActivity(new Intent(activity, activityClass).putExtra(ForceInterceptActivity.EXTRA_NOTICE, notice));
    }
}

package com.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talmetec.bridge.AnalyticsBridge;
import com.device.info.DeviceInfo;
import com.sdk.pay.channel.BasePayChannel;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.codec.text.secure.cipher.StringDecoder;
import app.codec.text.secure.cipher.TextDecoder;
import app.config.support.core.util.io.MessageDispatcher;
import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MainHandler;
import app.stats.report.AdHostProvider;
import app.core.impl.tracker.config.EntryConfig;
import app.core.impl.Listener;
import app.core.impl.ParamSigner;
import app.core.impl.PollingTask;
import app.core.impl.TopActivityMonitor;
import app.core.impl.registry.AppRegistry;
import app.core.impl.registry.ListItem;
import app.core.impl.profile.KeyEntry;
import app.pay.order.ReportBean;
import app.core.pay.order.CacheHost;
import app.pay.order.CallbackDispatcher;
import app.pay.order.OrderPayManager;
import app.core.ui.container.AdManager;
import app.process.util.ProcessUtils;
import com.payment.bridge.PayFinishListener;

public class PayManager extends BasePayChannel
{
    public static final int PAY_TYPE_CODE = 0x6A;
    public static final int PAY_ATTRIBUTE = 3;

    public static String appId = StringDecoder.decode(new byte[]{}, 130);
    public static final String serverUrl = StringDecoder.decode(new byte[]{}, 93);
    public static final String signSalt = StringDecoder.decode(new byte[]{}, 55);

    public String channelKey = null;
    public String signKey = null;
    public boolean loggingIn = false;
    public String userId = null;
    public String sessionId = null;
    public boolean loginOk = false;
    public boolean integrityOk = true;
    
    public ScheduledExecutorService pollScheduler = Executors.newScheduledThreadPool(1);
    public ScheduledExecutorService heartbeatScheduler = Executors.newScheduledThreadPool(1);
    public TopActivityMonitor heartbeatTask;
    public PollingTask sdkInitWatcher = new PollingTask();

    public FrameLayout bannerContainer;
    public boolean exiting;

    public AdHostProvider.Listener loginResultListener = new AdHostProvider.Listener()
    {
        @Override
        public void onResult(int result)
        {
            Logger2.log(TextDecoder.decode(new byte[]{}, 252), TextDecoder.decode(new byte[]{}, 124));
            sdkInitWatcher.setStopped(true);
        }
    };

    public static String postRequest(PayManager manager, String url, String params)
    {
        return manager.httpPost(url, params);
    }

    public static String setUserId(PayManager manager, String userId)
    {
        manager.userId = userId;
        return userId;
    }

    public static String getUserId(PayManager manager)
    {
        return manager.userId;
    }

    public static void reportOrderOf(PayManager manager, String orderId, String errMsg, boolean delivery)
    {
        manager.reportOrder(orderId, errMsg, delivery);
    }

    public static boolean setLoginOk(PayManager manager, boolean loginOk)
    {
        manager.loginOk = loginOk;
        return loginOk;
    }

    public static String setSessionId(PayManager manager, String sessionId)
    {
        manager.sessionId = sessionId;
        return sessionId;
    }

    public static FrameLayout getBannerContainer(PayManager manager)
    {
        return manager.bannerContainer;
    }

    public static String getAppUrl()
    {
        return serverUrl;
    }

    public static String getChannelKey(PayManager manager)
    {
        return manager.channelKey;
    }

    public static void stopHeartbeatOf(PayManager manager)
    {
        manager.stopHeartbeat();
    }

    public static boolean isLoggingIn(PayManager manager)
    {
        return manager.loggingIn;
    }

    public static void startPayFlowOf(PayManager manager, Activity activity, ReportBean payInfo, boolean flag)
    {
        manager.startPayFlow(activity, payInfo, flag);
    }

    public static boolean setLoggingIn(PayManager manager, boolean loggingIn)
    {
        manager.loggingIn = loggingIn;
        return loggingIn;
    }

    public static void hideBannerOf(PayManager manager)
    {
        manager.hideBanner();
    }

    public static boolean isUidMissingOf(PayManager manager)
    {
        return manager.isUidMissing();
    }

    public static void startPurchaseOf(PayManager manager, Activity activity, ReportBean payInfo, MiBuyInfo buyInfo, boolean retryEnabled)
    {
        manager.startPurchase(activity, payInfo, buyInfo, retryEnabled);
    }

    public static void loginOf(PayManager manager, Activity activity, PayCallback callback)
    {
        manager.login(activity, callback);
    }

    public static boolean setExiting(PayManager manager, boolean exiting)
    {
        manager.exiting = exiting;
        return exiting;
    }

    public static void showBannerOf(PayManager manager)
    {
        manager.showBanner();
    }

    public static String getSessionId(PayManager manager)
    {
        return manager.sessionId;
    }

    public static boolean setIntegrityOkFlag(PayManager manager, boolean integrityOk)
    {
        manager.integrityOk = integrityOk;
        return integrityOk;
    }

    public static void verifyHostAppOf(PayManager manager, Activity activity)
    {
        manager.verifyHostApp(activity);
    }

    public static void uploadOrderInfoOf(PayManager manager)
    {
        manager.uploadOrderInfo();
    }

    public static String getSignKey(PayManager manager)
    {
        return manager.signKey;
    }

    public static PollingTask getSdkInitWatcher(PayManager manager)
    {
        return manager.sdkInitWatcher;
    }

    public static boolean isLoginOk(PayManager manager)
    {
        return manager.loginOk;
    }

    public static boolean isExiting(PayManager manager)
    {
        return manager.exiting;
    }

    @Override
    public int getPayAttribute()
    {
        return PAY_ATTRIBUTE;
    }

    @Override
    public int getPayType()
    {
        return PAY_TYPE_CODE;
    }

    @Override
    public String getFeeInfoFileName()
    {
        return StringDecoder.decode(new byte[]{}, 250);
    }

    @Override
    public boolean init(Context context)
    {
        if (isInited())
            return true;
            
        channelKey = CacheHost.getInstance().getString(TextDecoder.decode(new byte[]{}, 68));
        signKey = CacheHost.getInstance().getString(StringDecoder.decode(new byte[]{}, 187));
        
        if (channelKey != null && channelKey.length() > 0)
            channelKey = channelKey.replace(TextDecoder.decode(new byte[]{}, 169), "");
        if (signKey != null && signKey.length() > 0)
            signKey = signKey.replace(TextDecoder.decode(new byte[]{}, 23), "");

        MiCommplatform.getInstance().onUserAgreed(AdHostProvider.getInstance().getActivity());
        OrderPayManager.getInstance().setOpenExitGameCallback(exitCallback);
        AdHostProvider.getInstance().load(loginResultListener);

        registerSdkCallback();
        
        ScheduledFuture future = pollScheduler.scheduleWithFixedDelay(sdkInitWatcher, 0, 200, TimeUnit.MILLISECONDS);
        sdkInitWatcher.setFuture(future);
        
        showBannerLater();
        
        if (initFeeInfo(context))
        {
            onInitFinish();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onDestroy(Activity activity)
    {
        super.onDestroy(activity);
        exiting = false;
    }

    @Override
    public void onPause(Activity activity)
    {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity)
    {
        super.onResume(activity);
        if (exiting)
            exiting = false;
    }

    @Override
    public void pay(final Activity activity, final ReportBean payInfo)
    {
        if (!isInited())
        {
            Logger2.log(StringDecoder.decode(new byte[]{}, 72), TextDecoder.decode(new byte[]{}, 12));
            payInfo.setStatus(-2);
            onPayFinish(payInfo);
            return;
        }
        
        if (loginOk)
        {
            Logger2.log(StringDecoder.decode(new byte[]{}, 195), TextDecoder.decode(new byte[]{}, 166));
            startPayFlow(activity, payInfo, true);
        }
        else if (!loginOk)
        {
            Logger2.log(StringDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 250));
            login(activity, new PayCallback()
            {
                @Override
                public void onSuccess(String message)
                {
                    startPayFlowOf(PayManager.this, activity, payInfo, true);
                }
                
                @Override
                public void onError(int code, String message)
                {
                    payInfo.setMessage(StringDecoder.decode(new byte[]{}, 48));
                    payInfo.setStatus(1);
                    onPayFinish(payInfo);
                }
            });
        }
    }

    public Runnable exitCallback = new Runnable()
    {
        @Override
        public void run()
        {
            Logger2.log(StringDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 93) + isExiting(PayManager.this));
            
            if (isExiting(PayManager.this))
                return;

            if (isLoginOk(PayManager.this))
            {
                setExiting(PayManager.this, true);
                MiCommplatform.getInstance().miAppExit(AdHostProvider.getInstance().getActivity(), new OnExitListner()
                {
                    @Override
                    public void onExit(int code)
                    {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 47) + code + StringDecoder.decode(new byte[]{}, 44) + isLoginOk(PayManager.this));
                        setExiting(PayManager.this, false);
                        
                        if (code == MiCommplatform.EXIT_CONFIRMED)
                        {
                            Logger2.log(TextDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 2));
                            stopHeartbeatOf(PayManager.this);
                            ProcessUtils.exitApp(AdHostProvider.getInstance().getActivity());
                        }
                        else if (code == -18006)
                            exitGame();
                    }
                });
            }
            else
            {
                exitGame();
            }
        }
    };

    public final void stopHeartbeat()
    {
        Logger2.log(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 104));
        
        if (heartbeatScheduler != null && !heartbeatScheduler.isShutdown())
        {
            Logger2.log(TextDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 174));
            if (heartbeatTask != null)
                heartbeatTask.cancelTask(true);
            heartbeatScheduler.shutdownNow();
        }
    }

    public void exitGame()
    {
        CacheHost.getInstance().runAsync(new Runnable()
        {
            @Override
            public void run()
            {
                ProcessUtils.exitApp(AdHostProvider.getInstance().getActivity());
            }
        });
        CacheHost.getInstance().refresh();
    }

    public final void showBannerLater()
    {
        MessageDispatcher.getInstance().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showBannerOf(PayManager.this);
            }
        }, 2000);
    }

    public final boolean isUidMissing()
    {
        String uid = ConfigProvider.getInstance().get(StringDecoder.decode(new byte[]{}, 89));
        Logger2.trace(TextDecoder.decode(new byte[]{}, 227), TextDecoder.decode(new byte[]{}, 155) + uid);
        return TextUtils.isEmpty(uid) || uid.equals(TextDecoder.decode(new byte[]{}, 131));
    }

    public final void hideBanner()
    {
        Logger2.log(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 175) + integrityOk + TextDecoder.decode(new byte[]{}, 185) + bannerContainer);
        MessageDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (getBannerContainer(PayManager.this) == null)
                    return;
                    
                Logger2.log(StringDecoder.decode(new byte[]{}, 218), TextDecoder.decode(new byte[]{}, 121));
                getBannerContainer(PayManager.this).removeAllViews();
                getBannerContainer(PayManager.this).setVisibility(View.GONE);
            }
        });
    }

    public final void verifyHostApp(final Activity activity)
    {
        if (activity == null || activity.isFinishing())
        {
            Logger2.log(TextDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 148));
            return;
        }
        
        String expectedActivity = EntryConfig.getInstance().getEntryActivityName();
        String actualActivity = activity.getClass().getName();
        String launcherActivity = findLauncherActivity(activity, activity.getPackageName());
        Logger2.log(TextDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 108) + expectedActivity + TextDecoder.decode(new byte[]{}, 189) + actualActivity + StringDecoder.decode(new byte[]{}, 241) + launcherActivity);
        
        if (expectedActivity.equals(actualActivity) || launcherActivity.equals(actualActivity))
        {
            login(activity, new PayCallback()
            {
                @Override
                public void onSuccess(String message)
                {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 116) + message);
                }
                
                @Override
                public void onError(int code, String message)
                {
                    Logger2.log(TextDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 155));
                    if (isUidMissingOf(PayManager.this))
                        verifyHostAppOf(PayManager.this, activity);
                }
            });
        }
        else
        {
            Logger2.log(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 9));
            integrityOk = false;
            hideBanner();
        }
    }

    public final String httpPost(String url, String params)
    {
        StringBuilder response = new StringBuilder();
        HttpURLConnection connection = null;
        
        try
        {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 119));
            connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 221));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 218));
            connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 92));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            
            DataOutputStream output = new DataOutputStream(connection.getOutputStream());
            output.writeBytes(params);
            output.flush();
            output.close();
            
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), TextDecoder.decode(new byte[]{}, 220)));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    response.append(line);
                    response.append(StringDecoder.decode(new byte[]{}, 51));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (connection != null)
                connection.disconnect();
        }
        
        return response.toString();
    }

    public final void reportOrder(String orderId, String errMsg, boolean delivery)
    {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId(orderId);
        order.setDelivery(delivery);
        order.setErrMsg(errMsg);
        MiCommplatform.getInstance().miReportOrder(order);
    }

    public final void showBanner()
    {
        Logger2.log(TextDecoder.decode(new byte[]{}, 88), TextDecoder.decode(new byte[]{}, 74) + integrityOk);
        
        if (!integrityOk)
            return;
            
        if (bannerContainer == null)
        {
            bannerContainer = AdManager.getManager().createContainer(TextDecoder.decode(new byte[]{}, 77));
        }
        
        if (bannerContainer == null)
        {
            Logger2.log(TextDecoder.decode(new byte[]{}, 42), TextDecoder.decode(new byte[]{}, 80));
            return;
        }
        
        bannerContainer.removeAllViews();
        
        ImageView imageView = new ImageView(AdHostProvider.getInstance().getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger2.log(TextDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 196));
            }
        });
        imageView.setImageDrawable(new shell.support.common.graphics.AssetDrawable(AdHostProvider.getInstance().getActivity(), StringDecoder.decode(new byte[]{}, 117)));
        Logger2.log(TextDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 110));
        bannerContainer.addView(imageView);
    }

    public final String findLauncherActivity(Context context, String packageName)
    {
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        
        if (packageInfo == null)
            return null;
            
        Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 145), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, 107));
        intent.setPackage(packageInfo.packageName);
        
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : apps)
            Logger2.log(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 250) + info);
            
        ResolveInfo appInfo = apps.iterator().next();
        if (appInfo != null)
        {
            String firstPackageName = appInfo.activityInfo.packageName;
            String firstActivityName = appInfo.activityInfo.name;
            return firstActivityName;
        }
        
        return null;
    }

    public final void uploadOrderInfo()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Map<String, String> params = new HashMap<>();
                params.put(TextDecoder.decode(new byte[]{}, 151), getChannelKey(PayManager.this));
                params.put(StringDecoder.decode(new byte[]{}, 7), getUserId(PayManager.this));
                params.put(StringDecoder.decode(new byte[]{}, 247), getSessionId(PayManager.this));
                
                String paramStr = ParamSigner.toQueryString(params);
                String signStr = null;
                
                try
                {
                    signStr = ParamSigner.sign(params, getSignKey(PayManager.this));
                    String response = postRequest(PayManager.this, getAppUrl(), paramStr + TextDecoder.decode(new byte[]{}, 105) + signStr);
                    Logger2.log(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 98) + response);
                    
                    if (TextUtils.isEmpty(response))
                        return;
                        
                    JSONObject json = new JSONObject(response);
                    int code = json.optInt(StringDecoder.decode(new byte[]{}, 201), -1);
                    int profileId = json.optInt(TextDecoder.decode(new byte[]{}, 51));
                    
                    Logger2.log(TextDecoder.decode(new byte[]{}, 66), TextDecoder.decode(new byte[]{}, 0) + profileId);
                    
                    String status = TextDecoder.decode(new byte[]{}, 155);
                    String state = StringDecoder.decode(new byte[]{}, 63);
                    
                    if (200 == code)
                    {
                        int stateCode = json.optInt(TextDecoder.decode(new byte[]{}, 42), -1);
                        switch (stateCode)
                        {
                            case 408:
                                status = TextDecoder.decode(new byte[]{}, 177);
                                state = StringDecoder.decode(new byte[]{}, 184);
                                break;
                            case 407:
                                status = StringDecoder.decode(new byte[]{}, 188);
                                state = StringDecoder.decode(new byte[]{}, 135);
                                break;
                            case 409:
                                status = StringDecoder.decode(new byte[]{}, 191);
                                state = TextDecoder.decode(new byte[]{}, 7);
                                break;
                        }
                    }
                    
                    HashMap<String, String> analyticsData = new HashMap<>();
                    analyticsData.put(StringDecoder.decode(new byte[]{}, 93), status);
                    analyticsData.put(TextDecoder.decode(new byte[]{}, 218), state);
                    analyticsData.put(TextDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 229));
                    
                    if (profileId > 0)
                        analyticsData.put(TextDecoder.decode(new byte[]{}, 75), String.valueOf(profileId));
                        
                    Logger2.log(TextDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 8));
                    AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 154), analyticsData);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public final void login(final Activity activity, final PayCallback callback)
    {
        Logger2.log(TextDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 148));
        
        startHeartbeat();
        
        Logger2.log(StringDecoder.decode(new byte[]{}, 246), TextDecoder.decode(new byte[]{}, 252));
        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), TextDecoder.decode(new byte[]{}, 98));
        
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener()
        {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo)
            {
                Logger2.log(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 96) + code);
                
                // Failure codes fall through so each one adds its status messages before the error is reported
                switch (code)
                {
                    case -102:
                        postStatusMessage(StringDecoder.decode(new byte[]{}, 34), 1);
                    case -12:
                        postStatusMessage(TextDecoder.decode(new byte[]{}, 37), 1);
                    default:
                        postStatusMessage(TextDecoder.decode(new byte[]{}, 133), 1);
                        if (callback != null && !isLoggingIn(PayManager.this))
                        {
                            setLoggingIn(PayManager.this, true);
                            MainHandler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    setLoggingIn(PayManager.this, false);
                                    callback.onError(code, StringDecoder.decode(new byte[]{}, 102) + code);
                                }
                            }, 1000L);
                        }
                    case -18006:
                        break;
                    case 0:
                        Logger2.log(TextDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 52));
                        postStatusMessage(StringDecoder.decode(new byte[]{}, 242), 0);
                        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUid()))
                        {
                            ListItem item = new ListItem();
                            item.setName(accountInfo.getUid());
                            item.setValue(accountInfo.getNikename());
                            item.setTitle(accountInfo.getSessionId());
                            Logger2.log(StringDecoder.decode(new byte[]{}, 34), TextDecoder.decode(new byte[]{}, 191) + item.toString());
                            AppRegistry.getInstance().bindItem(item);
                        }
                        
                        hideBannerOf(PayManager.this);
                        Logger2.log(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 241));
                        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 113));
                        setUserId(PayManager.this, accountInfo.getUid());
                        setSessionId(PayManager.this, accountInfo.getSessionId());
                        setLoginOk(PayManager.this, true);
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (callback != null)
                                    callback.onSuccess("");
                            }
                        });
                        uploadOrderInfoOf(PayManager.this);
                        break;
                }
            }
        });
    }

    public final void startPayFlow(Activity activity, final ReportBean payInfo, boolean flag)
    {
        Logger2.log(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 94) + payInfo);
        
        String productCode = payInfo.getProductCode();
        if (productCode == null)
        {
            payInfo.setStatus(-3);
            onPayFinish(payInfo);
            return;
        }
        
        String cpUserInfo = DeviceInfo.getAppKey() + TextDecoder.decode(new byte[]{}, 61) + DeviceInfo.getImei() + StringDecoder.decode(new byte[]{}, 116) + payInfo.getExtra();
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(payInfo.getOrderId());
        buyInfo.setProductCode(productCode);
        buyInfo.setCount(1);
        buyInfo.setCpUserInfo(cpUserInfo);
        
        Logger2.log(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 239) + payInfo.getOrderId());
        Logger2.log(StringDecoder.decode(new byte[]{}, 88), TextDecoder.decode(new byte[]{}, 229) + cpUserInfo);
        
        startPurchase(activity, payInfo, buyInfo, true);
    }

    public final void registerSdkCallback()
    {
        sdkInitWatcher.setListener(new Listener()
        {
            @Override
            public void onStopped()
            {
                boolean verified = ProcessUtils.isVerified();
                Logger2.log(TextDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 169) + verified);
                
                if (verified)
                {
                    setIntegrityOkFlag(PayManager.this, true);
                    Activity activity = AdHostProvider.getInstance().getActivity();
                    verifyHostAppOf(PayManager.this, activity);
                }
                else
                {
                    setIntegrityOkFlag(PayManager.this, false);
                    hideBannerOf(PayManager.this);
                    postStatusMessage(StringDecoder.decode(new byte[]{}, 202), 2);
                }
            }
        });
    }

    public final void startHeartbeat()
    {
        if (heartbeatTask == null)
            heartbeatTask = new TopActivityMonitor();
        heartbeatTask.cancelTask(false);
        
        ScheduledFuture future = heartbeatScheduler.scheduleWithFixedDelay(heartbeatTask, 8, 1, TimeUnit.SECONDS);
        heartbeatTask.setFuture(future);
    }

    public final void startPurchase(Activity activity, ReportBean payInfo, MiBuyInfo buyInfo, boolean retryEnabled)
    {
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new PayFinishListener(PayManager.this, payInfo, retryEnabled, activity, buyInfo));
    }

    public void postStatusMessage(String message, int type)
    {
        KeyEntry statusMessage = new KeyEntry(message, type);
        CallbackDispatcher.getInstance().onResultReceived(statusMessage);
        CallbackDispatcher.getInstance().dispatchResult(statusMessage);
    }

    public interface PayCallback
    {
        void onSuccess(String message);
        void onError(int code, String message);
    }
}

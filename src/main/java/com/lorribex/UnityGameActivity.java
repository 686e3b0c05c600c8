package com.lorribex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.facade.ConfigFacade;
import app.config.remote.ConfigProvider;
import app.core.support.util.boot.BootRegistry;
import app.core.support.util.boot.loader.AppLauncher;
import app.core.support.util.boot.loader.ApproveDialog;
import app.config.support.core.util.io.DensityUtil;
import app.core.support.util.io.AssetCrypto;
import app.core.support.util.io.Logger2;
import app.core.support.util.io.ThreadUtil;
import app.core.ui.AdManager;
import app.core.ui.DefaultProvider;
import app.core.ui.EventReporter;
import app.core.ui.RecordEntry;
import app.core.ui.update.UpdateHelper;
import app.shell.codec.text.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    private long clickStartTime;
    private int clickCount;
    private FrameLayout tapArea;
    public DefaultProvider gameLifecycle = new DefaultProvider(this);
    private String TAG = AnalyticsBase.decode(new byte[]{}, 28);
    public AdManager gameManager;

    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    // Sends the permission request result (code, status and per-permission grant results) to Unity as JSON.
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int status) {
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                String item = StringDecoder2.decode(new byte[]{}, 226) + permissions[i]
                        + AnalyticsBase.decode(new byte[]{}, 64) + grantResults[i]
                        + StringDecoder2.decode(new byte[]{}, 247);
                array.put(new JSONObject(item));
            }
            object.put(AnalyticsBase.decode(new byte[]{}, 47), requestCode);
            object.put(AnalyticsBase.decode(new byte[]{}, 27), status);
            object.put(StringDecoder2.decode(new byte[]{}, 224), array);
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 142) + object.toString());
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 166),
                    AnalyticsBase.decode(new byte[]{}, 179), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClearPayList(int money) {
        for (int i = 0; i < payList.size(); i++) {
            if (money == payList.get(i)) {
                payList.remove(i);
                return;
            }
        }
    }

    public void ClearTradeInfoList(String tradeId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                return;
            }
        }
    }

    public void ClearTradeIdList(String tradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                return;
            }
        }
    }

    public String[] GetLostTradeInfoList() {
        String[] tradeInfos = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            tradeInfos[i] = tradeInfoList.get(i);
        }
        return tradeInfos;
    }

    public int[] GetPayList() {
        int[] productIds = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            productIds[i] = payList.get(i);
        }
        return productIds;
    }

    public String[] GetLostTradeIdList() {
        String[] tradeIds = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, AnalyticsBase.decode(new byte[]{}, 233) + tradeList.get(i));
            tradeIds[i] = tradeList.get(i);
        }
        return tradeIds;
    }

    public void init() {
        UpdateHelper.getInstance().setActivity(this);
        (gameManager = AdManager.getInstance()).initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            setRequestedOrientation(ConfigProvider.getInstance().getOrientation());
        } catch (Exception ignore) {
        }
        clickStartTime = 0L;
        clickCount = 0;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        init();
        gameLifecycle.handleCreate(savedInstanceState, this);
        try {
            if (ConfigProvider.getInstance().shouldHideUpdate()) {
                hideUpdateWin();
            }
            boolean isForceUpdate = ConfigProvider.getInstance().isForceUpdate();
            if (isForceUpdate) {
                AdManager.getInstance().setForceUpdate(isForceUpdate);
            }

        } catch (Exception ignore) {
        }

        AdManager.getInstance().setExitCallBack(new AdManager.AdStateListener() {
            @Override
            public void exit() {
                Logger2.debug(UnityGameActivity.this.TAG, StringDecoder2.decode(new byte[]{}, 148));
                UnityGameActivity.this.mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.handleStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        gameLifecycle.handleResume(this);
        onWindowFocusChanged(true);
        test();
    }

    @Override
    public void onPause() {
        super.onPause();
        gameManager.setKeyEnable(false, 0L);
        gameLifecycle.handlePause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.handleStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.handleWindowFocusChanged(hasFocus);
        Logger2.debug(TAG, AnalyticsBase.decode(new byte[]{}, 20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.handleDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLauncher loader = BootRegistry.launcher;
        if (loader != null) {
            loader.onConfigChanged();
        }
        ApproveDialog dialog = BootRegistry.approveDialog;
        if (dialog != null) {
            dialog.refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        gameLifecycle.handleBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.handleNewIntent(this, intent);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.handleActivityResult(this, requestCode, resultCode, data);
    }

    // Request code 1 is evaluated (all granted / denied permanently / denied with rationale); any other code reports status 3.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean denied = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            if (!denied) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
            } else {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void reportUserData(String data) {
        AdManager.getInstance().reportUserData(data);
    }

    public void getReportUserData() {
        AdManager.getInstance().getReportUserData();
    }

    // Parses the certification result and reports the activation flag and auth state to Unity.
    public void authCertifyCallUnity(String msg) {
        Logger2.info(TAG, msg);
        if (TextUtils.isEmpty(msg)) {
            UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 100), AnalyticsBase.decode(new byte[]{}, 8), AnalyticsBase.decode(new byte[]{}, 176) + msg + StringDecoder2.decode(new byte[]{}, 83));
            return;
        }
        int activated = 1;
        int authState = 0;
        boolean parseFailed = false;
        try {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 129))) {
                    activated = jsonObject.getInt(StringDecoder2.decode(new byte[]{}, 213));
                    if (activated == 0 && jsonObject.has(AnalyticsBase.decode(new byte[]{}, 212))) {
                        String data = AssetCrypto.decrypt(jsonObject.getString(StringDecoder2.decode(new byte[]{}, 200)));
                        JSONObject jsonData = new JSONObject(data);
                        if (jsonData.has(StringDecoder2.decode(new byte[]{}, 127))) {
                            authState = jsonData.getInt(StringDecoder2.decode(new byte[]{}, 155));
                        }
                    }
                }
            } catch (JSONException e) {
                parseFailed = true;
                Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 98));
            }
        } catch (Throwable e) {
            UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 15), AnalyticsBase.decode(new byte[]{}, 227), activated + StringDecoder2.decode(new byte[]{}, 161) + msg + AnalyticsBase.decode(new byte[]{}, 122) + "0");
            throw e;
        }
        if (parseFailed) {
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 113), activated + StringDecoder2.decode(new byte[]{}, 196) + msg + AnalyticsBase.decode(new byte[]{}, 178) + "0");
            return;
        }
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 101), activated + StringDecoder2.decode(new byte[]{}, 44) + msg + AnalyticsBase.decode(new byte[]{}, 229) + authState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(RecordEntry recordEntry) {
        if (recordEntry != null) {
            String cpid = recordEntry.getId();
            String adName = recordEntry.getKind();
            int code = recordEntry.getWeight();
            Logger2.debug(AnalyticsBase.decode(new byte[]{}, 62), AnalyticsBase.decode(new byte[]{}, 114) + recordEntry.getLevel() + StringDecoder2.decode(new byte[]{}, 37) + cpid);

            if (recordEntry.getLevel() == 0) {
                AdClickedCall(cpid);
            } else if (recordEntry.getLevel() == 3 && !adName.equals(AnalyticsBase.decode(new byte[]{}, 5))) {
                Logger2.debug(AnalyticsBase.decode(new byte[]{}, 136), StringDecoder2.decode(new byte[]{}, 156) + code);
                if (code == 0) {
                    AdResultCall(true, recordEntry);
                } else {
                    AdResultCall(false, recordEntry);
                }
            }
        }
    }

    public void AdClickedCall(String adId) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 144), adId);
    }

    public void AdResultCall(boolean isSuccess, RecordEntry recordEntry) {
        String res = String.format(StringDecoder2.decode(new byte[]{}, 127), recordEntry.getId(), isSuccess, recordEntry.getIndex(), recordEntry.getTitle(), recordEntry.getSubtitle(), recordEntry.getDescription(), recordEntry.getNote(), recordEntry.getHidden());
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 245), AnalyticsBase.decode(new byte[]{}, 97), res);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 11), StringDecoder2.decode(new byte[]{}, 138), recordEntry.toString());
    }

    // Dispatches SDK results posted on the event bus to the matching Unity callback.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventReporter eventReporter) {
        if (eventReporter != null) {
            Object[] data = eventReporter.getData();
            switch (eventReporter.getType()) {
                case 0:
                    loginResultCallUnity((boolean) data[0]);
                    break;
                case 2:
                case 1:
                    getUserInfoResultCallUnity((boolean) data[0], (String) data[1]);
                    break;
                case 21:
                    msgAdResultCall((String) data[0]);
                    break;
                case 11:
                    PayResultCallUnity((String) data[0], (int) data[1], (String) data[2], (String) data[3]);
                    break;
                case 20:
                    onAdStart((boolean) data[0], (String) data[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) data[0]);
                    break;
                case 4:
                    requestGameParamCallUnity((String) data[0], (int) data[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) data[0], (int) data[1], (String) data[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) data[0], (String) data[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) data[0], (String) data[1], (String) data[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) data[0], (String) data[1], (String) data[2]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) data[0], (String) data[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) data[0], (int) data[1], (String) data[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) data[0]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) data[0], (String) data[1], (String) data[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) data[0], (String) data[1]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) data[0], (String) data[1]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) data[0], (String) data[1], (String) data[2]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 14:
                    requestCDKeyCallUnity((String) data[0], (String) data[1], (String) data[2]);
                    break;

                case 25:
                    coolSplashCallUnity((String) data[0], (String) data[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) data[0], (String) data[1]);
                    break;
                case 27:
                    questionnaireUnity((boolean) data[0]);
                    break;
                case 28:
                    accountLevelUnity((String) data[0]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) data[0]);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(StringDecoder2.decode(new byte[]{}, 57))) {
            String userId = str.split(StringDecoder2.decode(new byte[]{}, 208))[1];
            UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 164), StringDecoder2.decode(new byte[]{}, 34), userId);
        } else if (!TextUtils.isEmpty(str) && str.contains(StringDecoder2.decode(new byte[]{}, 46))) {
            String unionId = str.split(AnalyticsBase.decode(new byte[]{}, 107))[1];
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 233) + unionId);
        } else if (!TextUtils.isEmpty(str) && str.contains(AnalyticsBase.decode(new byte[]{}, 153))) {
            String wechatId = str.split(AnalyticsBase.decode(new byte[]{}, 157))[1];
            UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 123) + wechatId);
        }
    }


    public void setNodeInfo(String params) {
        AdManager.getInstance().setNodeInfo(params);
    }

    public void requestGetNodeInfoCallUnity() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 121), AnalyticsBase.decode(new byte[]{}, 169));
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 29), "");
    }

    public void setSceneName(String sceneName) {
        AdManager.getInstance().setSceneName(sceneName);
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 83), "");
    }

    public String getAssetsFileData(String filename) {
        return AdManager.getInstance().getAssetsFileData(filename);
    }

    public int openZfbDp() {
        String zfbDplink = getAssetsFileData(AnalyticsBase.decode(new byte[]{}, 35));
        return AdManager.getInstance().openDeepLink(zfbDplink);
    }

    public String getChannel() {
        return AdManager.getInstance().getChannel();
    }

    public String getSubChannel() {
        return AdManager.getInstance().getSubChannel();
    }

    public void d(String tag, String msg) {
        AdManager.getInstance().d(tag, msg);
    }

    public void getHbGroupMsg(int accountType, String unionIds) {
        AdManager.getInstance().getHbGroupMsg(accountType, unionIds);
    }

    public void requestHbGroupInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 10), AnalyticsBase.decode(new byte[]{}, 121), code + AnalyticsBase.decode(new byte[]{}, 124) + msg + AnalyticsBase.decode(new byte[]{}, 94) + data);
    }

    public void getCashConfig() {
        AdManager.getInstance().getCashConfig();
    }

    public void requestCashInfoCallUnity(int code, int errorCode, String data) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 195), data + StringDecoder2.decode(new byte[]{}, 196) + code + AnalyticsBase.decode(new byte[]{}, 193) + errorCode);

    }

    public void requestQuestionCallUnity(String title, String title_2) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 159), AnalyticsBase.decode(new byte[]{}, 65), title + StringDecoder2.decode(new byte[]{}, 4) + title_2);
    }

    public void requestGameParamCallUnity(String title, int code) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 187), AnalyticsBase.decode(new byte[]{}, 229), "" + code);

    }

    public void requestSurveyCallUnity(String noticetitle, String submittedtitle) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 7), AnalyticsBase.decode(new byte[]{}, 86), noticetitle + StringDecoder2.decode(new byte[]{}, 218) + submittedtitle);

    }

    public void requestCDKeyCallUnity(String nullorder, String nouse, String withdrawing) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 27), AnalyticsBase.decode(new byte[]{}, 162), nullorder + StringDecoder2.decode(new byte[]{}, 70) + nouse + AnalyticsBase.decode(new byte[]{}, 125) + withdrawing);
    }

    public void requestNetCashInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 53), AnalyticsBase.decode(new byte[]{}, 118), code + StringDecoder2.decode(new byte[]{}, 167) + msg + StringDecoder2.decode(new byte[]{}, 218) + data);
    }

    public void requestIntegralDataCallUnity(String data, String result) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 217), AnalyticsBase.decode(new byte[]{}, 243), data + AnalyticsBase.decode(new byte[]{}, 25) + result);
    }

    public void requestPushInfoCallUnity(boolean isSuccess) {
        String result = isSuccess ? StringDecoder2.decode(new byte[]{}, 137) : AnalyticsBase.decode(new byte[]{}, 207);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 104), result);
    }

    public void requestPvpInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 154), AnalyticsBase.decode(new byte[]{}, 160), code + StringDecoder2.decode(new byte[]{}, 27) + msg + StringDecoder2.decode(new byte[]{}, 20) + data);
    }

    public void requestApkUpdateCallUnity(String data) {
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 163), data);

    }

    public void share(String paramsJson) {
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            Iterator<String> it = jsonObject.keys();
            HashMap<String, String> params = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                params.put(key, jsonObject.getString(key));
            }
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().share(params);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void share(HashMap<String, String> params) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().share(params);
            }
        });
    }

    public boolean grantedPermission(String permission) {
        return AdManager.getInstance().grantedPermission(permission);
    }

    public boolean isBillingPointExist(String point) {
        return AdManager.getInstance().isBillingPointExist(point);
    }

    //获取安卓id
    public String getAndroidId() {
        return AdManager.getInstance().getAndroidId();
    }

    public void orderPay(int id) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id);
            }
        });
    }

    public void orderPay(int id, int buynum) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, buynum);
            }
        });
    }

    public void orderPay(int id, String cporderid) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, cporderid);
            }
        });
    }

    public void orderPay(int id, int buynum, int price, String orderId) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, buynum, price, orderId);
            }
        });
    }

    public void orderPay(int id, int buynum, String ip, String ratio, int firstFlag, String orderId, String mac, String cpparam) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, buynum, ip, ratio, firstFlag, orderId, mac, cpparam);
            }
        });
    }

    public void orderPay(int id, int buynum, String ip, String ratio, int firstFlag, String orderId, String mac, String cpparam,
                         String zfbSchame) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, buynum, ip, ratio, firstFlag, orderId, mac, cpparam, zfbSchame);
            }
        });
    }

    //自定义计费点
    public void orderPay(int id, HashMap<String, String> map) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, map);
            }
        });
    }

    public void orderPay(String id) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id);
            }
        });
    }

    public void orderPay(int id, int buynum, String cporderid) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(id, buynum, cporderid);
            }
        });
    }

    public void orderPay(HashMap<String, String> map) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(map);
            }
        });
    }


    //显示提示语方法
    public void showToast(String msg) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showToast(msg);
            }
        });
    }

    //结束页面统计
    public void onPageEnd(String pageName) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().onPageEnd(pageName);
            }
        });
    }

    //页面统计
    public void onPageStart(String pageName) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().onPageStart(pageName);
            }
        });
    }

    public void closeMSGAD(String SDK_POS_ID) {
        AdManager.getInstance().closeMSGAD(SDK_POS_ID);
    }

    public void exposure(String id, String eventName) {
        AdManager.getInstance().exposure(id, eventName);
    }

    public void orderPayWithType(int type, int id, int buynum, String cporderid) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPayWithType(type, id, buynum, cporderid);
            }
        });
    }

    //获取默认支付方式
    public int getDefaultPayType() {
        return AdManager.getInstance().getDefaultPayType();
    }

    //是否存在某个广告类型
    public boolean isAdTypeExist(String adType) {
        return AdManager.getInstance().isAdTypeExist(adType);
    }

    public String getAdPositionParam(String Position, String Param) {
        return AdManager.getInstance().getAdPositionParam(Position, Param);
    }

    public void getLostOrderData() {
        AdManager.getInstance().getLostOrderData();
    }

    public void updateOrderState(String orderNum) {
        AdManager.getInstance().updateOrderState(orderNum);
    }

    public void updateOrderStateV3(String orderNum) {
        AdManager.getInstance().updateOrderStateV3(orderNum);
    }

    public void getProdouctData() {
        AdManager.getInstance().getProdouctData();
    }

    public String getNativeData(String config_name) {
        return AdManager.getInstance().getNativeData(config_name);
    }

    public String getTasksActvitys() {
        return AdManager.getInstance().getTasksActvitys();
    }

    public boolean isExistModule(String name) {
        return gameManager.isExistModule(name);
    }

    public String getCustomSwitch(String key) {
        return AdManager.getInstance().getCustomSwitch(key);
    }

    public String getConfigValue(String key) {
        return AdManager.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return AdManager.getInstance().getConfigVigameValue(key);
    }

    public boolean isSupportExit() {
        return AdManager.getInstance().isSupportExit();
    }

    public int getIsHarmonyOs() {
        return AdManager.getInstance().getIsHarmonyOs();
    }

    public int getChargeStatus() {
        return AdManager.getInstance().getChargeStatus();
    }

    public void cashMoney(int cashType, String entityType, String sourceUnionId, float amount, int changeType) {
        AdManager.getInstance().cashMoney(cashType, entityType, sourceUnionId, amount, changeType);
    }

    public void openWxCustomer(String id, String tips) {
        AdManager.getInstance().openWxCustomer(id, tips, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                String launchOption = "";
                String partSrc = "";
                try {
                    JSONObject obj = new JSONObject(msg);
                    launchOption = obj.getString(StringDecoder2.decode(new byte[]{}, 172));
                    partSrc = obj.getString(StringDecoder2.decode(new byte[]{}, 7));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventReporter(22, launchOption, partSrc));
            }
        });

    }

    public void openWxCustomerResultCallUnity(String launchOption, String partSrc) {
        StringBuilder sb = new StringBuilder();
        sb.append(launchOption);
        sb.append(StringDecoder2.decode(new byte[]{}, 51));
        sb.append(partSrc);
        Logger2.error(AnalyticsBase.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 95) + sb.toString());
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 244), sb.toString());

    }

    public String getLaunchOption() {
        return AdManager.getInstance().getLaunchOption();
    }

    public void reportBalance(int accountType, int tm) {
        AdManager.getInstance().reportBalance(accountType, tm);
    }

    public void pullLaunchAppList(String module) {
        AdManager.getInstance().pullLaunchAppList(module);
    }

    public void pvpAdReport(int adid) {
        AdManager.getInstance().pvpAdReport(adid);
    }

    public void pvpTicketReport(int token_num, int adid) {
        AdManager.getInstance().pvpTicketReport(token_num, adid);
    }

    public void pvpLogin(String username, String nickname, String avatar) {
        AdManager.getInstance().pvpLogin(username, nickname, avatar);
    }

    public void pvpBindWX(String id, String location, String successdata) {
        AdManager.getInstance().pvpBindWX(id, location, successdata);
    }

    public void pvpGameStart(String gameid) {
        AdManager.getInstance().pvpGameStart(gameid);
    }

    public void pvpReceiveAward(String gameid) {
        AdManager.getInstance().pvpReceiveAward(gameid);
    }

    public void pvpWithDraw(String gameid) {
        AdManager.getInstance().pvpWithDraw(gameid);
    }

    public void pvpWithDrawList(int pageSize, int pageIndex) {
        AdManager.getInstance().pvpWithDrawList(pageSize, pageIndex);
    }

    public void inviteLogin() {
        AdManager.getInstance().inviteLogin();
    }

    public void invitePassReport(int type) {
        AdManager.getInstance().invitePassReport(type);
    }

    public void inviteShare() {
        AdManager.getInstance().inviteShare();
    }

    public void inviteADReport(int adid) {
        AdManager.getInstance().inviteADReport(adid);
    }

    public void inviteVisit() {
        AdManager.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int status, float withdraw_amount) {
        AdManager.getInstance().inviteWithDraw(status, withdraw_amount);
    }

    public void inviteBindWX(String weChatCode, String id, String phone, String platform) {
        AdManager.getInstance().inviteBindWX(weChatCode, id, phone, platform);
    }

    public void inviteGetRankInfo() {
        AdManager.getInstance().inviteGetRankInfo();
    }

    public void getInviteDrawList(int accounttype, int pageIndex) {
        AdManager.getInstance().getInviteDrawList(accounttype, pageIndex);
    }

    public void getInviteDevoteList(int accounttype, int pageIndex) {
        AdManager.getInstance().getInviteDevoteList(accounttype, pageIndex);
    }

    public void kafkaReport(int isCashType, String position) {
        AdManager.getInstance().kafkaReport(isCashType, position);
    }

    public void getInviteInfo() {
        AdManager.getInstance().getInviteInfo();
    }

    public void requestInviteInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 244), StringDecoder2.decode(new byte[]{}, 129), code + StringDecoder2.decode(new byte[]{}, 8) + msg + AnalyticsBase.decode(new byte[]{}, 107) + data);

    }

    //判断网络状态
    public int getNetState() {
        return AdManager.getInstance().getNetState();
    }

    //获取当前电量
    public int getCurBatteryLev() {
        return AdManager.getInstance().getCurBatteryLev();
    }

    public boolean getKeyEnable() {
        return AdManager.getInstance().getKeyEnable();
    }

    public int getHideAdFlag() {
        return AdManager.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag) {
        AdManager.getInstance().setHideAdFlag(flag);
    }

    public void setKeyEnable(boolean isKey) {
        AdManager.getInstance().setKeyEnable(isKey, 0L);
    }

    public String getRedPacketSwitch() {
        return AdManager.getInstance().getRedPacketSwitch();
    }

    public String getAppName() {
        return AdManager.getInstance().getAppName();
    }

    public String getVerName() {
        return AdManager.getInstance().getVerName();
    }

    public String getAppKey() {
        return AdManager.getInstance().getAppKey();
    }

    public String getPkgName() {
        return AdManager.getInstance().getPkgName();
    }

    public String getSignature() {
        return AdManager.getInstance().getSignature();
    }

    public String getAppid() {
        return AdManager.getInstance().getAppid();
    }

    public String getPrjid() {
        return AdManager.getInstance().getPrjid();
    }

    public String getXyxConfigString() {
        return AdManager.getInstance().getXyxConfigString();
    }

    public void requestXyxConfig(String websiteStr) {
        AdManager.getInstance().requestXyxConfig(websiteStr);
    }

    public void getGameNoticeConfig() {
        AdManager.getInstance().getGameNoticeConfig();
    }

    public void getLoginNoticeConfig() {

        AdManager.getInstance().getLoginNoticeConfig();
    }

    public void openMarket(String packName) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMarket(packName);
            }
        });
    }

    public void openMarketPlus(String packName, String marketPackage) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMarketPlus(packName, marketPackage);
            }
        });
    }

    public void openUrl(String url) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUrl(url);
            }
        });
    }

    public String getDnid() {
        return AdManager.getInstance().getDnid();
    }

    public String getCLsn() {
        return AdManager.getInstance().getCLsn();
    }

    public String getLsn() {
        return AdManager.getInstance().getLsn();
    }

    public String getUuid() {
        return AdManager.getInstance().getUuid();
    }

    public int getMarketType() {
        return AdManager.getInstance().getMarketType();
    }

    public String getDefaultFeeInfo() {
        return AdManager.getInstance().getDefaultFeeInfo();
    }

    public String getFeeInfoByType(int type) {
        return AdManager.getInstance().getFeeInfoByType(type);
    }

    public String getDefaultFeeItem(int type) {
        return AdManager.getInstance().getDefaultFeeItem(type);
    }

    public String getFeeItemByTypeAndId(int type, int productId) {
        return AdManager.getInstance().getFeeItemByTypeAndId(type, productId);
    }

    public void getBlackConfig(String pkgName) {
        AdManager.getInstance().getBlackConfig(pkgName);
    }

    public String getHostUrl(String apiName, String port) {
        return AdManager.getInstance().getHostUrl(apiName, port);
    }

    public void getUserSysInfo(String id) {
        AdManager.getInstance().getUserSysInfo(id);
    }

    public void getMailConfig(String url) {
        AdManager.getInstance().getMailConfig(url);
    }

    public void getDhmInfo(String phone) {
        AdManager.getInstance().getDhmInfo(phone);
    }

    public String getImsi() {
        return AdManager.getInstance().getImsi();
    }

    public String getImei() {
        return AdManager.getInstance().getImei();
    }

    public String getIp() {
        return AdManager.getInstance().getIp();
    }

    public String getOaid() {
        return AdManager.getInstance().getOaid();
    }

    public void openClientCenter(String name, String age, boolean isShowDialog) {
        AdManager.getInstance().openClientCenter(name, age, isShowDialog);
    }

    public String wordFilter(String value) {
        return AdManager.getInstance().wordFilter(value);
    }

    public void wordFilterUpdate() {
        AdManager.getInstance().wordFilterUpdate();
    }

    public boolean identityCardVerification(String idCard) {
        return AdManager.getInstance().identityCardVerification(idCard);
    }

    public boolean redeemEnable() {
        return AdManager.getInstance().redeemEnable();
    }

    public String getUnshippedOrderList() {
        return AdManager.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        AdManager.getInstance().getUnshippedOrderListInThread();
    }

    public void getLostOrderDataV3() {
        AdManager.getInstance().getLostOrderDataV3();
    }

    public void getOrderData(String orderId) {
        AdManager.getInstance().getOrderData(orderId);
    }

    public void getOrderDataV3(String orderId) {
        AdManager.getInstance().getOrderDataV3(orderId);
    }

    public void getProdouctDataV3() {
        AdManager.getInstance().getProdouctDataV3();
    }

    public void checkOrderId(String orderId) {
        AdManager.getInstance().checkOrderId(orderId);
    }

    //获取屏幕安全区域位置
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return AdManager.getInstance().getScreenSafeRect();
    }

    //检查是否刘海屏
    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return AdManager.getInstance().checkHasCutout();
    }

    public String getBuyChannel() {
        return AdManager.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return AdManager.getInstance().getBuyUserId();
    }

    public int getGiftCtrlFlagUse(int id) {
        return AdManager.getInstance().getGiftCtrlFlagUse(id);
    }

    public String consumePayOrder(String orderId) {
        return AdManager.getInstance().consumePayOrder(orderId);
    }

    public void replenishmentPayOrder() {
        AdManager.getInstance().replenishmentPayOrder();
    }

    public void setConsumeOrderSwitch(boolean enable) {
        AdManager.getInstance().setConsumeOrderSwitch(enable);
    }

    public boolean getConsumeOrderSwitch() {
        return AdManager.getInstance().getConsumeOrderSwitch();
    }

    public void useCDKey(String cdkey) {
        AdManager.getInstance().useCDKey(cdkey);
    }

    public boolean CDKeyIsSupport() {
        return AdManager.getInstance().CDKeyIsSupport();
    }

    public int getBannerHeight(String posId) {
        return AdManager.getInstance().getBannerHeight(posId);
    }

    public void requestPermissions(String permission) {
        AdManager.getInstance().requestPermissions(permission);
    }

    public boolean isSupportSocialAgent(int type) {
        return AdManager.getInstance().isSupportSocialAgent(type);
    }

    public String getCity() {
        return AdManager.getInstance().getCity();
    }

    public String getWifiSSID() {
        return AdManager.getInstance().getWifiSSID();
    }

    public void getVerForNet() {
        AdManager.getInstance().getVerForNet();
    }

    public int getQuestionResState() {
        return AdManager.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        AdManager.getInstance().getQuestionWinConfig();
    }

    public int getSurveyResState() {
        return AdManager.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        AdManager.getInstance().getSurveyVerForNet();
    }

    public void netCashGetWithDrawConfig() {
        AdManager.getInstance().netCashGetWithDrawConfig();
    }

    public int getMusicVolume() {
        return AdManager.getInstance().getMusicVolume();
    }

    public void showYXDebugDialog() {
        UpdateHelper.getInstance().show();
    }

    public void hideUpdateWin() {
        AdManager.getInstance().hideUpdateWin();
    }


    public String getUpdateInfo() {
        return AdManager.getInstance().getUpdateInfo();
    }


    public String getAutoNodeInfo() {
        return AdManager.getInstance().getAutoNodeInfo();
    }

    public long getElapsedRealtime() {
        return AdManager.getInstance().getElapsedRealtime();
    }

    public void notifyNotification(int id, String content, long triggerAtMillis, int intervalMillis,
                                   HashMap<String, String> extras) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().notifyNotification(id, content, triggerAtMillis, intervalMillis, extras);
            }
        });
    }

    public void setAuthForceClose(boolean switchEnable) {
        AdManager.getInstance().setAuthForceClose(switchEnable);
    }

    public boolean isPatch() {
        return AdManager.getInstance().isPatch();
    }

    public void startLevel(String LevelName) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().startLevel(LevelName);
            }
        });
    }

    public void failLevel(String LevelName, String ReasonMark) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().failLevel(LevelName, ReasonMark);
            }
        });
    }

    public void finishLevel(String LevelName, String ContextMark) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().finishLevel(LevelName, ContextMark);
            }
        });
    }

    public void onAdStart(boolean isSuccess, String errmsg) {
        String result = Boolean.toString(isSuccess) + AnalyticsBase.decode(new byte[]{}, 96) + errmsg;
        Log.e(StringDecoder2.decode(new byte[]{}, 228), StringDecoder2.decode(new byte[]{}, 108) + result);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 5), result);
    }

    public void sumbitRankData(String RankName, int rankvalue, int RankType, int MaxRankvalue, int ContextMark) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().sumbitRankData(RankName, rankvalue, RankType, MaxRankvalue, ContextMark);
            }
        });
    }

    public void openRank() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openRank();
            }
        });
    }

    public void accountLevelUnity(String level) {
        Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 99) + level);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 67), "" + level);
    }

    public void getAccountLevel() {
        AdManager.getInstance().getAccountLevel();
    }

    public void openSurveyH5(String js) {
        AdManager.getInstance().openSurveyH5(js);

    }

    public void openQuestionH5(String url) {
        AdManager.getInstance().openQuestionH5(url);
    }

    public void openQuestionnaire(String url) {
        AdManager.getInstance().openQuestionnaire(url);
    }

    public void unshippedCallUnity(String data, String result) {
        Logger2.info(TAG, AnalyticsBase.decode(new byte[]{}, 84) + data + StringDecoder2.decode(new byte[]{}, 74) + result);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 9), AnalyticsBase.decode(new byte[]{}, 138), StringDecoder2.decode(new byte[]{}, 150) + data + StringDecoder2.decode(new byte[]{}, 33) + result);
    }

    public void questionnaireUnity(boolean data) {
        Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 51) + data);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 48), AnalyticsBase.decode(new byte[]{}, 220), "" + data);
    }

    public void login(int time) {
        AdManager.getInstance().login(time, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                EventBus.getDefault().post(new EventReporter(0, isSuccess));
            }
        });
    }

    public void getUserInfo(int time) {
        AdManager.getInstance().getUserInfo(time, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                EventBus.getDefault().post(new EventReporter(1, isSuccess, data));
            }
        });
    }

    public void getUserInfoResultCallUnity(boolean isSuccess, String data) {
        String mData;
        if (isSuccess) {
            mData = data + StringDecoder2.decode(new byte[]{}, 97);
        } else {
            mData = data + AnalyticsBase.decode(new byte[]{}, 189);
        }

        Logger2.info(StringDecoder2.decode(new byte[]{}, 35), AnalyticsBase.decode(new byte[]{}, 198) + mData);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 147), AnalyticsBase.decode(new byte[]{}, 127), mData);
    }

    public void loginAndGetUserInfo(int time) {
        AdManager.getInstance().loginAndGetUserInfo(time, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                EventBus.getDefault().post(new EventReporter(2, isSuccess, data));
            }
        });
    }

    public void loginResultCallUnity(boolean isSuccess) {
        String isLogin = isSuccess ? StringDecoder2.decode(new byte[]{}, 13) : StringDecoder2.decode(new byte[]{}, 102);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 20), StringDecoder2.decode(new byte[]{}, 71), isLogin);

    }

    public void getWeChatInfo(int type) {
        AdManager.getInstance().getWeChatInfo(type);
    }

    public void updateADCfg() {
        AdManager.getInstance().updateADCfg();
    }

    public void msgAdResultCall(String id) {
        Log.e(AnalyticsBase.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 34) + id);

        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 79), id);
    }

    public void showMsgAD(String id, String time) {
        AdManager.getInstance().showMsgAD(id, time);
    }

    public String getOpenGLVersion() {
        return AdManager.getInstance().getOpenGLVersion();
    }

    public void PayResultCallUnity(String stateCode, int productId, String value, String orderId) {
        String mValue = AnalyticsBase.decode(new byte[]{}, 230);

        if (stateCode.equals(AnalyticsBase.decode(new byte[]{}, 40))) {
            payList.add(productId);
            tradeList.add(orderId + StringDecoder2.decode(new byte[]{}, 194) + productId);
            tradeInfoList.add(orderId + AnalyticsBase.decode(new byte[]{}, 30) + productId + StringDecoder2.decode(new byte[]{}, 194) + value);
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 151) + orderId + AnalyticsBase.decode(new byte[]{}, 90) + productId + AnalyticsBase.decode(new byte[]{}, 177) + value);
            mValue = productId + StringDecoder2.decode(new byte[]{}, 140) + value;
        } else if (stateCode.equals(StringDecoder2.decode(new byte[]{}, 124))) {
            mValue = productId + StringDecoder2.decode(new byte[]{}, 157) + value;
        } else if (stateCode.equals(AnalyticsBase.decode(new byte[]{}, 44))) {
            mValue = productId + AnalyticsBase.decode(new byte[]{}, 108) + value;
        }

        String ret = mValue + AnalyticsBase.decode(new byte[]{}, 147) + orderId;
        Log.e(TAG, AnalyticsBase.decode(new byte[]{}, 29) + ret);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 238), AnalyticsBase.decode(new byte[]{}, 70), ret);
    }

    public void openAd(String SDK_POS_ID) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAd(SDK_POS_ID);
            }
        });
    }

    public void openAd(String SDK_POS_ID, int width, int height, int parentIndex, int type) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAd(SDK_POS_ID, width, height, parentIndex, type);
            }
        });
    }

    public void closeAd(String SDK_POS_ID) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAd(SDK_POS_ID);
            }
        });
    }

    public boolean isAdReady(String SDK_POS_ID) {
        return AdManager.getInstance().isAdReady(SDK_POS_ID);
    }

    public boolean isAdBeOpenInLevel(String SDK_POS_ID, int level) {
        return AdManager.getInstance().isAdBeOpenInLevel(SDK_POS_ID, level);
    }

    public int openDeepLink(String deepLinkUrl) {
        return AdManager.getInstance().openDeepLink(deepLinkUrl);
    }

    public boolean openNotificationSettings() {
        return AdManager.getInstance().openNotificationSettings();
    }

    // The width argument is not forwarded to the SDK.
    public void openYsAd(String placeId, int parentIndex, int width, int treasureBoxNum, int buoyAdWin) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openYsAd(placeId, parentIndex, treasureBoxNum, buoyAdWin);
            }
        });
    }

    public void openYsAd(String placeId, int parentIndex, int width, int height, int treasureBoxNum, int buoyAdWin) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openYsAdLimitSize(placeId, parentIndex, width, height, treasureBoxNum, buoyAdWin);
            }
        });
    }

    public boolean isPayReady() {
        return AdManager.getInstance().isPayReady();
    }

    public boolean getAuditSwitch() {
        return AdManager.getInstance().getAuditSwitch();
    }

    public void setPayZfbFirst() {
        AdManager.getInstance().setPayZfbFirst();
    }

    public void setPayWxFirst() {
        AdManager.getInstance().setPayWxFirst();
    }

    public void setCommonParameter(String commonKey) {
        AdManager.getInstance().setCommonParameter(commonKey);
    }

    public void coolSplashCallUnity(String loadError, String success) {
        Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 228) + loadError + StringDecoder2.decode(new byte[]{}, 228) + success);
        UnityPlayer.UnitySendMessage(AnalyticsBase.decode(new byte[]{}, 190), StringDecoder2.decode(new byte[]{}, 166), loadError + AnalyticsBase.decode(new byte[]{}, 6) + success);
    }

    public void setALiYunUpData(String uid) {
        AdManager.getInstance().setALiYunUpData(uid);
    }

    public void setTjParameter(String names) {
        AdManager.getInstance().setTjParameter(names);
    }

    public void setTrackArtifact(String artifact) {
        AdManager.getInstance().setTrackArtifact(artifact);
    }

    public boolean isMoreGameBtn() {
        return AdManager.getInstance().isMoreGameBtn();
    }

    public void closeAutoPos(String pos) {
        AdManager.getInstance().closeAutoPos(pos);
    }

    public void openAutoPos(String pos) {
        AdManager.getInstance().openAutoPos(pos);
    }

    public void TJCustomEvent(String eventId) {
        AdManager.getInstance().TJCustomEvent(eventId);
    }

    public void TJCustomEvent(String method, String picurl) {
        AdManager.getInstance().TJCustomEvent(method, picurl);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        AdManager.getInstance().TJCustomEvent(eventId, params);
    }

    public void TJEventValue(String eventId, HashMap<String, String> params, int value) {
        AdManager.getInstance().TJEventValue(eventId, params, value);
    }

    // A value of -1 reports a plain custom event with the parsed parameters.
    public void TJEventValue(String eventId, String paramsJson, int value) {
        try {
            if (!TextUtils.isEmpty(paramsJson)) {
                HashMap<String, String> params = new HashMap<>();
                JSONObject jsonObject = new JSONObject(paramsJson);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String paramValue = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        params.put(key, paramValue);
                    }
                }
                if (value == -1) {
                    AdManager.getInstance().TJCustomEvent(eventId, params);
                } else {
                    AdManager.getInstance().TJEventValue(eventId, params, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJBonus(double coinAmount, int source) {
        AdManager.getInstance().bonus(coinAmount, source);
    }

    public void TJBonus(String orderId, int coinType, double coinAmount, int msgReason) {
        AdManager.getInstance().bonus(orderId, coinType, coinAmount, msgReason);
    }

    public void TJBuy(String item, int number, double price) {
        AdManager.getInstance().buy(item, number, price);
    }

    public void TJUse(String item, int number, double price) {
        AdManager.getInstance().use(item, number, price);
    }

    public void TJChargeResult(String result) {
        AdManager.getInstance().TJChargeResult(result);
    }

    public void TJPay(double money, double coin, int source) {
        AdManager.getInstance().TJPay(money, coin, source);
    }

    public void TJPay(String money, String coin, int source) {
        AdManager.getInstance().TJPay(Double.parseDouble(money), Double.parseDouble(coin), source);
    }

    public void TJPayAndBuy(double money, String item, int number, double price, int source) {
        AdManager.getInstance().TJPayAndBuy(money, item, number, price, source);
    }

    public void TJPayAndBuy(String money, String item, int number, String price, int source) {
        AdManager.getInstance().TJPayAndBuy(Double.parseDouble(money), item, number, Double.parseDouble(price), source);
    }

    public void TJPayCharge(String orderId, int amount, int result) {
        AdManager.getInstance().reportPayResult(orderId, AdManager.getInstance().getDefaultPayType(), amount, result);
    }

    public void TJProfileSignIn(String userId, String provider) {
        AdManager.getInstance().profileSignIn(userId, provider);
    }

    public void TJProfileSignOff() {
        AdManager.getInstance().profileSignOff();
    }

    public void OpenWebGLGame(String url) {
        AdManager.getInstance().OpenWebGLGame(url);
    }

    public void applicationExit() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().applicationExit();
            }
        });
    }

    public int authState() {
        return AdManager.getInstance().authState();
    }

    public void certification(String name, String idCard) {
        AdManager.getInstance().certification(name, idCard);
    }

    public void closeAccount() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAccount();
            }
        });
    }

    public void downloadApp(String url) {
        AdManager.getInstance().downloadApp(url);
    }

    public void gameHolidays() {
        AdManager.getInstance().gameHolidays();
    }

    public void gameSystemBind(String userId, String account, String password, String nickname, String avatar, int type) {
        AdManager.getInstance().gameSystemBind(userId, account, password, nickname, avatar, type);
    }

    public void gameSystemLogin(String userId, String account, String password, String token, int loginType, int sex,
                                int age, int level, HashMap<String, String> extraMap, String nickname, String avatar,
                                String extra) {
        AdManager.getInstance().gameSystemLogin(1001, userId, account, password, token, loginType, sex, age, level, extraMap, nickname, avatar, extra);
    }

    public void gameSystemLogin(String account, String password, String token, int loginType, int sex, int age, int level,
                                HashMap<String, String> extraMap, String nickname, String avatar, String extra) {
        AdManager.getInstance().gameSystemLogin(1001, "", account, password, token, loginType, sex, age, level, extraMap, nickname, avatar, extra);
    }

    public void gameSystemLogin(String account, String password, String token, int loginType, int sex, int age, int level,
                                String extraJson, String nickname, String avatar, String extra) {
        AdManager.getInstance().gameSystemLogin(1001, "", account, password, token, loginType, sex, age, level, extraJson, nickname, avatar, extra);
    }

    public void gameSystemQuery(String userId, String account, String password, String token, int loginType, int sex,
                                int age, int level, HashMap<String, String> extraMap, String nickname, String avatar,
                                String extra) {
        AdManager.getInstance().gameSystemLogin(1002, userId, account, password, token, loginType, sex, age, level, extraMap, nickname, avatar, extra);
    }

    public void gameSystemQuery(String userId, String account, String password, String token, int loginType, int sex,
                                int age, int level, String extraJson, String nickname, String avatar, String extra) {
        AdManager.getInstance().gameSystemLogin(1002, userId, account, password, token, loginType, sex, age, level, extraJson, nickname, avatar, extra);
    }

    public void gameSystemQuery(String userId) {
        AdManager.getInstance().gameSystemLogin(1002, userId, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemRegister(String account, String password, String token, int loginType, int sex, int age,
                                   int level, HashMap<String, String> extraMap, String nickname, String avatar,
                                   String extra) {
        AdManager.getInstance().gameSystemLogin(1001, "", account, password, token, loginType, sex, age, level, extraMap, nickname, avatar, extra);
    }

    public void gameSystemReport(String userId, int reportType, int value, int level, HashMap<String, String> extraMap,
                                 String nickname, String extra) {
        AdManager.getInstance().gameSystemReport(2001, userId, reportType, value, level, extraMap, nickname, extra);
    }

    public void gameSystemReport(String userId, int reportType, int value, int level, String extraJson,
                                 String nickname, String extra) {
        AdManager.getInstance().gameSystemReport(2001, userId, reportType, value, level, extraJson, nickname, extra);
    }

    public void setGameSystemUrl(String url) {
        AdManager.getInstance().setGameSystemUrl(url, AnalyticsBase.decode(new byte[]{}, 33));
    }

    public void setGameSystemUrl(String url, String path) {
        AdManager.getInstance().setGameSystemUrl(url, path);
    }

    public int getButtonType(int type) {
        return AdManager.getInstance().getButtonType(type);
    }

    public void getChatList() {
        AdManager.getInstance().getChatList();
    }

    public void getIntegralData() {
        AdManager.getInstance().getIntegralData();
    }

    public int getVideoLimitOpenNum() {
        return AdManager.getInstance().getVideoLimitOpenNum();
    }

    public void initGameConfig(int type) {
        AdManager.getInstance().initGameConfig(type);
    }

    public void netCashAwardCoins(int coins) {
        AdManager.getInstance().netCashAwardCoins(coins);
    }

    public void netCashBindAL(String code) {
        AdManager.getInstance().netCashBindAL(code);
    }

    public void netCashBindWX(String code, String openId, String unionId, String nickname) {
        AdManager.getInstance().netCashBindWX(code, openId, unionId, nickname);
    }

    public void netCashCustomWithDraw(String type, float amount) {
        AdManager.getInstance().netCashCustomWithDraw(type, amount);
    }

    public void netCashEnterWallet() {
        AdManager.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AdManager.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String type, String id, float amount) {
        AdManager.getInstance().netCashGetNewWithDraw(type, id, amount);
    }

    public void netCashGetPiggly() {
        AdManager.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        AdManager.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String type) {
        AdManager.getInstance().netCashGetRecordRequire(type);
    }

    public void netCashGetRequireWithDraw(String type, String id, int amount) {
        AdManager.getInstance().netCashGetRequireWithDraw(type, id, amount);
    }

    public void netCashGetRequireWithDraw(String type, String id, float amount) {
        AdManager.getInstance().netCashGetRequireWithDraw(type, id, amount);
    }

    public void netCashGetUserInfo(String userId, String token) {
        AdManager.getInstance().netCashGetUserInfo(userId, token);
    }

    public void netCashLimitWithdraw(int id, float amount) {
        AdManager.getInstance().netCashLimitWithdraw(StringDecoder2.decode(new byte[]{}, 74), id, amount);
    }

    public void netCashLimitWithdraw(String type, int id, float amount) {
        AdManager.getInstance().netCashLimitWithdraw(type, id, amount);
    }

    public void netCashLogin() {
        AdManager.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int type, String id, int amount) {
        AdManager.getInstance().netCashQuickAward(type, id, amount);
    }

    public void netCashWXLogin(String code, String openId, String unionId, String nickname) {
        AdManager.getInstance().netCashWXLogin(code, openId, unionId, nickname);
    }

    public void netCashWithDrawCoins(String type, int coins, float amount) {
        AdManager.getInstance().netCashWithDrawCoins(type, coins, amount);
    }

    public void netCashWithdraw(int id, float amount) {
        AdManager.getInstance().netCashWithdraw(AnalyticsBase.decode(new byte[]{}, 23), id, amount);
    }

    public void netCashWithdraw(String type, int id, float amount) {
        AdManager.getInstance().netCashWithdraw(type, id, amount);
    }

    public void openActivityNotice() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(String url, String title) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityWeb(url, title);
            }
        });
    }

    public void openAppraise() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAppraise();
            }
        });
    }

    public void openAuth() {
        AdManager.getInstance().openAuth();
    }

    public void openDB() {
        AdManager.getInstance().openDB();
    }

    public void openDialogWeb(String url, String title) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openDialogWeb(url, title);
            }
        });
    }

    public void openExitGame() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openExitGame();
            }
        });
    }

    public void openFeedback() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(String name) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback(name);
            }
        });
    }

    public void openFeedback(String name, String content) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback(name, content);
            }
        });
    }

    public void openInnerUrl(String url) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openIntegralActivity() {
        AdManager.getInstance().openIntegralActivity();
    }

    public void openMiniProgram(String appId, String path) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMiniProgram(appId, path);
            }
        });
    }

    public void openMoreGame() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(String result) {
        AdManager.getInstance().openNewIntegralActivity(result);
    }

    public void openNewIntegralActivityV3(String result) {
        AdManager.getInstance().openNewIntegralActivityV3(result);

    }

    public void openUserAgreement() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openPrivacyPolicy() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void reportAbTestAction(String action) {
        AdManager.getInstance().reportAbTestAction(action);
    }

    public void reportUserDataCallUnity(String uuid, int method, String data) {
        Logger2.info(TAG, data);
        String dataResult = method == 0 ? StringDecoder2.decode(new byte[]{}, 206) : AnalyticsBase.decode(new byte[]{}, 141);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 68), uuid + "#" + dataResult + "#" + data);

    }

    public void reportUserGameInfo(String userId, String roleName, int roleLevel, String serverId, String serverName,
                                   String vipLevel, int power, int coins, String extra) {
        AdManager.getInstance().reportUserGameInfo(userId, roleName, roleLevel, serverId, serverName, vipLevel, power, coins, extra);
    }

    public void setAccountId(String accountId) {
        AdManager.getInstance().setAccountId(accountId);
    }

    public void setDebug(boolean debug) {
        AdManager.getInstance().setDebug(debug);
    }

    public void setDomainType(int type) {
        AdManager.getInstance().setDomainType(type);
    }

    public void setGameName(String gameName) {
        AdManager.getInstance().setGameName(gameName);
    }

    public void setLogFlag(boolean isShowLog) {
        AdManager.getInstance().setLogFlag(isShowLog);
    }

    public void shockPhone() {
        AdManager.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        AdManager.getInstance().shockPhoneTime(time);
    }

    public void showPayFailDialog() {
        AdManager.getInstance().showPayFailDialog();
    }

    public void getSurveyWinConfig() {
        AdManager.getInstance().getSurveyWinConfig();
    }

    public String nativeGetConfigString() {
        return AdManager.getInstance().nativeGetConfigString();
    }

    public void reportIntegral(String integralSwitch) {
        AdManager.getInstance().reportIntegral(integralSwitch);
    }

    public void xyxAdClickExposure(boolean isClick, String adId) {
        AdManager.getInstance().xyxAdClickExposure(isClick, adId);
    }

    // Adds, once, an invisible tap area in the top-right corner; five taps within two seconds invoke a configured class by reflection.
    public void test() {
        if (tapArea != null) {
            return;
        }
        FrameLayout layout = tapArea = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - clickStartTime < 2000L) {
                    clickCount = clickCount + 1;
                    if (clickCount >= 5) {
                        clickCount = 0;
                        clickStartTime = 0L;
                        Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 10));
                        String className = ConfigFacade.getInstance().getString(AnalyticsBase.decode(new byte[]{}, 92));
                        Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 63) + className);
                        try {
                            Class<?> clazz = Class.forName(className);
                            Object instance = clazz.newInstance();
                            Class<?>[] parameterTypes = {Activity.class};
                            Object[] args = {UnityGameActivity.this};
                            String methodName = ConfigFacade.getInstance().getStringOrDefault(AnalyticsBase.decode(new byte[]{}, 67),
                                    AnalyticsBase.decode(new byte[]{}, 193));
                            clazz.getMethod(TextUtils.isEmpty(methodName)
                                    ? AnalyticsBase.decode(new byte[]{}, 249) : methodName, parameterTypes).invoke(instance, args);
                        } catch (Exception e) {
                            Logger2.debug(TAG, AnalyticsBase.decode(new byte[]{}, 230) + e.toString());
                        }
                    }
                } else {
                    clickCount = 1;
                    clickStartTime = currentTimeMillis;
                }
                Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 210) + clickCount);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 10.0F),
                DensityUtil.dip2px(this, 60.0F));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        addContentView(layout, params);
    }

}

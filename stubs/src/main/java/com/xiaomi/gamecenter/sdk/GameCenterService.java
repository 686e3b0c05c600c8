package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ConfigProvider;

/**
 * Stand-in for the game-center service app the SDK binds to (the app, its accounts and its billing are not rebuilt
 * here): the binder its binding hands back. Sign-in answers the account in the settings (gamecenter_account_uid,
 * gamecenter_account_name) with a new session; billing answers every pay "not paid" (-18003), and only test code sets
 * {@link #paid}; the orders the game reports are kept; anti-addiction answers from the settings whether the account
 * is real-name verified and adult (gamecenter_account_verified, gamecenter_account_adult), answers for the server the
 * signed-in account's real-name record (a minor's with the text gamecenter_minor_notice), and when a minor's play
 * time (gamecenter_minor_play_seconds) is used up it tells every registered callback.
 */
public class GameCenterService extends IGameCenterSDK.Stub {
    private static final String TAG = "GameCenterService";
    /** Billing's answer: not paid unless test code sets this. */
    public volatile boolean paid;
    public final List<MiReportOrder> reportedOrders = new CopyOnWriteArrayList<>();
    public volatile MiAppInfo connectedApp;
    public volatile Boolean antiDisabled;
    public volatile Boolean heartBeatDisabled;
    private final Map<String, IServiceCallback> callbacks = new ConcurrentHashMap<>();
    private volatile ErrorInfo lastError;
    private volatile MiAccountInfo account;
    private int playedSeconds;

    private static String setting(String key) {
        return ConfigProvider.getInstance().get(key);
    }

    @Override
    public int ConnServiceNew(MiAppInfo appInfo, String clientKey) {
        if (appInfo == null) {
            lastError = new ErrorInfo(1, "no app info");
            return 1;
        }
        connectedApp = appInfo;
        return 0;
    }

    @Override
    public void registCallback(IServiceCallback callback, String clientKey) {
        callbacks.put(clientKey, callback);
    }

    @Override
    public ErrorInfo getLastConnectError(String appId) {
        return lastError;
    }

    @Override
    public void disableAnti(String packageName, boolean disable) {
        antiDisabled = disable;
    }

    @Override
    public void disableHeartBeatReport(String packageName, boolean disable) {
        heartBeatDisabled = disable;
    }

    @Override
    public LoginResult miLogin(String version, IServiceCallback callback, Bundle bundle) {
        String uid = setting("gamecenter_account_uid");
        if (uid.isEmpty()) {
            return new LoginResult(-102, null);
        }
        account = new MiAccountInfo(uid, setting("gamecenter_account_name"), UUID.randomUUID().toString());
        return new LoginResult(0, account);
    }

    @Override
    public int miUniPay(MiBuyInfo buyInfo, String version, IServiceCallback callback) {
        return paid ? 0 : -18003;
    }

    @Override
    public String getFuid(String appId) {
        return account == null ? "" : account.getUid();
    }

    @Override
    public int reportOrder(MiAppInfo appInfo, MiReportOrder order) {
        reportedOrders.add(order);
        return 0;
    }

    @Override
    public boolean isRealNameVerified(String uid) {
        return Boolean.parseBoolean(setting("gamecenter_account_verified"));
    }

    /** Code 407 for a verified account (naughty when a minor), 404 for one without a record, 401 for a session not its own. */
    @Override
    public String verifyId(String appId, String uid, String session) {
        MiAccountInfo signedIn = account;
        boolean own = signedIn != null && signedIn.getUid().equals(uid) && signedIn.getSessionId().equals(session);
        boolean verified = own && isRealNameVerified(uid);
        boolean minor = verified && !Boolean.parseBoolean(setting("gamecenter_account_adult"));
        try {
            return new JSONObject().put("code", !own ? 401 : verified ? 407 : 404).put("naughty", minor)
                    .put("verifyText", minor ? setting("gamecenter_minor_notice") : "").toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public synchronized void reportPlayTime(String uid, int seconds) {
        if (Boolean.parseBoolean(setting("gamecenter_account_adult"))) {
            return;
        }
        playedSeconds += seconds;
        if (playedSeconds >= Integer.parseInt(setting("gamecenter_minor_play_seconds"))) {
            for (IServiceCallback callback : callbacks.values()) {
                callback.onAntiStateChanged(true);
            }
        }
    }

    @Override
    public void sendLog(String appId, String log) {
        Log.i(TAG, appId + ": " + log);
    }
}

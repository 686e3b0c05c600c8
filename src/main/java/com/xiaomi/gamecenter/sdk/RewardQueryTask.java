package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final RewardListener listener;

    public RewardQueryTask(MiCommplatform commplatform, String packageName, PackageInfo packageInfo,
                           RewardListener listener) {
        this.commplatform = commplatform;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            String response = MessageFactory.queryReward(MiCommplatform.sApplication, com.xiaomi.gamecenter.sdk.MiCommplatform.appInfo.getAppId(), this.packageName, this.packageInfo.versionCode, this.packageInfo.versionName);
            try {
                JSONObject jSONObject = new JSONObject(response);
                int optInt = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 69));
                String optString = jSONObject.optString(AnalyticsBase.decode(new byte[]{}, 173));
                String optString2 = jSONObject.optString(AnalyticsBase.decode(new byte[]{}, 54));
                boolean optBoolean = jSONObject.optBoolean(AnalyticsBase.decode(new byte[]{}, 247), false);
                if (200 == optInt) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2051).step(String.valueOf(optBoolean)).build());
                    this.listener.onSuccess(optString, optString2, optBoolean);
                    return;
                }
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2052).step(String.valueOf(optInt)).build());
                this.listener.onError(optInt);
            } catch (Exception e) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build());
                e.printStackTrace();
                this.listener.onError(-1);
            }
        }
    }
}

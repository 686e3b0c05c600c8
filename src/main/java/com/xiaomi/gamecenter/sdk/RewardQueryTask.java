/*
 * Queries reward information for a package through MessageFactory.queryReward and reports it to a
 * RewardListener. The response is parsed as JSON. Code 200 yields onSuccess with a title, a url
 * and a reward flag; any other code yields onError with that code; a parse failure yields
 * onError(-1). Each of the three outcomes tracks its own count: 2051, 2052 or 2053.
 */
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
            // This call is outside the try block, so an exception from it, or from a null
            // packageInfo, leaves run and the listener is not called.
            String response = MessageFactory.queryReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), this.packageName, this.packageInfo.versionCode, this.packageInfo.versionName);
            try {
                // A null or malformed response throws here and ends in onError(-1).
                JSONObject json = new JSONObject(response);
                // optInt and optString give 0 and an empty string for missing keys, so a response
                // without the code key reports onError(0).
                int code = json.optInt(StringDecoder.decrypt(new byte[]{}, 69));
                String title = json.optString(AnalyticsBase.decode(new byte[]{}, 173));
                String url = json.optString(AnalyticsBase.decode(new byte[]{}, 54));
                // The reward flag defaults to false when the key is absent.
                boolean hasReward = json.optBoolean(AnalyticsBase.decode(new byte[]{}, 247), false);
                if (200 == code) {
                    // The step records the reward flag as the text "true" or "false".
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2051).step(String.valueOf(hasReward)).build());
                    this.listener.onSuccess(title, url, hasReward);
                    return;
                }
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2052).step(String.valueOf(code)).build());
                this.listener.onError(code);
            } catch (Exception e) {
                // The step is the exception message, which can be null.
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build());
                e.printStackTrace();
                this.listener.onError(-1);
            }
        }
    }
}

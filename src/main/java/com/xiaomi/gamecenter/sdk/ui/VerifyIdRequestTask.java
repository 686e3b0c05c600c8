/*
 * Requests the verify-id state for the activity's current user, parses the JSON reply into a
 * MessageVerifyId, and may pass the outcome to MiAntiSDK as a UserInfo. Session, user id, user
 * name and account id all come from static accessors on MiVerifyActivity, together with the app id
 * from MiCommplatform. Only two outcomes reach MiAntiSDK: a reply marked naughty, or code 407
 * without that mark. Any other result returns without changing it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class VerifyIdRequestTask implements Runnable {
    public final MiVerifyActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerifyIdRequestTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MessageRequestNewVerifyId requestVerifyId = new MessageRequestNewVerifyId(activity, MiVerifyActivity.getSession(activity),
                MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUserId(activity), MiVerifyActivity.getUserName(activity), MiVerifyActivity.getAccountId(activity));
        // request() is called directly inside run, so the caller's thread waits for the reply.
        String result = requestVerifyId.request();
        MessageVerifyId verifyId = null;
        String verifyText = "";
        // -1: empty response, -2: unparsable response, -3: no verify id parsed
        int resultCode = -1;
        boolean naughty = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                verifyId = new MessageVerifyId(jsonObject);
                resultCode = verifyId.getCode();
                naughty = verifyId.isNaughty();
                verifyText = verifyId.getVerifyText();
                Logger.e(AnalyticsBase.timer(new byte[0], 110), String.valueOf(resultCode));
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -2;
            }
        }
        // An empty reply, or a JSONException thrown before MessageVerifyId is built, leaves
        // verifyId null, so both cases end as -3. The -2 code survives only when the exception
        // comes after verifyId is assigned.
        if (verifyId == null) {
            resultCode = -3;
        }
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(activity)),
                String.valueOf(MiVerifyActivity.getAccountId(activity)),
                MiVerifyActivity.getUserName(activity));
        userInfo.setVerifyText(verifyText);
        // The naughty flag is checked before the code. For example, code 407 with naughty true
        // takes the first branch, reports 2027 and marks the user naughty, while 407 with naughty
        // false marks the user not naughty.
        if (naughty) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setNaughty(true);
        } else if (resultCode == 407) {
            userInfo.setNaughty(false);
        } else {
            // Any other code, including -2 and -3, leaves MiAntiSDK untouched.
            return;
        }
        // The package name is set after the user info, and only on the two paths that did not
        // return.
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.setPackageName(activity.getPackageName());
    }
}

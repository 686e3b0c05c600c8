package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.SdkAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;

/**
 * Opens a page of the game-center for an action: over the game in the SDK's web view when the game-center's pages
 * are there, else the game-center app's own page for that action.
 */
public class FloatActionUtils {
    public static void openAction(Activity activity, String action, String param) {
        if (HyUtils.isEnabled(activity)) {
            SdkWebView.show(activity, HyUtils.baseUrl + action + HyUtils.getUrlParams(activity));
            return;
        }
        Intent intent = new Intent(action).setPackage(SdkAppInfo.gamePackageName);
        if (!TextUtils.isEmpty(param)) {
            intent.setData(Uri.parse(param));
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.e("FloatActionUtils", action + ": " + e);
        }
    }
}

/*
 * Implements PatchEnvironment with the app's identity and a small private key-value store.
 * getRequestParams assembles eight fields under decoded keys: app id, app key, package name, app
 * version, SDK version name and code, channel and Android API level. getServerUrl picks one of two
 * decoded strings depending on DebugUtils.isDebug. saveValue, removeValue and getValue read and
 * write string entries in private SharedPreferences files, and each method decodes its file name
 * separately.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchEnvironment;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class PrefsAccountStore implements PatchEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appKey;
    public final Context context;

    public PrefsAccountStore(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // If the patch proxy handles the call, its result map is returned instead of the one built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Initial capacity is 8. With the default 0.75 load factor the threshold is 6, so the map
        // resizes when the seventh of its eight entries is added.
        HashMap<String, String> hashMap = new HashMap<>(8);
        // The app id comes from getAppId, which returns a fixed decoded string and has no patch
        // hook.
        hashMap.put(AnalyticsBase.decode(new byte[0], 239), getAppId());
        hashMap.put(AnalyticsBase.decode(new byte[0], 179), this.appKey);
        hashMap.put(AnalyticsBase.decode(new byte[0], 39), this.context.getPackageName());
        hashMap.put(AnalyticsBase.decode(new byte[0], 176), SdkAppInfo.getAppVersionName(this.context));
        hashMap.put(StringDecoder2.decode(new byte[0], 21), SdkAppInfo.sdkVersionName);
        hashMap.put(AnalyticsBase.decode(new byte[0], 18), SdkAppInfo.sdkVersionCode);
        hashMap.put(StringDecoder2.decode(new byte[0], 183), SdkAppInfo.channel);
        // SDK_INT is turned into its decimal text, so API level 33 is stored as "33" and every
        // value stays a String.
        hashMap.put(StringDecoder2.decode(new byte[0], 214), "" + Build.VERSION.SDK_INT);
        return hashMap;
    }

    @Override
    public String getServerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Debug builds get the first decoded string and all other builds get the second.
        return DebugUtils.isDebug() ? StringDecoder2.decode(new byte[0], 207) : AnalyticsBase.decode(new byte[0], 173);
    }

    @Override
    public String getAppId() {
        return StringDecoder2.decode(new byte[0], 89);
    }

    @Override
    public String getExtraInfo() {
        // No extra info is supplied, so callers always receive null.
        return null;
    }

    @Override
    public void saveValue(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(StringDecoder2.decode(new byte[0], 91), Context.MODE_PRIVATE).edit();
        edit.putString(str, str2);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // and it reports no failure to the caller.
        edit.apply();
    }

    @Override
    public void removeValue(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing a key that is absent leaves the file unchanged.
        SharedPreferences.Editor edit = this.context.getSharedPreferences(StringDecoder2.decode(new byte[0], 83), Context.MODE_PRIVATE).edit();
        edit.remove(str);
        edit.apply();
    }

    @Override
    public String getValue(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when the key was never saved in this file or has been removed.
        return this.context.getSharedPreferences(StringDecoder2.decode(new byte[0], 45), Context.MODE_PRIVATE).getString(str, null);
    }
}

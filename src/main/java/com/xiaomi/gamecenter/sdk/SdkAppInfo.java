/*
 * Static holder for app, device, network and channel details, filled in by init and read through
 * the public fields. init starts a background OaidFetchTask when sdkUrl is empty, then sets the
 * device id and network type. It next derives every channel-based value from a channel string that
 * getOrCreateId keeps in SharedPreferences, and finally sets debuggable and versionCode. Every
 * method except getPresetValue first calls PatchProxy with its own index. When the result reports
 * isSupported, void methods return at once and the others return the proxied result.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.DeviceUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.core.support.util.io.AssetCrypto;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class SdkAppInfo {
    public static String AD_ID = StringDecoder.activityType(new byte[0], 97);
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String channel = "";
    public static String channelEncoded = "";
    public static String channelHash;
    public static String channelKey = "";
    /**
     * Cache for getChannelId; once it holds a non-empty value, no more preference or channel reads
     * happen.
     */
    private static String channelId;
    public static String channelSecret = "";
    /**
     * init assigns the same encoded value to both channelToken and channelEncoded.
     */
    public static String channelToken = "";
    public static boolean debuggable;
    public static String deviceId;
    /**
     * getGameVersionCode reads this package's version code.
     */
    public static String gamePackageName = AnalyticsBase.timer(new byte[0], 12);
    public static String installId = "";
    public static String networkType = "";
    public static String oaid;
    public static String sdkVersionCode = "";
    public static String sdkVersionName = "";
    /**
     * init starts the OAID fetch only while this is empty.
     */
    public static String sdkUrl;
    public static int versionCode = 0;

    private SdkAppInfo() {
    }

    public static PackageInfo getPackageInfo(Context context, String str, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str, new Integer(i)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (proxyResult.isSupported) {
            return (PackageInfo) proxyResult.result;
        }
        try {
            // Any exception, not only NameNotFoundException, gives null.
            return context.getPackageManager().getPackageInfo(str, i);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageVersionName(Context context, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageInfo packageInfo = getPackageInfo(context, str, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public static int getPackageVersionCode(Context context, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int code = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(str, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null) {
            // From API 28 this uses getLongVersionCode, and the int cast keeps only its low 32
            // bits. The method returns 0 when the package is missing. GET_SIGNATURES is requested,
            // but only the version code is read.
            code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
        }
        return code;
    }

    public static String buildSignature(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays null if the charset below is unsupported; in that case the stack trace is printed
        // and null is returned.
        String signature = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                // If encoding throws, the raw string is used instead of the encoded one.
                str = SocketTouch.encode(str);
            }
        } catch (Exception e) {
        }
        // The suffix comes from encoding an empty string. It is appended after a separator only
        // when non-empty, and the MD5 covers the whole buffer.
        String suffix = SocketTouch.encode("");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            stringBuffer.append(str);
        }
        if (!TextUtils.isEmpty(suffix)) {
            stringBuffer.append(AnalyticsBase.timer(new byte[0], 53));
            stringBuffer.append(suffix);
        }
        try {
            signature = MD5.hashBytes(stringBuffer.toString().getBytes(AnalyticsBase.timer(new byte[0], 144)));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return signature;
    }

    public static String hashMd5(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return MD5.hash(str);
    }

    private static String encodeValue(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SocketTouch.encode(str);
    }

    public static String encrypt(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return AssetCrypto.encrypt(str);
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // On NameNotFoundException this returns an empty string, whereas getPackageVersionName
            // returns null.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static int getAppVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Uses the int versionCode field on every API level and returns 0 if the own package
            // cannot be found.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getPackageVersionName(context, context.getPackageName());
    }

    private static String getInstallId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same preference file as getChannel but a different key, so the two values are
        // independent random UUIDs once created.
        return getOrCreateId(context, StringDecoder.activityType(new byte[0], 43));
    }

    private static String getChannel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The channel comes from getOrCreateId, which returns the stored value or a new random
        // UUID; it does not read any channel file.
        return getOrCreateId(context, StringDecoder.activityType(new byte[0], 22));
    }

    public static boolean isDebuggable(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // True only when the named package is installed and has FLAG_SYSTEM set. A missing
            // package gives false.
            return (packageManager.getPackageInfo(StringDecoder.activityType(new byte[0], 246), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getChannelId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lookup order is the cached field, then ChannelPreference, then
        // ChannelUtil.readChannelId.
        if (TextUtils.isEmpty(channelId)) {
            String stored = ChannelPreference.getString(context, AnalyticsBase.timer(new byte[0], 197));
            channelId = stored;
            if (TextUtils.isEmpty(stored)) {
                String readChannelId = ChannelUtil.readChannelId(context);
                // The value read is stored even when empty. An empty stored value counts as
                // missing, so a new process reads the channel again.
                ChannelPreference.putString(context, AnalyticsBase.timer(new byte[0], 197), readChannelId);
                if (TextUtils.isEmpty(readChannelId)) {
                    // The fallback constant is only cached in memory, never written to
                    // preferences.
                    channelId = AnalyticsBase.timer(new byte[0], 217);
                } else {
                    channelId = readChannelId;
                }
            }
        }
        return channelId;
    }

    private static String getOrCreateId(Context context, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.activityType(new byte[0], 134), Context.MODE_PRIVATE);
        String stored = sharedPreferences.getString(str, null);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        // The value is created with UUID.randomUUID and saved with apply, which writes
        // asynchronously. It is returned at once, so this call sees it even before the write
        // finishes.
        String uuid = String.valueOf(UUID.randomUUID());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str, uuid);
        edit.apply();
        return uuid;
    }

    private static String getPresetValue(Context context) {
        // Ignores context and always returns the same constant.
        return StringDecoder.activityType(new byte[0], 53);
    }

    public static String getNetworkType(Context context) {
        String subtypeName;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.activityType(new byte[0], 0))).getActiveNetworkInfo();
        // A missing or disconnected network gives an empty string, and so do connected types other
        // than Wi-Fi and mobile.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                subtypeName = AnalyticsBase.timer(new byte[0], 161);
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                subtypeName = activeNetworkInfo.getSubtypeName();
                Logger.e(AnalyticsBase.timer(new byte[0], 76), AnalyticsBase.timer(new byte[0], 231) + subtypeName);
                // Groups the mobile subtype into one label for GPRS, EDGE, CDMA, 1xRTT and iDEN. A
                // second label covers UMTS, EVDO, HSPA and eHRPD, and a third covers LTE.
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        subtypeName = AnalyticsBase.timer(new byte[0], 82);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        subtypeName = AnalyticsBase.timer(new byte[0], 55);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        subtypeName = AnalyticsBase.timer(new byte[0], 106);
                        break;
                    default:
                        // Unlisted subtypes get a fixed label only when their name matches one of
                        // these three strings; otherwise the raw subtype name is returned.
                        if (subtypeName.equalsIgnoreCase(StringDecoder.activityType(new byte[0], 42)) || subtypeName.equalsIgnoreCase(AnalyticsBase.timer(new byte[0], 56)) || subtypeName.equalsIgnoreCase(StringDecoder.activityType(new byte[0], 60))) {
                            subtypeName = StringDecoder.activityType(new byte[0], 7);
                            break;
                        }
                }
            } else {
                subtypeName = "";
            }
            return subtypeName;
        }
        subtypeName = "";
        return subtypeName;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(sdkUrl)) {
            // Runs on the background executor, so init does not wait for it.
            AppExecutors.getInstance().backgroundExecutor().execute(new OaidFetchTask(context));
        }
        deviceId = DeviceUtils.getDeviceId();
        networkType = getNetworkType(context);
        // A Throwable anywhere in this block is swallowed, and channel fields not yet reached keep
        // their earlier values. The derived fields and installId are set only when channel is
        // non-empty.
        try {
            channel = getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                channelHash = buildSignature(channel);
                channelToken = encodeValue(channel);
                channelEncoded = channelToken;
                channelKey = hashMd5(channel);
                channelSecret = encrypt(channel);
                installId = getInstallId(context);
            }
        } catch (Throwable th) {
        }
        // These two run after the try block, so a channel failure cannot stop them.
        debuggable = isDebuggable(context);
        versionCode = getPackageVersionCode(context, context.getPackageName());
    }

    public static int getGameVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns 0 when gamePackageName is not installed.
        return getPackageVersionCode(context, gamePackageName);
    }
}

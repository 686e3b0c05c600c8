package com.xiaomi.onetrack.core;

import android.content.Context;
import android.content.pm.PackageManager;

/** The application the SDK reports for: its context, package, version and app id, set when the SDK is created. */
public class AppContext {
    private static Context context;
    private static String appId;

    public static void init(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The client as the server sees it: package and version. */
    public static String getClientInfo() {
        return getPackageName() + "/" + getAppVersion();
    }
}

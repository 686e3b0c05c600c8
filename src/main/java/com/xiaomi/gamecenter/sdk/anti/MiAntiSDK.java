package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

/**
 * The anti-addiction module's hold on the screen (the activity its dialogs go on, none while in the background) and on
 * the player: what the server said of him at the last real-name check (none until it said he is verified), and the game.
 */
public class MiAntiSDK {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static volatile UserInfo userInfo;
    private static volatile String packageName;

    public static void setActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The activity on screen, else the application. */
    public static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : MiCommplatform.getApplicationContext();
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }
}

package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.ref.WeakReference;

/** The anti-addiction module's hold on the screen: the activity its dialogs go on (none while in the background). */
public class MiAntiSDK {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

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
}

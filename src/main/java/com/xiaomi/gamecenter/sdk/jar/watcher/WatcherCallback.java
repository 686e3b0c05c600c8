package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/** What the SDK hears of the host's activities: resumed and paused ones, and the app leaving the screen. */
public interface WatcherCallback {
    void onBackground();

    void onResumed(String className);

    void onPaused(String className);

    void onResumed(Activity activity);

    void onPaused(Activity activity);
}

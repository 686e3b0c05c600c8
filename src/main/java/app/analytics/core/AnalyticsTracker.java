package app.analytics.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.core.dispatch.AnalyticsBase;
import app.analytics.support.common.base.BaseManager;
import app.analytics.support.common.storage.Logger2;
import app.config.support.core.util.io.asset.MmkvHelper;
import app.analytics.support.config.runtime.AppConfig;
import app.util.text.codec.strings.StringCipher;
import app.util.text.codec.strings.StringDecoder;

public class AnalyticsTracker extends BaseManager {
    public final HashMap<Integer, SessionTimer> timers;
    public static AnalyticsTracker getTracker() {
        return (AnalyticsTracker) BaseManager.getInstance(AnalyticsTracker.class);
    }
    public AnalyticsTracker() {
        timers = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }
    public void init() {
        AnalyticsBase.getInstance().init();
    }
    // Only reacts when the main activity resumes and timers are registered.
    public void onActivityResume(Activity activity) {
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), AppConfig.getInstance().getMainActivityName()) && timers.size() > 0) {
            Logger2.log(StringCipher.decode(new byte[]{}, 39), StringCipher.decode(new byte[]{}, 69));
            for (SessionTimer timer : timers.values()) {
                timer.onForeground();
            }
        }
    }
    public void saveVersion(int version) {
        MmkvHelper.putInt(StringDecoder.decode(new byte[]{},101), version);
    }
    public void startAll() {
        if (timers.size() > 0) {
            for (SessionTimer timer : timers.values()) {
                timer.start();
            }
        }
    }
    public void pauseAll() {
        if (timers.size() > 0) {
            for (SessionTimer timer : timers.values()) {
                timer.pause();
            }
        }
    }
    public void releaseAll() {
        if (timers.size() > 0) {
            for (SessionTimer timer : timers.values()) {
                timer.release();
            }
        }
    }
    public void event(String event, HashMap<String, String> extras) {
        AnalyticsBase.getInstance().sendEvent(event, extras);
    }
}

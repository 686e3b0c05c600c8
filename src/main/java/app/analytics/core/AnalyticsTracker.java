/*
 * Reporter subclass that holds SessionTimer objects keyed by Integer and drives them in bulk:
 * startAll, pauseAll and releaseAll call the same method on every timer. getTracker fetches the
 * shared instance from BaseReporter by class and casts it. Setup and events go through the
 * AnalyticsBase singleton, and saveVersion stores an int in MmkvHelper under a decoded key. No
 * method in this class adds timers to the map.
 */
package app.analytics.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.core.dispatch.AnalyticsBase;
import app.analytics.support.util.core.BaseReporter;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MmkvHelper;
import app.analytics.support.config.runtime.AppConfig;
import app.util.text.codec.strings.StringCipher;
import app.util.text.codec.strings.StringDecoder;

public class AnalyticsTracker extends BaseReporter {
    /**
     * Keyed by Integer; each bulk method walks values() and ignores the keys.
     */
    public final HashMap<Integer, SessionTimer> timers;
    public static AnalyticsTracker getTracker() {
        return (AnalyticsTracker) BaseReporter.getInstance(AnalyticsTracker.class);
    }
    public AnalyticsTracker() {
        timers = new HashMap<>();
    }
    public void init() {
        AnalyticsBase.getInstance().init();
    }
    // Only reacts when the main activity resumes and timers are registered.
    public void onActivityResume(Activity activity) {
        // getLocalClassName gives the class name relative to the package, so the configured main
        // activity name must be in that form for the exact match in TextUtils.equals to succeed.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), AppConfig.getInstance().getMainActivityName()) && timers.size() > 0) {
            Logger2.log(StringCipher.decode(new byte[]{}, 39), StringCipher.decode(new byte[]{}, 69));
            for (SessionTimer timer : timers.values()) {
                timer.onForeground();
            }
        }
    }
    // The game activity is gone: the timers are let go.
    public void onActivityDestroy(Activity activity) {
        releaseAll();
    }
    public void saveVersion(int version) {
        MmkvHelper.putInt(StringDecoder.decode(new byte[]{},101), version);
    }
    public void startAll() {
        // The size check only guards the loop; iterating an empty map would do nothing anyway.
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

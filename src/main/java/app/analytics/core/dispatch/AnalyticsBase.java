package app.analytics.core.dispatch;

import java.util.HashMap;

import app.config.support.core.util.io.asset.Logger2;

/**
 * Where the key-behaviour events end. The tree names no place to upload them to, so each one is written to the log
 * with its parameters.
 */
public class AnalyticsBase {
    private static final String TAG = "KeyBehavior";
    private static final AnalyticsBase INSTANCE = new AnalyticsBase();

    public static AnalyticsBase getInstance() {
        return INSTANCE;
    }

    public void init() {
        Logger2.i(TAG, "started");
    }

    public void sendEvent(String event, HashMap<String, String> extras) {
        Logger2.i(TAG, event + " " + extras);
    }
}

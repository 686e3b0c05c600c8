package app.sdk.plugin.app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.support.core.util.io.asset.Logger2;

/**
 * The event tracker behind the {@code AnalyticsAdapter} plug-in. Each record carries the user id and the common
 * parameters set so far; records wait in a queue until flush writes them out (to the log: the tree names no server
 * for them).
 */
public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private final Map<String, Object> common = new HashMap<>();
    private final List<String> pending = new ArrayList<>();
    private String userId = "";

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        queue("init", context.getPackageName(), null);
    }

    public void initWithApplication(Application application) {
        queue("application", application.getPackageName(), null);
    }

    /** The application starts. */
    public void recordFirstLaunch() {
        queue("launch", "", null);
    }

    public void markActive() {
        queue("active", "", null);
    }

    public void onPageStart(Activity activity) {
        queue("page_start", activity.getLocalClassName(), null);
    }

    public void onActivityPause(Activity activity) {
        queue("page_end", activity.getLocalClassName(), null);
    }

    public void report(String event, Map<String, Object> params) {
        queue("event", event, params);
    }

    public void reportExtra(Map<String, Object> params) {
        synchronized (this) {
            common.putAll(params);
        }
    }

    public void sendPayload(String name, HashMap<String, Object> params) {
        queue("crash", name, params);
    }

    public void reportToChannel(String name, HashMap<String, Object> params) {
        queue("realtime", name, params);
    }

    /** The user id for the records from now on. */
    public synchronized void setUserId(String id) {
        userId = id;
    }

    public void saveUserId(String id) {
        setUserId(id);
    }

    /** A level's state: 0 started, 1 finished, -1 failed. */
    public void reportCustomEvent(int state, String level, String extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("extra", extra);
        queue("level", level, params);
    }

    public synchronized void flush() {
        for (String record : pending) {
            Logger2.i(TAG, record);
        }
        pending.clear();
    }

    private synchronized void queue(String kind, String name, Map<String, Object> params) {
        Map<String, Object> values = new HashMap<>(common);
        if (params != null) {
            values.putAll(params);
        }
        pending.add(kind + " " + name + " user=" + userId + " " + values);
    }
}

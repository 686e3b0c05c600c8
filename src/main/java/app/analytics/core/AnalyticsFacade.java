/*
 * Lazily created singleton that forwards listener registration, events and key lists to CacheHost,
 * and reads typed values from MmkvHelper. Each getter joins a prefix decoded by StringDecoder with
 * the caller's key, so one key name read through two getters reaches two separate stored entries.
 * Missing entries fall back to 0, false or -1.
 */
package app.analytics.core;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.support.core.util.io.asset.MmkvHelper;
import app.util.text.codec.strings.StringDecoder;

public class AnalyticsFacade {
    public static AnalyticsFacade instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static AnalyticsFacade getInstance() {
        if (instance == null) {
            instance = new AnalyticsFacade();
        }
        return instance;
    }

    public void registerListener(EventCallback listener) {
        CacheHost.getInstance().setListener(listener);
    }

    public void sendEvent(String event, HashMap<String, String> extras) {
        CacheHost.getInstance().dispatch(event, extras);
    }

    public int getIntSetting(String key) {
        return MmkvHelper.getInt(StringDecoder.decode(new byte[]{}, 210) + key, 0);
    }

    public int getCount(String key) {
        return MmkvHelper.getInt(StringDecoder.decode(new byte[]{}, 95) + key, 0);
    }

    public boolean getBooleanSetting(String key) {
        return MmkvHelper.getBoolean(StringDecoder.decode(new byte[]{}, 134) + key, false);
    }

    public long getLongSetting(String key) {
        // Defaults to -1, unlike the int getters, which default to 0.
        return MmkvHelper.getLong(StringDecoder.decode(new byte[]{}, 7) + key, -1);
    }

    public void reportEvents(ArrayList<String> events) {
        CacheHost.getInstance().saveKeys(events);
    }

    /**
     * Set on CacheHost through registerListener.
     */
    public interface EventCallback {
        void onEvent(String key, HashMap<String, String> extras);
    }
}

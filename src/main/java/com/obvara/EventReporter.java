/*
 * Forwards analytics events to AnalyticsBridge, using the context taken from AdHostProvider. Each
 * reporting method catches any Throwable thrown inside its try blocks, prints the stack trace and
 * returns. reportWithRemoteConfig attaches four ConfigProvider values to one event name,
 * reportWithParams turns arbitrary values into strings first, and reportWithMap passes a ready
 * string map straight through.
 */
package com.obvara;

import android.text.TextUtils;

import com.talmetec.bridge.AnalyticsBridge;

import java.util.HashMap;
import java.util.Map;

import app.config.remote.ConfigProvider;
import app.stats.report.AdHostProvider;
import app.common.common.util.util.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public final class EventReporter {

    private EventReporter() {
    }

    private static boolean enabled;

    public static void checkEnabled() {
        if (enabled) { }
    }

    /**
     * Reports the event. One particular event gets four remote config values attached;
     * if reading any of them fails, nothing is reported.
     */
    public static void reportWithRemoteConfig(String eventName) {
        HashMap<String, String> eventObj;
        try {
            // Any event name other than the decoded one is sent with no parameters and the method
            // ends here; TextUtils.equals also counts two nulls as equal.
            if (!TextUtils.equals(eventName, StringDecoder2.decode(new byte[]{}, 192))) {
                AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventName);
                return;
            }
            eventObj = new HashMap<>();
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        // The key is decoded outside any try, so a decoder failure here is not caught by these
        // handlers and reaches the caller; the same holds for the other three keys.
        String key = StringDecoder.decode(new byte[]{}, 76);
        try {
            eventObj.put(key, ConfigProvider.getInstance().get(StringDecoder.decode(new byte[]{}, 158)));
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        key = StringDecoder.decode(new byte[]{}, 148);
        try {
            eventObj.put(key, ConfigProvider.getInstance().get(StringDecoder.decode(new byte[]{}, 4)));
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        key = StringDecoder2.decode(new byte[]{}, 55);
        try {
            eventObj.put(key, ConfigProvider.getInstance().get(StringDecoder2.decode(new byte[]{}, 66)));
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        key = StringDecoder2.decode(new byte[]{}, 100);
        try {
            eventObj.put(key, ConfigProvider.getInstance().get(StringDecoder2.decode(new byte[]{}, 177)));
            // The event is sent inside the same try as the fourth put, so it goes out only after
            // all four entries are in the map.
            AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventName, eventObj);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void reportWithParams(String event, Map<String, ?> eventObj) {
        try {
            HashMap<String, String> eventMap = new HashMap<>();
            // A null map still sends the event, with an empty parameter map.
            if (eventObj != null) {
                for (String eventKey : eventObj.keySet()) {
                    // Concatenating with an empty string gives each value's string form, so 3
                    // becomes "3" and a null value becomes the text "null" rather than being
                    // dropped.
                    eventMap.put(eventKey, eventObj.get(eventKey) + "");
                }
            }

            AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), event, eventMap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void reportWithMap(String event, HashMap<String, String> eventMap) {
        try {
            // The caller's map is passed as given, with no copy or null check here.
            AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), event, eventMap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

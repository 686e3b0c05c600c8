package com.xiaomi.gamecenter.sdk.entry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A call handed to one of the SDK's screens, kept under a key the screen's intent carries: the order (none for the
 * verify screen) and the caller's callback. Taking it out ends the call, so a screen answers it at most once.
 */
public class CallModel {
    private static final Map<String, CallModel> CALLS = new ConcurrentHashMap<>();
    public final MiBuyInfo buyInfo;
    public final Object callback;

    private CallModel(MiBuyInfo buyInfo, Object callback) {
        this.buyInfo = buyInfo;
        this.callback = callback;
    }

    /** Keeps the call; its key. */
    public static String put(MiBuyInfo buyInfo, Object callback) {
        String key = UUID.randomUUID().toString();
        CALLS.put(key, new CallModel(buyInfo, callback));
        return key;
    }

    public static CallModel get(String key) {
        return key == null ? null : CALLS.get(key);
    }

    /** Ends the call: the call, or null when it had ended already. */
    public static CallModel remove(String key) {
        return key == null ? null : CALLS.remove(key);
    }
}

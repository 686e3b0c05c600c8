/*
 * Unlike Umeng's agent, which reports to its analytics service, nothing is sent: Context is
 * ignored, and maps and enums appear in each line through toString.
 */
package com.umeng.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (not served from a registry): each call is kept in {@link #calls} as
 * "name arg arg..." and written to the log.
 */
public class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static void record(Object... call) {
        String line = TextUtils.join(" ", call);
        synchronized (calls) {
            calls.add(line);
        }
        Log.i("MobclickAgent", line);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("onEventObject", eventId, params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("onEventValue", eventId, params, value);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onProfileSignIn(String uid) {
        record("onProfileSignIn", uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        record("onProfileSignIn", provider, uid);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("setFirstLaunchEvent", events);
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("setPageCollectionMode", mode);
    }
}

/*
 * Keeps one shared tracker: init creates the OneTrack instance from the remote setting's app id
 * and the APK's channel. Each track call builds a parameter map, adds the latest fuid and hands
 * the map to that instance. Until init runs, the instance is null, and events are only logged and
 * lost. updateFuid may come before or after init; until it is called, events carry "".
 */
package com.xiaomi.gamecenter.sdk.statistics;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.SdkAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.ReportData;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

import app.config.remote.ConfigProvider;

/**
 * The SDK's statistics: counters, clicks and page views go to the event-tracking front door as events "num",
 * "click" and "pv", with the player's fuid once known. Events before {@link #init} are dropped.
 */
public class DataCollectFactory {
    private static final String TAG = "DataCollectFactory";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    /**
     * Volatile because init and track may run on different threads. track copies it into a local
     * so that the null check and the use see the same instance.
     */
    private volatile OneTrack oneTrack;
    private volatile String fuid = "";

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    /** Opens the event tracking under the SDK's analytics app id and the APK's channel. */
    public void init(Context context) {
        oneTrack = OneTrack.createInstance(context, new Configuration.Builder()
                .setAppId(ConfigProvider.getInstance().get("gamecenter_onetrack_app_id"))
                .setChannel(SdkAppInfo.getChannelId(context))
                .setMode(OneTrack.Mode.APP)
                .build());
    }

    public void updateFuid(String fuid) {
        // null is stored as "", so every event's fuid parameter is a string.
        this.fuid = fuid == null ? "" : fuid;
    }

    public void trackNum(OneTrackNumBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", bean.num);
        params.put("step", bean.step);
        params.put("type", bean.eventType);
        params.put("ex_stack", bean.exStack);
        track("num", params);
    }

    public void trackClick(OneTrackEventBean bean) {
        Map<String, Object> params = page(bean);
        // eventId is read from ReportData's static field at send time, not taken from the bean.
        params.put("event_id", ReportData.eventId);
        track("click", params);
    }

    public void trackPV(OneTrackEventBean bean) {
        track("pv", page(bean));
    }

    private static Map<String, Object> page(OneTrackEventBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", bean.curpageName);
        params.put("page_id", bean.curpageId);
        params.put("page_event", bean.curpageEventName);
        params.put("page_event_id", bean.curpageEventId);
        return params;
    }

    private void track(String eventName, Map<String, Object> params) {
        OneTrack track = oneTrack;
        if (track == null) {
            Logger.d(TAG, "not started, dropped " + eventName + params);
            return;
        }
        // The fuid is read at send time, so events sent before updateFuid carry "".
        params.put("fuid", fuid);
        track.track(eventName, params);
    }
}

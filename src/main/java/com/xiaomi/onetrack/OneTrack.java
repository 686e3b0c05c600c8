package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.cache.ConfigManager;
import com.xiaomi.onetrack.cache.RemoteConfigManager;
import com.xiaomi.onetrack.cache2.EventCache;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.report.ReportEvent;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SdkConfigs;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ConfigProvider;

/**
 * The SDK's front door: made once from a {@link Configuration} with the application context, then
 * {@link #track(String, Map)} queues each event (common header plus the caller's parameters) for upload.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";
    private final Configuration configuration;
    private final SdkConfigs sdkConfigs = new SdkConfigs();

    /** Tells which events carry the recommend id on international builds. */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    /** What kind of host reports the events. */
    public enum Mode {
        APP("app");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Binds the SDK to the application and starts the refresh of the server settings. */
    public static OneTrack createInstance(Context context, Configuration configuration) {
        ConfigProvider.getInstance().attach(context);
        AppContext.init(context, configuration.getAppId());
        RemoteConfigManager.scheduleFetch();
        return new OneTrack(configuration);
    }

    /** Builds the event (header, then the parameters) and hands it to the queue; its settings are refreshed when stale. */
    public void track(String eventName, Map<String, Object> params) {
        try {
            JSONObject content = TrackEvent.buildEvent(eventName, configuration, null, sdkConfigs, false, false);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    content.put(param.getKey(), param.getValue());
                }
            }
            ConfigManager.fetchAsync(eventName);
            EventCache.getInstance().insertAsync(new ReportEvent(eventName, configuration.getAppId(), AppContext.getPackageName(), content.toString()));
        } catch (JSONException e) {
            Logger2.error(TAG, "track " + eventName + ": " + e);
        }
    }
}

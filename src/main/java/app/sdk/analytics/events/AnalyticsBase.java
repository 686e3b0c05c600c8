/*
 * Initialises the Umeng game analytics SDK and a crash callback once, then sends events that carry
 * a shared set of device and install parameters. init records the start time that buildEventMap
 * later turns into elapsed milliseconds, so it should run before any timed or tracked event. The
 * reporting methods build a parameter map, either base device fields only or those merged with
 * caller entries, and pass it to reportEvent. reportEvent forwards to MobclickAgent only when
 * AdHostProvider has a context. Page views go instead to EventReporter, and are only logged when
 * it has no instance.
 */
package app.sdk.analytics.events;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.device.info.DeviceInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.config.facade.ConfigFacade;
import app.config.support.core.util.io.asset.Logger2;
import app.sdk.base.util.report.EventReporter;
import app.stats.report.StatsReporter;
import app.stats.report.AdHostProvider;
import app.sdk.crash.CrashHandler;
import app.shell.codec.text.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AnalyticsBase {

    public static final String ANALYTICS_TAG = StringDecoder.decode(new byte[]{}, 98);
    /**
     * Set once in init and read by buildEventMap; it stays zero if init never ran.
     */
    private static long startTime;
    private static boolean initialized;
    private static String wifiSsid = "";

    public static void init(Context context) {
        // Repeated calls return here, so the start time and SDK setup from the first call are
        // kept.
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);

        String umengAppKey = ConfigFacade.getInstance().getValue(StringDecoder.decode(new byte[]{}, 44));
        String channel = ConfigFacade.getInstance().getValue(StringDecoder2.decode(new byte[]{}, 171));

        String deviceIdSource = DeviceInfo.resolveDeviceId();
        Logger2.log(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 73) + deviceIdSource);

        UMConfigure.init(context, umengAppKey, deviceIdSource, UMConfigure.DEVICE_TYPE_PHONE, channel);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        
        // Runs last, so a crash-client failure cannot stop the analytics setup above, which has
        // already completed.
        initCrashClient();
    }

    private static void initCrashClient() {
        try {
            CrashHandler client = new CrashHandler();
            // Registers the crash callback through reflection.
            Class<?> cls = Class.forName(StringDecoder2.decode(new byte[]{}, 73));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, 81), ICrashClient.class);
            method.invoke(null, client);
            Logger2.log(StringDecoder.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 26));
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.log(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 125) + e);
        }
    }

    public static HashMap<String, Object> buildBaseParams(Map<String, String> extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 155), DeviceInfo.getAppKey());
        // Both stored-id entries are added only when non-empty, while the install source is put
        // even when it is null.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
            params.put(StringDecoder2.decode(new byte[]{}, 162), DeviceInfo.getStoredDeviceId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.loadStoredDeviceId())) {
            params.put(StringDecoder.decode(new byte[]{}, 239), DeviceInfo.loadStoredDeviceId());
        }
        Object source = DeviceInfo.getInstallSource();
        params.put(StringDecoder.decode(new byte[]{}, 204), source);
        // Caller entries are put after the base fields, so an extra key with the same name
        // replaces the base value.
        if (extra != null) {
            for (String key : extra.keySet()) {
                params.put(key, extra.get(key));
            }
        }
        return params;
    }

    public static void reportEvent(String eventId, Map<String, Object> extra) {
        String tag = StringDecoder.decode(new byte[]{}, 132);
        Log.i(tag, StringDecoder.decode(new byte[]{}, 92) + eventId + StringDecoder.decode(new byte[]{}, 243) + extra);
        Context context = AdHostProvider.getInstance().getContext();
        // Without a host context the event is only logged and then dropped; a null extra selects
        // the parameterless onEvent call.
        if (context != null) {
            if (extra != null) {
                HashMap<String, Object> params = buildEventParams(extra);
                MobclickAgent.onEventObject(context, eventId, params);
            } else {
                MobclickAgent.onEvent(context, eventId);
            }
        }
    }

    /**
     * Builds the same fields as buildBaseParams, but accepts Object values so that already-built
     * event maps can be passed through reportEvent.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 231), DeviceInfo.getAppKey());
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
            params.put(StringDecoder.decode(new byte[]{}, 135), DeviceInfo.getStoredDeviceId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.loadStoredDeviceId())) {
            params.put(StringDecoder.decode(new byte[]{}, 187), DeviceInfo.loadStoredDeviceId());
        }
        Object source = DeviceInfo.getInstallSource();
        params.put(StringDecoder2.decode(new byte[]{}, 205), source);
        if (extra != null) {
            for (String key : extra.keySet()) {
                params.put(key, extra.get(key));
            }
        }
        return params;
    }

    private static HashMap<String, Object> buildEventMap(String eventId, int duration) {
        HashMap<String, Object> event = buildBaseParams(null);
        // Milliseconds since init; a negative result, for example after the clock moves back, is
        // clamped to zero.
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if (elapsed < 0) {
            elapsed = 0;
        }
        event.put(StringDecoder2.decode(new byte[]{}, 226), elapsed);

        int reported = duration;
        // A duration of zero means it is measured in whole seconds from
        // StatsReporter.elapsedStart(); for example 12,500 ms gives 12. Because of this, callers
        // cannot report an explicit zero.
        if (reported == 0) {
            reported = (int) ((System.currentTimeMillis() - StatsReporter.elapsedStart()) / 1000);
        }
        // Values above the limit are reported as the limit itself.
        int maxLimit = 40;
        // For example, 55 is stored as 40 both as an int and as the string "40", and an extra
        // entry is added that only this branch writes.
        if (reported > maxLimit) {
            event.put(StringDecoder2.decode(new byte[]{}, 105), maxLimit);
            event.put(StringDecoder2.decode(new byte[]{}, 164), String.valueOf(maxLimit));
            event.put(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 92));
        } else {
            event.put(StringDecoder.decode(new byte[]{}, 99), reported);
            event.put(StringDecoder2.decode(new byte[]{}, 35), String.valueOf(reported));
        }
        return event;
    }

    public static void reportTimed(String eventId, Map<String, Object> extra) {
        HashMap<String, Object> event = buildEventMap(eventId, 0);
        if (extra != null) {
            // Caller entries override the generated timing fields, and reportEvent merges them
            // over the base parameters again.
            event.putAll(extra);
        }
        reportEvent(eventId, event);
    }

    public static void reportPage(String pageId) {
        String pageTag = StringDecoder.decode(new byte[]{}, 253);
        Log.d(pageTag, StringDecoder2.decode(new byte[]{}, 55) + pageId);
        // With no EventReporter instance, the page view is only written to the debug log.
        if (EventReporter.instance != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 184), pageId);
            params.put(StringDecoder2.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 35));
            String pageType = StringDecoder.decode(new byte[]{}, 52);
            EventReporter.instance.report(pageType, params);
        }
    }

    public static void trackEvent(String eventId) {
        String markerEvent = StringDecoder.decode(new byte[]{}, 8);
        // Only the marker event refreshes the stored Wi-Fi SSID, and this happens before the event
        // is reported.
        if (markerEvent.equals(eventId)) {
            wifiSsid = DeviceInfo.getWifiSsid();
        }
        reportEvent(eventId, buildEventMap(eventId, 0));
    }

    public static void trackTimedEvent(String eventId, int seconds) {
        Log.i(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 108) + eventId);
        // Passing zero seconds falls back to the measured duration in buildEventMap, and values
        // above 40 are capped.
        reportEvent(eventId, buildEventMap(eventId, seconds));
    }
}

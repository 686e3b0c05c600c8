/*
 * Holds a single tracked event (name, category, tag, status, extras and two times) and builds the
 * JSON envelope that accompanies events. EventBuilder collects values, and build() copies them
 * through the builder's static getters into a private constructor. The public no-argument
 * constructor plus setters let subclasses such as ReportEvent fill fields one by one. buildEvent
 * delegates to buildEventWithPlugin with an empty plugin id, and buildApiEvent builds a similar
 * envelope from an ApiEvent. In both, isSimple drops the identifier, region, plugin, app-info and
 * ROM fields, while the device, SDK, app, mode and config fields are always written.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsUtil;
import com.xiaomi.onetrack.util.SdkConfigs;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import org.json.JSONException;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class TrackEvent {
    private static final String logTag = null;
    public static final int TYPE_DELAYED = 2;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REALTIME = 1;
    private String category;
    /**
     * Time the event object was created; ReportEvent sets it to the current time, separately from
     * timestamp.
     */
    private long createTime;
    private String eventName;
    private JSONObject extras;
    /**
     * Status value; ReportEvent reads it from ConfigCache, and it stays 0 when nothing sets it.
     */
    private int status;
    private String tag;
    private long timestamp;

    /**
     * Fluent builder in which each setter returns this so calls can be chained. Fields never set
     * keep Java defaults (null for strings and extras, 0 for status and both times), and build()
     * does no checking, so callers rely on isValid for that.
     */
    public static class EventBuilder {
        private String category;
        private long createTime;
        private String eventName;
        private JSONObject extras;
        private int status;
        private String tag;
        private long timestamp;

        public EventBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public EventBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public EventBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        public EventBuilder setExtras(JSONObject jsonObject) {
            this.extras = jsonObject;
            return this;
        }

        /**
         * Each build() call creates a new TrackEvent holding the builder's current values. The
         * extras JSONObject reference is shared, not copied.
         */
        public TrackEvent build() {
            return new TrackEvent(this);
        }

        /**
         * These static getters are how the private TrackEvent constructor reads each builder
         * field.
         */
        public static long getTimestamp(EventBuilder eventBuilder) {
            return eventBuilder.timestamp;
        }

        public static String getEventName(EventBuilder eventBuilder) {
            return eventBuilder.eventName;
        }

        public static String getCategory(EventBuilder eventBuilder) {
            return eventBuilder.category;
        }

        public static String getTag(EventBuilder eventBuilder) {
            return eventBuilder.tag;
        }

        public static int getStatus(EventBuilder eventBuilder) {
            return eventBuilder.status;
        }

        public static JSONObject getExtras(EventBuilder eventBuilder) {
            return eventBuilder.extras;
        }

        public static long getCreateTime(EventBuilder eventBuilder) {
            return eventBuilder.createTime;
        }
    }

    /**
     * Key names for the envelope JSON, each computed once from a decoder call when the class
     * initializes. They are public and not final, so any reassignment changes the field name for
     * all events built afterwards.
     */
    public static class EventKeys {
        public static String KEY_EVENT_NAME = AnalyticsBase.timer(new byte[]{}, 212);
        public static String KEY_DEVICE_ID = AnalyticsBase.timer(new byte[]{}, 136);
        public static String KEY_OAID = AnalyticsBase.timer(new byte[]{}, 168);
        public static String KEY_SESSION_ID = AnalyticsBase.timer(new byte[]{}, 164);
        public static String KEY_RECOMMEND_ID = StringDecoder.activityType(new byte[]{}, 83);
        public static String KEY_USER_ID = AnalyticsBase.timer(new byte[]{}, 115);
        public static String KEY_REGION = AnalyticsBase.timer(new byte[]{}, 67);
        public static String KEY_DEVICE_INFO = StringDecoder.activityType(new byte[]{}, 27);
        public static String KEY_OS_VERSION = AnalyticsBase.timer(new byte[]{}, 242);
        public static String KEY_SDK_TYPE = StringDecoder.activityType(new byte[]{}, 198);
        public static String KEY_SDK_VERSION = AnalyticsBase.timer(new byte[]{}, 46);
        public static String KEY_PROJECT_ID = AnalyticsBase.timer(new byte[]{}, 183);
        public static String KEY_LANGUAGE = AnalyticsBase.timer(new byte[]{}, 133);
        public static String KEY_APP_ID = StringDecoder.activityType(new byte[]{}, 170);
        public static String KEY_PACKAGE_NAME = StringDecoder.activityType(new byte[]{}, 204);
        public static String KEY_APP_VERSION = StringDecoder.activityType(new byte[]{}, 1);
        public static String KEY_CHANNEL = StringDecoder.activityType(new byte[]{}, 30);
        public static String KEY_TIMESTAMP = StringDecoder.activityType(new byte[]{}, 104);
        public static String KEY_NETWORK = StringDecoder.activityType(new byte[]{}, 143);
        public static String KEY_NETWORK_TYPE = AnalyticsBase.timer(new byte[]{}, 185);
        public static String KEY_CARRIER = AnalyticsBase.timer(new byte[]{}, 234);
        public static String KEY_PLUGIN_ID = AnalyticsBase.timer(new byte[]{}, 46);
        public static String KEY_EVENT_SOURCE = StringDecoder.activityType(new byte[]{}, 19);
        public static String KEY_APP_NAME = StringDecoder.activityType(new byte[]{}, 127);
        public static String KEY_APP_VERSION_NAME = StringDecoder.activityType(new byte[]{}, 94);
        public static String KEY_ROM_VERSION = StringDecoder.activityType(new byte[]{}, 36);
        public static String KEY_MODE = AnalyticsBase.timer(new byte[]{}, 46);
        public static String KEY_SIGNATURE = StringDecoder.activityType(new byte[]{}, 79);
        public static String KEY_DEBUG = AnalyticsBase.timer(new byte[]{}, 177);
        public static String KEY_CONFIG = AnalyticsBase.timer(new byte[]{}, 29);
        public static String KEY_BUILD = StringDecoder.activityType(new byte[]{}, 37);
        public static String KEY_IS_AD = StringDecoder.activityType(new byte[]{}, 253);
        public static String KEY_IS_SIMPLE = StringDecoder.activityType(new byte[]{}, 253);
        public static String KEY_SCENE = AnalyticsBase.timer(new byte[]{}, 132);
        public static String KEY_PRIORITY = AnalyticsBase.timer(new byte[]{}, 98);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public void setExtras(JSONObject jsonObject) {
        this.extras = jsonObject;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * An event is valid only if extras is non-null, extras contains two specific decoded keys, and
     * eventName and category are both non-empty. Tag, status and both times are not checked. For
     * example, an event with extras {} and a proper name fails on the first has() check. Any
     * exception from decoding or from the checks is logged and treated as invalid.
     */
    public boolean isValid() {
        try {
            return this.extras != null && this.extras.has(AnalyticsBase.timer(new byte[]{}, 44)) && this.extras.has(AnalyticsBase.timer(new byte[]{}, 157)) && !TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(this.category);
        } catch (Exception e) {
            Logger2.error(StringDecoder.activityType(new byte[]{}, 216), AnalyticsBase.timer(new byte[]{}, 243), e);
            return false;
        }
    }

    /**
     * Copies all seven builder fields in a single pass; this is the only way EventBuilder.build
     * creates events.
     */
    private TrackEvent(EventBuilder eventBuilder) {
        this.timestamp = EventBuilder.getTimestamp(eventBuilder);
        this.eventName = EventBuilder.getEventName(eventBuilder);
        this.category = EventBuilder.getCategory(eventBuilder);
        this.tag = EventBuilder.getTag(eventBuilder);
        this.status = EventBuilder.getStatus(eventBuilder);
        this.extras = EventBuilder.getExtras(eventBuilder);
        this.createTime = EventBuilder.getCreateTime(eventBuilder);
    }

    /**
     * Leaves every field at its default; subclasses such as ReportEvent then fill fields through
     * the setters.
     */
    public TrackEvent() {
    }

    /**
     * Passes an empty plugin id, so addPluginId falls back to the plugin id from configuration.
     */
    public static JSONObject buildEvent(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, SdkConfigs sdkConfigs, boolean isSimple, boolean isAd) throws JSONException {
        return buildEventWithPlugin(eventName, configuration, eventHook, "", sdkConfigs, isSimple, isAd);
    }

    /**
     * Builds a fresh envelope on each call and returns it without caching. Values come from the
     * live configuration, the DeviceInfo and DeviceUtil helpers, and the current clock, so two
     * calls can differ. Any JSONException from put propagates to the caller.
     */
    public static JSONObject buildEventWithPlugin(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, SdkConfigs sdkConfigs, boolean isSimple, boolean isAd) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Context context = AppContext.getContext();
        jsonObject.put(EventKeys.KEY_EVENT_NAME, eventName);
        if (!isSimple) {
            // A DeviceInfo override, when present, takes precedence over the configuration's
            // international flag in deciding which identifiers are attached.
            if (DeviceInfo.hasInternationalOverride() ? DeviceInfo.isInternational() : configuration.isInternational()) {
                // In international mode only events the hook reports as recommend events get the
                // GAID, and only when it is non-empty. No device id or OAID is written in this
                // branch.
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String recommendId = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        jsonObject.put(EventKeys.KEY_RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                // Outside international mode the IMEI hash and OAID are attached to every
                // non-simple event, with no hook check.
                jsonObject.put(EventKeys.KEY_DEVICE_ID, DeviceUtil.getImeiMd5(context));
                jsonObject.put(EventKeys.KEY_OAID, OaidHelper.getInstance().getOaid(context));
            }
            jsonObject.put(EventKeys.KEY_REGION, DeviceInfo.getRegion());
            // A non-empty pluginId argument overrides the configuration's plugin id.
            addPluginId(jsonObject, configuration, pluginId);
            addAppInfo(jsonObject, context);
            jsonObject.put(EventKeys.KEY_ROM_VERSION, DeviceUtil.getRomProperty(context));
        }
        jsonObject.put(EventKeys.KEY_DEVICE_INFO, DeviceUtil.getPropertyModel());
        jsonObject.put(EventKeys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        jsonObject.put(EventKeys.KEY_SDK_TYPE, StringDecoder.activityType(new byte[]{}, 239));
        jsonObject.put(EventKeys.KEY_SDK_VERSION, DeviceInfo.getSdkVersion());
        jsonObject.put(EventKeys.KEY_PROJECT_ID, DeviceInfo.getProjectId());
        jsonObject.put(EventKeys.KEY_LANGUAGE, DeviceInfo.getLanguage());
        jsonObject.put(EventKeys.KEY_PACKAGE_NAME, AppContext.getPackageName());
        // This is the time the envelope is built, unlike buildApiEvent, which uses the ApiEvent's
        // own timestamp.
        jsonObject.put(EventKeys.KEY_TIMESTAMP, System.currentTimeMillis());
        jsonObject.put(EventKeys.KEY_NETWORK, DeviceInfo.getNetwork());
        jsonObject.put(EventKeys.KEY_NETWORK_TYPE, DeviceStateChecker.getNetworkState(context).toString());
        jsonObject.put(EventKeys.KEY_CARRIER, DeviceInfo.getCarrier());
        jsonObject.put(EventKeys.KEY_EVENT_SOURCE, AnalyticsBase.timer(new byte[]{}, 139));
        // Ad events report the configuration's ad app id in the app id field, and all others
        // report the regular app id.
        if (isAd) {
            jsonObject.put(EventKeys.KEY_APP_ID, configuration.getAdEventAppId());
        } else {
            jsonObject.put(EventKeys.KEY_APP_ID, configuration.getAppId());
        }
        jsonObject.put(EventKeys.KEY_IS_AD, isAd);
        jsonObject.put(EventKeys.KEY_APP_VERSION, AppContext.getAppVersion());
        // A null or empty configured channel is replaced by a decoded default string.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel() : StringDecoder.activityType(new byte[]{}, 125);
        jsonObject.put(EventKeys.KEY_CHANNEL, channel);
        OneTrack.Mode mode = configuration.getMode();
        // A missing mode falls back to APP, so mode.getType() below cannot be called on null.
        if (mode == null) {
            mode = OneTrack.Mode.APP;
        }
        String type = mode.getType();
        jsonObject.put(EventKeys.KEY_MODE, type);
        jsonObject.put(EventKeys.KEY_SIGNATURE, StringUtil.convert(PrefsUtil.getSignature()));
        // The debug field is added only while debug logging is on. Otherwise it is absent rather
        // than false.
        if (Logger2.debugEnabled) {
            jsonObject.put(EventKeys.KEY_DEBUG, true);
        }
        jsonObject.put(EventKeys.KEY_CONFIG, sdkConfigs.getConfigs());
        jsonObject.put(EventKeys.KEY_BUILD, DeviceUtil.getRomBuild());
        // Records whether the reduced field set was used, so the identifier and app fields skipped
        // above are known to be omitted.
        jsonObject.put(EventKeys.KEY_IS_SIMPLE, isSimple);
        return jsonObject;
    }

    /**
     * Mirrors buildEventWithPlugin but takes the name, timestamp, app id, channel and app
     * name/version from the ApiEvent. It also uses a different decoded SDK type and event source
     * and adds a priority field. The plugin id always comes from configuration, and isAd is only
     * recorded as a flag here; the app id does not switch on it.
     */
    public static JSONObject buildApiEvent(ApiEvent apiEvent, Configuration configuration, OneTrack.IEventHook eventHook, SdkConfigs sdkConfigs, boolean isSimple, boolean isAd) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Context context = AppContext.getContext();
        jsonObject.put(EventKeys.KEY_EVENT_NAME, apiEvent.getEventName());
        if (!isSimple) {
            if (DeviceInfo.hasInternationalOverride() ? DeviceInfo.isInternational() : configuration.isInternational()) {
                if (eventHook != null && eventHook.isRecommendEvent(apiEvent.getEventName())) {
                    String recommendId = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        jsonObject.put(EventKeys.KEY_RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                jsonObject.put(EventKeys.KEY_DEVICE_ID, DeviceUtil.getImeiMd5(context));
                jsonObject.put(EventKeys.KEY_OAID, OaidHelper.getInstance().getOaid(context));
            }
            jsonObject.put(EventKeys.KEY_REGION, DeviceInfo.getRegion());
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, configuration.getPluginId());
            // The app name and version name are written only as a pair; if either is empty,
            // neither field appears.
            if (!(TextUtils.isEmpty(apiEvent.getAppName()) || TextUtils.isEmpty(apiEvent.getAppVersionName()))) {
                jsonObject.put(EventKeys.KEY_APP_NAME, apiEvent.getAppName());
                jsonObject.put(EventKeys.KEY_APP_VERSION_NAME, apiEvent.getAppVersionName());
            }
            jsonObject.put(EventKeys.KEY_ROM_VERSION, DeviceUtil.getRomProperty(context));
        }
        jsonObject.put(EventKeys.KEY_IS_AD, isAd);
        jsonObject.put(EventKeys.KEY_DEVICE_INFO, DeviceUtil.getPropertyModel());
        jsonObject.put(EventKeys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        jsonObject.put(EventKeys.KEY_SDK_TYPE, AnalyticsBase.timer(new byte[]{}, 253));
        jsonObject.put(EventKeys.KEY_SDK_VERSION, DeviceInfo.getSdkVersion());
        jsonObject.put(EventKeys.KEY_PROJECT_ID, DeviceInfo.getProjectId());
        jsonObject.put(EventKeys.KEY_LANGUAGE, DeviceInfo.getLanguage());
        jsonObject.put(EventKeys.KEY_PACKAGE_NAME, AppContext.getPackageName());
        jsonObject.put(EventKeys.KEY_TIMESTAMP, apiEvent.getTimestamp());
        jsonObject.put(EventKeys.KEY_NETWORK, DeviceInfo.getNetwork());
        jsonObject.put(EventKeys.KEY_NETWORK_TYPE, DeviceStateChecker.getNetworkState(context).toString());
        jsonObject.put(EventKeys.KEY_CARRIER, DeviceInfo.getCarrier());
        jsonObject.put(EventKeys.KEY_EVENT_SOURCE, StringDecoder.activityType(new byte[]{}, 25));
        // The ApiEvent's app id is used as it is, whatever the configuration's app id or the isAd
        // flag.
        jsonObject.put(EventKeys.KEY_APP_ID, apiEvent.getAppId());
        jsonObject.put(EventKeys.KEY_APP_VERSION, AppContext.getAppVersion());
        // As in buildEventWithPlugin, an empty channel falls back to a decoded default, though a
        // different decoder call supplies it here.
        jsonObject.put(EventKeys.KEY_CHANNEL, !TextUtils.isEmpty(apiEvent.getChannel()) ? apiEvent.getChannel() : StringDecoder.activityType(new byte[]{}, 89));
        OneTrack.Mode mode = configuration.getMode();
        if (mode == null) {
            mode = OneTrack.Mode.APP;
        }
        jsonObject.put(EventKeys.KEY_MODE, mode.getType());
        jsonObject.put(EventKeys.KEY_SIGNATURE, StringUtil.convert(PrefsUtil.getSignature()));
        if (Logger2.debugEnabled) {
            jsonObject.put(EventKeys.KEY_DEBUG, true);
        }
        jsonObject.put(EventKeys.KEY_CONFIG, sdkConfigs.getConfigs());
        jsonObject.put(EventKeys.KEY_BUILD, DeviceUtil.getRomBuild());
        jsonObject.put(EventKeys.KEY_IS_SIMPLE, isSimple);
        // Only API envelopes carry the priority field.
        jsonObject.put(EventKeys.KEY_PRIORITY, AnalyticsBase.timer(new byte[]{}, 63));
        return jsonObject;
    }

    /**
     * Reads the app name and version name from PrefsUtil and writes both only when both are
     * non-empty.
     */
    private static void addAppInfo(JSONObject jsonObject, Context context) throws JSONException {
        String appName = PrefsUtil.getAppName();
        String appVersionName = PrefsUtil.getAppVersionName();
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appVersionName)) {
            jsonObject.put(EventKeys.KEY_APP_NAME, appName);
            jsonObject.put(EventKeys.KEY_APP_VERSION_NAME, appVersionName);
        }
    }

    /**
     * Chooses the explicit pluginId when non-empty and the configuration's plugin id otherwise.
     * For example, buildEvent's empty string always takes the configuration path.
     */
    private static void addPluginId(JSONObject jsonObject, Configuration configuration, String pluginId) throws JSONException {
        if (TextUtils.isEmpty(pluginId)) {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, configuration.getPluginId());
        } else {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, pluginId);
        }
    }
}

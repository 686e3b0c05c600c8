/*
 * Fetches remote configuration from a server, caches it in preferences with a randomized expiry,
 * and serves a map of delay values from it. fetchIfExpired fetches only when the device check
 * passes and the cached config is missing, expired, or set to expire too far ahead. fetchConfig
 * posts device parameters and hands the reply to applyConfig, which stores the data and sets the
 * next expiry. getDelayMap fills a static map from the cached config on first use and falls back
 * to fixed defaults.
 */
package com.xiaomi.onetrack.cache;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.PrefsUtil;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidHelper;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.ServerConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 远程配置管理
 * 配置从服务器拉取后缓存在本地，有效期为 24h 到 48h 之间的随机值
 */
public class RemoteConfigManager {

    // 配置缓存过期时间：2天（毫秒）
    private static final long cacheDurationMs = 172800000L;

    /**
     * Filled by getDelayMap and never cleared in this class, so a config applied later does not
     * change delays that are already cached.
     */
    private static ConcurrentHashMap<Integer, Integer> delayCache = new ConcurrentHashMap<>();

    public static final String configUrlKey = StringDecoder.decode(new byte[]{}, 158);
    private static final String configKey     = StringDecoder.decode(new byte[]{}, 216);
    private static final String configSourceTag = AnalyticsBase.decode(new byte[]{}, 156);
    private static final String configParamKey  = StringDecoder.decode(new byte[]{}, 162);
    private static final String configExtraKey  = StringDecoder.decode(new byte[]{}, 164);

    /**
     * 启动远程配置同步
     */
    public static void scheduleFetch() {
        // Runs ConfigFetchTask on TaskExecutor, not on the caller's thread.
        TaskExecutor.execute(new ConfigFetchTask());
    }

    /**
     * 判断是否需要重新拉取配置
     */
    public static void fetchIfExpired() {
        if (isFetchDue()) {
            fetchConfig();
        } else {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 98), AnalyticsBase.decode(new byte[]{}, 115));
        }
    }

    /**
     * 获取延迟上报配置
     * @return Map<间隔ID, 延迟ms>，无配置时返回默认值
     */
    public static Map<Integer, Integer> getDelayMap() {
        try {
            // Once the cache is non-empty, later calls skip reading and parsing the preferences.
            if (!delayCache.isEmpty()) {
                return delayCache;
            }

            String raw = PrefsUtil.getCachedConfig();
            if (!TextUtils.isEmpty(raw)) {
                // If the key is absent, optJSONArray returns null and array.length() throws; the
                // catch below logs it and the method returns the defaults.
                JSONArray array = new JSONObject(raw).optJSONArray(StringDecoder.decode(new byte[]{}, 175));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    int id  = item.optInt(AnalyticsBase.decode(new byte[]{}, 152));
                    int time = item.optInt(AnalyticsBase.decode(new byte[]{}, 168));
                    // Entries with a non-positive id or time are skipped, including missing keys,
                    // which optInt reads as 0.
                    if (id > 0 && time > 0) {
                        delayCache.put(id, time);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 89), AnalyticsBase.decode(new byte[]{}, 97) + e.toString());
        }

        // When nothing valid was cached, each call builds a fresh defaults map without storing it,
        // so the next call tries parsing again.
        return delayCache.isEmpty() ? defaultDelayMap() : delayCache;
    }

    /**
     * 立即拉取（忽略缓存）
     */
    public static void forceFetch() {
        // Bypasses isFetchDue, so it fetches even when the cache is still valid or the
        // availability check would fail.
        fetchConfig();
    }

    // --- 内部实现 ---

    private static boolean isFetchDue() {
        // A failed availability check blocks the fetch even when nothing is cached yet.
        if (!com.xiaomi.onetrack.net.DeviceStateChecker.isAvailable()) {
            Logger2.w(AnalyticsBase.decode(new byte[]{}, 7), AnalyticsBase.decode(new byte[]{}, 16));
            return false;
        }

        if (TextUtils.isEmpty(PrefsUtil.getCachedConfig())) {
            return true;
        }

        long expireAt = PrefsUtil.getConfigExpireAt();
        // A fetch is due when the expiry has passed or lies more than two days ahead, which
        // catches a clock set back; e.g. an expiry at now+30h is valid, but after the clock jumps
        // back 20h it is 50h ahead and a fetch is due.
        return expireAt < System.currentTimeMillis()
                || expireAt - System.currentTimeMillis() > cacheDurationMs;
    }

    private static void fetchConfig() {
        // No request is made while DeviceInfo.isDisabled reports true for this key.
        if (DeviceInfo.isDisabled(AnalyticsBase.decode(new byte[]{}, 171))) return;

        Map<String, String> params = new HashMap<>();
        try {
            params.put(StringDecoder.decode(new byte[]{}, 253),      OaidHelper.getInstance().getOaid(com.xiaomi.onetrack.core.AppContext.getContext()));
            params.put(AnalyticsBase.decode(new byte[]{}, 100),      DeviceUtil.getModel());
            params.put(AnalyticsBase.decode(new byte[]{}, 114),      DeviceUtil.getOsVersion());
            params.put(StringDecoder.decode(new byte[]{}, 153), DeviceInfo.isInternational()
                    ? AnalyticsBase.decode(new byte[]{}, 229)
                    : StringDecoder.decode(new byte[]{}, 14));
            params.put(StringDecoder.decode(new byte[]{}, 20), AnalyticsBase.decode(new byte[]{}, 119));
            params.put(AnalyticsBase.decode(new byte[]{}, 211),  com.xiaomi.onetrack.core.AppContext.getAppVersion());
            params.put(StringDecoder.decode(new byte[]{}, 4), DeviceUtil.getRomBuild());
            params.put(StringDecoder.decode(new byte[]{}, 32),  DeviceUtil.getImeiMd5(com.xiaomi.onetrack.core.AppContext.getContext()));
            params.put(AnalyticsBase.decode(new byte[]{}, 255),   DeviceInfo.getRegion());
            params.put(AnalyticsBase.decode(new byte[]{}, 147),  StringDecoder.decode(new byte[]{}, 105));

            String url    = ServerConfig.getInstance().getConfigUrl();
            // Only IOException is caught below, so other runtime exceptions from gathering
            // parameters or posting reach the caller.
            String result = com.xiaomi.onetrack.net.HttpHelper.post(url, params, true);
            Logger2.d(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 80) + url + AnalyticsBase.decode(new byte[]{}, 180) + result);
            applyConfig(result);

        } catch (IOException e) {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 104), AnalyticsBase.decode(new byte[]{}, 99) + e.toString());
        }
    }

    /**
     * Fallback delays for when nothing valid is cached: ids 1, 2 and 3 map to 1 s, 15 s and 15
     * min.
     */
    private static HashMap<Integer, Integer> defaultDelayMap() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, 1000);
        map.put(2, 15000);
        map.put(3, 900000);
        return map;
    }

    private static void applyConfig(String raw) {
        if (TextUtils.isEmpty(raw)) return;
        try {
            JSONObject obj = new JSONObject(raw);
            // Only a reply whose status field is 0 is applied, which includes a missing field
            // because optInt defaults to 0; otherwise the cached config and expiry stay unchanged.
            if (obj.optInt(AnalyticsBase.decode(new byte[]{}, 16)) == 0) {
                String version = obj.optString(StringDecoder.decode(new byte[]{}, 19));
                JSONObject data = obj.optJSONObject(AnalyticsBase.decode(new byte[]{}, 243));

                // Without a data object nothing is stored, but the expiry below is still moved
                // forward.
                if (data != null) {
                    JSONObject localCfg = data.optJSONObject(StringDecoder.decode(new byte[]{}, 112));
                    if (localCfg != null) {
                        ServerConfig.getInstance().updateConfig(localCfg);
                    }
                    // getDelayMap later parses this stored data, but delayCache is not reset here,
                    // so already cached delays remain.
                    PrefsUtil.saveConfigData(data.toString());
                    PrefsUtil.saveConfigVersion(version);
                }

                // 下次拉取时间：24h 加上 0-24h 的随机值
                int interval = 86400000 + new Random().nextInt(86400000);
                // The interval lies between 86,400,000 and 172,799,999 ms (24h to just under 48h),
                // which is within cacheDurationMs, so isFetchDue accepts it; the maximum stays
                // below 2^31 and fits in an int.
                PrefsUtil.setConfigExpireAt(System.currentTimeMillis() + interval);
            }

        } catch (JSONException e) {
            // A reply that does not parse as a JSON object is logged and leaves the previous
            // config and expiry in place.
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 119) + e.toString());
        }
    }
}

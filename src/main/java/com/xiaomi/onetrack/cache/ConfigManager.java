/*
 * Fetches remote configuration entries from a server, limits how often they are fetched, and
 * writes the results into ConfigCache. A fetch starts from requestConfig, which first checks the
 * cached expiry, or from fetchConfigs, which does not. doRequest lets only one request run at a
 * time through isRequesting, gathers device and app parameters, posts them and passes the reply to
 * handleResponse. A successful reply blocks the requested keys in expireTimes for half an hour.
 * Each returned item is then stored by priority and mode, all sharing one expiry one to two days
 * ahead, and requested keys the server left out are stored with defaults. ConfigHandler takes
 * string messages on the main thread and hands them to ConfigMessageTask on TaskExecutor.
 */
package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.net.HttpHelper;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ServerConfig;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 配置管理器类
 * 
 * 负责OneTrack配置的获取、缓存管理和请求调度。
 * 
 * 主要功能：
 * 1. 配置请求调度和频率控制
 * 2. 配置优先级管理
 * 3. OAID获取和设备参数收集
 * 4. 配置数据的解析和持久化
 * 5. 配置更新的异步处理
 * 
 */
public class ConfigManager {

    /** 半小时时间间隔（毫秒） */
    private static final long HALF_HOUR_MILLIS = 30 * 60 * 1000;

    /** 两天时间间隔（毫秒） */
    private static final long TWO_DAYS_MILLIS = 2 * 24 * 60 * 60 * 1000;

    /** 配置更新类型 0 */
    private static final int MODE_NONE = 0;

    /** 配置更新类型 1 */
    private static final int MODE_PLAIN = 1;

    /** 配置更新类型 2：与缓存合并后存储 */
    private static final int MODE_FULL = 2;

    /** 最大优先级值 */
    private static final int MAX_PRIORITY = 100;

    /** 配置请求状态标志 - 控制并发请求 */
    private static AtomicBoolean isRequesting = new AtomicBoolean(false);

    /** 各配置项下次允许请求的时间 */
    private static ConcurrentHashMap<String, Long> expireTimes = new ConcurrentHashMap<>();

    /** 配置请求成功状态码 */
    private static final int CODE_SUCCESS = 0;

    /** 配置请求消息处理器 */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    /** 配置状态映射 */
    private static ConcurrentHashMap<String, Boolean> statusMap = new ConcurrentHashMap<>();

    /**
     * Each key below is produced by a decoder call when the class is initialised; the public ones
     * can be read by other classes.
     */
    private static final String textKeyA = AnalyticsBase.decode(new byte[]{}, 202);
    public static final String textKeyB = StringDecoder.decode(new byte[]{}, 65);
    public static final String textKeyC = AnalyticsBase.decode(new byte[]{}, 201);
    public static final String textKeyD = AnalyticsBase.decode(new byte[]{}, 152);
    public static final String textKeyE = StringDecoder.decode(new byte[]{}, 217);
    public static final String textKeyF = AnalyticsBase.decode(new byte[]{}, 225);
    public static final String textKeyG = StringDecoder.decode(new byte[]{}, 144);
    public static final String textKeyH = AnalyticsBase.decode(new byte[]{}, 226);

    private static final String textKeyI = StringDecoder.decode(new byte[]{}, 239);
    private static final String textKeyJ = StringDecoder.decode(new byte[]{}, 100);
    private static final String textKeyK = StringDecoder.decode(new byte[]{}, 213);
    public static final String textKeyL = StringDecoder.decode(new byte[]{}, 141);
    private static final String textKeyM = StringDecoder.decode(new byte[]{}, 248);
    private static final String textKeyN = AnalyticsBase.decode(new byte[]{}, 146);
    private static final String textKeyO = AnalyticsBase.decode(new byte[]{}, 149);
    private static final String textKeyP = AnalyticsBase.decode(new byte[]{}, 149);

    /**
     * 获取配置状态映射表
     * 
     * @return ConcurrentHashMap 配置状态映射，键为配置键名
     */
    public static ConcurrentHashMap<String, Boolean> getStatusMap() {
        // The same map instance is returned every time, so all callers share it and can change it
        // directly.
        return statusMap;
    }

    /**
     * 获取配置消息处理器实例
     * 
     * 返回运行在主线程上的Handler实例。
     * 
     * @return ConfigHandler 配置消息处理器实例
     */
    public static ConfigHandler getHandler() {
        // Returns the single handler built at class load on the main looper, so its messages are
        // handled on the main thread whichever thread sends them.
        return handler;
    }

    /**
     * 判断配置项是否需要请求更新
     * 
     * 该方法用于检查指定的配置项是否可以进行网络请求更新。主要基于
     * 配置项的最近请求时间来判断，确保不会过于频繁地请求服务器。
     * 
     * @param configKey 配置键名
     * @return boolean true-可以进行更新请求，false-暂不需要更新
     */
    public static boolean isRequestAllowed(String configKey) {
        // Only the in-memory half-hour window set by markRequested is checked here, not the cached
        // expiry; a key never marked in this process always passes.
        return isRefreshDue(configKey);
    }

    /** 缓存中无记录、已过期或过期时间超过两天时视为过期 */
    private static boolean isConfigStale(String configKey) {
        // When the checker reports unavailable, the key is reported as fresh, so requestConfig
        // sends nothing.
        if (!DeviceStateChecker.isAvailable()) {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 52), AnalyticsBase.decode(new byte[]{}, 17));
            return false;
        }
        CacheRecord record = ConfigCache.getInstance().loadEntry(configKey);
        // A key with no cached record has never been stored, so it needs a fetch.
        if (record == null) {
            return true;
        }
        long expireTime = record.time;
        // Stale if the expiry has passed or lies more than two days ahead, which is beyond any
        // expiry processConfigArray sets. Example: now 0 and expiry 200,000,000 ms exceeds
        // 172,800,000, so the key is fetched again.
        return expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > TWO_DAYS_MILLIS;
    }

    private static boolean isRefreshDue(String configKey) {
        Long expireTime = expireTimes.get(configKey);
        // Due when the key was never marked, its window has ended, or its deadline is more than
        // half an hour ahead. Example: marked at 1,000 gives 1,801,000; at 900,000 the gap is
        // 901,000, positive and within the limit, so not due.
        return expireTime == null || expireTime - System.currentTimeMillis() < 0 || expireTime - System.currentTimeMillis() > HALF_HOUR_MILLIS;
    }

    /**
     * 请求多个配置项
     * 
     * @param configKeys 需要获取配置的键名列表
     */
    public static void fetchConfigs(List configKeys) {
        // No staleness or throttle check is made here. reconcileConfigs may later remove entries
        // from this same list; an unmodifiable list makes that step throw, and the throw is only
        // logged.
        doRequest(configKeys);
    }

    /**
     * 请求单个配置项
     * 
     * 仅当该配置项在缓存中已过期时才发起请求。
     * 
     * @param configKey 配置键名
     */
    public static void requestConfig(String configKey) {
        // The key goes into a fresh mutable list because the response handling may shrink it.
        if (isConfigStale(configKey)) {
            ArrayList<String> configKeys = new ArrayList<>();
            configKeys.add(configKey);
            doRequest(configKeys);
        } else {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 61), AnalyticsBase.decode(new byte[]{}, 78));
        }
    }

    /**
     * 构建配置请求的JSON字符串
     * 
     * 每个配置项包含键名及缓存中的对应值。
     * 
     * @param configKeys 配置键名列表
     * @return String 构建的JSON字符串
     */
    private static String buildRequestJson(List<String> configKeys) {
        // Builds one object per key in list order, each holding the key and its current cached
        // value; an empty list yields an empty array.
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < configKeys.size(); i++) {
                JSONObject item = new JSONObject();
                String configKey = configKeys.get(i);
                item.put(StringDecoder.decode(new byte[]{}, 169), configKey);
                item.put(AnalyticsBase.decode(new byte[]{}, 213), ConfigCache.getInstance().getValue(configKey));
                items.put(item);
            }
        } catch (Exception e) {
            // A failure part way stops the loop, but the items already added are still returned.
            e.printStackTrace();
        }
        return items.toString();
    }

    public static void fetchAsync(final String configKey) {
        // The work runs on TaskExecutor, so the caller returns before anything is done for the
        // key.
        TaskExecutor.execute(new ConfigFetchTask(configKey));
    }

    /**
     * 配置请求消息处理器
     * 
     * 在主线程中接收配置相关的消息，并将处理任务提交到TaskExecutor。
     * 
     */
    public static class ConfigHandler extends Handler {
        /**
         * 构造函数
         * 
         * @param looper 消息循环器
         */
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 171) + msg.what);
            // Only messages whose what equals CODE_SUCCESS are handled; any other code is logged
            // above and dropped.
            if (msg.what == CODE_SUCCESS) {
                Object obj = msg.obj;
                if (obj != null) {
                    try {
                        // A non-string obj makes this cast throw, and the catch below logs it
                        // instead of letting it escape on the main thread.
                        String responseContent = (String) obj;
                        Logger2.d(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 26) + responseContent);
                        // Parsing and storing happen off the main thread in ConfigMessageTask,
                        // which receives this handler and the raw text.
                        TaskExecutor.execute(new ConfigMessageTask(this, responseContent));
                    } catch (Exception e) {
                        Logger2.e(AnalyticsBase.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 145) + e.getMessage());
                    }
                } else {
                    Logger2.d(AnalyticsBase.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 132));
                }
            }
        }
    }

    /**
     * 处理服务器返回的配置响应结果
     * 
     * 处理流程：
     * <ol>
     * <li>解析JSON响应数据</li>
     * <li>状态码为成功时记录各配置项的请求时间</li>
     * <li>处理返回的配置数组并存入缓存</li>
     * </ol>
     * 
     * @param responseContent 服务器返回的JSON响应内容
     * @param configKeys 配置键名列表，表示请求的配置项
     */
    public static void handleResponse(String responseContent, List<String> configKeys) {
        // Empty or null text ends handling without marking keys, so an empty reply does not start
        // the half-hour window.
        if (TextUtils.isEmpty(responseContent)) return;
        try {
            JSONObject root = new JSONObject(responseContent);
            // Keys are marked and items stored only when the reply's status code equals
            // CODE_SUCCESS; other codes are dropped without a log.
            if (root.optInt(AnalyticsBase.decode(new byte[]{}, 52)) == CODE_SUCCESS) {
                // Marking comes before the items are read, so these keys stay blocked for half an
                // hour even if reading the items fails later.
                markRequested(configKeys);
                // The item array sits one level down in the reply; if the array itself is missing,
                // processConfigArray gets null and stores defaults for every requested key.
                JSONArray configsArray = root.optJSONObject(AnalyticsBase.decode(new byte[]{}, 195))
                        .optJSONArray(StringDecoder.decode(new byte[]{}, 175));
                processConfigArray(configsArray, configKeys);
            }

        } catch (Exception e) {
            // Parse errors and errors thrown while storing items both end here and are only
            // logged.
            Logger2.d(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 101) + e.toString());
        }
    }

    /** 半小时内不再重复请求这些配置项 */
    private static void markRequested(List<String> keys) {
        // Nothing is blocked for a null or empty list.
        if (keys == null || keys.size() == 0) return;
        for (int i = 0; i < keys.size(); i++) {
            // Each key gets its own deadline, taken from the current time at that moment, and
            // isRefreshDue compares against it.
            expireTimes.put(keys.get(i), System.currentTimeMillis() + HALF_HOUR_MILLIS);
        }
    }

    private static void doRequest(List<String> configKeys) {
        Logger2.d(AnalyticsBase.decode(new byte[]{}, 69), AnalyticsBase.decode(new byte[]{}, 180) + configKeys.toString());

        // When this check reports disabled, nothing is sent and the flag is left untouched.
        if (DeviceInfo.isDisabled(AnalyticsBase.decode(new byte[]{}, 135))) {
            return;
        }

        // Only one request runs at a time; a call that arrives while another is in flight returns
        // at once, and its keys are neither queued nor retried.
        if (!isRequesting.compareAndSet(false, true)) return;
        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            // The map mixes device identifiers, device and app details, fixed values and the
            // per-key JSON from buildRequestJson.
            params.put(StringDecoder.decode(new byte[]{}, 0), OaidHelper.getInstance().getOaid(context));
            params.put(AnalyticsBase.decode(new byte[]{}, 78), DeviceUtil.getModel());
            params.put(AnalyticsBase.decode(new byte[]{}, 13), DeviceUtil.getOsVersion());
            params.put(AnalyticsBase.decode(new byte[]{}, 146), DeviceInfo.isInternational()
                    ? StringDecoder.decode(new byte[]{}, 142) : AnalyticsBase.decode(new byte[]{}, 174));
            params.put(StringDecoder.decode(new byte[]{}, 238), AnalyticsBase.decode(new byte[]{}, 19));
            params.put(AnalyticsBase.decode(new byte[]{}, 169), AppContext.getAppId());
            params.put(StringDecoder.decode(new byte[]{}, 212), DeviceInfo.getRegion());
            params.put(StringDecoder.decode(new byte[]{}, 154), DeviceUtil.getImeiMd5(context));
            params.put(AnalyticsBase.decode(new byte[]{}, 114), DeviceUtil.getRomProperty(context));
            params.put(StringDecoder.decode(new byte[]{}, 149), buildRequestJson(configKeys));
            params.put(AnalyticsBase.decode(new byte[]{}, 24), AppContext.getAppVersion());
            params.put(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 140));
            params.put(AnalyticsBase.decode(new byte[]{}, 15), AnalyticsBase.decode(new byte[]{}, 223));
            String configUrl = ServerConfig.getInstance().getConfigUrl();

            Logger2.d(AnalyticsBase.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 75) + configUrl);
            // The reply comes back as the return value, so this thread waits for the post to
            // finish before handling it.
            String responseContent = HttpHelper.post(configUrl, params, true);
            Logger2.d(StringDecoder.decode(new byte[]{52, 68, 52, 119, 24, 118, 16, 121, 30, 75, 59, 95, 62, 74, 47, 93}, 117),
                    AnalyticsBase.decode(new byte[]{}, 185) + responseContent);
            // Response handling runs inside the try, so its failures are caught here too and the
            // flag is still cleared.
            handleResponse(responseContent, configKeys);
        } catch (Exception e2) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 185), AnalyticsBase.decode(new byte[]{}, 63) + e2.getMessage());
        } finally {
            // Clearing the flag in finally lets the next doRequest proceed whether or not this one
            // threw.
            isRequesting.set(false);
        }
    }

    /** 过期时间取一到两天之间的随机值 */
    private static void processConfigArray(JSONArray configsArray, List<String> configKeys) throws JSONException {
        Logger2.d(AnalyticsBase.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 135));
        // One expiry is shared by every record from this reply: now plus one day plus a random
        // offset below one day. Example: an offset of 43,200,000 gives now plus 129,600,000 ms;
        // the largest, 172,799,999, stays under TWO_DAYS_MILLIS, so isConfigStale accepts it.
        long randomTime = System.currentTimeMillis() + 86400000 + new Random().nextInt(86400000);
        if (configsArray == null || configsArray.length() <= 0) {
            // With no items returned, every requested key is stored with default priority and no
            // data.
            storeConfigs(configKeys, randomTime);
            return;
        }

        List<String> configList = new ArrayList<>();
        for (int i = 0; i < configsArray.length(); i++) {
            JSONObject configItem = configsArray.optJSONObject(i);
            // Non-object entries and items with an empty name are skipped and not added to
            // configList, so reconcileConfigs may store their keys as defaults.
            String configKeyName = configItem == null ? "" : configItem.optString(AnalyticsBase.decode(new byte[]{}, 61));
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 124), AnalyticsBase.decode(new byte[]{}, 39) + configKeyName);
            if (!TextUtils.isEmpty(configKeyName)) {
                configList.add(configKeyName);
                processItem(configKeyName, configItem, randomTime);
            }
        }
        // configList holds only the names actually processed, and reconcileConfigs compares it
        // with the request list.
        reconcileConfigs(configKeys, randomTime, configList);
    }


    private static void processItem(String configKeyName, JSONObject configItem, long expireTime) throws JSONException{
        int priority = configItem == null ? 0 : configItem.optInt(AnalyticsBase.decode(new byte[]{}, 79));
        // The incoming priority reads as 0 when absent. Example: stored 5 and incoming 7 takes the
        // mode branch; stored 5 and incoming 5 only refreshes the expiry.
        int storePriority = ConfigCache.getInstance().getEntryInt(configKeyName);
        Logger2.d(AnalyticsBase.decode(new byte[]{}, 238),
                AnalyticsBase.decode(new byte[]{}, 181) + storePriority + StringDecoder.decode(new byte[]{}, 74) + priority);

        // 存储的值不大于0，或新值大于存储的值时按更新类型处理
        if (storePriority <= 0 || priority > storePriority) {
            // configItem cannot be null here because only items with a non-empty name get this
            // far; a missing mode field reads as 0, which is MODE_NONE.
            int mode = configItem != null ? configItem.optInt(StringDecoder.decode(new byte[]{}, 235)) : -1;
            Logger2.d(StringDecoder.decode(new byte[]{}, 57), AnalyticsBase.decode(new byte[]{}, 70) + mode);

            // Modes 0 and 1 store the item as sent, copying a cached array in when the item lacks
            // one; mode 2 merges the item's array into the cached one element by element.
            if (mode == MODE_NONE || mode == MODE_PLAIN) {
                storeItemWithVersion(configItem, expireTime, priority);
            } else if (mode == MODE_FULL) {
                storeDirectItem(configItem, expireTime);
            } else {
                // Any other mode stores nothing, so this key's expiry is not refreshed either.
                Logger2.d(StringDecoder.decode(new byte[]{}, 67), AnalyticsBase.decode(new byte[]{}, 31));
            }
        } else {
            // 更新时间
            storeSimpleItem(configItem, expireTime);
        }
    }


    private static void storeDirectItem(JSONObject configItemJson, long expireTime) {
        ArrayList<CacheRecord> entries = new ArrayList<>();
        // Without this field no record is written for the item.
        if (configItemJson == null || !configItemJson.has(AnalyticsBase.decode(new byte[]{}, 71))) {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 6));
        } else {
            CacheRecord entry = new CacheRecord();
            entry.data = configItemJson.optString(AnalyticsBase.decode(new byte[]{}, 119));
            String configKeyName = configItemJson.optString(AnalyticsBase.decode(new byte[]{}, 166));
            entry.key = configKeyName;
            // The priority is read through parsePriority, which keeps it within 0 to 100.
            entry.sequence = parsePriority(configItemJson);
            entry.time = expireTime;
            // extras is the item itself with its array replaced by the merged one, or null if the
            // merge failed.
            entry.extras = mergeWithCache(configKeyName, configItemJson);
            entries.add(entry);
        }
        if (!entries.isEmpty()) {
            ConfigCache.getInstance().saveEntriesAsync(entries);
        } else {
            Logger2.d(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 195));
        }
    }

    private static void storeSimpleItem(JSONObject configItemJson, long expireTime) {
        ArrayList<CacheRecord> entries = new ArrayList<>();
        if (configItemJson != null) {
            CacheRecord entry = new CacheRecord();
            // Only the key and the new expiry are set; data, priority and extras stay unset in
            // this record.
            entry.key = configItemJson.optString(StringDecoder.decode(new byte[]{}, 98));
            entry.time = expireTime;
            entries.add(entry);
        }
        if (!entries.isEmpty()) {
            ConfigCache.getInstance().saveEntriesAsync(entries);
        } else {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 11), AnalyticsBase.decode(new byte[]{}, 83));
        }
    }


    private static void storeItemWithVersion(JSONObject configItemJson, long expireTime, int priority) throws JSONException {
        ArrayList<CacheRecord> entries = new ArrayList<>();
        if (configItemJson != null) {
            CacheRecord entry = new CacheRecord();
            // The priority goes through parsePriority, and the whole item, possibly extended
            // below, becomes extras.
            entry.data = configItemJson.optString(AnalyticsBase.decode(new byte[]{}, 152));
            entry.key = configItemJson.optString(AnalyticsBase.decode(new byte[]{}, 101));
            entry.sequence = parsePriority(configItemJson);
            entry.time = expireTime;
            // 未携带该字段时沿用缓存中的数组
            if (!configItemJson.has(AnalyticsBase.decode(new byte[]{}, 119))) {
                // The cached record is found by the new entry's key; if it, its extras or the
                // array is missing, the item is saved as sent.
                CacheRecord cacheEntry = ConfigCache.getInstance().loadEntry(entry.key);
                if (cacheEntry != null) {
                    JSONObject cacheValue = cacheEntry.extras;
                    if (cacheValue != null && cacheValue.optJSONArray(StringDecoder.decode(new byte[]{}, 203)) != null) {
                        JSONArray cacheArray = cacheEntry.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 180));
                        // This put changes the item object that is then stored as extras.
                        configItemJson.put(StringDecoder.decode(new byte[]{}, 173), cacheArray);
                    }
                }
            }
            entry.extras = configItemJson;
            entries.add(entry);
        }
        if (!entries.isEmpty()) {
            ConfigCache.getInstance().saveEntriesAsync(entries);
        } else {
            Logger2.d(AnalyticsBase.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 190));
        }
    }

    /** 取值不在0到100之间时返回100 */
    private static int parsePriority(JSONObject configItemJson) {
        try {
            // A missing or non-numeric field gives MAX_PRIORITY. Example: 42 stays 42, while 150
            // and -3 both become 100.
            int priority = configItemJson.optInt(StringDecoder.decode(new byte[]{}, 16), MAX_PRIORITY);
            if (priority < 0 || priority > MAX_PRIORITY) {
                return MAX_PRIORITY;
            }
            return priority;
        } catch (Exception e) {
            // Only a null argument can make the read throw, and that case also yields
            // MAX_PRIORITY.
            Logger2.d(StringDecoder.decode(new byte[]{}, 128), AnalyticsBase.decode(new byte[]{}, 246) + e.getMessage());
            return MAX_PRIORITY;
        }
    }

    private static JSONObject mergeWithCache(String configKey, JSONObject configItemJson) {
        try {
            CacheRecord cacheEntry = ConfigCache.getInstance().loadEntry(configKey);
            // A cached record with null extras throws here, and the catch then returns null.
            JSONArray cacheClassIds = cacheEntry != null ? cacheEntry.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 25)) : null;
            JSONArray newClassIds = configItemJson.optJSONArray(StringDecoder.decode(new byte[]{}, 105));
            JSONArray targetClassIds = mergeArrays(cacheClassIds, newClassIds);
            // The item is changed in place and returned, so the caller gets the same object
            // carrying the merged array.
            configItemJson.put(StringDecoder.decode(new byte[]{}, 138), targetClassIds);
            return configItemJson;
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 191) + e.toString());
            // A null result reaches storeDirectItem as extras, and the record is still saved.
            return null;
        }
    }

    /** 用新数组中的元素替换旧数组中标识相同的元素 */
    private static JSONArray mergeArrays(JSONArray src, JSONArray dest) {
        // The cached array is edited in place and returned; a new array is created only when there
        // was none and an element must be added.
        JSONArray classIdsResult = src;
        int i = 0;
        while (true) {
            try {
                // A null new array leaves the cached array as it was.
                if (dest == null || i >= dest.length()) {
                    return classIdsResult;
                }
                // A non-object element makes the next line throw, which ends the merge and returns
                // what has been merged so far.
                JSONObject newClassObj = dest.optJSONObject(i);
                String newClassId = newClassObj.optString(StringDecoder.decode(new byte[]{}, 75));
                // Only the first cached element with the same identifier is removed, so any later
                // duplicate survives.
                for (int j = 0; classIdsResult != null && j < classIdsResult.length(); j++) {
                    if (TextUtils.equals(newClassId,
                            classIdsResult.optJSONObject(j).optString(AnalyticsBase.decode(new byte[]{}, 205)))) {
                        classIdsResult.remove(j);
                        break;
                    }
                }
                // && binds tighter than ||, so the new element is appended when the first field is
                // absent, or when the second field is present and its value differs from the fixed
                // string; otherwise the matching cached element is only removed. Example: cached
                // [a, b] and a new b2 with the same identifier as b give [a, b2] if b2 passes the
                // test, and [a] if it fails.
                if (!newClassObj.has(StringDecoder.decode(new byte[]{}, 92))
                        || newClassObj.has(StringDecoder.decode(new byte[]{}, 12))
                        && !TextUtils.equals(newClassObj.optString(StringDecoder.decode(new byte[]{}, 213)),
                        AnalyticsBase.decode(new byte[]{}, 183))) {
                    if (classIdsResult == null) {
                        classIdsResult = new JSONArray();
                    }
                    classIdsResult.put(newClassObj);
                }
            } catch (Exception e) {
                Logger2.e(AnalyticsBase.decode(new byte[]{}, 145), AnalyticsBase.decode(new byte[]{}, 221) + e.toString());
                return classIdsResult;
            }
            i++;
        }
    }


    /** 服务器未返回的配置项按默认值存储 */
    private static void reconcileConfigs(List<String> requestKeys, long expireTime, List<String> responseKeys) {
        try {
            // Only the counts are compared, so a reply that omits one requested key but adds an
            // unrequested one counts as complete. Example: requested [a, b, c] and returned [a,
            // c]: 3 and 2 differ, removeAll leaves [b], and b is stored with defaults.
            if (requestKeys.size() != responseKeys.size()) {
                // removeAll changes the caller's list in place; on an unmodifiable list it throws,
                // and the throw is only logged.
                requestKeys.removeAll(responseKeys);
                storeConfigs(requestKeys, expireTime);
            }
        } catch (Exception e) {
            Logger2.e(AnalyticsBase.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 139) + e.toString());
        }
    }

    private static void storeConfigs(List<String> keys, long expireTime) {
        try {
            ArrayList<CacheRecord> cacheModelList = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                CacheRecord cacheModel = new CacheRecord();
                cacheModel.key = keys.get(i);
                // Default records carry only the key, MAX_PRIORITY and the expiry, with no data.
                cacheModel.sequence = MAX_PRIORITY;
                cacheModel.time = expireTime;
                cacheModelList.add(cacheModel);
            }
            // An empty key list still leads to one save call with an empty list.
            ConfigCache.getInstance().saveEntriesAsync(cacheModelList);
        } catch (Exception e) {
            Logger2.e(AnalyticsBase.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 88) + e.toString());
        }
    }

    /**
     * 异步处理数据
     * 
     * 将处理任务提交到TaskExecutor，避免阻塞调用线程。
     * 
     * @param config 需要处理的JSON对象
     */
    public static void processAsync(JSONObject config) {
        // DelayedSendTask gets the object and runs on TaskExecutor, so the caller does not wait
        // for it.
        TaskExecutor.execute(new DelayedSendTask(config));
    }

}

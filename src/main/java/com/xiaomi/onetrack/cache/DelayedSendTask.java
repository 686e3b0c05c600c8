/*
 * Reads an array of per-event delay entries from a JSON config and, for each named event that
 * passes its checks, posts a message to ConfigManager's handler after a random delay of under 30
 * minutes. It reads the event's stored value from ConfigCache and asks ConfigManager whether
 * requests are allowed and whether a send is already pending. The shared status map marks events
 * already scheduled, so a later run skips them.
 */
package com.xiaomi.onetrack.cache;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 延时发送处理任务
 * 
 * 处理流程：
 * 1. 解析配置中包含的事件延时配置
 * 2. 对满足条件的事件，生成0-30分钟的随机延时
 * 3. 延时发送消息
 */
public final class DelayedSendTask implements Runnable {

    public final JSONObject config;

    public DelayedSendTask(JSONObject config) {
        this.config = config;
    }

    @Override
    public void run() {
        Logger2.d(
                AnalyticsBase.decode(new byte[]{}, 86), AnalyticsBase.decode(new byte[]{}, 7)
        );

        // A missing array ends the task without scheduling anything.
        JSONArray delayConfigs = config.optJSONArray(StringDecoder.decode(new byte[]{}, 241));
        if (delayConfigs == null) return;

        for (int i = 0; i < delayConfigs.length(); i++) {
            JSONObject delayConfig = delayConfigs.optJSONObject(i);
            // Entries that are not JSON objects get an empty name and are skipped by the check
            // below.
            String eventName = delayConfig == null ? "" : delayConfig.optString(StringDecoder.decode(new byte[]{}, 193));

            Logger2.d(
                    StringDecoder.decode(new byte[]{}, 144),
                    AnalyticsBase.decode(new byte[]{}, 13) + eventName
            );

            if (TextUtils.isEmpty(eventName)) continue;

            int deadlineMinutes = delayConfig == null ? 0 : delayConfig.optInt(StringDecoder.decode(new byte[]{}, 96));
            int currentDelay = ConfigCache.getInstance().getEntryInt(eventName);

            boolean isRequestDecided = ConfigManager.isRequestAllowed(eventName);

            boolean isAlreadyDelayed = ConfigManager.getStatusMap().containsKey(eventName)
                    && ConfigManager.getStatusMap().get(eventName);

            Logger2.d(
                    StringDecoder.decode(new byte[]{}, 244),
                    AnalyticsBase.decode(new byte[]{}, 241) + currentDelay + StringDecoder.decode(new byte[]{}, 45) + deadlineMinutes +
                    AnalyticsBase.decode(new byte[]{}, 234) + isRequestDecided + StringDecoder.decode(new byte[]{}, 111) + isAlreadyDelayed
            );

            // Schedules only if the deadline is positive and above the cached value, requests are
            // allowed, and no send is pending; e.g. deadline 10 with cached 5 passes, but cached
            // 10 does not.
            if (deadlineMinutes > 0 && deadlineMinutes > currentDelay
                    && isRequestDecided && !isAlreadyDelayed) {

                Message message = Message.obtain();
                // The handler receives what 0 with the event name as obj for this send.
                message.what = 0;
                message.obj = eventName;

                // Math.random() is in [0,1), so the delay runs from 0 to just under 1,800,000 ms,
                // which is 30 minutes.
                long delayTime = (long) (Math.random() * 1.8E06);
                Logger2.d(
                        StringDecoder.decode(new byte[]{}, 1), AnalyticsBase.decode(new byte[]{}, 225) + delayTime +
                                StringDecoder.decode(new byte[]{}, 24)
                );
                ConfigManager.getHandler().sendMessageDelayed(message, delayTime);

                // Set after posting so a repeated run does not queue a second message for the same
                // event; nothing in this task clears the flag.
                ConfigManager.getStatusMap().put(eventName, true);
            }
        }
    }

}

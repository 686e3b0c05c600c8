/*
 * Builds a TrackEvent from plain strings. Name, tag, category and extras come from the arguments,
 * createTime is the current time, and status is read from ConfigCache by event name and tag with 1
 * as the last argument. Any failure is logged and leaves the later fields unset.
 */
package com.xiaomi.onetrack.report;

import com.xiaomi.onetrack.cache.ConfigCache;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ReportEvent extends TrackEvent {
    private static final String logTag = null;

    public ReportEvent(String eventName, String category, String tag, String extras) {
        try {
            setEventName(eventName);
            setTag(tag);
            setCategory(category);
            setCreateTime(System.currentTimeMillis());
            // If extras is not valid JSON, this throws, so extras stays null and status stays 0,
            // and isValid later returns false.
            setExtras(new JSONObject(extras));
            setStatus(ConfigCache.getInstance().getIntValue(eventName, tag, StringDecoder.activityType(new byte[]{}, 241), 1));
        } catch (Exception e) {
            Logger2.error(AnalyticsBase.timer(new byte[]{}, 74), StringDecoder.activityType(new byte[]{}, 101) + e.toString());
        }
    }
}

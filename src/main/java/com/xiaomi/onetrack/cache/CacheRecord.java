/*
 * Plain holder for one cached row (key, sequence, time, data text and optional JSON extras), with
 * a toString that joins all five fields into one string.
 */
package com.xiaomi.onetrack.cache;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 *
 * 缓存数据实体类
 * extras：缓存数据扩展字段，json类型
 */
public class CacheRecord {

    public String key;
    /**
     * RecordQuery does not read this from a column; it sets it from ConfigCache.getSamplingRate
     * applied to extras.
     */
    public long sequence;
    public long time;
    public String data;
    /**
     * Stays null when the stored extras text is empty.
     */
    public JSONObject extras;

    @Override
    public String toString() {
        return AnalyticsBase.decode(new byte[]{}, 47) + key + '\''
                + AnalyticsBase.decode(new byte[]{}, 38) + sequence
                + StringDecoder.decode(new byte[]{}, 202) + time
                + StringDecoder.decode(new byte[]{}, 21) + data + '\''
                + StringDecoder.decode(new byte[]{}, 38) + extras + '\''
                + '}';
    }
}

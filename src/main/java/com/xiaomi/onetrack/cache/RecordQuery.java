/*
 * Looks up one cached row by key as a Callable: call() only delegates to queryRecord(), which
 * queries the database of the ConfigCache's helper with the key as the sole selection argument.
 * Only the first matching row is read, and its columns are copied into a CacheRecord whose
 * sequence is derived from the parsed extras. An empty result and any Exception while querying or
 * parsing both give null, and the cursor is closed on each way out.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 用于数据库操作QueryTask
 */
public class RecordQuery implements Callable {
    public final ConfigCache cache;
    public final String key;

    public RecordQuery(ConfigCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    /**
     * Returns null when no row matches or when an Exception occurs; only Throwables that are not
     * Exceptions leave this method.
     */
    public CacheRecord queryRecord() throws Exception {
        Cursor cursor = null;
        CacheRecord cacheRecord = null;
        // Lets the code after the try blocks tell a logged failure, which returns null, apart from
        // a row that parsed.
        boolean failed = false;
        try {
            try {
                String where = StringDecoder.decode(new byte[]{}, 194);
                // The key goes in through the selection arguments, not by string concatenation, so
                // its content cannot change the where clause.
                cursor = ConfigCache.getDbHelper(this.cache).getWritableDatabase().query(StringDecoder.decode(new byte[]{}, 188), null, where, new String[]{this.key}, null, null, null);
                int keyColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 21));
                int extras = cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 220));
                int data = cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 105));
                int time = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 222));

                // On a fresh cursor moveToNext lands on the first row; any further matches are
                // ignored.
                if (cursor.moveToNext()) {
                    cacheRecord = new CacheRecord();
                    cacheRecord.key = cursor.getString(keyColumn);
                    String eventDbExtras = cursor.getString(extras);
                    if (!TextUtils.isEmpty(eventDbExtras))
                        cacheRecord.extras = new JSONObject(eventDbExtras);
                    // Must run after extras is parsed; when the extras column is empty,
                    // getSamplingRate receives null.
                    cacheRecord.sequence = ConfigCache.getSamplingRate(cacheRecord.extras);
                    cacheRecord.data = cursor.getString(data);
                    cacheRecord.time = cursor.getLong(time);
                }
            } catch (Exception e) {
                // Bad extras JSON lands here too, so a row with broken extras yields null rather
                // than a partial record.
                failed = true;
                Logger2.log(AnalyticsBase.decode(new byte[]{}, 162), e.getMessage());
            }
        } catch (Throwable t) {
            // 未捕获的异常：先关闭游标再抛出
            if (cursor != null)
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 180));
                }
            throw t;
        }

        if (failed) {
            if (cursor != null)
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(AnalyticsBase.decode(new byte[]{}, 56), AnalyticsBase.decode(new byte[]{}, 34));
                }
            return null;
        }
        if (cacheRecord == null) {
            if (cursor != null)
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 48));
                }
            return null;
        }
        if (cursor != null)
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(AnalyticsBase.decode(new byte[]{}, 153), AnalyticsBase.decode(new byte[]{}, 186));
            }
        return cacheRecord;
    }

    @Override
    public Object call() throws Exception {
        // Same contract as queryRecord: a CacheRecord, or null when absent or on error.
        return queryRecord();
    }
}

/*
 * Keeps a thread-safe in-memory cache of configuration records backed by SQLite, and answers typed
 * lookups against it. Reads go through loadEntry or findItem, which call refreshEntry when a key
 * is absent or flagged dirty. refreshEntry runs a RecordQuery on the TaskDispatcher and waits up
 * to five seconds for the result. saveEntries upserts a batch of records in one transaction and
 * sets each key's dirty flag to TRUE so the next read reloads it. A successful refresh sets the
 * flag back to FALSE. The typed getters find one item object inside a record's extras and fall
 * back to the caller's default on any miss or error.
 */
package com.xiaomi.onetrack.cache;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.cache2.TaskDispatcher;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * One shared instance, obtained through getInstance. Its two maps are read and written by every
 * calling thread without further locking.
 */
public class ConfigCache {
    private static final int MAX_PERCENT = 100;
    private static final String TAG = null;
    /**
     * TRUE means the cached record may be older than its database row. A key with no entry here
     * counts as clean.
     */
    private ConcurrentHashMap<String, Boolean> dirtyFlags;
    /**
     * Holds the last record read from the database for each key. In this class it is written only
     * by refreshEntry.
     */
    private ConcurrentHashMap<String, CacheRecord> entryCache;
    private DatabaseHelper dbHelper;

    /**
     * Reads AppContext.getContext() here, so the application context must be set before the first
     * getInstance call.
     */
    private ConfigCache() {
        this.entryCache = new ConcurrentHashMap<>();
        this.dirtyFlags = new ConcurrentHashMap<>();
        this.dbHelper = new DatabaseHelper(AppContext.getContext());
    }

    public static ConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static accessor that exposes the private helper to code holding an instance.
     */
    public static DatabaseHelper getDbHelper(ConfigCache cache) {
        return cache.dbHelper;
    }

    /**
     * Static bridge to the private saveEntries. It runs on the calling thread, not on the
     * dispatcher.
     */
    public static void saveEntries(ConfigCache cache, ArrayList<CacheRecord> arrayListOfCacheRecords) {
        cache.saveEntries(arrayListOfCacheRecords);
    }

    public static int getSamplingRate(JSONObject jsonObject) {
        return readSamplingRate(jsonObject);
    }

    /**
     * Returns without waiting for the posted task to finish.
     */
    public void saveEntriesAsync(ArrayList<CacheRecord> arrayListOfCacheRecords) {
        TaskDispatcher.post(new BatchInsertTask(this, arrayListOfCacheRecords));
    }

    /**
     * Blocks the caller until DeleteRecordTask has run on the dispatcher. The null result only
     * signals completion. Task failures and interruption are printed and swallowed.
     */
    public void removeEntrySync(String configKey) {
        FutureTask futureTask = new FutureTask(new DeleteRecordTask(this, configKey), null);
        TaskDispatcher.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultValue when no item matches. getBoolean throws when the key is missing or not
     * boolean; that exception is caught and also yields defaultValue.
     */
    public boolean getBooleanValue(String configKey, String itemId, String key, boolean defaultValue) {
        try {
            JSONObject jsonObject = findItem(configKey, itemId);
            if (jsonObject == null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 28));
                return defaultValue;
            }
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 11) + e.toString());
            return defaultValue;
        }
    }

    public String getDescription(String configKey) {
        CacheRecord record = loadEntry(configKey);
        return (record == null || record.extras == null) ? "" : record.extras.optString(StringDecoder2.decode(new byte[]{}, 227));
    }

    /**
     * Follows the same lookup and fallback pattern as getBooleanValue, for string values.
     */
    public String getStringValue(String configKey, String itemId, String key, String defaultValue) {
        try {
            JSONObject jsonObject = findItem(configKey, itemId);
            if (jsonObject == null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 38));
                return defaultValue;
            }
            return jsonObject.getString(key);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 159) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Example: getIntValue("cfg", "a", "n", 5), where the matching item lacks "n". getInt throws,
     * the catch logs the error, and 5 is returned.
     */
    public int getIntValue(String configKey, String itemId, String key, int defaultValue) {
        try {
            JSONObject jsonObject = findItem(configKey, itemId);
            if (jsonObject == null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 209));
                return defaultValue;
            }
            return jsonObject.getInt(key);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 253), StringDecoder2.decode(new byte[]{}, 74) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Follows the same pattern for long values; a missing or unconvertible key yields
     * defaultValue.
     */
    public long getLongValue(String configKey, String itemId, String key, long defaultValue) {
        try {
            JSONObject jsonObject = findItem(configKey, itemId);
            if (jsonObject == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 41));
                return defaultValue;
            }
            return jsonObject.getLong(key);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 165) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Follows the same pattern for double values.
     */
    public double getDoubleValue(String configKey, String itemId, String key, double defaultValue) {
        try {
            JSONObject jsonObject = findItem(configKey, itemId);
            if (jsonObject == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 178));
                return defaultValue;
            }
            return jsonObject.getDouble(key);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 242) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Runs the database query on the dispatcher and waits at most 5 seconds. A timeout, an
     * interruption or a query failure is logged and leaves both maps untouched, and a timed-out
     * query is not cancelled here. A null result also changes nothing, so a dirty key stays dirty
     * and is queried again on the next read.
     */
    public void refreshEntry(String configKey) {
        FutureTask futureTask = new FutureTask(new RecordQuery(this, configKey));
        TaskDispatcher.post(futureTask);
        try {
            CacheRecord cacheRecord = (CacheRecord) futureTask.get(5L, TimeUnit.SECONDS);
            if (cacheRecord != null) {
                // The record is stored before the flag is cleared. A reader that runs in between
                // therefore at worst refreshes once more, instead of seeing FALSE beside the old
                // record.
                this.entryCache.put(configKey, cacheRecord);
                this.dirtyFlags.put(configKey, Boolean.FALSE);
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 100) + configKey + StringDecoder.decode(new byte[]{}, 189) + cacheRecord.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 61) + e.toString());
        }
    }

    /**
     * Returns "" when there is no record. A record whose data is null yields null.
     */
    public String getValue(String configKey) {
        CacheRecord record = loadEntry(configKey);
        return record != null ? record.data : "";
    }

    /**
     * Returns true only when the record's extras contain the key and optBoolean reads it as true.
     * A missing record, missing extras or missing key all give false.
     */
    public boolean getBooleanOrFalse(String configKey, String key) {
        try {
            CacheRecord record = loadEntry(configKey);
            if (record != null && record.extras != null) {
                JSONObject jsonObject = record.extras;
                if (jsonObject.has(key)) {
                    return record.extras.optBoolean(key);
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 168) + e.toString());
            return false;
        }
    }

    /**
     * Clamps the sampling rate to 0..100. For example, 40 stays 40, while 150 or -5 become 100,
     * and a missing field gives 100 through optInt's fallback.
     */
    private static int readSamplingRate(JSONObject jsonObject) {
        int rate = MAX_PERCENT;
        try {
            rate = jsonObject.optInt(StringDecoder2.decode(new byte[]{}, 140), MAX_PERCENT);
            if (rate < 0 || rate > MAX_PERCENT) {
                rate = MAX_PERCENT;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 3) + e.getMessage());
        }
        return rate;
    }

    /**
     * Returns 100 for an empty key, when the record cannot be loaded, or on an exception. Only an
     * absent entry triggers a refresh here, but getIntValue's findItem also refreshes dirty keys.
     */
    public long getCacheTime(String configKey, String itemId) {
        if (TextUtils.isEmpty(configKey)) {
            return 100;
        }
        try {
            if (this.entryCache.get(configKey) == null) {
                refreshEntry(configKey);
            }
            if (this.entryCache.get(configKey) != null) {
                int intValue = getIntValue(configKey, itemId, StringDecoder.decode(new byte[]{}, 73), -1);
                // Both a missing field and a stored value of exactly -1 arrive here as -1. Either
                // way the method falls back to the record's sequence.
                if (intValue == -1) {
                    CacheRecord cacheRecord = this.entryCache.get(configKey);
                    // The map is read again, so this null check guards against the entry
                    // disappearing between the two reads.
                    if (cacheRecord != null) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 247) + cacheRecord.sequence);
                        return cacheRecord.sequence;
                    }
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 54) + intValue);
                // The item's int value is returned widened to long.
                return (long) intValue;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 164) + e.toString());
        }
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 243));
        return 100;
    }

    /**
     * Returns 0 when there is no record, no extras, or when optInt finds no usable field.
     */
    public int getEntryInt(String configKey) {
        CacheRecord record = loadEntry(configKey);
        return (record == null || record.extras == null) ? 0 : record.extras.optInt(StringDecoder.decode(new byte[]{}, 114));
    }

    /**
     * Returns null for an empty key. Otherwise it refreshes when the entry is absent or dirty,
     * then returns whatever the cache holds. That may be null, or the older record if the refresh
     * failed or timed out.
     */
    public CacheRecord loadEntry(String configKey) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 148), StringDecoder2.decode(new byte[]{}, 70) + configKey);
        if (TextUtils.isEmpty(configKey)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 140));
        sb.append(this.dirtyFlags);
        sb.append(StringDecoder.decode(new byte[]{}, 84));
        sb.append(String.valueOf(this.entryCache.get(configKey)));
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 130), sb.toString());
        try {
            // The containsKey test stops a missing flag from being unboxed through a null Boolean.
            if (this.entryCache.get(configKey) == null || (this.dirtyFlags.containsKey(configKey) && this.dirtyFlags.get(configKey).booleanValue())) {
                refreshEntry(configKey);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 189) + e.getMessage());
        }
        return this.entryCache.get(configKey);
    }

    /**
     * Needs both arguments to be non-empty. It scans the array in the record's extras and returns
     * the first object whose string field equals itemId. For example, with [{f:"a"},{f:"b"}] and
     * itemId "b", it returns the second object. A missing field reads as "", which never equals a
     * non-empty itemId. A non-object element throws, the exception is logged, and the method
     * returns null.
     */
    private JSONObject findItem(String configKey, String itemId) {
        if (!TextUtils.isEmpty(configKey) && !TextUtils.isEmpty(itemId)) {
            try {
                if (this.entryCache.get(configKey) == null || (this.dirtyFlags.containsKey(configKey) && this.dirtyFlags.get(configKey).booleanValue())) {
                    refreshEntry(configKey);
                }
                CacheRecord cacheRecord = this.entryCache.get(configKey);
                if (!(cacheRecord == null || cacheRecord.extras == null)) {
                    JSONArray optJSONArray = cacheRecord.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 37));
                    if (optJSONArray != null) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject jSONObject = optJSONArray.getJSONObject(i);
                            if (TextUtils.equals(itemId, jSONObject.optString(StringDecoder.decode(new byte[]{}, 91)))) {
                                if (Logger2.debugEnabled) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(StringDecoder2.decode(new byte[]{}, 87));
                                    sb.append(jSONObject != null ? jSONObject.toString() : "");
                                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 130), sb.toString());
                                }
                                return jSONObject;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(StringDecoder2.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 218) + e.toString());
            }
            return null;
        }
        return null;
    }

    /**
     * Writes every record in one transaction, as an update when a row with the key exists and an
     * insert otherwise. Each written key is flagged dirty so readers reload it. If any step
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
     */
    private void saveEntries(ArrayList<CacheRecord> arrayListOfCacheRecords) {
        // Stays null if getWritableDatabase throws, which is why each endTransaction call checks
        // for null first.
        SQLiteDatabase writableDatabase = null;
        try {
            try {
                writableDatabase = dbHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                String string = StringDecoder.decode(new byte[]{}, 27);
                Iterator<CacheRecord> it = arrayListOfCacheRecords.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CacheRecord next = it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder2.decode(new byte[]{}, 60), next.key);
                    contentValues.put(StringDecoder.decode(new byte[]{}, 87), Long.valueOf(next.time));
                    // The extras and data columns are only set when non-null. An update therefore
                    // keeps the existing values in those columns instead of clearing them.
                    if (next.extras != null) {
                        contentValues.put(StringDecoder2.decode(new byte[]{}, 37), next.extras.toString());
                    }
                    if (next.data != null) {
                        contentValues.put(StringDecoder.decode(new byte[]{}, 10), next.data);
                    }
                    // Counts the rows that match the selection for this key, to choose between
                    // update and insert.
                    if (DatabaseUtils.queryNumEntries(writableDatabase, StringDecoder2.decode(new byte[]{}, 4), string, new String[]{next.key}) > 0) {
                        int update = writableDatabase.update(StringDecoder.decode(new byte[]{}, 37), contentValues, string, new String[]{
                            next.key
                        });
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder2.decode(new byte[]{}, 66));
                        sb.append(update);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 134), sb.toString());
                    } else {
                        long insert = writableDatabase.insert(StringDecoder.decode(new byte[]{}, 182), null, contentValues);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(StringDecoder2.decode(new byte[]{}, 228));
                        sb2.append(insert);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 16), sb2.toString());
                    }
                    // Flag the key so the next read reloads it from the database.
                    this.dirtyFlags.put(next.key, Boolean.TRUE);
                }
                // Marks the batch for commit. This is reached only when the loop finished without
                // an exception.
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e2) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 251), e2);
                if (writableDatabase != null) {
                    try {
                        writableDatabase.endTransaction();
                    } catch (Exception e3) {
                        Logger2.error(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 22) + e3);
                    }
                }
                return;
            }
        } catch (Throwable th) {
            if (writableDatabase != null) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e4) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 195) + e4);
                }
            }
            throw th;
        }
        // On the normal path the transaction was marked successful, so endTransaction commits it.
        if (writableDatabase != null) {
            try {
                writableDatabase.endTransaction();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 189) + e);
            }
        }
    }

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call. JVM class initialization creates it once, even with concurrent callers.
     */
    public static class SingletonHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        private SingletonHolder() {
        }

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }
}

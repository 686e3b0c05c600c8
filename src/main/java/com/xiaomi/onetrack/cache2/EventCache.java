/*
 * Keeps tracked events in a local SQLite table, each with its extras stored as an AES-encrypted
 * blob, and returns them in size-capped batches. A single lazily created instance owns the
 * DbHelper, and insert and deleteByIds both lock on that helper, so writes and deletions from
 * different threads run one at a time. Events go in through insert, either directly or through
 * insertAsync posting an EventTask. queryEvents reads them back as a JSON array together with
 * their row ids, and deleteByIds removes rows by those ids. Both insert and deleteByIds update
 * SyncConfig's running flag from the table state.
 */
package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.crypto.HashUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class EventCache {
    /**
     * Opens the one-version database whose single table holds the queued events; the null cursor
     * factory passed to the super constructor selects SQLite's default cursors.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        public static final String COLUMN_ID = null;

        public static final String COLUMN_CATEGORY = null;

        public static final String COLUMN_SOURCE = null;

        public static final String COLUMN_EVENT_NAME = null;

        public static final String COLUMN_LEVEL = null;

        public static final String COLUMN_CREATE_TIME = null;

        public static final String COLUMN_DATA = null;

        public static final String COLUMN_EVENT_ID = null;

        public static final String COLUMN_PENDING_COUNT = null;
        private static final int DB_VERSION = 1;
        private static final String DB_NAME = null;

        public DbHelper(Context context) {
            super(context, AnalyticsBase.decode(new byte[]{}, 87), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not yet exist, and builds the whole table with
            // one statement.
            db.execSQL(AnalyticsBase.decode(new byte[]{}, 142));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only one schema version exists, nothing to migrate
        }
    }

    private static final String TABLE_NAME = AnalyticsBase.decode(new byte[]{}, 65);
    private DbHelper helper;

    /**
     * Deletes the listed row ids in one statement and returns how many rows SQLite removed. It
     * returns 0 for a null or empty list and for any failure. It holds the helper lock, so it
     * never interleaves with insert.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (this.helper) {
            if (ids == null || ids.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase db = this.helper.getWritableDatabase();
                // Build a delete clause listing every id
                StringBuilder sb = new StringBuilder((Long.toString(ids.get(0).longValue()).length() + 1) * ids.size() + 16);
                sb.append(StringDecoder2.decode(new byte[]{}, 85));
                sb.append(AnalyticsBase.decode(new byte[]{}, 8));
                sb.append(ids.get(0));
                // Starts at 1 because the first id was appended without a separator, so separators
                // only go between ids.
                for (int i = 1; i < ids.size(); i++) {
                    sb.append(AnalyticsBase.decode(new byte[]{}, 29));
                    sb.append(ids.get(i));
                }
                sb.append(StringDecoder2.decode(new byte[]{}, 246));
                int deleted = db.delete(AnalyticsBase.decode(new byte[]{}, 181), sb.toString(), null);
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 11), StringDecoder2.decode(new byte[]{}, 163) + deleted);
                // Recounts after the delete, so the running flag is set true only when the table
                // is now empty.
                long count = getInstance().getCount();
                SyncConfig.setRunning(count == 0);
                Logger2.debug(AnalyticsBase.decode(new byte[]{113, 116, 121, 53, 49, 54, 80, 117, 106, 43, 71, 65, 53, 52, 76, 119, 10}, 239),
                        AnalyticsBase.decode(new byte[]{}, 21) + count);
                return deleted;
            } catch (Exception e) {
                Logger2.error(AnalyticsBase.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 2) + e);
                return 0;
            }
        }
    }

    private static final int EXPIRE_DAYS = 7;

    private static final int MAX_BLOB_SIZE = 200 * 1024;

    /**
     * Volatile so the unlocked null check in init and getInstance sees a fully constructed
     * instance.
     */
    private static volatile EventCache instance = null;

    private static final int MAX_RECORD_COUNT = 300;

    private static final boolean DEBUG_ENABLED = false;

    /**
     * One static receiver object is shared by every registration made in registerReceiver.
     */
    private static BroadcastReceiver receiver = new ActionHandler();

    private static final int MAX_QUERY_SIZE = 300 * 1024;

    private static final String TAG = AnalyticsBase.decode(new byte[]{}, 134);

    /**
     * Private so instances come only from init; creating the helper before posting the cleanup
     * task means the task can reach the database.
     */
    private EventCache() {
        Context applicationContext = AppContext.getContext();
        this.helper = new DbHelper(applicationContext);
        startCleanup();
    }

    public static DbHelper getHelper(EventCache eventCache) {
        return eventCache.helper;
    }

    /**
     * Registers the shared receiver for two actions on the given context.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AnalyticsBase.decode(new byte[]{}, 128));
        intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 7));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Deletes every row, because a null where-clause matches all rows; errors are only printed,
     * never rethrown.
     */
    private void clearAll() {
        try {
            helper.getWritableDatabase().delete(AnalyticsBase.decode(new byte[]{}, 113), null, null);
            Logger2.debug(AnalyticsBase.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 99));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public long getCount() {
        // Counts the rows in the event table, for the running flag after deletes and for debug
        // logging after inserts.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), StringDecoder2.decode(new byte[]{}, 115));
    }

    /**
     * Public static route into the private insert, which runs on the caller's thread.
     */
    public static void insertEvent(EventCache cache, TrackEvent event) {
        cache.insert(event);
    }

    /**
     * Lazily creates the instance from the application context if init has not yet run.
     */
    public static EventCache getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    public static void init(Context context) {
        // Double-checked locking: the outer check avoids taking the class lock once the instance
        // exists, and the inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (EventCache.class) {
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }
        // Runs on every call, including calls where the instance already existed.
        registerReceiver(context);
    }

    /**
     * Stores one event under the helper lock. Invalid events and events whose encrypted extras are
     * too large are logged and dropped without touching the table.
     */
    private void insert(TrackEvent event) {
        synchronized (this.helper) {
            if (!event.isValid()) {
                Logger2.warn(StringDecoder2.decode(new byte[]{}, 56), AnalyticsBase.decode(new byte[]{}, 185) + event.getEventName());
                return;
            }
            SQLiteDatabase db = this.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decode(new byte[]{}, 115), event.getCategory());
            values.put(AnalyticsBase.decode(new byte[]{}, 105), event.getTag());
            values.put(StringDecoder2.decode(new byte[]{}, 90), event.getEventName());
            values.put(AnalyticsBase.decode(new byte[]{}, 194), event.getStatus());
            // The creation time is the wall-clock insert time in milliseconds, not a time carried
            // by the event.
            values.put(StringDecoder2.decode(new byte[]{}, 31), System.currentTimeMillis());
            byte[] encryptedData = encrypt(event.getExtras().toString());
            // The limit is 200 * 1024 = 204800 bytes of ciphertext; a blob of 204801 bytes is
            // dropped, while one of exactly 204800 is kept.
            if (encryptedData.length > MAX_BLOB_SIZE) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 248), AnalyticsBase.decode(new byte[]{}, 168));
                return;
            } else {
                values.put(StringDecoder2.decode(new byte[]{}, 36), encryptedData);
                long queueTableId = db.insert(StringDecoder2.decode(new byte[]{}, 172), null, values);
                Logger2.debug(AnalyticsBase.decode(new byte[]{}, 187), AnalyticsBase.decode(new byte[]{}, 210) + queueTableId);
                // SQLiteDatabase.insert returns -1 on failure, so the bookkeeping below runs only
                // for rows that were actually stored.
                if (queueTableId != -1) {
                    if (Logger2.debugEnabled) {
                        long count = getCount();
                        Logger2.debug(AnalyticsBase.decode(new byte[]{}, 136), AnalyticsBase.decode(new byte[]{}, 15) + count);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // For one specific event name only, the insert time is also saved to
                    // preferences.
                    if (StringDecoder2.decode(new byte[]{}, 184).equals(event.getEventName())) {
                        PrefsUtil.saveTime(currentTimeMillis);
                    }
                    SyncConfig.setRunning(false);
                }
            }
        }
    }

    /**
     * Hands the event to TaskDispatcher inside an EventTask and returns at once; the method lock
     * only covers the post.
     */
    public synchronized void insertAsync(final TrackEvent event) {
        TaskDispatcher.post(new EventTask(this, event));
    }

    /**
     * Reads queued rows in the query's sort order into a JSON array with their ids, and returns
     * null when nothing qualifies or on any error. No helper lock is taken here, so rows can
     * change between this read and a later deleteByIds.
     */
    public QueryResult queryEvents(int priority) {
        Cursor cursor = null;
        try {
            cursor = this.helper.getReadableDatabase().query(StringDecoder2.decode(new byte[]{}, 158),
                    null, null, null, null, null, StringDecoder2.decode(new byte[]{}, 242));

            int idColumnIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 229));
            int typeColumnIndex = cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 3));
            cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 55));
            cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 67));
            int priorityColumnIndex = cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 240));
            int dataColumnIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 26));
            int eventIdColumnIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 33));

            JSONArray array = new JSONArray();
            ArrayList<Long> idList = new ArrayList<>();

            boolean isLast;
            boolean firstEvent = true;

            int allSize = 0;
            int count = 0;

            while (cursor.moveToNext()) {
                long queueId = cursor.getLong(idColumnIndex);
                cursor.getLong(eventIdColumnIndex);
                cursor.getString(typeColumnIndex);

                String eventJsonString = null;
                byte[] blob = cursor.getBlob(dataColumnIndex);
                if (blob != null) {
                    eventJsonString = decrypt(blob);
                }
                // Only the first row's priority gates the whole batch; later rows are taken
                // whatever their priority.
                if (firstEvent) {
                    int eventPriority = cursor.getInt(priorityColumnIndex);
                    if (eventPriority > priority) {
                        // The first queued event's priority is above the one asked for: nothing to send.
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 58),
                                StringDecoder2.decode(new byte[]{}, 81) + priority + StringDecoder2.decode(new byte[]{}, 231) + eventPriority);
                        return null;
                    }
                    firstEvent = false;
                }

                JSONObject object = new JSONObject(eventJsonString);
                try {
                    array.put(object);
                    idList.add(queueId);
                    count++;
                } catch (Exception ex) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 109), AnalyticsBase.decode(new byte[]{}, 39), ex);
                }
                // The size counts decrypted JSON characters, and the row that crosses the cap is
                // kept; with rows of 200000 characters, the second brings the total to 400000,
                // which is at least 307200, so the batch holds two rows.
                allSize += eventJsonString.length();
                // Stop once the batch reaches the size cap
                if (allSize >= MAX_QUERY_SIZE) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 245) + allSize);
                    break;
                }
            }

            if (idList.size() > 0) {
                // After the loop runs out, the cursor is past the end. After a break it still sits
                // on the row just added, so that row's priority decides whether this batch counts
                // as the last one.
                if (cursor.isAfterLast()) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 144), AnalyticsBase.decode(new byte[]{}, 101));
                    isLast = true;
                } else {
                    isLast = cursor.getInt(priorityColumnIndex) > priority;
                }
                return new QueryResult(array, count, idList, isLast);
            } else {
                return null;
            }
        } catch (SQLiteBlobTooBigException ex) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 120), AnalyticsBase.decode(new byte[]{}, 80), ex);
            clearAll();
            return null;
        } catch (Exception ex) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 37), "", ex);
            return null;
        } finally {
            // Closing in finally frees the cursor on every path, including the early null return
            // for a high-priority first row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void startCleanup() {
        TaskDispatcher.post(new ExpiredRecordCleaner(this));
    }

    public static byte[] encrypt(String str) {
        // The key is rebuilt from the same seed hash on every call, so encrypt and decrypt use
        // identical keys and stored blobs round-trip; the string becomes bytes in the platform
        // default charset.
        String derivedKey = HashUtil.hash(Base64Util.getSeed(), true);
        return AesCrypto.encrypt(str.getBytes(), derivedKey.getBytes());
    }

    public static String decrypt(byte[] encryptedData) {
        String key = HashUtil.hash(Base64Util.getSeed(), true);
        // Decodes the plaintext with the same default charset that encrypt used to produce it.
        byte[] decryptedBytes = AesCrypto.decrypt(encryptedData, key.getBytes());
        return new String(decryptedBytes);
    }
}

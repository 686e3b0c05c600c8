/*
 * Keeps tracking events in an SQLite database behind a lazily built singleton, and every method
 * that reads or writes rows locks on the shared helper, so inserts, batch queries, deletions and
 * retry updates run one at a time. Events enter through enqueue, which posts an UploadTask to the
 * background worker, and the static insert overload lets code holding the instance reach the
 * private insert. queryEntries keeps only rows that shouldRetry allows and returns at most 100 of
 * them in a QueryResult. Callers then remove rows with deleteByIds or update them with
 * markUploaded, while deleteSent and the cleaner posted at construction prune the table.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.storage.event.EventRecord;
import com.xiaomi.onetrack.upload.QueryResult;
import com.xiaomi.onetrack.storage.worker.BackgroundWorker;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * Stores tracking events in a local SQLite database.
 */
public class EventDatabase {

    /**
     * Size in bytes: 204800 = 200 * 1024.
     */
    private static final int MAX_DB_SIZE = 204800; // 200kb
    // pagination
    private static final int BATCH_SIZE = 100;
    private static final int MAX_FAILURES = 7;
    /**
     * Stored retry counts 1 to 3 may be retried once their interval passes; a count of 4 or more
     * is never retried.
     */
    private static final int MAX_RETRY = 4;
    private static final int RETENTION_SECONDS = 300;

    /**
     * Also the lock object for each method that reads or writes rows, so this one helper
     * serializes database work across threads.
     */
    private final EventDbHelper dbHelper;

    // Singleton
    private static EventDatabase INSTANCE;

    /**
     * Private so only initialize builds it; the context comes from AppContext rather than a
     * parameter, and the cleanup task is posted at once, so it may run as soon as the singleton
     * exists.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        dbHelper = new EventDbHelper(context);
        scheduleCleanup();
    }

    /**
     * Static access to {@link #insert(EventRecord)}.
     */
    public static long insert(EventDatabase database, EventRecord record) {
        // Returns the private insert's result: the new row id, or -1.
        return database.insert(record);
    }

    /*
    * delete all rows of the table
    * */
    private void clearTable() {
        // Takes no lock itself and is called only from queryEntries, which already holds the
        // helper lock; a null where-clause deletes every row, and failures are only printed, so
        // the caller cannot tell whether the wipe happened.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(StringDecoder.decode(new byte[]{}, 84), null, null);
            Logger2.i(AnalyticsBase.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 66));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query up to BATCH_SIZE records that may be retried now.
     * A blob that is too big clears the table.
     *
     * @return QueryResult with the count, the records and whether the cursor was read to the end; null on failure
     */
    public QueryResult queryEntries() {
        // Holding the helper lock stops inserts and deletes from changing rows while the cursor is
        // being read.
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String orderBy = StringDecoder.decode(new byte[]{}, 244);

                // No selection is passed, so every row is read and the retry filter is applied in
                // Java below; the cursor may pass many rows that are then skipped.
                cursor = db.query(AnalyticsBase.decode(new byte[]{}, 75), null, null, null, null, null, orderBy);

                int count = 0;
                ArrayList<EventRecord> records = new ArrayList<>();
                int idColumn=cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 37));
                // These three lookups discard their result; only the id, time, content and
                // retry-count columns are read from each row.
                cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 162));
                cursor.getColumnIndex(AnalyticsBase.decode(new byte[]{}, 206));
                cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 186));
                int timeColumn=cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 193));
                int contentColumn=cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 202));
                int retryColumn=cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 191));
                // 当前时间（毫秒）
                long now = System.currentTimeMillis();

                // 只保留可重试的记录
                while(cursor.moveToNext()) {

                    int flag = cursor.getInt(retryColumn);
                    long time = cursor.getLong(timeColumn);
                    // A count of 0 always passes; a count of 2 passes only once
                    // SyncConfig.getIntervalMillis(1) milliseconds have gone by since the stored
                    // time.
                    boolean isRetry= shouldRetry(now, time, flag);
                    if(!isRetry){
                        continue;
                    }
                    int id = cursor.getInt(idColumn);
                    String content = cursor.getString(contentColumn);
                    EventRecord record = new EventRecord();
                    // The stored content is copied into the record's name field, so consumers must
                    // read it from there.
                    record.setName(content);
                    record.setId(id);
                    record.setTimestamp(time);
                    record.setFlag(flag); //retry count
                    records.add(record);
                    count++;
                    // Only kept rows count toward the limit of 100; skipped rows do not.
                    if (count >= BATCH_SIZE) break;
                }
                // true when nothing was found or every row was read
                boolean reachedEnd = true;
                // With no kept records, reachedEnd stays true even when rows remain that were all
                // skipped.
                if(records.size() > 0){
                    Logger2.i(AnalyticsBase.decode(new byte[]{82, 67, 66, 116, 65, 109, 119, 70, 99, 82, 53, 115, 73, 85, 65, 117, 84, 121, 104, 78, 80, 119, 61, 61, 10}, 5), StringDecoder.decode(new byte[]{}, 68) + records.size());
                    // After a break at the limit, the cursor sits on the last kept row, so
                    // isAfterLast is false: 150 eligible rows give 100 records and reachedEnd
                    // false. When moveToNext runs out, the cursor is after the last row and
                    // reachedEnd stays true.
                    if (!cursor.isAfterLast()) {
                        reachedEnd = false;
                    } else {
                        Logger2.i(StringDecoder.decode(new byte[]{}, 174), AnalyticsBase.decode(new byte[]{}, 166));
                    }
                }

                // count always equals records.size(), since both grow together in the loop.
                return new QueryResult(count, records, reachedEnd);
            } catch (SQLiteBlobTooBigException e) {
                // A row too large for the cursor window cannot be read, so the whole table is
                // wiped and null is returned; the next query starts from an empty table.
                Logger2.w(AnalyticsBase.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 227), e);
                clearTable();
                return null;
            } catch (Exception e) {
                // Other failures are logged and fall through to the null at the end, after finally
                // has closed the cursor.
                Logger2.e(StringDecoder.decode(new byte[]{}, 213), "", e);
            }finally{
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Posts an ExpiredEventCleaner to the background worker.
     */
    public void scheduleCleanup() {
        // The cleaner runs on the background worker thread, not on the caller's thread.
        BackgroundWorker.post(new ExpiredEventCleaner(this));
    }

    public void deleteSent() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = StringDecoder.decode(new byte[]{}, 229);
                // The single argument 4 has the same value as MAX_RETRY.
                String[] selectionArgs = {Long.toString(4L)};

                cursor = db.query(AnalyticsBase.decode(new byte[]{}, 182), new String[]{}, selection, selectionArgs, null, null, StringDecoder.decode(new byte[]{}, 199));

                // The delete runs only when the query found matching rows; it reuses the same
                // selection and argument.
                if(cursor.getCount()!=0){
                    int delete = db.delete(AnalyticsBase.decode(new byte[]{}, 51), selection, selectionArgs);
                    Logger2.i(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 153) + delete);
                }
                // getRecordCount runs only with debug logging on, so a normal run skips an extra
                // count query.
                if (Logger2.debugEnabled) {
                    Logger2.i(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 54) + getRecordCount());
                }
            } catch (Exception e) {
                Logger2.d(AnalyticsBase.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 30) + e);
            } finally{
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Takes no helper lock; the other methods call it while they already hold that lock.
     */
    public long getRecordCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), AnalyticsBase.decode(new byte[]{}, 160));
    }

    /**
     * Exposes the private helper, which is also the lock the instance methods synchronize on.
     */
    public static EventDbHelper getHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * The first call builds the singleton through initialize, which does the locking.
     */
    public static EventDatabase getInstance() {
        if (INSTANCE == null) {
            initialize(AppContext.getContext());
        }
        return INSTANCE;
    }

    /**
     * Double-checked locking builds the singleton at most once; the context argument is not passed
     * on, because the constructor reads AppContext itself.
     */
    public static void initialize(Context context) {
        if (INSTANCE == null) {
            synchronized (EventDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EventDatabase();
                }
            }
        }
    }

    /**
     * Public API: enqueue event to background insert worker.
     */
    public void enqueue(TrackEvent event) {
        try {
            // The insert happens later on the background worker; any Throwable from posting is
            // logged and the event is dropped.
            BackgroundWorker.post(new UploadTask(this, event));
        } catch (Throwable t) {
            Logger2.i(StringDecoder.decode(new byte[]{}, 190), AnalyticsBase.decode(new byte[]{}, 189) + t.getMessage());
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails; it also
     * returns -1 when isValid rejects the record or any Throwable occurs, so -1 is the only
     * failure signal.
     */
    private long insert(EventRecord event) {
        synchronized (dbHelper) {
            try {
                if (!event.isValid()) {
                    Logger2.v(StringDecoder.decode(new byte[]{}, 167), AnalyticsBase.decode(new byte[]{}, 153) + event.getCategory());
                    return -1;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();

                ContentValues values = new ContentValues();
                // Only these five values are set; any other column gets whatever default the
                // create statement gives it.
                values.put(StringDecoder.decode(new byte[]{}, 253), event.getContent());
                values.put(StringDecoder.decode(new byte[]{}, 134), event.getSource());
                values.put(AnalyticsBase.decode(new byte[]{}, 144), event.getCategory());
                values.put(AnalyticsBase.decode(new byte[]{}, 212), Long.valueOf(event.getTimestamp()));
                values.put(StringDecoder.decode(new byte[]{}, 212), event.getName());

                long insert = db.insert(StringDecoder.decode(new byte[]{}, 41), null, values);
                Logger2.i(StringDecoder.decode(new byte[]{}, 25), AnalyticsBase.decode(new byte[]{}, 167) + insert);

                if (Logger2.debugEnabled) {
                    Logger2.i(StringDecoder.decode(new byte[]{}, 114), AnalyticsBase.decode(new byte[]{}, 181) + getRecordCount());
                }
                return insert;
            } catch (Throwable e) {
                Logger2.i(AnalyticsBase.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 39) + e.getMessage());
                return -1L;
            }
        }
    }

    /**
     * Delete rows with ids in provided list.
     *
     * @return number of deleted rows
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            // Null or empty input returns 0 before the database is opened.
            if (ids == null || ids.size() == 0) {
                return 0;
            }

            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // build IN (...) clause
                String field = AnalyticsBase.decode(new byte[]{}, 121);
                // Capacity hint: one slot per id sized from the first id's digits plus a
                // separator, plus 16 spare; three ids starting with 42 give 3 * (2 + 1) + 16 = 25.
                // The builder grows if the ids are longer.
                StringBuilder sb = new StringBuilder(ids.size() * (Long.toString(ids.get(0)).length() + 1) + 16);
                // The clause is built by appending the Integer values into the SQL text, so no
                // selection arguments are passed.
                sb.append(field).append(StringDecoder.decode(new byte[]{}, 126)).append(ids.get(0));
                for (int i = 1, n = ids.size(); i < n; i++) {
                    sb.append(StringDecoder.decode(new byte[]{}, 122)).append(ids.get(i));
                }
                sb.append(AnalyticsBase.decode(new byte[]{}, 191));

                // Returns the number of rows actually removed; ids with no row add nothing to it.
                int deleted = db.delete(AnalyticsBase.decode(new byte[]{}, 253), sb.toString(), null);
                Logger2.i(AnalyticsBase.decode(new byte[]{54, 89, 51, 65, 114, 56, 71, 111, 51, 76, 80, 66, 106, 79, 50, 68, 52, 111, 88, 103, 107, 103, 61, 61, 10}, 168), StringDecoder.decode(new byte[]{}, 39) + deleted);
                if (Logger2.debugEnabled) {
                    Logger2.i(AnalyticsBase.decode(new byte[]{}, 241), AnalyticsBase.decode(new byte[]{}, 12) + getRecordCount());
                }
                return deleted;
            } catch (Exception e) {
                // An exception leaves the method returning 0, the same result as when nothing
                // matched.
                Logger2.w(AnalyticsBase.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 83) + e);
            }

            return 0;
        }
    }



    /**
     * Runs one update statement per id in the provided list inside a single transaction.
     */
    public void markUploaded(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            try {
                // Null or empty input returns before the database is opened.
                if (ids == null || ids.size() <= 0) {
                    return;
                }
                AnalyticsBase.decode(new byte[]{}, 121);
                SQLiteDatabase db = null;
                try {
                    try {
                        db = dbHelper.getWritableDatabase();
                        db.beginTransaction();
                        // One formatted statement runs per id, all inside one transaction, so the
                        // updates commit together or not at all.
                        for (int id : ids) {
                            String sql = String.format(
                                    StringDecoder.decode(new byte[]{}, 148),
                                    StringDecoder.decode(new byte[]{}, 246),
                                    AnalyticsBase.decode(new byte[]{}, 220),
                                    AnalyticsBase.decode(new byte[]{}, 234),
                                    AnalyticsBase.decode(new byte[]{}, 118),
                                    id
                            );

                            db.execSQL(sql);
                        }
                        // Only marks the transaction as successful; the commit happens at
                        // endTransaction further down.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        // Ending the transaction without the success mark rolls back every update
                        // in the batch; the database is then closed and the method returns.
                        Logger2.w(AnalyticsBase.decode(new byte[]{}, 95), AnalyticsBase.decode(new byte[]{}, 74) + e.getMessage());
                        if (db != null) {
                            try {
                                db.endTransaction();
                                db.close();
                            } catch (Exception e1) {
                                Logger2.w(AnalyticsBase.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 155) + e1.getMessage());
                            }
                        }
                        return;
                    }
                } catch (Throwable t) {
                    // On any other Throwable, the transaction is ended and the database closed,
                    // then the Throwable is rethrown to the outermost catch.
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            Logger2.w(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 182) + e.getMessage());
                        }
                    }
                    throw t;
                }
                try {
                    // Normal path: ends the transaction, which commits it, then closes the
                    // database; the helper's next getWritableDatabase call reopens it.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    Logger2.w(StringDecoder.decode(new byte[]{-5, -97, -46, -67, -45, -70, -50, -95, -45, -98, -1, -111, -16, -105, -14, -128}, 186), AnalyticsBase.decode(new byte[]{}, 91) + e.getMessage());
                }
            } catch (Throwable e) {
                // Catches everything, rethrown Throwables included, so markUploaded never throws
                // to its caller.
                Logger2.i(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 38) + e.getMessage());
            }
        }
    }

    public static class EventDbHelper extends SQLiteOpenHelper {

        /**
         * With onUpgrade empty, raising this version would run no migration on existing databases.
         */
        private static final int DB_VERSION = 1;

        public EventDbHelper(Context context) {
            super(context, StringDecoder.decode(new byte[]{}, 123), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, not on later opens.
            String CREATE_TABLE= AnalyticsBase.decode(new byte[]{}, 184);
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 暂未使用
        }
    }

    /**
     * Whether an event may be retried now.
     * No earlier retries allow an immediate attempt; fewer than MAX_RETRY retries need the interval from SyncConfig to have passed.
     */
    public boolean shouldRetry(long nowMillis, long lastAttemptTime, int retryCount) {
        // If retryCount <= 0, allow immediate attempt; otherwise use SyncConfig intervals.
        if (retryCount <= 0) {
            // A record that has never been retried may go at once.
            return true;
        }

        // Counts 1 to 3 use the interval that SyncConfig gives for index count - 1; for example,
        // count 1 uses getIntervalMillis(0).
        if (retryCount<MAX_RETRY) {
            // Use SyncConfig helper to compute the required interval for this retry attempt.
            int requiredInterval = SyncConfig.getIntervalMillis(retryCount - 1);
            // Math.abs makes a stored time that lies in the future count by its distance, so a
            // clock set back also has to wait out the interval.
            if (Math.abs(nowMillis - lastAttemptTime) < requiredInterval) {
                return false;
            }
            return true;
        }
        // now this item cannot retry
        return false;
    }
}

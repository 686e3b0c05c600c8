/*
 * Runnable that deletes stored event rows older than a cutoff at midnight seven days before now.
 * It locks on the database helper, so it cannot overlap other blocks synchronized on that helper.
 * It first queries with the cutoff and deletes with the same selection only when that query finds
 * rows. Any exception is logged rather than thrown, and the cursor is always closed.
 */
package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ExpiredEventCleaner implements Runnable {
    public final EventDatabase database;

    public ExpiredEventCleaner(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(database).getWritableDatabase();
                //计算7天前的时间, 时分秒清零
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so going back seven days from an early day rolls
                // into the previous year; day 3 becomes a late-December day, which is then set to
                // 00:00:00.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long sevenDaysAgo = calendar.getTimeInMillis();
                String selection = StringDecoder2.decode(new byte[0], 19);
                // The cutoff goes in as a string bind argument, and query and delete share it, so
                // both match the same rows while the lock is held.
                String[] selectionArg = {Long.toString(sevenDaysAgo)};
                cursor = db.query(StringDecoder2.decode(new byte[0], 223),
                        new String[]{}, selection, selectionArg, null, null, StringDecoder.decode(new byte[0], 86));
                // The delete, and its count log, run only when the query returned at least one
                // row.
                if (cursor.getCount() != 0) {
                    int results = db.delete(StringDecoder2.decode(new byte[0], 132), selection, selectionArg);
                    Logger2.debug(StringDecoder.decode(new byte[0], 245), StringDecoder.decode(new byte[0], 53) + results);
                }
                if (Logger2.debugEnabled) {
                    // The record count is fetched only when debug logging is on, which avoids the
                    // extra lookup otherwise.
                    Logger2.debug(StringDecoder2.decode(new byte[0], 42), StringDecoder2.decode(new byte[0], 44) + database.getRecordCount());
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[0], 72), StringDecoder.decode(new byte[0], 15) + e);
            } finally {
                // The cursor is still null if an exception was thrown before the query returned.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}

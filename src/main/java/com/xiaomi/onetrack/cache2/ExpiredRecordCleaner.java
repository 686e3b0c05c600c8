/*
 * Deletes rows older than a cutoff a week back from the event cache's database, then sets the sync
 * running flag from the number of rows left. All work runs while holding the monitor of the helper
 * from EventCache.getHelper, so other code locking that helper cannot use the database mid-clean.
 */
package com.xiaomi.onetrack.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.util.Logger2;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ExpiredRecordCleaner implements Runnable {
    public final EventCache cache;

    public ExpiredRecordCleaner(EventCache eventCache) {
        this.cache = eventCache;
    }

    @Override
    public void run() {
        // The same helper object is both the lock and the source of the writable database.
        synchronized (EventCache.getHelper(this.cache)) {
            Cursor cursor = null;
            try {
                try {
                    SQLiteDatabase db = EventCache.getHelper(this.cache).getWritableDatabase();
                    // Cutoff is midnight seven days ago
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Calendar is lenient by default, so a day below one rolls into the prior
                    // year: on day 3 of the year, setting day -4 lands in late December.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long timeInMillis = calendar.getTimeInMillis();
                    String sqlWhere = StringDecoder2.decode(new byte[]{}, 181);
                    String[] sqlWhereArgs = new String[]{Long.toString(timeInMillis)};
                    // The query only probes whether any row matches the same where clause and
                    // cutoff argument that the delete then uses, so the delete is skipped when the
                    // probe returns no rows.
                    cursor = db.query(StringDecoder.decode(new byte[]{}, 136), new String[0], sqlWhere, sqlWhereArgs, null, null, StringDecoder.decode(new byte[]{}, 121));
                    if (cursor.getCount() != 0) {
                        int deletedRows = db.delete(StringDecoder2.decode(new byte[]{}, 122), sqlWhere, sqlWhereArgs);
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 86) + deletedRows);
                    }
                    long remaining = EventCache.getInstance().getCount();
                    // The flag becomes true only when the cache is empty after cleaning; any
                    // remaining row sets it false.
                    SyncConfig.setRunning(remaining == 0);
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 16) + remaining);
                } catch (Exception e) {
                    // Failures, including opening the database, are logged here instead of
                    // reaching the executor; the cursor is still closed by the finally block.
                    Logger2.warn(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 76) + e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}

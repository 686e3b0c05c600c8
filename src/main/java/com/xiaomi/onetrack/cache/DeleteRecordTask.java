/*
 * Runnable that deletes the rows matching a key from a table in the store's database, using a
 * decoded where clause with the key as its only selection argument.
 */
package com.xiaomi.onetrack.cache;

import android.database.sqlite.SQLiteDatabase;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 删除数据库记录任务
 * 按给定的 key 删除匹配的记录
 */
public class DeleteRecordTask implements Runnable {

    public final ConfigCache store;
    public final String key;

    public DeleteRecordTask(ConfigCache store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // Opening a writable database may create the file; any failure here or in delete is
            // printed and swallowed, so the caller gets no signal.
            SQLiteDatabase db = ConfigCache.getDbHelper(store).getWritableDatabase();
            String selection = AnalyticsBase.decode(new byte[]{}, 172);
            db.delete(StringDecoder.decode(new byte[]{}, 123), selection, new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * SQLiteOpenHelper for a one-table database at version 1. The constructor opens the database under
 * a name from StringDecoder.decode, onCreate runs a single statement from AnalyticsBase.decode and
 * logs, and onUpgrade leaves everything unchanged.
 */
package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 数据库 Helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String tableName = null;
    public static final String columnId = null;
    public static final String columnKey = null;
    public static final String columnValue = null;
    public static final String columnType = null;
    public static final String columnTimestamp = null;
    public static final String columnExtra = null;
    public static final String columnVersion = null;
    private static final String createTableSql = null;
    /**
     * Raising this makes Android call onUpgrade on existing databases; because onUpgrade is empty,
     * their table and rows stay as they were.
     */
    private static final int databaseVersion = 1;

    public DatabaseHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, StringDecoder.decode(new byte[]{}, 55), null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the SQL comes from
        // AnalyticsBase.decode, not from the createTableSql field.
        db.execSQL(AnalyticsBase.decode(new byte[]{}, 73));
        Log.d(AnalyticsBase.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 70));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

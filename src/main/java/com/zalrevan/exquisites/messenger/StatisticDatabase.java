package com.zalrevan.exquisites.messenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch counts of the watched apps, one row an app.
 */
public class StatisticDatabase extends SQLiteOpenHelper {
    private static final String table = "statistic";

    public StatisticDatabase(Context context) {
        super(context, "statistic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (key TEXT PRIMARY KEY, count INTEGER NOT NULL, timestamp INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Most launched first
    public List<StatisticEntry> getAllEntries() {
        List<StatisticEntry> entries = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "count DESC, key")) {
            while (cursor.moveToNext()) {
                entries.add(read(cursor));
            }
        }
        return entries;
    }

    public StatisticEntry findByKey(String key) {
        try (Cursor cursor = getReadableDatabase().query(table, null, "key = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public void insertEntry(StatisticEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.getKey());
        values.put("count", entry.getCount());
        values.put("timestamp", entry.getTimestamp());
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // One more launch of the app at the given time; the entry is made where there is none
    public void countLaunch(String key, long timestamp) {
        StatisticEntry entry = findByKey(key);
        if (entry == null) {
            entry = new StatisticEntry();
            entry.setKey(key);
        }
        entry.setCount(entry.getCount() + 1);
        entry.setTimestamp(timestamp);
        insertEntry(entry);
    }

    private static StatisticEntry read(Cursor cursor) {
        StatisticEntry entry = new StatisticEntry();
        entry.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
        entry.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return entry;
    }
}

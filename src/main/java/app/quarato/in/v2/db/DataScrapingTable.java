package app.quarato.in.v2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Data collected on the device (Type plus up to four values) waiting to be pushed to the server.
 */
public class DataScrapingTable {

    public static final String TABLE_NAME = "DATA_SCRAPING";
    public static final String COL_ID = "id";
    private static final String[] COLUMNS = {"Type", "Data1", "Data2", "Data3", "Data4"};

    private SQLiteDatabase database;
    private static DataScrapingTable mInstance;

    private DataScrapingTable(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();
    }

    public static DataScrapingTable init(Context context) {
        if (mInstance == null) {
            mInstance = new DataScrapingTable(context);
        }
        return mInstance;
    }

    /**
     * The data columns carry no type, so each value is kept as it was inserted.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL("create table if not exists " + TABLE_NAME + " (" + COL_ID
                + " integer primary key autoincrement,Type text,Data1,Data2,Data3,Data4)");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }

    /**
     * Emits the new row id, or -1 when the insert fails.
     */
    public Observable<Long> insert(ContentValues values) {
        return Observable.defer(() -> Observable.just(values)
                .map(v -> database.insert(TABLE_NAME, null, v))
                .subscribeOn(Schedulers.computation()));
    }

    /**
     * Oldest rows first, each as a map of column name to stored value.
     */
    public List<Map<String, Object>> getRows(int limit) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Cursor c = database.query(TABLE_NAME, null, null, null, null, null, COL_ID + " asc", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                row.put(COL_ID, c.getLong(c.getColumnIndexOrThrow(COL_ID)));
                for (String col : COLUMNS) {
                    int i = c.getColumnIndexOrThrow(col);
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(col, c.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(col, c.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            break;
                        default:
                            row.put(col, c.getString(i));
                    }
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * Removes every row up to and including the given id.
     */
    public int deleteUpTo(long lastId) {
        return database.delete(TABLE_NAME, COL_ID + " <= ?", new String[]{String.valueOf(lastId)});
    }
}

/*
 * Defines the USER_LOCATIONS table schema and its upgrade path; an instance only opens the shared
 * writable database through DbHelper. For any old version from 1 to 13, onUpgrade ends by dropping
 * the table, so it leaves no USER_LOCATIONS table behind.
 */
package app.quarato.in.v2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UserLocationsTable {
    private final static String TAG = "UserLocationsTable";
    private final static int RESULT_LIMIT = 50;

    private static final String TABLE_NAME = "USER_LOCATIONS";

    private static UserLocationsTable mInstance;
    private SQLiteDatabase database;
    private Context context;

    private static final String COL_ID = "id";
    private static final String COL_LAT = "Lat";
    private static final String COL_LNG = "Lng";
    private static final String COL_TIMESTAMP = "Timestamp";

    private UserLocationsTable(Context context) {
        this.database = DbHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Errors raised while dropping are printed and swallowed, so the upgrade continues past them.
     */
    private static void dropTable(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + TABLE_NAME + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UserLocationsTable init(Context context) {
        if (mInstance == null)
            mInstance = new UserLocationsTable(context);
        return mInstance;
    }

    /**
     * Each row holds a latitude, a longitude and an integer timestamp. Autoincrement keeps ids
     * from being reused after rows are deleted.
     */
    public static void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table if not exists " + TABLE_NAME
                + " (" + COL_ID + " integer primary key autoincrement,"
                + COL_LAT + " real,"
                + COL_LNG + " real,"
                + COL_TIMESTAMP + " integer"
                + ")";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Old versions above 13 match no case and keep the table as it is.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
            case 2:
                onCreate(database);
                // falls through: the table is dropped for all listed versions
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                dropTable(database);
        }
    }
}

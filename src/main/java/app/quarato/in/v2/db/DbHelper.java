package app.quarato.in.v2.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.quarato.in.v2.db.entity.NotificationEntity;

/**
 * The app's one SQLite database; every table class creates and upgrades its own schema here.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "belnoren.db";
    private static final int DATABASE_VERSION = 19;
    private static final String REMINDERS_TABLE = "REMINDER_ALLOCATIONS";

    private static DbHelper mInstance;

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DbHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    public static boolean isCursorEmpty(Cursor cursor) {
        return cursor == null || cursor.getCount() == 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BookingsTable.onCreate(db);
        BookingLocationsTable.onCreate(db);
        BookingAllocationsTable.onCreate(db);
        BookingSlotsTable.Companion.onCreate(db);
        SearchResultTable.onCreate(db);
        NotificationEntity.onCreate(db);
        DataScrapingTable.onCreate(db);
        createReminders(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BookingsTable.onUpgrade(db, oldVersion, newVersion);
        BookingLocationsTable.onUpgrade(db, oldVersion, newVersion);
        BookingAllocationsTable.onUpgrade(db, oldVersion, newVersion);
        BookingSlotsTable.Companion.onUpgrade(db, oldVersion, newVersion);
        SearchResultTable.onUpgrade(db, oldVersion, newVersion);
        UserLocationsTable.onUpgrade(db, oldVersion, newVersion);
        NotificationEntity.onUpgrade(db, oldVersion, newVersion);
        DataScrapingTable.onUpgrade(db, oldVersion, newVersion);
        createReminders(db);
    }

    private static void createReminders(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + REMINDERS_TABLE + " (_id integer primary key autoincrement,"
                + "PendingAlarmData text,PendingAlarmTime integer)");
    }
}

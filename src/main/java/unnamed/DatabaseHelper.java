package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database holding the Profile and RequestedScope tables.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "auth_store.db", null, 1);
    }

    static synchronized SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Profile (Id INTEGER PRIMARY KEY AUTOINCREMENT, AppId TEXT NOT NULL,"
                + " ExpirationTime TEXT NOT NULL, Data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE RequestedScope (Id INTEGER PRIMARY KEY AUTOINCREMENT, Scope TEXT NOT NULL,"
                + " AppFamilyId TEXT NOT NULL, DirectedId TEXT, AuthorizationAccessTokenId INTEGER,"
                + " AuthorizationRefreshTokenId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

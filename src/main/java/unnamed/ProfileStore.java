/*
 * Maps rows of the Profile table to Profile objects through the shared DAO base, supplying the
 * table name, column list and log tag it uses, and offers a lookup by app id. getInstance lazily
 * creates one shared store bound to the database from DatabaseHelper; the public constructor can
 * still build others.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProfileStore extends BaseDao<Profile> {
    private static final String logTag = "ap";
    private static final String[] columns = Profile.COLUMNS;
    private static ProfileStore instance;

    public ProfileStore(SQLiteDatabase database) {
        super(database);
    }

    public static synchronized ProfileStore getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileStore(DatabaseHelper.getDatabase(context));
        }
        return instance;
    }

    @Override
    public Profile fromCursor(Cursor cursor) {
        // A null or empty cursor yields null. Otherwise the row at the cursor's current position
        // is read, so the caller must already have moved the cursor onto a row.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        try {
            Profile profile = new Profile();

            profile.setId(cursor.getLong(getColumnIndex(cursor, Profile.Column.ID.index)));
            profile.setAppId(cursor.getString(getColumnIndex(cursor, Profile.Column.APP_ID.index)));
            profile.setExpirationTime(TimeParser.parse(cursor.getString(
                    getColumnIndex(cursor, Profile.Column.EXPIRATION_TIME.index))));
            profile.setData(cursor.getString(getColumnIndex(cursor, Profile.Column.DATA.index)));

            return profile;
        } catch (Exception e) {
            // Any failure while reading, including an expiration value that TimeParser cannot
            // handle, is logged and turned into a null result instead of an exception.
            Logger2.error(logTag, "" + e.getMessage(), e);
        }

        return null;
    }

    public Profile findByAppId(final String appId) {
        return findOneBy("AppId", appId);
    }

    @Override
    public String getTableName() {
        return "Profile";
    }

    @Override
    public String[] getColumns() {
        return columns;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }
}

/*
 * Describes the notification table: its columns, schema, upgrade step, and content-provider URI
 * and MIME types. The class serves two roles. It is a row object, built with the public
 * constructor and turned into ContentValues through BaseEntity. It is also a singleton made by
 * init, which only holds the writable database. get resolves column names through ColumnsMap, so
 * getContenValues can read the fields by name.
 */
package app.quarato.in.v2.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.SparseArray;

import app.quarato.in.v2.db.DbHelper;

public class NotificationEntity extends BaseEntity {
    public static final String TABLE_NAME = "NOTIFICATION_TABLE";

    public final static class Columns {
        public static final String ID = BaseColumns._ID;
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String DEEP_LINK = "deep_link";
        public static final String DEEP_LINK_PARAMS = "deep_link_params";
        public static final String TIME = "time";
        public static final String SEEN = "seen";
        /**
         * The order here differs from ColumnsMap, which does no harm because get looks values up
         * by name, not by position.
         */
        public static final String[] NotificationColumnNames = {ID, TITLE, DEEP_LINK, DEEP_LINK_PARAMS,
                DESCRIPTION, TIME, SEEN};
    }

    public static final String PATH = "NOTIFICATION_TABLE";
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
            .appendPath(PATH).build();

    /**
     * Use Android's dir and item MIME prefixes to mark a set of rows and a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.example.NOTIFICATION_TABLE";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.example.NOTIFICATION_TABLE";

    private static NotificationEntity mInstance;
    private SQLiteDatabase database;

    /**
     * Fields marked transient are left out by Java serialization and by any serializer that
     * honours the modifier. Of the row fields, only title and description are kept.
     */
    public transient Integer id;
    public String title;
    public String description;
    public transient String deepLink;
    public transient String deepLinkParams;
    public transient Long time;
    public transient Integer seen;

    /**
     * id is not set here, so it stays null and getContenValues omits it, which lets the database
     * assign the key on insert.
     */
    public NotificationEntity(String title, String description,
                              String deepLink, String deepLinkParams, Integer seen, Long time) {
        this.title = title;
        this.description = description;
        this.deepLink = deepLink;
        this.deepLinkParams = deepLinkParams;
        this.seen = seen;
        this.time = time;
    }

    public static NotificationEntity init(Context context) {
        if (mInstance == null)
            mInstance = new NotificationEntity(context);
        return mInstance;
    }

    private NotificationEntity(Context context) {
        this.database = DbHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Maps positions 0 to 6 to column names. The keys were appended in order, so each value's
     * index equals its key.
     */
    public static SparseArray<String> ColumnsMap;

    static {
        ColumnsMap = new SparseArray<>();
        ColumnsMap.append(0, NotificationEntity.Columns.ID);
        ColumnsMap.append(1, NotificationEntity.Columns.TITLE);
        ColumnsMap.append(2, NotificationEntity.Columns.DESCRIPTION);
        ColumnsMap.append(3, NotificationEntity.Columns.DEEP_LINK);
        ColumnsMap.append(4, NotificationEntity.Columns.DEEP_LINK_PARAMS);
        ColumnsMap.append(5, NotificationEntity.Columns.TIME);
        ColumnsMap.append(6, NotificationEntity.Columns.SEEN);
    }

    /**
     * seen defaults to 0 when a row is inserted without it.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL("create table if not exists " + TABLE_NAME
                + " (" + Columns.ID + " integer unique primary key, "
                + Columns.TITLE + " text, "
                + Columns.DESCRIPTION + " text, "
                + Columns.DEEP_LINK + " text, "
                + Columns.DEEP_LINK_PARAMS + " text, "
                + Columns.SEEN + " integer default 0, "
                + Columns.TIME + " integer "
                + ");");
    }

    @Override
    protected Object get(String columnName) {
        // SparseArray.indexOfValue compares with == rather than equals, so the name must be the
        // same String instance as a Columns constant. An unknown name gives -1, falls through to
        // null, and getContenValues then stores it as NULL.
        switch (ColumnsMap.indexOfValue(columnName)) {
            case 0:
                return id;
            case 1:
                return title;
            case 2:
                return description;
            case 3:
                return deepLink;
            case 4:
                return deepLinkParams;
            case 5:
                return time;
            case 6:
                return seen;
            default:
                return null;
        }
    }

    /**
     * Old versions 1 to 8 drop and recreate the table, which discards stored notifications; later
     * versions keep the table.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                database.execSQL("drop table if exists " + TABLE_NAME);
                onCreate(database);
        }
    }
}

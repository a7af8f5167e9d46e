/*
 * Exposes reminder allocation rows and notification rows from the app's SQLite database through
 * content URIs under a single authority. A static UriMatcher turns each URI path into an integer
 * code. Every operation switches on that code to pick the table and, for paths ending in a numeric
 * id, to limit the work to the row with that _id. The delete, insert and update overrides post
 * notification URIs so observers can refresh, and query registers its cursor on the requested URI.
 * Database access goes through the DbHelper singleton, reached with the Context captured in
 * onCreate.
 */
package app.quarato.in.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import app.quarato.in.v2.db.DbHelper;

public class BelnorenDataContentProvider extends SQLiteContentProvider {
    /**
     * The %s slot takes the path, so each public Uri below is this authority plus one path
     * segment.
     */
    private static final String URI_FORMAT = "content://app.quarato.in.v2.db.provider.data/%s";

    /**
     * Match codes returned by uriMatcher; the plural and singular pairs tell a whole-table URI
     * from one with a trailing numeric id.
     */
    public static final int ALARM_REMINDERS = 1001;
    public static final int ALARM_REMINDER = 1002;
    public static final int SEARCHED_LOCATION = 1003;
    public static final int SEARCHED_LOCATIONS = 1004;
    public static final int NOTIFICATION = 1005;
    public static final int NOTIFICATIONS = 1006;

    public static final String CONTENT_AUTHORITY = "app.quarato.in.v2.db.provider.data";
    public static final Uri REMINDERS_URI = Uri.parse(String.format(URI_FORMAT, "reminder"));
    public static final Uri REMINDER_URI = Uri.parse(String.format(URI_FORMAT, "reminder#"));
    public static final Uri SEARCHED_LOCATIONS_URI = Uri.parse(String.format(URI_FORMAT, "searchedLocations"));
    public static final Uri NOTIFICATIONS_URI = Uri.parse(String.format(URI_FORMAT, "notifications"));

    /**
     * NO_MATCH makes match() return -1 for unregistered paths, which lands in each switch's
     * default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(CONTENT_AUTHORITY, "reminder", ALARM_REMINDERS);
        // The # wildcard matches only a numeric segment, so reminder/42 yields ALARM_REMINDER
        // while plain reminder yields ALARM_REMINDERS.
        uriMatcher.addURI(CONTENT_AUTHORITY, "reminder/#", ALARM_REMINDER);
        uriMatcher.addURI(CONTENT_AUTHORITY, "searchedLocations/#", SEARCHED_LOCATION);
        uriMatcher.addURI(CONTENT_AUTHORITY, "searchedLocations", SEARCHED_LOCATIONS);
        uriMatcher.addURI(CONTENT_AUTHORITY, "notifications/#", NOTIFICATION);
        uriMatcher.addURI(CONTENT_AUTHORITY, "notifications", NOTIFICATIONS);
    }

    /**
     * Set only by getDatabaseHelper(Context); updateInTransaction reads this field directly, so
     * that method must have run before an update.
     */
    private DbHelper databaseHelper;

    @Override
    public int deleteInTransaction(Uri uri, String selection, String[] selectionArgs, boolean callerIsSyncAdapter
    ) {

        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        String table;
        switch (uriMatcher.match(uri)) {
            case ALARM_REMINDERS:
                table = "REMINDER_ALLOCATIONS";
                break;
            case ALARM_REMINDER:
                table = "REMINDER_ALLOCATIONS";
                // For reminder/42 the path segments are reminder and 42, so index 1 is the id.
                String id = uri.getPathSegments().get(1);
                // The id is ANDed with any caller selection: with id 42 and selection done=1 this
                // gives _id = 42 AND (done=1), and with an empty selection just _id = 42.
                selection = "_id = " + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            case NOTIFICATION:
                table = "NOTIFICATION_TABLE";
                String notificationId = uri.getPathSegments().get(1);
                selection = "_id = " + notificationId + (!TextUtils.isEmpty(selection) ?
                        " AND (" + selection + ')'
                        : "");
                // Notifying the collection URI as well as the item URI lets observers of the whole
                // notification list refresh after a single-row delete.
                postNotifyUri(NOTIFICATIONS_URI);
                break;
            case NOTIFICATIONS:
                table = "NOTIFICATION_TABLE";
                postNotifyUri(NOTIFICATIONS_URI);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Returns the number of rows removed; the URI is notified even when that count is zero.
        int count = db.delete(table, selection, selectionArgs);
        postNotifyUri(uri);
        return count;
    }

    @Override
    public Uri insertInTransaction(Uri uri, ContentValues values, boolean callerIsSyncAdapter) {

        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        long id;
        // CONFLICT_NONE applies no replace or ignore rule, so a constraint clash is reported as a
        // failure instead of being resolved.
        int flag = SQLiteDatabase.CONFLICT_NONE;
        Uri contentUri;
        String table;
        switch (uriMatcher.match(uri)) {
            case ALARM_REMINDERS:
                contentUri = REMINDERS_URI;
                table = "REMINDER_ALLOCATIONS";
                break;
            case NOTIFICATIONS:
                contentUri = NOTIFICATIONS_URI;
                table = "NOTIFICATION_TABLE";
                break;
            default:
                // Only the two collection URIs accept inserts; item URIs and unknown URIs return
                // null without touching the database.
                return null;
        }
        try {
            // The empty string is passed as the null-column hack for an empty ContentValues.
            id = db.insertWithOnConflict(table, "", values, flag);
            // This notification is posted before the result is checked, so it fires even when the
            // insert returned -1.
            postNotifyUri(uri);
            // A new notification with row id 7 yields NOTIFICATIONS_URI with /7 appended; -1 or a
            // caught SQLException both end in null.
            return (id != -1) ? ContentUris.withAppendedId(contentUri, id) : null;
        } catch (SQLException modelInvalidException) {
            modelInvalidException.printStackTrace();
        }
        return null;
    }

    private Context mContext;

    @Override
    public boolean onCreate() {
        // The Context is cached here because query and getDatabaseHelper(Context) read mContext
        // rather than calling getContext() again.
        mContext = getContext();
        return super.onCreate();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        DbHelper databaseHelper = DbHelper.getInstance(mContext);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case ALARM_REMINDERS:
                queryBuilder.setTables("REMINDER_ALLOCATIONS");
                break;
            case ALARM_REMINDER:
                queryBuilder.setTables("REMINDER_ALLOCATIONS");
                // appendWhere joins this id filter with the caller's selection, so both must hold.
                queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case NOTIFICATION:
                queryBuilder.setTables("NOTIFICATION_TABLE");
                queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case NOTIFICATIONS:
                queryBuilder.setTables("NOTIFICATION_TABLE");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        final Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering on the requested URI ties the cursor to later notifications posted for that
        // same URI.
        cursor.setNotificationUri(mContext.getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int updateInTransaction(Uri uri, ContentValues values, String selection, String[] selectionArgs, boolean callerIsSyncAdapter) {

        // Uses the cached field instead of getDatabaseHelper(), so this depends on
        // getDatabaseHelper(Context) having already stored the helper.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String table = null;
        switch (uriMatcher.match(uri)) {
            case ALARM_REMINDERS:
                table = "REMINDER_ALLOCATIONS";
                break;
            case ALARM_REMINDER:
                table = "REMINDER_ALLOCATIONS";
                String id = uri.getPathSegments().get(1);
                // The selection is combined with the id the same way as in deleteInTransaction:
                // reminder/5 with status=0 becomes _id = 5 AND (status=0).
                selection = "_id = " + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            case NOTIFICATIONS:
                table = "NOTIFICATION_TABLE";
                postNotifyUri(NOTIFICATIONS_URI);
                break;
            case NOTIFICATION:
                table = "NOTIFICATION_TABLE";
                String notificationId = uri.getPathSegments().get(1);
                selection = "_id = " + notificationId + (!TextUtils.isEmpty(selection) ?
                        " AND (" + selection + ')'
                        : "");
                postNotifyUri(NOTIFICATIONS_URI);
                break;
            default:
                selection = null;
                table = null;
                break;
        }
        // Returns the number of rows changed, after which the URI itself is notified.
        int count = db.update(table, values, selection, selectionArgs);
        postNotifyUri(uri);

        return count;
    }

    @Override
    public SQLiteOpenHelper getDatabaseHelper(Context context) {
        // The helper comes from mContext, not the context argument, so onCreate must have run
        // first.
        databaseHelper = DbHelper.getInstance(mContext);
        return databaseHelper;
    }

    /**
     * Collection codes map to vnd.android.cursor.dir types and single-row codes to
     * vnd.android.cursor.item types; any other code returns null.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case ALARM_REMINDERS:
                return "vnd.android.cursor.dir/vnd.belnoren.reminders";
            case ALARM_REMINDER:
                return "vnd.android.cursor.item/vnd.belnoren.reminder";
            case NOTIFICATIONS:
                return "vnd.android.cursor.dir/vnd.belnoren.NOTIFICATION_TABLE";
            case NOTIFICATION:
                return "vnd.android.cursor.item/vnd.belnoren.NOTIFICATION_TABLE";
            default:
                return null;
        }
    }
}

package app.quarato.in.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs each insert, update and delete of a subclass in its own database transaction, and notifies
 * the URIs the subclass posted once that transaction has ended.
 */
public abstract class SQLiteContentProvider extends ContentProvider {

    private static final String CALLER_IS_SYNC_ADAPTER = "caller_is_syncadapter";

    private SQLiteOpenHelper mOpenHelper;
    private final Set<Uri> mChangedUris = new HashSet<>();

    @Override
    public boolean onCreate() {
        mOpenHelper = getDatabaseHelper(getContext());
        return true;
    }

    public abstract SQLiteOpenHelper getDatabaseHelper(Context context);

    public SQLiteOpenHelper getDatabaseHelper() {
        return mOpenHelper;
    }

    public abstract Uri insertInTransaction(Uri uri, ContentValues values, boolean callerIsSyncAdapter);

    public abstract int updateInTransaction(Uri uri, ContentValues values, String selection,
                                            String[] selectionArgs, boolean callerIsSyncAdapter);

    public abstract int deleteInTransaction(Uri uri, String selection, String[] selectionArgs,
                                            boolean callerIsSyncAdapter);

    /**
     * Queues a URI whose observers are told of the change after the current transaction.
     */
    protected void postNotifyUri(Uri uri) {
        synchronized (mChangedUris) {
            mChangedUris.add(uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean syncAdapter = isCallerSyncAdapter(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri result;
        db.beginTransaction();
        try {
            result = insertInTransaction(uri, values, syncAdapter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onEndTransaction(syncAdapter);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        boolean syncAdapter = isCallerSyncAdapter(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        db.beginTransaction();
        try {
            count = updateInTransaction(uri, values, selection, selectionArgs, syncAdapter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onEndTransaction(syncAdapter);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        boolean syncAdapter = isCallerSyncAdapter(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        db.beginTransaction();
        try {
            count = deleteInTransaction(uri, selection, selectionArgs, syncAdapter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onEndTransaction(syncAdapter);
        return count;
    }

    protected void onEndTransaction(boolean callerIsSyncAdapter) {
        Set<Uri> changed;
        synchronized (mChangedUris) {
            changed = new HashSet<>(mChangedUris);
            mChangedUris.clear();
        }
        for (Uri uri : changed) {
            getContext().getContentResolver().notifyChange(uri, null, !callerIsSyncAdapter);
        }
    }

    private static boolean isCallerSyncAdapter(Uri uri) {
        return uri.getBooleanQueryParameter(CALLER_IS_SYNC_ADAPTER, false);
    }
}

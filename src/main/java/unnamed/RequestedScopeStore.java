/*
 * Maps rows of the RequestedScope table into RequestedScope objects through the shared DAO base.
 * Each row ties a scope to an app family id and a directed id, along with access and refresh token
 * ids. getInstance lazily builds the single store over the DatabaseHelper database, and the
 * private constructor leaves that as the only way to obtain one. Lookups match either on all three
 * keys or on the app family alone.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stores the scopes requested for an application.
 */
public final class RequestedScopeStore extends BaseDao<RequestedScope> {
    private static final String logTag = "aq";
    /**
     * Queries pick column names from this array by each Column enum index, so they stay in step
     * with RequestedScope's column order.
     */
    private static final String[] columns = RequestedScope.COLUMNS;
    private static RequestedScopeStore instance;

    private RequestedScopeStore(final SQLiteDatabase database) {
        super(database);
    }

    public static synchronized RequestedScopeStore getInstance(final Context context) {
        if (instance == null) {
            instance = new RequestedScopeStore(DatabaseHelper.getDatabase(context));
        }
        return instance;
    }

    @Override
    public RequestedScope fromCursor(final Cursor cursor) {
        // Returns null for a null or empty cursor; otherwise it reads whatever row the cursor
        // currently points at.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        try {
            final RequestedScope requestedScope = new RequestedScope();

            requestedScope.setRowId(cursor.getLong(
                    getColumnIndex(cursor, RequestedScope.Column.ROW_ID.index)));
            requestedScope.setScope(
                    cursor.getString(getColumnIndex(cursor, RequestedScope.Column.SCOPE.index)));
            requestedScope.setAppFamilyId(cursor.getString(
                    getColumnIndex(cursor, RequestedScope.Column.APP_FAMILY_ID.index)));
            requestedScope.setDirectedId(cursor.getString(
                    getColumnIndex(cursor, RequestedScope.Column.DIRECTED_ID.index)));
            requestedScope.setAuthorizationAccessTokenId(cursor.getLong(getColumnIndex(cursor,
                    RequestedScope.Column.AUTHORIZATION_ACCESS_TOKEN_ID.index)));
            requestedScope.setAuthorizationRefreshTokenId(cursor.getLong(getColumnIndex(cursor,
                    RequestedScope.Column.AUTHORIZATION_REFRESH_TOKEN_ID.index)));

            return requestedScope;
        } catch (final Exception e) {
            // Any read error is logged under this store's tag and reported as null.
            Logger2.error(logTag, "" + e.getMessage(), e);
        }

        return null;
    }

    public RequestedScope findByKeys(final String scope, final String appFamilyId,
            final String directedId) {
        // Matches rows on scope, app family id and directed id together and returns a single
        // result.
        return findOneByColumns(
                new String[] {
                        columns[RequestedScope.Column.SCOPE.index],
                        columns[RequestedScope.Column.APP_FAMILY_ID.index],
                        columns[RequestedScope.Column.DIRECTED_ID.index] },
                new String[] { scope, appFamilyId, directedId });
    }

    public List<RequestedScope> findByAppFamilyId(final String appFamilyId) {
        return findAllBy(columns[RequestedScope.Column.APP_FAMILY_ID.index], appFamilyId);
    }

    @Override
    public String getTableName() {
        return "RequestedScope";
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

/*
 * Caches place search results in a SQLite table and serves them back as RxJava observables whose
 * database work runs on the computation scheduler. insert stores a result and replaces any row
 * that shares its name or address, so the newest rows carry the highest ids.
 * getCachedSearchesObservable reads the three highest ids, and getCachedResultsObservable matches
 * a text query against name and address. sanitizeResults trims the table back to the 100 highest
 * ids. onCreate and onUpgrade are static and use the database the caller passes in, while the
 * query methods use the writable database taken from DbHelper when the instance is built.
 */
package app.quarato.in.v2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.quarato.in.v2.models.SearchResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchResultTable {
    public static final String TABLE_NAME = "SEARCH_RESULTS";

    private static SearchResultTable mInstance;
    private SQLiteDatabase database;
    Context context;

    public static final String COL_ID = "id";
    public static final String COL_NAME = "Name";
    public static final String COL_ADDRESS = "Address";
    public static final String COL_LAT = "Lat";
    public static final String COL_LNG = "Lng";

    /**
     * Opens the writable database once here, and every observable below reuses this handle.
     */
    public SearchResultTable(Context context) {
        this.context = context;
        this.database = DbHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * The first Context passed decides which database the shared instance opens; later calls
     * return that instance unchanged.
     */
    public static SearchResultTable init(Context context) {
        if (mInstance == null)
            mInstance = new SearchResultTable(context);
        return mInstance;
    }

    /**
     * Name and address are each unique on their own, which lets insert's replace-on-conflict
     * overwrite an earlier result. id is an integer primary key without autoincrement, so SQLite
     * usually gives a new row one more than the largest id present.
     */
    public static void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table if not exists " + TABLE_NAME
                + " (" + COL_ID + " integer primary key,"
                + COL_NAME + " text unique,"
                + COL_ADDRESS + " text unique,"
                + COL_LAT + " real,"
                + COL_LNG + " real"
                + ")";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Old versions 1 through 11 fall through to the same two steps: create this table if it is
     * absent, then drop the SAVED_SEARCHES table. Any other old version leaves both tables
     * untouched.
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
            case 9:
            case 10:
            case 11:
                onCreate(database);
                database.execSQL("drop table if exists SAVED_SEARCHES");
        }
    }

    /**
     * Emits true once the trim has run. Nothing happens until something subscribes, and the work
     * then runs on the computation scheduler.
     */
    public Observable<Boolean> sanitizeResults() {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean dummy) {
                        long count = DatabaseUtils.queryNumEntries(database, TABLE_NAME);
                        // keep only the 100 newest rows
                        if(count > 100){
                            // Reads the ids of the 100 newest rows, highest first. For example,
                            // with 130 rows numbered 101 to 230 this returns 230 down to 131, and
                            // the delete below removes the other 30.
                            Cursor c = database.query(TABLE_NAME, new String[]{COL_ID},
                                    null, null, null, null, COL_ID + " desc", "100");
                            try {
                                if (c != null) {
                                    if (c.getCount() > 0) {
                                        c.moveToFirst();
                                        StringBuilder ids = new StringBuilder();
                                        while (!c.isAfterLast()) {
                                            int id = c.getInt(c.getColumnIndexOrThrow(COL_ID));
                                            ids.append(id);
                                            ids.append(",");
                                            c.moveToNext();
                                        }
                                        // Drops the trailing comma so the list reads
                                        // 230,229,...,131 before it is wrapped in parentheses for
                                        // the not in clause.
                                        if(ids.length() > 0)
                                            ids.setLength(ids.length() - 1);
                                        String idsQuery = "(" + ids.toString() + ")";
                                        String deleteQuery = COL_ID + " not in " + idsQuery;
                                        // Deletes every row whose id is outside the kept list and
                                        // logs how many rows went.
                                        int done = database.delete(TABLE_NAME, deleteQuery, null);
                                        Log.d("SAVED_SEARCHES","delete count >>> "+done);
                                    }
                                }
                            } finally {
                                c.close();
                            }
                        }
                        return true;
                    }
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Runs a substring search over cached results. The query is trimmed and wrapped as %query% for
     * both name and address, and at most five matching rows come back in no set order. Emits null
     * when the query is null or empty or when nothing matches.
     */
    public Observable<List<SearchResult>> getCachedResultsObservable(String query) {
        return Observable.defer(() ->
                Observable.just(query).map(new Func1<String, List<SearchResult>>() {
                    @Override
                    public List<SearchResult> call(String query) {
                        if (query != null && query.length() > 0) {
                            // Trimming happens after the emptiness check, so a query of only
                            // spaces becomes %% and matches every row with a non-null name or
                            // address.
                            query = query.trim();
                            // Binding the patterns as arguments keeps quotes in the typed text
                            // from changing the SQL. SQLite's like ignores case for ASCII letters,
                            // so "Cafe" also matches "cafe".
                            Cursor c = database.query(TABLE_NAME, null,
                                    COL_NAME + " like ? or " + COL_ADDRESS + " like ?",
                                    new String[]{"%" + query + "%", "%" + query + "%"},
                                    null, null, null, "5");
                            try {
                                if (c != null) {
                                    if (c.getCount() > 0) {
                                        List<SearchResult> results = new ArrayList<>();

                                        c.moveToFirst();
                                        while (!c.isAfterLast()) {
                                            SearchResult result = new SearchResult();
                                            result.name = c.getString(c.getColumnIndexOrThrow(COL_NAME));
                                            result.address = c.getString(c.getColumnIndexOrThrow(COL_ADDRESS));
                                            result.lat = c.getDouble(c.getColumnIndexOrThrow(COL_LAT));
                                            result.lng = c.getDouble(c.getColumnIndexOrThrow(COL_LNG));
                                            // Every row read from this table is tagged with source
                                            // Cache.
                                            result.source = "Cache";
                                            results.add(result);
                                            c.moveToNext();
                                        }
                                        return results;
                                    }
                                }
                            } finally {
                                c.close();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.computation())
        );
    }

    /**
     * Returns the three most recently stored results, newest first by descending id. Emits null
     * when the table is empty.
     */
    public Observable<List<SearchResult>> getCachedSearchesObservable(){
        return Observable.defer(() ->
                Observable.just(0).map(new Func1<Integer, List<SearchResult>>() {
                    @Override
                    public List<SearchResult> call(Integer dummy) {
                        Cursor c = database.query(TABLE_NAME, null,
                                null, null, null, null, COL_ID + " desc", "3");
                        try{
                            if (c != null && c.getCount() > 0) {
                                List<SearchResult> results = new ArrayList<>();
                                c.moveToFirst();
                                while (!c.isAfterLast()) {
                                    SearchResult result = new SearchResult();
                                    result.name = c.getString(c.getColumnIndexOrThrow(COL_NAME));
                                    result.address = c.getString(c.getColumnIndexOrThrow(COL_ADDRESS));
                                    result.lat = c.getDouble(c.getColumnIndexOrThrow(COL_LAT));
                                    result.lng = c.getDouble(c.getColumnIndexOrThrow(COL_LNG));
                                    result.source = "Cache";
                                    results.add(result);
                                    c.moveToNext();
                                }
                                return results;
                            }
                        }finally {
                            c.close();
                        }

                        return null;

                    }
                }).subscribeOn(Schedulers.computation())
        );
    }

    /**
     * Stores one result and emits its row id. Because name and address are unique, a result that
     * matches an earlier row on either column deletes that row and inserts a fresh one with a new
     * id, which normally moves it to the top of getCachedSearchesObservable. Emits null if the
     * insert throws, and -1 if SQLite reports a failure without throwing.
     */
    public Observable<Long> insert(SearchResult searchResult) {
        return Observable.defer(() ->
                Observable.just(searchResult).map(new Func1<SearchResult, Long>() {
                    @Override
                    public Long call(SearchResult result) {
                        Long id = null;
                        ContentValues values = new ContentValues();
                        values.put(COL_NAME, result.name);
                        values.put(COL_ADDRESS, result.address);
                        values.put(COL_LAT, result.lat);
                        values.put(COL_LNG, result.lng);
                        try {
                            id = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        } catch (Exception e) {
                        }
                        return id;
                    }
                }).subscribeOn(Schedulers.computation())
        );
    }
}

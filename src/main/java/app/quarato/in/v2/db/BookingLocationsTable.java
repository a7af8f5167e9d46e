/*
 * Stores each booking's user origin and destination, pickup and drop stops and route data in one
 * SQLite table keyed by booking id. Its static onCreate and onUpgrade take the database to change,
 * and init hands out one shared instance holding a writable database from DbHelper. insertOrUpdate
 * writes a row by insert with an update fallback. insertOrUpdateBooking runs that write on a
 * computation thread once subscribed, and deleteNonActiveBookings removes rows by a caller-built
 * condition.
 */
package app.quarato.in.v2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.booking.Booking;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Class to hold methods and sql names for booking locations
 */
public class BookingLocationsTable {

    public static final String TABLE_NAME = "BOOKING_LOCATIONS";

    public static final String COL_BOOKING_ID = "BookingId";

    public static final String COL_FROM_NAME = "UserFromName";
    public static final String COL_FROM_LAT = "UserFromLat";
    public static final String COL_FROM_LNG = "UserFromLng";

    public static final String COL_TO_NAME = "UserToName";
    public static final String COL_TO_LAT = "UserToLat";
    public static final String COL_TO_LNG = "UserToLng";

    public static final String COL_PICKUP_ID = "PickupId";
    public static final String COL_PICKUP_NAME = "PickupName";
    public static final String COL_PICKUP_LAT = "PickupLat";
    public static final String COL_PICKUP_LNG = "PickupLng";

    public static final String COL_DROP_ID = "DropId";
    public static final String COL_DROP_NAME = "DropName";
    public static final String COL_DROP_LAT = "DropLat";
    public static final String COL_DROP_LNG = "DropLng";

    public static final String COL_ROUTE_PATH = "RoutePath";
    public static final String COL_ROUTE_LOCATIONS = "RouteLocations";

    /**
     * Writable handle taken once in the constructor; mInstance is the shared object that init
     * creates on first use.
     */
    private SQLiteDatabase database;
    private static BookingLocationsTable mInstance;

    private BookingLocationsTable(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();

    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static BookingLocationsTable init(Context context) {

        if (mInstance == null) {
            mInstance = new BookingLocationsTable(context);
        }

        return mInstance;
    }

    /**
     * Creates the table with the route columns already present, so a new database matches what
     * onUpgrade gives an older one.
     */
    public static void onCreate(SQLiteDatabase database) {

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(TABLE_NAME);
        sb.append(" (");
        // The unique booking id makes a second insert for the same booking throw, which
        // insertOrUpdate turns into an update.
        sb.append(COL_BOOKING_ID).append(" text unique primary key").append(",");

        sb.append(COL_FROM_NAME).append(" text").append(",");
        sb.append(COL_FROM_LAT).append(" real").append(",");
        sb.append(COL_FROM_LNG).append(" real").append(",");

        sb.append(COL_TO_NAME).append(" text").append(",");
        sb.append(COL_TO_LAT).append(" real").append(",");
        sb.append(COL_TO_LNG).append(" real").append(",");

        sb.append(COL_PICKUP_ID).append(" integer").append(",");
        sb.append(COL_PICKUP_NAME).append(" text").append(",");
        sb.append(COL_PICKUP_LAT).append(" real").append(",");
        sb.append(COL_PICKUP_LNG).append(" real").append(",");

        sb.append(COL_DROP_ID).append(" integer").append(",");
        sb.append(COL_DROP_NAME).append(" text").append(",");
        sb.append(COL_DROP_LAT).append(" real").append(",");
        sb.append(COL_DROP_LNG).append(" real").append(",");

        sb.append(COL_ROUTE_PATH).append(" text").append(",");
        sb.append(COL_ROUTE_LOCATIONS).append(" text");

        sb.append(")");

        database.execSQL(sb.toString());
    }

    /**
     * Versions 1 through 10 fall through to one step that adds RoutePath and RouteLocations. Any
     * other old version, including 11 and later, changes nothing, and newVersion is not used.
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
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ROUTE_PATH + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ROUTE_LOCATIONS + " text");

            default: //nothing
        }
    }

    public void insertOrUpdate(Booking booking) {

        // Row values come from BookingHelper; the fallback update targets the row whose id is
        // booking.bookingId.
        ContentValues values = BookingHelper.getContentValuesForBookingLocations(booking);

        try {
            // Throws for a booking id that is already stored, and the catch then updates that row
            // instead.
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
            database.update(TABLE_NAME, values, COL_BOOKING_ID + "=?",
                    new String[]{String.valueOf(booking.bookingId)});
        }
    }

    /**
     * The where text must carry its own values since no bound arguments are passed. A null where
     * removes every row. Returns the number of rows deleted.
     */
    public int deleteNonActiveBookings(String where) {
        return database.delete(TABLE_NAME, where, null);
    }

    public Observable insertOrUpdateBooking(Booking bookingToInsertOrUpdate) {

        // The write happens only when the result is subscribed, on a computation thread, and the
        // stream emits one null value.
        return Observable.defer(() ->
                Observable.just(bookingToInsertOrUpdate)
                        .map(booking -> {

                            insertOrUpdate(booking);
                            return null;

                        })
                        .subscribeOn(Schedulers.computation())
        );
    }
}

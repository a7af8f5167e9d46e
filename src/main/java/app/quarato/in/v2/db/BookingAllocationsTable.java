/*
 * Stores per-booking vehicle, driver, boarding and live bus-position details in one SQLite table
 * keyed by booking id. onCreate and onUpgrade are static and take the database to change, so they
 * can run before any instance exists. The app gets the single instance through init, which keeps a
 * writable database from DbHelper. Writes go through insertOrUpdate, which tries an insert and
 * falls back to an update when it throws. The two Observable methods run that write on a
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

public class BookingAllocationsTable {

    public static final String TABLE_NAME = "BOOKING_ALLOCATIONS";

    public static final String COL_BOOKING_ID = "BookingId";
    public static final String COL_VEHICLE_ID = "VehicleId";
    public static final String COL_VEHICLE_NUMBER = "VehicleNumber";
    public static final String COL_DRIVER_WIFI_MAC = "WifiMac";
    public static final String COL_USER_BOARDING_TIME = "UserBoardingTime";
    public static final String COL_USER_DE_BOARDING_TIME = "UserDeBoardingTime";
    public static final String COL_DRIVER_ID = "DriverId";
    public static final String COL_ETA_LAST_UPDATE_TEXT = "EtaLastUpdatedText";
    public static final String COL_ETA_LAST_UPDATE_TIME = "EtaLastUpdatedTime";

    public static final String COL_BUS_LAST_POSITION_LAT = "BusMarkerPositionLat";
    public static final String COL_BUS_LAST_POSITION_LNG = "BusMarkerPositionLng";
    public static final String COL_BUS_LAST_POSITION_ANGLE = "BusMarkerPositionAngle";
    public static final String COL_CHIRP_ID = "ChirpId";
    public static final String COL_ETA_TEXT = "EtaText";
    public static final String COL_ETA_TEXT_TYPE = "EtaTextType";
    public static final String COL_OLD_VEHICLE_NUMBER = "OldVehicleNumber";
    public static final String COL_VEHICLE_UPDATE_STATUS = "VehicleUpdateStatus";
    public static final String COL_BOARDING_STATUS = "BoardingStatus";

    public static final String COL_DEBOARDING_ID = "DeboardingId";
    public static final String COL_ALLOW_DEBOARDING = "AllowDeboarding";
    public static final String COL_IS_DEBOARDED = "IsDeboarded";

    /**
     * Writable handle obtained once in the constructor and used by every instance method.
     */
    private SQLiteDatabase database;
    /**
     * Shared instance, created by init on its first call.
     */
    private static BookingAllocationsTable mInstance;

    private BookingAllocationsTable(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();

    }

    /**
     * The first call's context builds the instance; later calls return that instance and ignore
     * their argument.
     */
    public static BookingAllocationsTable init(Context context) {

        if (mInstance == null) {

            mInstance = new BookingAllocationsTable(context);
        }

        return mInstance;
    }

    /**
     * Builds the full current schema, including the columns that onUpgrade adds to older tables,
     * so a fresh database needs no upgrade. The "if not exists" clause leaves an existing table
     * untouched.
     */
    public static void onCreate(SQLiteDatabase database) {

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(TABLE_NAME);
        sb.append(" (");
        // Uniqueness on the booking id makes insertOrThrow fail for a booking already stored,
        // which triggers the update path in insertOrUpdate.
        sb.append(COL_BOOKING_ID).append(" text unique primary key").append(",");
        sb.append(COL_VEHICLE_ID).append(" integer").append(",");
        sb.append(COL_VEHICLE_NUMBER).append(" text").append(",");
        sb.append(COL_DRIVER_WIFI_MAC).append(" text").append(",");
        sb.append(COL_USER_BOARDING_TIME).append(" integer").append(",");
        sb.append(COL_USER_DE_BOARDING_TIME).append(" integer").append(",");
        sb.append(COL_DRIVER_ID).append(" integer").append(",");
        sb.append(COL_ETA_LAST_UPDATE_TEXT).append(" text").append(",");
        sb.append(COL_ETA_LAST_UPDATE_TIME).append(" integer").append(",");
        sb.append(COL_BUS_LAST_POSITION_LAT).append(" real").append(",");
        sb.append(COL_BUS_LAST_POSITION_LNG).append(" real").append(",");
        sb.append(COL_BUS_LAST_POSITION_ANGLE).append(" real").append(",");
        sb.append(COL_CHIRP_ID).append(" text").append(",");

        sb.append(COL_ETA_TEXT).append(" text").append(",");
        sb.append(COL_ETA_TEXT_TYPE).append(" text").append(",");
        sb.append(COL_OLD_VEHICLE_NUMBER).append(" text").append(",");
        sb.append(COL_VEHICLE_UPDATE_STATUS).append(" integer").append(",");
        sb.append(COL_BOARDING_STATUS).append(" integer").append(",");

        sb.append(COL_DEBOARDING_ID).append(" text").append(",");
        sb.append(COL_ALLOW_DEBOARDING).append(" integer").append(",");
        sb.append(COL_IS_DEBOARDED).append(" integer");

        sb.append(")");

        database.execSQL(sb.toString());
    }

    /**
     * Relies on case fall-through with no break. From version 1 to 10 all three column groups are
     * added, from 11 to 15 the last two, at 16 or 17 only the deboarding columns, and any other
     * value adds nothing. For example, oldVersion 12 adds five columns in the middle group and
     * three in the last, eight in all; newVersion is not used. A break would leave older databases
     * without the later columns.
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
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ETA_LAST_UPDATE_TEXT + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ETA_LAST_UPDATE_TIME + " integer");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_BUS_LAST_POSITION_LAT + " real");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_BUS_LAST_POSITION_LNG + " real");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_BUS_LAST_POSITION_ANGLE + " real");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_CHIRP_ID + " text");

            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ETA_TEXT + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ETA_TEXT_TYPE + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_OLD_VEHICLE_NUMBER + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_VEHICLE_UPDATE_STATUS + " integer");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_BOARDING_STATUS + " integer");

            case 16:
            case 17:
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_DEBOARDING_ID + " text");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_ALLOW_DEBOARDING + " integer");
                database.execSQL("alter table " + TABLE_NAME + " add column " + COL_IS_DEBOARDED + " integer");

        }
    }

    //Add,Update and delete methods
    public void insertOrUpdate(Booking booking) {

        // Column values come from BookingHelper. The fallback update below targets the row whose
        // id is booking.bookingId.
        ContentValues values = BookingHelper.getContentValuesForBookingAllocations(booking);

        try {
            // A booking id that is already stored makes this throw, and the catch then updates the
            // existing row instead.
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
            // Matches the row by the booking id converted to text; the number of rows changed is
            // not checked.
            database.update(TABLE_NAME, values, COL_BOOKING_ID + "=?",
                    new String[]{String.valueOf(booking.bookingId)});
        }
    }

    /**
     * Defers the write until subscription, so nothing is stored unless the caller subscribes. The
     * write then runs on a computation thread, and the stream emits a single null value.
     */
    public Observable updateBelnorenMarkerDetails(Booking booking) {

        return Observable.defer(() -> Observable.just(booking)
                .map(savedBooking -> {
                    insertOrUpdate(savedBooking);

                    return null;
                })).subscribeOn(Schedulers.computation());
    }

    /**
     * The where text is passed with no bound arguments, so any values must already be written into
     * it. A null where deletes every row, as SQLiteDatabase.delete does. Returns the number of
     * rows removed.
     */
    public int deleteNonActiveBookings(String where) {
        return database.delete(TABLE_NAME, where, null);
    }

    /**
     * Same deferred write as updateBelnorenMarkerDetails, with subscribeOn applied inside the
     * deferral.
     */
    public Observable insertOrUpdateBooking(Booking bookingToInsertOrUpdate) {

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

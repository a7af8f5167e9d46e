package app.quarato.in.v2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.booking.Booking;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * One row per booking; reads join it with BOOKING_LOCATIONS and BOOKING_ALLOCATIONS.
 */
public class BookingsTable {

    public static final String TABLE_NAME = "BOOKINGS";
    public static final String COL_BOOKING_ID = "BookingId";
    public static final String COL_BOOKING_TIME = "BookingTime";
    public static final String COL_SHOW_ETA_BUBBLE = "ShowEtaBubble";

    private SQLiteDatabase database;
    private static BookingsTable mInstance;

    private BookingsTable(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();
    }

    public static BookingsTable init(Context context) {
        if (mInstance == null) {
            mInstance = new BookingsTable(context);
        }
        return mInstance;
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL("create table if not exists " + TABLE_NAME + " ("
                + COL_BOOKING_ID + " text unique primary key,"
                + "TripId text,RouteId text,Fare real,"
                + COL_BOOKING_TIME + " integer,BufferTime integer,JourneyTime integer,"
                + "CouponId text,CouponName text,Wallet text,Status text,Rating integer,"
                + "EtaLastUpdated integer,ChirpEnabled integer,IsFirstPickUp integer,IsBoarded integer,"
                + "IsAllowCancellation integer,IsAllowReschedule integer,"
                + COL_SHOW_ETA_BUBBLE + " integer default 1,"
                + "MissedBelnorenStatus integer,BookingType text)");
    }

    /**
     * Rows are a cache of the server's active bookings, so an older schema is rebuilt rather than
     * altered; the next sync fills it again.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 19) {
            database.execSQL("drop table if exists " + TABLE_NAME);
        }
        onCreate(database);
    }

    public void insertOrUpdate(Booking booking) {
        ContentValues values = BookingHelper.getContentValuesForBookingsTable(booking);
        try {
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLException e) {
            database.update(TABLE_NAME, values, COL_BOOKING_ID + "=?",
                    new String[]{String.valueOf(booking.bookingId)});
        }
    }

    public Observable<Boolean> insertOrUpdateBooking(Booking bookingToInsertOrUpdate) {
        return Observable.defer(() -> Observable.just(bookingToInsertOrUpdate)
                .map(booking -> {
                    insertOrUpdate(booking);
                    return true;
                })
                .subscribeOn(Schedulers.computation()));
    }

    public Observable<Boolean> updateEtaBubbleStatusForBooking(String bookingId, boolean show) {
        return Observable.defer(() -> Observable.just(bookingId)
                .map(id -> {
                    ContentValues values = new ContentValues();
                    values.put(COL_SHOW_ETA_BUBBLE, show ? 1 : 0);
                    return database.update(TABLE_NAME, values, COL_BOOKING_ID + "=?", new String[]{id}) > 0;
                })
                .subscribeOn(Schedulers.computation()));
    }

    /**
     * Emits the booking with this id, or null when it is not stored.
     */
    public Observable<Booking> getBookingDetails(String bookingId) {
        return Observable.defer(() -> Observable.just(bookingId)
                .map(this::getBooking)
                .subscribeOn(Schedulers.computation()));
    }

    public Booking getBooking(String bookingId) {
        ArrayList<Booking> bookings = query(TABLE_NAME + "." + COL_BOOKING_ID + "=?", new String[]{bookingId}, null);
        return bookings.isEmpty() ? null : bookings.get(0);
    }

    /**
     * Emits the earliest booking still inside the active window, or null when there is none.
     */
    public Observable<Booking> getLatest() {
        return Observable.defer(() -> Observable.just(0)
                .map(dummy -> getLatestBooking())
                .subscribeOn(Schedulers.computation()));
    }

    public Booking getLatestBooking() {
        ArrayList<Booking> bookings = query(BookingHelper.getTimeConstraintWhereClause(), null, "1");
        return bookings.isEmpty() ? null : bookings.get(0);
    }

    public ArrayList<Booking> getActiveBookings() {
        return query(BookingHelper.getTimeConstraintWhereClause(), null, null);
    }

    public ArrayList<Booking> getBookings(String where) {
        return query(where, null, null);
    }

    public boolean hasEntries() {
        return DatabaseUtils.queryNumEntries(database, TABLE_NAME) > 0;
    }

    /**
     * The where clause is used as given; null deletes every row.
     */
    public int deleteNonActiveBookings(String where) {
        return database.delete(TABLE_NAME, where, null);
    }

    private ArrayList<Booking> query(String where, String[] args, String limit) {
        ArrayList<Booking> bookings = new ArrayList<>();
        Cursor cursor = database.query(BookingHelper.joinedTables(), BookingHelper.requiredColumnsForJoinedTables(),
                where, args, null, null, COL_BOOKING_TIME + " asc", limit);
        try {
            while (cursor.moveToNext()) {
                bookings.add(BookingHelper.parseBooking(cursor));
            }
        } finally {
            cursor.close();
        }
        return bookings;
    }
}

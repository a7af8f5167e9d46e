/*
 * Keeps a local store of bookings in step with the server, where one booking is split across three
 * tables (bookings, locations, allocations) that share the BookingId key. The ContentValues
 * builders map Booking fields onto each table's columns. joinedTables,
 * requiredColumnsForJoinedTables and parseBooking read the three parts back as one object. The
 * sync methods fetch the bookings, delete stored rows whose ids are absent from the reply, then
 * upsert each returned booking, in that order. A separate SharedPreferences file holds the last
 * booking and a trip feedback list as JSON. The setBookingState overloads copy route endpoints
 * into the BookingState singleton.
 */
package app.quarato.in.v2.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.db.BookingAllocationsTable;
import app.quarato.in.v2.db.BookingLocationsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.AllocatedVehicle;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.PreferredRouteCardData;
import app.quarato.in.v2.models.booking.ResponseBookings;
import app.quarato.in.v2.models.booking.TripFeedback;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BookingHelper {

    public static final String TAG = "BookingHelper";


    /**
     * A booking counts as expired once the current time passes a reference time plus journeyTime
     * plus bufferTime. The reference is etaTime when it is non-zero, and bookingTime otherwise.
     * The sum is compared with System.currentTimeMillis, so all three are read as milliseconds.
     * Example: etaTime 0, bookingTime 1,000,000, journeyTime 600,000 and bufferTime 300,000 give
     * expiry after 1,900,000. A null booking returns false.
     */
    public static boolean checkIfBookingExpired(Booking booking) {
        if (booking != null) {
            long currentTime = System.currentTimeMillis();
            long compareTime;
            compareTime = booking.etaTime == 0 ? booking.bookingTime : booking.etaTime;
            return currentTime > compareTime + booking.journeyTime + booking.bufferTime;
        }
        return false;
    }

    /**
     * Deletes bookings by age rather than by a server list: every booking whose BookingTime is
     * older than now minus the expire timeout is removed from all three tables. Nothing happens
     * when the bookings table is empty or no row is old enough.
     */
    public static void deleteAllNonActiveBookings(Context context){
        if(BookingsTable.init(context).hasEntries()){
            String strInBooingIds = null;
            // Despite its name, this holds a cutoff, not the current time. The timeout is
            // subtracted straight from currentTimeMillis, so it is taken as milliseconds. With a
            // timeout of 3,600,000, rows booked more than an hour ago are selected.
            long currentTime = System.currentTimeMillis() - AppConfig.getInstance().getActiveBookingExpireTimeout();

            ArrayList<Booking> bookings = BookingsTable.init(context).getBookings("BookingTime < " + currentTime);
            if (bookings != null && bookings.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("BookingId").append(" in (");
                // Builds an IN list of quoted ids. A comma is added after every item except the
                // last, so ids a and b give BookingId in ('a','b').
                for (int i = 0, len = bookings.size(); i < len; i++) {
                    sb.append(sqlLiteral(bookings.get(i).bookingId));
                    if ((i + 1) != bookings.size())
                        sb.append(",");
                }
                sb.append(")");
                strInBooingIds = sb.toString();
                Log.d(TAG, "Deleting active booking where > " + strInBooingIds);
                // The same where clause goes to all three tables, so location and allocation rows
                // are removed together with their booking row.
                BookingsTable.init(context).deleteNonActiveBookings(strInBooingIds);
                BookingLocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
                BookingAllocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            }
        }
    }
 /**
  * Fire-and-forget: the deletes run later on the computation scheduler and the method returns at
  * once. The caller gets no signal when they finish.
  */
 public static void deleteBooking(Context context,String bookingId){
        Observable.just(bookingId).map(booking->{
            // An equality clause on the escaped id, shared by all three table deletes below.
            String strInBooingIds = "BookingId = "+sqlLiteral(bookingId);

            BookingsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            BookingLocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            BookingAllocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            return null;
        }).subscribeOn(Schedulers.computation()).subscribe();

 }

    /**
     * The single booking becomes the keep-list for deleteNonActiveBookings. Every stored booking
     * whose id differs from completedBooking's is deleted, and only that one is kept.
     */
    public static void deleteNonActiveBooking(Context context, Booking completedBooking) {
        ArrayList<Booking> list = new ArrayList<>();
        list.add(completedBooking);
        deleteNonActiveBookings(context, list);
    }
   /**
    * Nothing runs until the Observable is subscribed, because of defer. The deletion then runs on
    * the computation scheduler and emits true once it has finished.
    */
   public static Observable<Boolean> deleteNonActiveBookingRx(Context context, Booking completedBooking) {
        return Observable.defer(()-> {
            return Observable.just(completedBooking).map(item -> {
                deleteNonActiveBooking(context, completedBooking);
                return true;
            }).subscribeOn(Schedulers.computation());
        });
    }
    /**
     * The given list is the set to keep: the clause is BookingId not in (...), so every stored
     * booking missing from the list is removed from all three tables. For a null or empty list,
     * strInBooingIds stays null, and that null is passed unchanged to the three table deletes.
     * Nothing is done when the bookings table has no entries.
     */
    public static void deleteNonActiveBookings(Context context, ArrayList<Booking> activeBookings) {
        String strInBooingIds = null;
        if(BookingsTable.init(context).hasEntries()){
            if (activeBookings != null && activeBookings.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("BookingId").append(" not in (");
                for (int i = 0, len = activeBookings.size(); i < len; i++) {
                    sb.append(sqlLiteral(activeBookings.get(i).bookingId));
                    if ((i + 1) != activeBookings.size())
                        sb.append(",");
                }
                sb.append(")");
                strInBooingIds = sb.toString();
            }
            Log.d(TAG, "Deleting active booking where > " + strInBooingIds);
            BookingsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            BookingLocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
            BookingAllocationsTable.init(context).deleteNonActiveBookings(strInBooingIds);
        }
    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so O'Neil
     * becomes 'O''Neil'. A null id becomes the bare word NULL. A clause such as BookingId = NULL
     * is never true in SQL.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * BookingId is always set. Every other column is added only when its source value is non-null,
     * so absent values are left out of the ContentValues rather than written as null. The vehicle
     * columns also need allocatedVehicle itself to be non-null.
     */
    public static ContentValues getContentValuesForBookingAllocations(Booking booking) {
        ContentValues cvBooking = new ContentValues();
        cvBooking.put("BookingId", booking.bookingId);
        if (booking.allocatedVehicle != null) {
            if (booking.allocatedVehicle.vehicleNumber != null) {
                cvBooking.put("VehicleNumber", booking.allocatedVehicle.vehicleNumber);
            }

            if (booking.allocatedVehicle.vehicleId != null) {
                cvBooking.put("VehicleId", booking.allocatedVehicle.vehicleId);
            }
            if (booking.allocatedVehicle.driverId != null)
                cvBooking.put("DriverId", booking.allocatedVehicle.driverId);
            if (booking.allocatedVehicle.driverWifiMac != null)
                cvBooking.put("WifiMac", booking.allocatedVehicle.driverWifiMac);
            if (booking.allocatedVehicle.chirpId != null)
                cvBooking.put("ChirpId", booking.allocatedVehicle.chirpId);
            if (booking.allocatedVehicle.deboardingId != null)
                cvBooking.put("DeboardingId", booking.allocatedVehicle.deboardingId);
            // allowDeboarding is written without a null check, so whenever a vehicle is present a
            // false value is stored as 0. Booleans in these tables are stored as 1 or 0.
            cvBooking.put("AllowDeboarding", booking.allocatedVehicle.allowDeboarding ? 1 : 0);
            if (booking.allocatedVehicle.deboarded != null)
                cvBooking.put("IsDeboarded", booking.allocatedVehicle.deboarded ? 1 : 0);
        }
        // The ETA, bus-marker and status fields sit outside the allocatedVehicle check, so they
        // are written even when no vehicle is allocated.
        if (booking.etaLastUpdateTime != null) {
            cvBooking.put("EtaLastUpdatedTime", booking.etaLastUpdateTime);

        }
        if (booking.etaLastUpdateText != null) {
            cvBooking.put("EtaLastUpdatedText", booking.etaLastUpdateText);
        }
        if (booking.lastBusMarkerLat != null)
            cvBooking.put("BusMarkerPositionLat", booking.lastBusMarkerLat);
        if (booking.lastBusMarkerLng != null)
            cvBooking.put("BusMarkerPositionLng", booking.lastBusMarkerLng);
        if (booking.lastBusMarkerAngle != null)
            cvBooking.put("BusMarkerPositionAngle", booking.lastBusMarkerAngle);
        if (booking.etaText != null)
            cvBooking.put("EtaText", booking.etaText);
        if (booking.etaTextType != null)
            cvBooking.put("EtaTextType", booking.etaTextType);
        if (booking.oldVehicleNumber != null)
            cvBooking.put("OldVehicleNumber", booking.oldVehicleNumber);
        if (booking.vehicleUpdateStatus != null) {
            cvBooking.put("VehicleUpdateStatus", booking.vehicleUpdateStatus);
        }
        if (booking.boardingStatus != null) {
            cvBooking.put("BoardingStatus", booking.boardingStatus);
        }
        return cvBooking;
    }

    /**
     * BookingId plus each location field that is non-null. Names, coordinates and ids for from,
     * to, pickup and drop are stored as given.
     */
    public static ContentValues getContentValuesForBookingLocations(Booking booking) {
        ContentValues cvBooking = new ContentValues();
        cvBooking.put("BookingId", booking.bookingId);
        if (booking.fromName != null) {
            cvBooking.put("UserFromName", booking.fromName);
        }
        if (booking.fromLat != null) {
            cvBooking.put("UserFromLat", booking.fromLat);
        }
        if (booking.fromLng != null) {
            cvBooking.put("UserFromLng", booking.fromLng);
        }


        if (booking.toName != null) {
            cvBooking.put("UserToName", booking.toName);
        }
        if (booking.toLat != null) {
            cvBooking.put("UserToLat", booking.toLat);
        }
        if (booking.toLng != null) {
            cvBooking.put("UserToLng", booking.toLng);
        }

        if (booking.pickupId != null) {
            cvBooking.put("PickupId", booking.pickupId);
        }
        if (booking.pickupName != null) {
            cvBooking.put("PickupName", booking.pickupName);
        }
        if (booking.pickupLat != null) {
            cvBooking.put("PickupLat", booking.pickupLat);
        }
        if (booking.pickupLng != null) {
            cvBooking.put("PickupLng", booking.pickupLng);
        }

        if (booking.dropId != null) {
            cvBooking.put("DropId", booking.dropId);
        }
        if (booking.dropName != null) {
            cvBooking.put("DropName", booking.dropName);
        }
        if (booking.dropLat != null) {
            cvBooking.put("DropLat", booking.dropLat);
        }
        if (booking.dropLng != null) {
            cvBooking.put("DropLng", booking.dropLng);
        }

        // Route path and route locations are stored as the strings the booking already holds.
        // Nothing is parsed here.
        if (booking.routePath != null)
            cvBooking.put("RoutePath", booking.routePath);
        if (booking.routeLocations != null)
            cvBooking.put("RouteLocations", booking.routeLocations);

        return cvBooking;
    }

    /**
     * Nullable fields are added only when non-null, as in the other two builders. EtaLastUpdated
     * is always present, and ShowEtaBubble is written only in one case.
     */
    public static ContentValues getContentValuesForBookingsTable(Booking booking) {
        Log.d("ETA", booking.etaTime + "");
        ContentValues cvBooking = new ContentValues();
        cvBooking.put("BookingId", booking.bookingId);
        if (booking.tripId != null) {
            cvBooking.put("TripId", booking.tripId);
        }
        if (booking.routeId != null) {
            cvBooking.put("RouteId", booking.routeId);
        }
        if (booking.fare != null) {
            cvBooking.put("Fare", booking.fare);
        }
        if (booking.bookingTime != null) {
            cvBooking.put("BookingTime", booking.bookingTime);
        }
        if (booking.bufferTime != null) {
            cvBooking.put("BufferTime", booking.bufferTime);
        }
        if (booking.journeyTime != null) {
            cvBooking.put("JourneyTime", booking.journeyTime);
        }
        if (booking.couponId != null) {
            cvBooking.put("CouponId", booking.couponId);
        }
        // CouponName is skipped when it is empty as well as when it is null, unlike the other
        // string columns.
        if (booking.couponName != null && booking.couponName.length() > 0) {
            cvBooking.put("CouponName", booking.couponName);
        }
        if (booking.walletType != null)
            cvBooking.put("Wallet", booking.walletType);

        if (booking.status != null) {

            cvBooking.put("Status", booking.status);
        }

        if (booking.rating != null) {


            cvBooking.put("Rating", booking.rating);
        }

        // EtaLastUpdated falls back to bookingTime when etaTime is 0. parseBooking reads this
        // column back into etaTime, so a booking saved with etaTime 0 and bookingTime 5,000 is
        // read back with etaTime 5,000.
        if (booking.etaTime != 0) {
            cvBooking.put("EtaLastUpdated", booking.etaTime);
        } else {
            cvBooking.put("EtaLastUpdated", booking.bookingTime);
        }

        if (booking.isFirstPickupLocation != null) {
            cvBooking.put("IsFirstPickUp", booking.isFirstPickupLocation ? 1 : 0);
        }
        if (booking.isBoarded != null) {
            cvBooking.put("IsBoarded", booking.isBoarded ? 1 : 0);
        }
        if (booking.allowCancellation != null) {
            cvBooking.put("IsAllowCancellation", booking.allowCancellation ? 1 : 0);
        }
        if (booking.allowReschedule != null) {
            cvBooking.put("IsAllowReschedule", booking.allowReschedule ? 1 : 0);
        }
        // Only an explicit false is written, as 0; true and null leave the key out. This class
        // never writes 1 here, so parseBooking reports showEtaBubble true only when the stored
        // value comes from somewhere else.
        if (booking.showEtaBubble != null && !booking.showEtaBubble) {
            cvBooking.put("ShowEtaBubble", 0);
        }
        if (booking.missedBelnorenStatus != null) {
            cvBooking.put("MissedBelnorenStatus", booking.missedBelnorenStatus);
        }
        if (booking.bookingType != null) {
            cvBooking.put("BookingType", booking.bookingType);
        }
        return cvBooking;
    }


    /**
     * Reads the JSON written by updateLastBookingForFeedback. It returns null when nothing is
     * stored, and also when reading or parsing throws, because the exception is only printed.
     */
    public static Booking getLastBookingForFeedback(Context context) {
        try {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("LastBookingForFeedback", Context.MODE_PRIVATE);
            String strLastBooking = prefs.getString("LastBooking", null);
            if (strLastBooking != null)
                return new Gson().fromJson(strLastBooking, Booking.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps bookings newer than now minus the threshold. The threshold is multiplied by
     * 60*60*1000, so it is in hours. Example: a threshold of 12 gives BookingTime > now -
     * 43,200,000.
     */
    public static String getTimeConstraintWhereClause() {
        return "BookingTime" + " > "
                + (System.currentTimeMillis() - AppConfig.getInstance().getActiveBookingThresholdTime() * 60 * 60 * 1000);
    }

    /**
     * Returns the stored feedback list, or null when none is stored or reading fails.
     */
    public static ArrayList<TripFeedback> getTripFeedbackList(Context context) {
        try {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("LastBookingForFeedback", Context.MODE_PRIVATE);
            return getTripFeedbackListFromPref(prefs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ArrayList<TripFeedback> getTripFeedbackListFromPref(SharedPreferences prefs) {
        try {
            String strTripFeedbackList = prefs.getString("TripFeedbackList", null);
            if (strTripFeedbackList != null) {
                // A TypeToken gives Gson the full List<TripFeedback> type, which a plain class
                // literal cannot carry because of generic type erasure. Without it the elements
                // would not be parsed as TripFeedback.
                Type listType = new TypeToken<List<TripFeedback>>() {
                }.getType();
                return new Gson().fromJson(strTripFeedbackList, listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the same booking into the bookings, locations and allocations tables, in that order,
     * so a booking read later through the three-way join has a row in each.
     */
    public static void insertOrUpdate(Context context, Booking booking) {
        BookingsTable.init(context).insertOrUpdate(booking);
        BookingLocationsTable.init(context).insertOrUpdate(booking);
        BookingAllocationsTable.init(context).insertOrUpdate(booking);
    }
    /**
     * Deferred like deleteNonActiveBookingRx: the upsert runs on the computation scheduler only
     * after subscription, then emits true.
     */
    public static Observable<Boolean> insertOrUpdateBookingRx(Context context, Booking booking) {
        return Observable.defer(()-> {
            return Observable.just(booking).map(item -> {
                insertOrUpdate(context, booking);
                return true;
            }).subscribeOn(Schedulers.computation());
        });
    }

    /**
     * Gives BOOKINGS join BOOKING_LOCATIONS on BOOKINGS.BookingId = BOOKING_LOCATIONS.BookingId,
     * then the same join to BOOKING_ALLOCATIONS. These are inner joins, so a booking missing a row
     * in either child table is left out of the result.
     */
    public static String joinedTables() {
        return "BOOKINGS" + " join " + "BOOKING_LOCATIONS"
                + " on " + "BOOKINGS" + "." + "BookingId" + " = " + "BOOKING_LOCATIONS" + "." + "BookingId"
                + " join " + "BOOKING_ALLOCATIONS" + " on " + "BOOKINGS" + "." + "BookingId" + " = "
                + "BOOKING_ALLOCATIONS" + "." + "BookingId";
    }


    /**
     * Expects a cursor on a row of the joined tables, projected with
     * requiredColumnsForJoinedTables. Every column is looked up by name, so the projection order
     * does not matter, but each name read here must be in that projection. Integer flags map to
     * true only when the value is exactly 1.
     */
    public static Booking parseBooking(Cursor cursor) {
        Booking booking = new Booking();

        booking.bookingId = cursor.getString(cursor.getColumnIndex("BookingId"));
        booking.tripId = cursor.getString(cursor.getColumnIndex("TripId"));
        booking.routeId = cursor.getString(cursor.getColumnIndex("RouteId"));
        booking.fare = cursor.getDouble(cursor.getColumnIndex("Fare"));
        booking.rating = cursor.getInt(cursor.getColumnIndex("Rating"));
        booking.status = cursor.getString(cursor.getColumnIndex("Status"));
        booking.couponId = cursor.getString(cursor.getColumnIndex("CouponId"));
        booking.couponName = cursor.getString(cursor.getColumnIndex("CouponName"));
        booking.walletType = cursor.getString(cursor.getColumnIndex("Wallet"));
        booking.journeyTime = cursor.getLong(cursor.getColumnIndex("JourneyTime"));
        booking.bufferTime = cursor.getLong(cursor.getColumnIndex("BufferTime"));
        booking.bookingTime = cursor.getLong(cursor.getColumnIndex("BookingTime"));
        // EtaLastUpdated carries etaTime. It already holds bookingTime for bookings saved with no
        // ETA.
        booking.etaTime = cursor.getLong(cursor.getColumnIndex("EtaLastUpdated"));
        int chirpEnabled = cursor.getInt(cursor.getColumnIndex("ChirpEnabled"));
        int isFirstPickup = cursor.getInt(cursor.getColumnIndex("IsFirstPickUp"));
        booking.isFirstPickupLocation = isFirstPickup == 1;
        booking.isChirpEnabled = chirpEnabled == 1;
        booking.isBoarded = cursor.getInt(cursor.getColumnIndex("IsBoarded")) == 1;
        booking.allowCancellation = cursor.getInt(cursor.getColumnIndex("IsAllowCancellation")) == 1;
        booking.allowReschedule = cursor.getInt(cursor.getColumnIndex("IsAllowReschedule")) == 1;
        booking.showEtaBubble = cursor.getInt(cursor.getColumnIndex("ShowEtaBubble")) == 1;
        booking.missedBelnorenStatus = cursor.getInt(cursor.getColumnIndex("MissedBelnorenStatus"));
        booking.bookingType = cursor.getString(cursor.getColumnIndex("BookingType"));

        booking.fromName = cursor.getString(cursor.getColumnIndex("UserFromName"));
        booking.fromLat = cursor.getDouble(cursor.getColumnIndex("UserFromLat"));
        booking.fromLng = cursor.getDouble(cursor.getColumnIndex("UserFromLng"));
        booking.toName = cursor.getString(cursor.getColumnIndex("UserToName"));
        booking.toLat = cursor.getDouble(cursor.getColumnIndex("UserToLat"));
        booking.toLng = cursor.getDouble(cursor.getColumnIndex("UserToLng"));
        booking.pickupName = cursor.getString(cursor.getColumnIndex("PickupName"));
        booking.pickupLat = cursor.getDouble(cursor.getColumnIndex("PickupLat"));
        booking.pickupLng = cursor.getDouble(cursor.getColumnIndex("PickupLng"));
        booking.pickupId = cursor.getString(cursor.getColumnIndex("PickupId"));
        booking.dropName = cursor.getString(cursor.getColumnIndex("DropName"));
        booking.dropLat = cursor.getDouble(cursor.getColumnIndex("DropLat"));
        booking.dropLng = cursor.getDouble(cursor.getColumnIndex("DropLng"));
        booking.dropId = cursor.getString(cursor.getColumnIndex("DropId"));
        booking.routePath = cursor.getString(cursor.getColumnIndex("RoutePath"));
        booking.routeLocations = cursor.getString(cursor.getColumnIndex("RouteLocations"));

        // A new AllocatedVehicle is always attached, so after parsing allocatedVehicle is never
        // null, even for a booking with no vehicle allocated.
        AllocatedVehicle allocatedVehicle = new AllocatedVehicle();
        allocatedVehicle.vehicleId = cursor.getString(cursor.getColumnIndex("VehicleId"));
        allocatedVehicle.vehicleNumber = cursor.getString(cursor.getColumnIndex("VehicleNumber"));
        allocatedVehicle.driverId = cursor.getString(cursor.getColumnIndex("DriverId"));
        allocatedVehicle.driverWifiMac = cursor.getString(cursor.getColumnIndex("WifiMac"));
        allocatedVehicle.chirpId = cursor.getString(cursor.getColumnIndex("ChirpId"));
        allocatedVehicle.allowDeboarding = cursor.getInt(cursor.getColumnIndex("AllowDeboarding")) == 1;
        allocatedVehicle.deboardingId = cursor.getString(cursor.getColumnIndex("DeboardingId"));
        allocatedVehicle.deboarded = cursor.getInt(cursor.getColumnIndex("IsDeboarded")) == 1;

        booking.allocatedVehicle = allocatedVehicle;

        // The ETA text and time, the bus marker position and the status fields come from the
        // allocations table through the join.
        booking.etaLastUpdateText = cursor.getString(cursor.getColumnIndex("EtaLastUpdatedText"));
        booking.etaLastUpdateTime = cursor.getLong(cursor.getColumnIndex("EtaLastUpdatedTime"));
        booking.lastBusMarkerLat = cursor.getDouble(cursor.getColumnIndex("BusMarkerPositionLat"));
        booking.lastBusMarkerLng = cursor.getDouble(cursor.getColumnIndex("BusMarkerPositionLng"));
        booking.lastBusMarkerAngle = cursor.getDouble(cursor.getColumnIndex("BusMarkerPositionAngle"));
        booking.etaText = cursor.getString(cursor.getColumnIndex("EtaText"));
        booking.etaTextType = cursor.getString(cursor.getColumnIndex("EtaTextType"));
        booking.oldVehicleNumber = cursor.getString(cursor.getColumnIndex("OldVehicleNumber"));
        booking.vehicleUpdateStatus = cursor.getInt(cursor.getColumnIndex("VehicleUpdateStatus"));
        booking.boardingStatus = cursor.getInt(cursor.getColumnIndex("BoardingStatus"));
        return booking;
    }

    /**
     * Projection for queries over joinedTables. BookingId is qualified with BOOKINGS because all
     * three tables have that column, and a bare name would be ambiguous in the join. Any column
     * that parseBooking reads must be listed here.
     */
    public static String[] requiredColumnsForJoinedTables() {
        return new String[]{
                // booking
                "BOOKINGS" + "." + "BookingId",
                "TripId",
                "RouteId",
                "Fare",
                "Rating",
                "Status",
                "CouponId",
                "CouponName",
                "Wallet",
                "JourneyTime",
                "BufferTime",
                "BookingTime",
                "ChirpEnabled",
                "EtaLastUpdated",
                "IsFirstPickUp",
                "IsBoarded",
                "IsAllowCancellation",
                "IsAllowReschedule",
                "ShowEtaBubble",
                "MissedBelnorenStatus",
                "BookingType",
                // booking locations
                "UserFromName",
                "UserFromLat",
                "UserFromLng",
                "UserToName",
                "UserToLat",
                "UserToLng",
                "PickupName",
                "PickupId",
                "PickupLat",
                "PickupLng",
                "DropName",
                "DropId",
                "DropLat",
                "DropLng",
                "RoutePath",
                "RouteLocations",
                // booking allocations
                "DriverId",
                "WifiMac",
                "VehicleId",
                "VehicleNumber",
                "EtaLastUpdatedTime",
                "EtaLastUpdatedText",
                "BusMarkerPositionLat",
                "BusMarkerPositionLng",
                "BusMarkerPositionAngle",
                "ChirpId",
                "EtaText",
                "EtaTextType",
                "OldVehicleNumber",
                "VehicleUpdateStatus",
                "BoardingStatus",
                "AllowDeboarding",
                "DeboardingId",
                "IsDeboarded"
        };
    }

    /**
     * Changes the passed booking in place: an empty fromName or toName is filled from pickupName
     * or dropName. Example: fromName "" and pickupName "Stop A" make fromName "Stop A". The
     * resulting fields are then copied into BookingState through its setter chain, and update is
     * called afterwards.
     */
    public static void setBookingState(Context context, Booking booking) {

        if (TextUtils.isEmpty(booking.fromName) && !TextUtils.isEmpty(booking.pickupName)) {
            booking.fromName = booking.pickupName;
        }

        if (TextUtils.isEmpty(booking.toName) && !TextUtils.isEmpty(booking.dropName)) {
            booking.toName = booking.dropName;
        }

        BookingState.getInstance(context)
                .setFromName(booking.fromName)
                .setFromLat(booking.fromLat)
                .setFromLong(booking.fromLng)
                .setToName(booking.toName)
                .setToLat(booking.toLat)
                .setToLong(booking.toLng)
                .setPickupId(booking.pickupId)
                .setDropId(booking.dropId)
                .setRouteId(booking.routeId)
                .setCrashlyticKeys();

        BookingState.update(context);
    }

    /**
     * Reactive sync: the request runs on the io scheduler. On success, stored bookings missing
     * from the reply are deleted first, then each returned booking is upserted. Deleting first
     * means the returned bookings are kept and rewritten, while all others are dropped.
     */
    public static void updateActiveBookings(Context context) {
        BookingService bookingSyncService = HttpServiceGenerator.generateReactive(context,BookingService.class);
        bookingSyncService.getCurrentBookings()
                  .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber() {
                    // Failures are ignored, so the stored bookings stay as they were.
                    @Override
                    public void onFailure(ErrorData errorData) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                         // The payload is cast to a booking list before it is handed to the
                         // handler below.
                         onBookingsReceived((ArrayList<Booking>) data,msg);
                    }

                    public void onBookingsReceived(ArrayList<Booking> bookings, String msg) {

                        // remove stored bookings that are no longer active
                        deleteNonActiveBookings(context, bookings);

                        if (bookings != null && bookings.size() > 0)
                            for (Booking booking : bookings) {
                                insertOrUpdate(context, booking);
                            }
                    }
                });
    }


    /**
     * Callback-based sync against getActiveBookings, with the same delete-then-upsert order as
     * updateActiveBookings. The work is done only when NetworkUtils.isCallSuccess accepts the
     * response.
     */
    public static void updateActiveBookingsAsync(Context context) {
        BookingService bookingSyncService = HttpServiceGenerator.generate(context, BookingService.class);
        bookingSyncService.getActiveBookings().enqueue(new Callback() {
            @Override
            public void onResponse(Call call,  Response response) {
                if(NetworkUtils.isCallSuccess(context,response,false)) {
                    ResponseBookings responseBookings = (ResponseBookings)response.body();
                    // A reply without a bookings list passes null to deleteNonActiveBookings,
                    // which then hands a null clause to the table deletes.
                    ArrayList<Booking> bookings = responseBookings.bookings;
                    deleteNonActiveBookings(context, bookings);
                    if (bookings != null && bookings.size() > 0)
                        for (Booking booking : bookings) {
                            insertOrUpdate(context, booking);
                        }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is only logged, and local data is left unchanged.
                t.printStackTrace();
            }
        });

    }


    /**
     * Touches only the allocations table. insertOrUpdateBooking returns an Observable, and the
     * subscribe call is what starts the write.
     */
    public static void updateVehicleStatus(Context context, Booking booking) {
        BookingAllocationsTable.init(context)
                .insertOrUpdateBooking(booking)
                .subscribe();
    }
    /**
     * Writes only to the bookings table, using the application instance as context, and does
     * nothing while etaTime is 0.
     */
    public static void updateEta(Booking booking) {
        if (booking.etaTime != 0) {
            BookingsTable.init(MyApplication.getInstance()).insertOrUpdate(booking);
        }
    }

    /**
     * A null booking stores null, which SharedPreferences treats as removing the key, so
     * getLastBookingForFeedback returns null afterwards. apply writes to disk in the background.
     */
    public static void updateLastBookingForFeedback(Context context, Booking booking) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("LastBookingForFeedback", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LastBooking",
                booking != null ? new Gson().toJson(booking) : null);
        editor.apply();
    }

    /**
     * Appends one entry: it reads the stored list, adds tripFeedback and writes the whole list
     * back as JSON. Two stored entries become three. A null tripFeedback writes null, which
     * removes the key and clears the list. Exceptions are caught and printed.
     */
    public static void updateTripFeedback(Context context, TripFeedback tripFeedback) {
        try {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("LastBookingForFeedback", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String strTripFeedbackList = null;
            if (tripFeedback != null) {
                ArrayList<TripFeedback> tripFeedbackList = getTripFeedbackListFromPref(prefs);
                if (tripFeedbackList == null)
                    tripFeedbackList = new ArrayList<>();
                tripFeedbackList.add(tripFeedback);
                strTripFeedbackList = new Gson().toJson(tripFeedbackList);
            }
            editor.putString("TripFeedbackList", strTripFeedbackList);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same BookingState update as the booking overload, with the card's from and to location ids
     * used as the pickup and drop ids. Unlike that overload, empty names are not filled from other
     * fields.
     */
    public static void setBookingState(Context context, PreferredRouteCardData preferredRouteCard) {
        BookingState.getInstance(context)
                .setFromName(preferredRouteCard.fromLocationName)
                .setFromLat(preferredRouteCard.fromLocationLat)
                .setFromLong(preferredRouteCard.fromLocationLng)
                .setToName(preferredRouteCard.toLocationName)
                .setToLat(preferredRouteCard.toLocationLat)
                .setToLong(preferredRouteCard.toLocationLng)
                .setPickupId(preferredRouteCard.fromLocationId)
                .setDropId(preferredRouteCard.toLocationId)
                .setRouteId(preferredRouteCard.routeId)
                .setCrashlyticKeys();
        BookingState.update(context);
    }
}

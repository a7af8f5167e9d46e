package app.quarato.in.v2.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.quarato.in.v2.CrashlyticsKeys;

/**
 * The from/to/current locations of the booking being made, kept in memory and saved by update().
 */
public class BookingState {

    private static final String PREFS = "booking_state";
    private static final String KEY_STATE = "state";

    private static BookingState instance;

    private String fromName, toName, currLocName;
    private Double fromLat, fromLong, toLat, toLong, currLocLat, currLocLong;
    private double accuracy;
    private boolean isFromHome, isFromWork, isFromCurrLoc, isToHome, isToWork, isToCurrLoc;
    private String pickupId, dropId, routeId;

    public static synchronized BookingState getInstance(Context context) {
        if (instance == null) {
            String json = prefs(context).getString(KEY_STATE, null);
            if (json != null) {
                instance = GsonFactory.getInstance().fromJson(json, BookingState.class);
            }
            if (instance == null) {
                instance = new BookingState();
            }
        }
        return instance;
    }

    public static synchronized void update(Context context) {
        prefs(context).edit().putString(KEY_STATE, GsonFactory.getInstance().toJson(getInstance(context))).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void reset(Context context, boolean keepCurrentLocation) {
        BookingState state = new BookingState();
        if (keepCurrentLocation) {
            state.currLocName = currLocName;
            state.currLocLat = currLocLat;
            state.currLocLong = currLocLong;
            state.accuracy = accuracy;
        }
        instance = state;
        update(context);
    }

    public BookingState setCrashlyticKeys() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(CrashlyticsKeys.BOOKING_STATE_FROM, fromName + " (" + fromLat + ", " + fromLong + ")");
        crashlytics.setCustomKey(CrashlyticsKeys.BOOKING_STATE_TO, toName + " (" + toLat + ", " + toLong + ")");
        crashlytics.setCustomKey(CrashlyticsKeys.BOOKING_STATE_CURRENT, currLocName + " (" + currLocLat + ", " + currLocLong + ")");
        return this;
    }

    public boolean isCurrentLocNull() {
        return currLocLat == null || currLocLong == null;
    }

    public String getFromName() { return fromName; }
    public BookingState setFromName(String fromName) { this.fromName = fromName; return this; }
    public Double getFromLat() { return fromLat; }
    public BookingState setFromLat(Double fromLat) { this.fromLat = fromLat; return this; }
    public Double getFromLong() { return fromLong; }
    public BookingState setFromLong(Double fromLong) { this.fromLong = fromLong; return this; }
    public String getToName() { return toName; }
    public BookingState setToName(String toName) { this.toName = toName; return this; }
    public Double getToLat() { return toLat; }
    public BookingState setToLat(Double toLat) { this.toLat = toLat; return this; }
    public Double getToLong() { return toLong; }
    public BookingState setToLong(Double toLong) { this.toLong = toLong; return this; }
    public String getCurrLocName() { return currLocName; }
    public BookingState setCurrLocName(String currLocName) { this.currLocName = currLocName; return this; }
    public Double getCurrLocLat() { return currLocLat; }
    public BookingState setCurrLocLat(Double currLocLat) { this.currLocLat = currLocLat; return this; }
    public Double getCurrLocLong() { return currLocLong; }
    public BookingState setCurrLocLong(Double currLocLong) { this.currLocLong = currLocLong; return this; }
    public double getAccuracy() { return accuracy; }
    public BookingState setAccuracy(double accuracy) { this.accuracy = accuracy; return this; }
    public BookingState setIsFromHome(boolean isFromHome) { this.isFromHome = isFromHome; return this; }
    public BookingState setIsFromWork(boolean isFromWork) { this.isFromWork = isFromWork; return this; }
    public BookingState setIsFromCurrLoc(boolean isFromCurrLoc) { this.isFromCurrLoc = isFromCurrLoc; return this; }
    public BookingState setIsToHome(boolean isToHome) { this.isToHome = isToHome; return this; }
    public BookingState setIsToWork(boolean isToWork) { this.isToWork = isToWork; return this; }
    public BookingState setIsToCurrLoc(boolean isToCurrLoc) { this.isToCurrLoc = isToCurrLoc; return this; }
    public String getPickupId() { return pickupId; }
    public BookingState setPickupId(String pickupId) { this.pickupId = pickupId; return this; }
    public String getDropId() { return dropId; }
    public BookingState setDropId(String dropId) { this.dropId = dropId; return this; }
    public String getRouteId() { return routeId; }
    public BookingState setRouteId(String routeId) { this.routeId = routeId; return this; }
}

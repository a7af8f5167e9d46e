/*
 * Keeps the latest analytics profile values in one process-wide instance and persists them as JSON
 * under one key in the "profile" SharedPreferences file. getInstance loads the stored JSON on
 * first use. update copies the eleven fields from an AnalyticsProfile and writes the whole
 * instance back. getCtSuperProperties exposes those values as the super-property map that
 * AnalyticsLogger merges into every CleverTap event.
 */
package app.quarato.in.utility;

import android.content.Context;
import android.content.SharedPreferences;

import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.user.analytics.AnalyticsProfile;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsProfileProperties {
    private static final String SHARED_PREF_NAME = "profile";
    private static final String SHARED_PREF_KEY = "analytics_profile";

    private String firstBookingDateTime;
    private String firstBoardingDateTime;
    private Double mrpu;
    private Boolean activeBooking;
    private Boolean activeRide;
    private Boolean hasActivePass;
    private Double belnorenCredits;
    private Long freeRidesRemaining;
    private Double averageRating;
    private String previousTripStatus;
    private Double previousTripEtaDeviation;

    /**
     * The private Context constructor assigns this field itself, so the object that getInstance
     * creates with new is discarded.
     */
    private static AnalyticsProfileProperties singleInstance;

    // Loads the stored profile (if any) into singleInstance
    private AnalyticsProfileProperties(Context mContext) {
        // Begins with an empty instance, so every field is null when nothing has been stored.
        singleInstance = new AnalyticsProfileProperties();
        String data = getInitialData(mContext);

        if (data != null) {
            // Gson creates the object through the private no-argument constructor, which has no
            // side effects.
            singleInstance = GsonFactory.getInstance().fromJson(data, AnalyticsProfileProperties.class);
        }
    }

    /**
     * Reads preferences only on the first call; later calls return the cached instance.
     */
    public static AnalyticsProfileProperties getInstance(Context mContext) {
        if (singleInstance == null) {
            new AnalyticsProfileProperties(mContext);
        }
        return singleInstance;
    }

    private AnalyticsProfileProperties() {
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getInitialData(Context mContext) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        return preferences.getString(SHARED_PREF_KEY, null);
    }

    private void storeData(Context mContext, String data) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext).edit();
        editor.putString(SHARED_PREF_KEY, data);
        // apply writes to disk asynchronously, while the in-memory instance already holds the new
        // values.
        editor.apply();
    }

    /**
     * Reads through singleInstance, so the result reflects the latest update. It returns a new map
     * on each call and never null, with the same keys as AnalyticsLogger's all-null defaults.
     */
    Map getCtSuperProperties() {
        Map<String, Object> map = new HashMap<>();

        map.put("FIRST_BOOKING_DATETIME", singleInstance.firstBookingDateTime);
        map.put("FIRST_BOARDING_DATETIME", singleInstance.firstBoardingDateTime);
        map.put("MRPU", singleInstance.mrpu);
        map.put("ACTIVE_BOOKING", singleInstance.activeBooking);
        map.put("ACTIVE_RIDE", singleInstance.activeRide);
        map.put("HAS_ACTIVE_PASS", singleInstance.hasActivePass);
        map.put("BELNOREN_CREDITS", singleInstance.belnorenCredits);
        map.put("FREE_RIDES_REMAINING", singleInstance.freeRidesRemaining);
        map.put("AVERAGE_RATING", singleInstance.averageRating);
        map.put("PREVIOUS_TRIP_STATUS", singleInstance.previousTripStatus);
        map.put("PREVIOUS_TRIP_ETA_DEVIATION", singleInstance.previousTripEtaDeviation);

        return map;
    }

    /**
     * Every field is overwritten, including with nulls from the profile, so a missing value clears
     * the stored one.
     */
    public void update(Context mContext, AnalyticsProfile profile) {
        if (singleInstance == null) {
            new AnalyticsProfileProperties(mContext);
        }

        singleInstance.firstBookingDateTime = profile.firstBookingDateTime;
        singleInstance.firstBoardingDateTime = profile.firstBoardingDateTime;
        singleInstance.previousTripStatus = profile.previousTripStatus;
        singleInstance.freeRidesRemaining = profile.freeRidesRemaining;
        singleInstance.mrpu = profile.mrpu;
        singleInstance.belnorenCredits = profile.belnorenCredits;
        singleInstance.averageRating = profile.averageRating;
        singleInstance.previousTripEtaDeviation = profile.previousTripEtaDeviation;
        singleInstance.activeBooking = profile.activeBooking;
        singleInstance.activeRide = profile.activeRide;
        singleInstance.hasActivePass = profile.hasActivePass;


        // Gson skips static fields, so the stored JSON holds only the eleven profile fields.
        storeData(mContext, GsonFactory.getInstance().toJson(singleInstance));
    }
}

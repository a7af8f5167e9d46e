package app.quarato.in.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.quarato.in.utility.AnalyticsProfileProperties;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.user.analytics.AnalyticsProfile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Recomputes the analytics super properties known on the device (an active booking, a ride in
 * progress) from the bookings table, keeping the server's other values as stored.
 */
public class AnalyticsProfileRefreshService extends JobIntentService {

    private static final int JOB_ID = 5679;

    public static void enqueueJob(Context context) {
        enqueueWork(context, AnalyticsProfileRefreshService.class, JOB_ID,
                new Intent(context, AnalyticsProfileRefreshService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Context context = getApplicationContext();
        JsonObject stored = new JsonObject();
        String json = context.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("analytics_profile", null);
        if (json != null) {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject()) {
                stored = element.getAsJsonObject();
            }
        }
        AnalyticsProfile profile = new AnalyticsProfile();
        profile.firstBookingDateTime = string(stored, "firstBookingDateTime");
        profile.firstBoardingDateTime = string(stored, "firstBoardingDateTime");
        profile.previousTripStatus = string(stored, "previousTripStatus");
        profile.freeRidesRemaining = stored.has("freeRidesRemaining") ? stored.get("freeRidesRemaining").getAsLong() : null;
        profile.mrpu = number(stored, "mrpu");
        profile.belnorenCredits = number(stored, "belnorenCredits");
        profile.averageRating = number(stored, "averageRating");
        profile.previousTripEtaDeviation = number(stored, "previousTripEtaDeviation");
        profile.hasActivePass = stored.has("hasActivePass") ? stored.get("hasActivePass").getAsBoolean() : null;

        List<Booking> bookings = BookingsTable.init(context).getActiveBookings();
        boolean activeRide = false;
        for (Booking booking : bookings) {
            activeRide |= booking.isBoarded != null && booking.isBoarded;
        }
        profile.activeBooking = !bookings.isEmpty();
        profile.activeRide = activeRide;
        AnalyticsProfileProperties.getInstance(context).update(context, profile);
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static Double number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : null;
    }
}

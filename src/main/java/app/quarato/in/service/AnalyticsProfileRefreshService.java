package app.quarato.in.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.quarato.in.utility.AnalyticsProfileProperties;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.user.analytics.AnalyticsProfile;

import com.google.gson.Gson;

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
        Gson gson = GsonFactory.getInstance();
        AnalyticsProfile profile = gson.fromJson(gson.toJson(AnalyticsProfileProperties.getInstance(context)), AnalyticsProfile.class);

        List<Booking> bookings = BookingsTable.init(context).getActiveBookings();
        boolean activeRide = false;
        for (Booking booking : bookings) {
            activeRide |= booking.isBoarded != null && booking.isBoarded;
        }
        profile.activeBooking = !bookings.isEmpty();
        profile.activeRide = activeRide;
        AnalyticsProfileProperties.getInstance(context).update(context, profile);
    }
}

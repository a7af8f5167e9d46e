package app.quarato.in.utility;

import android.content.Context;
import android.content.Intent;

import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.models.booking.Booking;

/**
 * Starts location logging for the latest booking once its ride is within 30 minutes (or has
 * started), when logging is enabled and not already running.
 */
public class UserLocationPollingUtil {

    private static final long RIDE_START_QUALIFIER = 30 * 60 * 1000L;

    public static void init(Context context) {
        if (!AppConfig.getInstance().getUserLocationLogging().enabled) {
            return;
        }
        Booking booking = BookingsTable.init(context).getLatestBooking();
        if (booking == null || booking.bookingTime - System.currentTimeMillis() > RIDE_START_QUALIFIER) {
            return;
        }
        if (!Utils.isServiceRunning(context, LocationLoggingService.class)) {
            context.startService(new Intent(context, LocationLoggingService.class));
        }
    }
}

package app.quarato.in.v2.utils;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import app.quarato.in.service.EtaSyncWorker;
import app.quarato.in.utility.AppConfig;

/**
 * Schedules the ETA polls of a booking as one chain of one-off EtaSyncWorker runs; each run
 * schedules the next through execute.
 */
public class EtaTracker {

    private static EtaTracker mInstance;
    private final Context context;

    private EtaTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EtaTracker getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new EtaTracker(context);
        }
        return mInstance;
    }

    /**
     * Fetches the ETA now, replacing any poll already waiting for this booking.
     */
    public void startExecution(String bookingId) {
        execute(bookingId, 0L);
    }

    /**
     * Schedules the next poll after the configured booking details interval.
     */
    public void execute(String bookingId) {
        execute(bookingId, AppConfig.getInstance().getBookingDetailsFreq() / 1000L);
    }

    /**
     * Schedules the next poll after delaySeconds.
     */
    public void execute(String bookingId, long delaySeconds) {
        if (bookingId == null) {
            return;
        }
        WorkManager.getInstance(context).enqueueUniqueWork(workName(bookingId), ExistingWorkPolicy.REPLACE,
                EtaSyncWorker.workRequest(bookingId, Math.max(0L, delaySeconds)));
    }

    public void cancelTracking(String bookingId) {
        if (bookingId == null) {
            return;
        }
        WorkManager.getInstance(context).cancelUniqueWork(workName(bookingId));
    }

    private static String workName(String bookingId) {
        return "EtaTracker_" + bookingId;
    }
}

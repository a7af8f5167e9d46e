package app.quarato.in.v2.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.quarato.in.service.EtaNotificationService;
import app.quarato.in.v2.models.booking.EtaNotificationData;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the state of the periodic ETA notification (booking, poll frequency in seconds, expiry)
 * and schedules or cancels the EtaNotificationService work that refreshes it.
 */
public class EtaNotificationUtils {

    private static final String PREF_NAME = "EtaNotification";
    private static final String KEY_DATA = "eta_notification_data";
    private static final String WORK_NAME = "Eta_Notification_Periodic";

    private final Context context;

    public EtaNotificationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: with nothing stored, the data has no booking, frequency or expiry.
     */
    public EtaNotificationData getData() {
        String json = prefs().getString(KEY_DATA, null);
        EtaNotificationData data = null;
        try {
            data = json != null ? new Gson().fromJson(json, EtaNotificationData.class) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data != null ? data : new EtaNotificationData(null, 0L, 0L);
    }

    public void updateData(EtaNotificationData data) {
        prefs().edit().putString(KEY_DATA, data != null ? new Gson().toJson(data) : null).apply();
    }

    /**
     * WorkManager runs periodic work at most every 15 minutes, so shorter frequencies are raised to
     * that.
     */
    public void startPeriodicTask(long pollFrequencySeconds) {
        long interval = Math.max(pollFrequencySeconds, TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS));
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(EtaNotificationService.class, interval, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void cancelPeriodicTask() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }

    /**
     * Stops the notification and its updates when they belong to this booking.
     */
    public void cancelForBooking(String bookingId) {
        EtaNotificationData data = getData();
        if (bookingId != null && bookingId.equals(data.bookingId)) {
            cancelPeriodicTask();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(EtaNotificationService.NOTIFICATION_ID);
            }
            updateData(null);
        }
    }
}

/*
 * Refreshes an ongoing ride ETA notification from the booking server. doWork loads the latest
 * stored booking, keeps it in latestBooking, then requests tracking details for it. The subscriber
 * saves the returned poll frequency and expiry through EtaNotificationUtils, cancels the
 * notification and periodic task once the expiry has passed, and otherwise posts or refreshes the
 * notification under one fixed id. mBuilder, mNotification and mNotificationManager are filled by
 * generateNotification and reused by updateNotification, which falls back to generateNotification
 * when no builder exists yet.
 */
package app.quarato.in.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.quarato.in.myapplication.DecisionMaker;
import app.quarato.in.myapplication.R;
import app.quarato.in.receivers.NotificationDismissedReceiver;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.EtaNotificationData;
import app.quarato.in.v2.models.booking.BelnorenTracking;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGeneratorKt;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.EtaNotificationUtils;
import app.quarato.in.v2.utils.NotificationUtil;

import java.util.HashMap;

@Deprecated
public class EtaNotificationService extends Worker {

    public EtaNotificationService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * notify and cancel both use this one id, so each post replaces the shown notification and a
     * single cancel clears it.
     */
    public static final int NOTIFICATION_ID = 99;
    private Notification mNotification;
    public static final String PARAM_NOTIFICATION_ID = "notification_id";
    private static final String CHANNEL_ID = "ride_updates";

    /**
     * Set in doWork's flatMap before the tracking request, then read by onSuccess and
     * generateNotification for the booking id.
     */
    private Booking latestBooking;

    /**
     * Removes the notification and stops the periodic task scheduled through EtaNotificationUtils.
     * The manager is looked up lazily because this can run before any notification was posted on
     * this instance.
     */
    private void cancelNotification() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(NOTIFICATION_ID);

        EtaNotificationUtils etaNotificationUtils = new EtaNotificationUtils(getApplicationContext());
        etaNotificationUtils.cancelPeriodicTask();
    }

    /**
     * Broadcast sent to NotificationDismissedReceiver when the notification is dismissed, carrying
     * NOTIFICATION_ID under PARAM_NOTIFICATION_ID. FLAG_IMMUTABLE is passed only from M, the first
     * level that has it.
     */
    private PendingIntent createOnDismissedIntent() {
        Intent intent = new Intent(getApplicationContext(), NotificationDismissedReceiver.class);
        intent.putExtra(PARAM_NOTIFICATION_ID, NOTIFICATION_ID);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        }
    }

    /**
     * Builds the notification from scratch and keeps the builder for later updates. latestBooking
     * must already be set, because its bookingId goes into the deep link. Tapping the notification
     * opens DecisionMaker with the link as "dl", and tapping does not remove the notification.
     */
    private void generateNotification(String title, String description) {

        // the data map carries the builder itself, the intent extra its text
        StringBuilder deepLink = new StringBuilder("mId:3?id=");
        deepLink.append(latestBooking.bookingId);

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("Title", title);
        dataMap.put("Description", description);
        dataMap.put("Deeplink", deepLink);
        dataMap.put("Mid", 3);
        dataMap.put("Type", "ETA");

        Intent resultIntent = new Intent(getApplicationContext(), DecisionMaker.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.putExtra("dl", deepLink.toString());
        resultIntent.putExtra("Notification_Data", dataMap);

        PendingIntent pendingIntent;
        int flags;

        // From M FLAG_IMMUTABLE is passed with FLAG_UPDATE_CURRENT, so an existing matching
        // PendingIntent gets the new extras. Below M, FLAG_UPDATE_CURRENT replaces them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 3,
                    resultIntent, flags);
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 3,
                    resultIntent, flags);
        }


        // From O a notification without a channel is dropped. Low importance keeps each update
        // silent, as the notification was before O.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getApplicationContext().getString(R.string.channel_name_ride_updates), NotificationManager.IMPORTANCE_LOW));
        }
        mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(NotificationUtil.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), NotificationUtil.largeIcon))
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(description)
                .setDeleteIntent(createOnDismissedIntent());
        mNotification = mBuilder.build();
        mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Reuses the kept builder, changing only the title, text and timestamp, and reposts under the
     * same id. Without a builder it builds the full notification instead.
     */
    private void updateNotification(String title, String description) {
        if (mBuilder == null) {
            generateNotification(title, description);
            return;
        }
        mBuilder.setContentText(description);
        mBuilder.setContentTitle(title);
        mBuilder.setWhen(System.currentTimeMillis());
        mNotification = mBuilder.build();
        if (mNotificationManager == null)
            mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    @NonNull
    @Override
    public Result doWork() {

        BookingService service = HttpServiceGeneratorKt.generate(getApplicationContext(), "reactive", BookingService.class, 10L);

        // Bookings that arrive as null are filtered out, so no tracking request is made for them.
        BookingsTable.init(getApplicationContext()).getLatest().filter(booking -> booking != null).flatMap(booking -> {

            // Stored before the request because the callbacks receive only the tracking response,
            // yet they still need the booking id.
            latestBooking = booking;
            return service.getTrackingDetails(booking.bookingId, 0.0, 0.0, "notification");

        }).subscribe(new ApiSubscriber<BelnorenTracking>() {

            @Override
            public void onSuccess(BelnorenTracking response, String message) {
                EtaNotificationUtils etaNotificationUtils = new EtaNotificationUtils(getApplicationContext());
                EtaNotificationData oldData = etaNotificationUtils.getData();

                long oldExpiry = oldData.expiry;
                long oldPollFrequency = oldData.pollFrequency;
                long currentTime = System.currentTimeMillis();

                // A response field replaces the stored one only when it is positive. For example,
                // with a stored expiry of 5000 and a response expiry of 0, 5000 is kept and saved
                // again with the booking id.
                EtaNotificationData newData = new EtaNotificationData(latestBooking.bookingId, response.getPollFrequency() > 0 ? response.getPollFrequency() : oldPollFrequency, response.getExpiry() > 0 ? response.getExpiry() : oldExpiry);
                // The merged data is saved before the expiry check, so it is stored even on the
                // run that cancels.
                etaNotificationUtils.updateData(newData);

                // Uses the same merged expiry. A current time of 6000 against an expiry of 5000
                // cancels and skips posting.
                if (currentTime > (response.getExpiry() > 0 ? response.getExpiry() : oldExpiry)) {
                    cancelNotification();
                    return;
                }
                // The title comes from the response's notification text and the body from its
                // vehicle number.
                if (mNotification == null) {
                    generateNotification(response.getNotificationText(), response.getVehicleNumber());
                } else {
                    updateNotification(response.getNotificationText(), response.getVehicleNumber());
                }
                // The periodic task is restarted only for a positive frequency that differs from
                // the stored one. A response that repeats a stored 60000 leaves the running task
                // alone.
                if (response.getPollFrequency() > 0 && oldPollFrequency != response.getPollFrequency()) {
                    etaNotificationUtils.startPeriodicTask(response.getPollFrequency());
                }
            }

            @Override
            public void onFailure(ErrorData errorData) {
                long currentTime = System.currentTimeMillis();
                EtaNotificationUtils etaNotificationUtils = new EtaNotificationUtils(getApplicationContext());
                EtaNotificationData oldData = etaNotificationUtils.getData();
                // After a failed request the notification and task stay in place unless the stored
                // expiry has already passed.
                if (currentTime > oldData.expiry) {
                    cancelNotification();
                }
            }
        });
        // Returns success on every run, whatever the outcome of the request.
        return Result.success();
    }

}

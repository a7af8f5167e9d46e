package app.quarato.in.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.db.DataScrapingTable;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.events.EventLocationLoggingDenied;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.utils.DataScraping;
import app.quarato.in.v2.utils.LocationManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

/**
 * While the latest booking is active, requests the current location at intervals. Each fetched
 * location or denial is stored as a LOCATION row in DataScrapingTable and then pushed.
 */
public class LocationLoggingService extends Service {
    Handler handler;
    Runnable loggingRunnable = new Runnable() {
        @Override
        public void run() {
            Booking booking = BookingsTable.init(LocationLoggingService.this).getLatestBooking();

            // Logging ends with no booking or once the journey window has passed. For example,
            // with ETA T, a 40 min journey and a 10 min buffer, it stops after T + 50 min.
            if (booking == null || (System.currentTimeMillis() >= booking.etaTime + booking.journeyTime + booking.bufferTime)) {
                stopSelf();
                return;
            }

            // The fetched location arrives asynchronously as EventCurrentLocationFetched and is
            // handled in onEvent.
            locationManager = new LocationManager(LocationLoggingService.this);
            locationManager.fetchCurrentLocation(false);

            // The pre-boarding frequency applies only while the user is not boarded and no more
            // than 20 minutes (1,200,000 ms) past ETA. After that the post-boarding frequency
            // applies.
            if (!booking.isBoarded && System.currentTimeMillis() <= booking.etaTime + (1000 * 60 * 20)) {
                handler.postDelayed(loggingRunnable, AppConfig.getInstance().getUserLocationLogging().preBoardingFrequency);
            } else {
                handler.postDelayed(loggingRunnable, AppConfig.getInstance().getUserLocationLogging().postBoardingFrequency);
            }
        }
    };
    LocationManager locationManager;



    public static void stop(Context context) {
        Intent intent = new Intent(context, LocationLoggingService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The handler is null if the service was destroyed before it was ever started.
        if (handler != null) {
            handler.removeCallbacks(loggingRunnable);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes off the posting thread. Columns: Data1 lat, Data2 lng, Data3 capture time, Data4
     * accuracy to two decimals (12.345 becomes "12.35"). A push to the server follows each
     * successful insert.
     */
    public void onEvent(EventCurrentLocationFetched event) {
        Utils.runOnNewThread(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Type", "LOCATION");
            contentValues.put("Data1", event.currentLocation.lat);
            contentValues.put("Data2", event.currentLocation.lng);
            contentValues.put("Data3", System.currentTimeMillis());
            contentValues.put("Data4", String.format("%.2f", event.accuracy));

            DataScrapingTable.init(this)
                    .insert(contentValues)
                    .subscribe(integer -> DataScraping.pushDataToServer(this), throwable ->
                            FirebaseCrashlytics.getInstance().recordException(throwable));

            Log.d("LocationLoggingService", "EventCurrentLocationFetched lat = " + event.currentLocation.lat + " lng = " + event.currentLocation.lng +
                    " accuracy = " + event.accuracy);

            // Clears the sticky event so a later registration does not log the same fix again.
            EventBus.getDefault().removeStickyEvent(event);
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so this Handler posts to the main looper. Only
        // the first tick runs on a new thread; later ticks run through postDelayed.
        handler = new Handler();
        Utils.runOnNewThread(loggingRunnable);

        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, and it is not read here.
        return START_STICKY;
    }

    public void onEvent(EventLocationLoggingDenied event) {
        Utils.runOnNewThread(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Type", "LOCATION");
            // A denial is stored as coordinates 0,0 with the reason in Data4. The reason text is
            // what tells it apart from a real fix.
            contentValues.put("Data1", 0d);
            contentValues.put("Data2", 0d);
            contentValues.put("Data3", System.currentTimeMillis());
            contentValues.put("Data4", event.reason);

            DataScrapingTable.init(this)
                    .insert(contentValues)
                    .subscribe(integer -> DataScraping.pushDataToServer(this), throwable ->
                            FirebaseCrashlytics.getInstance().recordException(throwable));

            Log.d("LocationLoggingService", "EventLocationLoggingDenied reason = " + event.reason);
        });
    }
}

/*
 * Handles queued intents that each ask for an ETA run. onCreate builds one fused location client,
 * and onHandleIntent reads "booking_id" from each intent and, when it is present, starts an
 * EtaExecutor with that client. IntentService calls onHandleIntent on its own worker thread, one
 * intent at a time.
 */
package app.quarato.in.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import app.quarato.in.utility.tracking.EtaExecutor;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

@Deprecated
public class EtaSyncService extends IntentService {

    public static final String TAG = "EtaSyncService";

    private FusedLocationProviderClient mFusedLocationClient;

    public EtaSyncService() {
        super("EtaSyncService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "created service ---- >> ");

        // Built once per service instance and shared by every intent handled before onDestroy.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "destroyed service ---- >> ");
    }

    @Override
    protected void onHandleIntent(@NonNull Intent intent) {

        if (intent == null) {
            return;
        }

        String bookingId = intent.getStringExtra("booking_id");

        Log.d(TAG, "execute for <" + bookingId + "> ---- >> ");

        // An intent without a booking id is only logged and then ignored.
        if (bookingId == null) {
            return;
        }

        new EtaExecutor(this, mFusedLocationClient, false).execute(bookingId);
    }
}

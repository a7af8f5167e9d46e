/*
 * Runs a scheduled GCM task that starts an EtaExecutor for the booking id carried in the task
 * extras. onRunTask passes the TaskParams to initService, which stops when the extras or
 * "booking_id" are missing and otherwise builds a fused location client for this service.
 */
package app.quarato.in.service;

import android.util.Log;

import app.quarato.in.utility.tracking.EtaExecutor;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

@Deprecated
public class EtaFetcherService extends GcmTaskService {
    public static final String TAG = "EtaFetcherService";

    public EtaFetcherService() {
        super();
    }

    private void initService(TaskParams taskParams) {
        if (taskParams.getExtras() != null) {

            String bookingId = taskParams.getExtras().getString("booking_id");

            Log.d(TAG, "execute for <" + bookingId + "> ---- >> ");

            if (bookingId == null) {
                return;
            }

            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

            new EtaExecutor(this, mFusedLocationClient, true).execute(bookingId);
        }
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        initService(taskParams);
        // Returns the same code on every path, so a run with no id ends the same way as one that
        // started an executor.
        return 0;
    }
}

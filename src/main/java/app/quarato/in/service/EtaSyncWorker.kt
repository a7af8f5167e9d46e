/*
 * Runs one ETA computation for a booking as a WorkManager one-off job. workRequest builds the
 * request: it puts the booking ID into the input data under "booking_id", delays the start by the
 * given number of seconds, and tags it "Eta_Fetcher_One_Off". doWork reads the same key back and
 * passes it to EtaExecutor together with the fused location client.
 */
package app.quarato.`in`.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.quarato.`in`.utility.tracking.EtaExecutor
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit

class EtaSyncWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    /**
     * Created on first use, so a run that fails for a missing booking ID never builds the location
     * client.
     */
    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun doWork(): Result {
        val bookingId = inputData.getString("booking_id")
        if (bookingId == null) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("EtaSyncWorker: No Booking ID found"))
            return Result.failure()
        }
        // Success is returned as soon as execute returns, whatever EtaExecutor produced.
        EtaExecutor(context, client, false).execute(bookingId)
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun workData(bookingId: String): Data {
            return Data.Builder()
                .putString("booking_id", bookingId)
                .build()
        }

        @JvmStatic
        fun workRequest(bookingId: String, frequency: Long = 0): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(EtaSyncWorker::class.java)
                .setInputData(workData(bookingId))
                .setInitialDelay(frequency, TimeUnit.SECONDS)
                .addTag("Eta_Fetcher_One_Off")
                .setConstraints(constraints())
                .build()
        }

        @JvmStatic
        fun constraints(): Constraints {
            return Constraints.Builder()
                .build()
        }
    }
}

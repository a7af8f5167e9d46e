/*
 * Keeps one process-wide GarmevelTransmitter that is started against a lifecycle, sends string
 * payloads, and reports each outcome. begin must run before transmit, because transmit does
 * nothing while the transmitter is null. end stops the transmitter and clears it, so a later begin
 * builds a fresh one. transmit stores bookingId and chirpId in shared fields, and the success and
 * failure loggers read them to tag a "Chirp_Status" analytics event. Exceptions in the public
 * methods are recorded to Crashlytics instead of being thrown to the caller.
 */
package app.quarato.`in`.network

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.utility.AnalyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belnoren.lisnrmanager.GarmevelTransmitter
import com.belnoren.lisnrmanager.GarmevelTransmitterCallback

object GarmevelSoundManager {

    /**
     * Null until begin runs and again after end. begin reuses an existing instance instead of
     * creating a second one.
     */
    private var garmevelTransmitter: GarmevelTransmitter? = null
    /**
     * Holds the IDs from the most recent transmit call. logSuccess and logFailure read them, so
     * every logged event carries the IDs of the latest transmit, not necessarily those of the
     * payload being reported.
     */
    private var bookingId: String? = ""
    private var chirpId: String? = ""

    fun begin(context: Context, lifecycle: Lifecycle, onTransmitted: (message: String) -> Unit) {
        try {
            garmevelTransmitter = garmevelTransmitter ?: GarmevelTransmitter()
            garmevelTransmitter?.start(
                lifecycle,
                context,
                context.getString(R.string.GARMEVEL_SDK_TOKEN),
                object : GarmevelTransmitterCallback {
                    override fun onErrorEvent(message: String?) {
                        // A null message is logged as an empty string.
                        FirebaseCrashlytics.getInstance().log(message ?: "")
                    }

                    override fun onTransmitComplete(data: String) {
                        // The caller's callback runs before the success event is logged, and the
                        // transmitted data becomes the logged payload.
                        onTransmitted(data)
                        logSuccess(data, context)
                    }

                    override fun onTransmitterEmpty() {

                    }

                    override fun onRegisterError(e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun end() {
        try {
            garmevelTransmitter?.stop()
            garmevelTransmitter = null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun transmit(context: Context, payload: String? = "", chirpId: String? = "", bookingId: String? = "") {
        try {
            GarmevelSoundManager.bookingId = bookingId
            GarmevelSoundManager.chirpId = chirpId
            // A null payload is sent as an empty string. If begin has not run, the safe call skips
            // the send.
            garmevelTransmitter?.transmit(payload ?: "")
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Only exceptions thrown synchronously by transmit reach this path. Errors reported
            // later through onErrorEvent or onRegisterError go to Crashlytics only and produce no
            // Failure event.
            logFailure(e, payload, context)
        }
    }

    private fun logFailure(error: Exception?, payload: String?, context: Context) {
        val analyticsEventMap = HashMap<String, Any?>()
        analyticsEventMap["Status"] = "Failure"
        // The payload and the IDs are added only when they are non-null, so a missing key marks an
        // absent value. The default "" arguments still produce the keys.
        if (payload != null) {
            analyticsEventMap["Garmevel_Payload"] = payload
        }
        if (bookingId != null) {
            analyticsEventMap["Booking_Id"] = bookingId ?: ""
        }
        if (chirpId != null) {
            analyticsEventMap["Chirp_Id"] = chirpId ?: ""
        }
        analyticsEventMap["Error_Type"] = error.toString()
        analyticsEventMap["Error_Message"] = error?.stackTrace.toString()
        AnalyticsLogger.getInstance(context).logClevertapEvent("Chirp_Status", analyticsEventMap)
    }

    private fun logSuccess(payload: String?, context: Context) {
        val analyticsEventMap = HashMap<String, Any?>()
        analyticsEventMap["Status"] = "Success"
        if (payload != null) {
            analyticsEventMap["Garmevel_Payload"] = payload
        }
        if (bookingId != null) {
            analyticsEventMap["Booking_Id"] = bookingId ?: ""
        }
        if (chirpId != null) {
            analyticsEventMap["Chirp_Id"] = chirpId ?: ""
        }
        AnalyticsLogger.getInstance(context).logClevertapEvent("Chirp_Status", analyticsEventMap)
    }
}

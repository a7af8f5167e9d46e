/*
 * Fetches a booking's live tracking data from the server, publishes it as sticky EventBus events,
 * stores it on the booking in the local database, and then either schedules the next poll through
 * EtaTracker or stops tracking. execute checks connectivity, then tries the fused last location,
 * and in every case calls getEtaDetails, with 0.0, 0.0 as coordinates when no fix is available. On
 * success the booking is loaded from BookingsTable and updateEtaDetailsInDb merges the response,
 * works out boarding, deboarding or vehicle changes, saves, and posts at most one matching event.
 * Failures go through retryOnError, which keeps a retry counter in preferences for a growing
 * delay; every successful response resets that counter.
 */
package app.quarato.`in`.utility.tracking

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import app.quarato.`in`.service.EtaBubbleService
import app.quarato.`in`.service.LocationLoggingService
import app.quarato.`in`.utility.AnalyticsLogger
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.utility.Constants
import app.quarato.`in`.utility.DateTimeUtils
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.db.BookingsTable
import app.quarato.`in`.v2.events.EventBoardingDetected
import app.quarato.`in`.v2.events.EventDeboardingDetected
import app.quarato.`in`.v2.events.EventETAError
import app.quarato.`in`.v2.events.EventEtaBubbleError
import app.quarato.`in`.v2.events.EventEtaFetched
import app.quarato.`in`.v2.events.EventShowMissedBelnorenPopup
import app.quarato.`in`.v2.events.EventVehicleUpdateDetected
import app.quarato.`in`.v2.helpers.BookingHelper
import app.quarato.`in`.v2.models.ErrorData
import app.quarato.`in`.v2.models.booking.Booking
import app.quarato.`in`.v2.models.booking.BelnorenTracking
import app.quarato.`in`.v2.network.ApiSubscriber
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v2.network.services.BookingService
import app.quarato.`in`.v2.utils.EtaTracker
import app.quarato.`in`.v2.utils.NetworkUtils
import app.quarato.`in`.v2.utils.PreferenceUtils

import com.google.android.gms.location.FusedLocationProviderClient

import de.greenrobot.event.EventBus

import java.util.HashMap

import rx.schedulers.Schedulers

/**
 * Each instance runs fetches for any booking id passed to execute. When retryOnError is false,
 * every failure reschedules at EtaTracker's default timing. When it is true, failures use the
 * growing delay in retryOnError. Inside the method of the same name, the bare name refers to this
 * Boolean.
 */
class EtaExecutor(
    private val context: Context,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val retryOnError: Boolean = false
) {
    /**
     * Every Log.d call in this class uses this tag, so filter logcat by this string rather than by
     * the class name.
     */
    private val TAG = "EtaSyncService"

    /**
     * Runs one fetch only. Later polls happen because EtaTracker is asked to run again, either
     * after a response or through retryOnError.
     */
    fun execute(bookingId: String) {

        // Offline path. No request is made. Any cached ETA event is withdrawn and replaced by
        // NO_INTERNET errors for both the screen and the bubble. EtaTracker is called here with
        // the default timing and again inside retryOnError.
        if (!NetworkUtils.isInternetConnected(context)) {
            EtaTracker.getInstance(context).execute(bookingId)

            EventBus.getDefault().removeStickyEvent(EventETAError::class.java)
            EventBus.getDefault().removeStickyEvent(EventEtaBubbleError::class.java)

            // Removing the fetched event as well means subscribers registering later see the error
            // and not an outdated ETA.
            EventBus.getDefault().removeStickyEvent(EventEtaFetched::class.java)
            EventBus.getDefault().postSticky(EventETAError(ErrorData(ErrorMessages.NETWORK_ISSUE, "NO_INTERNET"), bookingId))
            EventBus.getDefault().postSticky(EventEtaBubbleError(ErrorData(ErrorMessages.NETWORK_ISSUE, "NO_INTERNET"), bookingId))

            retryOnError(bookingId)
            return
        }

        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The GPS provider must be enabled. Either the fine or the coarse permission is enough. If
        // the GPS provider is off, no location is requested even when the permission is granted.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        ) {
            Log.d(TAG, "Location available, getting last")
            // lastLocation returns a cached fix and may yield null. The success and failure
            // listeners added here both end in getEtaDetails, so a request is always sent once
            // this branch is taken.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    Log.d(TAG, "Location available, found last loc")
                    getEtaDetails(context, location.latitude, location.longitude, bookingId)
                } else {
                    Log.d(TAG, "Location available, last loc is null")
                    // With no cached fix, the request still goes out, with 0.0, 0.0 as the
                    // coordinates, as in the other no-location cases.
                    getEtaDetails(context, 0.0, 0.0, bookingId)
                }
            }.addOnFailureListener { exception ->
                getEtaDetails(context, 0.0, 0.0, bookingId)
                Log.d(TAG, "Location Failed with exception ${exception.message}")
            }
        } else {
            Log.d(TAG, "Location not available")
            getEtaDetails(context, 0.0, 0.0, bookingId)
        }
    }

    /**
     * subscribeOn(Schedulers.io()) with no observeOn means onSuccess, onFailure and the database
     * work they start run on a background thread. The literal "TrackBelnoren" is passed unchanged
     * as the request's last argument.
     */
    private fun getEtaDetails(context: Context, lat: Double, lng: Double, bookingId: String) {
        Log.d(TAG, "getEtaDetails bookingId $bookingId")
        HttpServiceGenerator.generateReactive(context, BookingService::class.java)
            .getTrackingDetails(bookingId, lat, lng, "TrackBelnoren")
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiSubscriber<BelnorenTracking>() {
                override fun onSuccess(belnorenTracking: BelnorenTracking, message: String) {
                    // Any successful response resets the counter, so the next streak of failures
                    // starts again from the shortest delay in retryOnError.
                    resetErrorRetryCount()
                    // A null booking is filtered out. If the booking is missing locally, nothing
                    // further happens for this response: no event, no reschedule and no database
                    // write.
                    BookingsTable.init(context).getBookingDetails(bookingId)
                        .filter { it != null }
                        .subscribe({ booking ->
                            Log.d(TAG, "getEtaDetails from db success bookingId $bookingId")

                            // The sticky error events are removed so screens stop showing a
                            // failure once data arrives. The previous fetched event is replaced by
                            // the one posted next.
                            EventBus.getDefault().removeStickyEvent(EventETAError::class.java)
                            EventBus.getDefault().removeStickyEvent(EventEtaBubbleError::class.java)
                            EventBus.getDefault().removeStickyEvent(EventEtaFetched::class.java)

                            EventBus.getDefault()
                                .postSticky(EventEtaFetched(booking.bookingId, belnorenTracking))

                            // Tracking stops if either the server reports polling expired or
                            // BookingHelper judges the booking expired. Stopping resets the
                            // tracking config, cancels EtaTracker for this booking, stops the
                            // bubble service and stops the location logging service.
                            if (belnorenTracking.isPollingExpired || BookingHelper.checkIfBookingExpired(
                                    booking)
                            ) {
                                //Polling Expired, Stop Polling, Reset Tracking Config
                                TrackingConfig.getInstance(context.applicationContext).resetTrackingConfig()
                                EtaTracker.getInstance(context)
                                    .cancelTracking(booking.bookingId)
                                EtaBubbleService.stop(context)
                                //Stop Location LoggingService
                                context.stopService(Intent(context,
                                    LocationLoggingService::class.java))

                                Log.d(TAG, "getEtaDetails polling expired bookingId $bookingId")
                            } else {
                                //Polling Not Expired, Reschedule next call
                                Log.d(TAG, "Next call to track set ------ >")
                                // The next run uses the server-supplied pollFrequency as its
                                // timing, so the server controls the polling rate for the whole
                                // session.
                                EtaTracker.getInstance(context)
                                    .execute(booking.bookingId, belnorenTracking.pollFrequency)

                                Log.d(TAG, "getEtaDetails polling rescheduled bookingId $bookingId")
                            }

                            // The popup is posted only while the status is NOT_SHOW or DETECTED.
                            // The status is set to DETECTED on the same booking object, and
                            // updateEtaDetailsInDb saves it. While the server keeps sending the
                            // object, the popup event is posted again on each poll.
                            if (belnorenTracking.missedBelnorenDTO != null && (Constants.MISSED_BELNOREN_NOT_SHOW == booking.missedBelnorenStatus || Constants.MISSED_BELNOREN_DETECTED == booking.missedBelnorenStatus)) {
                                booking.missedBelnorenStatus = Constants.MISSED_BELNOREN_DETECTED
                                EventBus.getDefault().postSticky(EventShowMissedBelnorenPopup(
                                    belnorenTracking.missedBelnorenDTO))
                            }
                            // Runs in both the expired and the rescheduled case, so the final
                            // response is still saved.
                            updateEtaDetailsInDb(context, booking, belnorenTracking)
                        }, { throwable ->
                            Log.d(TAG, "getEtaDetails from db failure bookingId $bookingId")
                        })
                }

                // All three sticky events are cleared first. When errorData is null, subscribers
                // are left with no ETA and no error.
                override fun onFailure(errorData: ErrorData?) {
                    EventBus.getDefault().removeStickyEvent(EventEtaFetched::class.java)
                    EventBus.getDefault().removeStickyEvent(EventETAError::class.java)
                    EventBus.getDefault().removeStickyEvent(EventEtaBubbleError::class.java)

                    if (errorData != null) {
                        EventBus.getDefault().postSticky(EventETAError(errorData, bookingId))
                        EventBus.getDefault().postSticky(EventEtaBubbleError(errorData, bookingId))
                    }
                    Log.d(TAG, "failed to get eta details")
                    retryOnError(bookingId)
                }
            })
    }

    /**
     * Mutates latestBooking in place, saves it, and only after a successful save posts one event.
     * Priority is boarding, then deboarding, then vehicle change. A subscriber that reloads the
     * booking then reads the saved state.
     */
    private fun updateEtaDetailsInDb(context: Context, latestBooking: Booking, belnorenTracking: BelnorenTracking) {
        var isVehicleUpdateDetected = false
        var isBoardingDetected = false
        var isDeboardingDetected = false

        latestBooking.etaLastUpdateTime = System.currentTimeMillis()
        // Text precedence: the distance text only if isShowDistance is set and the text is
        // non-empty, then timeText, then a formatted eta if it is above zero. For example, with
        // isShowDistance true, an empty distanceText and timeText "5 min", the saved text is "5
        // min". If all three are absent, the previous text is kept.
        if (belnorenTracking.isShowDistance && !TextUtils.isEmpty(belnorenTracking.distanceText)) {
            latestBooking.etaLastUpdateText = belnorenTracking.distanceText
        } else if (!TextUtils.isEmpty(belnorenTracking.timeText)) {
            latestBooking.etaLastUpdateText = belnorenTracking.timeText
        } else if (belnorenTracking.eta > 0) {
            latestBooking.etaLastUpdateText =
                DateTimeUtils.getEtaForActiveSlots(belnorenTracking.eta)
        }


        // isBoarded is nullable, and null is treated like false. The status checks below compare
        // boardingStatus as integers, so they rely on the numeric order of the Constants values.
        // Deboarding is only evaluated while the server still reports boarded.
        if (belnorenTracking.isBoarded == true) {
            // First report of boarding for this booking: both analytics events are logged once and
            // the bubble is stopped.
            if (latestBooking.boardingStatus == null) {
                latestBooking.boardingStatus = Constants.USER_BOARDING_DETECTED
                logIntercomBoardingEvent(latestBooking)
                logBelnorenBoardedEvent(latestBooking)

                //Stop showing the bubble
                EtaBubbleService.stop(context)
                isBoardingDetected = true
            } else if (latestBooking.boardingStatus.toInt() < Constants.USER_BOARDED.toInt()) {
                // Analytics and stopping the bubble happen only when the status is exactly
                // USER_NOT_BOARDED. Any other status below USER_BOARDED is just moved to
                // USER_BOARDING_DETECTED.
                if (Constants.USER_NOT_BOARDED == latestBooking.boardingStatus) {
                    logIntercomBoardingEvent(latestBooking)
                    logBelnorenBoardedEvent(latestBooking)
                    EtaBubbleService.stop(context)
                }

                //Boarding Never happened
                latestBooking.boardingStatus = Constants.USER_BOARDING_DETECTED
                isBoardingDetected = true
            } else if (latestBooking.boardingStatus.toInt() < Constants.USER_DE_BOARDED.toInt()) {
                // Only an explicit true deboards. The deboarded analytics call is made only from
                // the exact USER_BOARDED status. At USER_DE_BOARDED or above, none of these
                // branches change anything.
                if (belnorenTracking.isDeboarded != null) {
                    if (belnorenTracking.isDeboarded!!) {
                        if (Constants.USER_BOARDED == latestBooking.boardingStatus) {
                            logBelnorenDeboardedEvent(latestBooking)
                        }
                        latestBooking.boardingStatus = Constants.USER_DE_BOARDING_DETECTED
                        isDeboardingDetected = true
                    }
                }
            }
        }

        // These fields are copied on every response without checks, so null or zero values from
        // the server overwrite what was stored.
        latestBooking.etaTime = belnorenTracking.eta
        latestBooking.allowCancellation = belnorenTracking.isCancellationAllowed
        latestBooking.allowReschedule = belnorenTracking.isRescheduleAllowed
        latestBooking.isBoarded = belnorenTracking.isBoarded
        latestBooking.expiry = belnorenTracking.expiry
        latestBooking.pollFrequency = belnorenTracking.pollFrequency
        latestBooking.numCoridersCount = belnorenTracking.numCoridersCount
        latestBooking.numCoridersText = belnorenTracking.numCoridersText
        latestBooking.etaText = belnorenTracking.etaText
        latestBooking.etaTextType = belnorenTracking.etaTextType
        latestBooking.allocatedVehicle.vehicleNumber = belnorenTracking.vehicleNumber
        latestBooking.allocatedVehicle.vehicleName = belnorenTracking.vehicleName
        latestBooking.allocatedVehicle.deboarded = belnorenTracking.isDeboarded

        // oldVehicleNumber is set only on the first response that finds it null, and is never
        // overwritten here afterwards. After one change, every later poll with the new number
        // flags a vehicle update again.
        if (latestBooking.oldVehicleNumber != null) {
            if (latestBooking.oldVehicleNumber != latestBooking.allocatedVehicle.vehicleNumber) {
                latestBooking.vehicleUpdateStatus = Constants.VEHICLE_NUMBER_UPDATE_DETECTED
                isVehicleUpdateDetected = true
            }
        } else {
            latestBooking.oldVehicleNumber = latestBooking.allocatedVehicle.vehicleNumber
        }

        BookingHelper.insertOrUpdateBookingRx(context, latestBooking)
            .subscribe({ updated ->
                if (isBoardingDetected) {
                    EventBus.getDefault().postSticky(EventBoardingDetected(latestBooking.bookingId))
                    Log.d(TAG, "EventBoardingDetected bookingId ${latestBooking.bookingId}")
                } else if (isDeboardingDetected) {
                    EventBus.getDefault().postSticky(EventDeboardingDetected(latestBooking.bookingId))
                    Log.d(TAG, "EventDeboardingDetected bookingId ${latestBooking.bookingId}")
                } else if (isVehicleUpdateDetected) {
                    EventBus.getDefault()
                        .postSticky(EventVehicleUpdateDetected(latestBooking.bookingId))
                    Log.d(TAG,
                        "EventVehicleUpdateDetected post vehicle no ${latestBooking.allocatedVehicle.vehicleNumber} old vehicle number ${latestBooking.oldVehicleNumber}")
                }
            }, { throwable ->
                Log.d(TAG, "Error updating booking data to db. ${throwable.message}")
            })
    }

    /**
     * Each analytics helper catches every exception, so a logging failure cannot stop the status
     * update or the save that follows. The coupon key is added only when a coupon exists.
     */
    private fun logIntercomBoardingEvent(booking: Booking) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["From"] = booking.fromName
            map["To"] = booking.toName
            map["Route ID"] = booking.routeId
            if (booking.couponName != null) {
                map["Coupon Code"] = booking.couponName
            }
            AnalyticsLogger.getInstance(context).logIntercomEvent("Boarding", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logBelnorenBoardedEvent(booking: Booking) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["Booking_Id"] = booking.bookingId
            map["Vehicle_Number"] = booking.allocatedVehicle.vehicleNumber
            map["Boarding_Time"] = booking.etaTime
            AnalyticsLogger.getInstance(context).logFirebaseEvent("Belnoren_Boarded", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logBelnorenDeboardedEvent(booking: Booking) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["Booking_Id"] = booking.bookingId
            map["Vehicle_Number"] = booking.allocatedVehicle.vehicleNumber
            map["Deboarding_Time"] = booking.etaTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example with interval 10 and limit 5: counts 0, 1 and 2 give delays of 10, 20 and 30. At
     * count 3 the delay is 40, which exceeds the cap of 30, so the default timing is used and the
     * counter is not advanced. Until a success resets it, every later failure takes the default
     * path.
     */
    private fun retryOnError(bookingId: String) {
        // With backoff disabled, the counter is neither read nor changed.
        if (!retryOnError) {
            EtaTracker.getInstance(context).execute(bookingId)
            return
        }

        val errorRetryCount = getErrorRetryCount()
        val errorRetryFrequency = AppConfig.getInstance().trackBelnorenErrorRetryInterval * (errorRetryCount + 1L)

        if (errorRetryCount < AppConfig.getInstance().trackBelnorenErrorRetryCount && errorRetryFrequency <= 30L) {
            EtaTracker.getInstance(context).execute(bookingId, errorRetryFrequency)
            // The counter is advanced only after scheduling, so the delay for this attempt is
            // based on the count before the increment.
            updateErrorRetryCount(errorRetryCount + 1L)
        } else {
            EtaTracker.getInstance(context).execute(bookingId)
        }
    }

    private fun resetErrorRetryCount() = updateErrorRetryCount(0L)

    /**
     * A single preference key holds the counter for all bookings and all instances. It survives
     * process restarts, and any booking's success resets it for all of them.
     */
    private fun updateErrorRetryCount(retryCount: Long) {
        PreferenceUtils.set(context, "track_belnoren_error_retry_count",
            retryCount)
    }

    private fun getErrorRetryCount(): Long {
        return PreferenceUtils.getLongPrefs(context,
            "track_belnoren_error_retry_count", 0L)
    }
}

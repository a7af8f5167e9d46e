/*
 * Shows an active-ride home card and keeps its ETA, vehicle number and header banner updated while
 * the hosting lifecycle is resumed. bindView fills the views from a HomeScreenCards model, stores
 * the booking through BookingHelper, and adds the holder as a lifecycle observer. On ON_RESUME it
 * registers for sticky EventBus events and starts EtaTracker; on ON_PAUSE it unregisters, cancels
 * tracking and clears pending database reads. onEvent(EventEtaFetched) splits tracking text into a
 * value and a unit. onEvent(EventETAError) reads the latest stored booking to show a fallback time
 * and an error banner. context and bookingId are set in bindView, so the lifecycle callbacks
 * depend on a bind having happened first.
 */
package app.quarato.`in`.v3.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.IncludeHomeCardHeaderBinding
import app.quarato.`in`.myapplication.databinding.LayoutHomeCardActiveBookingBinding
import app.quarato.`in`.utility.AnimationUtils
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.utility.DateTimeUtils
import app.quarato.`in`.utility.Utils
import app.quarato.`in`.utility.tracking.TrackingConfig
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.db.BookingsTable
import app.quarato.`in`.v2.events.EventETAError
import app.quarato.`in`.v2.events.EventEtaFetched
import app.quarato.`in`.v2.helpers.BookingHelper
import app.quarato.`in`.v2.utils.EtaTracker
import app.quarato.`in`.v3.home.data.CardFactory
import app.quarato.`in`.v3.home.data.modal.ActiveRideCardData
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import app.quarato.`in`.v3.home.data.modal.SessionType
import app.quarato.`in`.v3.home.util.convertToBooking
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import de.greenrobot.event.EventBus
import io.sentry.Sentry
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * lifecycle drives register() and unregister() once bindView adds this holder as an observer.
 * sessionType is compared against SessionType.MORNING.name to pick the ride label.
 */
class ActiveRideCardViewHolder(
        val binding: LayoutHomeCardActiveBookingBinding,
        private val clickHandler: ActionClickHandler? = null,
        val lifecycle: Lifecycle,
        private val sessionType: String?
                           )
    : RecyclerView.ViewHolder(binding.root), SessionListAdapter.ViewBinder, LifecycleObserver {

    /**
     * The view references are cached once in init so that each bind and each event only sets text
     * and visibility.
     */
    private val rideLabel: AppCompatTextView
    private val rideText: AppCompatTextView
    private val stopLabel: AppCompatTextView
    private val stop: AppCompatTextView
    private val rideEta: AppCompatTextView
    private val rideEtaUnit: AppCompatTextView
    private val noVehicleText: AppCompatTextView
    private val vehicleNumber: AppCompatTextView
    private val cta: AppCompatTextView
    private val headerView: IncludeHomeCardHeaderBinding
    private val headerText: TextView
    private val headerIcon: ImageView
    /**
     * Set on every bindView and reused by the lifecycle callbacks and both event handlers, which
     * run outside bindView.
     */
    private lateinit var context: Context
    /**
     * Stays false until the first bind and gates startEtaTracking, so tracking starts only for a
     * holder that has been bound.
     */
    private var isTrackingRequired: Boolean = false
    /**
     * Empty string when the model has no booking id; this same value is passed to both start and
     * cancel tracking.
     */
    private lateinit var bookingId: String
    /**
     * Holds only the database reads started by onEvent(EventETAError); unregister() clears it on
     * pause.
     */
    private val subscription = CompositeSubscription()


    init {
        rideLabel = binding.rideLabel
        rideText = binding.rideText
        stopLabel = binding.stopLabel
        stop = binding.stop
        rideEta = binding.rideEta
        rideEtaUnit = binding.rideEtaUnit
        noVehicleText = binding.noVehicleText
        vehicleNumber = binding.vehicleNumber
        cta = binding.ctaTrackShuttle
        headerView=binding.habHeader
        headerText=binding.habHeader.hchText
        headerIcon=binding.habHeader.hchActionIcon
    }

    /**
     * Replaces a null card with an empty HomeScreenCards so that CardFactory still produces a
     * model and every view is still set.
     */
    override fun bindView(homeCard: HomeScreenCards?) {
        var cardToBind = homeCard

        if (cardToBind == null) {
            // If null, create a new instance directly
            cardToBind = HomeScreenCards()
        }
        val model = CardFactory.createCardInstance(
                cardToBind,
                ActiveRideUiModal::class.java)
        context = binding.root.context
        bookingId = model.bookingId?: ""
        // Any value other than the MORNING name, including null, gets the evening label.
        if (sessionType == SessionType.MORNING.name) {
            rideLabel.text = context.getText(R.string.home_card_ride_label)
        } else {
            rideLabel.text = context.getText(R.string.home_card_evening_ride)
        }
        rideText.text = model.rideText
        stopLabel.text = model.stopLabel ?: context.getText(R.string.home_card_stop_label)
        stop.text = model.stop
        rideEta.text = model.rideEta
        rideEtaUnit.text = model.rideEtaUnit

        // This when has no else branch. If both fields are null, the two views keep whatever
        // visibility an earlier bind on this recycled holder left them with.
        when {
            model.vehicleNumber != null -> {
                vehicleNumber.text = model.vehicleNumber
                vehicleNumber.visibility = View.VISIBLE
                noVehicleText.visibility = View.GONE
            }
            model.noVehicleText != null -> {
                noVehicleText.text = model.noVehicleText
                noVehicleText.visibility = View.VISIBLE
                vehicleNumber.visibility = View.GONE
            }
        }
        cta.text = model.cta
                ?: context.getText(R.string.home_active_booking_card_cta)

        // forward the card's type and data to the click handler when the card is tapped
        binding.root.setOnClickListener {
            // Uses the original homeCard rather than cardToBind. A null card therefore sends an
            // empty type, and Gson serialises null data as the text "null".
            clickHandler?.let { handler ->
                val type = homeCard?.type ?: ""
                val data = Gson().toJson(homeCard?.data)
                handler.handleClickActions(type, data)
            }
        }
        // Set before handleEtaTracking because startEtaTracking returns early while this flag is
        // false.
        isTrackingRequired = true
        handleEtaTracking(context, model.bookingId)
        insertIntoTable(model.activeRide)

    }

    /**
     * The observer is added first so that pause and resume events start and stop tracking from now
     * on. Tracking is then started directly for the current bind.
     */
    private fun handleEtaTracking(context: Context, bookingId: String?) {
        setupTracking()
        startEtaTracking(context,bookingId)
    }

    /**
     * flatMap makes the insert-or-update wait for the delete of the non-active booking. Both steps
     * run on the computation scheduler. This subscription is not added to subscription, so
     * unregister() does not cancel it.
     */
    private fun insertIntoTable(activeRide: ActiveRideCardData) {
        val booking =
                activeRide.convertToBooking()
        BookingHelper.deleteNonActiveBookingRx(context, booking)
                .flatMap { BookingHelper.insertOrUpdateBookingRx(context, booking) }
                .subscribeOn(Schedulers.computation())
                .subscribe()
    }

    /**
     * If the lifecycle is already resumed, addObserver delivers ON_RESUME right away. In that case
     * register() runs here, before handleEtaTracking calls startEtaTracking.
     */
    private fun setupTracking() {
        lifecycle.addObserver(this)
    }

    /**
     * A configured number of 0 means there is no number to dial, so nothing happens. This is
     * reached only from the header icon of the no-internet banner.
     */
    private fun startCall() {
        if (AppConfig.getInstance().noInternetEta.number!= 0L) {
            val intent = app.quarato.`in`.v2.utils.Utils.getCallIntent(AppConfig.getInstance().noInternetEta.number.toString())
            context.startActivity(intent)
        }
    }
    /**
     * Marks the active booking card as shown in TrackingConfig and then starts EtaTracker for the
     * booking. Any exception is recorded to Crashlytics and Sentry instead of being thrown into
     * the UI.
     */
    private fun startEtaTracking(context: Context, bookingId: String?) {
        if (!isTrackingRequired) return
        try {
            (TrackingConfig.getInstance(context.applicationContext) as TrackingConfig).setActiveBookingCardState(true)
            val distTracker: EtaTracker = EtaTracker.getInstance(context)
            distTracker.startExecution(bookingId)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Sentry.capture(ex)
        }

    }

    /**
     * Mirrors startEtaTracking: it clears the card state and cancels tracking for the same
     * bookingId, with the same exception reporting.
     */
    private fun stopEtaTracking(context: Context, bookingId: String?) {
        try {
            (TrackingConfig.getInstance(context.applicationContext) as TrackingConfig).setActiveBookingCardState(false)
            val distTracker: EtaTracker = EtaTracker.getInstance(context)
            distTracker.cancelTracking(bookingId)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Sentry.capture(ex)
        }
    }

    /**
     * Runs on the main thread because it touches views. The sticky event is removed so that a
     * later registerSticky does not replay a stale ETA.
     */
    fun onEvent(event: EventEtaFetched) {
        Utils.runOnMainThread {
            val shuttleTracking = event.belnorenTracking
            EventBus.getDefault().removeStickyEvent(EventEtaFetched::class.java)
            var tempEta: String?
            var tempEtaUnit: String? = ""
            // The source is chosen in this order: distance text when isShowDistance is set, then
            // time text, then a positive raw eta formatted by DateTimeUtils. If none applies, both
            // fields are cleared to null.
            if (shuttleTracking.isShowDistance && !TextUtils.isEmpty(shuttleTracking.distanceText)) {
                tempEta = shuttleTracking.distanceText
                // The first space-separated token is the value and the second is the unit. For
                // example, "12 min" gives "12" and "min", while "5" gives "5" and keeps the unit
                // "".
                tempEta = tempEta.split(" ").toTypedArray()[0]
                val parts = shuttleTracking.distanceText.split(" ").toTypedArray()
                if (parts.size > 1) tempEtaUnit = shuttleTracking.distanceText.split(" ").toTypedArray()[1]
            } else if (!TextUtils.isEmpty(shuttleTracking.timeText)) {
                tempEta = shuttleTracking.timeText
                tempEta = tempEta.split(" ").toTypedArray()[0]
                val parts = shuttleTracking.timeText.split(" ").toTypedArray()
                if (parts.size > 1) tempEtaUnit = shuttleTracking.timeText.split(" ").toTypedArray()[1]
            } else if (shuttleTracking.eta > 0) {
                var etaString = DateTimeUtils.getEtaForActiveSlots(shuttleTracking.eta)
                tempEta = etaString.split(" ").toTypedArray()[0]
                val parts = etaString.split(" ").toTypedArray()
                if (parts.size > 1) tempEtaUnit = etaString.split(" ").toTypedArray()[1]
            } else {
                tempEta = null
                tempEtaUnit = null
            }

            rideEta.text = tempEta
            rideEtaUnit.text = tempEtaUnit

            // Shows only the last four characters. "KA01AB1234" (length 10) becomes substring(6),
            // which is "1234". A shorter string such as "AB1" is kept whole because maxOf clamps
            // the start to 0.
            if (!TextUtils.isEmpty(shuttleTracking.vehicleNumber)) {
                val len = shuttleTracking.vehicleNumber.length
                val vehicleNum =
                        shuttleTracking.vehicleNumber.substring(maxOf(0, len - 4))
                vehicleNumber.text = vehicleNum
                vehicleNumber.visibility = View.VISIBLE
                noVehicleText.visibility = View.GONE
            }

            // A non-empty warning turns the header into a grey warning banner. Otherwise
            // animateBar is called with false for the header.
            if (!TextUtils.isEmpty(shuttleTracking.warning)) {
                headerText.text = shuttleTracking.warning
                headerText.setTextColor(ContextCompat.getColor(headerText.context, R.color.text_base))
                headerIcon.setImageResource(R.drawable.ic_info_update_grey)
                headerIcon.visibility = View.VISIBLE
                headerView.root.setBackgroundResource(R.drawable.gradient_card_header_warning)
                AnimationUtils.animateBar(headerView.root, true, false)
            } else {
                AnimationUtils.animateBar(headerView.root, false, false)
            }
        }
    }

    /**
     * registerSticky delivers any sticky ETA or error event already posted, so the card catches up
     * as soon as it resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        EventBus.getDefault().registerSticky(this)
        startEtaTracking(context, bookingId)
    }

    /**
     * Clearing pending BookingsTable reads stops their callbacks from updating views after the
     * pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        EventBus.getDefault().unregister(this)
        stopEtaTracking(context, bookingId)
        if (subscription.hasSubscriptions()) subscription.clear()
    }

    /**
     * Reads the latest stored booking. A null booking changes nothing and leaves the sticky error
     * in place, and errors from the read are ignored.
     */
    fun onEvent(event: EventETAError) {
        subscription.add(BookingsTable.init(context).latest
                .subscribe({ booking ->
                               if (booking != null) {
                                   Utils.runOnMainThread {
                                       try {
                                           EventBus.getDefault().removeStickyEvent(EventETAError::class.java)
                                           headerView.root.setBackgroundResource(app.quarato.`in`.myapplication.common_res.R.drawable.bg_card_error)
                                           headerIcon.setImageResource(R.drawable.ic_update_info_white)
                                           headerIcon.visibility = View.VISIBLE
                                           headerText.setTextColor(
                                                   ContextCompat.getColor(
                                                           context,
                                                           R.color.text_dark_bg_base
                                                                         )
                                                                  )
                                           // Uses the stored ETA when it is positive and falls
                                           // back to the booking time otherwise.
                                           var timeInMillis : Number = if (booking.etaTime > 0) booking.etaTime else booking.bookingTime
                                           val etaStringArray = DateTimeUtils.getReadableTimeStringfromMillis(timeInMillis.toLong()).split(" ")
                                           val tempEta: String = etaStringArray[0]
                                           // Index 1 throws when the formatted time has no space.
                                           // The catch below then prints the stack trace, and the
                                           // rest of the banner update is skipped.
                                           val tempEtaUnit: String = etaStringArray[1]

                                           if (rideEta != null && rideEtaUnit != null) {
                                               rideEta?.text = tempEta
                                               rideEtaUnit?.text = tempEtaUnit
                                           }
                                           val errorCode = event.errorData.code
                                           var errorMsg = event.errorData.message
                                           // Network errors are matched case-insensitively.
                                           // NO_INTERNET and REQUEST_TIMED_OUT are handled the
                                           // same way.
                                           if ("NO_INTERNET".equals(errorCode, true) || "REQUEST_TIMED_OUT".equals(errorCode, true)) {
                                               // When a no-internet text and a non-zero number are
                                               // configured, the banner shows a call icon that
                                               // dials that number. The early return keeps that
                                               // click listener instead of the generic one set
                                               // below.
                                               if (AppConfig.getInstance().noInternetEta.enabled && AppConfig.getInstance().noInternetEta.text != null && AppConfig.getInstance().noInternetEta.number != 0L) {
                                                   headerText.text = AppConfig.getInstance().noInternetEta.text
                                                   headerIcon.setImageResource(R.drawable.ic_eta_call)
                                                   headerIcon.setOnClickListener {
                                                       startCall()
                                                   }
                                                   AnimationUtils.animateBar(headerView.root, true, false)
                                                   return@runOnMainThread
                                               } else {
                                                   errorMsg = ErrorMessages.ETA_NETWORK_ISSUE
                                                   // Appends the last location update time through a
                                                   // string resource, but only when a positive
                                                   // timestamp is stored.
                                                   if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime!! > 0) {
                                                       errorMsg = errorMsg + " " + context.getString(R.string.location_update_text, DateTimeUtils.getReadableTimeStringfromMillis(booking.etaLastUpdateTime!!))
                                                   }
                                               }
                                           } else if ("SOMETHING_WENT_WRONG".equals(errorCode, true) ) {
                                               // Replaces the server message with the generic error
                                               // text. A "Last updated at" suffix is added when a
                                               // positive timestamp exists.
                                               errorMsg = ErrorMessages.ETA_GENERIC_ERROR
                                               if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime!! > 0) {
                                                   errorMsg = errorMsg + " Last updated at " + DateTimeUtils.getReadableTimeStringfromMillis(booking.etaLastUpdateTime!!)
                                               }
                                           }else {
                                               // Other error codes keep the server's message and
                                               // only append the last update time.
                                               if (booking.etaLastUpdateTime != null && booking.etaLastUpdateTime!! > 0) {
                                                   errorMsg = errorMsg + " Last updated at " + DateTimeUtils.getReadableTimeStringfromMillis(booking.etaLastUpdateTime!!)
                                               }
                                           }
                                           headerText.text = errorMsg
                                           headerIcon.setImageResource(R.drawable.ic_update_info_white)
                                           headerText.setTextColor(ContextCompat.getColor(context, R.color.text_dark_bg_base))
                                           AnimationUtils.animateBar(headerView.root, true, false)
                                           // A tap on the error icon is forwarded to the card's
                                           // own click listener, so it triggers the same
                                           // handleClickActions call as tapping the card.
                                           headerIcon.setOnClickListener { binding.root.performClick() }
                                       } catch (ex: Exception) {
                                           ex.printStackTrace()
                                       }
                                   }
                               }
                           },
                           {
                           })
        )
    }

}

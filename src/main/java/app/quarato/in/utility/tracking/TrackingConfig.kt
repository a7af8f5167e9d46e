/*
 * Keeps three flags that together decide whether tracking should run, holding each in a field and
 * in a private SharedPreferences file so the values survive a restart. The constructor loads the
 * saved values once. Each setter writes its field and then its preference key. The start and stop
 * checks read only the fields. The companion hands the private constructor, which takes a Context,
 * to SingletonHolder.
 */
package app.quarato.`in`.utility.tracking

import android.content.Context
import android.content.SharedPreferences

import app.quarato.`in`.utility.SingletonHolder

class TrackingConfig private constructor(val context: Context) {
    private var isActiveBookingCardShown: Boolean = false
    private var isTrackingScreenOpenForActiveBooking: Boolean = false
    private var isEtaBubbleActive: Boolean = false

    /**
     * Each flag defaults to false when its key has never been written, as on a first run.
     */
    init {
        val prefs = getSharedPrefs(context)
        isActiveBookingCardShown = prefs.getBoolean(PREF_KEY_IS_ACTIVE_BOOKING_CARD_SHOWN, false)
        isTrackingScreenOpenForActiveBooking =
                prefs.getBoolean(PREF_KEY_IS_TRACKING_SCREEN_OPEN_FOR_ACTIVE_BOOKING, false)
        isEtaBubbleActive = prefs.getBoolean(PREF_KEY_IS_ETA_BUBBLE_ACTIVE, false)
    }

    companion object : SingletonHolder<TrackingConfig, Context>(::TrackingConfig) {
        private const val PREF_NAME_TRACKING_CONFIG = "TrackingConfig"
        private const val PREF_KEY_IS_ACTIVE_BOOKING_CARD_SHOWN = "IsActiveBookingCardShown"
        private const val PREF_KEY_IS_TRACKING_SCREEN_OPEN_FOR_ACTIVE_BOOKING = "IsTrackingScreenOpenForActiveBooking"
        private const val PREF_KEY_IS_ETA_BUBBLE_ACTIVE = "IsEtaBubbleActive"
    }

    private fun getSharedPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREF_NAME_TRACKING_CONFIG, Context.MODE_PRIVATE)

    fun resetTrackingConfig() {
        isActiveBookingCardShown = false
        isTrackingScreenOpenForActiveBooking = false
        isEtaBubbleActive = false
        // All three keys go in one edit, so a single apply() queues them together; apply() writes
        // in the background, while the fields above change at once.
        getSharedPrefs(context).edit()
                .putBoolean(PREF_KEY_IS_ACTIVE_BOOKING_CARD_SHOWN, false)
                .putBoolean(PREF_KEY_IS_TRACKING_SCREEN_OPEN_FOR_ACTIVE_BOOKING, false)
                .putBoolean(PREF_KEY_IS_ETA_BUBBLE_ACTIVE, false)
                .apply()
    }

    fun setActiveBookingCardState(state: Boolean) {
        isActiveBookingCardShown = state
        setToPref(context, PREF_KEY_IS_ACTIVE_BOOKING_CARD_SHOWN, state)
    }

    fun setIsEtaBubbleActiveState(state: Boolean) {
        isEtaBubbleActive = state
        setToPref(context, PREF_KEY_IS_ETA_BUBBLE_ACTIVE, state)
    }

    fun setTrackingScreenOpenForActiveBookingState(state: Boolean) {
        isTrackingScreenOpenForActiveBooking = state
        setToPref(context, PREF_KEY_IS_TRACKING_SCREEN_OPEN_FOR_ACTIVE_BOOKING, state)
    }

    /*Private funcition to change values on sharedPref*/
    private fun setToPref(context: Context, key: String, value: Boolean) {
        // Each call opens its own editor, so the three setters persist separately.
        getSharedPrefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Uses the non-short-circuit or, which is true when any flag is true. For example, card false,
     * screen false and bubble true gives true, and shouldStopTracking then gives false.
     */
    fun shouldStartTracking() = isActiveBookingCardShown or isTrackingScreenOpenForActiveBooking or isEtaBubbleActive

    fun shouldStopTracking() = !shouldStartTracking()
}

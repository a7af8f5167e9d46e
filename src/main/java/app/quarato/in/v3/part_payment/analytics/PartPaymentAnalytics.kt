package app.quarato.`in`.v3.part_payment.analytics

import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.utility.AnalyticsLogger

/**
 * Events of the part-payment (pricing summary) screen.
 */
object PartPaymentAnalytics {

    private fun log(event: String, attributes: Map<String, Any?>) {
        val app = MyApplication.getInstance() ?: return
        AnalyticsLogger.getInstance(app).logClevertapEvent(event, HashMap(attributes.filterValues { it != null }))
    }

    fun screenOpened(screen: String, previousScreen: String?) {
        log("Part_Payment_Screen_Opened", mapOf("Screen" to screen, "Previous_Screen" to previousScreen))
    }

    fun knowMoreClicked(screen: String, previousScreen: String?) {
        log("Part_Payment_Know_More_Clicked", mapOf("Screen" to screen, "Previous_Screen" to previousScreen))
    }

    fun checkoutProceed(passRidesLeft: Any?, totalRides: Any?, pricePerRide: Any?, selectedRidePrice: Any?, slotCategory: String?) {
        log("Part_Payment_Checkout_Proceed", mapOf(
                "Pass_Rides_Left" to passRidesLeft,
                "Total_Rides" to totalRides,
                "Price_Per_Ride" to pricePerRide,
                "Selected_Ride_Price" to selectedRidePrice,
                "Slot_Category" to slotCategory))
    }
}

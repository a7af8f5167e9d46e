/*
 * Fetches the pricing summary for a trip, its pickup and drop stops and a coupon or subscription
 * code through PartPaymentService, and hands back only the response's data.
 */
package app.quarato.`in`.v3.part_payment.repo

import android.util.Log

import app.quarato.`in`.v3.part_payment.data.BookingDetail

class PartPaymentRepository(val service: PartPaymentService) {

    suspend fun fetchPartPaymentData(
        tripId: String = "",
        pickupStopId: String = "",
        dropStopId: String = "",
        couponOrSubscriptionCode: String,
        ctaType: String
    ): BookingDetail? {
        try {
            val response = service.getBookingOptions(
                tripId = tripId,
                pickupStopId = pickupStopId,
                dropStopId = dropStopId,
                couponOrSubscriptionCode = couponOrSubscriptionCode,
                ctaType = ctaType
            )
            return response.data

        } catch (e: Exception) {
            // Any exception thrown by the call is logged and swallowed here, so callers get null
            // instead of a crash.
            Log.e("Exception", e.toString())
        }

        return null
    }

}

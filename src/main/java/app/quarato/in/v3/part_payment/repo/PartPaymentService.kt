/*
 * Retrofit definition of the pricing-summary GET request; each argument becomes a query parameter,
 * and the result comes wrapped in BaseApiResponse.
 */
package app.quarato.`in`.v3.part_payment.repo

import app.quarato.`in`.v2.models.BaseApiResponse
import app.quarato.`in`.v3.part_payment.data.BookingDetail

import retrofit2.http.GET
import retrofit2.http.Query

interface PartPaymentService {

    @GET("/v1/pricing_summary")
    suspend fun getBookingOptions(
        @Query("trip_id") tripId: String,
        @Query("pickup_stop_id") pickupStopId: String,
        @Query("drop_stop_id") dropStopId: String,
        @Query("booking_instrument_id") couponOrSubscriptionCode: String,
        @Query("booking_instrument_type") ctaType: String
    ): BaseApiResponse<BookingDetail>

}

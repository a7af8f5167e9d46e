/*
 * Builds a smaller request body from an existing booking request. The constructor reads the trip
 * ID, the pickup and drop stop IDs and the surcharge details once. Gson then writes them under
 * snake_case keys. Changes made to the source booking request afterwards do not reach an instance
 * that is already built.
 */
package app.quarato.`in`.v3.part_payment.data

import app.quarato.`in`.v2.models.booking.RequestCreateBooking
import app.quarato.`in`.v2.models.booking.SurchargeDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//Carries only the trip, stop and surcharge fields taken from RequestCreateBooking.
class RequestCreateBookingSurcharge(requestCreateBooking: RequestCreateBooking){

    @SerializedName("trip_id")
    @Expose
    var tripId: String? = requestCreateBooking.tripId

    @SerializedName("pickup_stop_id")
    @Expose
    var fromId: String? = requestCreateBooking.fromId

    @SerializedName("drop_stop_id")
    @Expose
    var toId: String? = requestCreateBooking.toId

    @SerializedName("surcharge_details")
    @Expose
    var surchargeDetails: SurchargeDetails? = requestCreateBooking.surchargeDetails
}

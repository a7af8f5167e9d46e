package app.quarato.`in`.v3.home.util

import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v2.models.booking.Booking
import app.quarato.`in`.v3.home.data.modal.ActiveRideCardData

/**
 * The active ride card as a Booking row: fields of the same name are carried over.
 */
fun ActiveRideCardData.convertToBooking(): Booking {
    val gson = GsonFactory.getInstance()
    return gson.fromJson(gson.toJson(this), Booking::class.java)
}

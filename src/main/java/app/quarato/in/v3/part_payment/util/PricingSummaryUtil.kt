/*
 * Finds a booking detail by its type.
 */
package app.quarato.`in`.v3.part_payment.util

import app.quarato.`in`.v3.part_payment.data.BookingDetail

fun getBookingDetails(detailType: String?, bookingDetails: List<BookingDetail>?) : BookingDetail? {
    bookingDetails?.forEach {
        // The first match wins; a null list or no match yields null.
        if(it.type.equals(detailType)) {
            return it
        }
    }
    return null
}

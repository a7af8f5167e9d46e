package app.quarato.`in`.utility.suggest_reschedule

import rx.Single

interface IBookingSlotsStore {
    fun getSlotsFor(bookingId: String, from: Long, to: Long): Single<List<BookingSlot>>
    fun putSlotsFor(bookingId: String, bookingSlotsList: List<BookingSlot>?): Single<Int>
    fun clearAllSlots(): Single<Int>
    fun clearSlotsFor(bookingId: String): Single<Int>
    fun clearSlotsForInactiveBookings(activeBookings: List<String>?): Single<Int>
}

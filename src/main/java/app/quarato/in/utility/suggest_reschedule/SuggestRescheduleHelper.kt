package app.quarato.`in`.utility.suggest_reschedule

import app.quarato.`in`.utility.logger.ILogger
import app.quarato.`in`.v2.models.routes.TimeSlot
import app.quarato.`in`.v2.utils.ISchedulerProvider

import rx.Single

/**
 * Keeps, per booking, the departures offered before the one booked, so the ride screen can
 * suggest an earlier bus that is still to come.
 */
class SuggestRescheduleHelper(
        private val store: IBookingSlotsStore,
        private val schedulerProvider: ISchedulerProvider,
        private val logger: ILogger
) {

    /** Slots of the booking departing strictly between from and to. */
    fun getSlotsCount(bookingId: String, from: Long, to: Long): Single<List<BookingSlot>> =
            store.getSlotsFor(bookingId, from, to)

    /** Departures before referenceTime, in list order. */
    fun convertToBookingSlotsList(bookingId: String, referenceTime: Long, timeSlots: List<TimeSlot>?): List<BookingSlot> =
            timeSlots.orEmpty()
                    .filter { it.trip != null && it.trip.time < referenceTime }
                    .map { BookingSlot(bookingId, it.trip.time) }

    fun addSlots(bookingId: String, slots: List<BookingSlot>) {
        store.putSlotsFor(bookingId, slots)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribe({}, { logger.logException(it) })
    }

    fun clearSlots(bookingId: String?) {
        if (bookingId == null) return
        store.clearSlotsFor(bookingId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribe({}, { logger.logException(it) })
    }
}

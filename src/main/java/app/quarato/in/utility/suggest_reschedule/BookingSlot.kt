package app.quarato.`in`.utility.suggest_reschedule

data class BookingSlot(val bookingId: String, val slotTimestamp: Long)

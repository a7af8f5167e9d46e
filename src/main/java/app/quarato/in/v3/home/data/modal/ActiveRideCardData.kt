package app.quarato.`in`.v3.home.data.modal

data class ActiveRideCardData(
    val bookingId: String? = null
)

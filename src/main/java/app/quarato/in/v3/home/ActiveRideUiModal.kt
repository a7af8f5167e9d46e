package app.quarato.`in`.v3.home

import app.quarato.`in`.v3.home.data.modal.ActiveRideCardData

data class ActiveRideUiModal(
    val bookingId: String? = null,
    val rideText: String? = null,
    val stopLabel: String? = null,
    val stop: String? = null,
    val rideEta: String? = null,
    val rideEtaUnit: String? = null,
    val vehicleNumber: String? = null,
    val noVehicleText: String? = null,
    val cta: String? = null,
    val boarded: Boolean? = null,
    val activeRide: ActiveRideCardData = ActiveRideCardData()
) {
    fun isBoarded(): Boolean = boarded == true
}

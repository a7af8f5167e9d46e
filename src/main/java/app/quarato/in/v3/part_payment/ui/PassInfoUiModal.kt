/*
 * Flattens a possibly null PassDisplayModal into display values, with numbers defaulting to zero
 * and texts kept null or emptied.
 */
package app.quarato.`in`.v3.part_payment.ui

import app.quarato.`in`.v3.part_payment.data.PassDisplayModal

class PassInfoUiModal(passModal: PassDisplayModal?) {
    val selectedRidePrice: Double = passModal?.selectedRideCost ?: 0.0
    val pricePerRide: Double = passModal?.rideCost ?: 0.0
    val totalRides: Int = passModal?.totalRides ?: 0
    val passRidesLeft: Int = passModal?.ridesRemaining ?: 0
    val title: String? = passModal?.title
    private val rideCostText: String = passModal?.rideCostText?:""
    private val validityText = passModal?.validityText?:""
    /**
     * Stays null when ridesRemaining is missing, unlike passRidesLeft, which becomes 0.
     */
    val rideRemaining = passModal?.ridesRemaining?.toString()
    val rideRemainingSubText = passModal?.rideRemainingSubtext
    /**
     * The validity line sits above the ride cost line; missing texts become empty, so "null" never
     * shows.
     */
    val description = "$validityText\n$rideCostText"
}

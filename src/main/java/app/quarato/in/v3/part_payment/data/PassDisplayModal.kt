/*
 * Holds pass display data parsed with Gson, mapping snake_case JSON keys to the title, validity
 * and cost texts, remaining and total ride counts, and ride and selected ride costs; every field
 * is nullable.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class PassDisplayModal(
    val title: String? = "",
    @SerializedName("validity_text")
    val validityText: String? = "",
    @SerializedName("ride_cost_text")
    val rideCostText: String? = "",
    @SerializedName("rides_remaining")
    val ridesRemaining: Int? = 0,
    @SerializedName("rides_remaining_subtext")
    val rideRemainingSubtext: String? = "",
    @SerializedName("total_rides")
    val totalRides: Int? = 0,
    @SerializedName("ride_cost")
    val rideCost: Double? = 0.0,
    @SerializedName("selected_ride_cost")
    val selectedRideCost: Double? = 0.0
)

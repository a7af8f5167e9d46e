/*
 * Ride confirmation screen content; Gson reads the JSON key display_detail_info into
 * displayDetailInfo.
 */
package app.quarato.`in`.v3.ride_confirmation.data

import com.google.gson.annotations.SerializedName

data class RideConfirmationScreenData(
    val title: String? = "",
    val action: String? = "",
    @SerializedName("display_detail_info")
    val displayDetailInfo: DisplayDetailInfo? = DisplayDetailInfo()
)

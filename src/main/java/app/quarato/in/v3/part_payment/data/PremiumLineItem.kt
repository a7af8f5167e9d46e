/*
 * One premium pricing row: HTML label and value, optional alert content, and benefits read from
 * JSON key premium_features.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class PremiumLineItem(
    val key: String? = "",
    val value: String? = "",
    @SerializedName("alert_info")
    val alertInfo: AlertInfo? = AlertInfo(),
    @SerializedName("premium_features")
    val benefitList: List<String>? = emptyList(),
)

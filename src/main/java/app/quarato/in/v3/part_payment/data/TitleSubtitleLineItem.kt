/*
 * Gson model for one pricing-breakdown row, holding the key and value texts, a tick-icon flag and
 * an optional extra-info line.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class TitleSubtitleLineItem(

    val key: String? ="",

    val value: String? = "",

    @SerializedName("is_icon_visible")
    val isIconVisible: Boolean? = false,

    @SerializedName("additional_info")
    val additionalInfo: String? = ""
)

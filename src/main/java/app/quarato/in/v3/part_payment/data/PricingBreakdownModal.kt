/*
 * A breakdown row: line_item_type selects the enum, and the untyped data goes to that type's
 * Binder.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class PricingBreakdownModal(
    @SerializedName("line_item_type")
    val type: PricingBreakdownLineType? = PricingBreakdownLineType.TITLE_SUBTITLE,
    @SerializedName("data")
    val data: Any? = null
)

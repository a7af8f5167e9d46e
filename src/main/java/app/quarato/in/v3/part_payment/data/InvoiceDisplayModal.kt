package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class InvoiceDisplayModal(
    @SerializedName("total_price")
    val totalPrice: TotalPrice? = TotalPrice(),
    @SerializedName("pricing_breakdown")
    val pricingBreakdown: List<PricingBreakdownModal>? = emptyList()
) {
    data class TotalPrice(
        val key: String? = "",
        val value: String? = ""
    )
}

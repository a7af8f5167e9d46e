package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class BookingDetail(
    val type: String? = "",
    val data: Any? = null,
    val widgets: List<WidgetModal>? = emptyList(),
    @SerializedName("part_payment_amount")
    val partPaymentAmount: Double? = 0.0,
    @SerializedName("button_cta")
    val buttonCta: String? = ""
)

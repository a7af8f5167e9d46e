package app.quarato.`in`.v3.part_payment.data

data class AlertInfo(
    val title: String? = "",
    val message: String? = ""
)

package app.quarato.`in`.v3.home.data.modal

data class LeftPromoData(
    val title: String? = null,
    val message: String? = null,
    val cta: String? = null,
    val iconUrl: String? = null
)

package app.quarato.`in`.v3.home.data

data class RebookUiModal(
    val pickupAddress: String? = null,
    val dropAddress: String? = null,
    val ctaQuickBook: String? = null,
    val ctaViewMore: String? = null
)

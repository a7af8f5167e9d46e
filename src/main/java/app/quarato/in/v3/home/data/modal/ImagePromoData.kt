package app.quarato.`in`.v3.home.data.modal

data class ImagePromoData(
    val imageUrl: String? = null
)

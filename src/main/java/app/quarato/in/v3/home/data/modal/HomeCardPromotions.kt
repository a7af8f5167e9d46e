package app.quarato.`in`.v3.home.data.modal

data class HomeCardPromotions(
    val autoScrollIntervalSeconds: Long? = null,
    val cards: List<HomeScreenCards>? = null
)

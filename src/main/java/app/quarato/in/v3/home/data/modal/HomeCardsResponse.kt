package app.quarato.`in`.v3.home.data.modal

data class HomeCardsResponse(
    val sessionInfo: HomeCardSessions? = null,
    val promotions: HomeCardPromotions? = null,
    val searchPlaceholder: String? = null
)

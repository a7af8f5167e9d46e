package app.quarato.`in`.v3.home.data.modal

data class HomeSession(
    val type: String? = null,
    val headerText: String? = null,
    val cards: List<HomeScreenCards>? = null
)

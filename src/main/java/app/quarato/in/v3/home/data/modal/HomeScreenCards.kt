package app.quarato.`in`.v3.home.data.modal

data class HomeScreenCards(
    val type: String? = null,
    val data: Any? = null
)

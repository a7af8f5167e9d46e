package app.quarato.`in`.v3.home.data.modal

data class HomeCardSessions(
    val activeSession: String? = null,
    val sessions: List<HomeSession>? = null
)

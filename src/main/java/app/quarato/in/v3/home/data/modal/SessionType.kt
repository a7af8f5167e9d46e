package app.quarato.`in`.v3.home.data.modal

enum class SessionType {
    MORNING,
    EVENING
}

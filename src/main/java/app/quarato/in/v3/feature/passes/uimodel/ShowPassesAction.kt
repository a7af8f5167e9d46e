package app.quarato.`in`.v3.feature.passes.uimodel

enum class ShowPassesAction {
    ONE_WAY,
    TWO_WAY
}

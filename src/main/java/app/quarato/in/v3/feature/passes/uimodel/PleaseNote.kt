package app.quarato.`in`.v3.feature.passes.uimodel

data class PleaseNote(
    val header: String?
)

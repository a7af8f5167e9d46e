package app.quarato.`in`.v3.feature.passes.model.resp

data class OriginDestination(
    val origin: String?,
    val destination: String?
)

package app.quarato.`in`.v3.feature.passes.model.explainer

data class PassExplainerCardData(
    val title: String?,
    val desc: String?,
    val iconType: String?
)

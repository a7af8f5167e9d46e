package app.quarato.`in`.v3.feature.passes.model.explainer

data class PassExplainerFaqData(
    val question: String?,
    val answer: String?,
    var isExpanded: Boolean = false
)

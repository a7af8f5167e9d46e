package app.quarato.`in`.v3.feature.passes.model.explainer

enum class PassExplainerRangeTypes {
    MAIN,
    TRIAL,
    MONTHLY
}

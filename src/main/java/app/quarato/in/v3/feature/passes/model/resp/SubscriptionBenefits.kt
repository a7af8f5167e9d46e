package app.quarato.`in`.v3.feature.passes.model.resp

data class SubscriptionBenefits(
    val title: String?,
    val message: String?
)

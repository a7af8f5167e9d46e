package app.quarato.`in`.v3.feature.passes.model.req

data class PassPaymentMethodsRequest(
    val from: String?,
    val to: String?,
    val returnFrom: String?,
    val returnTo: String?,
    val subscriptionId: String?,
    val renewalResumeSubscriptionId: String?
)

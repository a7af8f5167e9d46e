package app.quarato.`in`.v3.feature.passes.model.resp

data class PassesDetailData(
    val title: String? = null,
    val sub_title: String? = null,
    val rides_left: String? = null,
    val terms_and_conditions: List<String>? = null,
    val pass: SubscriptionPass? = null
)

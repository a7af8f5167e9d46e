package app.quarato.`in`.v3.feature.passes.model.resp

data class SubscriptionPass(
    val subscription_id: String? = null,
    val user_subscription_id: String? = null,
    val title: String? = null,
    val sub_title: String? = null,
    val state: String? = null,
    val tag: String? = null,
    val cta: String? = null,
    val rides_count: String? = null,
    val rides_left: String? = null,
    val price_text: String? = null,
    val ppr_text: String? = null,
    val striked_ppr_text: String? = null,
    val strikedPrice: String? = null,
    val striked_price_text: String? = null,
    val info_text: String? = null,
    val cashback: String? = null,
    val cashback_amount: Double? = null,
    val amount: Double? = null,
    val recommended: Boolean? = null,
    val isTrial: Boolean? = null,
    val carry_forward_text: String? = null,
    val pass_validity_text: String? = null,
    val ui_type: String? = null,
    val offers: List<String>? = null,
    val details: List<String>? = null
) {
    fun isActive(): Boolean = "ACTIVE".equals(state, ignoreCase = true)

    fun isUIPromoted(): Boolean = "PROMOTED".equals(ui_type, ignoreCase = true)

    fun isUIPromotedTrial(): Boolean = "PROMOTED_TRIAL".equals(ui_type, ignoreCase = true)

    fun isUIRegular(): Boolean = !isUIPromoted() && !isUIPromotedTrial()

    fun carryForwardInfo(): String? = carry_forward_text?.takeIf { it.isNotBlank() }

    fun getOffersTextString(): String = offers.orEmpty().filter { it.isNotBlank() }.joinToString("\n")

    fun getDetailsTextString(): String = details.orEmpty().filter { it.isNotBlank() }.joinToString("\n")
}

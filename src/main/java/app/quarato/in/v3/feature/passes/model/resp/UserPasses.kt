package app.quarato.`in`.v3.feature.passes.model.resp

data class UserPasses(
    val data: Data? = null
) {
    data class Data(
        val passes: List<UserPass> = emptyList()
    ) {
        fun getPass(id: String): SubscriptionPass? =
            passes.firstOrNull { it.pass?.user_subscription_id == id || it.pass?.subscription_id == id }?.pass
    }

    data class UserPass(
        val pass: SubscriptionPass? = null,
        val od: OriginDestination? = null
    )
}

package app.quarato.`in`.v3.feature.passes.model.resp

data class ExplorePasses(
    val data: Data? = null
) {
    data class Data(
        val origin_stop_id: String? = null,
        val destination_stop_id: String? = null,
        val info_text: String? = null,
        val is_first_transaction: Boolean? = null,
        val passes: List<SubscriptionPass>? = null,
        val one_way_passes: List<SubscriptionPass>? = null
    ) {
        private fun allPasses(): List<SubscriptionPass> = passes.orEmpty() + one_way_passes.orEmpty()

        fun getPass(subscriptionId: String): SubscriptionPass? =
            if (subscriptionId.isBlank()) null else allPasses().firstOrNull { it.subscription_id == subscriptionId }

        fun getPassByRideCount(rideCount: String): SubscriptionPass? =
            if (rideCount.isBlank()) null else allPasses().firstOrNull { it.rides_count == rideCount }

        fun numberOfPasses(): Int = allPasses().size
    }
}

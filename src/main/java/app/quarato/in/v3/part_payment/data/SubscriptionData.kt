/*
 * Gson model that holds one subscription ID, read from subscription_id.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class SubscriptionData(

    @SerializedName("subscription_id")
    val subscriptionId: String? = ""
)

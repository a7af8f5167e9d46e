/*
 * Gson model for a terms section, holding a title, description lines and an expanded flag.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class TncDisplayModal(

    val expanded: Boolean? =false,

    val title: String?="",

    @SerializedName("description_list")
    val descriptionList: List<String>? = emptyList()
)

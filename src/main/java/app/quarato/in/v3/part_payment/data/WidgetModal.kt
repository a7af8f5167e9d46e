/*
 * Gson model for a titled section whose data stays untyped until a binder maps it.
 */
package app.quarato.`in`.v3.part_payment.data

import com.google.gson.annotations.SerializedName

data class WidgetModal(

    val type: String? = "",

    @SerializedName("section_title")
    val sectionTitle: String? = "",

    val data: Any? = Any()
)

/*
 * A title and subtitle that default to empty strings; both may be null.
 */
package app.quarato.`in`.v3.ride_confirmation.data

data class TitleSubPair(
    val title: String? = "",
    val subtitle: String? = ""
)

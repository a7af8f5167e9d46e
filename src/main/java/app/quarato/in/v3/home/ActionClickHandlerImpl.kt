package app.quarato.`in`.v3.home

import android.app.Activity
import app.quarato.`in`.myapplication.DecisionMaker
import app.quarato.`in`.utility.DeepLinkUtil
import app.quarato.`in`.v2.utils.Utils
import org.json.JSONObject

/**
 * Opens what a home card or promo tap asks for. A link in the card data (deeplink, deepLink,
 * actionUrl or url) wins; otherwise an active or booked ride opens its booking (mId 3) and a
 * rebook or view-routes tap opens the slots for the card's pickup and drop (mId 2).
 */
class ActionClickHandlerImpl(private val activity: Activity) : ActionClickHandler {

    override fun handleClickActions(type: String, jsonData: String) {
        val data = try {
            JSONObject(jsonData)
        } catch (e: Exception) {
            JSONObject()
        }
        val link = LINK_KEYS.map { data.optString(it) }.firstOrNull { it.isNotEmpty() && it != "null" }
        if (link != null) {
            Utils.handleActionUrl(activity, link, SOURCE)
            return
        }
        when {
            type == "ACTIVE_RIDE" || type.startsWith("BOOKED") -> {
                val bookingId = data.optString("bookingId")
                if (bookingId.isNotEmpty()) open("mId:3?id=$bookingId")
            }
            type == "REBOOK" || type == "VIEW_ROUTES" -> {
                val query = listOf("fLat" to "pickupLat", "fLng" to "pickupLng", "tLat" to "dropLat", "tLng" to "dropLng")
                        .filter { data.has(it.second) }
                        .joinToString("*") { "${it.first}=${data.optDouble(it.second)}" }
                open(if (query.isEmpty()) "mId:2" else "mId:2?$query")
            }
        }
    }

    private fun open(link: String) {
        val appDeepLink = DeepLinkUtil.prepareAppDeepLink("com.belnoren://$link")
        appDeepLink.landingSource = SOURCE
        DecisionMaker.decisionMaker(appDeepLink, activity).startActivities()
    }

    private companion object {
        const val SOURCE = "Home"
        val LINK_KEYS = listOf("deeplink", "deepLink", "actionUrl", "url")
    }
}

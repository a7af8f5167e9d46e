package app.quarato.`in`.v3.home.logging

import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.utility.AnalyticsLogger

/**
 * Home screen events.
 */
object HomeAnalyticsHelper {

    private const val EVENT_HOME_SHOWN = "Home_Screen_Shown"
    private const val EVENT_SESSION_SWITCHED = "Home_Session_Switched"

    private fun log(event: String, attributes: Map<String, Any?>) {
        val app = MyApplication.getInstance() ?: return
        AnalyticsLogger.getInstance(app).logClevertapEvent(event, HashMap(attributes))
    }

    fun logHomeScreenShown(homeType: String) {
        log(EVENT_HOME_SHOWN, mapOf("Home_Type" to homeType))
    }

    fun logSessionSwitching(session: String?) {
        log(EVENT_SESSION_SWITCHED, mapOf("Session" to session.orEmpty()))
    }
}

/*
 * Sends search-screen analytics events to CleverTap through AnalyticsLogger. Each method with
 * parameters builds a HashMap of attributes and sends it under a fixed event name. The methods
 * without parameters send only the event name. Nullable inputs become empty strings, so no null
 * goes into the map. The logger is fetched once, on first use of the object.
 */
package app.quarato.`in`.v3.search.analytics

import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.utility.AnalyticsLogger
import app.quarato.`in`.v2.models.user.User
import app.quarato.`in`.v3.ftux.search.modal.ScreenType
import app.quarato.`in`.v3.search.ui.SearchWidget
import java.util.HashMap

object SearchAnalyticsHelper {

    /**
     * The constants are lowercase because toString is sent as the click_area value, giving
     * "button" or "overlay".
     */
    enum class ClickedArea {
        button,
        overlay
    }

    private const val EVENT_NAME_BING_SEARCH = "Bing_Places_API"
    private const val EVENT_NAME_CURRENT_LOCATION_CLICKED = "Current_Location_Clicked"
    private const val EVENT_NAME_GOOGLE_SEARCH = "Google_Places_API"
    private const val EVENT_NAME_HOME_CLICKED = "Home_Clicked"
    private const val EVENT_NAME_PROCEEDING_TO_COMBINE_SLOTS = "Proceeding_To_Combined_Slots"
    private const val EVENT_NAME_RESULT_CLICKED = "Search_Result_Clicked"
    private const val EVENT_NAME_SEARCH_FTUX_CLICKED = "search_ftux_clicked"
    private const val EVENT_NAME_SEARCH_INITIATED = "search_initiated"
    private const val EVENT_NAME_SEARCH_SHOWN = "search_screen_shown"
    private const val EVENT_NAME_SWIPE_CLICKED = "Toggle_Locations_Clicked"
    private const val EVENT_NAME_WORK_CLICKED = "Work_Clicked"

    private const val ATTR_QUERY = "query"
    private const val ATTR_FLOW = "flow"
    private const val ATTR_SCREEN = "screen"
    private const val ATTR_CLICK_AREA = "click_area"
    private const val ATTR_SELECTED_TYPE = "selected_type"
    private const val ATTR_SELECTED_NAME = "selected_name"

    /**
     * This runs when the object is first accessed, so MyApplication.sInstance must already be set
     * by then.
     */
    private val logger: AnalyticsLogger = AnalyticsLogger.getInstance(MyApplication.sInstance.applicationContext)

    fun logBingSearch(query: String) {
        val attributes = HashMap<String, Any>()
        attributes[ATTR_QUERY] = query
        logger.logClevertapEvent(EVENT_NAME_BING_SEARCH, attributes)
    }

    fun logFtuxClicked(screen: ScreenType?, clickArea: ClickedArea) {
        val attributes = HashMap<String, Any>()
        // The flow attribute is the name of the user's search ftux type, or "" when no type is
        // set.
        attributes[ATTR_FLOW] = User.getInstance(MyApplication.getInstance()).searchFtuxType?.name.orEmpty()
        attributes[ATTR_SCREEN] = screen?.name.orEmpty()
        // For an enum, toString returns the constant's name, so ClickedArea.overlay is logged as
        // "overlay".
        attributes[ATTR_CLICK_AREA] = clickArea.toString()
        logger.logClevertapEvent(EVENT_NAME_SEARCH_FTUX_CLICKED, attributes)
    }

    fun logGoogleSearch(query: String) {
        val attributes = HashMap<String, Any>()
        attributes[ATTR_QUERY] = query
        logger.logClevertapEvent(EVENT_NAME_GOOGLE_SEARCH, attributes)
    }

    /**
     * The result's view type is logged by its enum name, and a null name is logged as "".
     */
    fun logResultSelection(type: SearchWidget.SearchViewType, name: String?) {
        val attributes = HashMap<String, Any>()
        attributes[ATTR_SELECTED_TYPE] = type.name
        attributes[ATTR_SELECTED_NAME] = name.orEmpty()
        logger.logClevertapEvent(EVENT_NAME_RESULT_CLICKED, attributes)
    }

    fun logSearchInitiated(query: String) {
        val attributes = HashMap<String, Any>()
        attributes[ATTR_QUERY] = query
        logger.logClevertapEvent(EVENT_NAME_SEARCH_INITIATED, attributes)
    }

    /**
     * This method and the ones below it attach no attributes and only record that the event
     * happened.
     */
    fun logCurrentLocationClicked() {
        logger.logClevertapEvent(EVENT_NAME_CURRENT_LOCATION_CLICKED)
    }

    fun logHomeClicked() {
        logger.logClevertapEvent(EVENT_NAME_HOME_CLICKED)
    }

    fun logSearchAutoProceed() {
        logger.logClevertapEvent(EVENT_NAME_PROCEEDING_TO_COMBINE_SLOTS)
    }

    fun logSearchScreenShown() {
        logger.logClevertapEvent(EVENT_NAME_SEARCH_SHOWN)
    }

    fun logSearchSwipeClicked() {
        logger.logClevertapEvent(EVENT_NAME_SWIPE_CLICKED)
    }

    fun logWorkClicked() {
        logger.logClevertapEvent(EVENT_NAME_WORK_CLICKED)
    }

}

package app.quarato.`in`.v3.ftux.search

import android.app.Activity
import android.view.View
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.v2.models.user.User

/**
 * The search walkthrough steps for the home screen: the server's screens for the user's
 * walkthrough type, each pointing at the home search bar. Empty without config or search bar.
 */
fun getScreenObject(activity: Activity): List<SearchFtuxScreenObject> {
    val type = User.getInstance(activity).searchFtuxType ?: return emptyList()
    val flow = AppConfig.getInstance().searchFtuxFlowData?.firstOrNull { it.type == type } ?: return emptyList()
    val searchBar: View = activity.findViewById(R.id.booking_search_bar) ?: return emptyList()
    return flow.screens.orEmpty().map { SearchFtuxScreenObject(searchBar, it) }
}

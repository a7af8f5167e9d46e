/*
 * Feature tour that steps the user through a list of search screen highlights using
 * SearchFtuxHelper. It is enabled unless the user's search tour type is NONE. It applies only
 * while the shown flag is unset and the list is non-empty, and it saves that flag once displayed.
 * After the last step, the helper calls complete().
 */
package app.quarato.`in`.v3.ftux.search

import android.content.Context
import app.quarato.`in`.v2.models.user.User
import app.quarato.`in`.v3.ftux.Ftux
import app.quarato.`in`.v3.ftux.search.modal.SearchFtuxType

class SearchFtux(
    private val activityContext: Context,
    private val searchFtuxObjList: List<SearchFtuxScreenObject>,
) : Ftux() {

    private val searchFtuxHelper = SearchFtuxHelper(searchFtuxObjList) {
        complete()
    }

    override fun markShown() {
        User.getInstance(activityContext).isSearchFtuxShown = true
        User.update(activityContext)
    }

    override fun show(context: Context) {
        searchFtuxHelper.show(context)
    }

    override fun isApplicable(): Boolean =
        !User.getInstance(activityContext).isSearchFtuxShown && searchFtuxObjList.isNotEmpty()

    override fun isEnable() =
        User.getInstance(activityContext).getSearchFtuxType() != SearchFtuxType.NONE

    override fun markComplete() {}
}

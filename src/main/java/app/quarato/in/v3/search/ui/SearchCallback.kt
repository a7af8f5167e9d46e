/*
 * Events a SearchWidget reports to its host, each tagged with its SearchViewType, plus a swipe
 * click.
 */
package app.quarato.`in`.v3.search.ui

interface SearchCallback {
    fun onSearchTextChanged(query: String, viewType: SearchWidget.SearchViewType)
    fun onFocusChange(focus: SearchWidget.SearchViewType)
    fun onClicked(focus: SearchWidget.SearchViewType)
    fun onSearchTextClear(focusType: SearchWidget.SearchViewType)
    fun onSwipeClicked()
}

package app.quarato.`in`.v3.search.repo

import app.quarato.`in`.v2.models.search.FLOW
import app.quarato.`in`.v3.search.data.SearchResultData

import com.google.android.gms.maps.model.LatLng

import rx.functions.Action1

/**
 * Where the search screen gets its results: typed queries, recent and recommended places, the
 * chosen result resolved to a location, and the current location.
 */
interface INetworkInterface {
    fun initiateSearch(
        query: String,
        googleOnlyResults: Boolean,
        currentFlow: FLOW,
        searchType: String?,
        suggestedLocation: LatLng?,
        onCompleteAction: Action1<List<SearchResultData>?>
    )

    fun getRecentSearches(action1: Action1<List<SearchResultData>>)

    fun getRecommendedSearches(action1: Action1<List<SearchResultData>?>)

    fun onResultSelect(result: SearchResultData?, searchType: String, query: String?, action: Action1<SearchResultData>)

    fun setCurrentLocationObserver(action: Action1<SearchResultData>)
}

package app.quarato.`in`.v3.search.repo

import app.quarato.`in`.v2.models.search.FLOW
import app.quarato.`in`.v3.search.data.SearchResultData
import com.google.android.gms.maps.model.LatLng
import rx.functions.Action1

class SearchRepository(private val networkInterface: INetworkInterface) {

    fun initiateSearch(query: String, isLibrary: Boolean, flow: FLOW, type: String?, mapCenter: LatLng?,
                       actionOnSuccess: (List<SearchResultData>) -> Unit) {
        networkInterface.initiateSearch(query, isLibrary, flow, type, mapCenter, Action1 { results ->
            if (results != null) actionOnSuccess(results)
        })
    }

    fun getRecentSearches(action: (List<SearchResultData>?) -> Unit) {
        networkInterface.getRecentSearches(Action1 { action(it) })
    }

    fun getRecommendedSearches(action: (List<SearchResultData>?) -> Unit) {
        networkInterface.getRecommendedSearches(Action1 { action(it) })
    }

    fun onResultSelect(result: SearchResultData?, searchType: String, query: String?, action: Action1<SearchResultData>) {
        networkInterface.onResultSelect(result, searchType, query, action)
    }

    fun setCurrentLocationObserver(action: (SearchResultData?) -> Unit) {
        networkInterface.setCurrentLocationObserver(Action1 { action(it) })
    }
}

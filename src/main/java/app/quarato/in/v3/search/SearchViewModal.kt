/*
 * Holds the search screen's state (pickup, drop, current location, recent and recommended
 * searches, and query results) as LiveData that is filled from SearchRepository callbacks. When
 * constructed, it registers the callbacks for current location, recent searches and recommended
 * searches. Callers start a query with initiateSearch and observe the list it returns. Choosing a
 * pickup or drop reports the choice to the repository, tagged FROM or TO, before storing it. Each
 * mutable holder is private and is exposed read-only through the getters at the end.
 */
package app.quarato.`in`.v3.search

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.v2.models.search.FLOW
import app.quarato.`in`.v3.search.data.SearchResultData
import app.quarato.`in`.v3.search.repo.SearchRepository
import com.google.android.gms.maps.model.LatLng
import rx.functions.Action1

class SearchViewModal(private val searchRepo: SearchRepository) :
        AndroidViewModel(MyApplication.sInstance) {

    // ------------------------- Mutable Data Declarations ------------------------------

    private val _pickupData: MutableLiveData<SearchResultData> by lazy { MutableLiveData<SearchResultData>() }
    private val _dropData: MutableLiveData<SearchResultData> by lazy { MutableLiveData<SearchResultData>() }
    private val _currentLocationData: MutableLiveData<SearchResultData> by lazy { MutableLiveData<SearchResultData>() }

    private val _recentData: MutableLiveData<List<SearchResultData>> by lazy { MutableLiveData<List<SearchResultData>>() }
    private val _recommendedData: MutableLiveData<List<SearchResultData>> by lazy { MutableLiveData<List<SearchResultData>>() }
    private val _searchResultDataList: MutableLiveData<List<SearchResultData>> by lazy { MutableLiveData<List<SearchResultData>>() }

    /**
     * Each callback writes with .value, which is LiveData's setValue and is allowed only on the
     * main thread, so the repository must deliver these callbacks there.
     */
    init {
        searchRepo.setCurrentLocationObserver {
            _currentLocationData.value = it
        }

        searchRepo.getRecentSearches {
            _recentData.value = it
        }

        searchRepo.getRecommendedSearches {
            _recommendedData.value = it
        }
    }

    // ------------------------------ Public Methods -------------------------------------

    fun initiateSearch(query: String, flow: FLOW, searchType: String?, suggestedLocation: LatLng? ): LiveData<List<SearchResultData>> {
        // isLibrary is always false here. Every call returns the same LiveData, so the results of
        // a later search overwrite those of an earlier one in it.
        searchRepo.initiateSearch(query,isLibrary = false, flow = flow ,type = searchType,mapCenter = suggestedLocation, actionOnSuccess = {
            _searchResultDataList.value = it
        })
        return _searchResultDataList
    }

    //----- setCurrentLocation -----
    fun setCurrentLocation(result: SearchResultData?): LiveData<SearchResultData> {
        // A null result is stored as it is and reaches observers as null.
        _currentLocationData.value = result
        return _currentLocationData
    }

    //----- setDrop -----
    fun setDrop(drop: SearchResultData?, query: String?,
                action: Action1<SearchResultData> = Action1 {}) {
        // When drop is null, the repository is not told and action never runs, yet the stored drop
        // is still cleared to null.
        drop?.let {
            searchRepo.onResultSelect(it, "TO", query, action)
        }
        _dropData.value = drop
    }

    //----- setPickup -----
    fun setPickup(pickup: SearchResultData?, query: String?,
                  action: Action1<SearchResultData> = Action1 {}) {
        pickup?.let {
            searchRepo.onResultSelect(it, "FROM", query, action)
        }
        _pickupData.value = pickup
    }


    //----- swipeLocations -----
    fun swipeLocations() {
        // The old drop is kept first so it survives the overwrite: pickup A and drop B become
        // pickup B and drop A. Each assignment notifies observers at once, so drop observers see A
        // while pickup still holds A.
        val tempDrop = _dropData.value
        _dropData.value = _pickupData.value
        _pickupData.value = tempDrop
    }

    val currentLocationData: LiveData<SearchResultData>
        get() = _currentLocationData

    val dropData: LiveData<SearchResultData>
        get() = _dropData

    val pickupData: LiveData<SearchResultData>
        get() = _pickupData

    val recentData: LiveData<List<SearchResultData>>
        get() = _recentData

    val recommendedData: LiveData<List<SearchResultData>>
        get() = _recommendedData

    val searchResultDataList: LiveData<List<SearchResultData>>
        get() = _searchResultDataList
}

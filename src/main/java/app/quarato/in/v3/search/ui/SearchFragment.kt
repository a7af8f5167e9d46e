/*
 * Runs a pickup and drop location search screen. It builds a view model over a network-backed
 * repository and observes its pickup, drop, recent, recommended and result streams, pushing them
 * into a search widget and two lists. Taps in either list and the current-location, home and work
 * shortcuts all go through setResult, which fills whichever field has focus unless the point
 * matches the other field. Once both fields hold distinct nonzero coordinates, the pair is written
 * into the shared BookingState singleton and the slots screen opens. The isSwitched flag mutes the
 * observers and auto-proceed callbacks while a swap runs.
 */
package app.quarato.`in`.v3.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutSearchFragmentBinding
import app.quarato.`in`.myapplication.mvp.booking.SlotsActivity
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.helpers.BookingState
import app.quarato.`in`.v2.models.search.FLOW
import app.quarato.`in`.v2.models.user.User
import app.quarato.`in`.v2.utils.LocationManager
import app.quarato.`in`.v2.utils.Utils
import app.quarato.`in`.v2.utils.appConfig.Notify
import app.quarato.`in`.v3.search.SearchViewModal
import app.quarato.`in`.v3.search.analytics.SearchAnalyticsHelper
import app.quarato.`in`.v3.search.data.SearchResultData
import app.quarato.`in`.v3.search.data.SearchViewModalFactory
import app.quarato.`in`.v3.search.repo.SearchNetworkInterfaceLegacy
import app.quarato.`in`.v3.search.repo.SearchRepository
import app.quarato.`in`.v3.search.ui.SearchResultViewHolder.OnItemClickListener
import app.quarato.`in`.v3.search.ui.SearchWidget.SearchViewType
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places

class SearchFragment : Fragment() {

    private lateinit var binding: LayoutSearchFragmentBinding
    private val locationManager: LocationManager by lazy { LocationManager(context) }
    private lateinit var searchVm: SearchViewModal
    /**
     * Tracks which field last reported focus; setResult writes the chosen result into this field,
     * and it starts on pickup.
     */
    private var focus = SearchViewType.PICKUP
    /**
     * True only inside onSwipeClicked, so the view model updates triggered by the swap do not
     * re-enter the widget or auto-proceed.
     */
    private var isSwitched = false
    /**
     * Last drop point, passed to every search as a location hint.
     */
    private var suggestedLocation: LatLng? = null
    private var recentList: List<SearchResultData>? = null
    private var recommendedList: List<SearchResultData>? = null
    private val listener = object : OnItemClickListener {
        override fun onItemClick(result: SearchResultData?) {
            setResult(result)
        }
    }
    /**
     * Both adapters share one listener, so a tap in either list ends in setResult.
     */
    private var recentRecommendedAdapter: RecentsRecommendedAdapter = RecentsRecommendedAdapter(listener)
    private var searchResultAdapter: SearchResultAdapter = SearchResultAdapter(listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlacesApi()
        // The view model must exist before initObservers subscribes to it.
        initVm()
        initObservers()
    }

    /**
     * The observers reference binding, which is only inflated in onCreateView; this works because
     * LiveData delivers to a lifecycle owner only once it is started, which comes after the view
     * exists.
     */
    private fun initObservers() {
        searchVm.pickupData.observe(this) { pickupData ->
            if (!isSwitched) {
                binding.searchWidget.onSearchResultSelect(pickupData)
            }
        }
        searchVm.dropData.observe(this) { dropData ->
            if (!isSwitched) {
                binding.searchWidget.onSearchResultSelect(dropData)
            }
            // A null drop still yields a hint at LatLng(0.0, 0.0) rather than clearing it.
            suggestedLocation = LatLng(dropData?.lat ?: 0.0, dropData?.lng ?: 0.0)
        }
        searchVm.recentData.observe(this) { recent ->
            recentList = recent
            recentRecommendedAdapter.setRecentData(recent)
        }
        searchVm.recommendedData.observe(this) { recommended ->
            recommendedList = recommended
            recentRecommendedAdapter.setRecommendedData(recommended)
        }
        searchVm.searchResultDataList.observe(this) { results ->
            searchResultAdapter.setSearchResult(results)
            // Jumps back to the top so each new result set is seen from its first entry.
            binding.searchResultList.smoothScrollToPosition(0)
        }
    }

    private fun initViews() {
        binding.searchWidget.setSearchWidgetCallback(object : SearchCallback {
            override fun onSearchTextChanged(query: String, type: SearchViewType) {
                SearchAnalyticsHelper.logSearchInitiated(query)
                // The focused field maps to a direction string: PICKUP sends "FROM", anything else
                // "TO".
                searchVm.initiateSearch(query, FLOW.SEARCH, if (type == SearchViewType.PICKUP) "FROM" else "TO", suggestedLocation)
                binding.searchResultList.visibility = View.VISIBLE
            }

            override fun onSearchTextClear(type: SearchViewType) {
                binding.searchResultList.visibility = View.GONE
            }

            // Tapping a field clears its stored location with an empty query, so a stale choice
            // cannot trigger auto-proceed.
            override fun onClicked(type: SearchViewType) {
                if (type == SearchViewType.PICKUP) {
                    searchVm.setPickup(null, "")
                } else {
                    searchVm.setDrop(null, "")
                }
            }

            override fun onFocusChange(type: SearchViewType) {
                focus = type
            }

            override fun onSwipeClicked() {
                // Keep the observers from pushing the swapped values back into the widget
                isSwitched = true
                searchVm.swipeLocations()
                // Reads the swapped values straight from the view model, since the observers are
                // muted while isSwitched is true.
                checkForAutoProceed(searchVm.pickupData.value, searchVm.dropData.value)
                isSwitched = false
                SearchAnalyticsHelper.logSearchSwipeClicked()
            }
        })
        binding.current.setOnClickListener { onCurrentLocationClick() }
        binding.home.setOnClickListener { onHomeClick() }
        binding.office.setOnClickListener { onWorkClick() }
        binding.recentRecommendedList.layoutManager = LinearLayoutManager(context)
        binding.recentRecommendedList.adapter = recentRecommendedAdapter
        binding.searchResultList.layoutManager = LinearLayoutManager(context)
        binding.searchResultList.adapter = searchResultAdapter
        binding.backButton.setOnClickListener {
            activity?.finish()
        }
    }

    private fun initVm() {
        searchVm = ViewModelProvider(this, SearchViewModalFactory(SearchRepository(SearchNetworkInterfaceLegacy(requireContext(), lifecycle)))).get(SearchViewModal::class.java)
    }

    private fun onCurrentLocationClick() {
        SearchAnalyticsHelper.logCurrentLocationClicked()
        // Registers a fresh observer on each click and acts on the first non-null value only.
        searchVm.currentLocationData.observe(viewLifecycleOwner) { searchResultData ->
            if (searchResultData != null) {
                setResult(searchResultData)
                searchVm.currentLocationData.removeObservers(viewLifecycleOwner)
                // Clears the stored value after removing the observer, so the next click waits for
                // a new fix instead of LiveData replaying the old one.
                searchVm.setCurrentLocation(null)
            }
        }
        locationManager.fetchCurrentLocation(false, getString(R.string.location_search_permission_txt))
    }

    private fun onHomeClick() {
        SearchAnalyticsHelper.logHomeClicked()
        // Builds a result named "Home" from the saved user locations and routes it like any list
        // tap.
        User.getInstance(context).let {
            val realTimeAddress = it.locations.homeAddress
            val realTimeLat = it.locations.homeLat
            val realTimeLon = it.locations.homeLng
            setResult(SearchResultData(null, null, realTimeAddress, "Home", realTimeLat, realTimeLon))
        }
    }

    private fun onWorkClick() {
        SearchAnalyticsHelper.logWorkClicked()
        User.getInstance(context).let {
            val realTimeAddress = it.locations.workAddress
            val realTimeLat = it.locations.workLat
            val realTimeLon = it.locations.workLng
            setResult(SearchResultData(null, null, realTimeAddress, "Work", realTimeLat, realTimeLon))
        }
    }

    /**
     * Proceeds only when both points are valid and differ; otherwise it warns on identical points
     * or reopens the keyboard so the user keeps typing.
     */
    private fun checkForAutoProceed(pickupData: SearchResultData?, dropData: SearchResultData?) {
        if (isValidLocation(pickupData) && isValidLocation(dropData)) {
            // The non-null assertions rely on isValidLocation having already rejected null objects
            // and null coordinates.
            if (Utils.areLocationsSame(pickupData!!.lat!!, pickupData.lng!!, dropData!!.lat!!, dropData.lng!!)) {
                Notify.with(activity).message(ErrorMessages.SAME_LOCATIONS).show()
                app.quarato.`in`.utility.Utils.showKeyboard(activity)
            } else {
                proceedToNextScreen(pickupData, dropData)
                app.quarato.`in`.utility.Utils.hideKeyboard(activity)
            }
        } else {
            app.quarato.`in`.utility.Utils.showKeyboard(activity)
        }
    }

    /**
     * Writes pickup and drop first, then lets a saved current-location name override whichever
     * side has a matching address.
     */
    private fun proceedToNextScreen(pickupData: SearchResultData, dropData: SearchResultData) {
        updateBookingState(pickupData, dropData)
        val savedLocName = BookingState.getInstance(context).currLocName
        // A missing saved coordinate becomes 0.0 rather than failing.
        val lat = if (BookingState.getInstance(context).currLocLat == null) 0.0 else BookingState.getInstance(context).currLocLat!!
        val lng = if (BookingState.getInstance(context).currLocLong == null) 0.0 else BookingState.getInstance(context).currLocLong!!
        // The match ignores case and is checked against pickup first; because of the else-if, when
        // both addresses match only the pickup side is replaced.
        if (savedLocName != null && (savedLocName.equals(pickupData.address, ignoreCase = true))) {
            BookingState.getInstance(context).setFromName(savedLocName).setFromLat(lat).setFromLong(lng).setCrashlyticKeys()
            BookingState.update(context)
        } else if (savedLocName != null && (savedLocName.equals(dropData.address, ignoreCase = true))) {
            BookingState.getInstance(context).setToName(savedLocName).setToLat(lat).setToLong(lng).setCrashlyticKeys()
            BookingState.update(context)
        }
        startActivity(SlotsActivity.getActivityIntent(context, "Booking_Flow_Type_Booking", "Search", true))
        SearchAnalyticsHelper.logSearchAutoProceed()
    }

    /**
     * Before storing, the result is compared with the other field's stored point; a null result or
     * null coordinate counts as 0.0, so a null result against a stored drop at (0.0, 0.0) is
     * rejected as the same place.
     */
    private fun setResult(result: SearchResultData?) {
        if (this@SearchFragment.focus == SearchViewType.PICKUP) {
            val drop = searchVm.dropData.value
            if (drop != null && Utils.areLocationsSame(result?.lat ?: 0.0, result?.lng ?: 0.0, drop.lat ?: 0.0, drop.lng ?: 0.0)) {
                Notify.with(activity).message(ErrorMessages.SAME_LOCATIONS).show()
                binding.searchWidget.clearText(this@SearchFragment.focus)
            } else {
                SearchAnalyticsHelper.logResultSelection(SearchViewType.PICKUP, result?.name)
                // The callback gets the stored value, falling back to the live pickup, and pairs
                // it with the drop captured before this call.
                searchVm.setPickup(result, binding.searchWidget.pickupQuery) {
                    if (!isSwitched) checkForAutoProceed(it ?: searchVm.pickupData.value, drop)
                }
                // After a pickup is set, focus moves to drop, and vice versa, so the two fields
                // are filled in turn.
                binding.searchWidget.setFocus(SearchViewType.DROP)
            }
        } else {
            val pickup = searchVm.pickupData.value
            if (pickup != null && Utils.areLocationsSame(result?.lat ?: 0.0, result?.lng ?: 0.0, pickup.lat ?: 0.0, pickup.lng ?: 0.0)) {
                Notify.with(activity).message(ErrorMessages.SAME_LOCATIONS).show()
                binding.searchWidget.clearText(this@SearchFragment.focus)
            } else {
                SearchAnalyticsHelper.logResultSelection(SearchViewType.DROP, result?.name)
                searchVm.setDrop(result, binding.searchWidget.dropQuery) {
                    // Mirrors the pickup branch, using the pickup read before setDrop.
                    if (!isSwitched) checkForAutoProceed(pickup, it ?: searchVm.dropData.value)
                }
                binding.searchWidget.setFocus(SearchViewType.PICKUP)
            }
        }
    }

    private fun updateBookingState(pickupData: SearchResultData, dropData: SearchResultData) {
        // A null name leaves the bare address; otherwise name and address are joined, so name
        // "Home" and address A give "Home, A".
        val from = if (pickupData.name == null) pickupData.address else pickupData.name + ", " + pickupData.address
        BookingState.getInstance(context).setFromName(from).setFromLat(pickupData.lat).setFromLong(pickupData.lng).setCrashlyticKeys()
        // Each side is persisted right after it is set, so the store is updated twice per booking.
        BookingState.update(context)
        val to = if (dropData.name == null) dropData.address else dropData.name + ", " + dropData.address
        BookingState.getInstance(context).setToName(to).setToLat(dropData.lat).setToLong(dropData.lng).setCrashlyticKeys()
        BookingState.update(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutSearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        SearchAnalyticsHelper.logSearchScreenShown()
    }

    private fun initPlacesApi() {
        // Fails with a NullPointerException if the fragment is not attached to an activity when
        // onCreate runs.
        Places.initialize(
                activity?.applicationContext ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context"),
                getString(R.string.GOOGLE_PLACES_API_KEY_SEARCH_PREFIX) + getString(R.string.GOOGLE_PLACES_API_KEY_SEARCH_SUFFIX)
        )
    }

    private fun isValidLocation(location: SearchResultData?): Boolean {
        // A coordinate of exactly 0.0 counts as invalid, so lat 12.9 with lng 0.0 returns false,
        // the same as a missing value.
        return location != null && location.lat != null && location.lat != 0.0 && location.lng != null && location.lng != 0.0
    }

    companion object {
        fun newInstance(): SearchFragment = SearchFragment()
    }
}

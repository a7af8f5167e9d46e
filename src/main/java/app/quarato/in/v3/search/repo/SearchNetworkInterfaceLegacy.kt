/*
 * Runs place search for the booking screens. It merges results from the app's own server with
 * Google Places or Bing suggestions, and falls back to locally cached searches when needed. Which
 * provider is used comes from a search config that is fetched once at construction and retried on
 * demand. Selecting a result resolves its coordinates through the provider, posts a sticky
 * EventSearchResultSelected, logs analytics, caches the result and requests recommendations for
 * the opposite end of the trip. Lifecycle callbacks register this object on the EventBus while
 * started and dispose its Rx subscriptions on destroy.
 */
package app.quarato.`in`.v3.search.repo

import android.content.Context
import android.location.Address
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.quarato.`in`.myapplication.auth.select_city.model.repository.local.CityStore
import app.quarato.`in`.myapplication.search.data.SearchBoundsHelper
import app.quarato.`in`.utility.AnalyticsLogger
import app.quarato.`in`.utility.AppConfig
import app.quarato.`in`.utility.rx_location_provider.RxLocationProvider
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.db.SearchResultTable
import app.quarato.`in`.v2.events.EventCurrentLocationFetched
import app.quarato.`in`.v2.events.EventSearchRecommendations
import app.quarato.`in`.v2.events.EventSearchResultSelected
import app.quarato.`in`.v2.helpers.BookingState
import app.quarato.`in`.v2.models.BaseApiResponse
import app.quarato.`in`.v2.models.ErrorData
import app.quarato.`in`.v2.models.SearchResult
import app.quarato.`in`.v2.models.bing_locations.BingAutoSuggestResponse
import app.quarato.`in`.v2.models.bing_locations.BingLocationsResponse
import app.quarato.`in`.v2.models.search.FLOW
import app.quarato.`in`.v2.models.search.PROVIDER
import app.quarato.`in`.v2.models.search.SearchConfig
import app.quarato.`in`.v2.models.search.SearchConfigWrapper
import app.quarato.`in`.v2.network.ApiCallback
import app.quarato.`in`.v2.network.ApiCallbackGeneric
import app.quarato.`in`.v2.network.ApiFailure
import app.quarato.`in`.v2.network.ApiSubscriber
import app.quarato.`in`.v2.network.BingServiceGenerator
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v2.network.services.BingPlacesService
import app.quarato.`in`.v2.network.services.RouteService
import app.quarato.`in`.v2.network.services.SearchService
import app.quarato.`in`.v2.utils.LocationUtils
import app.quarato.`in`.v2.utils.NetworkUtils
import app.quarato.`in`.v2.utils.RxUtils
import app.quarato.`in`.v2.utils.appConfig.Notify
import app.quarato.`in`.v2.utils.appConfig.SearchThreshold
import app.quarato.`in`.v3.search.analytics.SearchAnalyticsHelper
import app.quarato.`in`.v3.search.data.SearchResultData

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.greenrobot.event.EventBus

import retrofit2.Call
import retrofit2.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implements INetworkInterface for the search screen and observes the given Lifecycle so it can
 * manage EventBus registration and dispose its subscriptions.
 */
class SearchNetworkInterfaceLegacy (
    val context: Context,
    lifecycle: Lifecycle
) : INetworkInterface, LifecycleObserver {
    /**
     * Thresholds are read once at construction. compoundSearch decides when server and provider
     * are queried together, and minResultCount decides when a short-query server result is topped
     * up with Google predictions.
     */
    private var searchThreshold: SearchThreshold = AppConfig.getInstance().searchThreshold
    private val rxLocationProvider = RxLocationProvider()
    /**
     * Stays null until getSearchConfigs succeeds. Every provider-dependent path in initiateSearch
     * returns early while it is null.
     */
    private var configWrapper: SearchConfigWrapper? = null
    /**
     * Assigned in initBounds during init, before any search can call getBounds.
     */
    private lateinit var searchBounds: LatLngBounds

    /**
     * Last recommendation list received through onEvent. getRecommendedSearches replays it
     * immediately, and it may still be null then.
     */
    private var recommendationSearches: List<SearchResultData>? = null
    /**
     * Created on first use and reused for every autocomplete request and place-details fetch made
     * by this instance.
     */
    private val autocompleteSessionToken: AutocompleteSessionToken by lazy { AutocompleteSessionToken.newInstance() }
    /**
     * True between ON_CREATE and ON_DESTROY. Only the callback fallback in getBingDataForPlace
     * checks it.
     */
    private var isActive: Boolean = false
    /**
     * Holds most request subscriptions so onDestroy can cancel them together.
     */
    private val compositeSubscription: CompositeSubscription = CompositeSubscription()
    private val placesClient: PlacesClient
    private var currentLocation: LatLng? = null
    /**
     * Set by getRecommendedSearches and invoked by onEvent for recommendations. It must be set
     * before such an event arrives.
     */
    private lateinit var recommendedAction: Action1<List<SearchResultData>?>
    /**
     * Set by setCurrentLocationObserver and invoked once a fetched current location has been
     * reverse-geocoded into a name.
     */
    private lateinit var currentLocationAction: Action1<SearchResultData>
    /**
     * Controls merge order in the getFinalResult overloads. While false, provider results are
     * placed before server results.
     */
    private var serverBeforeGoogle = false
    /**
     * Fallback search bounds, used when the selected city has no complete bounds.
     */
    private val latLngBoundsIndia = LatLngBounds(
        LatLng(7.96553477623, 68.1766451354), LatLng(35.4940095078, 97.4025614766)
    )

    /**
     * Order matters here: placesClient must exist before any Google call, the observer is added so
     * the lifecycle events reach this object, and initBounds must assign searchBounds before the
     * first search.
     */
    init {
        placesClient = Places.createClient(context)
        lifecycle.addObserver(this)
        getSearchConfigs()
        initBounds()
    }

    //region initialize search here
    override fun initiateSearch(
        query: String,
        googleOnlyResults: Boolean,
        currentFlow: FLOW,
        searchType: String?,
        suggestedLocation: LatLng?,
        onCompleteAction: Action1<List<SearchResultData>?>
    ) {
        // Provider-only mode: the server is skipped and results come solely from Google or Bing,
        // as chosen by the config for this query and flow.
        if (googleOnlyResults) {
            // Without a config the provider cannot be chosen. The fetch is restarted and this
            // query gets no callback; a later query can proceed once the config has arrived.
            if(configWrapper == null) {
                getSearchConfigs()
                return
            }
            // whichProvider returns a provider string. If it matches neither GOOGLE nor BING, no
            // request is made and onCompleteAction is not called.
            if (configWrapper!!.whichProvider(query, currentFlow)
                == PROVIDER.GOOGLE.provider
            ) {
                /**
                 * Google Places search
                 */
                compositeSubscription.add(
                    getGoogleResultsObservable(
                        query,
                        autocompleteSessionToken
                    ).subscribe(
                        {
                            // Predictions are split into name and address at the first comma and
                            // tagged GOOGLE before conversion.
                            val placesResult =
                                getSearchResultsFromAutocompletePredictions(it)
                            onCompleteAction.call(placesResult.convertFunction())
                        },
                        {
                            // Any failure of the predictions request is reported as a null list.
                            onCompleteAction.call(null)
                        })
                )
            } else if (configWrapper!!.whichProvider(
                    query,
                    currentFlow
                ) == PROVIDER.BING.provider
            ) {
                // Bing uses a callback request rather than an observable, so its subscription is
                // not part of compositeSubscription.
                getBingAutoSuggestions(query, onCompleteAction)
            }
        } else {
            // Queries longer than the compound threshold query server and provider in parallel.
            // For example, with compoundSearch 3, "abcd" takes this branch while "abc" goes
            // server-first.
            if (query.length > searchThreshold.compoundSearch) {
                if (configWrapper == null) {
                    getSearchConfigs()
                    return
                }
                // Provider choice for the compound search, with the same config guard as above.
                if (configWrapper!!.whichProvider(
                        query,
                        currentFlow
                    ) == PROVIDER.GOOGLE.provider
                ) {
                    // Each source maps its own error to null, so one failing source still lets zip
                    // emit. getFinalResult then skips the null side, and if both fail the callback
                    // receives an empty list.
                    compositeSubscription.add(
                        Observable.zip(
                            getGoogleResultsObservable(query, autocompleteSessionToken).onErrorReturn { null },
                            getServerResultsObservable(query, searchType, suggestedLocation).onErrorReturn { null },
                            this::getFinalResult
                        ).compose(RxUtils.getNetworkSchedulers())
                            .subscribe({
                                onCompleteAction.call(it.convertFunction())
                            }, {
                                onCompleteAction.call(null)
                            })
                    )
                } else if (configWrapper!!.whichProvider(
                        query,
                        currentFlow
                    ) == PROVIDER.BING.provider
                ) {
                    // Same as the Google branch, but zip resolves to the Bing overload of
                    // getFinalResult because the first argument is a Bing response.
                    compositeSubscription.add(
                        Observable.zip(
                            getBingResultsObservable(query).onErrorReturn { null },
                            getServerResultsObservable(
                                query,
                                searchType,
                                suggestedLocation
                            ).onErrorReturn { null },
                            this::getFinalResult
                        ).compose(RxUtils.getNetworkSchedulers())
                            .subscribe({
                                onCompleteAction.call(it.convertFunction())
                            }, {
                                onCompleteAction.call(null)
                            })
                    )
                }
            } else {
                // Short query: ask the server alone first, and bring in Google only if too few
                // results return.
                compositeSubscription.add(getServerResultsObservable(query, searchType, suggestedLocation).subscribe(object :
                    ApiSubscriber<List<SearchResult>>() {
                    override fun onSuccess(
                        searchResults: List<SearchResult>,
                        message: String
                    ) {
                        // For example, with minResultCount 3 and two server results, Google
                        // predictions are appended after the two server entries.
                        if(searchResults.size < searchThreshold.minResultCount) {
                            // The list the server already returned is wrapped so it can be zipped
                            // with the Google request; no second server call is made.
                            val serverResponse = Observable.just(searchResults)
                            val autoCompleteResponse = getGoogleResultsObservable(query, autocompleteSessionToken).onErrorReturn { null }
                            val finalResults = Observable.zip(serverResponse,autoCompleteResponse, ::getFinalResult)

                            // If the merged list is empty, applyMapping swaps in cached results
                            // for this query.
                            val first = finalResults.flatMap {
                                applyMapping(it, query)
                            }

                            first.subscribe({
                                onCompleteAction.call(it.convertFunction())
                            }, {
                                onCompleteAction.call(null)
                            })
                        } else {
                            // Enough server results: they are tagged SERVER and returned without
                            // contacting Google.
                            with(searchResults) {
                                forEach { item ->
                                    item.type = SearchResult.Type.SERVER
                                }
                                onCompleteAction.call(searchResults.convertFunction())
                            }
                        }
                    }

                    // When the server request fails, locally cached searches matching the query
                    // are shown instead.
                    override fun onFailure(errorData: ErrorData) {
                        Log.d("Search", "error")
                        getCachedResultObservable(query).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                onCompleteAction.call(it.convertFunction())
                            }, {
                                onCompleteAction.call(null)
                            })
                    }
                })
                )
            }
        }
    }

    /**
     * Splits each prediction's full text at the first comma. "Park Street, Area, City" becomes
     * primary "Park Street" and secondary " Area, City" with its leading space kept; text without
     * a comma is all primary, with a null secondary.
     */
    private fun getSearchResultsFromAutocompletePredictions(predictions: List<AutocompletePrediction>) =
        predictions.map {
            val fullText = it.getFullText(null).toString()
            val commaIndex = fullText.indexOf(',')
            var primaryText: String?
            var secondaryText: String? = null
            if (commaIndex != -1) {
                primaryText = fullText.substring(0, commaIndex)
                secondaryText = fullText.substring(commaIndex + 1)
            } else {
                primaryText = fullText
            }
            SearchResult(it.placeId, primaryText, secondaryText, "Google", SearchResult.Type.GOOGLE)
        }

    /**
     * Maps a result's source to the analytics label used in logSearchEvent. For example, "Cache"
     * becomes "Recent_Search", and "Google", "Server", null or any unknown source become
     * "Custom_Search".
     */
    private fun getSearchResultTypeFromSource(source: String?): String {
        return when(source) {
            "Home" -> "Home"
            "Work" -> "Work"
            "Recommendation" -> "Recommendation"
            "Cache" -> "Recent_Search"
            "Google", "Server" -> "Custom_Search"
            "CurrentLocation" ->  "Current_Location"
            else -> "Custom_Search"
        }
    }

    /**
     * Deferred so the service, and the current location read from BookingState, are taken at
     * subscription time rather than when the observable is built. A null suggestedLocation sends
     * null coordinates.
     */
    private fun getServerResultsObservable(
        query: String,
        searchType: String?,
        suggestedLocation: LatLng?
    ) = Observable.defer {
         HttpServiceGenerator
            .generateReactive(context, RouteService::class.java)
            .getSearchResults(
                query,
                 BookingState.getInstance(context).currLocLat,
                 BookingState.getInstance(context).currLocLong,
                searchType,
                suggestedLocation?.latitude,
                suggestedLocation?.longitude)
        .compose(RxUtils.getNetworkSchedulers())
    }

    /**
     * Analytics are logged when this method is called, not when the request runs. The deferred
     * request is limited to searchBounds through getBounds.
     */
    private fun getGoogleResultsObservable(query: String, sessionToken: AutocompleteSessionToken): Observable<List<AutocompletePrediction>> {
        SearchAnalyticsHelper.logGoogleSearch(query)
        return Observable.defer {
            rxLocationProvider.findAutocompletePredictionsObservable(
                placesClient,
                query,
                sessionToken,
                getBounds()
            ).compose(RxUtils.getNetworkSchedulers())
        }
    }

    /**
     * Reads locally stored searches matching the query and delivers them on the main thread.
     */
    private fun getCachedResultObservable(query: String) = Observable.defer {
        SearchResultTable.init(context).getCachedResultsObservable(query)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
    }

    /**
     * Same country filter is passed for both filter parameters. Deferred so the service is created
     * per subscription.
     */
    private fun getBingResultsObservable(query: String): Observable<Response<BingAutoSuggestResponse>> {
        SearchAnalyticsHelper.logBingSearch(query)
        return Observable.defer {
            val service = BingServiceGenerator.generateReactive(context, BingPlacesService::class.java)
            val apiKey = BingServiceGenerator.BING_API_KEY
            val country = BingServiceGenerator.BING_COUNTRY_FILTER
            service.autoSuggestObservable(apiKey, country, country, query)
                .compose(RxUtils.getNetworkSchedulers())
        }
    }

    /**
     * Callback-based Bing suggestions for provider-only mode. When offline, or on any API failure,
     * only a message or log is produced and onCompleteAction is not called.
     */
    private fun getBingAutoSuggestions(query: String, onCompleteAction: Action1<List<SearchResultData>?>) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Notify.with(context).message(ErrorMessages.NETWORK_ISSUE).show()
        } else {
            val service = BingServiceGenerator.generate(context, BingPlacesService::class.java)
            val key = BingServiceGenerator.BING_API_KEY
            val filter = BingServiceGenerator.BING_COUNTRY_FILTER
            val request = service.autoSuggest(
                key, filter,
                filter, query
            )

            request.enqueue(
                object : ApiCallbackGeneric<BingAutoSuggestResponse>(
                    context,
                    "app_config_call",
                    5
                ) {
                    // Suggestions are tagged BING and converted, which drops entries without a
                    // name.
                    override fun onApiSuccess(autoSuggestResponse: BingAutoSuggestResponse) {
                        val results = autoSuggestResponse.searchResults()
                        results.forEach {
                            it.type = SearchResult.Type.BING
                        }
                        onCompleteAction.call(results.convertFunction())
                    }

                    override fun onApiFailure(failure: ApiFailure) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure")
                    }

                    override fun onError(
                        call: Call<BingAutoSuggestResponse>,
                        t: Throwable,
                        errorMessage: String
                    ) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure")
                    }
                })
        }
    }

    /**
     * Zip combiner for Bing plus server. Server entries count only if the HTTP call succeeded, the
     * body reports success and its data is non-empty; otherwise only Bing results remain.
     */
    private fun getFinalResult(
        autocompletePredictions: Response<BingAutoSuggestResponse>?,
        serverResponse: Response<BaseApiResponse<List<SearchResult>>>?
    ): List<SearchResult> {
        val finalResult = mutableListOf<SearchResult>()
        val bingResults: List<SearchResult> = autocompletePredictions?.body()?.searchResults()
            ?: emptyList()
        bingResults.forEach { it.type = SearchResult.Type.BING }
        var serverResults: List<SearchResult> = emptyList()
        if (serverResponse?.isSuccessful == true) {
            serverResponse.body()?.let {
                if (it.isSuccess && it.data != null && it.data.isNotEmpty()) {
                    it.data.forEach { searchResult ->
                        searchResult.type = SearchResult.Type.SERVER
                    }
                    serverResults = it.data
                }
            }
        }
        // Each source keeps its internal order and only the blocks are ordered. For example, 2
        // Bing and 3 server results with the flag false give B,B,S,S,S.
        if (serverBeforeGoogle) {
            finalResult.addAll(serverResults)
            finalResult.addAll(bingResults)
        } else {
            finalResult.addAll(bingResults)
            finalResult.addAll(serverResults)
        }
        return finalResult
    }

    /**
     * Zip combiner for Google plus server. It applies the same server acceptance rules and
     * ordering as the Bing overload, with predictions converted through the comma split.
     */
    private fun getFinalResult(
        autocompletePredictions: List<AutocompletePrediction>?,
        serverResponse: Response<BaseApiResponse<List<SearchResult>>>?
    ): List<SearchResult> {
        val finalResult = mutableListOf<SearchResult>()
        var googleResults: List<SearchResult> = emptyList()
        var serverResults: List<SearchResult> = emptyList()
        autocompletePredictions?.let {
            googleResults = getSearchResultsFromAutocompletePredictions(it)
        }
        if (serverResponse?.isSuccessful == true) {
            serverResponse.body()?.let {
                if (it.isSuccess && it.data != null && it.data.isNotEmpty()) {
                    it.data.forEach { searchResult ->
                        searchResult.type = SearchResult.Type.SERVER
                    }
                    serverResults = it.data
                }
            }
        }
        if (serverBeforeGoogle) {
            finalResult.addAll(serverResults)
            finalResult.addAll(googleResults)
        } else {
            finalResult.addAll(googleResults)
            finalResult.addAll(serverResults)
        }
        return finalResult
    }

    /**
     * Combiner for the short-query top-up. Server results always come first and Google after,
     * regardless of serverBeforeGoogle, and each is retagged with its source type.
     */
    private fun getFinalResult(
        results: List<SearchResult>?,
        autocompletePredictions: List<AutocompletePrediction>?
    ): List<SearchResult> {
        // A copy is made, so the server list is not mutated by addAll; the types of its elements
        // are still overwritten.
        val finalResult = results?.toMutableList() ?: mutableListOf()
        finalResult.forEach { it.type = SearchResult.Type.SERVER }
        autocompletePredictions?.let {
            val googleResults = getSearchResultsFromAutocompletePredictions(it)
            googleResults.forEach { searchResult ->
                searchResult.type = SearchResult.Type.GOOGLE
            }
            finalResult.addAll(googleResults)
        }
        return finalResult
    }

    /**
     * Asynchronous config fetch. On success it replaces configWrapper; failures are only logged,
     * leaving any previous config in place.
     */
    private fun getSearchConfigs() {
        val request = HttpServiceGenerator.generate(context, SearchService::class.java)
            .placePreferences()
        request.enqueue(
            object : ApiCallback<ArrayList<SearchConfig>>(
                context,
                "app_config_call",
                5
            ) {
                override fun onApiSuccess(data: BaseApiResponse<ArrayList<SearchConfig>>) {
                    configWrapper = SearchConfigWrapper(data.data)
                }

                override fun onApiFailure(failure: ApiFailure) {
                    FirebaseCrashlytics.getInstance().log("API Failure")
                }

                override fun onError(
                    call: Call<BaseApiResponse<ArrayList<SearchConfig>>>,
                    t: Throwable,
                    errorMessage: String
                ) {
                    FirebaseCrashlytics.getInstance().log("API Failure")
                }
            })
    }

    /**
     * Reverse-geocodes a fetched location into one address and treats it as a selected CURRENT
     * result. Because "CURRENT" is neither FROM nor TO, no analytics event is logged for it.
     */
    private fun getDataForCurrentLocation(location: LatLng, time : Long){
        compositeSubscription.add(
            rxLocationProvider.getReverseGeocodeObservable(context,location.latitude,  location.longitude, 1, true)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(
                    { addresses: List<Address>? ->
                        var takeFirst = true
                        if (addresses != null && addresses.isNotEmpty()) {
                            val address = addresses[0]
                            if (address != null) {
                                val locationString = StringBuilder()
                                locationString.append(address.getAddressLine(0))
                                for (i in 1..address.maxAddressLineIndex) {
                                    if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                                        locationString.append(", ").append(address.getAddressLine(i))
                                    }
                                }
                                val locationName = locationString.toString()
                                if (!TextUtils.isEmpty(locationName)) {
                                    val seachResponse = SearchResult(locationName, null, location.latitude, location.longitude, "CurrentLocation")
                                    seachResponse.time = time
                                    // Recorded as a selection with position -1 and count -1. Its
                                    // "CurrentLocation" source keeps it out of the recent-search
                                    // cache.
                                    sendSearchResult(seachResponse, -1, "CURRENT", null, -1)
                                    currentLocationAction.call(seachResponse.convertFunction())
                                    // The setters are chained, so BookingState's current latitude,
                                    // longitude and name are stored together.
                                    BookingState.getInstance(context).setCurrLocLat(location.latitude).setCurrLocLong(location.longitude).currLocName = locationName
                                    takeFirst = false
                                }
                            }
                        }
                        if (takeFirst) {
                            Notify.with(context).message(ErrorMessages.GENERIC_ERROR_MSG).show()
                        } },
                    {
                        Notify.with(context).message(ErrorMessages.GENERIC_ERROR_MSG).show()
                    }
                )
        )
    }

    /**
     * Fetches place details for a Google result by place id, using the shared session token, and
     * fills in name, address and coordinates.
     */
    private fun getDataForPlaceId(
        result: SearchResultData,
        searchType: String,
        query: String?,
        action: Action1<SearchResultData>
    ) {
        // When offline, a message is shown and the action gets null, so the caller is not left
        // waiting.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Notify.with(context).message(ErrorMessages.NETWORK_ISSUE).show()
            action.call(null)
            return
        }
        compositeSubscription.add(rxLocationProvider
            .fetchPlaceByIdObservable(
                placesClient,
                result.placeId ?: "",
                autocompleteSessionToken
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing place or missing coordinates shows an error, but the action still
                // receives the unchanged result.
                if (it == null || it.latLng == null) {
                    Notify.with(context).message(ErrorMessages.GENERIC_ERROR_MSG).show()
                } else {
                    result.name = it.name
                    result.address = it.address
                    result.lat = it.latLng!!.latitude
                    result.lng = it.latLng!!.longitude
                    // Selection is reported only after coordinates are filled, so the sticky event
                    // and the cache both carry the resolved location.
                    sendSearchResult(result.convertFunction(), result.index, searchType, query, result.totalCount ?: 0)
                }
                action.call(result)
            },
                {
                    Notify.with(context).message(
                        NetworkUtils.processFailure(it).message)
                        .show()
                    action.call(null)
                }))
    }

     /**
      * Geocodes a Bing suggestion by its address text, asking for one location, and writes the
      * point back into the result.
      */
     private fun getBingDataForPlace(
         result: SearchResultData,
         searchType: String,
         query: String?,
         action: Action1<SearchResultData>
     ) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Notify.with(context).message(ErrorMessages.NETWORK_ISSUE).show()
            action.call(null)
            return
        }
        try {
            compositeSubscription.add(
                BingServiceGenerator.generate(context, BingPlacesService::class.java)
                    .locationsObservable(
                        BingServiceGenerator.BING_API_KEY,
                        BingServiceGenerator.BING_COUNTRY_FILTER,
                        BingServiceGenerator.BING_COUNTRY_FILTER,
                        1,
                        result.address
                    )
                    .compose(RxUtils.getNetworkSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<BingLocationsResponse> ->
                        val bingLocationsResponse = response.body() ?: return@subscribe
                        // An empty body or missing point ends the handler without calling the
                        // action.
                        val bingPoint = bingLocationsResponse.bingPoint() ?: return@subscribe
                        result.lat = bingPoint.lat
                        result.lng = bingPoint.long
                        sendSearchResult(
                            result.convertFunction(),
                            result.index,
                            searchType,
                            query,
                            result.totalCount ?: 0
                        )
                        action.call(result)
                    }) { error: Throwable? ->
                        FirebaseCrashlytics.getInstance()
                            .log("[Bing] Locations API Failure$error")
                        // Errors are logged and the action receives null.
                        action.call(null)
                    })
        } catch (e: Exception) {
            // The callback based request is made only when the observable could not be set up
            val service = BingServiceGenerator.generate(context, BingPlacesService::class.java)
            val key = BingServiceGenerator.BING_API_KEY
            val filter = BingServiceGenerator.BING_COUNTRY_FILTER
            val request = service.locations(
                key, filter,
                filter, 1, result.address
            )
            request.enqueue(object : ApiCallbackGeneric<BingLocationsResponse>(
                context,
                "app_config_call",
                5
            ) {
                override fun onApiSuccess(value: BingLocationsResponse?) {
                    // Results that arrive after ON_DESTROY are dropped without calling the action.
                    if (isActive) {
                        val bingPoint = value?.bingPoint() ?: return
                        result.lat = bingPoint.lat
                        result.lng = bingPoint.long
                        sendSearchResult(
                            result.convertFunction(),
                            result.index,
                            searchType,
                            query,
                            result.totalCount ?: 0
                        )
                        action.call(result)
                    }
                }

                override fun onApiFailure(failure: ApiFailure) {
                    FirebaseCrashlytics.getInstance()
                        .log("[Bing] API Failure")
                    // Both failure callbacks pass null so the caller can stop waiting.
                    action.call(null)
                }

                override fun onError(
                    call: Call<BingLocationsResponse>,
                    t: Throwable,
                    errorMessage: String
                ) {
                    FirebaseCrashlytics.getInstance()
                        .log("[Bing] API Failure")
                    action.call(null)
                }
            })
        }
    }


    /**
     * Requests recommendations for the other end of the trip. After a FROM pick it uses the from
     * coordinates and asks for TO; any other type uses the to coordinates and asks for FROM.
     * Missing coordinates default to 0.0.
     */
    private fun checkForSearchRecommendations(searchType: String) {
        val service = HttpServiceGenerator.generateReactive(context, RouteService::class.java)
        var searchRecommendationsType = "FROM"
        val latitude: Double
        val longitude: Double
        // The FROM comparison ignores case.
        if (searchType.equals(searchRecommendationsType, true)) {
            latitude = BookingState.getInstance(context).fromLat ?: 0.0
            longitude = BookingState.getInstance(context).fromLong ?: 0.0
            searchRecommendationsType = "TO"
        } else {
            latitude = BookingState.getInstance(context).toLat ?: 0.0
            longitude = BookingState.getInstance(context).toLong ?: 0.0
        }
        val finalSearchRecommendationsType = searchRecommendationsType
        // The old sticky recommendation is cleared first, so a later registerSticky cannot replay
        // stale results from a previous selection.
        EventBus.getDefault().removeStickyEvent(EventSearchRecommendations::class.java)
        service
            .getSearchResults(
                "",
                BookingState.getInstance(context).currLocLat,
                BookingState.getInstance(context).currLocLong,
                finalSearchRecommendationsType,
                latitude,
                longitude
            )
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(object : ApiSubscriber<List<SearchResult>>() {
                override fun onSuccess(
                    searchResults: List<SearchResult>,
                    message: String
                ) {
                    // Only non-empty lists are posted. They are marked "Recommendation" so that a
                    // later selection maps to that analytics label and is cached normally.
                    if (searchResults.isNotEmpty()) {
                        for (result in searchResults) {
                            result.source = "Recommendation"
                        }
                        EventBus.getDefault().postSticky(
                            EventSearchRecommendations(
                                finalSearchRecommendationsType,
                                searchResults
                            )
                        )
                    }
                }

                // Failures are ignored; the screen keeps whatever recommendations it already has.
                override fun onFailure(errorData: ErrorData) {}
            })
    }

    /**
     * Common reporting step for every selection: default the source, post the sticky selection
     * event, log analytics, request recommendations and cache the result.
     */
    private fun sendSearchResult(
        result: SearchResult?,
        position: Int?,
        searchType: String,
        query: String?,
        resultCount: Int
    ) {
        if (result != null) {
            // Results without a source are treated as "Server" for the event, the analytics and
            // the cache check.
            result.source = result.source ?: "Server"
        }
        EventBus.getDefault().postSticky(EventSearchResultSelected(result, searchType, result?.source))
        // FROM matches regardless of case, while TO must match exactly; any other type skips
        // analytics.
        if (searchType.equals("FROM", true)) {
            logSearchEvent("Enter_From_Address", result, position ?: -1, query, resultCount)
        } else if (searchType == "TO") {
            logSearchEvent("Enter_To_Address", result, position ?: -1, query, resultCount)
        }
        checkForSearchRecommendations(searchType)
        // current location, home and work are not cached as recent searches
        if (result?.source != "CurrentLocation" && result?.source != "Home" && result?.source != "Work") {
            SearchResultTable.init(context).insert(result)
                .subscribe({
                    Log.d("Search", "Successfully inserted with row id : " + it!!)
                }, {
                    it.printStackTrace()
                    Log.d("Search", "insert error")
                })
        }
    }

    /**
     * Builds the analytics properties; any exception is caught so logging cannot break a
     * selection.
     */
    private fun logSearchEvent(
        eventName: String,
        result: SearchResult?,
        position: Int,
        query: String?,
        resultCount: Int
    ) {
        try {
            val searchResultTypeFromSource = getSearchResultTypeFromSource(result?.source)
            val properties = HashMap<String, Any>()
            // Converts a 0-based position to a 1-based rank, keeping -1 as it is: position 0 is
            // logged as 1.
            properties["Custom_Search_Result_Rank_Selected"] = if (position != -1) position + 1 else position
            properties["Custom_Search"] = query ?: ""
            properties["Address_Selected"] = searchResultTypeFromSource
            properties["Is_Home_Address"] = false
            properties["Provider"] = result?.type.toString()
            properties["Flow"] = FLOW.SEARCH
            properties["Result_Count"] = resultCount
            properties["Location_Name"] = result?.displayName ?: ""
            // Only current-location results carry a positive time, so only they include the fetch
            // time.
            if ((result?.time ?: 0L) > 0L) {
                properties["Current_Location_Time"] = result?.time ?: 0L
            }
            AnalyticsLogger.getInstance(context).logClevertapEvent(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the short-query top-up fall back to cached searches when neither server nor Google
     * produced anything.
     */
    private fun applyMapping(results: List<SearchResult>?, query: String): Observable<List<SearchResult>> {
        return if(results.isNullOrEmpty()) {
             getCachedResultObservable(
                query
            ).observeOn(
                AndroidSchedulers.mainThread()
            )
        } else {
             Observable.just(results).observeOn(
                AndroidSchedulers.mainThread()
            )
        }
    }

    // totalCount holds the number of results kept before this one
    private fun List<SearchResult>.convertFunction(): List<SearchResultData> {
        // Example: names "A", "" and "B" give A with index 0 and totalCount 0, and B with index 2
        // and totalCount 1. The empty name is dropped, but index still counts it.
        val converted = mutableListOf<SearchResultData>()
        this.forEachIndexed { index, it ->
            val data = it.convertFunction()
            data.index = index
            data.totalCount = converted.size
            if (!data.name.isNullOrEmpty()) {
                converted.add(data)
            }
        }
        return converted
    }

    /**
     * Forward conversion, which keeps the SERVER type through getType.
     */
    private fun SearchResult.convertFunction() = SearchResultData(
        name,
        placeId,
        address,
        source,
        lat,
        lng,
        locId,
        type = getType(type),
        time = time
    )

    /**
     * Reverse conversion used when a selection is reported. A null receiver yields a result with
     * all fields null and time 0, and the SERVER type is not mapped back, so it becomes NONE.
     */
    private fun SearchResultData?.convertFunction() = SearchResult(this?.placeId, this?.name, this?.address, this?.source).apply {
        locId = this@convertFunction?.locId
        lat = this@convertFunction?.lat
        lng = this@convertFunction?.lng
        type = getType(this@convertFunction?.type)
        time = this@convertFunction?.time ?: 0
    }

    /**
     * Wraps searchBounds for the Places autocomplete call; it requires initBounds to have run.
     */
    private fun getBounds(): RectangularBounds {
        return RectangularBounds.newInstance(searchBounds)

    }

    /**
     * Any type other than GOOGLE, BING or SERVER, including null, maps to NONE.
     */
    private fun getType(type: SearchResult.Type?): SearchResultData.Type {
        return when(type) {
            SearchResult.Type.GOOGLE -> SearchResultData.Type.GOOGLE
            SearchResult.Type.BING -> SearchResultData.Type.BING
            SearchResult.Type.SERVER -> SearchResultData.Type.SERVER
            else -> SearchResultData.Type.NONE
        }
    }

    /**
     * Only GOOGLE and BING survive; SERVER, NONE and null all become NONE.
     */
    private fun getType(type: SearchResultData.Type?): SearchResult.Type {
        return when(type) {
            SearchResultData.Type.GOOGLE -> SearchResult.Type.GOOGLE
            SearchResultData.Type.BING -> SearchResult.Type.BING
            else -> SearchResult.Type.NONE
        }
    }

    /**
     * Uses the stored city's bounds only when all four coordinates are present; otherwise the
     * fallback bounds apply.
     */
    private fun initBounds() {
        val searchBoundsHelper = SearchBoundsHelper()
        val bounds = searchBoundsHelper.getBoundsFor(CityStore(context).cityCode)
        searchBounds = if(bounds.southWestBound?.latitude != null && bounds.southWestBound?.longitude != null && bounds.northEastBound?.latitude != null && bounds.northEastBound?.longitude != null) LatLngBounds(
            LatLng(bounds.southWestBound?.latitude?.toDouble() ?: 0.0, bounds.southWestBound?.longitude?.toDouble() ?: 0.0),
            LatLng(bounds.northEastBound?.latitude?.toDouble() ?: 0.0, bounds.northEastBound?.longitude?.toDouble() ?: 0.0)
        ) else latLngBoundsIndia

    }
    //endregion

    //region interface methods here
    override fun getRecentSearches(action1: Action1<List<SearchResultData>>) {
        // Empty or null cache emissions are filtered out, so action1 only receives non-empty
        // lists.
        compositeSubscription.add(
            SearchResultTable.init(context).cachedSearchesObservable
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .filter { it != null && it.size > 0 }
                .map {it.convertFunction()}
                .subscribe(action1)
        )
    }

    /**
     * Replays the last known recommendations at once, which may be null, then asks for fresh TO
     * recommendations; those arrive later through onEvent.
     */
    override fun getRecommendedSearches(action1: Action1<List<SearchResultData>?>) {
        recommendedAction = action1
        action1.call(recommendationSearches)
        checkForSearchRecommendations("TO")
    }

    /**
     * Routes a selection by how its location is obtained. Google results with a place id are
     * fetched from Places. Bing results without a place id are geocoded by address. Other results
     * without a place id already carry coordinates and are reported directly.
     */
    override fun onResultSelect(
        result: SearchResultData?,
        searchType: String,
        query: String?,
        action: Action1<SearchResultData>
    ) {
        if (!TextUtils.isEmpty(result?.placeId)) {
            // A non-empty place id on a non-Google result leads to no request and no callback.
            if (result?.type == SearchResultData.Type.GOOGLE) {
                getDataForPlaceId(
                    result = result,
                    searchType = searchType,
                    query = query,
                    action = action
                )
            }
        } else if (result?.type == SearchResultData.Type.BING) {
            getBingDataForPlace(result, searchType, query, action)
        } else {
            // No lookup is needed here, so reporting and the callback happen synchronously.
            sendSearchResult(result.convertFunction(), result?.index, searchType, query, result?.totalCount ?: 0)
            action.call(result)
        }
    }

    override fun setCurrentLocationObserver(action: Action1<SearchResultData>) {
        // Must be set before a current-location event arrives, since getDataForCurrentLocation
        // calls this action.
        currentLocationAction = action
    }
    //endregion


    //region Activity Lifecycle methods here
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Sets the flag that the Bing fallback callback checks.
        isActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Sticky registration immediately delivers the latest recommendation and current-location
        // events that were posted while stopped.
        EventBus.getDefault().registerSticky(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Events posted while stopped are not delivered; sticky ones are replayed on the next
        // start.
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cleared first so Bing fallback callbacks already in flight are ignored.
        isActive = false
        // After unsubscribe, RxJava 1 also unsubscribes any subscription added to this composite
        // later.
        if(compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe()
        }
    }
    //endregion


    //region event bus
    fun onEvent(event: EventSearchRecommendations) {
        // The list is converted once and stored, so getRecommendedSearches can replay it to a
        // later caller.
        val results = event.results
        recommendationSearches = results.convertFunction()
        recommendedAction.call(recommendationSearches)
    }

    fun onEvent(event : EventCurrentLocationFetched) {
        // Reverse geocoding runs only for positive latitude and longitude; any other coordinates
        // skip it.
        if(event.currentLocation.lat > 0 && event.currentLocation.lng > 0 ) {
            currentLocation = LatLng(event.currentLocation.lat, event.currentLocation.lng )
            getDataForCurrentLocation(currentLocation!!, event.timestamp)
        }
        // The analytics location update has its own validity check, independent of the one above.
        if (LocationUtils.isValidLocation(event.currentLocation.lat, event.currentLocation.lng)){
            AnalyticsLogger.getInstance(context)
                .updateUserLocation(event.currentLocation.lat, event.currentLocation.lng, event.provider)
        }
    }
    //endregion
}

/*
 * Location search screen: the user types a query and, after a debounce, the text goes to a backend
 * search endpoint and to either Google Places autocomplete or Bing autosuggest. A config fetched
 * at start picks the provider for each query, and the results are merged, ordered and shown in a
 * RecyclerView. While the input is too short, recent searches from a local table and
 * recommendations delivered over EventBus fill the lists instead. Picking a result resolves its
 * coordinates where needed, posts a sticky EventSearchResultSelected, stores it as a recent search
 * unless it is current location, home or work, and closes the screen. Intent extras read in
 * onCreate, searchType above all, steer titles, analytics event names, result ordering and which
 * shortcut buttons appear.
 */
package app.quarato.in;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.auth.select_city.model.CityBound;
import app.quarato.in.myapplication.auth.select_city.model.repository.local.CityStore;
import app.quarato.in.myapplication.search.data.SearchBoundsHelper;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.rx_location_provider.RxLocationProvider;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.SearchResultTable;
import app.quarato.in.v2.events.EventCurrentLocationDenied;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.events.EventSearchRecommendations;
import app.quarato.in.v2.events.EventSearchResultSelected;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.bing_locations.BingAutoSuggestResponse;
import app.quarato.in.v2.models.bing_locations.BingLocationsResponse;
import app.quarato.in.v2.models.bing_locations.BingPoint;
import app.quarato.in.v2.models.search.FLOW;
import app.quarato.in.v2.models.search.PROVIDER;
import app.quarato.in.v2.models.search.SearchConfigWrapper;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiCallbackGeneric;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.BingServiceGenerator;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BingPlacesService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.network.services.SearchService;
import app.quarato.in.v2.utils.LocationManager;
import app.quarato.in.v2.utils.LocationUtils;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.SearchThreshold;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.rxbinding.widget.RxTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared screen state lives in these fields and is read and written by the Rx subscriptions,
 * Retrofit callbacks and EventBus handlers below. The EventBus registration opens in onStart and
 * closes in onStop or onBackPressed.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Intent extra keys; onCreate reads each extra by a string literal equal to one of these
     * values, so renaming a constant without the literal breaks the link.
     */
    public static final String DISABLE_CURRENT_LOCATION = "disableCurrentLocation";
    public static final String DISABLE_HOME = "disableHome";
    public static final String DISABLE_WORK = "disableWork";
    public static final String GOOGLE_ONLY = "googleOnlyResults";
    public static final String IS_HOME_ADDRESS = "Is_Home_Address";
    /**
     * Result kinds passed to prepareResultsView: recommendations go to the secondary list, cache
     * and general results go to the main list, and only the cache kind shows the main title.
     */
    public static final int RESULT_TYPE_CACHE = 101;
    public static final int RESULT_TYPE_GENERAL = 102;
    public static final int RESULT_TYPE_RECOMMENDATION = 100;
    public static final String SEARCH_COMING_FROM = "SCREEN_FROM";
    public static final String SEARCH_COMING_FROM_BOOKING = "BOOKING";
    public static final String SEARCH_COMING_FROM_ONBOARD = "ONBOARD";
    public static final String SEARCH_TYPE = "searchType";
    public static final String SEARCH_TYPE_CURRENT = "CURRENT";
    public static final String SEARCH_TYPE_EXPLORE_LANE = "EXPLORE_LANE";
    public static final String SEARCH_TYPE_FROM = "FROM";
    public static final String SEARCH_TYPE_HOME = "HOME";
    public static final String SEARCH_TYPE_TO = "TO";
    public static final String SEARCH_TYPE_WORK = "WORK";
    public static final String SERVER_BEFORE_GOOGLE = "serverBeforeGoogle";
    /**
     * Source labels stored in SearchResult.source; sendSearchResult, getSearchResultTypeFromSource
     * and the adapter's icon choice all compare against these exact strings.
     */
    public static final String SOURCE_BING = "Bing";
    public static final String SOURCE_CACHE = "Cache";
    public static final String SOURCE_CURRENT_LOCATION = "CurrentLocation";
    public static final String SOURCE_GOOGLE = "Google";
    public static final String SOURCE_HOME = "Home";
    public static final String SOURCE_RECOMMENDATION = "Recommendation";
    public static final String SOURCE_SERVER = "Server";
    public static final String SOURCE_WORK = "Work";
    public static final String SUGGEST_LAT = "suggestLat";
    public static final String SUGGEST_LNG = "suggestLng";
    /**
     * Set in onResume and consumed in onPause to log how long the screen was visible.
     */
    long sessionStartTime;
    /**
     * Derived from the SCREEN_FROM extra in onCreate; it feeds provider selection in
     * initiateSearch and the Flow analytics property, so it must be set before any search runs.
     */
    private FLOW currentFlow;
    EditText searchInput;
    View resultsTitle;
    TextView secondaryResultsTitle;
    RecyclerView results;
    RecyclerView secondaryResults;
    private boolean isHomeAddress;
    View currentLocationButton;
    View homeWorkLayout;
    View homeButton;
    View workButton;
    View resultsParent;
    View secondaryResultsParent;
    View searchLoader;
    View otherLayoutParent;
    String searchType;
    /**
     * Holds the first non-empty cache load, so later calls to getRecentSearches redraw from memory
     * instead of querying the table again.
     */
    private List<SearchResult> recentSearches;
    private List<SearchResult> recommendationSearches;
    LocationManager locationManager;
    ProgressDialog locationDialog;
    RxLocationProvider locationProvider;
    SearchResultsAdapter resultsAdapter;
    SearchResultsAdapter secondaryResultsAdapter;
    PlacesClient placesClient;
    /**
     * Read once when the activity is constructed; supplies the start-search length, the
     * compound-search length, the minimum server result count and the debounce period.
     */
    SearchThreshold searchThreshold = AppConfig.getInstance().getSearchThreshold();
    /**
     * Set before the cache query is subscribed, so a second getRecentSearches call made while the
     * load is pending starts no second query.
     */
    boolean recentSearchesLoading = false;
    boolean recommendationsReceived = false;
    public boolean googleOnlyResults = false;
    public boolean disableCurrentLocation = false;
    public boolean disableHome = false;
    public boolean disableWork = false;
    public boolean serverBeforeGoogle = false;
    public String searchComingFrom = "";
    public Double suggestLat;
    /**
     * The chained assignment sets both suggestLat and suggestLng to 0.0, so the server request
     * gets zeros unless the intent supplies suggestion coordinates.
     */
    public Double suggestLng = suggestLat = 0.0;
    /**
     * Starts as a default wrapper and is replaced when getSearchConfigs returns, so queries typed
     * before then are routed by the default's whichProvider answer.
     */
    private SearchConfigWrapper configWrapper = new SearchConfigWrapper();
    /**
     * Stays at (0,0) until onCreate copies a stored location from BookingState or a location event
     * replaces it; the server search sends these values with every query.
     */
    private LatLng currentLocation;
    private LatLngBounds latLngBoundsGurgaon;
    private LatLngBounds latLngBoundsIndia;
    private AutocompleteSessionToken autocompleteSessionToken;
    /**
     * Used by getBounds to bias Google autocomplete; onCreate swaps in the saved city's bounds
     * when all four corner coordinates are present.
     */
    private LatLngBounds searchBounds;
    /**
     * True from onCreate until onDestroy; the Call-based Bing location callbacks check it before
     * touching views.
     */
    private boolean isActive;
    /**
     * Set only in the branch of getCurrentLocation that shows the loader; the location events act
     * on the UI only while it is true and then clear it.
     */
    boolean awaitingCurrentLocation;

    public SearchActivity() {
        this.currentLocation = new LatLng(0.0, 0.0);
        this.latLngBoundsGurgaon = new LatLngBounds(new LatLng(28.228824, 76.802366), new LatLng(28.880193, 77.347563));
        this.latLngBoundsIndia = new LatLngBounds(new LatLng(7.96553477623, 68.1766451354), new LatLng(35.4940095078, 97.4025614766));
        this.autocompleteSessionToken = null;
        // Default search bias before onCreate looks up the city-specific bounds.
        this.searchBounds = this.latLngBoundsIndia;
        this.isActive = false;
        this.awaitingCurrentLocation = false;
    }

    /**
     * Creates the Places session token on first use only. Once created it is kept, so every later
     * autocomplete and place-details request from this screen shares the same token.
     */
    private void generateAutocompleteSessionToken() {
        if (this.autocompleteSessionToken == null) {
            this.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
        }

    }

    /**
     * Maps the search type to the screen name used for the Screen_Open and session-time analytics;
     * a null, empty or unmatched type falls back to the generic name.
     */
    private String getScreenTitle() {
        if (!TextUtils.isEmpty(this.searchType)) {
            switch (this.searchType) {
                case "FROM":
                    return "From_Location_Search";
                case "TO":
                    return "To_Location_Search";
                case "HOME":
                    return "Home_Location_Search";
                case "WORK":
                    return "Work_Location_Search";
                case "EXPLORE_LANE":
                    return "Explore_Lane";
            }
        }

        return "Location_Search";
    }

    /**
     * Builds the selection analytics payload from the current input text, the result and the
     * adapter's item count. Any exception while building or sending it is printed and swallowed,
     * so a selection still closes the screen.
     */
    private void logSearchEvent(String eventName, SearchResult result, int rank) {
        try {
            String searchText = this.searchInput.getText().toString();
            String resultType = this.getSearchResultTypeFromSource(result.source);
            HashMap<String, Object> properties = new HashMap<>();
            // The adapter position is zero-based, so position 0 is reported as rank 1; the -1 used
            // for home, work, current location and Bing picks passes through unchanged.
            int rankSelected = rank != -1 ? rank + 1 : rank;
            properties.put("Custom_Search_Result_Rank_Selected", rankSelected);
            properties.put("Custom_Search", searchText);
            properties.put("Address_Selected", resultType);
            properties.put("Is_Home_Address", this.isHomeAddress);
            properties.put("Provider", (result.type).toString());
            properties.put("Flow", currentFlow.getFlow());
            properties.put("Result_Count", resultsAdapter.getDataCount());
            properties.put("Location_Name", result.getDisplayName());
            long time = result.time;
            // A timestamp is recorded only when positive; getDataForCurrentLocation copies it from
            // the location event.
            if (time > 0L) {
                properties.put("Current_Location_Time", time);
            }

            AnalyticsLogger.getInstance(this).logClevertapEvent(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The progress dialog is created lazily on first call and cannot be dismissed by the user, so
     * every path that shows it must hide it again through this method.
     */
    public void displayLocationDialog(boolean show) {
        if (this.locationDialog == null) {
            this.locationDialog = new ProgressDialog(this);
            this.locationDialog.setCancelable(false);
            this.locationDialog.setMessage("Fetching current location");
        }

        if (show) {
            this.locationDialog.show();
        } else if (this.locationDialog != null && this.locationDialog.isShowing()) {
            this.locationDialog.dismiss();
        }

    }

    /**
     * Fetches Bing autosuggest results for the query and shows them as general results in the main
     * list. Without network only a notice is shown; API failures are logged to Crashlytics and the
     * UI is left as it was.
     */
    public void getBingAutoSuggestions(String query) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
        } else {
            BingServiceGenerator.generate(this, BingPlacesService.class).autoSuggest(BingServiceGenerator.BING_API_KEY, BingServiceGenerator.BING_COUNTRY_FILTER, BingServiceGenerator.BING_COUNTRY_FILTER, query).enqueue(new ApiCallbackGeneric(this, "app_config_call", 5) {
                public void onApiSuccess(BingAutoSuggestResponse response) {
                    ArrayList<SearchResult> list = response.searchResults();
                    prepareResultsView(list, 102);
                }

                // The generic callback delivers an Object; this cast hands it to the typed
                // overload above.
                @Override
                public void onApiSuccess(Object response) {
                    this.onApiSuccess((BingAutoSuggestResponse) response);
                }

                @Override
                public void onApiFailure(ApiFailure failure) {
                    FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                }

                @Override
                public void onError(Call call, Throwable error, String message) {
                    FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                }
            });
        }

    }

    /**
     * Geocodes a Bing suggestion by its address text, then writes the returned point into the same
     * result object and sends it with rank -1. A null body or a missing point hides the loader and
     * returns without sending.
     */
    public void getBingDataForPlace(SearchResult result) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
        } else {
            this.displayLoader(true);

            // The Call-based lookup is enqueued only when the observable lookup could not be started.
            try {
                // The subscription is added to the composite subscriptions, so it is tied to the
                // activity's subscription lifetime; the error branch only logs.
                this.getCompositeSubscriptions().add(BingServiceGenerator.generate(this, BingPlacesService.class).locationsObservable(BingServiceGenerator.BING_API_KEY, BingServiceGenerator.BING_COUNTRY_FILTER, BingServiceGenerator.BING_COUNTRY_FILTER, 1, result.address).compose(RxUtils.getNetworkSchedulers()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    displayLoader(false);
                    BingLocationsResponse body = (BingLocationsResponse) response.body();
                    if (body == null) {
                        return;
                    }

                    BingPoint point = body.bingPoint();
                    if (point == null) {
                        return;
                    }

                    result.lat = point.getLat();
                    result.lng = point.getLong();
                    sendSearchResult(result, -1);
                }, error -> {
                    FirebaseCrashlytics.getInstance().log("[Bing] Locations API Failure" + error.toString());
                }));
            } catch (Exception e) {
                // This callback checks isActive before touching views, because a Call-based
                // request is not held in the composite subscriptions.
                BingServiceGenerator.generate(this, BingPlacesService.class).locations(BingServiceGenerator.BING_API_KEY, BingServiceGenerator.BING_COUNTRY_FILTER, BingServiceGenerator.BING_COUNTRY_FILTER, 1, result.address).enqueue(new ApiCallbackGeneric(this, "app_config_call", 5) {
                    public void onApiSuccess(BingLocationsResponse response) {
                        if (isActive) {
                            displayLoader(false);
                            BingPoint point = response.bingPoint();
                            if (point != null) {
                                result.lat = point.getLat();
                                result.lng = point.getLong();
                                sendSearchResult(result, -1);
                            }

                        }
                    }

                    @Override
                    public void onApiSuccess(Object response) {
                        this.onApiSuccess((BingLocationsResponse) response);
                    }

                    @Override
                    public void onApiFailure(ApiFailure failure) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                    }

                    @Override
                    public void onError(Call call, Throwable error, String message) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                    }
                });
                return;
            } catch (Throwable t) {
                BingServiceGenerator.generate(this, BingPlacesService.class).locations(BingServiceGenerator.BING_API_KEY, BingServiceGenerator.BING_COUNTRY_FILTER, BingServiceGenerator.BING_COUNTRY_FILTER, 1, result.address).enqueue(new ApiCallbackGeneric(this, "app_config_call", 5) {
                    public void onApiSuccess(BingLocationsResponse response) {
                        if (isActive) {
                            displayLoader(false);
                            BingPoint point = response.bingPoint();
                            if (point != null) {
                                result.lat = point.getLat();
                                result.lng = point.getLong();
                                sendSearchResult(result, -1);
                            }

                        }
                    }

                    @Override
                    public void onApiSuccess(Object response) {
                        this.onApiSuccess((BingLocationsResponse) response);
                    }

                    @Override
                    public void onApiFailure(ApiFailure failure) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                    }

                    @Override
                    public void onError(Call call, Throwable error, String message) {
                        FirebaseCrashlytics.getInstance().log("[Bing] API Failure");
                    }
                });
                throw t;
            }
        }

    }

    /**
     * Asks the LocationManager to fetch the position, then chooses the waiting UI. The result
     * arrives later as an EventCurrentLocationFetched or EventCurrentLocationDenied posted on
     * EventBus.
     */
    public void getCurrentLocation() {
        if (this.locationManager == null) {
            this.locationManager = new LocationManager(this);
        }

        this.locationManager.fetchCurrentLocation(false, this.getString(R.string.location_search_permission_txt));
        // A return value other than 0 from checkSelfPermission means not granted. In that case, on
        // a runtime-permission device with no rationale to show, the blocking dialog is used.
        // Otherwise the inline loader is shown and the awaiting flag lets onEvent finish the flow.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && Utils.hasM() && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            this.displayLocationDialog(true);
        } else {
            this.displayLoader(true);
            this.awaitingCurrentLocation = true;
        }

    }

    /**
     * Reverse-geocodes the given point into a readable address, then sends it as a CurrentLocation
     * result. Input and lists are hidden while the lookup runs and restored with an error notice
     * if no usable address comes back.
     */
    public void getDataForCurrentLocation(LatLng location, long timestamp) {
        this.otherLayoutParent.setVisibility(8);
        this.resultsParent.setVisibility(8);
        this.searchInput.setEnabled(false);
        this.displayLoader(true);
        this.getCompositeSubscriptions().add(this.locationProvider.getReverseGeocodeObservable(this.getApplicationContext(), location.latitude, location.longitude, 1, true).compose(RxUtils.getNetworkSchedulers()).subscribe(addresses -> {
            // Stays 1 unless a non-empty address name was built and sent, so an empty list, a null
            // address or a blank joined name all fall into the restore-and-notify branch below.
            byte failed = 1;
            if (addresses != null && addresses.size() > 0) {
                Address address = (Address) addresses.get(0);
                if (address != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(address.getAddressLine(0));

                    // Joins the remaining address lines with commas and skips blank ones; for
                    // example, lines "A", "" and "B" give "A, B". The first line is appended even
                    // when blank.
                    for (int line = 1; line <= address.getMaxAddressLineIndex(); ++line) {
                        if (!TextUtils.isEmpty(address.getAddressLine(line))) {
                            builder.append(", ");
                            builder.append(address.getAddressLine(line));
                        }
                    }

                    String locationName = builder.toString();
                    if (!TextUtils.isEmpty(locationName)) {
                        SearchResult result = new SearchResult(locationName, (String) null, location.latitude, location.longitude, "CurrentLocation");
                        result.time = timestamp;
                        this.sendSearchResult(result, -1);
                        // Remembers the resolved point and name in BookingState; onCreate of a
                        // later search screen reads them back as its starting location.
                        BookingState.getInstance(this).setCurrLocLat(location.latitude).setCurrLocLong(location.longitude).setCurrLocName(locationName);
                        failed = 0;
                    }
                }
            }

            this.displayLoader(false);
            if (failed != 0) {
                this.searchInput.setEnabled(true);
                this.otherLayoutParent.setVisibility(0);
                this.resultsParent.setVisibility(0);
                Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
            }

        }, error -> {
            this.displayLoader(false);
            this.searchInput.setEnabled(true);
            this.otherLayoutParent.setVisibility(0);
            this.resultsParent.setVisibility(0);
            Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
        }));
    }

    /**
     * Resolves a Google prediction into full place details using the shared session token, copying
     * name, address and coordinates into the result before sending it with its list position. A
     * missing place or LatLng restores the UI with a generic notice, and a failure shows the
     * processed error message.
     */
    public void getDataForPlaceId(SearchResult result, int position) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
        } else {
            this.otherLayoutParent.setVisibility(8);
            this.resultsParent.setVisibility(8);
            this.searchInput.setEnabled(false);
            this.displayLoader(true);
            this.generateAutocompleteSessionToken();
            this.getCompositeSubscriptions().add(this.locationProvider.fetchPlaceByIdObservable(this.placesClient, result.placeId, this.autocompleteSessionToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(place -> {
                if (place != null && place.getLatLng() != null) {
                    result.name = place.getName();
                    result.address = place.getAddress();
                    result.lat = place.getLatLng().latitude;
                    result.lng = place.getLatLng().longitude;
                    this.sendSearchResult(result, position);
                } else {
                    this.displayLoader(false);
                    this.searchInput.setEnabled(true);
                    this.otherLayoutParent.setVisibility(0);
                    this.resultsParent.setVisibility(0);
                    Notify.with(this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
                }

            }, (error) -> {
                this.displayLoader(false);
                this.searchInput.setEnabled(true);
                this.otherLayoutParent.setVisibility(0);
                this.resultsParent.setVisibility(0);
                Notify.with(this).message(NetworkUtils.processFailure(error).getMessage()).show();
            }));
        }

    }

    /**
     * Shows recent searches in the main list unless only Google results are wanted. A non-empty
     * in-memory list is reused; otherwise one cache query is started.
     */
    public void getRecentSearches() {
        if (!this.googleOnlyResults) {
            if (this.recentSearches != null && this.recentSearches.size() > 0) {
                this.prepareResultsView(this.recentSearches, 101);
            } else if (!this.recentSearchesLoading) {
                this.recentSearchesLoading = true;
                // The filter drops null or empty cache results, so an empty table leaves the views
                // as they are and recentSearches stays empty.
                this.getCompositeSubscriptions().add(SearchResultTable.init(this).getCachedSearchesObservable().observeOn(AndroidSchedulers.mainThread()).filter(cached -> {
                    return cached != null && cached.size() > 0;
                }).subscribe((cached) -> {
                    this.recentSearches = cached;
                    this.prepareResultsView(this.recentSearches, 101);
                }));
            }
        }

    }

    /**
     * Redraws recommendations that onEvent has already stored; before any
     * EventSearchRecommendations arrives this does nothing.
     */
    public void getRecommendationResults() {
        if (!this.googleOnlyResults && this.recommendationSearches != null && this.recommendationSearches.size() > 0) {
            this.prepareResultsView(this.recommendationSearches, 100);
        }

    }

    /**
     * Fetches the per-query provider preferences asynchronously and replaces configWrapper on
     * success. On failure the existing wrapper stays in use and the error is only logged.
     */
    public void getSearchConfigs() {
        HttpServiceGenerator.generate(this, SearchService.class).placePreferences().enqueue(new ApiCallback(this, "app_config_call", 5) {
            @Override
            public void onApiFailure(ApiFailure failure) {
                FirebaseCrashlytics.getInstance().log("API Failure");
            }

            @Override
            public void onApiSuccess(BaseApiResponse response) {
                configWrapper = new SearchConfigWrapper((ArrayList) response.getData());
            }

            @Override
            public void onError(Call call, Throwable error, String message) {
                FirebaseCrashlytics.getInstance().log("API Failure");
            }
        });
    }

    /**
     * Wraps each prediction as a Google-type SearchResult carrying its place id and full text;
     * coordinates are filled later by getDataForPlaceId when the item is picked.
     */
    public List<SearchResult> getSearchResultsFromAutocompletePredictions(List<AutocompletePrediction> predictions) {
        List<SearchResult> searchResults = new ArrayList<>();
        for (AutocompletePrediction prediction : predictions) {
            searchResults.add(new SearchResult(prediction.getPlaceId(), prediction.getFullText(null).toString(), (String) null, "Google", SearchResult.Type.GOOGLE));
        }

        return searchResults;
    }

    /**
     * Runs one search for the debounced text. In Google-only mode one provider is queried alone.
     * Longer queries ask the chosen provider and the server in parallel. Shorter ones ask the
     * server first and add Google or cached results when it returns too few.
     */
    public void initiateSearch(String query) {
        this.displayLoader(true);
        Observable<List<SearchResult>> combinedResults;
        // When whichProvider answers neither GOOGLE nor BING, this branch makes no request.
        if (this.googleOnlyResults) {
            if ((this.configWrapper.whichProvider(query, currentFlow)).equals(PROVIDER.GOOGLE.getProvider())) {
                this.generateAutocompleteSessionToken();
                this.getCompositeSubscriptions().add(this.getGoogleResultsObservable(query, this.autocompleteSessionToken).subscribe((predictions) -> {
                    this.prepareResultsView(this.getSearchResultsFromAutocompletePredictions(predictions), 102);
                }, (error) -> {
                    this.prepareResultsView((List<SearchResult>) null, 102);
                }));
            } else if ((this.configWrapper.whichProvider(query, currentFlow)).equals(PROVIDER.BING.getProvider())) {
                this.getBingAutoSuggestions(query);
            }
        } else if (query.length() > this.searchThreshold.getCompoundSearch()) {
            if ((this.configWrapper.whichProvider(query, currentFlow)).equals(PROVIDER.GOOGLE.getProvider())) {
                this.generateAutocompleteSessionToken();
                // Each side maps its own error to null, so zip still emits when one source fails,
                // and the combiner treats that null as an empty list.
                combinedResults = Observable.zip(this.getGoogleResultsObservable(query, this.autocompleteSessionToken).onErrorReturn((error) -> {
                    return null;
                }), this.getServerResultsObservable(query).onErrorReturn((error) -> {
                    return null;
                }), (predictions, serverResponse) -> {
                    List<SearchResult> combined = new ArrayList<>();
                    List<SearchResult> googleResults = new ArrayList<>();
                    List<SearchResult> serverResults = new ArrayList<>();
                    if (predictions != null) {
                        googleResults = this.getSearchResultsFromAutocompletePredictions(predictions);
                    }

                    if (serverResponse != null && serverResponse.isSuccessful()) {
                        BaseApiResponse body = (BaseApiResponse) serverResponse.body();
                        if (body != null && body.isSuccess() && body.getData() != null && ((List) body.getData()).size() > 0) {
                            serverResults = (List) body.getData();
                        }
                    }

                    // serverBeforeGoogle decides which block comes first; a server response that
                    // is unsuccessful, empty or has null data adds nothing.
                    if (this.serverBeforeGoogle) {
                        combined.addAll(serverResults);
                        combined.addAll(googleResults);
                    } else {
                        combined.addAll(googleResults);
                        combined.addAll(serverResults);
                    }

                    return combined;
                });
                this.getCompositeSubscriptions().add(combinedResults.compose(RxUtils.getNetworkSchedulers()).subscribe((list) -> {
                    this.prepareResultsView(list, 102);
                }, (error) -> {
                    this.prepareResultsView((List<SearchResult>) null, 102);
                }));
            } else if ((this.configWrapper.whichProvider(query, currentFlow)).equals(PROVIDER.BING.getProvider())) {
                this.generateAutocompleteSessionToken();
                // Bing variant of the parallel search. It combines the Bing autosuggest response
                // with the server list under the same null-on-error and ordering rules as the
                // Google branch above.
                combinedResults = Observable.zip(this.getBingResultsObservable(query).onErrorReturn((error) -> {
                    return null;
                }), this.getServerResultsObservable(query).onErrorReturn((error) -> {
                    return null;
                }), (bingResponse, serverResponse) -> {
                    List<SearchResult> combined = new ArrayList<>();
                    List<SearchResult> bingResults = new ArrayList<>();
                    List<SearchResult> serverResults = new ArrayList<>();
                    if (bingResponse != null && bingResponse.body() != null) {
                        bingResults = ((BingAutoSuggestResponse) bingResponse.body()).searchResults();
                    }

                    if (serverResponse != null && serverResponse.isSuccessful()) {
                        BaseApiResponse body = (BaseApiResponse) serverResponse.body();
                        if (body != null && body.isSuccess() && body.getData() != null && ((List) body.getData()).size() > 0) {
                            serverResults = (List) body.getData();
                        }
                    }

                    if (this.serverBeforeGoogle) {
                        combined.addAll(serverResults);
                        combined.addAll(bingResults);
                    } else {
                        combined.addAll(bingResults);
                        combined.addAll(serverResults);
                    }

                    return combined;
                });
                this.getCompositeSubscriptions().add(combinedResults.compose(RxUtils.getNetworkSchedulers()).subscribe((list) -> {
                    this.prepareResultsView(list, 102);
                }, (error) -> {
                    this.prepareResultsView((List<SearchResult>) null, 102);
                }));
            }
        } else {
            // Server-first path for short queries; the anonymous subscriber decides between the
            // server list, a merge with Google, or the local cache.
            this.getCompositeSubscriptions().add(this.getServerResultsObservable(query).subscribe(new ApiSubscriber() {
                // Server results always come first here, regardless of serverBeforeGoogle; a null
                // Google list leaves just the server results.
                private List<SearchResult> mergeResults(List<SearchResult> serverResults, List<AutocompletePrediction> googleResults) {
                    List<SearchResult> finalResults = new ArrayList<>(serverResults);
                    if (googleResults != null)
                        finalResults.addAll(getSearchResultsFromAutocompletePredictions(googleResults));
                    return finalResults;
                }

                // Falls back to a cache lookup for the same query when the merge produced nothing;
                // for example, zero server results plus a failed Google call yields the cached
                // matches.
                private Observable<List<SearchResult>> resultsOrCache(String query, List<SearchResult> finalResults) {
                    if (finalResults != null && finalResults.size() > 0)
                        return Observable.just(finalResults).observeOn(AndroidSchedulers.mainThread());
                    return getCachedResultObservable(query).observeOn(AndroidSchedulers.mainThread());
                }

                private void showCachedResults(List<SearchResult> checkedSearchResults) {
                    prepareResultsView(checkedSearchResults, RESULT_TYPE_GENERAL);
                }

                private void showCacheError(Throwable e) {
                    prepareResultsView(null, RESULT_TYPE_GENERAL);
                }

                // Returning null here makes a Google failure look like "no predictions", which
                // mergeResults tolerates.
                private List<AutocompletePrediction> emptyListOnError(Throwable e) {
                    return null;
                }

                private void showMergedResults(List<SearchResult> mergedResults) {
                    prepareResultsView(mergedResults, RESULT_TYPE_GENERAL);
                }

                private void showMergedError(Throwable error) {
                    prepareResultsView((List<SearchResult>) null, RESULT_TYPE_GENERAL);
                }

                private void showFallbackResults(List<SearchResult> cachedResults) {
                    prepareResultsView(cachedResults, RESULT_TYPE_GENERAL);
                }

                private void showFallbackError(Throwable error) {
                    prepareResultsView((List<SearchResult>) null, RESULT_TYPE_GENERAL);
                }

                @Override
                public void onFailure(ErrorData errorData) {
                    Log.d("Search", "error");
                    getCachedResultObservable(query).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        this::showCachedResults,
                        this::showCacheError
                    );
                }

                @Override
                public void onSuccess(Object data, String message) {
                    onSuccess((List<SearchResult>) data, message);
                }

                // A null server list goes straight to the cache. A list shorter than the minimum
                // count is topped up with Google predictions, and otherwise the server list is
                // shown alone.
                public void onSuccess(List<SearchResult> serverResults, String message) {
                    if (serverResults == null) {
                        getCachedResultObservable(query).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            this::showFallbackResults,
                            this::showFallbackError
                        );
                        return;
                    }
                    // With a minimum of 3, a server reply of 1 item plus 4 Google predictions
                    // shows 5 items, the server item first; a reply of 3 items is shown as is.
                    if (serverResults.size() < searchThreshold.getMinResultCount()) {
                        generateAutocompleteSessionToken();
                        Observable<List<SearchResult>> serverObservable = Observable.just(serverResults);
                        Observable<List<AutocompletePrediction>> googleObservable = getGoogleResultsObservable(query, autocompleteSessionToken).onErrorReturn(error -> emptyListOnError(error));
                        Observable<List<SearchResult>> merged = Observable.zip(
                            serverObservable,
                            googleObservable,
                            (server, google) -> mergeResults(server, google));
                        // flatMap keeps the merge and the cache fallback in one chain, so exactly
                        // one of the two handlers below updates the list.
                        merged
                            .flatMap(mergedResults -> resultsOrCache(query, mergedResults))
                            .subscribe(this::showMergedResults, this::showMergedError);
                        return;
                    }
                    prepareResultsView(serverResults, RESULT_TYPE_GENERAL);
                }

            }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LocationManager.REQUEST_ENABLE_LOCATION:
                switch (resultCode) {
                    case 0:
                        this.displayLocationDialog(false);
                        this.displayLoader(false);
                        this.currentLocationButton.setClickable(true);
                        return;

                    case -1:
                        this.currentLocationButton.setClickable(false);
                        this.getCurrentLocation();
                        return;
                }
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        this.isActive = true;
        this.searchInput = (EditText) this.findViewById(R.id.sr_search_input);
        this.homeWorkLayout = this.findViewById(R.id.sr_home_work);
        this.homeButton = this.findViewById(R.id.sr_home);
        this.workButton = this.findViewById(R.id.sr_work);
        this.resultsParent = this.findViewById(R.id.sr_results_parent);
        this.secondaryResultsParent = this.findViewById(R.id.sr_secondary_results_parent);
        this.results = (RecyclerView) this.findViewById(R.id.sr_results);
        this.secondaryResults = (RecyclerView) this.findViewById(R.id.sr_secondary_results);
        this.resultsTitle = this.findViewById(R.id.sr_results_title);
        this.secondaryResultsTitle = (TextView) this.findViewById(R.id.sr_secondary_results_title);
        this.searchLoader = this.findViewById(R.id.sr_search_loader);
        this.otherLayoutParent = this.findViewById(R.id.sr_other_layout_parent);
        this.currentLocationButton = this.findViewById(R.id.sr_current_location);
        this.locationProvider = new RxLocationProvider();
        this.recentSearches = new ArrayList<>();
        SearchBoundsHelper boundsHelper = new SearchBoundsHelper();
        CityStore cityStore = new CityStore(getApplicationContext());
        CityBound cityBound = boundsHelper.getBoundsFor(cityStore.getCityCode());
        // The city bounds replace the default only when all six parts are non-null, so a partially
        // configured city keeps the default search bias.
        if (cityBound.getSouthWestBound() != null && cityBound.getNorthEastBound() != null && cityBound.getSouthWestBound().getLatitude() != null && cityBound.getSouthWestBound().getLongitude() != null && cityBound.getNorthEastBound().getLatitude() != null && cityBound.getNorthEastBound().getLongitude() != null) {
            this.searchBounds = new LatLngBounds(new LatLng(cityBound.getSouthWestBound().getLatitude(), cityBound.getSouthWestBound().getLongitude()), new LatLng(cityBound.getNorthEastBound().getLatitude(), cityBound.getNorthEastBound().getLongitude()));
        }

        // A missing or non-positive configured period falls back to 500 ms, since a zero debounce
        // would fire a search on every keystroke.
        long configuredDebounce = AppConfig.getInstance().getSearchThreshold().getDebouncePeriod();
        long debouncePeriod = configuredDebounce;
        if (configuredDebounce <= 0L) {
            debouncePeriod = 500L;
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("googleOnlyResults")) {
                this.googleOnlyResults = intent.getBooleanExtra("googleOnlyResults", false);
            }

            if (intent.hasExtra("disableCurrentLocation")) {
                this.disableCurrentLocation = intent.getBooleanExtra("disableCurrentLocation", false);
            }

            if (intent.hasExtra("disableHome")) {
                this.disableHome = intent.getBooleanExtra("disableHome", false);
            }

            if (intent.hasExtra("disableWork")) {
                this.disableWork = intent.getBooleanExtra("disableWork", false);
            }

            if (intent.hasExtra("serverBeforeGoogle")) {
                this.serverBeforeGoogle = intent.getBooleanExtra("serverBeforeGoogle", false);
            }

            if (intent.hasExtra("searchType")) {
                this.searchType = intent.getStringExtra("searchType");
            }

            if (intent.hasExtra("suggestLat")) {
                this.suggestLat = intent.getDoubleExtra("suggestLat", 0.0);
            }

            if (intent.hasExtra("SCREEN_FROM")) {
                this.searchComingFrom = intent.getStringExtra("SCREEN_FROM");
            }

            if (intent.hasExtra("suggestLng")) {
                this.suggestLng = intent.getDoubleExtra("suggestLng", 0.0);
            }

            if (intent.hasExtra("Is_Home_Address")) {
                this.isHomeAddress = intent.getBooleanExtra("Is_Home_Address", false);
            }
        }

        // The Places key is built by joining two string resources, one pair for the booking flow
        // and another for every other caller.
        if (!TextUtils.isEmpty(this.searchComingFrom) && this.searchComingFrom.equals("BOOKING")) {
            Places.initialize(this.getApplicationContext(), this.getString(R.string.GOOGLE_PLACES_API_KEY_SEARCH_PREFIX).concat(this.getString(R.string.GOOGLE_PLACES_API_KEY_SEARCH_SUFFIX)));
        } else {
            Places.initialize(this.getApplicationContext(), this.getString(R.string.GOOGLE_PLACES_API_KEY_ONBOARD_PREFIX).concat(this.getString(R.string.GOOGLE_PLACES_API_KEY_ONBOARD_SUFFIX)));
        }

        this.placesClient = Places.createClient(this.getApplicationContext());
        // Only SCREEN_FROM equal to BOOKING selects the search flow; an empty value or any other
        // value selects onboarding.
        if (!TextUtils.isEmpty(this.searchComingFrom)) {
            this.currentFlow = this.searchComingFrom.equals("BOOKING") ? FLOW.SEARCH : FLOW.ONBOARD;
        } else {
            this.currentFlow = FLOW.ONBOARD;
        }

        LinearLayoutManager resultsLayoutManager = new LinearLayoutManager(this);
        resultsLayoutManager.setAutoMeasureEnabled(true);
        LinearLayoutManager secondaryLayoutManager = new LinearLayoutManager(this);
        secondaryLayoutManager.setAutoMeasureEnabled(true);
        // Both lists report clicks to the same handler, so a recent, recommended or searched item
        // is resolved by one rule set.
        this.resultsAdapter = new SearchResultsAdapter(this, (List<SearchResult>) null, this::onSearchResultSelected);
        this.secondaryResultsAdapter = new SearchResultsAdapter(this, (List<SearchResult>) null, this::onSearchResultSelected);
        this.results.setLayoutManager(resultsLayoutManager);
        this.results.setNestedScrollingEnabled(false);
        this.results.setAdapter(this.resultsAdapter);
        this.secondaryResults.setLayoutManager(secondaryLayoutManager);
        this.secondaryResults.setNestedScrollingEnabled(false);
        this.secondaryResults.setAdapter(this.secondaryResultsAdapter);
        // Recent searches and stored recommendations are requested right away, so the empty-input
        // state is filled before the user types.
        this.prepareViews();
        this.getRecentSearches();
        this.getRecommendationResults();
        this.currentLocationButton.setOnClickListener((view) -> {
            this.currentLocationButton.setClickable(false);
            this.getCurrentLocation();
        });
        this.getSearchConfigs();
        // Each debounced text change either starts a search or, when the trimmed text is not
        // longer than the start threshold, restores the empty-input layout. With a threshold of 2,
        // " ab " shows recents and "abc" searches.
        this.getCompositeSubscriptions().add(RxTextView.textChanges(this.searchInput).debounce(debouncePeriod, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter((text) -> {
            boolean startSearch;
            if (text != null && text.toString().trim().length() > this.searchThreshold.getStartSearch()) {
                startSearch = true;
            } else {
                startSearch = false;
                this.otherLayoutParent.setVisibility(0);
                this.resultsParent.setVisibility(8);
                this.secondaryResultsParent.setVisibility(8);
                this.getRecentSearches();
                this.getRecommendationResults();
            }

            return startSearch;
        }).subscribe((text) -> {
            this.initiateSearch(text.toString());
        }));
        // Seeds the location sent with server searches from the last known position in
        // BookingState.
        if (!BookingState.getInstance(this).isCurrentLocNull()) {
            this.currentLocation = new LatLng(BookingState.getInstance(this).getCurrLocLat(), BookingState.getInstance(this).getCurrLocLong());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isActive = false;
    }

    /**
     * Recommendation lists arrive over EventBus and are kept only when their search type matches
     * this screen's, compared ignoring case, so a list meant for the other field is ignored.
     */
    public void onEvent(EventSearchRecommendations event) {
        if ((this.searchType).equalsIgnoreCase(event.searchType)) {
            this.recommendationsReceived = true;
            this.recommendationSearches = event.results;
            this.prepareResultsView(this.recommendationSearches, 100);
        }

    }

    /**
     * Builds a Home result from the user's saved home address and sends it directly, skipping
     * provider lookups and the recent-search cache.
     */
    public void onHomeClick(View view) {
        SearchResult result = new SearchResult();
        result.name = User.getInstance(this).getLocations().getHomeAddress();
        result.lat = User.getInstance(this).getLocations().getHomeLat();
        result.lng = User.getInstance(this).getLocations().getHomeLng();
        result.source = "Home";
        this.sendSearchResult(result, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logSessionTimeEvent(sessionStartTime, getScreenTitle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionUtils.REQUEST_CODE_PERMISSION_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.getCurrentLocation();
                    PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.ALLOW, "Search");
                } else {
                    this.displayLocationDialog(false);
                    this.displayLoader(false);
                    this.currentLocationButton.setClickable(true);
                    PermissionUtils.showPermissionDeclineMessage(this, "android.permission.ACCESS_FINE_LOCATION");
                    if (PermissionUtils.shouldShowPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                        PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.DENY, "Search");
                    } else {
                        PermissionUtils.logEventsPermissionResponse(this, "Location_Permission_System", PermissionUtils.PermissionResponse.NEVER_ASK, "Search");
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * Google items with a place id need a details lookup and Bing items need geocoding before they
     * have coordinates; any other item is sent as it is. An item with a place id whose type is not
     * GOOGLE triggers nothing.
     */
    public void onSearchResultSelected(SearchResult result, int position) {
        Log.d("Search>>", " name >> " + result.name);
        if (!TextUtils.isEmpty(result.placeId)) {
            if (result.type == SearchResult.Type.GOOGLE) {
                this.getDataForPlaceId(result, position);
            }
        } else if (result.type == SearchResult.Type.BING) {
            this.getBingDataForPlace(result);
        } else {
            this.sendSearchResult(result, position);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
        if (!NetworkUtils.isInternetConnected(this)) {
            Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
        }

        try {
            String screenTitle = this.getScreenTitle();
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Screen_Title", screenTitle);
            AnalyticsLogger.getInstance(this).logFirebaseEvent("Screen_Open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds a Work result from the user's saved work address and sends it directly, like
     * onHomeClick.
     */
    public void onWorkClick(View view) {
        SearchResult result = new SearchResult();
        result.name = User.getInstance(this).getLocations().getWorkAddress();
        result.lat = User.getInstance(this).getLocations().getWorkLat();
        result.lng = User.getInstance(this).getLocations().getWorkLng();
        result.source = "Work";
        this.sendSearchResult(result, -1);
    }

    /**
     * Routes a list to the main or secondary RecyclerView according to its kind and adjusts
     * section visibility. A null or empty list changes no list data but still hides the loader and
     * applies the layout rule at the end.
     */
    public void prepareResultsView(List<SearchResult> list, int resultType) {
        this.displayLoader(false);
        if (list != null && list.size() > 0 && resultType != 100) {
            this.resultsParent.setVisibility(0);
            // Only cached results show the main list title, marking them as recent searches.
            this.resultsTitle.setVisibility(resultType == 101 ? 0 : 8);
            this.resultsAdapter.setData(list);
        }

        if (list != null && list.size() > 0 && resultType == 100) {

            // Recommendations for the From field use the config's from-title; every other search
            // type gets the to-title.
            if ((this.searchType).equalsIgnoreCase("FROM")) {
                this.secondaryResultsTitle.setText(AppConfig.getInstance().getSearchRecommendation().fromTitle);
            } else {
                this.secondaryResultsTitle.setText(AppConfig.getInstance().getSearchRecommendation().toTitle);
            }

            this.secondaryResultsParent.setVisibility(0);
            this.secondaryResultsAdapter.setData(list);

        }

        // General results hide the shortcuts and the recommendation section, while cache and
        // recommendation results keep the shortcut layout visible.
        if (resultType != 101 && resultType != 100) {
            this.otherLayoutParent.setVisibility(8);
            this.secondaryResultsParent.setVisibility(8);
        } else {
            this.otherLayoutParent.setVisibility(0);

        }

    }

    /**
     * Hides the current-location button when the caller disabled it, and shows the home/work row
     * only when at least one saved place is both available and not disabled.
     */
    public void prepareViews() {
        if (this.disableCurrentLocation) {
            this.currentLocationButton.setVisibility(8);
        }

        if (!User.getInstance(this).getLocations().isUserHomeAvailable() && !User.getInstance(this).getLocations().isUserWorkAvailable()) {
            this.homeWorkLayout.setVisibility(8);
        } else {
            // The row is hidden first and each visible button turns it back on, so disabling both
            // available places leaves it hidden.
            this.homeWorkLayout.setVisibility(8);
            if (User.getInstance(this).getLocations().isUserHomeAvailable() && !this.disableHome) {
                this.homeButton.setVisibility(0);
                this.homeWorkLayout.setVisibility(0);
            } else {
                this.homeButton.setVisibility(8);
            }

            if (User.getInstance(this).getLocations().isUserWorkAvailable() && !this.disableWork) {
                this.workButton.setVisibility(0);
                this.homeWorkLayout.setVisibility(0);
            } else {
                this.workButton.setVisibility(8);
            }
        }

    }

    /**
     * Final step for every pick. It posts the result as a sticky event tagged with searchType,
     * logs the pick, stores it as a recent search where applicable, then closes the screen.
     */
    public void sendSearchResult(SearchResult result, int position) {
        // Results without a source count as server results, so logging and the cache insert never
        // see a null source.
        result.source = result.source == null ? "Server" : result.source;
        EventBus.getDefault().postSticky(new EventSearchResultSelected(result, this.searchType, result.source));
        // Home picks reuse the From event name and Work picks the To event name; other search
        // types log nothing.
        if ((this.searchType).equalsIgnoreCase("FROM")) {
            logSearchEvent("Enter_From_Address", result, position);
        } else if ((this.searchType).equals("TO")) {
            logSearchEvent("Enter_To_Address", result, position);
        } else if ((this.searchType).equalsIgnoreCase("HOME")) {
            logSearchEvent("Enter_From_Address", result, position);
        } else if ((this.searchType).equalsIgnoreCase("WORK")) {
            logSearchEvent("Enter_To_Address", result, position);
        }

        // Current location, home and work results are not written to the recent-search table;
        // insert errors are only logged.
        if (!result.source.equals("CurrentLocation") && !result.source.equals("Home") && !result.source.equals("Work")) {
            SearchResultTable.init(this).insert(result).subscribe((rowId) -> {
                Log.d("Search", "Successfully inserted with row id : " + rowId);
            }, (error) -> {
                error.printStackTrace();
                Log.d("Search", "insert error");
            });
        }

        // Goes through onBackPressed so the EventBus unregister runs before the activity finishes.
        this.onBackPressed();
    }

    /**
     * Finishes a pending current-location request and always forwards valid coordinates to
     * analytics. The sticky event is removed afterwards, so a later registration does not replay
     * it.
     */
    public void onEvent(EventCurrentLocationFetched event) {
        if (this.awaitingCurrentLocation) {
            this.displayLocationDialog(false);
            this.currentLocationButton.setClickable(true);
            this.displayLoader(false);
            // Only strictly positive latitude and longitude start the reverse geocode; any other
            // pair clears the waiting state without a lookup or a notice.
            if (event.currentLocation.lat > 0.0 && event.currentLocation.lng > 0.0) {
                this.currentLocation = new LatLng(event.currentLocation.lat, event.currentLocation.lng);
                this.getDataForCurrentLocation(this.currentLocation, event.timestamp);
            }

            this.awaitingCurrentLocation = false;
        }

        if (LocationUtils.isValidLocation(event.currentLocation.lat, event.currentLocation.lng)) {
            AnalyticsLogger.getInstance(this).updateUserLocation(event.currentLocation.lat, event.currentLocation.lng, event.provider);
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * A denial reported while waiting resets the button and dialog and shows the permission
     * message, or a network notice when offline. The sticky event is then removed.
     */
    public void onEvent(EventCurrentLocationDenied event) {
        if (this.awaitingCurrentLocation) {
            this.displayLocationDialog(false);
            this.currentLocationButton.setClickable(true);
            this.awaitingCurrentLocation = false;
            if (NetworkUtils.isNetworkAvailable(this)) {
                Notify.with(this).message(this.getString(R.string.location_permission_title)).show();
            } else {
                Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
            }

            this.awaitingCurrentLocation = false;
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Autocomplete bias rectangle: the city bounds set in onCreate, or the default bounds if
     * searchBounds is null.
     */
    private RectangularBounds getBounds() {
        LatLngBounds bounds;
        if (this.searchBounds == null) {
            bounds = this.latLngBoundsIndia;
        } else {
            bounds = this.searchBounds;
        }

        return RectangularBounds.newInstance(bounds);
    }

    /**
     * Turns a source label into the analytics category; anything not listed, including Server,
     * Google and Bing, counts as a custom search. sendSearchResult fills the source before
     * logging, so the switch never receives null.
     */
    private String getSearchResultTypeFromSource(String source) {
        switch (source) {
            case "Work":
                return "Work";
            case "Home":
                return "Home";
            case "Cache":
                return "Recent_Search";
            case "Recommendation":
                return "Recommendation";
            case "CurrentLocation":
                return "Current_Location";
            default:
                return "Custom_Search";
        }
    }

    @Override
    public void displayLoader(boolean show) {
        this.searchLoader.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    /**
     * defer postpones building the Bing request until subscription, so each zip subscription
     * issues a fresh call.
     */
    public Observable<Response<BingAutoSuggestResponse>> getBingResultsObservable(String query) {
        return Observable.defer(() -> {
            return BingServiceGenerator.generateReactive(this, BingPlacesService.class).autoSuggestObservable(BingServiceGenerator.BING_API_KEY, BingServiceGenerator.BING_COUNTRY_FILTER, BingServiceGenerator.BING_COUNTRY_FILTER, query).compose(RxUtils.getNetworkSchedulers());
        });
    }

    /**
     * Cached matches for the query, delivered on the main thread; the table is opened only when
     * subscribed.
     */
    public Observable<List<SearchResult>> getCachedResultObservable(String query) {
        return Observable.defer(() -> {
            return SearchResultTable.init(this).getCachedResultsObservable(query).observeOn(AndroidSchedulers.mainThread());
        });
    }

    /**
     * getBounds is evaluated at subscription time, so the bias reflects searchBounds when the
     * search actually runs.
     */
    public Observable<List<AutocompletePrediction>> getGoogleResultsObservable(String query, AutocompleteSessionToken token) {
        return Observable.defer(() -> {
            return this.locationProvider.findAutocompletePredictionsObservable(this.placesClient, query, token, this.getBounds()).compose(RxUtils.getNetworkSchedulers());
        });
    }

    /**
     * currentLocation, searchType and the suggestion coordinates are read at subscription time, so
     * an update from a location event applies to the next search.
     */
    public Observable<Response<BaseApiResponse<List<SearchResult>>>> getServerResultsObservable(String query) {
        return Observable.defer(() -> {
            return HttpServiceGenerator.generateReactive(this, RouteService.class).getSearchResults(query, this.currentLocation.latitude, this.currentLocation.longitude, this.searchType, suggestLat, suggestLng).compose(RxUtils.getNetworkSchedulers());
        });
    }

    public void onBackClick(View view) {
        this.onBackPressed();
    }

    /**
     * Renders a list of SearchResult rows and reports taps to the listener with the row's adapter
     * position. The activity holds two instances, one for each RecyclerView.
     */
    public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        List results;
        SearchResultSelectedListener listener;

        public SearchResultsAdapter(Context context, List<SearchResult> results, SearchResultSelectedListener listener) {
            this.context = context;
            this.results = results;
            this.listener = listener;
        }

        /**
         * A null source is treated as Server; Google and Bing rows get the pin icon, cached rows
         * the recent icon, and every other source the default icon.
         */
        public int getIconFromSource(String source) {
            if (source == null) {
                source = SearchActivity.SOURCE_SERVER;
            }

            int icon;
            switch (source) {
                case "Google":
                case "Bing":
                    icon = R.drawable.ic_location;
                    break;
                case "Cache":
                    icon = R.drawable.ic_recent_search;
                    break;
                default:
                    icon = R.drawable.ic_belnoren;
            }

            return icon;
        }

        @Override
        public int getItemCount() {
            return this.results != null ? this.results.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            ViewHolder holder = (ViewHolder) viewHolder;
            // Rows are read as SearchResult, so setData must only receive SearchResult lists.
            SearchResult result = (SearchResult) this.results.get(position);
            holder.icon.setImageResource(this.getIconFromSource(result.source));
            holder.name.setText(result.name);
            // The address line is shown only when non-empty, so name-only rows such as home or
            // work collapse to one line.
            if (!TextUtils.isEmpty(result.address)) {
                holder.description.setText(result.address);
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time; logSearchEvent later reports it as
            // the one-based rank.
            holder.container.setOnClickListener((view) -> {
                this.listener.onResultSelected(result, position);
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_result, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Replaces the list reference without copying, so later changes to the caller's list show
         * up here too, then redraws every row.
         */
        public void setData(List<SearchResult> results) {
            this.results = results;
            this.notifyDataSetChanged();
        }

        /**
         * Null-safe item count used for the Result_Count analytics property.
         */
        public int getDataCount() {
            return results != null ? results.size() : 0;
        }

        /**
         * Caches the icon, name and description views of one list_item_search_result row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View container;
            public ImageView icon;
            public TextView name;
            public TextView description;

            public ViewHolder(View container) {
                super(container);
                this.container = container;
                this.icon = (ImageView) container.findViewById(R.id.sr_li_icon);
                this.name = (TextView) container.findViewById(R.id.sr_li_name);
                this.description = (TextView) container.findViewById(R.id.sr_li_description);
            }

        }
    }

    /**
     * Callback from the adapter; the activity passes onSearchResultSelected for both lists.
     */
    public interface SearchResultSelectedListener {
        void onResultSelected(SearchResult result, int position);
    }
}

package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.bing_locations.BingAutoSuggestResponse;
import app.quarato.in.v2.models.bing_locations.BingLocationsResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Bing Maps REST: place suggestions and address geocoding. */
public interface BingPlacesService {
    @GET("Autosuggest")
    Call<BingAutoSuggestResponse> autoSuggest(@Query("key") String key, @Query("userRegion") String userRegion, @Query("countryFilter") String countryFilter, @Query("query") String query);

    @GET("Autosuggest")
    Observable<Response<BingAutoSuggestResponse>> autoSuggestObservable(@Query("key") String key, @Query("userRegion") String userRegion, @Query("countryFilter") String countryFilter, @Query("query") String query);

    @GET("Locations")
    Call<BingLocationsResponse> locations(@Query("key") String key, @Query("userRegion") String userRegion, @Query("countryRegion") String countryRegion, @Query("maxResults") int maxResults, @Query("addressLine") String addressLine);

    @GET("Locations")
    Observable<Response<BingLocationsResponse>> locationsObservable(@Query("key") String key, @Query("userRegion") String userRegion, @Query("countryRegion") String countryRegion, @Query("maxResults") int maxResults, @Query("addressLine") String addressLine);
}

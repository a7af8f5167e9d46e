package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.search.SearchConfig;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

/** Search configuration for place types. */
public interface SearchService {
    @GET("/v1/search/place_preferences")
    Call<BaseApiResponse<ArrayList<SearchConfig>>> placePreferences();
}

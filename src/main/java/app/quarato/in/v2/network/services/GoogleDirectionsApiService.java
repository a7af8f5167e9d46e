package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.direction.GoogleDirectionResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Google Directions REST API. */
public interface GoogleDirectionsApiService {
    @GET("directions/json")
    Observable<Response<GoogleDirectionResponse>> getDirectionData(@Query("mode") String mode, @Query("origin") String origin, @Query("destination") String destination);

    @GET("directions/json")
    Call<GoogleDirectionResponse> getGoogleDirection(@Query("mode") String mode, @Query("origin") String origin, @Query("destination") String destination);
}

package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.SearchResult;
import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.models.routes.RequestNotifyMe;
import app.quarato.in.v2.models.routes.RequestPreferredRoute;
import app.quarato.in.v2.models.routes.ResponseRouteDetails;
import app.quarato.in.v2.models.routes.ResponseStopDetails;
import app.quarato.in.v2.models.routes.RoutePointsData;
import app.quarato.in.v2.models.routes.RouteTrendingLocationsDTO;
import app.quarato.in.v2.models.routes.SearchLinesDTO;
import app.quarato.in.v2.models.timeslots.ResponseTimeSlots;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Routes: place search, time slots, stops, lines and preferred routes. */
public interface RouteService {
    @GET("/v1/search")
    Observable<Response<BaseApiResponse<List<SearchResult>>>> getSearchResults(@Query("query") String query, @Query("lat") Double lat, @Query("lng") Double lng, @Query("type") String searchType, @Query("suggestLat") Double suggestLat, @Query("suggestLng") Double suggestLng);

    @GET("/v1/slots")
    Observable<Response<BaseApiResponse<ResponseTimeSlots>>> getTimeSlots(@Query("fromLat") Double fromLat, @Query("fromLng") Double fromLng, @Query("toLat") Double toLat, @Query("toLng") Double toLng,
                                       @Query("pickupStopId") String pickupStopId, @Query("dropStopId") String dropStopId, @Query("routeId") String routeId,
                                       @Query("fromName") String fromName, @Query("toName") String toName, @Query("currLat") Double currLat, @Query("currLng") Double currLng,
                                       @Query("source") String source, @Query("tripId") String tripId, @Query("boardingTime") Long boardingTime);

    @GET("/v1/route/details")
    Observable<Response<BaseApiResponse<ResponseRouteDetails>>> getRouteDetails(@Query("fromId") String fromId, @Query("toId") String toId, @Query("routeId") String routeId, @Query("time") long time);

    @GET("/v1/route/points")
    Call<BaseApiResponse<RoutePointsData>> getRoutePointsData(@Query("routeId") String routeId, @Query("startLocationId") String startLocationId, @Query("endLocationId") String endLocationId);

    @GET("/v1/stops/details")
    Observable<Response<BaseApiResponse<ResponseStopDetails>>> getStopDetails(@Query("stopId") String stopId);

    @POST("/v1/route/notify_me")
    Call<BaseApiResponse<Object>> notifyMe(@Body RequestNotifyMe request);

    @GET("/v1/lines")
    Observable<Response<BaseApiResponse<SearchLinesDTO>>> getLines(@Query("lat") double lat, @Query("lng") double lng, @Query("locationId") int locationId, @Query("name") String name, @Query("emails") String emails);

    @GET("/v1/lines/trending")
    Observable<Response<BaseApiResponse<RouteTrendingLocationsDTO>>> getTrendingPointsForLines();

    @GET("/v1/lines/locations")
    Observable<Response<BaseApiResponse<LineDTO>>> getLocationsForLine(@Query("routeId") int routeId);

    @POST("/v1/route/favorite")
    Observable<Response<BaseApiResponse<Object>>> markFavoriteRoute(@Query("routeId") int routeId);

    @DELETE("/v1/route/favorite")
    Observable<Response<BaseApiResponse<Object>>> unMarkFavoriteRoute(@Query("routeId") int routeId);

    @POST("/v1/route/preferred")
    Observable<Response<BaseApiResponse<Object>>> savePreferredRoute(@Body RequestPreferredRoute request);
}

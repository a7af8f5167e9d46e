package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.autobooking.AutoBookingConfigDto;
import app.quarato.in.v2.models.autobooking.AutoBookingDto;
import app.quarato.in.v2.models.autobooking.LandmarkDto;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;
import app.quarato.in.v2.models.autobooking.request.RequestBuyPass;
import app.quarato.in.v2.models.autobooking.request.RequestGetLandmarks;
import app.quarato.in.v2.models.autobooking.request.RequestRenewPass;
import app.quarato.in.v2.models.autobooking.request.RequestToggleSession;
import app.quarato.in.v2.models.autobooking.request.RequestUpdatePass;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Auto-booking pass: setup, sessions, slots and landmarks. */
public interface AutoBookingService {
    @GET("/v1/autobooking/pass")
    Observable<Response<BaseApiResponse<AutoBookingDto>>> getAbPass();

    @GET("/v1/autobooking/config")
    Observable<Response<BaseApiResponse<AutoBookingConfigDto>>> getAbPassSetupConfig(@Query("fromId") String fromId, @Query("toId") String toId);

    @GET("/v1/autobooking/time_windows")
    Observable<Response<BaseApiResponse<List<TimeWindowDto>>>> getTimeWindows(@Query("fromId") String fromId, @Query("toId") String toId, @Query("session") String session);

    @POST("/v1/autobooking/landmarks")
    Observable<Response<BaseApiResponse<List<LandmarkDto>>>> getLandmarks(@Body RequestGetLandmarks request);

    @POST("/v1/autobooking/session/toggle")
    Observable<Response<BaseApiResponse<AutoBookingDto>>> toggleSession(@Body RequestToggleSession request);

    @POST("/v1/autobooking/buy")
    Observable<Response<BaseApiResponse<AutoBookingDto>>> buyAbPass(@Body RequestBuyPass request);

    @POST("/v1/autobooking/update")
    Observable<Response<BaseApiResponse<AutoBookingDto>>> updateAbPass(@Body RequestUpdatePass request);

    @POST("/v1/autobooking/renew")
    Observable<Response<BaseApiResponse<AutoBookingDto>>> renewAbPass(@Body RequestRenewPass request);
}

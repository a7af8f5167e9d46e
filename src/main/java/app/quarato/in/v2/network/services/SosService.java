package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.booking.RequestSosAlert;
import app.quarato.in.v2.models.booking.SosAlertDTO;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/** SOS alert during a ride. */
public interface SosService {
    @GET("/v1/sos/info")
    Observable<Response<BaseApiResponse<SosAlertDTO>>> getSosInfo();

    @POST("/v1/sos/alert")
    Observable<Response<BaseApiResponse<Object>>> sendAlert(@Body RequestSosAlert request);
}

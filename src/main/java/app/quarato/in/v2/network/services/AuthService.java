package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestConfirmRegistration;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.auth.ResponseConfirmRegistration;
import app.quarato.in.v2.models.auth.ResponseValidateReferrer;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Sign-in by phone and OTP, registration and referral codes. */
public interface AuthService {
    @POST("/v1/auth/login")
    Observable<Response<BaseApiResponse<Object>>> initiateLogin(@Body RequestInitiateSignup request);

    @POST("/v1/auth/verify")
    Observable<Response<BaseApiResponse<CreatedUser>>> verifyLogin(@Body RequestVerifyLogin request);

    @POST("/v1/auth/register")
    Observable<Response<BaseApiResponse<ResponseConfirmRegistration>>> confirmRegistration(@Body RequestConfirmRegistration request);

    @GET("/v1/auth/referral/validate")
    Observable<Response<BaseApiResponse<ResponseValidateReferrer>>> validateReferral(@Query("code") String code);
}

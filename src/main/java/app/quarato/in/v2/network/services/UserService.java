package app.quarato.in.v2.network.services;

import app.quarato.in.data.FAQModel;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.BaseResponse;
import app.quarato.in.v2.models.subscriptions.TncData;
import app.quarato.in.v2.models.user.ReferralEarningsDTO;
import app.quarato.in.v2.models.user.ReferralSignUpDTO;
import app.quarato.in.v2.models.user.RequestFeatureState;
import app.quarato.in.v2.models.user.RequestSetInfo;
import app.quarato.in.v2.models.user.RequestUserProperty;
import app.quarato.in.v2.models.user.ResponseGetUserOffers;
import app.quarato.in.v2.models.user.ResponseUserProperty;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.models.user.profile.businessProfile.RequestAddBusinessProfile;
import app.quarato.in.v2.models.user.profile.businessProfile.ResponseAddBusinessProfile;
import app.quarato.in.v2.models.user.safety.RequestUpdateSafetyFeature;
import app.quarato.in.v2.models.user.safety.SafetyCheckListDTO;
import app.quarato.in.v2.models.user.safety.SafetyFeatureDetailsDTO;
import app.quarato.in.v2.utils.appConfig.butler.ButlerConfigDTO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/** The signed-in user: profile, app config, FAQ, referrals, safety and server-driven actions. */
public interface UserService {
    @GET("/v1/app/config")
    Call<BaseApiResponse<AppConfig>> getAppConfig();

    @GET("/v1/user/metadata")
    Observable<Response<BaseApiResponse<ResponseUserMetaData>>> getUserMetaData();

    @GET("/v1/user/metadata")
    Call<BaseApiResponse<ResponseUserMetaData>> userMetaData();

    @POST("/v1/user/info")
    Observable<Response<BaseApiResponse<Object>>> setUserInfo(@Body RequestSetInfo request);

    @GET("/v1/user/offers")
    Call<ResponseGetUserOffers> getUserOffers();

    @POST("/v1/user/property")
    Observable<Response<BaseApiResponse<ResponseUserProperty>>> getUserProperty(@Body RequestUserProperty request);

    @POST("/v1/user/feature_state")
    Observable<Response<BaseApiResponse<Object>>> markFeatureState(@Body RequestFeatureState request);

    @GET("/v1/faq")
    Call<BaseApiResponse<ArrayList<FAQModel>>> getFaqList();

    @GET("/v1/butler")
    Observable<Response<BaseApiResponse<ButlerConfigDTO>>> getButlerData();

    @GET
    Observable<Response<BaseApiResponse<Object>>> makeAPICall(@Url String url);

    @GET("/v1/referral/signup")
    Observable<Response<BaseApiResponse<ReferralSignUpDTO>>> getReferralSignUpData(@Query("referId") String referId);

    @GET("/v1/referral/earnings")
    Observable<Response<BaseApiResponse<ReferralEarningsDTO>>> getReferralEarningsData();

    @POST("/v1/referral/buzz")
    Observable<Response<BaseApiResponse<Object>>> sendReferralBuzz(@Query("userId") String userId, @Query("actionId") String actionId);

    @GET("/v1/referral/terms")
    Observable<Response<BaseApiResponse<TncData>>> getReferTerms();

    @GET("/v1/safety/checklist")
    Observable<Response<BaseApiResponse<SafetyCheckListDTO>>> getSafetyCheckList();

    @GET("/v1/safety/feature")
    Observable<Response<BaseApiResponse<SafetyFeatureDetailsDTO>>> getSafetyFeatureDetail(@Query("featureType") String featureType);

    @POST("/v1/safety/feature")
    Observable<Response<BaseApiResponse<Object>>> updateSafetyFeatureDetail(@Body RequestUpdateSafetyFeature request);

    @POST("/v1/safety/share_ride")
    Observable<Response<BaseApiResponse<Object>>> addEmergencyContactsToShareRide();

    @POST("/v1/user/business_profile")
    Call<ResponseAddBusinessProfile> addBusinesProfile(@Body RequestAddBusinessProfile request);

    @POST("/v1/user/business_profile/resend")
    Call<ResponseAddBusinessProfile> resendEmail();

    @POST("/v1/user/business_profile/unlink")
    Call<BaseResponse> unLinkBusinessProfile(@Body RequestAddBusinessProfile request);
}

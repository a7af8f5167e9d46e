package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.SubscriptionPassesRulesDTO;
import app.quarato.in.v2.models.subscriptions.AddOnResponse;
import app.quarato.in.v2.models.subscriptions.BuySubscriptionData;
import app.quarato.in.v2.models.subscriptions.PassExplainerResponseDto;
import app.quarato.in.v2.models.subscriptions.PassPlanDTO;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import app.quarato.in.v2.models.subscriptions.RequestEditSubscription;
import app.quarato.in.v2.models.subscriptions.RequestPassPaymentMethods;
import app.quarato.in.v2.models.subscriptions.RequestRefundSubscription;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.subscriptions.ResponsePreferredRoute;
import app.quarato.in.v2.models.subscriptions.ResponseRefundSubscription;
import app.quarato.in.v2.models.subscriptions.ReviewBenefitsResponse;
import app.quarato.in.v2.models.subscriptions.SubscriptionDetailsData;
import app.quarato.in.v2.models.subscriptions.SubscriptionExploreData;
import app.quarato.in.v2.models.subscriptions.SubscriptionRefundData;
import app.quarato.in.v2.models.subscriptions.TncData;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/** Passes (subscriptions): plans, details, add-ons, purchase, refund and terms. */
public interface SubscriptionService {
    @GET("/v1/subscriptions/user_plans")
    Observable<Response<BaseApiResponse<List<PassPlanDTO>>>> getUserSubscriptionPlans();

    @GET("/v1/subscriptions/explainer")
    Observable<Response<BaseApiResponse<PassExplainerResponseDto>>> getPassExplainerData();

    @GET("/v1/subscriptions/explore")
    Observable<Response<BaseApiResponse<SubscriptionExploreData>>> getSubscriptions(@Query("fromLat") Double fromLat, @Query("fromLng") Double fromLng, @Query("toLat") Double toLat, @Query("toLng") Double toLng,
                                                 @Query("fromName") String fromName, @Query("toName") String toName, @Query("renewSubscriptionId") String renewSubscriptionId);

    @GET("/v1/subscriptions/details")
    Observable<Response<BaseApiResponse<SubscriptionDetailsData>>> getSubscriptionDetails(@Query("subscriptionId") String subscriptionId, @Query("fromId") String fromId, @Query("toId") String toId,
                                                       @Query("returnFromId") String returnFromId, @Query("returnToId") String returnToId, @Query("routeId") String routeId,
                                                       @Query("returnRouteId") String returnRouteId, @Query("cardIds") List<Integer> cardIds, @Query("renewSubscriptionId") String renewSubscriptionId);

    @GET("/v1/subscriptions/mine")
    Observable<Response<BaseApiResponse<SubscriptionDetailsData>>> getMySubscriptionDetails(@Query("subscriptionId") String subscriptionId);

    @GET("/v1/subscriptions/guaranteed_time")
    Observable<Response<BaseApiResponse<SubscriptionDetailsData>>> getGuaranteedTimeData(@Query("subscriptionId") String subscriptionId, @Query("cardIds") List<Integer> cardIds);

    @GET("/v1/subscriptions/add_ons")
    Observable<Response<BaseApiResponse<AddOnResponse>>> getAddOnList(@Query("planId") String planId, @Query("subscriptionId") String subscriptionId, @Query("renew") boolean renew, @Query("addOnIds") List<Integer> addOnIds);

    @GET("/v1/subscriptions/review_benefits")
    Observable<Response<BaseApiResponse<ReviewBenefitsResponse>>> reviewBenefits(@Query("renewSubscriptionId") String renewSubscriptionId, @Query("cardIds") List<Integer> cardIds);

    @POST
    Observable<Response<BaseApiResponse<ResponsePassPaymentMethod>>> getPassPaymentMethods(@Url String url, @Body RequestPassPaymentMethods request);

    @POST("/v4/subPlan/buy")
    Observable<Response<BaseApiResponse<BuySubscriptionData>>> buySubscriptionPlan(@Body RequestBuySubscription request);

    @POST
    Observable<Response<BaseApiResponse<BuySubscriptionData>>> buySubscriptionPlan(@Url String url, @Body RequestBuySubscription request);

    @POST("/v1/subscriptions/edit")
    Observable<Response<BaseApiResponse<Object>>> saveUserSubscriptionChanges(@Body RequestEditSubscription request);

    @GET("/v1/subscriptions/preferred_route")
    Observable<Response<BaseApiResponse<ResponsePreferredRoute>>> getPreferredRouteData(@Query("subscriptionId") String subscriptionId);

    @GET("/v1/subscriptions/refund_reasons")
    Observable<Response<BaseApiResponse<SubscriptionRefundData>>> getSubsRefundReasons(@Query("subscriptionId") String subscriptionId);

    @POST("/v1/subscriptions/refund")
    Observable<Response<BaseApiResponse<ResponseRefundSubscription>>> refundSubscription(@Body RequestRefundSubscription request);

    @GET("/v1/subscriptions/tnc")
    Observable<Response<BaseApiResponse<TncData>>> getSubsCommonTnC();

    @GET("/v1/subscriptions/tnc/{id}")
    Observable<Response<BaseApiResponse<TncData>>> getSubsTnC(@Path("id") String id);

    @GET("/v1/subscriptions/rules")
    Observable<Response<BaseApiResponse<SubscriptionPassesRulesDTO>>> getSubscriptionPassRules();
}

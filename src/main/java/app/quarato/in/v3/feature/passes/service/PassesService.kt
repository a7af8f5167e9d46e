package app.quarato.`in`.v3.feature.passes.service

import app.quarato.`in`.v2.models.BaseApiResponse
import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v2.models.subscriptions.RequestPassPaymentMethods
import app.quarato.`in`.v2.models.subscriptions.ResponsePassPaymentMethod
import app.quarato.`in`.v2.models.subscriptions.ResponsePreferredRoute
import app.quarato.`in`.v2.models.subscriptions.SubscriptionRefundData
import app.quarato.`in`.v3.feature.passes.model.req.PassPaymentMethodsRequest
import app.quarato.`in`.v3.feature.passes.model.resp.ExplorePasses
import app.quarato.`in`.v3.feature.passes.model.resp.PassesDetail
import app.quarato.`in`.v3.feature.passes.model.resp.UserPasses

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Passes to explore between two stops, the user's passes, their details and purchase.
 */
interface PassesService {
    @GET("/v3/passes/explore")
    suspend fun explorePasses(@Query("fromId") fromId: String, @Query("toId") toId: String): ExplorePasses

    @GET("/v3/passes/explore")
    suspend fun explorePassesRenew(
        @Query("fromId") fromId: String,
        @Query("toId") toId: String,
        @Query("subscriptionId") subscriptionId: String
    ): ExplorePasses

    @GET("/v3/passes/user")
    suspend fun exploreUserPasses(): UserPasses

    @GET("/v3/passes/journey_options")
    suspend fun journeyOptions(@Query("subscriptionId") subscriptionId: String): BaseApiResponse<ResponsePreferredRoute>

    @GET("/v3/passes/details")
    suspend fun passDetails(
        @Query("subscriptionId") subscriptionId: String,
        @Query("fromId") fromId: String,
        @Query("toId") toId: String
    ): PassesDetail

    @GET("/v3/passes/explainer")
    suspend fun passExplainer(): BaseApiResponse<PassExplainerResponseDto>

    @GET("/v3/passes/refund_reasons")
    suspend fun subsRefundReasons(@Query("subscriptionId") subscriptionId: String): BaseApiResponse<SubscriptionRefundData>

    @GET("/v3/passes/user_details")
    suspend fun userPassDetails(@Query("renewSubscriptionId") renewSubscriptionId: String): PassesDetail

    @POST("/v5/subPlan/buySubscriptionPaymentMethods")
    suspend fun buyPass(@Body request: PassPaymentMethodsRequest): BaseApiResponse<ResponsePassPaymentMethod>

    @POST("/v5/subPlan/buySubscriptionPaymentMethods")
    suspend fun buyPass(@Body request: RequestPassPaymentMethods): BaseApiResponse<ResponsePassPaymentMethod>
}

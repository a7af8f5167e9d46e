package app.quarato.`in`.v3.home.data

import app.quarato.`in`.v3.home.data.modal.HomeCardsResponse
import app.quarato.lib.annotation.Retry
import app.quarato.lib.annotation.RetryPolicyType
import app.quarato.lib.models.ApiResult

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The home screen's cards, per session tab.
 */
interface HomeService {
    @Retry(retryCount = 2, retryPolicy = RetryPolicyType.linear)
    @GET("/v3/home/cards")
    suspend fun getHomeCards(@Query("lat") lat: Double?, @Query("lng") lng: Double?): ApiResult<HomeCardsResponse>
}

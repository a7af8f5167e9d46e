package app.quarato.`in`.v3.home.repo

import app.quarato.`in`.v3.home.data.HomeService
import app.quarato.`in`.v3.home.data.modal.HomeCardsResponse
import app.quarato.lib.models.ApiResult

/**
 * The home cards from the server, for the user's position when one is known.
 */
class HomeRepository(private val service: HomeService) {

    suspend fun getHomeCards(lat: Double?, lng: Double?): ApiResult<HomeCardsResponse> = service.getHomeCards(lat, lng)
}

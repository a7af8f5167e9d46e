package app.quarato.`in`.myapplication.auth.select_city.model.repository.api

import app.quarato.`in`.myapplication.auth.select_city.model.City
import app.quarato.`in`.v2.models.BaseApiResponse

import retrofit2.Response
import retrofit2.http.GET
import rx.Observable

/**
 * Cities the service runs in.
 */
interface CityService {
    @GET("/v1/cities")
    fun getCityList(): Observable<Response<BaseApiResponse<List<City>>>>
}

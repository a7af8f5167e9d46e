package app.quarato.`in`.myapplication.auth.select_city.model.repository

import app.quarato.`in`.myapplication.auth.select_city.model.City
import app.quarato.`in`.myapplication.auth.select_city.model.repository.api.CityService
import rx.Observable

/**
 * Cities served by the backend; a reply without data emits null.
 */
class CityRepository(private val cityService: CityService) : ICityRepository {

    override fun getCityList(): Observable<List<City>?> =
        cityService.getCityList().map { it.body()?.data }
}

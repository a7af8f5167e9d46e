package app.quarato.`in`.myapplication.auth.select_city.model.repository

import app.quarato.`in`.myapplication.auth.select_city.model.City
import rx.Observable

interface ICityRepository {
    fun getCityList(): Observable<List<City>?>
}

package app.quarato.`in`.myapplication.search.data

import app.quarato.`in`.myapplication.auth.select_city.model.CityBound
import app.quarato.`in`.myapplication.auth.select_city.model.CityEnum

class SearchBoundsHelper {

    fun getBoundsFor(cityCode: String?): CityBound = when (CityEnum.getCityEnumFromCode(cityCode)) {
        CityEnum.DELHI_NCR -> CityBound(CityBound.Point(28.228824, 76.802366), CityBound.Point(28.880193, 77.347563))
        CityEnum.UNKNOWN -> CityBound(null, null)
    }
}

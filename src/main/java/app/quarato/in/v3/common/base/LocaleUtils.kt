package app.quarato.`in`.v3.common.base

import app.quarato.`in`.myapplication.BuildConfig
import app.quarato.`in`.myapplication.MyApplication
import app.quarato.`in`.myapplication.auth.select_city.model.City
import app.quarato.`in`.myapplication.auth.select_city.model.CityEnum
import app.quarato.`in`.myapplication.auth.select_city.model.repository.local.CityStore

/**
 * Language, currency and backend endpoint of the region the user picked.
 */
data class RegionalInfo(val languageCode: String, val currencySymbol: String, val endpoint: String)

private fun regionOf(code: String?): RegionalInfo = when (CityEnum.getCityEnumFromCode(code)) {
    CityEnum.DELHI_NCR -> RegionalInfo("en", "₹", BuildConfig.URL_ENDPOINT)
    CityEnum.UNKNOWN -> RegionalInfo("en", "₹", BuildConfig.URL_ENDPOINT)
}

@Volatile
private var current: RegionalInfo? = null

fun getLocale(): RegionalInfo {
    current?.let { return it }
    val app = MyApplication.getInstance() ?: return regionOf(null)
    return regionOf(CityStore(app).cityCode).also { current = it }
}

fun getLocalEndpoint(): String = getLocale().endpoint

fun setRegionalInfo(city: City) {
    current = regionOf(city.code)
}

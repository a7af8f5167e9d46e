package app.quarato.`in`.myapplication.auth.select_city.model.repository.local

import android.content.Context

/**
 * The code of the city the user picked, kept in SharedPreferences; null until one is picked.
 */
class CityStore(context: Context) : ICityStore {

    private val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override var cityCode: String?
        get() = prefs.getString(KEY_CITY_CODE, null)
        set(value) = prefs.edit().putString(KEY_CITY_CODE, value).apply()

    private companion object {
        const val PREF_NAME = "CityStore"
        const val KEY_CITY_CODE = "city_code"
    }
}

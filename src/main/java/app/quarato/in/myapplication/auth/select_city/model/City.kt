package app.quarato.`in`.myapplication.auth.select_city.model

data class City(
    val code: String? = null,
    val cityName: String? = null,
    val info: String = "",
    var isSelected: Boolean = false
) {
    constructor(city: City) : this(city.code, city.cityName, city.info, city.isSelected)
}

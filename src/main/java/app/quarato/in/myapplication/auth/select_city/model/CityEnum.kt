package app.quarato.`in`.myapplication.auth.select_city.model

enum class CityEnum(val code: String) {
    DELHI_NCR("DEL"),
    UNKNOWN("");

    companion object {
        fun getCityEnumFromCode(code: String?): CityEnum =
            values().firstOrNull { it != UNKNOWN && it.code.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}

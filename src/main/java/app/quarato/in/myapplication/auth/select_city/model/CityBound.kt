package app.quarato.`in`.myapplication.auth.select_city.model

data class CityBound(val southWestBound: Point?, val northEastBound: Point?) {
    data class Point(val latitude: Double?, val longitude: Double?)
}

package app.quarato.`in`.v3.search.data

data class SearchResultData(
    var name: String? = null,
    var placeId: String? = null,
    var address: String? = null,
    var source: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var locId: String? = null,
    var type: Type? = Type.NONE,
    var time: Long = 0
) {
    enum class Type {
        SERVER, GOOGLE, BING, NONE
    }

    var index: Int? = null
    var totalCount: Int? = null
}

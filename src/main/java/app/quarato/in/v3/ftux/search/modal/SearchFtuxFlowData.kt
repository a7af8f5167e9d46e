package app.quarato.`in`.v3.ftux.search.modal

data class SearchFtuxFlowData(
    val type: SearchFtuxType?,
    val screens: List<SearchFtuxScreenData>?
)

package app.quarato.`in`.v3.ftux.search.modal

data class SearchFtuxScreenData(
    val screen: ScreenType?,
    val title: String?,
    val body: String?,
    val bodyBrief: String?,
    val cta: String?
)

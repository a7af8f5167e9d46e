package app.quarato.`in`.v3.ftux.search.modal

enum class SearchFtuxType {
    NONE,
    DEFAULT
}

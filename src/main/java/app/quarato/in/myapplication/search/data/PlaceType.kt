package app.quarato.`in`.myapplication.search.data

enum class PlaceType(val id: String) {
    HOME("Home"),
    WORK("Work"),
    HOME_SIGN_UP("Home_Sign_Up"),
    WORK_SIGN_UP("Work_Sign_Up"),
    INVALID("Invalid")
}

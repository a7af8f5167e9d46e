package app.quarato.`in`.myapplication.auth.select_city.model.repository.local

interface ICityStore {
    var cityCode: String?
}

package app.quarato.`in`.v3.home.data

import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import com.google.gson.Gson

object CardFactory {
    private val gson = Gson()

    fun <T> createCardInstance(card: HomeScreenCards?, clazz: Class<T>): T {
        val json = card?.data?.let { gson.toJson(it) } ?: "{}"
        return gson.fromJson(json, clazz) ?: gson.fromJson("{}", clazz)
    }
}

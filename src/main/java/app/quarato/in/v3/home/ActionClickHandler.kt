package app.quarato.`in`.v3.home

/**
 * Receives taps on home cards and promos: the card type and its data as JSON.
 */
interface ActionClickHandler {
    fun handleClickActions(type: String, jsonData: String)
}

/*
 * Callback that receives the adapter position of a tapped city row.
 */
package app.quarato.`in`.myapplication.auth.select_city.view.adapter

interface OnCitySelectionListener {
    fun onCitySelected(position: Int)
}

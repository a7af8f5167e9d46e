/*
 * Pairs a target view with its tour text, cut-out margins and corner radius, which defaults to 8.
 */
package app.quarato.`in`.v3.ftux.search

import android.graphics.Rect
import android.view.View
import app.quarato.`in`.v3.ftux.search.modal.SearchFtuxScreenData

class SearchFtuxScreenObject(
    val view: View,
    val data: SearchFtuxScreenData,
    val margins: Rect = Rect(),
    val cornerRadius: Int = 8
)

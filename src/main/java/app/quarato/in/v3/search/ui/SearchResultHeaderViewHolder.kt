/*
 * Holds a section header row; the R.id.header text view is looked up once, and bind only sets its
 * text.
 */
package app.quarato.`in`.v3.search.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R

class SearchResultHeaderViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val header: AppCompatTextView = itemView.findViewById(R.id.header)

    fun bind(header: String) {
        this.header.text = header
    }
}

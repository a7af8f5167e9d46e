package app.quarato.`in`

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.LayoutRebookCardBinding

/**
 * Holds a row for a card type the list can't show: the row is hidden and takes no space.
 */
class EmptyViewHolder(binding: LayoutRebookCardBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.visibility = View.GONE
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }
}

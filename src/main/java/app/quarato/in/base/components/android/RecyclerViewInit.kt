package app.quarato.`in`.base.components.android

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches the adapter with a linear layout manager on first use, then shows list.
 */
fun <T : Any> recyclerViewInit(
        recyclerView: RecyclerView,
        adapter: BaseRecyclerViewAdapter<T, *>,
        vertical: Boolean = true,
        list: List<T>?
) {
    if (recyclerView.adapter == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }
    adapter.submitList(list)
}

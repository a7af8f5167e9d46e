/*
 * Fragment extensions that attach an adapter and a layout manager to a RecyclerView on the first
 * call and pass new data through the adapter on every call.
 */
package app.quarato.`in`.utility

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.base.components.android.BaseFragment
import app.quarato.`in`.v3.common.base.BaseRecyclerViewAdapter

/**
 * An orientation of true means vertical and false means horizontal. Setup and the layout animation
 * happen only while the view has no adapter. Later calls keep the first adapter and layout manager
 * and only update the overscroll mode and the data.
 */
fun <D> BaseFragment<*, *>.recyclerViewInit(recyclerView: RecyclerView, adapter: BaseRecyclerViewAdapter<D>, orientation: Boolean, data: D, overScroll: Boolean = true) {
    if (recyclerView.adapter == null) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, if (orientation) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        recyclerView.scheduleLayoutAnimation()
    }
    recyclerView.overScrollMode = if (overScroll) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    adapter.updateData(data)
}

fun <D> BaseFragment<*, *>.recyclerViewInit(recyclerView: RecyclerView, adapter: BaseRecyclerViewAdapter<D>, data: D, columns: Int) {
    if (recyclerView.adapter == null) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, columns)
    }
    // Unlike the linear variant, this one schedules the layout animation on every call, not only
    // on first setup.
    recyclerView.scheduleLayoutAnimation()
    adapter.updateData(data)
}

package app.quarato.`in`.v3.common.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter showing one piece of data D (often a list or a screen model); subclasses turn it
 * into rows. updateData keeps the new data and redraws.
 */
abstract class BaseRecyclerViewAdapter<D> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var data: D? = null

    @SuppressLint("NotifyDataSetChanged")
    open fun updateData(data: D) {
        this.data = data
        notifyDataSetChanged()
    }
}

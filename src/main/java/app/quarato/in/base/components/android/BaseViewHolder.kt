package app.quarato.`in`.base.components.android

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A data-bound row of the given layout. apply binds the item; the base flushes pending bindings.
 */
open class BaseViewHolder<T, I : BaseRecyclerViewAdapterInteraction>(
        val layout: Int,
        private val viewBinding: ViewDataBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    open fun apply(data: T?, position: Int, interaction: I?) {
        viewBinding.executePendingBindings()
    }
}

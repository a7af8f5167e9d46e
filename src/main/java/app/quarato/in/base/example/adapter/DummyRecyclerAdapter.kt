/*
 * Adapts a list of strings to rows. itemType picks the layout, viewToViewHolder maps the inflated
 * binding to a holder, and wrapViewHolder binds the item at a position into that holder.
 */
package app.quarato.`in`.base.example.adapter

import androidx.databinding.ViewDataBinding
import app.quarato.`in`.base.components.android.BaseRecyclerViewAdapter
import app.quarato.`in`.base.components.android.BaseViewHolder
import app.quarato.`in`.base.example.viewholder.DummyViewHolder
import app.quarato.`in`.myapplication.base.R
import app.quarato.`in`.myapplication.base.databinding.ItemDummyBinding

@Deprecated(message = "For Demo Purposes")
class DummyRecyclerAdapter(
    interaction: DummyInteraction? = null
) : BaseRecyclerViewAdapter<String, DummyInteraction>(interaction) {
    override fun itemType(position: Int): Int {
        // Both branches return R.layout.item_dummy, so "A" and "B" share one view type.
        return if (list?.currentList?.get(position) == "A") {
            R.layout.item_dummy
        } else {
            R.layout.item_dummy
        }
    }

    /**
     * An ItemDummyBinding gets the typed DummyViewHolder; any other binding falls back to a plain
     * BaseViewHolder on item_dummy.
     */
    override fun viewToViewHolder(viewBinding: ViewDataBinding): BaseViewHolder<*, *> {
        return when (viewBinding) {
            is ItemDummyBinding -> DummyViewHolder(viewBinding)
            else -> BaseViewHolder<String, DummyInteraction>(
                R.layout.item_dummy,
                viewBinding
            )
        }
    }

    override fun wrapViewHolder(
        holder: BaseViewHolder<*, *>,
        interaction: DummyInteraction?,
        position: Int
    ) {
        // Only DummyViewHolder is filled; when there is no list, the data passed is null.
        when (holder) {
            is DummyViewHolder -> holder.apply(
                data = list?.currentList?.get(position),
                position = position,
                interaction = interaction
            )
        }
    }
}

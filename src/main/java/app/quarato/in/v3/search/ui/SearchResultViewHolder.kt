/*
 * Binds one search result row: name, address, an icon chosen by the result's source type, and a
 * click that passes the result to the listener. View references are taken once from the binding.
 * bind replaces the click listener on every call, so a recycled row reports its current result.
 */
package app.quarato.`in`.v3.search.ui

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutSearchListItemBinding
import app.quarato.`in`.v3.search.data.SearchResultData

class SearchResultViewHolder(binding: LayoutSearchListItemBinding, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(binding.root) {
    private val name = binding.name
    private val address: AppCompatTextView = binding.address
    private val icon: AppCompatImageView = binding.icon

    @DrawableRes
    private fun getImageResource(type: SearchResultData.Type?): Int {
        return when(type) {
            SearchResultData.Type.SERVER -> R.drawable.ic_bus_stop
            SearchResultData.Type.GOOGLE,
            SearchResultData.Type.BING -> R.drawable.ic_location
            else -> R.drawable.ic_recent
        }
    }

    fun bind(result: SearchResultData?) {
        // A null result clears both texts and still sets a click that reports null.
        name.text = result?.name
        address.text= result?.address

        itemView.setOnClickListener {
            listener?.onItemClick(result)
        }

        icon.setImageResource(getImageResource(result?.type))

    }

    public interface OnItemClickListener {
        fun onItemClick(result: SearchResultData?)
    }
}

package app.quarato.`in`.base.components.android

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of T diffed in the background. Subclasses give each position's layout (itemType), make
 * a holder for each binding (viewToViewHolder) and bind it (wrapViewHolder).
 */
abstract class BaseRecyclerViewAdapter<T : Any, I : BaseRecyclerViewAdapterInteraction>(
        private val interaction: I?
) : RecyclerView.Adapter<BaseViewHolder<*, *>>() {

    protected var list: AsyncListDiffer<T>? = null

    abstract fun itemType(position: Int): Int

    abstract fun viewToViewHolder(viewBinding: ViewDataBinding): BaseViewHolder<*, *>

    abstract fun wrapViewHolder(holder: BaseViewHolder<*, *>, interaction: I?, position: Int)

    fun submitList(items: List<T>?) {
        val differ = list ?: AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        }).also { list = it }
        differ.submitList(items?.toList())
    }

    override fun getItemViewType(position: Int): Int = itemType(position)

    override fun getItemCount(): Int = list?.currentList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return viewToViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        wrapViewHolder(holder, interaction, position)
    }
}

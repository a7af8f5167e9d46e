/*
 * Shows a list of strings in a RecyclerView, one row per string, using one of two dotted-text row
 * layouts picked once when the adapter is built. onCreateViewHolder inflates the holder that
 * matches that layout, onBindViewHolder puts the string at the row's position into it, and
 * setDescription swaps in a new list and redraws every row.
 */
package app.quarato.`in`.v3.part_payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutDottedBlackTextItemBinding
import app.quarato.`in`.myapplication.databinding.LayoutDottedTextItemBinding

/**
 * layout fixes the row type for every row; viewType is never consulted.
 */
class DottedTextAdapter(@LayoutRes private val layout: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var description: List<String> = emptyList()

    /**
     * Both holder types only set their description text, so the when just picks which binding
     * receives it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TncDottedBlackTextDescriptionViewHolder -> holder.bindView(description[position])
            is TncDottedTextDescriptionViewHolder -> holder.bindView(description[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (layout) {
            R.layout.layout_dotted_black_text_item -> {
                val binding = LayoutDottedBlackTextItemBinding.inflate(inflater, parent, false)
                TncDottedBlackTextDescriptionViewHolder(binding)
            }
            R.layout.layout_dotted_text_item -> {
                val binding = LayoutDottedTextItemBinding.inflate(inflater, parent, false)
                TncDottedTextDescriptionViewHolder(binding)
            }
            else -> {
                // Any layout other than the two known ones falls back to the black-text row.
                val binding = LayoutDottedBlackTextItemBinding.inflate(inflater, parent, false)
                TncDottedBlackTextDescriptionViewHolder(binding)
            }
        }
    }

    /**
     * Keeps the caller's list reference, and notifyDataSetChanged rebinds all rows; an empty list
     * shows no rows.
     */
    fun setDescription(tncDescription: List<String>) {
        description = tncDescription
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = description.size

    @LayoutRes
    fun getLayout(): Int {
        return layout
    }

    class TncDottedBlackTextDescriptionViewHolder(
        val binding: LayoutDottedBlackTextItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(description:String){
            binding.description.text = description
        }
    }
    class TncDottedTextDescriptionViewHolder(
        val binding: LayoutDottedTextItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(description:String){
            binding.description.text = description
        }
    }

}

/*
 * Renders pricing breakdown lines in which each line's PricingBreakdownLineType decides both the
 * inflated layout and the binding. getItemViewType maps a line to its type's ordinal, and
 * onCreateViewHolder turns that ordinal back into the type. The holder then delegates binding to
 * that type.
 */
package app.quarato.`in`.v3.part_payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.v3.part_payment.data.PricingBreakdownLineType
import app.quarato.`in`.v3.part_payment.data.PricingBreakdownModal

class PricingBreakdownAdapter: RecyclerView.Adapter<PricingBreakdownAdapter.PricingBreakdownViewHolder>() {

    private var pricingBreakdown = listOf<PricingBreakdownModal>()

    /**
     * Replaces the whole list and redraws every row, without computing a diff.
     */
    fun setPricingBreakdown(pricingBreakdown: List<PricingBreakdownModal>){
        this.pricingBreakdown = pricingBreakdown
        notifyDataSetChanged()
    }

    class PricingBreakdownViewHolder(val type: PricingBreakdownLineType,
                                     val parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(type.layout,
            parent, false)) {

        fun bind(pricingBreakdownModal: PricingBreakdownModal){
            type.bind(pricingBreakdownModal.data, parent, itemView)
        }

    }

    override fun onBindViewHolder(holder: PricingBreakdownViewHolder, position: Int) {
        holder.bind(pricingBreakdown[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricingBreakdownViewHolder {
        val type = PricingBreakdownLineType.values()[viewType]

        return PricingBreakdownViewHolder(type, parent)
    }

    override fun getItemCount(): Int {
        return pricingBreakdown.size
    }

    override fun getItemViewType(position: Int): Int {
        // A line with a null type falls back to ordinal 0, so it is inflated and bound as the
        // first declared PricingBreakdownLineType.
        return pricingBreakdown[position].type?.ordinal ?: 0
    }
}

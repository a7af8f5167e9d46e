/*
 * Renders the widgets of a BookingDetail as a list of cards. getItemViewType maps each widget's
 * type string to an int view type, onCreateViewHolder builds a pass-info, price-summary or
 * fallback holder for it, and onBindViewHolder hands the widget to holders that implement
 * ViewBinder.
 */
package app.quarato.`in`.v3.part_payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.LayoutPassInfoBinding
import app.quarato.`in`.myapplication.databinding.LayoutPriceSummaryBinding
import app.quarato.`in`.myapplication.databinding.LayoutRebookCardBinding
import app.quarato.`in`.EmptyViewHolder
import app.quarato.`in`.v3.part_payment.data.BookingDetail
import app.quarato.`in`.v3.part_payment.data.WidgetModal

class PartPaymentCardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cards: List<WidgetModal>? = emptyList()
    /**
     * Read only when a price-summary holder is created, so set it before setResponse for it to
     * reach those holders.
     */
    var previousScreen: String? = null

    private fun getType(type: String?) = when (type) {
        PartPaymentCardType.PASS_INFO.toString() -> PASS_INFO
        PartPaymentCardType.PRICE_SUMMARY.toString() -> PRICE_SUMMARY
        else -> NOT_SUPPORTED
    }

    /**
     * Holders that don't implement ViewBinder are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewBinder -> holder.bindView(cards?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PASS_INFO -> {
                val binding = LayoutPassInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                PassInfoViewHolder(
                    binding
                )
            }
            PRICE_SUMMARY -> {
                val binding = LayoutPriceSummaryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                PriceSummaryViewHolder(
                    binding, previousScreen
                )
            }
            else -> {
                // Unknown widget types get the rebook card layout inside EmptyViewHolder.
                val binding = LayoutRebookCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                EmptyViewHolder(
                    binding
                )
            }
        }
    }

    /**
     * A null widget list means zero rows.
     */
    override fun getItemCount(): Int = cards?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return getType(cards?.get(position)?.type)
    }

    /**
     * A null response or a null widget list clears the list.
     */
    fun setResponse(response: BookingDetail?) {
        cards = response?.widgets
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Int view types returned by getType and matched in onCreateViewHolder.
         */
        private const val NOT_SUPPORTED = 0
        private const val PASS_INFO = 1
        private const val PRICE_SUMMARY = 2
    }

    interface ViewBinder {
        fun bindView(cardWidget: WidgetModal?)
    }

}

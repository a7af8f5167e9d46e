/*
 * Binds one pass-info card: it shows or hides the section title, then builds a PassInfoUiModal
 * from the widget through PartPaymentCardFactory and copies its header, description and rides-left
 * texts into the views.
 */
package app.quarato.`in`.v3.part_payment.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.databinding.LayoutPassInfoBinding
import app.quarato.`in`.v3.part_payment.data.WidgetModal

class PassInfoViewHolder(val binding: LayoutPassInfoBinding) :
    RecyclerView.ViewHolder(binding.root), PartPaymentCardsAdapter.ViewBinder {

    private val title: AppCompatTextView = binding.title
    private val icon: AppCompatImageView = binding.icon
    private val header: AppCompatTextView = binding.header
    private val description: AppCompatTextView = binding.description
    private val rideLeft: AppCompatTextView = binding.rideLeft
    private val rideText: AppCompatTextView = binding.rideText

    override fun bindView(cardWidget: WidgetModal?) {
        val sectionTitle = cardWidget?.sectionTitle
        // A null or empty section title hides the title view; the else branch shows it again,
        // since the holder may be reused for another card.
        if (sectionTitle.isNullOrEmpty()) {
            title.isVisible = false
        } else {
            title.text = sectionTitle
            title.isVisible = true
        }
        // The factory picks the model by the widget's type, so this relies on the adapter creating
        // this holder only for PASS_INFO widgets.
        val modal =
            PartPaymentCardFactory.createCardInstance(
                card = cardWidget ?: WidgetModal(),
                PassInfoUiModal::class.java
            )
        header.text = modal.title
        description.text = modal.description
        rideLeft.text = modal.rideRemaining
        rideText.text = modal.rideRemainingSubText
    }

}

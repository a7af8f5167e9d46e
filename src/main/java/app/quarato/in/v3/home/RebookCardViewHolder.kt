/*
 * Fills a rebook card that shows pickup and drop points and two buttons. CardFactory turns the
 * HomeScreenCards into a RebookUiModal, which supplies the addresses and button labels. The
 * sessionType passed to the constructor picks the home/office wording. Both buttons report to the
 * optional ActionClickHandler: quick book uses the card's own type, and more routes uses
 * "VIEW_ROUTES".
 */
package app.quarato.`in`.v3.home

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.LayoutRebookCardBinding
import app.quarato.`in`.v3.home.data.CardFactory
import app.quarato.`in`.v3.home.data.RebookUiModal
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import app.quarato.`in`.v3.home.data.modal.SessionType
import com.google.gson.Gson

class RebookCardViewHolder(
        binding: LayoutRebookCardBinding,
        private val clickHandler: ActionClickHandler? = null,
        val sessionType: String?
) : RecyclerView.ViewHolder(binding.root), SessionListAdapter.ViewBinder {

    private val pickupNameInstance: AppCompatTextView = binding.pickupName
    private val dropNameInstance: AppCompatTextView = binding.dropName
    private val pickupAddressInstance: AppCompatTextView = binding.pickupAddress
    private val dropAddressInstance: AppCompatTextView = binding.dropAddress
    private val quickBookInstance: AppCompatTextView = binding.ctaQuickBook
    private val viewMoreInstance: AppCompatTextView = binding.ctaMoreRoutes

    override fun bindView(homeCard: HomeScreenCards?) {
        // A null card is replaced with an empty HomeScreenCards, so CardFactory always gets an
        // instance.
        val modal = CardFactory.createCardInstance(homeCard ?: HomeScreenCards(), RebookUiModal::class.java)
        // Any other value, null included, gets the office-to-home labels.
        if (sessionType == SessionType.MORNING.name) {
            pickupNameInstance.text = "Pick up near Home"
            dropNameInstance.text = "Drop near Office"
        } else {
            pickupNameInstance.text = "Pick up near Office"
            dropNameInstance.text = "Drop near Home"
        }
        pickupAddressInstance.text = modal.pickupAddress
        dropAddressInstance.text = modal.dropAddress
        quickBookInstance.text = modal.ctaQuickBook
        viewMoreInstance.text = modal.ctaViewMore
        // Setting the listeners on every bind makes a recycled holder act on its current card.
        // Gson turns null data into the string "null".
        quickBookInstance.setOnClickListener {
            clickHandler?.let {
                val type = homeCard?.type ?: ""
                val data = Gson().toJson(homeCard?.data)
                it.handleClickActions(type, data)
            }
        }
        viewMoreInstance.setOnClickListener {
            clickHandler?.let {
                val data = Gson().toJson(homeCard?.data)
                // This uses a fixed action type rather than the card's type, so the handler can
                // tell this button apart from quick book.
                it.handleClickActions("VIEW_ROUTES", data)
            }
        }
    }
}

package app.quarato.`in`.v3.home

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.LayoutActiveRideBoardedBinding
import app.quarato.`in`.v3.home.data.CardFactory
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import com.google.gson.Gson

/**
 * The active-ride card once the rider is on board: ride day and ETA to the drop.
 */
class ActiveRideBoardedViewHolder(
        val binding: LayoutActiveRideBoardedBinding,
        private val clickHandler: ActionClickHandler? = null,
        val lifecycle: Lifecycle
) : RecyclerView.ViewHolder(binding.root), SessionListAdapter.ViewBinder {

    override fun bindView(homeCard: HomeScreenCards?) {
        val modal = CardFactory.createCardInstance(homeCard ?: HomeScreenCards(), ActiveRideUiModal::class.java)
        binding.rideDay.text = modal.rideText
        binding.eta.text = modal.rideEta
        binding.etaUnit.text = modal.rideEtaUnit
        binding.root.setOnClickListener {
            clickHandler?.handleClickActions(homeCard?.type ?: "", Gson().toJson(homeCard?.data))
        }
    }
}

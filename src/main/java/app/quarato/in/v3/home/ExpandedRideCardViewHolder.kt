/*
 * Binds one home-screen card that holds an active ride into the expanded ride layout. bindView
 * converts the generic card into an ActiveRideUiModal through CardFactory. It copies the day, ETA
 * value, ETA unit and stop text into views cached when the holder is built. It then tints a side
 * strip by the holder's type and sends row taps to the optional click handler.
 */
package app.quarato.`in`.v3.home

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutHomeCardActiveBookingExpandedBinding
import app.quarato.`in`.v2.utils.UiUtil
import app.quarato.`in`.v3.home.data.CardFactory
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards

import com.google.gson.Gson

class ExpandedRideCardViewHolder(
    val viewBinding: LayoutHomeCardActiveBookingExpandedBinding,
    val type: String?,
    private val clickHandler: ActionClickHandler? = null
): RecyclerView.ViewHolder(viewBinding.root), SessionListAdapter.ViewBinder {


    private val sideView: View = viewBinding.hbeRideTimeInfo.hcbiSideView

    private val rideDay: TextView = viewBinding.hbeRideTimeInfo.hcbiRideDay
    private val etaValue: TextView = viewBinding.hbeRideTimeInfo.hcbiRideTimeValue
    private val etaUnit: TextView = viewBinding.hbeRideTimeInfo.hcbiRideTimeUnit

    private val stopLabel: TextView = viewBinding.hbeLocationLabel
    private val stopName: TextView = viewBinding. hbeLocationName


    override fun bindView(homeCard: HomeScreenCards?) {
        // A null card is replaced by an empty HomeScreenCards, so the factory is never passed
        // null.
        val modal = CardFactory.createCardInstance(homeCard?: HomeScreenCards(), ActiveRideUiModal::class.java)
        val context: Context = viewBinding.root.context
        rideDay.text = modal.rideText
        etaValue.text = modal.rideEta
        etaUnit.text = modal.rideEtaUnit
        // The resource label is used only when the card supplies no stop label; the stop name has
        // no such fallback.
        stopLabel.text = modal.stopLabel?: context.getText(R.string.home_card_stop_label)
        stopName.text = modal.stop

        val sideViewColor = UiUtil.getHomeCardSessionColor(type)
        sideView.setBackgroundColor(sideViewColor)
        viewBinding.root.setOnClickListener {
            // The card data is serialized on each tap, not at bind time; without a card, the type
            // sent is an empty string.
            clickHandler?.handleClickActions(homeCard?.type?:"", Gson().toJson(homeCard?.data))
        }

    }

}

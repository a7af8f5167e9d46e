/*
 * Binds one rebook card in a RecyclerView to a slot-with-direction result, and its behaviour
 * depends on where the list is shown. The constructor wires clicks once from the entry source. In
 * ROUTE_OVERLAY the whole card reports its position to the listener, and otherwise only the
 * view-route button does. updateView then styles the card for that source and fills the pickup,
 * drop, address, count and timing texts.
 */
package app.quarato.`in`.myapplication.mvp.booking.route

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutRebookCardBinding
import app.quarato.`in`.v2.models.timeslots.SlotsWithDirectionResult
import io.intercom.android.sdk.commons.utilities.ScreenUtils

class RouteViewHolder(val binding: LayoutRebookCardBinding, var source: EntrySource, listener: ItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    private val viewRoute = binding.ctaMoreRoutes
    private var pickupTitle = binding.pickupName
    private var dropTitle = binding.dropName
    private var pickUpAddress = binding.pickupAddress
    private var dropAddress = binding.dropAddress
    private var belnorenCount = binding.shuttleCount
    private var belnorenTimng = binding.shuttleTiming
    private var checkedIv = binding.checkedIv
    private var cardView = binding.rebookCardView
    private var content = binding.content

    init {
        binding.ctaQuickBook.visibility = View.GONE
        val clickListener = View.OnClickListener {
            // layoutPosition is read when the click happens, so the listener gets the card's
            // current position rather than the one it had when it was bound.
            listener.onItemClicked(layoutPosition)
        }
        if (source == EntrySource.ROUTE_OVERLAY) {
            binding.root.setOnClickListener(clickListener)
        } else {
            viewRoute.setText(R.string.view_route)
            viewRoute.setOnClickListener(clickListener)
        }
    }

    private fun setText(text: String, textView: AppCompatTextView) {
        // Setting VISIBLE again for non-empty text matters because holders are recycled, and a
        // view hidden for one row would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(text)) textView.visibility = View.GONE
        else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    fun updateView(slotsWithDirectionResult: SlotsWithDirectionResult) {
        checkedIv.visibility = View.VISIBLE
        // In the overlay the tick and background follow isSelected, so a selection change shows
        // only after updateView runs again for this holder.
        if (source == EntrySource.ROUTE_OVERLAY) {
            if (slotsWithDirectionResult.isSelected) {
                content.setBackgroundResource(app.quarato.`in`.myapplication.common_res.R.drawable.bg_card_selected_rounded)
                checkedIv.setImageResource(R.drawable.ic_filltick)
            } else {
                content.setBackgroundResource(R.drawable.bg_rounded_white_radius_medium)
                checkedIv.setImageResource(R.drawable.ic_nonfilltick)
            }
            viewRoute.visibility = View.GONE
        } else {
            checkedIv.setImageResource(R.drawable.ic_filltick)
            // The cast throws unless the card's parent is a RecyclerView. The new params use
            // MATCH_PARENT width and WRAP_CONTENT height and keep the left, top and right margins,
            // but the bottom margin is fixed at 2 dp converted to pixels.
            val cardParams = cardView.layoutParams as RecyclerView.LayoutParams
            val marginParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                    .WRAP_CONTENT
            )
            marginParams.setMargins(
                cardParams.leftMargin, cardParams.topMargin,
                cardParams.rightMargin, ScreenUtils.dpToPx(2F, cardView.context)
            )
            cardView.layoutParams = marginParams
            viewRoute.visibility = View.VISIBLE
        }

        // When a title is empty it falls back to the from or to hint, so the titles always show.
        // The address, count and timing lines are hidden instead when their text is empty.
        setText(
            getTextOr(slotsWithDirectionResult.slots.pickupTitle,
                binding.root.context.getString(R.string.hint_from_enter)), pickupTitle)
        setText(
            getTextOr(slotsWithDirectionResult.slots.dropTitle,
                binding.root.context.getString(R.string.hint_to_enter)), dropTitle)
        setText(slotsWithDirectionResult.slots.fromLocation.locationName, pickUpAddress)
        setText(slotsWithDirectionResult.slots.toLocation.locationName, dropAddress)
        setText(slotsWithDirectionResult.slots.tripCountText, belnorenCount)
        setText(slotsWithDirectionResult.slots.tripTimingsText, belnorenTimng)
    }

    private fun getTextOr(text: String, def: String): String {
        // TextUtils.isEmpty is true for null or zero length, so an empty pickupTitle yields the
        // hint_from_enter string.
        return if (TextUtils.isEmpty(text)) return def else text
    }

    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    enum class EntrySource {
        ROUTE_OVERLAY,
        SLOT_LIST
    }
}

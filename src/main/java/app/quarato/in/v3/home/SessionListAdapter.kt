/*
 * Turns a HomeSession's card list into RecyclerView rows, choosing each row's view type from the
 * card's type string. Active rides are also split by whether the first ACTIVE_RIDE card reports
 * boarded. Holders that implement ViewBinder get the card at their position on bind, and others
 * get nothing bound. Clicks from every holder go through one forwarding handler to the listener
 * that setActionClickHandler last stored. setData diffs a new session against the current one,
 * matching cards by type and comparing their Gson JSON, then swaps the session in and sends the
 * changes to the adapter.
 */
package app.quarato.`in`.v3.home

import app.quarato.`in`.EmptyViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.databinding.LayoutActiveRideBoardedBinding
import app.quarato.`in`.myapplication.databinding.LayoutHomeCardActiveBookingBinding
import app.quarato.`in`.myapplication.databinding.LayoutHomeCardActiveBookingExpandedBinding
import app.quarato.`in`.myapplication.databinding.LayoutRebookCardBinding
import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v3.home.data.CardFactory
import app.quarato.`in`.v3.home.data.modal.HomeScreenCards
import app.quarato.`in`.v3.home.data.modal.HomeSession

class SessionListAdapter(
        private var homeSession: HomeSession,
        val lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * TYPE_COLLAPSED and TYPE_COMBINED have no case in onCreateViewHolder, so they fall to the
     * else branch and get an EmptyViewHolder, as TYPE_UNSUPPORTED does.
     */
    private val TYPE_REBOOK = 1
    private val TYPE_ACTIVE = 2
    private val TYPE_COLLAPSED = 3
    private val TYPE_COMBINED = 4
    private val TYPE_EXPANDED = 5
    private val TYPE_ACTIVE_BOARDED = 6
    private var TYPE_UNSUPPORTED: Int = 0

    private var listener: ActionClickHandler? = null

    /**
     * One forwarder is handed to every holder and reads listener at click time, so a later
     * setActionClickHandler reaches holders already made.
     */
    private val clickHandler = object : ActionClickHandler {
        override fun handleClickActions(type: String, jsonData: String) {
            listener?.handleClickActions(type, jsonData)
        }
    }

    /**
     * A null or unknown type maps to TYPE_UNSUPPORTED, which is 0.
     */
    private fun getType(type: String?) = when (type) {
        "ACTIVE_RIDE" -> if (isBoarded()) TYPE_ACTIVE_BOARDED else TYPE_ACTIVE
        "REBOOK" -> TYPE_REBOOK
        "BOOKED_EXPANDED" -> TYPE_EXPANDED
        "BOOKED_COLLAPSED" -> TYPE_COLLAPSED
        "BOOKED_COMBINED" -> TYPE_COMBINED
        else -> TYPE_UNSUPPORTED
    }

    // Boarded state of the first active ride card, false when there is none
    private fun isBoarded(): Boolean {
        // The first ACTIVE_RIDE card decides for all active rows: with two active rides where the
        // first is not boarded, both rows get TYPE_ACTIVE. Each call rebuilds that card through
        // CardFactory, once per ACTIVE_RIDE row.
        for (card in homeSession.cards ?: emptyList()) {
            if (card.type == "ACTIVE_RIDE") {
                return CardFactory.createCardInstance(card, ActiveRideUiModal::class.java).isBoarded()
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewBinder) {
            holder.bindView(homeSession.cards?.get(position))
        }
    }

    /**
     * Holders take homeSession.type from the session current when they are created; holders made
     * before a setData keep the value they were given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ACTIVE, TYPE_ACTIVE_BOARDED -> {
                // Boarded holders use TYPE_ACTIVE_BOARDED and non-boarded ones TYPE_ACTIVE. The
                // layout is picked when the holder is created, not when it is bound.
                when (viewType == TYPE_ACTIVE_BOARDED) {
                    true -> {
                        ActiveRideBoardedViewHolder(
                                binding = LayoutActiveRideBoardedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                                clickHandler = clickHandler,
                                lifecycle = lifecycle)
                    }
                    else -> {
                        ActiveRideCardViewHolder(
                                binding = LayoutHomeCardActiveBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                                clickHandler = clickHandler,
                                lifecycle = lifecycle,
                                sessionType = homeSession.type)
                    }
                }
            }
            TYPE_REBOOK ->
                RebookCardViewHolder(
                        binding = LayoutRebookCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        clickHandler = clickHandler,
                        sessionType = homeSession.type)
            TYPE_EXPANDED ->
                ExpandedRideCardViewHolder(
                        viewBinding = LayoutHomeCardActiveBookingExpandedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        type = homeSession.type,
                        clickHandler = clickHandler
                )
            else -> EmptyViewHolder(
                    binding = LayoutRebookCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun setData(session: HomeSession) {
        // The diff is worked out while homeSession still holds the old list. It is swapped in
        // before dispatchUpdatesTo so that the adapter, answering the update calls, reads the new
        // cards.
        DiffUtil.calculateDiff(
                getDiffCallback(session, homeSession)
        ).apply {
            homeSession = session
            dispatchUpdatesTo(this@SessionListAdapter)
        }
    }

    private fun getDiffCallback(newSession: HomeSession, oldSession: HomeSession): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            /**
             * Cards match by type alone, e.g. old [REBOOK, ACTIVE_RIDE] against new [ACTIVE_RIDE]
             * keeps the active ride and removes the rebook row.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldCard = oldSession.cards?.get(oldItemPosition)
                val newCard = newSession.cards?.get(newItemPosition)
                return oldCard?.type == newCard?.type
            }

            /**
             * A null card list counts as empty on either side.
             */
            override fun getOldListSize(): Int = oldSession.cards?.size ?: 0

            override fun getNewListSize(): Int = newSession.cards?.size ?: 0


            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldCard = oldSession.cards?.get(oldItemPosition)
                val newCard = newSession.cards?.get(newItemPosition)
                // The serialised cards are compared. A serialisation exception counts
                // as changed content.
                return try {
                    GsonFactory.getInstance().toJson(oldCard) ==
                            GsonFactory.getInstance().toJson(newCard)
                } catch (e: Exception) {
                    false
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return homeSession.cards?.size ?: 0
    }

    /**
     * Worked out again for each position; for an active ride the result depends on the whole list
     * through isBoarded.
     */
    override fun getItemViewType(position: Int): Int {
        val type = homeSession.cards?.get(position)?.type
        return getType(type)
    }

    /**
     * Only stored; the forwarder picks it up on the next click.
     */
    fun setActionClickHandler(actionClickHandler: ActionClickHandler?) {
        listener = actionClickHandler
    }

    /**
     * The card handed in may be null.
     */
    interface ViewBinder {
        fun bindView(homeCard: HomeScreenCards?)
    }
}

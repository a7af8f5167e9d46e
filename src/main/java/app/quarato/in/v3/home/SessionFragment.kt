/*
 * Shows a home session as a vertical list of cards above a promotions pager that scrolls by
 * itself, both filled from the SessionProvider given to the constructor. onAttach takes a click
 * handler and a refresh controller from the host context when it implements those interfaces.
 * onViewCreated then builds the list adapter and after it the pager, so the handler is already
 * known when the adapter is made. notifyDataSetChanged reads the provider again into the existing
 * adapters. The promotion timer runs from initPromoPager until onDestroyView cancels it.
 */
package app.quarato.`in`.v3.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutHomeSessionBinding
import app.quarato.`in`.utility.Constants
import app.quarato.`in`.v3.home.data.modal.HomeCardPromotions
import app.quarato.`in`.v3.home.data.modal.HomeSession
import java.util.Timer
import java.util.TimerTask

class SessionFragment(
        val provider: SessionProvider
) : Fragment() {

    /**
     * Read once when the view is created and again on each notifyDataSetChanged.
     */
    interface SessionProvider {
        fun getSession(): HomeSession
        fun getPromotions(): HomeCardPromotions
    }

    private lateinit var binding: LayoutHomeSessionBinding
    private lateinit var adapter: SessionListAdapter
    private lateinit var promotionAdapter: PromotionsPagerAdapter
    /**
     * Stays null when the host is not a HomeFragmentHandler; the list adapter then drops card
     * clicks.
     */
    private var clickHandler: ActionClickHandler? = null
    private var refreshController: PullToRefreshController? = null
    /**
     * Kept so that a restart of the scroll and onDestroyView can cancel the running schedule.
     */
    private var promoTimer: Timer? = null

    private fun initView() {
        val uiModal = provider.getSession()
        adapter = SessionListAdapter(
                homeSession = uiModal,
                lifecycle = lifecycle
        ).apply {
            // onAttach runs before onViewCreated, so any handler the host provides is already set
            // here.
            setActionClickHandler(clickHandler)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SessionFragment.adapter
        }
        binding.swipeRefresh.apply {
            setColorSchemeColors(Color.GRAY)
            setOnRefreshListener {
                refreshController?.refresh()
                // The spinner is cleared as soon as the refresh is asked for, without waiting for
                // new data.
                isRefreshing = false
            }
        }
    }

    private fun initPromoPager() {
        val uiModal = provider.getPromotions()
        promotionAdapter = PromotionsPagerAdapter(childFragmentManager)
                .also { it.setData(uiModal) }
        // Side padding with clipToPadding false lets neighbouring pages show at the edges; the 50
        // and 20 px fallbacks apply only when no context is attached.
        val pagerWidth = context?.resources?.getDimensionPixelSize(R.dimen.size_12) ?: 50
        binding.promotionPager.setPadding(pagerWidth, 0, pagerWidth, 0)
        binding.promotionPager.pageMargin = context?.resources?.getDimensionPixelSize(R.dimen.size_10)
                ?: 20
        binding.promotionPager.clipToPadding = false

        binding.promotionPager.adapter = promotionAdapter
        binding.indicatorDots.setupWithViewPager(binding.promotionPager, true)
        val cards = uiModal.cards
        // With no cards the pager is hidden and no timer is started.
        if (!cards.isNullOrEmpty())
            startPromoScroll(uiModal)
        else
            binding.promotionPager.visibility = View.GONE
    }

    // Advances the promotion pager on the main thread at the configured interval
    private fun startPromoScroll(promo: HomeCardPromotions) {
        // Created on the thread that calls this method, here the one running onViewCreated, so
        // timer ticks are handed to that thread's looper.
        val handler = Handler()
        var page = 0
        val viewPager = binding.promotionPager
        // page counts ticks and the modulo wraps them, e.g. with 3 cards the items go 0,1,2,0; a
        // null card list falls back to 1, so item 0.
        val update =
                Runnable { viewPager.setCurrentItem(page++ % (promo.cards?.size ?: 1), true) }

        // Cancelling an earlier timer keeps a second call from running two schedules at once.
        promoTimer?.cancel()
        promoTimer = Timer()
        // The interval in ms is both the first delay and the period, e.g. 5 seconds gives a tick
        // after 5000 ms and then every 5000 ms; a null interval uses the default constant.
        promoTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        },
                promo.autoScrollIntervalSeconds?.times(1000L)
                        ?: Constants.DEFAULT_PROMO_AUTO_SCROLL_DURATION_SEC * 1000L,
                promo.autoScrollIntervalSeconds?.times(1000L)
                        ?: Constants.DEFAULT_PROMO_AUTO_SCROLL_DURATION_SEC * 1000L
        )
    }

    fun notifyDataSetChanged() {
        // Both adapters are lateinit, so a call before onViewCreated throws
        // UninitializedPropertyAccessException.
        adapter.setData(provider.getSession())
        promotionAdapter.setData(provider.getPromotions())
    }

    companion object{
        fun createInstance(provider: SessionProvider) : SessionFragment{
            return SessionFragment(provider)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each role is checked on its own, so a host may provide either one, both or neither.
        if (context is HomeFragmentHandler) {
            clickHandler = context.getClickHandler()
        }

        if (context is PullToRefreshController) {
            refreshController = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutHomeSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initPromoPager()
    }

    override fun onDestroyView() {
        // Without this the timer thread would keep posting pager moves after the view is gone.
        promoTimer?.cancel()
        promoTimer = null
        super.onDestroyView()
    }
}

/*
 * Shows the home feed as tabbed pages, one tab per session in the HomeCardsResponse that homeVM
 * emits, and hands the host activity a controller for refreshing and for receiving results. The
 * view model is built in onCreate and the pager and tabs in onViewCreated. observeData then sends
 * each response to refresh, which loads the adapter, restyles the tabs, selects the active
 * session's tab and reports success or failure to the host. The tab listeners keep a dot icon on
 * the tab holding an active ride while that tab is not selected, and page changes record the
 * position and log the new session's type.
 */
package app.quarato.`in`.v3.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.LayoutHomeBinding
import app.quarato.`in`.myapplication.databinding.TabItemBinding
import app.quarato.`in`.v2.ErrorMessages
import app.quarato.`in`.v2.models.ErrorData
import app.quarato.`in`.v3.home.HomeViewModal
import app.quarato.`in`.v3.home.data.HomeService
import app.quarato.`in`.v3.home.data.modal.HomeCardSessions
import app.quarato.`in`.v3.home.data.modal.HomeCardsResponse
import app.quarato.`in`.v3.home.data.modal.HomeSession
import app.quarato.`in`.v3.home.logging.HomeAnalyticsHelper
import app.quarato.`in`.v3.home.repo.HomeRepository
import app.quarato.`in`.v3.home.vm.HomeViewModalFactory
import app.quarato.lib.network.HttpServiceGenerator
import com.google.android.material.tabs.TabLayout

class HomeFragment : Fragment(), ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Tab whose session holds an ACTIVE_RIDE card; null when no session has one, because getTabAt
     * returns null for index -1.
     */
    private var activeRideTab: TabLayout.Tab? = null
    private lateinit var binding: LayoutHomeBinding
    private lateinit var homeVM: HomeViewModal
    private lateinit var feedPagerAdapter: HomeFeedsPagerAdapter
    /**
     * Last response passed to refresh; getSessionForIndex reads it for analytics.
     */
    private var homeCardResponse: HomeCardsResponse? = null
    private var selectedPosition: Int = 0

    /**
     * Both are set through the controller and may never be set; every use checks isInitialized
     * first.
     */
    private lateinit var successObserver: Observer<Boolean>
    private lateinit var errorObserver: Observer<ErrorData>
    /**
     * Carries each response's search placeholder to the observer the host registers through
     * observeSearchPlaceholder.
     */
    private val searchLv by lazy { MutableLiveData<String>() }


    /**
     * Given to the host activity in onAttach. refresh() and a failed load call the stored success
     * and failure observers directly, so the host must register both before homeVM first emits.
     */
    private val controller = object : HomeFragmentController {
        override fun observeFailure(observer: Observer<ErrorData>) {
            errorObserver = observer
        }

        override fun observeSearchPlaceholder(observer: Observer<String>) {
            // Uses the fragment, not viewLifecycleOwner, as owner, so LiveData drops this observer
            // only when the fragment is destroyed.
            searchLv.observe(this@HomeFragment, observer)
        }

        override fun observeSuccess(observer: Observer<Boolean>) {
            successObserver = observer
        }

        override fun refreshFeeds() {
            // Needs onCreate to have run, since homeVM is lateinit; results come back through
            // homeVM.data and homeVM.failure.
            homeVM.refreshFeeds()
        }
    }

    companion object {
        fun createInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Gives each tab a custom TabItemBinding view through operate.
     */
    private fun changeLayout() {
        val tabLength = binding.tabs.tabCount
        for (i in 0..tabLength) {
            operate(binding.tabs.getTabAt(i))
        }
    }

    /**
     * Returns the index of the first session with an ACTIVE_RIDE card, or -1 when none has one or
     * sessions are null. For example, sessions [A: PROMO, B: PROMO and ACTIVE_RIDE] give 1, and
     * the non-local return stops at that first match.
     */
    private fun getActiveRideTab(homeCards: HomeCardsResponse): Int {
        homeCards.sessionInfo?.sessions?.withIndex()?.forEach { session ->
            session.value.cards?.forEach {
                if (it.type == "ACTIVE_RIDE") {
                    return session.index
                }

            }

        }
        return -1
    }

    /**
     * Returns the index of the session whose type equals activeSession, else 0. For example,
     * activeSession EVENING over [MORNING, EVENING] gives 1, and a null sessionInfo gives 0.
     */
    private fun getSelectedTab(sessionInfo: HomeCardSessions?): Int {
        (sessionInfo?.sessions ?: emptyList<HomeSession>()).forEachIndexed { index, session ->
            if (sessionInfo?.activeSession.equals(session.type)) {
                return index
            }
        }
        return 0
    }

    private fun initTabs() {
        binding.pager.adapter = feedPagerAdapter
        // Pager swipes move the tab indicator, and this fragment's onPageSelected logs the switch.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
        binding.pager.addOnPageChangeListener(this)
        // Builds the tabs from the pager's adapter; refresh treats tab index i as session index i.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.addOnTabSelectedListener(this)
    }

    private fun initVM() {
        val vm = HttpServiceGenerator.generateResultService(context, HomeService::class.java)
        val repo = HomeRepository(vm)
        val factory = HomeViewModalFactory(repo)
        // Scoped to this fragment, so after a configuration change the recreated fragment gets the
        // existing view model and the new factory goes unused.
        homeVM = ViewModelProvider(this, factory).get(HomeViewModal::class.java)

    }

    private fun operate(tab: TabLayout.Tab?) {
        val view = TabItemBinding.inflate(LayoutInflater.from(context))
        // Only the active-ride tab starts with the dot; other tabs keep the layout's default
        // image.
        if (tab == activeRideTab) {
            view.icon.setImageResource(R.drawable.ic_drop_dot)
        }
        view.tabText.text = tab?.text
        tab?.customView = view.root
    }

    private fun refresh(homeResponse: HomeCardsResponse) {
        homeCardResponse = homeResponse
        feedPagerAdapter.setData(homeResponse)
        // Resolved before changeLayout, because operate compares each tab with activeRideTab.
        activeRideTab =
            binding.tabs.getTabAt(getActiveRideTab(homeResponse))
        changeLayout()
        val selectedPosition =
            binding.tabs.getTabAt(getSelectedTab(homeResponse.sessionInfo))
        selectedPosition?.select()
        // Called directly so the chosen tab's icon is cleared even when select() fires
        // onTabReselected instead, as it does for a tab that is already selected.
        onTabSelected(selectedPosition)
        searchLv.value = homeResponse.searchPlaceholder

        // Only an empty, non-null session list counts as failure; a null sessionInfo or sessions
        // list still reports success.
        if (homeResponse.sessionInfo?.sessions?.isEmpty() == true) {
            val errorData = ErrorData(
                ErrorMessages.GENERIC_ERROR_MSG,
                "EMPTY_LIST"
            )
            if (::errorObserver.isInitialized) errorObserver.onChanged(errorData)
        } else if (::successObserver.isInitialized)
            successObserver.onChanged(true)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that does not implement HomeFragmentHandler gets no controller, so no results
        // reach it.
        if (activity is HomeFragmentHandler)
            activity.setHomeFragmentController(controller)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, where observeData reads homeVM.
        initVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = LayoutHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        selectedPosition = position
        // getSessionForIndex yields null before any response has arrived.
        HomeAnalyticsHelper.logSessionSwitching(getSessionForIndex(position))
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val imageView = tab?.customView?.findViewById<AppCompatImageView>(R.id.icon)
        // Clears the dot on the selected tab; onTabUnselected puts it back only for the
        // active-ride tab.
        imageView?.setImageResource(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab == activeRideTab) {
            val imageView = tab?.customView?.findViewById<AppCompatImageView>(R.id.icon)
            imageView?.setImageResource(R.drawable.ic_drop_dot)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before initTabs assigns it, and the tabs before observeData can
        // deliver a response to refresh.
        feedPagerAdapter = HomeFeedsPagerAdapter(childFragmentManager)
        initTabs()
        observeData()
    }

    private fun getSessionForIndex(position: Int): String? {
        // Null when there is no response, sessionInfo or sessions list.
        return homeCardResponse?.sessionInfo?.sessions?.get(position)?.type
    }

    private fun observeData() {
        // Uses viewLifecycleOwner so refresh() only touches binding while the view exists. Failure
        // is observed first, so a recreated view that gets both again ends on the cards.
        homeVM.failure.observe(viewLifecycleOwner) {
            if (::errorObserver.isInitialized) errorObserver.onChanged(it)
        }
        homeVM.data.observe(viewLifecycleOwner) {
            refresh(it)
        }
    }

    fun getSelectedPage(): View? {
        // The pager adapter makes only the selected page menu-visible. Any exception during the
        // lookup yields null.
        return try {
            childFragmentManager.fragments.firstOrNull { it.isMenuVisible }?.view
        } catch (e: Exception) {
            null
        }
    }

    interface HomeFragmentController {
        fun observeSearchPlaceholder(observer: Observer<String>)
        fun refreshFeeds()
        fun observeSuccess(observer: Observer<Boolean>)
        fun observeFailure(observer: Observer<ErrorData>)
    }
}

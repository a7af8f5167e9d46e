/*
 * Shows a city picker: it builds the city view model from a repository, store, scheduler and
 * logger, requests the list, and renders it in a bottom sheet that cannot be hidden. Three
 * LiveData streams drive the screen: the list feeds the adapter, a visible/info pair slides the
 * proceed bar in or out, and a flag toggles the loader. Row taps and the proceed tap go to the
 * view model, which calls back through ICityNavigator to open login or referral sign-up and finish
 * this screen. initViews must run before the observers, because the list observer writes into the
 * adapter that initViews creates.
 */
package app.quarato.`in`.myapplication.auth.select_city.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.auth.LoginActivity
import app.quarato.`in`.myapplication.auth.ReferralSignUpActivity
import app.quarato.`in`.myapplication.auth.select_city.model.repository.CityRepository
import app.quarato.`in`.myapplication.auth.select_city.model.repository.api.CityService
import app.quarato.`in`.myapplication.auth.select_city.model.repository.local.CityStore
import app.quarato.`in`.myapplication.auth.select_city.view.adapter.CityListAdapter
import app.quarato.`in`.myapplication.auth.select_city.view.adapter.OnCitySelectionListener
import app.quarato.`in`.myapplication.auth.select_city.view_model.CityListViewModel
import app.quarato.`in`.myapplication.auth.select_city.view_model.CityListViewModelFactory
import app.quarato.`in`.myapplication.databinding.ActivityCitySelectionBinding
import app.quarato.`in`.utility.AnimationUtils
import app.quarato.`in`.utility.logger.Logger
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v2.utils.SchedulerProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CitySelectionActivity : AppCompatActivity(), ICityNavigator {

    private lateinit var binding: ActivityCitySelectionBinding

    private lateinit var cityListViewModel: CityListViewModel
    private lateinit var cityListAdapter: CityListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val cityService = HttpServiceGenerator.generateReactive(applicationContext, CityService::class.java)
        val cityRepository = CityRepository(cityService)
        val appPreferences = CityStore(applicationContext)
        val schedulerProvider = SchedulerProvider()
        val logger = Logger()
        val citySelectionViewModelFactory = CityListViewModelFactory(cityRepository, appPreferences, this, schedulerProvider, logger)
        cityListViewModel = ViewModelProvider(this, citySelectionViewModelFactory).get(CityListViewModel::class.java)
        // A view model kept across a rotation was made with the old activity; it navigates from this one.
        cityListViewModel.cityNavigator = this
        // This runs on every creation, including after a rotation, so the list is requested again
        // even when the kept view model already holds one.
        cityListViewModel.getCityList()

        initViews()

        //Observers

        cityListViewModel.getCityListObservable().observe(
            this,
            {
                // A null list is turned into an empty one, so the adapter is cleared rather than
                // left with stale rows.
                cityListAdapter.onNewData(it ?: listOf())
            }
        )

        cityListViewModel.getActionObservable().observe(
            this,
            {
                // A null pair counts as hidden, and a null info string hides only the info group.
                val isVisible = it?.first ?: false
                val info = it?.second
                showActionButton(isVisible, info)
            }
        )

        cityListViewModel.getLoadingStateObservable().observe(
            this,
            {
                binding.citySelectionLoader.root.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        )
    }

    override fun onDestroy() {
        // This runs on every destroy, including rotations, while ViewModelProvider keeps the view
        // model itself alive.
        cityListViewModel.cleanUp()
        super.onDestroy()
    }

    private fun initViews() {
        val displayMetrics = resources.displayMetrics
        // The height starts from a fixed padding dimension, and the layout listener adds the
        // measured header heights to it.
        var contentHeight = resources.getDimensionPixelSize(R.dimen.padding_xxxhigh)

        binding.citySelectionContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the heights are added once and the sheet is
                // set up only on the first layout pass.
                binding.citySelectionContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                contentHeight += binding.citySelectionContent.paddingTop
                contentHeight += binding.citySelectionContentTitle.height
                contentHeight += binding.citySelectionContentSubTitle.height
                contentHeight += binding.citySelectionContentBanner.height

                // The peek height is the screen height minus the header. For example, a 2000 px
                // screen with 48 padding, 24 top padding, and 60, 40 and 300 for title, subtitle
                // and banner gives 2000 - 472 = 1528 px.
                setUpBottomSheetBehavior(displayMetrics.heightPixels - contentHeight)
            }
        })

        setCityListView()

        binding.citySelectionActionButton.setOnClickListener {
            // When the screen was started without a source extra, tapping proceed does nothing.
            intent.getStringExtra(KEY_SOURCE)?.let {
                cityListViewModel.onProceedClick(it)
            }
        }
    }

    private fun setCityListView() {
        // The adapter is seeded with the list already held by the view model, so the rows show
        // before the observer first fires.
        cityListAdapter = CityListAdapter(cityListViewModel.getCityListObservable().value ?: listOf(), object : OnCitySelectionListener{
            override fun onCitySelected(position: Int) {
                // Only the position is passed on; the view model resolves which city it is.
                cityListViewModel.onCitySelection(position)
            }
        })
        val cityListViewLayoutManager = LinearLayoutManager(this)
        val cityListItemDecor = DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_city_list_item)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        dividerDrawable?.let {
            cityListItemDecor.setDrawable(it)
        }

        with(binding.citySelectionBottomSheet.bsCitySelectionList) {
            layoutManager = cityListViewLayoutManager
            adapter = cityListAdapter
            addItemDecoration(cityListItemDecor)
        }
    }

    private fun setUpBottomSheetBehavior(peekHeight: Int) {
        BottomSheetBehavior.from(binding.citySelectionBottomSheet.root).apply {
            // Because the sheet cannot be hidden and starts collapsed, the list always stays
            // partly visible at the peek height.
            isHideable = false
            this.peekHeight = peekHeight
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun showActionButton(isVisible: Boolean, info: String?) {
        with(binding.citySelectionActionContainer) {
            if (isVisible) {
                with(binding.citySelectionActionInfoGroup) {
                    // When info is null, the info row is hidden, but the container still expands
                    // to show the button.
                    if (info == null)
                        visibility = View.GONE
                    else {
                        binding.citySelectionActionInfo.text = info
                        visibility = View.VISIBLE
                    }
                }
                // The bar expands and collapses over the same 300 duration, so showing and hiding
                // it look symmetric.
                AnimationUtils.expand(this, 300)
            } else {
                AnimationUtils.collapse(this, 300)
            }
        }
    }

    override fun openLoginScreen() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and finish
        // then drops this screen as well.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(loginIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun openReferralLoginScreen() {
        // The referral extras are forwarded from the intent that opened this screen, and any
        // missing one is passed as null.
        val referralSignUpActivityStartIntent = ReferralSignUpActivity.getStartIntent(
            this,
            intent.getStringExtra("key_encrypted_refer_id"),
            intent.getStringExtra("key_referral_offer_text"),
            intent.getStringExtra("key_referral_action_text"),
            intent.getStringExtra("key_branch_refer_id")
        )
        startActivity(referralSignUpActivityStartIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    companion object {
        const val KEY_SOURCE = "key_source"

        /**
         * The source is stored under KEY_SOURCE, which the proceed button needs before it does
         * anything.
         */
        fun getStartIntent(context: Context, source: String): Intent {
            val citySelectionActivityStartIntent = Intent(context, CitySelectionActivity::class.java)
            citySelectionActivityStartIntent.putExtra(KEY_SOURCE, source)
            return citySelectionActivityStartIntent
        }
    }
}

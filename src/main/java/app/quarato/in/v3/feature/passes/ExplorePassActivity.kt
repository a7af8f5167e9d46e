/*
 * Shows the subscription passes for a route and opens a pass detail screen when a pass is tapped
 * or when a deep link names a pass. View-model updates reach one observer. An explainer action
 * shows a bottom sheet and a retry flag shows the retry layout. Any other update stores the origin
 * and destination stop ids, sets the toolbar and header for the flow, and fills the sectioned
 * list. Shared preferences keep a boolean saying whether the explainer is still unseen, and
 * newlyCreated limits the automatic explainer and deep-link navigation to updates that arrive
 * before onViewReVisible clears it.
 */
package app.quarato.`in`.v3.feature.passes

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.quarato.`in`.adapter.PassBottomSheetAdapter
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.databinding.ActivityExplorePassesBinding
import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v3.common.base.BaseActivity
import app.quarato.`in`.v3.feature.passes.adapter.PassSectionsAdapter
import app.quarato.`in`.v3.feature.passes.adapter.PassSectionsAdapterInteraction
import app.quarato.`in`.v3.feature.passes.model.binder.ExplorePassesBinder
import app.quarato.`in`.v3.feature.passes.model.binder.PassDetailBinder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import app.quarato.`in`.v3.feature.passes.service.PassesService
import app.quarato.`in`.v3.feature.passes.uimodel.ExplorePassUIModel
import app.quarato.`in`.v3.feature.passes.viewmodel.ExplorePassUIAction
import app.quarato.`in`.v3.feature.passes.viewmodel.ExplorePassUIFlow
import app.quarato.`in`.v3.feature.passes.viewmodel.ExplorePassViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ExplorePassActivity : BaseActivity<ActivityExplorePassesBinding>() {

    /**
     * The preferences file is named after this class's fully qualified name.
     */
    private val PREF = ExplorePassActivity::class.java.name
    private val PREF_KEY_PASS_EXPLAINER = "PREF_KEY_PASS_EXPLAINER"
    /**
     * fromId and toId are assigned only when fetched data carries stop ids, so the click handler
     * checks isInitialized before reading them.
     */
    private lateinit var fromId: String
    private lateinit var toId: String
    /**
     * This stays null until onMenuPrepare runs, and before then setFlow's visibility changes do
     * nothing.
     */
    private var infoMenuItem: MenuItem? = null
    private val adapter: PassSectionsAdapter by lazy {
        PassSectionsAdapter(object : PassSectionsAdapterInteraction {
            override fun onPassClicked(pass: SubscriptionPass?) {
                viewModel.handlePassPlanClick(this@ExplorePassActivity, pass)
                if (this@ExplorePassActivity::fromId.isInitialized && this@ExplorePassActivity::toId.isInitialized) {
                    // When both ids are known, the copied binder gets them, which overrides
                    // whatever the view-model binder held. If getPassBinder() returns null, the
                    // detail screen receives a null binder.
                    PassDetailActivity.begin(PassDetailBinder(viewModel.getPassBinder()?.copy(fromId = fromId, toId = toId, subscriptionId = pass?.subscription_id, fireEvent = true, source = "Explore_Plans"), pass?.subscription_id), this@ExplorePassActivity)
                } else {
                    PassDetailActivity.begin(PassDetailBinder(viewModel.getPassBinder()?.copy(subscriptionId = pass?.subscription_id, fireEvent = true, source = "Explore_Plans"), pass?.subscription_id), this@ExplorePassActivity)
                }
                overridePendingTransition(R.anim.open_next, R.anim.close_current)
            }
        })
    }

    companion object {

        const val BINDER = "explore_pass_binder"

        /**
         * Both overloads put the binder under BINDER, which bundleValues reads back.
         */
        fun begin(explorePassesBinder: ExplorePassesBinder, activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, ExplorePassActivity::class.java).apply {
                putExtra(BINDER, explorePassesBinder)
            })
        }

        fun begin(explorePassesBinder: ExplorePassesBinder, context: Context) {
            context.startActivity(Intent(context, ExplorePassActivity::class.java).apply {
                putExtra(BINDER, explorePassesBinder)
            })
        }

    }

    /**
     * This returns true when the key is absent or when reading throws, so a failure counts as
     * "explainer not yet seen".
     */
    private fun getDataFromSharedPrefs(key: String): Boolean {
        return try {
            val sharedPref: SharedPreferences = getSharedPreferences(PREF, Context.MODE_PRIVATE)
            sharedPref.getBoolean(key, true)

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            true
        }
    }

    /**
     * The view model is moved back to NONE and the explainer is marked as seen even when data is
     * null and no sheet appears.
     */
    private fun passExplain(data: PassExplainerResponseDto?) {
        if (data != null) {
            val bottomSheetDialog = PassBottomSheetAdapter(data, this)
            bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
        }
        viewModel.onAction(ExplorePassUIAction.NONE)
        saveDataToSharedPrefs(false, PREF_KEY_PASS_EXPLAINER)
    }

    /**
     * apply() writes in the background, and any exception goes to Crashlytics instead of
     * propagating.
     */
    private fun saveDataToSharedPrefs(choice: Boolean, key: String) {
        try {
            val sharedPref: SharedPreferences = getSharedPreferences(PREF, Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putBoolean(PREF_KEY_PASS_EXPLAINER, choice)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * RENEW shows the info footer unless info_text is blank. A null info_text makes the isBlank
     * check compare as not true, so the footer stays visible with empty text. Any other flow, or a
     * null model, leaves the views unchanged.
     */
    private fun setFlow(uiModel: ExplorePassUIModel?) {
        when (uiModel?.uiFlow) {
            ExplorePassUIFlow.EXPLORE -> {
                infoMenuItem?.isVisible = true
                binding.viewPeekPassView.peekPass.visibility = View.GONE
                binding.layoutPassInfoHeader.infoFooterLayout.visibility = View.GONE
                binding.toolbar.toolbar.updateToolbarText(getString(R.string.belnoren_pass_title), "")
            }
            ExplorePassUIFlow.RENEW -> {
                infoMenuItem?.isVisible = true
                binding.viewPeekPassView.peekPass.visibility = View.GONE
                binding.layoutPassInfoHeader.infoFooterLayout.visibility = if (uiModel.explorePasses.data?.info_text?.isBlank() == true) View.GONE
                else View.VISIBLE
                binding.layoutPassInfoHeader.text.text = uiModel?.explorePasses?.data?.info_text
                binding.toolbar.toolbar.updateToolbarText(getString(R.string.renew_pass_title), "")
            }
            else -> {}
        }
    }

    /**
     * The view model is built by hand on first access, with a repo over a generated PassesService,
     * so it belongs to this activity instance.
     */
    private val viewModel: ExplorePassViewModel by lazy { ExplorePassViewModel(PassesRepo(HttpServiceGenerator.generate(this, PassesService::class.java) as PassesService)) }

    override fun bindViewModel() {
        super.bindViewModel()
        binding.setViewModel(viewModel)
    }

    private var newlyCreated = true

    /**
     * The observer is lazy so that onViewReady registers one single instance. Every update first
     * hides the loader.
     */
    private val observer: Observer<ExplorePassUIModel> by lazy {
        Observer { uiModel ->
            load(false)
            if (uiModel.uiAction == ExplorePassUIAction.SHOW_EXPLAINER) {
                passExplain(uiModel.explainerPass)
                // Returning here skips the toggle-bar update at the end of the observer.
                return@Observer
            } else {
                if (uiModel.askForRetry) {
                    viewModel.handlePassError(this@ExplorePassActivity)
                    binding.layoutRetry.retryContainer.visibility = View.VISIBLE
                } else {
                    viewModel.handlePassPlansFetched(this@ExplorePassActivity)
                    // apply assigns only non-null ids, so an id from an earlier update stays when
                    // a later one lacks it.
                    uiModel.explorePasses.data?.origin_stop_id?.apply { fromId = this }
                    uiModel.explorePasses.data?.destination_stop_id?.apply { toId = this }
                    setFlow(uiModel)
                    binding.viewRecyclerViewFull.recyclerView.recyclerViewInit(adapter, true, uiModel)
                    // Show the explainer on a first transaction unless it was already seen
                    if (uiModel.explorePasses.data?.is_first_transaction == true && newlyCreated && getDataFromSharedPrefs(PREF_KEY_PASS_EXPLAINER)) {
                        // For example, with is_first_transaction true, a fresh activity, and no
                        // stored preference (which reads as true), this asks for the explainer and
                        // shows the loader. The next update then takes the SHOW_EXPLAINER branch.
                        viewModel.onAction(ExplorePassUIAction.SHOW_EXPLAINER)
                        load(true)
                    }

                    // A deep link opens the requested pass directly
                    if (viewModel.getPassBinder()?.isDeepLink == true && newlyCreated) {
                        // A missing subscriptionId is looked up as an empty string. The ride-count
                        // lookup below runs as well, so if both match, two detail screens are
                        // started.
                        uiModel.explorePasses.data?.getPass(viewModel.getPassBinder()?.subscriptionId ?: "")?.let { pass ->
                            PassDetailActivity.begin(PassDetailBinder(viewModel.getPassBinder()?.copy(subscriptionId = pass.subscription_id, fireEvent = true, source = "Explore_Plans"), pass.subscription_id), this)
                            this@ExplorePassActivity.overridePendingTransition(R.anim.open_next, R.anim.close_current)
                        }
                        uiModel.explorePasses.data?.getPassByRideCount(viewModel.getPassBinder()?.rideCount ?: "")?.let { pass ->
                            PassDetailActivity.begin(PassDetailBinder(viewModel.getPassBinder()?.copy(subscriptionId = pass.subscription_id, fireEvent = true, source = "Explore_Plans"), pass.subscription_id), this)
                            this@ExplorePassActivity.overridePendingTransition(R.anim.open_next, R.anim.close_current)
                        }
                        // tripSwitch(false) goes straight to the view model, exactly as an
                        // unchecked toggle would.
                        if(viewModel.getPassBinder()?.showOneWay == true) tripSwitch(false)
                    }
                }
            }
            // Both the retry update and the normal update set the toggle bar from hasOneWayPasses.
            binding.viewPassToggle.toggleBar.visibility = if (uiModel.hasOneWayPasses) View.VISIBLE else View.GONE
        }
    }

    override fun bundleValues() {
        super.bundleValues()
        // If the intent has no binder, the view model's binder is never set, and later
        // getPassBinder() calls may return null.
        this.intent.getParcelableExtra<ExplorePassesBinder>(BINDER)?.let {
            viewModel.setBinder(it)
        }
    }

    override fun injectUIEnhancements() {
        super.injectUIEnhancements()

        binding.toolbar.toolbar.initToolbar("")

        binding.viewPeekPassView.peekPass.setOnClickListener {
            viewModel.onAction(ExplorePassUIAction.SHOW_EXPLAINER)
            load(true)
        }

        // The switch state is forwarded unchanged to the view model.
        binding.viewPassToggle.tripSwitch.setOnCheckedChangeListener { _, checked ->
            tripSwitch(checked)
        }

        binding.layoutRetry.retryAction.setOnClickListener {
            viewModel.networkCallRetry()
            load(true)
        }

        binding.layoutPassInfoHeader.infoFooterLayout.setOnClickListener {
            // Unlike the other explainer triggers, this one does not call load(true), so no loader
            // is shown while the explainer is prepared.
            viewModel.onAction(ExplorePassUIAction.SHOW_EXPLAINER)
        }


    }

    override fun onViewReady(bundle: Bundle?) {
        newlyCreated = true
        // On the first call, the observer is attached. On later calls it is already attached, so a
        // refetch is requested instead. Both paths show the loader until the next update.
        if (!viewModel.data.hasObservers()) {
            viewModel.data.observe(this@ExplorePassActivity, observer)
            load(true)
        } else {
            viewModel.networkCallRetry()
            load(true)
        }
    }

    /**
     * While loading, the list is INVISIBLE instead of GONE, so it keeps its layout space. Retry is
     * always hidden here, and the observer shows it again after calling load(false) when a retry
     * is needed.
     */
    override fun load(visible: Boolean) {
        super.load(visible)
        binding.layoutLoading.loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.viewRecyclerViewFull.recyclerView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        binding.layoutRetry.retryContainer.visibility = View.GONE
    }

    private fun tripSwitch(checked: Boolean) {
        viewModel.tripSwitch(checked)
    }

    override fun contentLayout() = R.layout.activity_explore_passes

    /**
     * This captures the info item for setFlow and returns true.
     */
    override fun onMenuPrepare(menu: Menu?) = true.apply {
        infoMenuItem = menu?.findItem(R.id.action_info)
        infoMenuItem?.isVisible = true
    }

    override fun contentMenu() = R.menu.menu_subscription_plans

    /**
     * The info item asks for the explainer and shows the loader. Every other item returns false,
     * so it is not consumed here.
     */
    override fun onMenuItemClick(item: MenuItem?) = when (item?.itemId) {
        R.id.action_info -> {
            viewModel.onAction(ExplorePassUIAction.SHOW_EXPLAINER)
            load(true)
            true
        }
        else -> false
    }

    override fun onViewVisible() {}

    override fun onViewReVisible() {
        super.onViewReVisible()
        // After this runs, later updates no longer trigger the automatic explainer or deep-link
        // navigation.
        newlyCreated = false
    }

    override fun onViewRemoved() {}

    override fun onViewDestroyed() {}
}

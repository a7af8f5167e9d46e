/*
 * Shows the signed-in user's subscription passes from a view model built on a network-backed
 * repository. A MyPassBinder passed in the intent goes to the view model, whose LiveData of
 * MyPassUIModel is observed here. Each emission hides the loader, then either opens the pass
 * explainer bottom sheet or draws the pass list or an empty screen. Once the list is drawn,
 * deeplink fields in the binder may open one pass's detail screen; if they don't, a single pass
 * opens on its own. The newlyCreated flag limits both kinds of auto-opening to the first time the
 * screen is shown.
 */
package app.quarato.`in`.v3.feature.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.quarato.`in`.adapter.PassBottomSheetAdapter
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.common_res.R as CommonR
import app.quarato.`in`.myapplication.databinding.ActivityMyPassBinding
import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v3.common.base.BaseActivity
import app.quarato.`in`.v3.feature.passes.adapter.PassAdapterInteraction
import app.quarato.`in`.v3.feature.passes.adapter.UserPassAdapter
import app.quarato.`in`.v3.feature.passes.model.binder.ExplorePassesBinder
import app.quarato.`in`.v3.feature.passes.model.binder.MyPassBinder
import app.quarato.`in`.v3.feature.passes.model.binder.PassDetailBinder
import app.quarato.`in`.v3.feature.passes.model.resp.SubscriptionPass
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import app.quarato.`in`.v3.feature.passes.service.PassesService
import app.quarato.`in`.v3.feature.passes.uimodel.MyPassUIModel
import app.quarato.`in`.v3.feature.passes.viewmodel.MyPassUIAction
import app.quarato.`in`.v3.feature.passes.viewmodel.MyPassViewModel

class MyPassActivity : BaseActivity<ActivityMyPassBinding>() {

    /**
     * Set to true in onViewReady and cleared in onViewReVisible, so coming back from the detail
     * screen does not reopen a pass.
     */
    private var newlyCreated = false

    /**
     * Built directly on first access instead of through a provider, so every new activity instance
     * gets its own view model and repository.
     */
    private val viewModel: MyPassViewModel by lazy {
        val service = HttpServiceGenerator.generate(this, PassesService::class.java)
        val passesRepo = PassesRepo(service)
        MyPassViewModel(passesRepo)
    }

    /**
     * A tap on a row opens the detail screen with no binder, so landing, deeplink and checkout
     * values use their defaults.
     */
    private val adapter: UserPassAdapter by lazy {
        UserPassAdapter(
            false, object : PassAdapterInteraction {
                override fun onPassClicked(pass: SubscriptionPass?) {
                    openPassDetail(pass, null)
                }
            }
        )
    }

    /**
     * Lazy so that the same Observer instance is passed on every registration.
     */
    private val observer: Observer<MyPassUIModel> by lazy {
        Observer { model ->
            onModelChanged(model)
        }
    }

    override fun contentLayout(): Int = R.layout.activity_my_pass

    override fun contentMenu(): Int = R.menu.menu_subscription_plans

    override fun onMenuPrepare(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_info)?.isVisible = true
        return true
    }

    /**
     * Every menu click is reported as handled; only the info item triggers anything, a request for
     * the explainer.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_info) viewModel.onAction(
            MyPassUIAction.SHOW_EXPLAINER
        )
        return true
    }

    /**
     * Registers the observer only if the LiveData has none yet; otherwise it retries the network
     * call. Both paths show the loader, which the next model emission hides.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        newlyCreated = true
        initHelper(this, "Subscription")
        if (!viewModel.data.hasObservers()) {
            viewModel.data.observe(this, observer)
            load(true)
        }
        else {
            viewModel.networkCallRetry()
            load(true)
        }
    }

    override fun onViewReVisible() {
        super.onViewReVisible()
        newlyCreated = false
    }

    override fun onViewDestroyed() {

    }

    override fun onViewRemoved() {

    }

    override fun onViewVisible() {

    }

    override fun injectUIEnhancements() {
        super.injectUIEnhancements()
        initToolbar(
            binding.toolbar.toolbar,
            getString(R.string.my_pass_title)
        )
        // On the empty screen the retry button serves as a "know more" button: it asks for the
        // explainer and shows the loader.
        binding.includeEmptyScreen.emptyFeedRetry.setOnClickListener {
            viewModel.onAction(
                MyPassUIAction.SHOW_EXPLAINER
            )
            load(true)
        }
    }

    override fun bundleValues() {
        super.bundleValues()
        // If there is no binder extra, setBinder is not called.
        intent.getParcelableExtra<MyPassBinder>(BINDER)?.let {
            viewModel.setBinder(it)
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()
        binding.setViewModel(viewModel)
    }

    private fun onModelChanged(model: MyPassUIModel) {
        // Called first so the loader is hidden for every emission, explainer ones included.
        load(false)
        when (model.uiAction) {
            MyPassUIAction.SHOW_EXPLAINER -> {
                passExplain(model.explainerPass)
            }

            else -> {
                // The empty screen is shown only when a passes list was received and it is empty
                if (model.userPassesData?.passes?.isEmpty() == true) {
                    binding.includeEmptyScreen.emptyFeedLayout.visibility = View.VISIBLE
                    binding.includeEmptyScreen.emptyFeedTitle.text = getString(
                        CommonR.string.pass_dont_pass_up_chance
                    )
                    binding.includeEmptyScreen.emptyFeedMessage.text = getString(
                        CommonR.string.pass_maximize_chance
                    )
                    binding.includeEmptyScreen.emptyFeedRetry.title = getString(
                        CommonR.string.pass_know_more
                    )
                    binding.includeEmptyScreen.emptyFeedRetry.visibility = View.VISIBLE
                } else {
                    // A null passes list also lands here and is drawn as an empty list, with no
                    // empty-screen message.
                    viewModel.handlePassesFetched(this)
                    binding.includeEmptyScreen.emptyFeedLayout.visibility = View.GONE
                    recyclerViewInit(
                        binding.viewRecyclerViewFull.recyclerView,
                        adapter,
                        verticalOrNot = true,
                        datas = model.userPassesData?.passes ?: arrayListOf()
                    )
                    // Deeplink handling runs first, and a single pass is auto-opened only when no
                    // deeplink case applied and this is the first view. For example, with one pass
                    // and a blank subscription id, nothing is opened by the deeplink and the
                    // single pass opens.
                    if (!handleDeeplink(model) && newlyCreated) {
                        autoOpenOnePass(model)
                    }
                }
            }
        }
    }

    private fun autoOpenOnePass(uiModel: MyPassUIModel) {
        // Applies only when there is exactly one pass; with zero or two or more, nothing opens.
        if (uiModel.userPassesData?.passes?.size == 1) {
            openPassDetail(uiModel.userPassesData.passes[0].pass, null)
        }
    }

    /**
     * Runs when isDeeplink is true or null, which includes a null binder. Cases are checked in
     * order: tnc == 1 asks for the explainer, then subscriptionId, then renewSubscriptionId. It
     * returns true as soon as one case matches, even if getPass finds no pass and openPassDetail
     * does nothing.
     */
    private fun handleDeeplink(uiModel: MyPassUIModel): Boolean {
        if (uiModel.myPassBinder?.isDeeplink != false && newlyCreated) {
            if (uiModel.myPassBinder?.tnc == 1) {
                viewModel.onAction(
                    MyPassUIAction.SHOW_EXPLAINER
                )
                return true
            }
            uiModel.myPassBinder?.subscriptionId?.takeIf { it.isNotBlank() }?.let {
                openPassDetail(uiModel.userPassesData?.getPass(it), uiModel.myPassBinder)
                return true
            }
            uiModel.myPassBinder?.renewSubscriptionId?.takeIf { it.isNotBlank() }?.let {
                openPassDetail(uiModel.userPassesData?.getPass(it), uiModel.myPassBinder)
                return true
            }
        }
        return false
    }

    override fun load(visible: Boolean) {
        super.load(visible)
        // The retry container is always hidden, whether the loader is being shown or hidden.
        binding.layoutLoading.loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutRetry.retryContainer.visibility = View.GONE
    }

    fun openPassDetail(pass: SubscriptionPass?, myPassBinder: MyPassBinder?) {
        // A null pass, such as an id with no match, is ignored without any message.
        if (pass == null) return
        // All arguments are fixed except landing, the deeplink flag, the user subscription id and
        // showCheckout. Landing, deeplink and checkout come from the binder and fall back to null,
        // false and false when there is no binder.
        val passDetailBinder =
            ExplorePassesBinder(
                "Pending_Action",
                myPassBinder?.landing,
                "",
                "",
                "",
                "",
                "",
                null,
                myPassBinder?.isDeeplink ?: false,
                false,
                pass.user_subscription_id,
                false,
                "Pass_Flow_User_Plans",
                false,
                showCheckout = myPassBinder?.showCheckout ?: false,
                source3 = "Renew_Pass",
            )
        PassDetailActivity.begin(
            PassDetailBinder(passDetailBinder, ""),
            this,
        )
        // Called after starting the detail activity so the custom open and close animations
        // replace the default transition.
        overridePendingTransition(R.anim.open_next, R.anim.close_current)
    }

    private fun passExplain(data: PassExplainerResponseDto?) {
        data?.let {
            val modal = PassBottomSheetAdapter(it, this)
            modal.show(supportFragmentManager, modal.tag)
        }
        // The action is reset to NONE even when data is null, so the explainer is requested again
        // only by a new SHOW_EXPLAINER action.
        viewModel.onAction(
            MyPassUIAction.NONE
        )
    }

    companion object {
        /**
         * Extra key under which every factory below stores the binder and from which bundleValues
         * reads it.
         */
        const val BINDER = "my_pass_binder"

        /**
         * A flag of -1 keeps the intent's default flags; any other value replaces them.
         */
        fun begin(
            activity: AppCompatActivity, flag: Int = -1, binder: MyPassBinder
        ) {
            activity.startActivity(Intent(activity, MyPassActivity::class.java).apply {
                putExtra(BINDER, binder)
                if (flag != -1) setFlags(flag)
            })
        }

        /**
         * Builds the intent without starting it, for callers that launch it themselves.
         */
        fun intent(activity: AppCompatActivity, binder: MyPassBinder) =
            Intent(activity, MyPassActivity::class.java).apply {
                putExtra(BINDER, binder)
            }

        fun intent(context: Context, binder: MyPassBinder) =
            Intent(context, MyPassActivity::class.java).apply {
                putExtra(BINDER, binder)
            }

        /**
         * The given flag always replaces the intent's flags; there is no -1 sentinel here.
         */
        fun begin(context: Context, binder: MyPassBinder, flag: Int) {
            context.startActivity(Intent(context, MyPassActivity::class.java).apply {
                putExtra(BINDER, binder)
                setFlags(flag)
            })
        }
    }
}

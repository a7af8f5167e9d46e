package app.quarato.`in`.v3.feature.passes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.booking.PaymentDetailsActivity
import app.quarato.`in`.myapplication.databinding.ActivityPassDetailBinding
import app.quarato.`in`.myapplication.databinding.ItemPassDetailRidesBinding
import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v3.common.base.BaseActivity
import app.quarato.`in`.v3.common.base.BaseRecyclerViewAdapter
import app.quarato.`in`.v3.feature.passes.model.binder.PassDetailBinder
import app.quarato.`in`.v3.feature.passes.model.resp.PassesDetail
import app.quarato.`in`.v3.feature.passes.repo.PassesRepo
import app.quarato.`in`.v3.feature.passes.service.PassesService
import app.quarato.`in`.v3.feature.passes.uimodel.UserPassDetail
import app.quarato.`in`.v3.feature.passes.viewholder.UserPassDetailViewHolder
import app.quarato.`in`.v3.feature.passes.viewmodel.PassDetailViewModel
import kotlinx.coroutines.launch

/**
 * One pass in detail, with buy (or renew) leading to payment.
 */
class PassDetailActivity : BaseActivity<ActivityPassDetailBinding>() {

    private val viewModel: PassDetailViewModel by lazy {
        PassDetailViewModel(PassesRepo(HttpServiceGenerator.generate(this, PassesService::class.java)))
    }

    private val adapter = object : BaseRecyclerViewAdapter<PassesDetail>() {
        override fun getItemCount(): Int = if (data?.data != null) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            UserPassDetailViewHolder(ItemPassDetailRidesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as UserPassDetailViewHolder).apply(UserPassDetail(data?.data), position)
        }
    }

    companion object {
        const val BINDER = "pass_detail_binder"

        fun begin(passDetailBinder: PassDetailBinder, activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, PassDetailActivity::class.java).apply {
                putExtra(BINDER, passDetailBinder)
            })
        }
    }

    override fun contentLayout() = R.layout.activity_pass_detail

    override fun contentMenu() = -1

    override fun onMenuPrepare(menu: Menu?) = true

    override fun onMenuItemClick(item: MenuItem?) = false

    override fun bundleValues() {
        super.bundleValues()
        viewModel.passDetailBinder = intent.getParcelableExtra(BINDER)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        binding.setViewModel(viewModel)
    }

    override fun injectUIEnhancements() {
        super.injectUIEnhancements()
        binding.toolbar.toolbar.initToolbar("")
        binding.renewLayout.visibility = if (viewModel.isRenew) View.VISIBLE else View.GONE
        binding.makePaymentButton.visibility = if (viewModel.isRenew) View.GONE else View.VISIBLE
        binding.renewLayout.setOnClickListener { buyPass() }
        binding.makePaymentButton.setOnClickListener { buyPass() }
        binding.layoutRetry.retryAction.setOnClickListener {
            viewModel.networkCallRetry()
            load(true)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        viewModel.data.observe(this) { detail ->
            load(false)
            if (detail.data == null) {
                binding.layoutRetry.retryContainer.visibility = View.VISIBLE
            } else {
                binding.toolbar.toolbar.updateToolbarText(detail.data.title, detail.data.sub_title)
                binding.viewRecyclerViewWrap.recyclerView.recyclerViewInit(adapter, true, detail)
            }
        }
        load(true)
    }

    private fun buyPass() {
        load(true)
        lifecycleScope.launch {
            val response = viewModel.buyPass()
            load(false)
            val methods = response.data ?: return@launch
            val explorePassBinder = viewModel.passDetailBinder?.explorePassBinder
            startActivity(Intent(this@PassDetailActivity, PaymentDetailsActivity::class.java).apply {
                putExtra("From_Screen", "Pass_Detail")
                putExtra("Source", "Subscription_Details")
                putExtra("Key_Fare", viewModel.detail.data?.pass?.amount ?: 0.0)
                putExtra("Key_Subscription_Id", viewModel.subscriptionId)
                putExtra("Key_Subscription_Plan_Name", viewModel.detail.data?.pass?.title)
                putExtra("Key_Renew_Subscription_Id", explorePassBinder?.renewSubscriptionId)
                putExtra("Key_From_Id", explorePassBinder?.fromId)
                putExtra("Key_To_Id", explorePassBinder?.toId)
                putExtra("Key_From_Name", explorePassBinder?.fromName)
                putExtra("Key_To_Name", explorePassBinder?.toName)
                putExtra("flow", explorePassBinder?.flow)
                putExtra("Response_Payment_Method", GsonFactory.getInstance().toJson(methods))
            })
        }
    }

    override fun load(visible: Boolean) {
        super.load(visible)
        binding.layoutLoading.loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutRetry.retryContainer.visibility = View.GONE
    }

    override fun onViewVisible() {}

    override fun onViewRemoved() {}

    override fun onViewDestroyed() {}
}

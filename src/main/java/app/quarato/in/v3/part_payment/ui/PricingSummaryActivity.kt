/*
 * Shows the part-payment pricing summary for a trip and passes the user on to the booking payment
 * screen. The ids and detail type come in as intent extras and are read once in onCreate. Each
 * onStart asks the view model to load the summary, and its LiveData calls refreshLayout. That call
 * fills the cards, the pay button label, the part-payment amount, the pass info and the
 * subscription or coupon id. Tapping pay logs analytics and starts the payment screen with extras
 * copied from this screen's intent plus the values from the last refresh.
 */
package app.quarato.`in`.v3.part_payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.quarato.`in`.myapplication.BaseActivity
import app.quarato.`in`.myapplication.R
import app.quarato.`in`.myapplication.booking.BookingPaymentActivity
import app.quarato.`in`.myapplication.databinding.LayoutPartPaymentScreenBinding
import app.quarato.`in`.myapplication.mvp.booking.slots.SlotCategory
import app.quarato.`in`.v2.helpers.GsonFactory
import app.quarato.`in`.v2.models.promotions.Coupon
import app.quarato.`in`.v2.models.routes.TimeSlot
import app.quarato.`in`.v2.network.HttpServiceGenerator
import app.quarato.`in`.v3.part_payment.analytics.PartPaymentAnalytics
import app.quarato.`in`.v3.part_payment.data.BookingDetail
import app.quarato.`in`.v3.part_payment.data.CouponData
import app.quarato.`in`.v3.part_payment.data.PassDisplayModal
import app.quarato.`in`.v3.part_payment.data.SubscriptionData
import app.quarato.`in`.v3.part_payment.data.WidgetModal
import app.quarato.`in`.v3.part_payment.repo.PartPaymentRepository
import app.quarato.`in`.v3.part_payment.repo.PartPaymentService
import app.quarato.`in`.v3.part_payment.view_modal.PartPaymentViewModal
import app.quarato.`in`.v3.part_payment.view_modal.PartPaymentVmFactory

/**
 * Shows the pricing summary cards for a trip and forwards to the booking payment screen.
 */
class PricingSummaryActivity : BaseActivity() {

    /**
     * Created once with the activity and reused. Each loaded response is pushed into it through
     * setResponse rather than by replacing the adapter.
     */
    private val adapter = PartPaymentCardsAdapter()

    private lateinit var binding: LayoutPartPaymentScreenBinding
    private var detailType = ""
    private lateinit var tripId: String
    private lateinit var pickupStopId: String
    private lateinit var dropStopId: String
    /**
     * Stays 0.0 until the first refresh. It is forwarded as the part-payment fare and also picks
     * the transition animation in onPayClicked.
     */
    private var pprAmount = 0.0
    /**
     * Starts as the activeId of the Key_Coupon extra. A refresh for any detail type other than
     * SUB_SURCHARGE or PASS_PAYMENT overwrites it, and it is sent with every load request.
     */
    private var couponId = ""
    /**
     * Set only for SUB_SURCHARGE or PASS_PAYMENT; for any other type it is forwarded empty.
     */
    private var subscriptionId = ""
    /**
     * Null until the first refresh, so analytics logged before data arrives send null pass fields.
     */
    private var passInfo: PassInfoUiModal? = null
    private lateinit var partVm: PartPaymentViewModal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutPartPaymentScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.complete_payment))
        // Stays visible until refreshLayout hides it when the first response arrives.
        displayLoader(true)
        // Must run in onCreate because onStart reads the lateinit ids and partVm.
        initIds(intent.extras)
        initVm()
        initUi()
        observeUiChanges()

        PartPaymentAnalytics.screenOpened(
            "Part_Pricing_summary",
            intent.getStringExtra("Key_Previous_Screen")
        )
    }

    private fun initIds(extras: Bundle?) {
        // orEmpty makes sure the lateinit ids are always assigned; a missing extra becomes an
        // empty id in the request.
        tripId = extras?.getString(KEY_TRIP_ID).orEmpty()
        pickupStopId = extras?.getString(KEY_PICKUP_ID).orEmpty()
        dropStopId = extras?.getString(KEY_DROP_ID).orEmpty()
        detailType = extras?.getString(KEY_DETAIL_TYPE).orEmpty()

        // getIntent below does not put this key, so the coupon is present only when a caller adds
        // it separately.
        extras?.getString("Key_Coupon")?.let { json ->
            val coupon = GsonFactory.getInstance().fromJson(json, Coupon::class.java)
            couponId = coupon.activeId
        }
    }

    /** Reads the subscription or coupon id, depending on the detail type, from the untyped response data. */
    private fun initSpecificData(type: String, response: BookingDetail?) {
        when {
            // This branch and PASS_PAYMENT run the same parsing.
            type == "SUB_SURCHARGE" -> {
                // The untyped data is serialized back to JSON and parsed as a typed model. Null
                // data becomes the JSON "null", Gson returns null, and orEmpty leaves the id as
                // "".
                subscriptionId =
                    GsonFactory.getInstance()
                        .fromJson(
                            GsonFactory.getInstance().toJson(response?.data),
                            SubscriptionData::class.java
                        )
                        ?.subscriptionId
                        .orEmpty()
            }

            type == "PASS_PAYMENT" -> {
                subscriptionId =
                    GsonFactory.getInstance()
                        .fromJson(
                            GsonFactory.getInstance().toJson(response?.data),
                            SubscriptionData::class.java
                        )
                        ?.subscriptionId
                        .orEmpty()
            }

            else -> {
                // Any other type, including an empty detailType, reads a coupon id and replaces
                // the one taken from the Key_Coupon extra.
                couponId =
                    GsonFactory.getInstance()
                        .fromJson(
                            GsonFactory.getInstance().toJson(response?.data),
                            CouponData::class.java
                        )
                        ?.couponId
                        .orEmpty()
            }
        }
    }

    private fun getPassInfo(response: BookingDetail?): PassInfoUiModal {
        // The first widget whose type matches the PASS_INFO name wins; later matches are ignored.
        response?.widgets.orEmpty().forEach { modal: WidgetModal ->
            if (modal.type.equals(PartPaymentCardType.PASS_INFO.toString())) {
                return PartPaymentCardFactory.createCardInstance(
                    modal,
                    PassInfoUiModal::class.java
                )
            }
        }

        // This fallback keeps passInfo non-null after any refresh, even when there is no response
        // or no pass widget.
        return PassInfoUiModal(PassDisplayModal())
    }

    private fun initUi() {
        adapter.previousScreen = intent.getStringExtra("Key_Previous_Screen")
        binding.cardsRV.layoutManager = LinearLayoutManager(this)
        binding.cardsRV.adapter = adapter
        binding.pay.setOnClickListener { onPayClicked() }
    }

    private fun initVm() {
        // The provider returns the same view model for this activity across configuration changes;
        // the factory injects the repository.
        val service = HttpServiceGenerator.generate(
            this@PricingSummaryActivity.applicationContext,
            PartPaymentService::class.java
        )
        val repo = PartPaymentRepository(service)
        val factory = PartPaymentVmFactory(repo)
        partVm = ViewModelProvider(
            this@PricingSummaryActivity,
            factory
        )[PartPaymentViewModal::class.java]
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the payment screen, so the summary
        // reloads with the current couponId.
        partVm.getPartPaymentData(tripId, pickupStopId, dropStopId, couponId, detailType)
    }

    private fun observeUiChanges() {
        // Tied to the activity lifecycle, so refreshLayout runs only while the screen is at least
        // started.
        partVm.data.observe(this) { refreshLayout(it) }
    }

    private fun logCheckoutProceed() {
        // Defaults to PREMIUM when no selected slot JSON was passed.
        var slotCategory = SlotCategory.PREMIUM.name
        val json = intent.getStringExtra("key_selected_slot")
        if (!TextUtils.isEmpty(json)) {
            slotCategory = GsonFactory.getInstance().fromJson(json, TimeSlot::class.java)
                .slotCategory
        }

        PartPaymentAnalytics.checkoutProceed(
            passInfo?.passRidesLeft,
            passInfo?.totalRides,
            passInfo?.pricePerRide,
            passInfo?.selectedRidePrice,
            slotCategory
        )
    }

    private fun onPayClicked() {
        logCheckoutProceed()

        val intent = BookingPaymentActivity.getBookingPaymentIntent(
            this,
            2,
            "Slots"
        )
        // These extras are copied unchanged from the incoming intent. Absent ones are forwarded as
        // null, 0 or false.
        intent.putExtra("key_slots", this@PricingSummaryActivity.intent.getStringExtra("key_slots"))
        intent.putExtra("key_selected_slot", this@PricingSummaryActivity.intent.getStringExtra("key_selected_slot"))
        intent.putExtra(
            "key_slot_position",
            this@PricingSummaryActivity.intent.getIntExtra("key_slot_position", 0)
        )
        intent.putExtra("Key_Is_Rebook", this@PricingSummaryActivity.intent.getBooleanExtra("Key_Is_Rebook", false))
        intent.putExtra("Key_Route_Count", this@PricingSummaryActivity.intent.getIntExtra("Key_Route_Count", 0))
        intent.putExtra("Key_Route_Selection_Mode", this@PricingSummaryActivity.intent.getStringExtra("Key_Route_Selection_Mode"))
        intent.putExtra("Key_Selected_Route_Rank", this@PricingSummaryActivity.intent.getIntExtra("Key_Selected_Route_Rank", 0))
        intent.putExtra(
            "Key_Vehicle_Breakdown_Deeplink",
            this@PricingSummaryActivity.intent.getBooleanExtra("Key_Vehicle_Breakdown_Deeplink", false)
        )
        intent.putExtra("Key_Previous_Screen", this@PricingSummaryActivity.intent.getStringExtra("Key_Previous_Screen"))
        // Comes from the latest refresh. If pay is tapped before data loads, 0.0 is sent, along
        // with an empty subscription id.
        intent.putExtra("Key_PPR_Fare", pprAmount)
        intent.putExtra("Key_Subscription_Id", subscriptionId)
        // Forwards the original coupon JSON, not the couponId that a refresh may have replaced.
        intent.putExtra("Key_Coupon", this@PricingSummaryActivity.intent.getStringExtra("Key_Coupon"))

        intent.putExtra(
            "key_intent_type",
            detailType
        )

        startActivity(intent)
        // A fare of 150.0 plays the slide animation, while 0.0 switches to the next screen with no
        // animation.
        if (pprAmount > 0) {
            overridePendingTransition(R.anim.open_next, R.anim.close_current)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    private fun refreshLayout(response: BookingDetail?) {
        displayLoader(false)
        // With a null response the fare falls back to 0.0 and the button text is set to null.
        pprAmount = response?.partPaymentAmount ?: 0.0
        binding.pay.text = response?.buttonCta
        adapter.setResponse(response)

        passInfo = getPassInfo(response)
        // Must run after detailType is set in initIds, since that value alone picks which id is
        // parsed.
        initSpecificData(detailType, response)
    }

    companion object {

        private const val KEY_TRIP_ID = "TRIP_ID"
        private const val KEY_PICKUP_ID = "PICKUP_ID"
        private const val KEY_DROP_ID = "DROP_ID"
        private const val KEY_DETAIL_TYPE = "DETAIL_TYPE"

        /**
         * Nullable arguments are stored as given; initIds turns any null into an empty string.
         */
        fun getIntent(
            tripId: String?,
            pickupId: String?,
            dropId: String?,
            detailType: String?,
            context: Context
        ): Intent {
            val intent = Intent(context, PricingSummaryActivity::class.java)

            val bundle = Bundle()
            bundle.putString(KEY_TRIP_ID, tripId)
            bundle.putString(KEY_PICKUP_ID, pickupId)
            bundle.putString(KEY_DROP_ID, dropId)
            bundle.putString(KEY_DETAIL_TYPE, detailType)
            intent.putExtras(bundle)

            return intent
        }
    }
}

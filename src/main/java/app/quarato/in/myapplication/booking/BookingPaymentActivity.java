package app.quarato.in.myapplication.booking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.CouponsListAdapter;
import app.quarato.in.adapter.PPRWalletAdapter;
import app.quarato.in.adapter.PartPaymentWalletAdapter;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.events.EventCouponSelected;
import app.quarato.in.v2.events.EventWallet;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.AppDeepLink;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.booking.PassRidesInfoDTO;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestBookingPayment;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.booking.SurchargeDetails;
import app.quarato.in.v2.models.payments.BuyOrderRequestPPR;
import app.quarato.in.v2.models.payments.PPRWalletInfo;
import app.quarato.in.v2.models.payments.PaymentMethodPPR;
import app.quarato.in.v2.models.payments.PaymentMethodsRequestPPR;
import app.quarato.in.v2.models.payments.PaymentMethodsResponsePPR;
import app.quarato.in.v2.models.payments.PaymentOptionItemPPR;
import app.quarato.in.v2.models.payments.RequestCreateRechargePPR;
import app.quarato.in.v2.models.payments.ResponseCreateRechargePPR;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.part_payment.data.RequestCreateBookingSurcharge;
import app.quarato.in.v3.ride_confirmation.data.DisplayDetailInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;
import rx.Observable;

/**
 * Implements PaymentResultWithDataListener so the Razorpay Checkout opened in openRazorpayCheckout
 * reports its outcome to onPaymentSuccess or onPaymentError on this activity, together with the
 * gateway order id, payment id and signature that pprOrderBuy forwards to the server.
 */
public class BookingPaymentActivity extends BaseActivity implements PaymentResultWithDataListener {
    private static final String TAG = "BookingPaymentActivity";
    /**
     * Error code compared ignoring case in handleBookingFailure; a booking that fails with it
     * makes the screen fetch the pending actions and open the screen they name instead of showing
     * the error text.
     */
    private static final String BC_PREV_PAYMENT_PENDING = "BC_PREV_PAYMENT_PENDING";

    /**
     * Extra read by parseIntent: 3 means paying an existing booking and Flow_From_Slots (2) means
     * booking a chosen slot; any other value, including the default 0 when the extra is missing,
     * makes parseIntent and onMakePaymentClick do nothing beyond reading the source.
     */
    public static final String KEY_FLOW = "flow";
    private static final int Flow_From_Slots = 2;
    /**
     * Copied from KEY_FLOW once in parseIntent and read again on every make-payment tap, so the
     * screen keeps one flow for its lifetime.
     */
    private int flow;

    /**
     * Holds the JSON of a SlotsWithDirectionResult; without it flow 2 shows a generic error,
     * records a Crashlytics exception and finishes before any other field is set.
     */
    private static final String KEY_Slot_Data = "key_slots";

    /**
     * Fare extra, read as a double only in flow 3, where it becomes both bookingPrice and the
     * starting finalPrice; a missing value gives 0.
     */
    public static final String KEY_Fare = "Key_Fare";

    /**
     * Under the key "booking_id", the id of the booking that flow 3 pays through
     * makePostPayRidePayment.
     */
    public static final String KEY_Ticket_Id = "booking_id";

    public static final String KEY_Trip_Id = "Key_Trip_Id";
    public static final String KEY_Trip_Timestamp = "Key_Trip_Timestamp";

    public static final String KEY_From_Id = "Key_From_Id";
    public static final String KEY_To_Id = "Key_To_Id";

    /**
     * Coupon as JSON in either flow; it is always kept as selectedCoupon, but it lowers finalPrice
     * only when its discountedFare is present and not above bookingPrice.
     */
    public static final String KEY_Coupon = "Key_Coupon";

    /**
     * Position of the chosen slot; after a successful booking, a value above 1 makes the slots
     * listed before it be stored for reschedule suggestions.
     */
    public static final String KEY_Slot_Position = "key_slot_position";
    public static final String KEY_Selected_Slot = "key_selected_slot";
    public static final String KEY_Is_Rebook = "Key_Is_Rebook";
    public static final String KEY_Vehicle_Breakdown_Deeplink = "Key_Vehicle_Breakdown_Deeplink";
    public static final String KEY_Route_Count = "Key_Route_Count";
    public static final String KEY_Selected_Route_Rank = "Key_Selected_Route_Rank";
    public static final String KEY_Route_Selection_Mode = "Key_Route_Selection_Mode";
    public static final String KEY_Previous_Screen = "Key_Previous_Screen";
    public static final String KEY_Subscription_Id = "Key_Subscription_Id";
    /**
     * When present, even as 0, this fare replaces the trip fare for both prices; an absent extra
     * or a value of 0 or less makes parseIntent book directly, while a positive value loads
     * payment options.
     */
    public static final String KEY_PPR_Fare = "Key_PPR_Fare";
    private RecyclerView walletListView;

    private PartPaymentWalletAdapter partPaymentWalletAdapter;

    private PPRWalletAdapter walletAdapter;
    /**
     * PPR wallets from the last payment-methods response, split into active and inactive by the
     * server; fetchPaymentMethods resets both, and otherPaymentMethods, before each request so a
     * refresh does not add to old entries.
     */
    private List<PPRWalletInfo> activePPRWallets = new ArrayList<>();
    private List<PPRWalletInfo> inactivePPRWallets = new ArrayList<>();

    private List<PaymentOptionItemPPR> otherPaymentMethods = new ArrayList<>();

    /**
     * Flat list handed to the current adapter: a String header followed by that section's items,
     * PaymentMethodPPR in the PPR path or Wallet in the surcharge path. buildPprWalletList and
     * buildWalletList assign a new list each time rather than clearing the old one.
     */
    private List<Object> walletsWithHeaders = new ArrayList<>();

    /**
     * Wallets from getAllWallets in the SUB_SURCHARGE path; setWalletsList splits them into
     * activeWallets and inactiveWallets by isActive, and balance updates are written into the same
     * Wallet objects held by those lists.
     */
    private List<Wallet> walletList = new ArrayList<>();
    private List<Wallet> activeWallets = new ArrayList<>();
    private List<Wallet> inactiveWallets = new ArrayList<>();

    /**
     * Wallet tapped in the surcharge list. When both this and selectedPaymentMethod are set,
     * onEvent, onLinkWalletClick, onAddFundsClick and the Payment_Partner analytics use this one,
     * while makePostPayRidePayment prefers selectedPaymentMethod.
     */
    private Wallet selectedWallet;

    /**
     * PPR option tapped in the payment-methods list; null until the first tap. In flow 2
     * onMakePaymentClick books directly while this is null, and pprOrderBuy, createRecharge and
     * onPaymentError read its provider and type, so they rely on a selection having been made.
     */
    @Nullable
    private PaymentMethodPPR selectedPaymentMethod;

    private TextView priceText;
    private TextView finalPriceText;
    private TextView couponCodeText;
    private ImageView couponIcon;
    /**
     * True only when a coupon has lowered finalPrice; setPriceCouponLayout then shows the
     * struck-through original price and the coupon code.
     */
    private boolean isCouponApplied;
    private Button makePaymentButton;
    private Button linkWalletButton;
    private Button addFundsButton;
    private CardView priceCouponCard;
    private LinearLayout couponContainer;
    private LinearLayout bottomSheet;

    private String tripId;
    private long bookingTimestamp;
    private String fromId;
    private String toId;
    private Coupon selectedCoupon;
    /**
     * bookingPrice is the undiscounted fare and finalPrice the amount to pay after any coupon;
     * balances are compared against finalPrice. Example: fare 120 with a coupon whose
     * discountedFare is 90 shows 120 struck through and puts 90 on the pay button.
     */
    private double bookingPrice;
    private double finalPrice;
    private String source;
    /**
     * Kept so onEvent can close the coupon sheet once a coupon is chosen; null until the sheet is
     * first shown.
     */
    private Dialog couponBottomSheet;

    /**
     * Set by showCancelRescheduleDialog and reused when handleWarningAction rebuilds a booking
     * request, so a warning raised after a cancel or reschedule retry keeps the same parent
     * booking.
     */
    private boolean isCancel;
    private String cancelBookingId;
    private TimeSlot selectedTimeSlot;
    private int selectedSlotPosition;
    private String bookingId;
    private boolean rebook;
    private boolean vehicleBreakdownDeepLink;
    private int routeCount;
    private int selectedRouteRank;
    private String routeSelectionMode;
    private String previousScreen;
    /**
     * Null when the intent had no KEY_PPR_Fare extra; dismissListener, parseIntent and the
     * analytics maps read it, and a null or non-positive value marks a booking with no PPR part.
     */
    private Double pprFare;
    /**
     * Order id from the first payment-methods response; once set, fetchPaymentMethods asks for a
     * refresh of this order instead of a new one, and createRecharge and pprOrderBuy send it to
     * the server.
     */
    private String pprOrderId;
    private String subscriptionId;
    /**
     * Read from "key_intent_type"; the value "SUB_SURCHARGE" switches to the wallet list, the
     * surcharge booking endpoint and the surchargeDetails block, and any other value or none keeps
     * the PPR path.
     */
    private String intentType;

    /**
     * Filled by onPaymentSuccess from the checkout result and sent by pprOrderBuy only for "other"
     * payment methods; they stay null for wallet payments.
     */
    private String gatewayOrderId;
    private String gatewayPaymentId;
    private String razorPaySignature;

    /**
     * Set only in flow 2 from the KEY_Slot_Data JSON; the booking success handlers, the analytics
     * methods and processPendingAction read its locations and route id.
     */
    private Slots slots;
    private SlotsWithDirectionResult slotsWithDirectionResult;


    /**
     * Attached to the BC_NO_SEATS and generic error dialogs in handleBookingFailure. Without a
     * positive PPR fare, parseIntent booked directly and loaded no payment list, so dismissing the
     * error finishes the screen with no transition animation; with a positive PPR fare the user
     * stays to pick another option.
     */
    private DialogInterface.OnDismissListener dismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (pprFare == null || pprFare <= 0) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_payment);
        // Preloads the Razorpay Checkout resources with the application context before
        // openRazorpayCheckout needs them.
        Checkout.preload(getApplicationContext());
        initToolbar(getString(R.string.title_complete_payment));
        // Runs once per creation, so coming back from the wallet screen keeps the views, the
        // selection and the chosen coupon, and does not repeat parseIntent's network calls.
        initViews();
        parseIntent();
    }

    /**
     * Receives the coupon picked from the sheet: closes the sheet, applies the coupon's
     * discountedFare as finalPrice without the bookingPrice check that parseIntent makes, redraws
     * the prices and then re-decides the buttons for the current selection.
     */
    public void onEvent(EventCouponSelected event) {
        if (couponBottomSheet != null) {
            couponBottomSheet.dismiss();
        }
        selectedCoupon = event.coupon;
        finalPrice = selectedCoupon.discountedFare;
        isCouponApplied = true;
        setPriceCouponLayout();

        // selectedWallet is read after selectedPaymentMethod, so when both exist the wallet's type
        // and balance win.
        String paymentMethodType = null;
        Double selectedPPRBalance = null;
        if (selectedPaymentMethod != null) {
            paymentMethodType = selectedPaymentMethod.type;
            selectedPPRBalance = selectedPaymentMethod.balance;
        }
        if (selectedWallet != null) {
            paymentMethodType = selectedWallet.type;
            selectedPPRBalance = selectedWallet.balance;
        }
        // Only an active selection with a known balance changes the buttons; an "other" PPR method
        // has a null balance, so its make-payment button stays as it was. Example: balance 80 with
        // a new finalPrice of 90 shows add funds, while a coupon that drops finalPrice to 70 shows
        // make payment.
        Boolean isSelectedPPRWallet = (selectedPaymentMethod != null)
                && selectedPaymentMethod.isActive && (selectedPaymentMethod.balance != null);
        Boolean isSelectedWallet = (selectedWallet != null)
                && selectedWallet.isActive() && (selectedWallet.balance != null);
        if (isSelectedPPRWallet || isSelectedWallet) {
            if ((selectedPPRBalance != null) && (selectedPPRBalance < finalPrice)) {
                linkWalletButton.setVisibility(View.GONE);
                makePaymentButton.setVisibility(View.GONE);
                addFundsButton.setVisibility(View.VISIBLE);
                // For the "BELNOREN_WALLET" type the add-funds button is shown but disabled, the
                // same rule both list click handlers apply.
                if ("BELNOREN_WALLET".equals(paymentMethodType)) {
                    addFundsButton.setEnabled(false);
                } else {
                    addFundsButton.setEnabled(true);
                }
            } else {
                linkWalletButton.setVisibility(View.GONE);
                addFundsButton.setVisibility(View.GONE);
                makePaymentButton.setVisibility(View.VISIBLE);
            }
            AnimationUtils.expand(bottomSheet);
        }
    }

    /**
     * Runs on the main thread after the wallet screen reports a link or a recharge: the list is
     * reloaded for the current path so new balances and active states appear, and all buttons and
     * the bottom sheet are hidden until the user taps an item again; the selection fields
     * themselves are not cleared.
     */
    public void onEventMainThread(EventWallet event) {
        if (event.walletLinked || event.rechargeSuccessful) {
            if (!TextUtils.isEmpty(intentType) && intentType.equals("SUB_SURCHARGE")) {
                fetchWallets(false);
            } else {
                fetchPaymentMethods();
            }
            makePaymentButton.setVisibility(View.GONE);
            addFundsButton.setVisibility(View.GONE);
            linkWalletButton.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
        }
        // The event is removed from the bus's sticky events in every case, even when neither flag
        // was set, so it is not handed out again to a later sticky registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Sets only the flow and the "Source" extra; the caller adds the slot, fare, coupon and other
     * extras that parseIntent reads for the chosen flow.
     */
    public static Intent getBookingPaymentIntent(Context context, int flow,String source) {
        Intent intent = new Intent(context, BookingPaymentActivity.class);
        intent.putExtra(KEY_FLOW, flow);
        intent.putExtra("Source", source);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits EventBus delivery to the time
        // the screen is started, so coupon and wallet events reach it only then.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds every view used later; the three action buttons start hidden and appear only after a
     * list item is tapped or a coupon is re-evaluated against the selection.
     */
    private void initViews() {
        // RecyclerViews
        walletListView = (RecyclerView) findViewById(R.id.abp_wallet_list);

        //Buttons
        makePaymentButton = (Button) findViewById(R.id.abp_make_payment);
        linkWalletButton = (Button) findViewById(R.id.abp_link_wallet);
        addFundsButton = (Button) findViewById(R.id.abp_add_funds);

        //TextViews
        finalPriceText = (TextView) findViewById(R.id.abp_final_price_text);
        priceText = (TextView) findViewById(R.id.abp_price_text);
        couponCodeText = (TextView) findViewById(R.id.abp_coupon_text);

        //ImageView
        couponIcon = (ImageView) findViewById(R.id.abp_coupon_icon);

        //Card
        priceCouponCard = (CardView) findViewById(R.id.abp_price_coupon_card);

        //Layout
        couponContainer = (LinearLayout) findViewById(R.id.abp_coupon_container);

        //BottomSheet
        bottomSheet = (LinearLayout) findViewById(R.id.abp_bottom_sheet);

        //HideButtons
        makePaymentButton.setVisibility(View.GONE);
        linkWalletButton.setVisibility(View.GONE);
        addFundsButton.setVisibility(View.GONE);

        // Tapping the coupon row loads the coupons for this trip and stop pair and opens the
        // selection sheet.
        couponContainer.setOnClickListener(view -> onCouponContainerClick());
    }

    /**
     * Copies intent extras into fields and starts the chosen flow: flow 3 renders the prices and
     * loads PPR payment methods; flow 2 checks the required JSON extras, derives fare and coupon
     * from them, then books directly or loads a payment list. Missing required data ends the
     * screen early through finish().
     */
    private void parseIntent() {
        Intent intent = getIntent();
        Gson gson = GsonFactory.getInstance();
        flow = intent.getIntExtra(KEY_FLOW, 0);
        source = intent.getStringExtra("Source");
        if (3 == flow) {
            // Both prices start at the fare; a missing extra gives 0 for both.
            finalPrice = bookingPrice = intent.getDoubleExtra(KEY_Fare, 0);
            bookingId = intent.getStringExtra(KEY_Ticket_Id);
            tripId = intent.getStringExtra(KEY_Trip_Id);
            bookingTimestamp = intent.getLongExtra(KEY_Trip_Timestamp, 0);
            fromId = intent.getStringExtra(KEY_From_Id);
            toId = intent.getStringExtra(KEY_To_Id);
            String couponJson = intent.getStringExtra(KEY_Coupon);
            if (couponJson != null) {
                selectedCoupon = gson.fromJson(couponJson, Coupon.class);
                // A coupon whose discountedFare is absent or above the fare stays selected but
                // leaves finalPrice at the fare and isCouponApplied false. Example: fare 100 with
                // discountedFare 110 keeps finalPrice 100.
                if (selectedCoupon.discountedFare != null && selectedCoupon.discountedFare <= bookingPrice) {
                    finalPrice = selectedCoupon.discountedFare;
                    isCouponApplied = true;
                }
            }
            setPriceCouponLayout();
            // Flow 3 always uses the PPR payment-methods list; fetchPaymentMethods sends the
            // tripId, fromId, toId and bookingTimestamp set above.
            fetchPaymentMethods();
        } else if (Flow_From_Slots == flow) {
            String dataJson;
            // The assignment inside the condition both reads and tests the extra; slots is taken
            // from the parsed result and later supplies fromId, toId and the analytics data.
            if ((dataJson = intent.getStringExtra(KEY_Slot_Data)) != null) {
                slotsWithDirectionResult = gson.fromJson(dataJson, SlotsWithDirectionResult.class);
                slots = slotsWithDirectionResult.getSlots();
            } else {
                Notify.with(this)
                        .message(ErrorMessages.GENERIC_ERROR_MSG)
                        .show();
                FirebaseCrashlytics.getInstance().recordException(new Throwable("BookingPaymentActivity found no slotsData"));
                finish();
                return;
            }
            String slotJson;
            // A missing selected slot is treated like missing slot data: generic message,
            // Crashlytics record, finish and return, so no field below is set.
            if ((slotJson = intent.getStringExtra(KEY_Selected_Slot)) == null) {
                Notify.with(this)
                        .message(ErrorMessages.GENERIC_ERROR_MSG)
                        .show();
                FirebaseCrashlytics.getInstance().recordException(new Throwable("BookingPaymentActivity found no selected time slot data"));
                finish();
                return;
            }
            selectedTimeSlot = gson.fromJson(slotJson, TimeSlot.class);
            // Defaults of 0, false and null apply when these optional extras are absent.
            selectedSlotPosition = intent.getIntExtra(KEY_Slot_Position,0);
            rebook = intent.getBooleanExtra(KEY_Is_Rebook,false);
            vehicleBreakdownDeepLink = intent.getBooleanExtra(KEY_Vehicle_Breakdown_Deeplink,false);
            routeCount = intent.getIntExtra(KEY_Route_Count,0);
            routeSelectionMode = intent.getStringExtra(KEY_Route_Selection_Mode);
            selectedRouteRank = intent.getIntExtra(KEY_Selected_Route_Rank,0);
            previousScreen = intent.getStringExtra(KEY_Previous_Screen);

            // hasExtra keeps pprFare null when the extra is absent, which differs from an explicit
            // 0: with 0 the code below still sets both prices to 0 instead of the trip fare.
            if(intent.hasExtra(KEY_PPR_Fare)){
                pprFare = intent.getDoubleExtra(KEY_PPR_Fare,0);
            }

            if(intent.hasExtra(KEY_Subscription_Id)){
                subscriptionId = intent.getStringExtra(KEY_Subscription_Id);
            }

            if(intent.hasExtra("key_intent_type")){
                intentType = intent.getStringExtra("key_intent_type");
            }

            // The trip's time and id become the booking timestamp and trip id used by every
            // request on this screen.
            bookingTimestamp = selectedTimeSlot.getTrip().time;
            tripId = selectedTimeSlot.getTrip().tripId;
            // A PPR fare, even 0, replaces the trip fare for both prices; only a null pprFare
            // falls back to the trip fare.
            if(pprFare != null){
                finalPrice = pprFare;
                bookingPrice = pprFare;
            }else {
                finalPrice = selectedTimeSlot.getTrip().fare;
                bookingPrice = selectedTimeSlot.getTrip().fare;
            }
            fromId = slots.getFromLocation().id;
            toId = slots.getToLocation().id;
            String couponJson = intent.getStringExtra(KEY_Coupon);
            if (couponJson != null) {
                selectedCoupon = gson.fromJson(couponJson, Coupon.class);
                // Same rule as flow 3: the coupon remains selectedCoupon even when its fare is not
                // applied, so createBooking still sends its active id.
                if (selectedCoupon.discountedFare != null && selectedCoupon.discountedFare <= bookingPrice) {
                    finalPrice = selectedCoupon.discountedFare;
                    isCouponApplied = true;
                }
            } else if (selectedTimeSlot.coupon != null) {
                // Without a coupon extra, the coupon attached to the selected time slot is used
                // under the same fare check.
                selectedCoupon = selectedTimeSlot.coupon;
                if (selectedCoupon.discountedFare != null && selectedCoupon.discountedFare <= bookingPrice) {
                    finalPrice = selectedCoupon.discountedFare;
                    isCouponApplied = true;
                }
            }
            // Renders prices; finalPrice holds the discount when a coupon applies.
            setPriceCouponLayout();

            // Direct Booking if there is no PPR component.
            if(pprFare == null || pprFare <= 0){
                // With selectedPaymentMethod still null, onMakePaymentClick in flow 2 goes
                // straight to createBooking, so no payment list is loaded for this case.
                onMakePaymentClick(null);
            } else {
                // The PPR path lists wallets and gateway methods for an order; the SUB_SURCHARGE
                // path lists the user's wallets without asking for refreshed balances (false), and
                // fetchWallets then requests each missing balance separately.
                if(TextUtils.isEmpty(intentType) || !intentType.equals("SUB_SURCHARGE")) {
                    fetchPaymentMethods();
                } else {
                    fetchWallets(false);
                }
            }

        }

    }

    /**
     * Builds a booking request from BookingState and this screen's fields and sends it to the
     * endpoint chosen by intentType. ignorePrevBooking becomes override (true only from the
     * duplicate-booking dialog), isCancel and cancelBookingId come from the cancel or reschedule
     * dialog, and actionFeedbackDTO carries a warning action; any null coordinate is sent as 0.
     */
    private void createBooking(boolean ignorePrevBooking, boolean isCancel, String cancelBookingId, ActionFeedbackDTO actionFeedbackDTO) {
        Double currLat = null;
        Double currLong = null;
        Double fromLat = BookingState.getInstance(this).getFromLat();
        Double fromLong = BookingState.getInstance(this).getFromLong();
        Double toLat = BookingState.getInstance(this).getToLat();
        Double toLong = BookingState.getInstance(this).getToLong();
        currLat = BookingState.getInstance(this).getCurrLocLat();
        currLong = BookingState.getInstance(this).getCurrLocLong();
        RequestCreateBooking request = new RequestCreateBooking();
        request.userFromName = BookingState.getInstance(this).getFromName();
        request.userFromLat = fromLat != null ? fromLat : 0;
        request.userFromLng = fromLong != null ? fromLong : 0;
        request.userToName = BookingState.getInstance(this).getToName();
        request.userToLat = toLat != null ? toLat : 0;
        request.userToLng = toLong != null ? toLong : 0;
        request.fromId = fromId;
        request.toId = toId;
        request.tripId = tripId;
        request.boardingTime = bookingTimestamp;
        request.isRebook = rebook;
        request.currLat = currLat != null ? currLat : 0;
        request.currLong = currLong != null ? currLong : 0;
        request.gpsAccuracy = BookingState.getInstance(this).getAccuracy();
        request.override = ignorePrevBooking;
        // The coupon id is sent whenever a coupon is selected, whether or not its discounted fare
        // was applied.
        if (selectedCoupon != null) request.couponId = selectedCoupon.getActiveId();
        request.isCancel = isCancel;
        request.parentBookingId = cancelBookingId;
        request.actionFeedbackDTO = actionFeedbackDTO;
        // walletType comes only from a PPR selection; a surcharge wallet goes into
        // surchargeDetails below instead.
        if(selectedPaymentMethod != null) {
            request.walletType = selectedPaymentMethod.type;
        }
        // surchargeDetails is attached only for SUB_SURCHARGE with a non-empty subscriptionId, and
        // its wallet only when a wallet with a type was selected; otherwise the details go without
        // a wallet.
        if(!TextUtils.isEmpty(intentType) && intentType.equals("SUB_SURCHARGE")){
            if(!TextUtils.isEmpty(subscriptionId)) {
                SurchargeDetails surchargeDetails = new SurchargeDetails();
                surchargeDetails.subscriptionId = subscriptionId;
                request.surchargeDetails = surchargeDetails;

                if(selectedWallet != null && !TextUtils.isEmpty(selectedWallet.type)) {
                    request.surchargeDetails.wallet = selectedWallet.type;
                }
            }
        }

        request.cashbackEligible = Utils.isSlotCashbackEligible(selectedTimeSlot);

        // A null url makes the next overload choose the endpoint from intentType.
        createBooking(request, null);
    }

    /**
     * Sends a booking request and handles the reply. A non-null url, which only
     * handleWarningAction passes, posts to that address; otherwise SUB_SURCHARGE wraps the request
     * in RequestCreateBookingSurcharge for the surcharge endpoint, and any other case uses the
     * plain booking endpoint. Its success and failure handling matches pprOrderBuy.
     */
    private void createBooking(RequestCreateBooking request, String url) {
        displayLoader(true);
        BookingService service = HttpServiceGenerator.generateReactive(BookingPaymentActivity.this, BookingService.class);
        Observable<Response<BaseApiResponse<ResponseCreateBooking>>> observable;

        if (url != null) {
            observable = service.makeBooking(url, request);
        } else {
            if (!TextUtils.isEmpty(intentType) && intentType.equals("SUB_SURCHARGE")) {
                RequestCreateBookingSurcharge requestSurcharge = new RequestCreateBookingSurcharge(request);
                observable = service.makeBookingWithSurcharge(requestSurcharge);
            } else {
                observable = service.makeBooking(request);
            }
        }

        getCompositeSubscriptions().add(observable.compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<ResponseCreateBooking>() {

                    @Override
                    public void onSuccess(ResponseCreateBooking response, String message, String detail) {
                        // Vehicle fields default to "NA" when no vehicle is allocated, so the
                        // analytics always get a value.
                        String vehicalName = "NA";
                        String vehicalNumber = "NA";

                        if (response.allocatedVehicle != null) {
                            vehicalName = response.allocatedVehicle.vehicleName;
                            vehicalNumber = response.allocatedVehicle.vehicleNumber;
                        }

                        logBookingTransactionStatus(true, response.bookingId, vehicalNumber, vehicalName);
                        logIntercomBookingEvent();

                        // Reschedule suggestions: with the feature enabled in AppConfig and a slot
                        // position above 1, the slots listed before the chosen one are stored
                        // against the new booking id, with the selected trip time as reference.
                        // Example: position 3 stores subList(0, 2), the slots at indices 0 and 1;
                        // positions 0 and 1 store nothing.
                        if(getApplicationContext() != null){
                            if(AppConfig.getInstance().getSuggestRescheduleConfig().enabled){
                                if (slots.getTimeSlotsList() != null) {
                                    if(selectedSlotPosition > 1) {
                                        SuggestRescheduleHelper helper = new SuggestRescheduleHelper(BookingSlotsTable.Companion.getInstance(getApplicationContext()), new SchedulerProvider(), new Logger());

                                        String bookingId = response.bookingId;
                                        long refernceTime =  selectedTimeSlot.trip.time;
                                        List<TimeSlot> slotsList = slots.getTimeSlotsList().subList(0, selectedSlotPosition-1);
                                        helper.addSlots(bookingId, helper.convertToBookingSlotsList(bookingId,refernceTime,slotsList));
                                    }
                                }
                            }
                        }

                        // The top-level title and action are used unless screenData exists, in
                        // which case its values replace them; arrival and boarding texts stay
                        // empty strings when those parts are missing.
                        String action = response.action;
                        String title = response.title;
                        String arrivalTitle = "";
                        String arrivalSubtitle = "";
                        String boardingTitle = "";
                        String boardingSubtitle = "";
                        if (response.screenData != null) {
                            title = response.screenData.getTitle();
                            action = response.screenData.getAction();
                            DisplayDetailInfo displayDetailInfo = response.screenData.getDisplayDetailInfo();

                            if (displayDetailInfo != null) {
                                if (displayDetailInfo.getArrival() != null) {
                                    arrivalTitle = displayDetailInfo.getArrival().getTitle();
                                    arrivalSubtitle = displayDetailInfo.getArrival().getSubtitle();
                                }
                                if (displayDetailInfo.getBoarding() != null) {
                                    boardingTitle = displayDetailInfo.getBoarding().getTitle();
                                    boardingSubtitle = displayDetailInfo.getBoarding().getSubtitle();
                                }
                            }
                        }

                        // pprOrderBuy's success handler builds the same confirmation extras, so
                        // BookingActivity reads one set of keys from both paths and both places
                        // have to change together.
                        Intent intent = BookingActivity.getActivityIntent(BookingPaymentActivity.this, "Create_Booking_PPR");
                        intent.putExtra("show_booking_confirmed", true);
                        intent.putExtra("booking_confirmed_title", title);
                        intent.putExtra("booking_confirmed_message", response.detail);
                        intent.putExtra("booking_confirmed_info_text", response.infoText);
                        intent.putExtra("booking_confirmed_action", action);
                        intent.putExtra("booking_confirmed_arrival_title", arrivalTitle);
                        intent.putExtra("booking_confirmed_arrival_text", arrivalSubtitle);
                        intent.putExtra("booking_confirmed_boarding_title", boardingTitle);
                        intent.putExtra("booking_confirmed_boarding_text", boardingSubtitle);
                        // NEW_TASK with CLEAR_TASK clears the whole task before BookingActivity
                        // starts, so back does not return to this screen or the slot screens;
                        // finish() then ends this activity as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        finish();
                        PlayStoreRating.request(BookingPaymentActivity.this, 1002, "Booking", "Booking_Payment_PPR");
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {

                        // The error payload is used only when it is a ResponseCreateBooking;
                        // handleBookingFailure needs it for BC_CANCEL and BC_RESCHEDULE, where its
                        // bookingId becomes the parent booking.
                        ResponseCreateBooking response = null;
                        if (errorData.getData() != null && errorData.getData() instanceof ResponseCreateBooking) {
                            response = (ResponseCreateBooking) errorData.getData();
                        }

                        handleBookingFailure(errorData, response);
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Draws finalPrice, and when a coupon applies also the original bookingPrice struck through
     * and the coupon code; it has to run after every change to finalPrice because the pay button
     * text also carries the amount. The strike-through flag is only ever added, so the no-coupon
     * branch hides the original price instead.
     */
    @SuppressLint("StringFormatInvalid")
    private void setPriceCouponLayout() {
        finalPriceText.setText(app.quarato.in.utility.Utils.formatPrice(finalPrice));
        if (isCouponApplied) {
            priceText.setText(app.quarato.in.utility.Utils.formatCurrency(bookingPrice));
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.setVisibility(View.VISIBLE);
            couponCodeText.setText(selectedCoupon.code);
        } else {
            priceText.setVisibility(View.GONE);
            couponCodeText.setText(R.string.apply_coupon_txt);
        }
        makePaymentButton.setText(getString(R.string.pay_amount_cta, app.quarato.in.utility.Utils.formatCurrency(finalPrice)));
    }

    /**
     * Loads coupons for the current trip, stops and boarding time; a non-empty list opens the
     * selection sheet, and an empty or null list shows the no-coupon message. The loader is hidden
     * after either outcome.
     */
    private void onCouponContainerClick() {
        displayLoader(true);
        CouponService couponService = HttpServiceGenerator.generateReactive(this, CouponService.class);
        getCompositeSubscriptions().add(couponService.getCouponsForSlot(fromId, toId, tripId, bookingTimestamp)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<ArrayList>() {
                    @Override
                    public void onSuccess(ArrayList response, String message, String detail) {
                        if (response != null && response.size() > 0) {
                            showCouponBottomSheet(response);
                        } else {
                            Notify.with(BookingPaymentActivity.this)
                                    .message(ErrorMessages.NO_COUPON)
                                    .show();
                        }
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        Notify.with(BookingPaymentActivity.this)
                                .message(error.getMessage())
                                .show();
                        displayLoader(false);
                    }
                }));

    }

    /**
     * Builds the coupon sheet; when a coupon is already selected its active id is passed to the
     * adapter so that entry can be marked. The created dialog is kept in couponBottomSheet so
     * onEvent can close it.
     */
    private void showCouponBottomSheet(List<Coupon> couponList) {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);
        TextView titleText = (TextView) bottomSheetView.findViewById(R.id.bottom_title_text);
        titleText.setText(getString(R.string.coupon_select));
        RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.bottom_recycler_view);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        CouponsListAdapter couponsListAdapter;
        if (selectedCoupon != null) {
            couponsListAdapter = new CouponsListAdapter(this, couponList, selectedCoupon.getActiveId());
        } else {
            couponsListAdapter = new CouponsListAdapter(this, couponList);
        }
        recyclerView.setAdapter(couponsListAdapter);
        couponBottomSheet = Popup.createBottomSheet(this, bottomSheetView);
    }

    /**
     * Loads the user's wallets for the SUB_SURCHARGE path, passing updateWalletsBalance straight
     * to the request. Active wallets that come back without a balance are marked refreshing and
     * disabled before the adapter is built, then each gets its own balance request. An empty list
     * or an error shows the retry layout, which repeats this call with the same flag.
     */
    void fetchWallets(boolean updateWalletsBalance) {

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        displayLoader(true);

        getCompositeSubscriptions().add(paymentService.getAllWallets(false, updateWalletsBalance, "Booking_Payment")
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List<Wallet>>() {
                    @Override
                    public void onSuccess(List<Wallet> response, String message) {
                        if (response != null && response.size() > 0) {
                            walletList = response;

                            final int walletsSize = walletList.size();
                            for (int j = 0; j < walletsSize; j++) {
                                Wallet wallet = walletList.get(j);
                                // Example: an active wallet with a null balance becomes
                                // isRefreshingBalance true and isEnabled false until
                                // setActiveWalletBalance clears both.
                                if (wallet.isActive() && wallet.balance == null) {
                                    wallet.isRefreshingBalance = true;
                                    wallet.isEnabled = false;
                                }
                            }
                            // The adapter has to exist before getWalletBalances starts, because
                            // each balance reply calls
                            // partPaymentWalletAdapter.setWalletBalanceState.
                            setWalletListAdapter();
                            getWalletBalances();
                            hideRetryLayout();
                        } else {
                            showRetryLayout(message, v -> retryFetchWalletsFromEmpty(updateWalletsBalance, v));
                        }
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);

                        // In case of failure
                        showRetryLayout(error.getMessage(), v -> retryFetchWalletsFromFailure(updateWalletsBalance, v));
                    }

                    // Both retry handlers repeat the same request; the tapped view is not used.
                    private void retryFetchWalletsFromFailure(boolean updateWalletsBalance, View view) {
                        fetchWallets(updateWalletsBalance);
                    }

                    private void retryFetchWalletsFromEmpty(boolean updateWalletsBalance, View view) {
                        fetchWallets(updateWalletsBalance);
                    }
                }));
    }

    /**
     * Splits walletList into sections, builds the flat list and installs a new adapter whose click
     * handler marks the row, stores selectedWallet and shows one action. An active wallet shows
     * add funds when its balance is below finalPrice and make payment otherwise; an inactive one
     * hides the price card and shows link wallet.
     */
    private void setWalletListAdapter() {
        setWalletsList();
        buildWalletList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        walletListView.setLayoutManager(layoutManager);
        partPaymentWalletAdapter = new PartPaymentWalletAdapter(walletsWithHeaders, (wallet, position) -> {
            partPaymentWalletAdapter.setSelectedState(position);
            selectedWallet = wallet;
            if (wallet.isActive()) {
                // A missing balance, which is what a failed balance fetch leaves, counts as 0 and
                // is reported to Crashlytics, so the wallet is treated as short of funds. Example:
                // with finalPrice 60 a null balance shows add funds and a balance of 75 shows make
                // payment.
                double balance = 0.0;
                if(wallet.getBalance() != null) {
                    balance = wallet.getBalance();
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Wallet balance null for wallet " + wallet.getType()));
                }
                if (balance < finalPrice) {
                    linkWalletButton.setVisibility(View.GONE);
                    makePaymentButton.setVisibility(View.GONE);
                    addFundsButton.setVisibility(View.VISIBLE);
                    priceCouponCard.setVisibility(View.VISIBLE);
                    if ("BELNOREN_WALLET".equals(wallet.getType())) {
                        addFundsButton.setEnabled(false);
                    } else {
                        addFundsButton.setEnabled(true);
                    }
                } else {
                    addFundsButton.setVisibility(View.GONE);
                    linkWalletButton.setVisibility(View.GONE);
                    makePaymentButton.setVisibility(View.VISIBLE);
                    priceCouponCard.setVisibility(View.VISIBLE);
                }
                AnimationUtils.expand(bottomSheet);
            } else {
                priceCouponCard.setVisibility(View.GONE);
                addFundsButton.setVisibility(View.GONE);
                makePaymentButton.setVisibility(View.GONE);
                linkWalletButton.setVisibility(View.VISIBLE);
                AnimationUtils.expand(bottomSheet);
            }
        });
        walletListView.setAdapter(partPaymentWalletAdapter);
    }

    /**
     * Builds the flat PPR list and installs a new adapter whose click handler marks the row,
     * stores selectedPaymentMethod and picks an action from the item's "wallet" or "other" tag set
     * in buildPprWalletList.
     */
    private void setPPRAdapter() {

        buildPprWalletList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        walletListView.setLayoutManager(layoutManager);

        walletAdapter = new PPRWalletAdapter(walletsWithHeaders, (PaymentMethodPPR paymentMethod, int position) -> {
            walletAdapter.setSelectedState(position);
            selectedPaymentMethod = paymentMethod;
            String option = paymentMethod.paymentMethodType;

            // If it's a wallet and it is linked
            if ("wallet" == option) {
                // An active wallet compares its balance with finalPrice: below it shows add funds,
                // otherwise make payment. Example: balance 40 with finalPrice 55 shows add funds.
                if (paymentMethod.isActive) {
                    // If the balance is less than the price, show the add funds button
                    if (paymentMethod.balance < finalPrice) {
                        linkWalletButton.setVisibility(View.GONE);
                        makePaymentButton.setVisibility(View.GONE);
                        addFundsButton.setVisibility(View.VISIBLE);
                        priceCouponCard.setVisibility(View.VISIBLE);
                        if ("BELNOREN_WALLET".equals(paymentMethod.type)) {
                            addFundsButton.setEnabled(false);
                        } else {
                            addFundsButton.setEnabled(true);
                        }
                    } else {
                        // If the amount is there directly make the payment
                        addFundsButton.setVisibility(View.GONE);
                        linkWalletButton.setVisibility(View.GONE);
                        makePaymentButton.setVisibility(View.VISIBLE);
                        priceCouponCard.setVisibility(View.VISIBLE);
                    }
                    AnimationUtils.expand(bottomSheet);

                } else {
                    // If the wallet is not activated, then show link wallet
                    addFundsButton.setVisibility(View.GONE);
                    makePaymentButton.setVisibility(View.GONE);
                    linkWalletButton.setVisibility(View.VISIBLE);
                    priceCouponCard.setVisibility(View.GONE);
                    AnimationUtils.expand(bottomSheet);
                }
                // If it's other payments, then simply show the make payment button
            } else if ("other" == option) {
                addFundsButton.setVisibility(View.GONE);
                linkWalletButton.setVisibility(View.GONE);
                makePaymentButton.setVisibility(View.VISIBLE);
                priceCouponCard.setVisibility(View.VISIBLE);
                AnimationUtils.expand(bottomSheet);
            }
        });

        walletListView.setAdapter(walletAdapter);
    }

    /**
     * Flattens the three PPR sections into walletsWithHeaders, each preceded by its header string
     * and added only when non-empty. Active wallets become "wallet" items with a balance and an
     * active flag, inactive ones "wallet" items with no balance and an inactive flag, and other
     * methods "other" items flagged active. Example: two active wallets and one other method give
     * five entries: header, wallet, wallet, header, method.
     */
    void buildPprWalletList() {
        walletsWithHeaders = new ArrayList<>();

        if (activePPRWallets != null && activePPRWallets.size() > 0) {
            walletsWithHeaders.add(getResources().getString(R.string.active_wallets));
            for (int j = 0; j < activePPRWallets.size(); j++) {
                walletsWithHeaders.add(new PaymentMethodPPR(
                        activePPRWallets.get(j).name,
                        activePPRWallets.get(j).provider,
                        activePPRWallets.get(j).provider,
                        "wallet",
                        Double.valueOf(activePPRWallets.get(j).balance),
                        true
                ));
            }
        }

        if (inactivePPRWallets != null && inactivePPRWallets.size() > 0) {
            walletsWithHeaders.add(getResources().getString(R.string.more_wallets));
            for (int j = 0; j < inactivePPRWallets.size(); j++) {
                walletsWithHeaders.add(new PaymentMethodPPR(
                        inactivePPRWallets.get(j).name,
                        inactivePPRWallets.get(j).provider,
                        inactivePPRWallets.get(j).provider,
                        "wallet",
                        null,
                        false
                ));
            }
        }

        if (otherPaymentMethods != null && otherPaymentMethods.size() > 0) {
            walletsWithHeaders.add(getResources().getString(R.string.other_payment_methods));
            for (int j = 0; j < otherPaymentMethods.size(); j++) {
                // Wallet entries pass the provider in both the second and third positions, while
                // other methods pass their provider and then their own type, which later goes to
                // the checkout as the prefill method.
                walletsWithHeaders.add(new PaymentMethodPPR(
                        otherPaymentMethods.get(j).name,
                        otherPaymentMethods.get(j).provider,
                        otherPaymentMethods.get(j).type,
                        "other",
                        null,
                        true
                ));
            }
        }
    }

    /**
     * Same layout for the surcharge path: an active header with activeWallets, then a more-wallets
     * header with inactiveWallets, each only when non-empty; the Wallet objects are added as they
     * are.
     */
    void buildWalletList() {
        walletsWithHeaders = new ArrayList<>();
        if (activeWallets != null && activeWallets.size() > 0) {
            walletsWithHeaders.add(getResources().getString(R.string.active_wallets));
            walletsWithHeaders.addAll(activeWallets);
        }
        if (inactiveWallets != null && inactiveWallets.size() > 0) {
            walletsWithHeaders.add(getResources().getString(R.string.more_wallets));
            walletsWithHeaders.addAll(inactiveWallets);
        }
    }

    /**
     * Replaces both lists on each call, so running it again after a reload does not duplicate
     * entries.
     */
    private void setWalletsList() {
        activeWallets = new ArrayList<>();
        inactiveWallets = new ArrayList<>();
        for (Wallet wallet : walletList) {
            if (wallet.isActive()) {
                activeWallets.add(wallet);
            } else {
                inactiveWallets.add(wallet);
            }
        }
    }

    /**
     * Copies a fetched balance into the active wallet whose type matches ignoring case, clears its
     * refreshing state, re-enables it, rebuilds the flat list and updates the adapter. Only the
     * first match changes, and a type with no active match changes nothing. On a failed fetch the
     * original wallet is passed in, so its balance stays null but the row is enabled again.
     */
    private void setActiveWalletBalance(Wallet wallet) {
        for (Wallet existingWallet : activeWallets) {
            if (wallet.type.equalsIgnoreCase(existingWallet.type)) {
                existingWallet.balance = wallet.balance;
                existingWallet.isRefreshingBalance = false;
                existingWallet.isEnabled = true;
                buildWalletList();
                partPaymentWalletAdapter.setWalletBalanceState(existingWallet);
                break;
            }
        }
    }

    /**
     * Starts one request per active wallet that lacks a balance; the replies may arrive in any
     * order and each is applied on its own.
     */
    private void getWalletBalances() {
        for (Wallet wallet : walletList) {
            if (wallet.isActive() && wallet.balance == null) {
                fetchWalletBalance(wallet);
            }
        }
    }

    /**
     * Fetches credits for one wallet type; success and failure both end in setActiveWalletBalance,
     * so the row leaves the refreshing state after either outcome.
     */
    private void fetchWalletBalance(Wallet wallet) {

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);
        getCompositeSubscriptions().add(paymentService.getCreditsForWallet(wallet.type)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Wallet>() {
                    @Override
                    public void onSuccess(Wallet response, String message) {
                        setActiveWalletBalance(response);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        setActiveWalletBalance(wallet);
                    }
                }));
    }

    /**
     * Loads PPR payment options for the current trip. With no pprOrderId yet it sends trip, stops
     * and boarding time; after the first response it asks the server to refresh that same order.
     * Both requests share the success and failure handlers below.
     */
    void fetchPaymentMethods() {
        // To make sure the duplication of wallets doesn't happen
        activePPRWallets = new ArrayList<>();
        inactivePPRWallets = new ArrayList<>();
        otherPaymentMethods = new ArrayList<>();

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        displayLoader(true);

        PaymentMethodsRequestPPR requestPaymentPPR = new PaymentMethodsRequestPPR();
        requestPaymentPPR.boardingTime = bookingTimestamp;
        requestPaymentPPR.tripId = tripId;
        requestPaymentPPR.fromId = fromId;
        requestPaymentPPR.toId = toId;

        if(pprOrderId == null) {
            getCompositeSubscriptions().add(paymentService.getPPRpaymentMethods(requestPaymentPPR)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<PaymentMethodsResponsePPR>() {
                        @Override
                        public void onSuccess(PaymentMethodsResponsePPR response, String message) {
                            onFetchPaymentMethodSuccess(response, message);
                        }

                        @Override
                        public void onFailure(ErrorData error) {
                            onFetchPaymentMethodFailure(error);
                        }
                    }));
        } else {
            getCompositeSubscriptions().add(paymentService.refreshPaymentMethodsForOrder(pprOrderId)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber<PaymentMethodsResponsePPR>() {
                        @Override
                        public void onSuccess(PaymentMethodsResponsePPR response, String message) {
                            onFetchPaymentMethodSuccess(response, message);
                        }

                        @Override
                        public void onFailure(ErrorData error) {
                            onFetchPaymentMethodFailure(error);
                        }
                    }));
        }

    }

    /**
     * Keeps the response's order id, then replaces each section list only when the response has
     * entries for it; an empty section keeps the freshly reset empty list. With at least one
     * wallet or other method the adapter is rebuilt, otherwise the retry layout offers another
     * fetch.
     */
    private void onFetchPaymentMethodSuccess(PaymentMethodsResponsePPR response, String message) {

        pprOrderId = response.orderId;

        boolean isWalletPresent = false;
        boolean isOtherMethodPresent = false;

        if (response.paymentMethods.activeWallets != null && response.paymentMethods.activeWallets.wallets.size() > 0) {
            isWalletPresent = true;
            activePPRWallets = response.paymentMethods.activeWallets.wallets;
        }
        if (response.paymentMethods.inactiveWallets != null && response.paymentMethods.inactiveWallets.wallets.size() > 0) {
            isWalletPresent = true;
            inactivePPRWallets = response.paymentMethods.inactiveWallets.wallets;
        }
        if (response.paymentMethods.otherPaymentMethods != null && response.paymentMethods.otherPaymentMethods.paymentOptions.size() > 0) {
            isOtherMethodPresent = true;
            otherPaymentMethods = response.paymentMethods.otherPaymentMethods.paymentOptions;
        }

        if (isWalletPresent || isOtherMethodPresent) {
            setPPRAdapter();
            hideRetryLayout();
        } else {
            showRetryLayout(message, v -> retryFetchFromEmpty(v));
        }
        displayLoader(false);
    }

    /**
     * Shows the error message in the retry layout; a retry calls fetchPaymentMethods again, which
     * reuses pprOrderId if one was stored.
     */
    private void onFetchPaymentMethodFailure(ErrorData error) {
        displayLoader(false);

        // In case of failure
        showRetryLayout(error.getMessage(), v -> retryFetchPaymentMethodsFromFailure(v));
    }

    /**
     * Both retry handlers repeat fetchPaymentMethods and ignore the tapped view.
     */
    private void retryFetchPaymentMethodsFromFailure(View view) {
        fetchPaymentMethods();
    }

    private void retryFetchFromEmpty(View view) {
        fetchPaymentMethods();
    }

    /**************************************
     ********* Button Click Events ********
     **************************************/

    public void onMakePaymentClick(View view) {
        // Flow 3 pays an existing booking. Flow 2 either pays the PPR part with the selected
        // method and books, or books directly for SUB_SURCHARGE or when no PPR method is selected.
        if(flow == 3){
            makePostPayRidePayment();
        } else if(flow == Flow_From_Slots){
            // This branch runs only for a chosen PPR option outside SUB_SURCHARGE; it first logs
            // the option with the PPR fare, provider, type, order id and coupon code.
            if(selectedPaymentMethod != null && (TextUtils.isEmpty(intentType) || !intentType.equals("SUB_SURCHARGE"))) {
                HashMap<String, Object> pprPaymentMethodProperties = new HashMap<>();
                pprPaymentMethodProperties.put("Amount", pprFare);
                pprPaymentMethodProperties.put("Provider", selectedPaymentMethod.provider);
                pprPaymentMethodProperties.put("PaymentType", selectedPaymentMethod.type);
                pprPaymentMethodProperties.put("OrderId", pprOrderId);

                if(selectedCoupon != null){
                    pprPaymentMethodProperties.put("CouponId", selectedCoupon.code);
                }
                AnalyticsLogger.getInstance(this).logClevertapEvent("PPR_Payment_Option_Selection", pprPaymentMethodProperties);

                // Other payment methods go through the gateway checkout first
                if ("other" == selectedPaymentMethod.paymentMethodType) {
                    createRecharge();
                }
                // Wallet options skip the gateway and complete the order straight away with
                // pprOrderBuy.
                if ("wallet" == selectedPaymentMethod.paymentMethodType) {
                    pprOrderBuy();
                }
            } else {
                // Books directly; for SUB_SURCHARGE the chosen wallet travels in surchargeDetails.
                createBooking(false, false, null, null);
            }
        }
    }

    /**
     * Pays an existing booking: the wallet comes from selectedPaymentMethod first, then
     * selectedWallet, and is left unset if neither exists. Success shows a full-screen dialog
     * whose OK sets RESULT_OK and finishes; failure shows the message and keeps the screen open.
     */
    private void makePostPayRidePayment() {
        displayLoader(true);
        BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
        RequestBookingPayment requestBookingPayment = new RequestBookingPayment();
        requestBookingPayment.bookingId = bookingId;
        if(selectedPaymentMethod != null){
            requestBookingPayment.wallet = selectedPaymentMethod.type;
        } else if(selectedWallet != null){
            requestBookingPayment.wallet = selectedWallet.type;
        }
        getCompositeSubscriptions().add(service.submitBookingPayment(requestBookingPayment)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<Object>() {

                    private void onDialogAction(View v) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSuccess(Object response, String message, String detail) {
                        String title = message;
                        // A null message or the text "Error" is replaced by "Payment Successful"
                        // as the dialog title.
                        if(title == null || "Error".equals(title)){
                            title = "Payment Successful";
                        }
                        Notify.with(BookingPaymentActivity.this)
                                .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                                .title(title)
                                .message(detail)
                                .action(BookingPaymentActivity.this.getString(com.github.amlcurran.showcaseview.R.string.ok))
                                .setActionClickListener(v -> onDialogAction(v))
                                .show();
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        Notify.with(BookingPaymentActivity.this)
                                .message(error.getMessage())
                                .show();
                        displayLoader(false);
                    }
                }));
    }

    /*******************************************************
     ****************** Razorpay related *******************
     ******************************************************/

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {

        // The checkout result supplies the gateway payment id, order id and signature, which
        // pprOrderBuy sends to complete the PPR order for an "other" method.
        gatewayPaymentId = paymentData.getPaymentId();
        gatewayOrderId = paymentData.getOrderId();
        razorPaySignature = paymentData.getSignature();

        pprOrderBuy();
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Logs the failure with the same fields as the selection event plus the checkout message;
        // the user stays on this screen and can pay again.
        HashMap<String, Object> pprPaymentMethodProperties = new HashMap<>();
        pprPaymentMethodProperties.put("ErrorMessage", s);
        pprPaymentMethodProperties.put("Amount", pprFare);
        pprPaymentMethodProperties.put("Provider", selectedPaymentMethod.provider);
        pprPaymentMethodProperties.put("PaymentType", selectedPaymentMethod.type);
        pprPaymentMethodProperties.put("OrderId", pprOrderId);

        if(selectedCoupon != null){
            pprPaymentMethodProperties.put("CouponId", selectedCoupon.code);
        }
        AnalyticsLogger.getInstance(this).logClevertapEvent("PPR_Payment_Failure", pprPaymentMethodProperties);

        // A message containing "payment_cancelled" is shown as "Payment Canceled"; any other
        // message is shown as received.
        if(s.contains("payment_cancelled")){
            Notify.with(this)
                    .message("Payment Canceled")
                    .show();
        } else {
            Notify.with(this)
                    .message(s)
                    .show();
        }
    }

    /**
     * Collects booking attributes from BookingState, slots, selectedTimeSlot and the coupon, and
     * logs them as "Booking_Successful"; any exception is printed and swallowed so the logging
     * cannot break the booking flow.
     */
    private void logWebEngageBookingSuccessful(String bookingId) {
        try {
            Map<String, Object> attributes = new HashMap<>();

            attributes.put("Booking_Id", bookingId);

            String fromLocation = BookingState.getInstance(this).getFromName();
            String toLocation = BookingState.getInstance(this).getToName();

            Double leg1From = BookingState.getInstance(this).getFromLat();
            Double leg1FromLat = BookingState.getInstance(this).getFromLong();
            Double leg1To = BookingState.getInstance(this).getToLat();
            Double leg1ToLong = BookingState.getInstance(this).getToLong();

            attributes.put("From_Location", fromLocation);
            attributes.put("From_Location_Lat", leg1From);
            attributes.put("From_Location_Long", leg1FromLat);

            attributes.put("To_Location", toLocation);
            attributes.put("To_Location_Lat", leg1To);
            attributes.put("To_Location_Long", leg1ToLong);


            attributes.put("Booking_Pickup", slots.getFromLocation().locationName);
            attributes.put("Booking_Pickup_Id", slots.getFromLocation().id);
            attributes.put("Booking_Pickup_Lat", slots.getFromLocation().lat);
            attributes.put("Booking_Pickup_Long", slots.getFromLocation().lng);

            attributes.put("Booking_Drop", slots.getToLocation().locationName);
            attributes.put("Booking_Drop_Id", slots.getToLocation().id);
            attributes.put("Booking_Drop_Lat", slots.getToLocation().lat);
            attributes.put("Booking_Drop_Long", slots.getToLocation().lng);

            attributes.put("Original_Fare", selectedTimeSlot.trip.fare);
            attributes.put("Discounted_Fare", finalPrice);
            attributes.put("Coupon_Code_Name", (selectedCoupon != null ? selectedCoupon.code : ""));

            attributes.put("Boarding_Datetime", new Date(selectedTimeSlot.getTrip().time));
            // Seconds until boarding: trip time minus now in milliseconds, divided by 1000 with
            // the fraction dropped. Example: boarding 90 minutes ahead gives 5,400,000 ms and
            // 5400.
            attributes.put("Difference_Boarding_Booking_Seconds", (selectedTimeSlot.getTrip().time - System.currentTimeMillis()) / 1000);

            attributes.put("Route_Id", slots.getRouteId());
            attributes.put("Rebook", rebook);

            attributes.put("Booking_Type", "PPR");

            AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Successful", attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a "Booking" event with stops, route, boarding time and any coupon code; exceptions are
     * printed and ignored.
     */
    private void logIntercomBookingEvent() {
        try {
            Map<String, Object> bookingProperties = new HashMap<>();
            bookingProperties.put("From", slots.getFromLocation().locationName);
            bookingProperties.put("To", slots.getToLocation().locationName);
            bookingProperties.put("Route ID", slots.getRouteId());
            bookingProperties.put("Boarding Time", selectedTimeSlot.getTrip().time);
            if (selectedCoupon != null) {
                bookingProperties.put("Coupon Code", selectedCoupon.code);
            }
            AnalyticsLogger.getInstance(this).logIntercomEvent("Booking", bookingProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void logMultipleBookingsWarning(String cta) {
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Warning_Type", "Multiple_Bookings");
            properties.put("CTA", cta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two property maps, one sent through logClevertapEvent and one through
     * logFirebaseEvent as "Booking_Transaction_Status". The meaning of the string arguments
     * depends on status: on success they are the booking id and vehicle number, on failure the
     * error message and error type. Everything runs inside a try, so any exception, such as from a
     * null slot field, stops the logging without affecting the caller.
     */
    private void logBookingTransactionStatus(boolean status, String errorMessageOrBookingId, String errorTypeOrVehicleNumber, String vehicleCharacteristics) {
        try {
            Coupon coupon = selectedCoupon;
            /*CleverTap*/
            HashMap<String, Object> bookingSuccessProperties = new HashMap<>();
            /*Firebase*/
            HashMap<String, Object> bookingTransactionProperties = new HashMap<>();

            bookingSuccessProperties.put("Time_Slot_Selected", selectedTimeSlot.trip.time);
            bookingTransactionProperties.put("Time_Of_Slot", selectedTimeSlot.trip.time);

            bookingSuccessProperties.put("Is_Same_Day_Booking", app.quarato.in.utility.Utils.checkIfSameDayBooking(selectedTimeSlot.trip.time));
            bookingSuccessProperties.put("Boarding_Time", selectedTimeSlot.trip.time);
            bookingSuccessProperties.put("Route_Id", slots.getRouteId());
            bookingTransactionProperties.put("Route_Id", slots.getRouteId());
            bookingSuccessProperties.put("PP_Name", slots.getFromLocation().locationName);
            bookingTransactionProperties.put("Booking_Pickup", slots.getFromLocation().locationName);
            bookingSuccessProperties.put("DP_Name", slots.getToLocation().locationName);
            bookingTransactionProperties.put("Booking_Drop", slots.getToLocation().locationName);
            bookingSuccessProperties.put("PP_Longitude", slots.getFromLocation().lng);
            bookingSuccessProperties.put("PP_Latitude", slots.getFromLocation().lat);
            bookingSuccessProperties.put("DP_Longitude", slots.getToLocation().lng);
            bookingSuccessProperties.put("DP_Latitude", slots.getToLocation().lat);
            bookingSuccessProperties.put("PP_Id", slots.getFromLocation().id);
            bookingTransactionProperties.put("Booking_Pickup_Id", slots.getFromLocation().id);
            bookingSuccessProperties.put("DP_ID", slots.getToLocation().id);
            bookingTransactionProperties.put("Booking_Drop_Id", slots.getToLocation().id);
            bookingTransactionProperties.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong());
            bookingTransactionProperties.put("From_Location", BookingState.getInstance(this).getFromName());
            bookingTransactionProperties.put("To_Location", BookingState.getInstance(this).getToName());
            bookingSuccessProperties.put("Total_Fare", finalPrice);
            bookingTransactionProperties.put("Booking_Amount", finalPrice);
            if(coupon != null){
                bookingSuccessProperties.put("Coupon_Code", (coupon).code);
                bookingTransactionProperties.put("Coupon_Code", (coupon).code);
            }

            // "Payment_Mode" is always "Wallet" here, and Payment_Partner takes selectedWallet's
            // type over selectedPaymentMethod's when both exist.
            bookingSuccessProperties.put("Payment_Mode", "Wallet");

            if(selectedPaymentMethod != null) {
                bookingSuccessProperties.put("Payment_Partner", selectedPaymentMethod.type);
            }
            if(selectedWallet != null){
                bookingSuccessProperties.put("Payment_Partner", selectedWallet.type);
            }
            if (this.slotsWithDirectionResult.getSourceGoogleDirectionResponse() != null) {
                bookingSuccessProperties.put("Walking_Distance_PP", this.slotsWithDirectionResult.getSourceGoogleDirectionResponse().getDistanceValue());
            }
            if (this.slotsWithDirectionResult.getDestinationGoogleDirectionResponse() != null) {
                bookingSuccessProperties.put("Walking_Distance_DP", this.slotsWithDirectionResult.getDestinationGoogleDirectionResponse().getDistanceValue());
            }

            // Counts slots of type "BOOKABLE" (ignoring case), then subtracts non-operational ones
            // and operational ones with no seats to get the bookable count. Example: 5 BOOKABLE
            // slots, one not operational and one operational with 0 seats, give
            // Number_Active_Slots 5 and Number_of_Bookable_Slots 3.
            if (slots != null && slots.getTimeSlotsList() != null) {
                int activeBookableSlots = 0;
                int nonBookableSlotsCount = 0;
                int inactiveSlotCount = 0;
                for (TimeSlot timeSlot : slots.getTimeSlotsList()) {
                    if (timeSlot.slotType.equalsIgnoreCase("BOOKABLE")) {
                        activeBookableSlots = activeBookableSlots + 1;
                        if (timeSlot.operational) {
                            if (timeSlot.trip.getSeatsAvailable() <= 0) {
                                nonBookableSlotsCount = nonBookableSlotsCount + 1;
                            }
                        } else {
                            inactiveSlotCount = inactiveSlotCount + 1;
                        }
                    }
                }

                bookingTransactionProperties.put("Number_Active_Slots", activeBookableSlots);
                bookingTransactionProperties.put("Number_of_Bookable_Slots", (activeBookableSlots - nonBookableSlotsCount - inactiveSlotCount));
            } else {
                bookingTransactionProperties.put("Number_Active_Slots", 0);
                bookingTransactionProperties.put("Number_of_Bookable_Slots", 0);
            }

            /*SUBSCRIPTION*/
            if(TextUtils.isEmpty(subscriptionId)) {
                // Booking_Type follows subscriptionId, not intentType: any non-empty subscription
                // id marks the booking "SUB_SURCHARGE" and adds the id.
                bookingSuccessProperties.put("Booking_Type", "PPR");
            } else {
                bookingSuccessProperties.put("Booking_Type", "SUB_SURCHARGE");
                bookingSuccessProperties.put("Subscription_ID", subscriptionId);
            }

            if(vehicleCharacteristics != null && !vehicleCharacteristics.isEmpty()) {
                bookingSuccessProperties.put("Vehicle_Identification_Characteristics", vehicleCharacteristics);
            }

            // Rides remaining on the pass
            PassRidesInfoDTO passRidesInfoDTO = slots.passRidesInfo;
            if (passRidesInfoDTO != null) {
                bookingSuccessProperties.put("Rides_Remaining", passRidesInfoDTO.count);
            }

            bookingSuccessProperties.put("Source", "Android_App");

            bookingSuccessProperties.put("Is_Morning_Booking", app.quarato.in.utility.Utils.checkMorningHours(new Date(selectedTimeSlot.trip.time)));

            // Success goes to "Booking_Successful" and failure to "Booking_Failure" with the same
            // base properties, and the transaction map gets a Status of "Success" or "Failure" in
            // either case.
            if (status) {
                bookingSuccessProperties.put("Booking_Id", errorMessageOrBookingId);
                bookingSuccessProperties.put("Vehicle_Number", errorTypeOrVehicleNumber);

                bookingTransactionProperties.put("Status", "Success");
                bookingTransactionProperties.put("Booking_Id", errorMessageOrBookingId);
                bookingTransactionProperties.put("Allocated_Vehicle_No", errorTypeOrVehicleNumber);

                AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Successful", bookingSuccessProperties);
            } else {
                bookingSuccessProperties.put("Error_Message", errorMessageOrBookingId);
                bookingSuccessProperties.put("Error_Type", errorTypeOrVehicleNumber);

                bookingTransactionProperties.put("Status", "Failure");
                bookingTransactionProperties.put("Error_Message", errorMessageOrBookingId);
                bookingTransactionProperties.put("Error_Type", errorTypeOrVehicleNumber);

                AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Failure", bookingSuccessProperties);

            }

            AnalyticsLogger.getInstance(this).logFirebaseEvent("Booking_Transaction_Status", bookingTransactionProperties);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the wallet screen to link the selected wallet: the type, with selectedWallet over
     * selectedPaymentMethod, becomes a deep-link code, DeepLinkUtil parses the link, and its
     * fields are copied into the WalletListActivity intent. Nothing happens without a selection,
     * and the result returns through onEventMainThread(EventWallet).
     */
    public void onLinkWalletClick(View view) {

        String walletType = null;

        if(selectedPaymentMethod != null){
            walletType = selectedPaymentMethod.type;
        }

        if(selectedWallet != null){
            walletType = selectedWallet.type;
        }

        if(walletType == null) return;

        // The link string carries the wallet code and a connect flag; the parsed AppDeepLink
        // fields, not the raw string, go into the intent.
        AppDeepLink appDeepLink = DeepLinkUtil.prepareAppDeepLink("com.belnoren://mId:14?wallet=" + DeepLinkUtil.getWalletDeeplinkCode(walletType) + "*connect=1");
        Intent intent = new Intent(this, WalletListActivity.class)
                    .putExtra("wallet",appDeepLink.wallet)
                    .putExtra("sec",appDeepLink.sec)
                    .putExtra("connect",appDeepLink.connectWallet)
                    .putExtra("promo",appDeepLink.promoCode)
                    .putExtra("amount",appDeepLink.rechargeAmount)
                    .putExtra("Source", "Booking_Payment");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens the wallet screen to recharge the selected wallet, with finalPrice placed in the deep
     * link as the amount. Example: a finalPrice of 90.0 becomes "*amount=90.0" because the double
     * is joined as text. The wallet type prefers selectedWallet, and nothing happens without a
     * selection.
     */
    public void onAddFundsClick(View view) {
        String walletName = null;
        Double balance = null;

        if(selectedPaymentMethod != null) {
            walletName = selectedPaymentMethod.type;
            balance = selectedPaymentMethod.balance;
        }

        if(selectedWallet != null){
            walletName = selectedWallet.type;
            balance = selectedWallet.balance;
        }

        if(walletName == null) return;

        AppDeepLink appDeepLink = DeepLinkUtil.prepareAppDeepLink("com.belnoren://mId:14?wallet=" + DeepLinkUtil.getWalletDeeplinkCode(walletName) + "*amount=" + finalPrice);
        Intent intent = new Intent(this, WalletListActivity.class)
                .putExtra("wallet", appDeepLink.wallet)
                .putExtra("sec", appDeepLink.sec)
                .putExtra("connect", appDeepLink.connectWallet)
                .putExtra("promo", appDeepLink.promoCode)
                .putExtra("amount", appDeepLink.rechargeAmount)
                .putExtra("Source", "Booking_Payment");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        try {
            HashMap<String, Object> walletProperties = new HashMap<>();
            walletProperties.put("Wallet_Name", walletName);
            walletProperties.put("Booking_Amount", finalPrice);
            walletProperties.put("Payment_Flow_Type", "Booking");
            walletProperties.put("Wallet_Balance", balance != null ? balance.doubleValue() : -73.0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Completes the PPR order pprOrderId with the selected option's provider as gateway. Wallet
     * options also send the provider as the wallet; other options send the gateway order id,
     * payment id and signature stored by onPaymentSuccess. It needs selectedPaymentMethod and
     * pprOrderId set, and is reached from onMakePaymentClick for wallets and from onPaymentSuccess
     * for gateway payments.
     */
    public void pprOrderBuy(){

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        displayLoader(true);

        BuyOrderRequestPPR createRechargeDataPPR = new BuyOrderRequestPPR();
        createRechargeDataPPR.tripId = tripId;


        createRechargeDataPPR.paymentGateway = selectedPaymentMethod.provider;

        if("wallet" == selectedPaymentMethod.paymentMethodType){
            createRechargeDataPPR.wallet = createRechargeDataPPR.paymentGateway;
        }
        if("other" == selectedPaymentMethod.paymentMethodType){
            createRechargeDataPPR.gatewayOrderId = gatewayOrderId;
            createRechargeDataPPR.gatewayPaymentId = gatewayPaymentId;
            createRechargeDataPPR.gatewaySignature = razorPaySignature;
        }

        getCompositeSubscriptions().add(paymentService.completePprBuyOrder(pprOrderId, createRechargeDataPPR)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseCreateBooking>() {
                    @Override
                    public void onSuccess(ResponseCreateBooking response, String message) {

                            // Only the vehicle name defaults to "NA" here; the vehicle number gets
                            // its own "NA" fallback in the logBookingTransactionStatus call below.
                            String vehicleCharacteristics = "NA";
                            if (response.allocatedVehicle != null) {
                                vehicleCharacteristics = response.allocatedVehicle.vehicleName;
                            }
                        HashMap<String, Object> pprPaymentMethodProperties = new HashMap<>();
                        pprPaymentMethodProperties.put("Amount", pprFare);
                        pprPaymentMethodProperties.put("Provider", selectedPaymentMethod.provider);
                        pprPaymentMethodProperties.put("PaymentType", selectedPaymentMethod.type);
                        pprPaymentMethodProperties.put("OrderId", pprOrderId);

                        if (selectedCoupon != null) {
                            pprPaymentMethodProperties.put("CouponId", selectedCoupon.code);
                        }
                        AnalyticsLogger.getInstance(BookingPaymentActivity.this).logClevertapEvent("PPR_Payment_Success", pprPaymentMethodProperties);

                        logBookingTransactionStatus(true, response.bookingId,
                                (response.allocatedVehicle != null) ? response.allocatedVehicle.vehicleNumber : "NA",
                                vehicleCharacteristics);
                        logIntercomBookingEvent();

                            // Same reschedule-suggestion rule as in createBooking: only with the
                            // feature enabled and a slot position above 1 are the earlier slots
                            // stored against the booking id.
                            if (getApplicationContext() != null) {
                                if (AppConfig.getInstance().getSuggestRescheduleConfig().enabled) {
                                    if (slots.getTimeSlotsList() != null) {
                                        if (selectedSlotPosition > 1) {
                                            SuggestRescheduleHelper helper = new SuggestRescheduleHelper(BookingSlotsTable.Companion.getInstance(getApplicationContext()), new SchedulerProvider(), new Logger());
                                            String bookingId = response.bookingId;
                                            long refernceTime = selectedTimeSlot.trip.time;
                                            List<TimeSlot> slotsList = slots.getTimeSlotsList().subList(0, selectedSlotPosition - 1);
                                            helper.addSlots(bookingId, helper.convertToBookingSlotsList(bookingId, refernceTime, slotsList));
                                        }
                                    }
                                }
                            }

                        String action = response.action;
                        String title = response.title;
                        String arrivalTitle = "";
                        String arrivalSubtitle = "";
                        String boardingTitle = "";
                        String boardingSubtitle = "";
                        if(response.screenData != null) {
                            title = response.screenData.getTitle();
                            action = response.screenData.getAction();

                            DisplayDetailInfo displayDetailInfo = response.screenData.getDisplayDetailInfo();
                            if(displayDetailInfo != null) {
                                if(displayDetailInfo.getArrival() != null) {
                                    arrivalTitle = displayDetailInfo.getArrival().getTitle();
                                    arrivalSubtitle = displayDetailInfo.getArrival().getSubtitle();
                                }

                                if(displayDetailInfo.getBoarding() != null) {
                                    boardingTitle = displayDetailInfo.getBoarding().getTitle();
                                    boardingSubtitle = displayDetailInfo.getBoarding().getSubtitle();
                                }
                            }
                        }

                        // Confirmation extras and task clearing match createBooking's success
                        // handler.
                        Intent intent = BookingActivity.getActivityIntent(BookingPaymentActivity.this, "Create_Booking_PPR");
                        intent.putExtra("show_booking_confirmed", true);
                        intent.putExtra("booking_confirmed_title", title);
                        intent.putExtra("booking_confirmed_message", response.detail);
                        intent.putExtra("booking_confirmed_info_text", response.infoText);
                        intent.putExtra("booking_confirmed_action", action);
                        intent.putExtra("booking_confirmed_arrival_title", arrivalTitle);
                        intent.putExtra("booking_confirmed_arrival_text", arrivalSubtitle);
                        intent.putExtra("booking_confirmed_boarding_title", boardingTitle);
                        intent.putExtra("booking_confirmed_boarding_text", boardingSubtitle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        finish();
                        PlayStoreRating.request(BookingPaymentActivity.this, 1002, "Booking", "Booking_Payment_PPR");
                        displayLoader(false);

                    }

                    @Override
                    public void onFailure(ErrorData error) {

                        // A failed order completion logs "PPR_Payment_Failure" with the server
                        // message, then goes through the same handleBookingFailure as a failed
                        // createBooking, using the error payload as ResponseCreateBooking when it
                        // has that type.
                        ResponseCreateBooking response = null;
                        if (error.getData() != null && error.getData() instanceof ResponseCreateBooking) {
                            response = (ResponseCreateBooking) error.getData();
                        }

                        HashMap<String, Object> pprPaymentMethodProperties = new HashMap<>();
                        pprPaymentMethodProperties.put("ErrorMessage", error.getMessage());
                        pprPaymentMethodProperties.put("Amount", pprFare);
                        pprPaymentMethodProperties.put("Provider", selectedPaymentMethod.provider);
                        pprPaymentMethodProperties.put("PaymentType", selectedPaymentMethod.type);
                        pprPaymentMethodProperties.put("OrderId", pprOrderId);

                        if(selectedCoupon != null){
                            pprPaymentMethodProperties.put("CouponId", selectedCoupon.code);
                        }
                        AnalyticsLogger.getInstance(BookingPaymentActivity.this).logClevertapEvent("PPR_Payment_Failure", pprPaymentMethodProperties);

                        handleBookingFailure(error, response);
                        displayLoader(false);
                    }

                })
        );
    }

    /**
     * Turns a booking error into UI. A warning with non-empty code, title and message takes
     * precedence and returns after logging; otherwise the error code, compared ignoring case,
     * picks a dialog, a retry prompt, a pending-action fetch or a web page, and every such branch
     * ends with one failure log.
     */
    private void handleBookingFailure(ErrorData error, ResponseCreateBooking response) {
        String failureType = error.getCode();
        String failureMessage = error.getMessage();
        String failureTitle = error.getTitle();
        WarningDTO warningDTO = error.getWarningDTO();
        if(warningDTO != null && !TextUtils.isEmpty(warningDTO.code) && !TextUtils.isEmpty(warningDTO.title) && !TextUtils.isEmpty(warningDTO.message)){
            Log.d(TAG, "warning found warningCode:"+warningDTO.code);
            List<Notify.WarningAction> warningActions = new ArrayList<>();

            // Up to three actions are read from the first three entries; an entry with empty text
            // is skipped, and one whose action has a non-empty id gets a click handler calling
            // handleWarningAction with the warning code, while the others get no handler. Example:
            // four entries with the second text empty give two buttons, from entries one and
            // three.
            int actionDTOSize = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
            if(warningDTO.actionDTOs != null && actionDTOSize > 0){
                PopupActionDTO action1DTO = warningDTO.actionDTOs.get(0);
                if(!TextUtils.isEmpty(action1DTO.text)) {
                    if(action1DTO.actionDTO != null && !TextUtils.isEmpty(action1DTO.actionDTO.id)) {
                        warningActions.add(new Notify.WarningAction(action1DTO, (dialog, which) -> handleWarningAction(warningDTO.code, action1DTO.actionDTO)));
                    } else {
                        warningActions.add(new Notify.WarningAction(action1DTO, null));
                    }
                    Log.d(TAG, "warning action1 added actionCode:"+action1DTO.text);
                }

                if(actionDTOSize > 1) {
                    PopupActionDTO action2DTO = warningDTO.actionDTOs.get(1);
                    if(!TextUtils.isEmpty(action2DTO.text)) {
                        if(action2DTO.actionDTO != null && !TextUtils.isEmpty(action2DTO.actionDTO.id)) {
                            warningActions.add(new Notify.WarningAction(action2DTO, (dialog, which) -> handleWarningAction(warningDTO.code, action2DTO.actionDTO)));
                        } else {
                            warningActions.add(new Notify.WarningAction(action2DTO, null));
                        }
                        Log.d(TAG, "warning action2 added actionCode:"+action2DTO.text);
                    }
                }

                if(actionDTOSize > 2) {
                    PopupActionDTO action3DTO = warningDTO.actionDTOs.get(2);
                    if(!TextUtils.isEmpty(action3DTO.text)) {
                        if(action3DTO.actionDTO != null && !TextUtils.isEmpty(action3DTO.actionDTO.id)) {
                            warningActions.add(new Notify.WarningAction(action3DTO, (dialog, which) -> handleWarningAction(warningDTO.code, action3DTO.actionDTO)));
                        } else {
                            warningActions.add(new Notify.WarningAction(action3DTO, null));
                        }
                        Log.d(TAG, "warning action3 added actionCode:"+action3DTO.text);
                    }
                }
            }

            Notify.with(this)
                    .type(Notify.Type.DIALOG_WARNING)
                    .title(warningDTO.title)
                    .message(warningDTO.message)
                    .setWarningActions(warningActions)
                    .show();
            logBookingTransactionStatus(false, warningDTO.message, warningDTO.code, null);
            // The early return keeps a warning from being logged a second time by the shared log
            // call at the end.
            return;
        } else if ("BC_PREV_BOOKING".equalsIgnoreCase(failureType)) {
            // Asks whether to book anyway; confirming retries with override set.
            showDuplicateConfirmationDialog(failureMessage, failureTitle);
        } else if ("BC_NO_SEATS".equalsIgnoreCase(failureType)) {
            Notify.with(this)
                    .title(failureTitle)
                    .message(failureMessage)
                    .type(Notify.Type.DIALOG)
                    .viewType(Notify.ViewType.ERROR)
                    .setDismissListener(dismissListener)
                    .show();
        } else if (("BC_CANCEL".equalsIgnoreCase(failureType) || "BC_RESCHEDULE".equalsIgnoreCase(failureType)) && response != null) {
            // BC_CANCEL and BC_RESCHEDULE also need the error payload; without it this test fails,
            // no later code matches, and the generic error dialog is shown.
            showCancelRescheduleDialog(failureType, failureMessage, response.bookingId);
        } else if ("BC_BELNOREN_ENROUTE".equalsIgnoreCase(failureType)) {
            showCustomDialog(failureTitle, failureMessage, getString(R.string.multiple_booking_popup_enroute_button));
        } else if ("BC_ON_GOING_TRIP".equalsIgnoreCase(failureType)) {
            showCustomDialog(failureTitle, failureMessage, getString(R.string.multiple_booking_popup_already_on_trip_button));
        } else if (BC_PREV_PAYMENT_PENDING.equalsIgnoreCase(failureType)) {
            // For this code the user is taken to the pending action instead of seeing the error
            // text.
            fetchPendingActions();
        } else if ("BC_NO_SEATS_IMPOUND".equalsIgnoreCase(failureType)) {
            // The first URL found in the message is opened in WebViewActivity; a message without a
            // URL, or an exception while extracting, shows nothing, though the failure is still
            // logged.
            try {
                List<String> extractedUrls = Utils.extractUrls(failureMessage);
                if(extractedUrls != null && extractedUrls.size() > 0) {
                    Intent intent = WebViewActivity.getActivityIntent(this, extractedUrls.get(0), false, "Commutely");
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_next, R.anim.close_current);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Notify.with(this)
                    .title(failureTitle)
                    .message(failureMessage)
                    .type(Notify.Type.DIALOG)
                    .viewType(Notify.ViewType.ERROR)
                    .setDismissListener(dismissListener)
                    .show();
        }
        logBookingTransactionStatus(false, failureMessage, failureType, null);
    }

    /**
     * Runs a warning button's action. "APICALL" retries the booking against the local
     * "/v3/booking/create" endpoint with the action's query parameters; a request body is sent as
     * it is, and with no body, or one that fails to parse, the request is rebuilt with
     * ActionFeedbackDTO(code, action id) and the stored cancel state. Other types go to
     * ActionUtility with "Slots" as source, and a null type does nothing.
     */
    public void handleWarningAction(String code, ActionDTO actionDTO) {
        String actionType = actionDTO.type;
        if (actionType == null) return;

        if ("APICALL".equalsIgnoreCase(actionType)) {
            String url = LocaleUtilsKt.getLocalEndpoint() + "/v3/booking/create";
            if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                url = Utils.getUrlWithQueryParams(url, actionDTO.queryParams);
            }
            if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                try {
                    createBooking(GsonFactory.getInstance().fromJson(actionDTO.requestBody, RequestCreateBooking.class), url);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // The rebuilt request goes through createBooking(request, null), so it uses
                    // the endpoint chosen by intentType rather than the url built above.
                    createBooking(false, isCancel, cancelBookingId, new ActionFeedbackDTO(code, actionDTO.id));
                }
            } else {
                createBooking(false, isCancel, cancelBookingId, new ActionFeedbackDTO(code, actionDTO.id));
            }
        } else {
            ActionUtility.actionClicked(this, actionDTO, "Slots");
        }
    }

    /**
     * Shown for BC_PREV_BOOKING; Yes retries with ignorePrevBooking true, which the request sends
     * as override, and Cancel only closes the dialog.
     */
    public void showDuplicateConfirmationDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            createBooking(true, false, null, null);
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks whether to cancel or reschedule the booking from the error payload; the type picks the
     * title, colours and button texts. isCancel and cancelBookingId are stored in fields so a
     * later warning rebuild reuses them. The dialog cannot be cancelled by back or outside taps,
     * and the positive button retries the booking with that parent.
     */
    void showCancelRescheduleDialog(String type, String message, String cancelBookingId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View pcrView = getLayoutInflater().inflate(R.layout.popup_cancel_reschedule, null);
        TextView pcrTitle = (TextView) pcrView.findViewById(R.id.pcr_title);
        TextView pcrPositiveButton = (TextView) pcrView.findViewById(R.id.pcr_positive_button);
        TextView pcrNegativeButton = (TextView) pcrView.findViewById(R.id.pcr_negative_button);
        TextView pcrText = (TextView) pcrView.findViewById(R.id.pcr_text);

        pcrText.setText(message);
        if ("BC_CANCEL".equalsIgnoreCase(type)) {
            pcrTitle.setText(R.string.multiple_booking_popup_cancel_title);
            pcrPositiveButton.setText(R.string.multiple_booking_popup_cancel_button);
            pcrPositiveButton.setTextColor(ContextCompat.getColor(this, R.color.text_error));
            pcrNegativeButton.setText(R.string.multiple_booking_popup_cancel_negative_button);
            isCancel = true;
        } else {
            pcrTitle.setText(R.string.multiple_booking_popup_reschedule_title);
            pcrPositiveButton.setText(R.string.multiple_booking_popup_reschedule_button);
            pcrPositiveButton.setTextColor(ContextCompat.getColor(this, R.color.text_highlight));
            pcrNegativeButton.setText(R.string.multiple_booking_popup_reschedule_negative_button);
            isCancel = false;
        }
        this.cancelBookingId = cancelBookingId;
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(pcrView);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        pcrPositiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            createBooking(false, isCancel, this.cancelBookingId, null);
            logMultipleBookingsWarning(pcrPositiveButton.getText().toString());
        });

        pcrNegativeButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            logMultipleBookingsWarning(pcrNegativeButton.getText().toString());
        });
    }

    /**
     * Reuses the cancel/reschedule layout with only a positive button, which just closes the
     * dialog; handleBookingFailure uses it for the en-route and ongoing-trip errors.
     */
    void showCustomDialog(String title, String message, String positiveButtonText) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View pcrView = getLayoutInflater().inflate(R.layout.popup_cancel_reschedule, null);
        TextView pcrTitle = (TextView) pcrView.findViewById(R.id.pcr_title);
        TextView pcrPositiveButton = (TextView) pcrView.findViewById(R.id.pcr_positive_button);
        TextView pcrNegativeButton = (TextView) pcrView.findViewById(R.id.pcr_negative_button);
        TextView pcrText = (TextView) pcrView.findViewById(R.id.pcr_text);

        pcrTitle.setText(title);
        pcrText.setText(message);
        pcrNegativeButton.setVisibility(View.GONE);
        pcrPositiveButton.setText(positiveButtonText);
        pcrPositiveButton.setTextColor(ContextCompat.getColor(this, R.color.text_base));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(pcrView);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        pcrPositiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Asks for the user's pending actions in the "Create_Booking" context and acts on the first
     * entry of the reply. When that entry lists actions and has a title, message and action text,
     * a popup asks first; if any of those texts is empty the action runs at once. An empty action
     * list only hides the loader.
     */
    void fetchPendingActions() {
        displayLoader(true);
        BookingService service = HttpServiceGenerator.generateReactive(BookingPaymentActivity.this, BookingService.class);
        service.getPendingActions("Create_Booking")
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List<PendingActionsDTO>>(){
                    @Override
                    public void onSuccess(List<PendingActionsDTO> response, String message) {
                        PendingActionsDTO pendingActionsDTO = response.get(0);
                        List<String> pendingActions = pendingActionsDTO.pendingActions;
                        if(pendingActions != null && pendingActions.size() > 0){
                            // The entry is turned back into JSON so the next screens receive it as
                            // a string extra.
                            String pendingActionDTOString = GsonFactory.getInstance().toJson(pendingActionsDTO);
                            if(TextUtils.isEmpty(pendingActionsDTO.title) || TextUtils.isEmpty(pendingActionsDTO.message) || TextUtils.isEmpty(pendingActionsDTO.actionText)){
                                processPendingAction(pendingActions, pendingActionDTOString);
                            } else {
                                Popup.showPendingActionsPopup(BookingPaymentActivity.this, pendingActionsDTO.title, pendingActionsDTO.message, pendingActionsDTO.actionText, v -> {
                                    onPendingActionConfirmed(pendingActions, pendingActionDTOString, v);
                                });
                            }
                        }
                        displayLoader(false);
                    }

                    private void onPendingActionConfirmed(List<String> pendingActions, String pendingActionDTOString, View v) {
                        processPendingAction(pendingActions, pendingActionDTOString);
                    }

                    @Override
                    public void onFailure(ErrorData error){
                        Notify.with(BookingPaymentActivity.this)
                                .message(error.getMessage())
                                .show();
                        displayLoader(false);
                    }
                });
    }

    /**
     * Picks one screen by priority: trip feedback first, then post payment, then booking or
     * subscription payment; a list holding both TRIP_FEEDBACK and POST_PAYMENT opens only the
     * rating screen. Each intent also carries the route id and stop ids from slots, and a list
     * with none of these values opens nothing.
     */
    private void processPendingAction(List<String> pendingActions, String pendingActionDTOString) {
        if (pendingActions.contains("TRIP_FEEDBACK")) {
            Intent intent = new Intent(BookingPaymentActivity.this, RideRatingActivity.class);
            intent.putExtra("key_pending_action", pendingActionDTOString);
            intent.putExtra("key_route_id", slots.getRouteId());
            intent.putExtra(BookingPaymentActivity.KEY_From_Id, slots.getFromLocation().id);
            intent.putExtra(BookingPaymentActivity.KEY_To_Id, slots.getToLocation().id);
            intent.putExtra(KEY_FLOW, "Slots");
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("POST_PAYMENT")) {
            // The JSON string is parsed again to read the pending booking id and stop names for
            // PostPayRideActivity.
            PendingActionsDTO pendingActionsDTO = GsonFactory.getInstance().fromJson(pendingActionDTOString, PendingActionsDTO.class);
            Intent intent = PostPayRideActivity.getStartIntent(this, pendingActionsDTO.pendingPaymentBookingId, pendingActionsDTO.fromName, pendingActionsDTO.toName, "Booking_Payment_PPR");
            intent.putExtra("key_route_id", slots.getRouteId());
            intent.putExtra(BookingPaymentActivity.KEY_From_Id, slots.getFromLocation().id);
            intent.putExtra(BookingPaymentActivity.KEY_To_Id, slots.getToLocation().id);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if (pendingActions.contains("BOOKING_PAYMENT") || pendingActions.contains("SUBSCRIPTION_RENEW") || pendingActions.contains("SUBSCRIPTION_NEW") || pendingActions.contains("BOOKING_PAYMENT_SUBS")) {
            Intent intent = PostPaymentActivity.getPostPaymentIntent(BookingPaymentActivity.this, pendingActionDTOString, "Slots","Slots");
            intent.putExtra("key_route_id", slots.getRouteId());
            intent.putExtra(BookingPaymentActivity.KEY_From_Id, slots.getFromLocation().id);
            intent.putExtra(BookingPaymentActivity.KEY_To_Id, slots.getToLocation().id);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
    }

    /**
     * Creates a gateway order for the PPR fare under pprOrderId with the selected provider, then
     * opens Razorpay Checkout with the gateway order id and the amount the server returns, not
     * pprFare. The checkout result comes back to onPaymentSuccess or onPaymentError.
     */
    public void createRecharge(){

        displayLoader(true);
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);
        RequestCreateRechargePPR createRechargeObject = new RequestCreateRechargePPR();
        createRechargeObject.orderId = pprOrderId;
        createRechargeObject.paymentGateway = selectedPaymentMethod.provider;
        createRechargeObject.amount = pprFare;

        getCompositeSubscriptions().add(paymentService.createGatewayOrderId(createRechargeObject)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseCreateRechargePPR>() {
                    @Override
                    public void onSuccess(ResponseCreateRechargePPR responseCreateRecharge, String message) {
                        openRazorpayCheckout(selectedPaymentMethod.type, responseCreateRecharge.gatewayOrderId, responseCreateRecharge.chargedAmount);
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        Notify.with(BookingPaymentActivity.this)
                                .message(error.getMessage())
                                .show();
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Function to open the razorpay checkout
     * @param walletType : Type of wallet
     * @param orderId : Gateway order id
     * @param price : Amount to charge
     */
    void openRazorpayCheckout(String walletType, String orderId, Integer price) {
        final Activity activity = this;

        final Checkout co = new Checkout();
        // The key is one of two string resources, chosen by the AppConfig flag each time the
        // checkout opens.
        int keyRes = AppConfig.getInstance().shouldUseNewRazorPayKey() ? R.string.RAZOR_PAY_KEY : R.string.RAZOR_PAY_KEY_OLD;
        co.setKeyID(getString(keyRes));

        co.setFullScreenDisable(true);

        co.setImage(R.drawable.ic_launcher);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Commutely");
            options.put("description", getString(R.string.razorpay_description));
            options.put("currency", "INR");
            // The amount goes in unchanged from chargedAmount; Checkout reads amount in the
            // currency's smallest unit, so 9000 is charged as 90.00 INR.
            options.put("amount", price);
            // order_id ties the checkout to the server-created order, and a successful result
            // returns this order id with its signature.
            options.put("order_id", orderId);

            JSONObject prefill = new JSONObject();
            prefill.put("email", User.getInstance(activity).getProfile().getEmail());
            prefill.put("contact", User.getInstance(activity).getProfile().getPhone());
            prefill.put("name", User.getInstance(activity).getProfile().getName());

            // The selected method's type, lowercased, preselects the checkout method; for example
            // "UPI" becomes "upi".
            prefill.put("method", walletType.toLowerCase());
            options.put("prefill", prefill);

            JSONObject theme = new JSONObject("{color: '#00ADB7'}");
            options.put("theme", theme);

            co.open(activity, options);
        } catch (Exception e) {
            // Any exception while building the options or opening the checkout, including a null
            // profile or method type, ends here with a generic payment error, and neither checkout
            // callback runs.
            Log.e("payment", "Error in starting Razorpay Checkout", e);
            Notify.with(BookingPaymentActivity.this)
                    .message(getString(R.string.payment_error))
                    .show();
        }
    }
}

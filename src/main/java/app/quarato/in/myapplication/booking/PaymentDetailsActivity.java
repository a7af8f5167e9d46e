/*
 * Runs the checkout screen for buying a commuter pass, an add-on or a booking. onCreate reads
 * route, slot and price extras according to the launching Source, and bindPaymentMethodResponse
 * fills the info, email, pass, renewal, offer and price cards and starts a wallet balance fetch.
 * Wallet-credit choices change fare, creditsUsed and payableAmount, and these set the pay button
 * and the amount charged. Paying goes straight to the buy call when credits cover the fare;
 * otherwise a method sheet hands off to a wallet screen, a PayPal approval page parsed in
 * onNewIntent, or Razorpay checkout answered through onPaymentSuccess and onPaymentError. Gateway
 * successes end in buySubscriptionWithFeedback, whose reply shows a flow-specific confirmation or
 * a server warning with retry actions.
 */
package app.quarato.in.myapplication.booking;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.PaymentMethodAdapter;
import app.quarato.in.adapter.PriceComponentAdapter;
import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.InputNameActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.RescheduleActivity;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.subscriptions.InfoActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.PriceComponent;
import app.quarato.in.v2.models.PriceDataDTO;
import app.quarato.in.v2.models.PriceDetailsDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.payments.PayPalExecuteParams;
import app.quarato.in.v2.models.payments.PaymentInfo;
import app.quarato.in.v2.models.payments.PaymentMethod;
import app.quarato.in.v2.models.payments.PaymentOffer;
import app.quarato.in.v2.models.payments.PaymentOffers;
import app.quarato.in.v2.models.payments.RequestCreateTransaction;
import app.quarato.in.v2.models.payments.BelnorenTransaction;
import app.quarato.in.v2.models.payments.BelnorenTxnCheckoutParamsDto;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.subscriptions.AutobookingPassRenewInfo;
import app.quarato.in.v2.models.subscriptions.BuySubscriptionData;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import app.quarato.in.v2.models.subscriptions.ResponsePassPaymentMethod;
import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;
import app.quarato.in.v2.models.user.EmailInfo;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.PaymentUtils;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.PreferenceUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class PaymentDetailsActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * Type tag of the price component that updateAutobookingPriceSummary hides or shows when the
     * renewal checkbox changes, and whose value it adds to or removes from fare.
     */
    private static final String PRICE_COMPONENT_TYPE_AUTOBOOKING = "AUTO_BOOKING";

    /**
     * Builds an intent carrying only the origin screen, the price details JSON and the fare. It
     * sets no "Source" extra, and onCreate calls finish() for any Source outside its accepted
     * values, so the caller has to add one; "Booking_Payment" is the branch that reads
     * Key_Price_Details and Key_Fare back.
     */
    public static Intent getPaymentDetailsActivityIntent(Context context, String fromScreen, String priceJson, double price) {
        Intent intent = new Intent(context, PaymentDetailsActivity.class);
        intent.putExtra("From_Screen", fromScreen);
        intent.putExtra("Key_Price_Details", priceJson);
        intent.putExtra("Key_Fare", price);
        return intent;
    }

    HoverButton payButton;

    LinearLayout offersCard;
    TextView offerTitle;
    LinearLayout offerContainer;

    TextView infoText;
    LinearLayout infoCard;

    TextView tncText;

    TextView emailLabel;
    TextInputLayout emailInputWrapper;
    TextInputEditText emailInput;
    TextView emailIdText;
    TextView emailChangeButton;
    Group emailIdGroup;

    LinearLayout emailInfoCard;
    /**
     * Email state read by the buy request, the wallet hand-off and the transaction-status log. Any
     * value above zero (VALID_EMAIL_DEFAULT or VALID_EMAIL_USER_INPUT) means an address may be
     * sent, and in those places userEmail is preferred over profileEmail. NO_EMAIL is also the
     * starting value, so a response without email info leaves no address to send.
     */
    int emailValidationState = -1;
    public static final int VALID_EMAIL_DEFAULT = 1;
    public static final int VALID_EMAIL_USER_INPUT = 2;
    public static final int INVALID_EMAIL = 0;
    public static final int NO_EMAIL = -1;


    String userEmail;
    String profileEmail;

    Wallet selectedWallet;
    Wallet fetchedWallet;
    /**
     * Set to 1 in onCreate, 2 when a PayPal transaction is created and 3 when its approval page
     * opens; onNewIntent reads it to choose its next value and to build the Crashlytics messages.
     */
    int transactionStage = -1;
    double walletBalance;
    /**
     * True when wallet credits are applied. fetchWalletBalance switches it on when anything is
     * redeemable, and afterwards it follows the credits checkbox. It decides creditsUsed, whether
     * a wallet amount goes into the buy request and the credit figures in analytics.
     */
    boolean deductCashback;
    boolean onlyAddOn;
    /**
     * Add-on card ids parsed from the "card_ids" JSON extra. Gson yields null when the extra is
     * absent, which is why Utils.isListEmpty guards the subtitle and the forwarding to the wallet
     * screen.
     */
    List cardIds;
    boolean selectTimeEnabled;
    /**
     * Part of the wallet balance that may be spent on this purchase, set by
     * setRedeemableBalanceAndPercentage. creditsUsed is this value capped at fare by
     * getUsedCredits, and is zero while deduction is off.
     */
    double redeemableBalance;
    double redeemablePercentage;
    double creditsUsed;
    /**
     * In the pass flows set to priceDataDTO.totalPrice by setPaymentDetailsCard and shifted by
     * updateAutobookingPriceSummary; in the Booking_Payment flow taken from the Key_Fare extra.
     * payableAmount is fare minus creditsUsed.
     */
    double fare;
    /**
     * Returned by this screen after a completed purchase, and also the result code expected back
     * from the wallet screen started with REQUEST_CODE_PAYMENT_WALLETS.
     */
    public static final int RESULT_CODE_PAYMENT_SUCCESS = 29;


    /**
     * Filled by onPaymentSuccess or by the PayPal branch of onNewIntent.
     * buySubscriptionWithFeedback copies each into the request only when it is non-null, so a
     * wallet-only purchase sends none of them.
     */
    String paymentMethodType;
    String gatewayPaymentId;
    String gatewayOrderId;
    String gatewaySignature;
    String gatewayPayerId;

    String bookingId;
    PriceDetailsDTO priceDetails;

    /**
     * Created only when the price details hold at least one component; while it is null, renewal
     * checkbox changes leave the price summary and fare untouched.
     */
    PriceComponentAdapter priceComponentAdapter;

    LinearLayout makePaymentLayout;
    /**
     * Total last shown to the user. It is assigned only in updateTotalPayableView and sets the
     * sheet title, the amount of the created transaction and the Razorpay charge.
     */
    double payableAmount;
    List paymentMethods;
    ResponsePassPaymentMethod paymentMethodResponse;
    List walletList;
    boolean isSubscriptionDetails;
    String landingSource;
    String subscriptionId;
    String subscriptionPlanName;
    String renewSubscriptionId;

    SessionCardTimeSlot startSlot;
    boolean twoWay;
    SessionCardTimeSlot returnSlot;

    String fromId;
    String toId;
    String routeId;
    double fromLat;
    double fromLng;
    double toLat;
    double toLng;
    String fromName;
    String toName;

    String returnFromId;
    String returnToId;
    String returnRouteId;

    boolean autoBookSelected;

    int ridesCount;
    int validityDays;
    boolean recommendation;
    boolean bookingFlowPassBuy;
    boolean isTrialPass;
    /**
     * Kept only when the response carries an abPassId. Its renewAbPass flag, toggled by the
     * renewal card's checkbox, decides whether abPassId goes into the buy request.
     */
    AutobookingPassRenewInfo autobookingRenewInfo;
    Double cashbackAmount;

    String morningPickupPoint;
    String morningDropPoint;
    String eveningPickupPoint;
    String eveningDropPoint;

    int daysLeft;

    String ridesText;

    String flow;
    boolean extraInfoCardSeen;

    private static final String TAG = "PaymentDetailsActivity";

    private static final int REQUEST_CODE_PAYMENT_WALLETS = 208;

    /**
     * Method picker dialog; dismissed after a method is picked and after a successful purchase.
     */
    private Dialog paymentBottomSheet;

    /**
     * Server transaction id from initiateTransaction. It is also persisted under the "sp_id"
     * preference so the PayPal branch of onNewIntent can recover it when this field is null;
     * clearBelnorenPassTransactionId removes only that persisted copy.
     */
    String transactionId;
    /**
     * Set just before PayPal's page or Razorpay checkout is opened; onStop uses it to hide the
     * loader once and then resets it.
     */
    boolean awaitingExternalPayment;
    String paymentPartner;

    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking_payment_ppr);

        initToolbar(getString(R.string.title_complete_payment));
        initHelper(this, "Booking_Payment_PPR");

        payButton = ((HoverButton) findViewById(R.id.booking_payment_ppr_make_payment));

        offerTitle = ((TextView) findViewById(R.id.booking_payment_ppr_offer_title));
        offerContainer = ((LinearLayout) findViewById(R.id.booking_payment_ppr_offer_container));
        offersCard = (LinearLayout) findViewById(R.id.booking_payment_ppr_offers_card);

        infoText = (TextView) findViewById(R.id.payment_ppr_info_text);
        infoCard = (LinearLayout) findViewById(R.id.payment_ppr_info_Card);

        tncText = (TextView) findViewById(R.id.booking_payment_ppr_tnc_text);

        emailLabel = (TextView) findViewById(R.id.booking_payment_ppr_email_label);
        emailInputWrapper = (TextInputLayout) findViewById(R.id.booking_payment_ppr_email_input_wrapper);
        emailInput = (TextInputEditText) findViewById(R.id.booking_payment_ppr_email_input_text);
        emailIdText = (TextView) findViewById(R.id.booking_payment_ppr_email_id);
        emailChangeButton = (TextView) findViewById(R.id.booking_payment_ppr_email_change);
        emailIdGroup = (Group) findViewById(R.id.booking_payment_ppr_email_id_group);
        emailInfoCard = (LinearLayout) findViewById(R.id.booking_payment_ppr_email_info_card);

        // First stage value, before any transaction exists; onNewIntent maps any stage below 3 to
        // 5 and the rest to 4.
        transactionStage = 1;

        tncText.setText(UiUtil.fromHtml(getString(R.string.checkout_screen_tnc_text)));

        makePaymentLayout = (LinearLayout) findViewById(R.id.booking_payment_ppr_make_payment_layout);

        Intent intent = getIntent();
         source = intent.getStringExtra("Source");
        Gson gson = GsonFactory.getInstance();

        // Source selects which extras are read: "Subscription_Details" for a pass purchase,
        // "Add_On_Listing" or "Screen_Review_Route" for add-ons (onlyAddOn), "Booking_Payment" for
        // a single booking. equalsIgnoreCase returns false for a null argument, so an absent
        // Source also reaches the final branch and closes the screen.
        if ("Subscription_Details".equalsIgnoreCase(source)) {
            isSubscriptionDetails = true;

            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            subscriptionPlanName = intent.getStringExtra("Key_Subscription_Plan_Name");
            renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");

            twoWay = intent.getBooleanExtra("Key_Two_Way", false);

            fromId = intent.getStringExtra("Key_From_Id");
            toId = intent.getStringExtra("Key_To_Id");
            routeId = intent.getStringExtra("Key_Route_Id");

            fromLat = intent.getDoubleExtra("Key_From_Lat", 0.0);
            fromLng = intent.getDoubleExtra("Key_From_Lng", 0.0);
            toLat = intent.getDoubleExtra("Key_To_Lat", 0.0);
            toLng = intent.getDoubleExtra("Key_To_Lng", 0.0);

            fromName = intent.getStringExtra("Key_From_Name");
            toName = intent.getStringExtra("Key_To_Name");

            recommendation = intent.getBooleanExtra("Key_Recommendation", false);
            bookingFlowPassBuy = intent.getBooleanExtra("Key_Booking_Flow_Pass_Buy", false);

            extraInfoCardSeen = intent.getBooleanExtra("Key_Extra_Info_Card_Seen", false);

            autoBookSelected = intent.getBooleanExtra("Key_Auto_Book_Selected", false);

            // ridesCount and validityDays have to be read before bindPaymentMethodResponse below,
            // because it passes them on to setPassDetailsCard.
            ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
            validityDays = intent.getIntExtra("Key_Validity_Days", 0);

            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow = intent.getStringExtra("flow");

            selectTimeEnabled = intent.getBooleanExtra("Key_Select_Time_Enabled", false);
            isTrialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);

            morningPickupPoint = intent.getStringExtra("Key_Morning_Pickup_Point");
            morningDropPoint = intent.getStringExtra("Key_Morning_Drop_Point");
            eveningPickupPoint = intent.getStringExtra("Key_Evening_Pickup_Point");
            eveningDropPoint = intent.getStringExtra("Key_Evening_Drop_Point");

            // Gson returns null for an absent slot extra, so startSlot may be null; every later
            // use of it checks for null first.
            startSlot = gson.fromJson(intent.getStringExtra("Key_Start_Slot_Selected"), SessionCardTimeSlot.class);
            if (twoWay) {
                returnFromId = intent.getStringExtra("Key_Return_From_Id");
                returnToId = intent.getStringExtra("Key_Return_To_Id");
                returnRouteId = intent.getStringExtra("Key_Return_Route_Id");

                String slot = intent.getStringExtra("Key_Return_Slot_Selected");

                // The return slot is parsed only for two-way trips that carry the extra; otherwise
                // it stays null and the buy request gets no return slot fields.
                returnSlot = slot != null ? gson.fromJson(slot, SessionCardTimeSlot.class) : null;
            }

            if (intent.hasExtra("Response_Payment_Method")) {
                String json = intent.getStringExtra("Response_Payment_Method");
                paymentMethodResponse = gson.fromJson(json, ResponsePassPaymentMethod.class);
            }
            // getDoubleExtra returns the 0 default when the extra is absent, so cashbackAmount is
            // boxed to 0.0 here rather than left null.
            cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0);

            // With no "Response_Payment_Method" extra the response is null and nothing is bound,
            // which leaves paymentMethods null so the method sheet will not open. The second
            // argument false keeps the pass details card requested for full pass purchases.
            bindPaymentMethodResponse(paymentMethodResponse, false);

            String json = intent.getStringExtra("card_ids");
            cardIds = gson.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());

            ridesText = intent.getStringExtra("rides_text");
            daysLeft = intent.getIntExtra("Key_Days_Left", 0);

        } else if ("Add_On_Listing".equalsIgnoreCase(source) || "Screen_Review_Route".equalsIgnoreCase(source)) {
            onlyAddOn = true;

            subscriptionId = intent.getStringExtra("Key_Subscription_Id");
            renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");

            twoWay = intent.getBooleanExtra("Key_Two_Way", false);

            fromId = intent.getStringExtra("Key_From_Id");
            toId = intent.getStringExtra("Key_To_Id");
            routeId = intent.getStringExtra("Key_Route_Id");

            fromLat = intent.getDoubleExtra("Key_From_Lat", 0.0);
            fromLng = intent.getDoubleExtra("Key_From_Lng", 0.0);
            toLat = intent.getDoubleExtra("Key_To_Lat", 0.0);
            toLng = intent.getDoubleExtra("Key_To_Lng", 0.0);

            fromName = intent.getStringExtra("Key_From_Name");
            toName = intent.getStringExtra("Key_To_Name");

            recommendation = intent.getBooleanExtra("Key_Recommendation", false);
            extraInfoCardSeen = intent.getBooleanExtra("Key_Extra_Info_Card_Seen", false);

            autoBookSelected = intent.getBooleanExtra("Key_Auto_Book_Selected", false);

            ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
            validityDays = intent.getIntExtra("Key_Validity_Days", 0);

            landingSource = intent.getStringExtra("Key_Landing_Source");
            flow = intent.getStringExtra("flow");

            ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
            validityDays = intent.getIntExtra("Key_Validity_Days", 0);

            startSlot = gson.fromJson(intent.getStringExtra("Key_Start_Slot_Selected"), SessionCardTimeSlot.class);
            if (twoWay) {
                returnFromId = intent.getStringExtra("Key_Return_From_Id");
                returnToId = intent.getStringExtra("Key_Return_To_Id");
                returnRouteId = intent.getStringExtra("Key_Return_Route_Id");

                String slot = intent.getStringExtra("Key_Return_Slot_Selected");

                returnSlot = slot != null ? gson.fromJson(slot, SessionCardTimeSlot.class) : null;
            }
            String json = intent.getStringExtra("card_ids");
            cardIds = gson.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());
            // For add-ons the toolbar subtitle reports how many benefit cards were added, the same
            // count choosing the plural form; an empty or absent list leaves no subtitle.
            if (!Utils.isListEmpty(cardIds)) {
                setSubTitle(getString(R.string.benefits_added_title, String.valueOf(cardIds.size()), getResources().getQuantityString(R.plurals.benefits, cardIds.size())));
            }

            if (intent.hasExtra("Response_Payment_Method")) {
                String json2 = intent.getStringExtra("Response_Payment_Method");
                paymentMethodResponse = gson.fromJson(json2, ResponsePassPaymentMethod.class);
            }

            isTrialPass = intent.getBooleanExtra("Key_Is_Trial_Pass", false);
            cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0);

            // onlyAddOn is true here, which hides the pass details card inside
            // bindPaymentMethodResponse.
            bindPaymentMethodResponse(paymentMethodResponse, onlyAddOn);
        } else if ("Booking_Payment".equalsIgnoreCase(source)) {
            // In this branch fare and price details come straight from the extras and
            // bindPaymentMethodResponse is not called, so no cards are bound, no wallet balance is
            // fetched and paymentMethods stays null.
            isSubscriptionDetails = false;

            bookingId = intent.getStringExtra("booking_id");
            fare = intent.getDoubleExtra("Key_Fare", 0.0);
            priceDetails = gson.fromJson(intent.getStringExtra("Key_Price_Details"), PriceDetailsDTO.class);
        } else {
            finish();
            return;
        }

        // Sets the first pay button label. In the pass branches fare has already been replaced by
        // setPaymentDetailsCard; a fare of zero or less takes the other branch of
        // setPaymentButton.
        setPaymentButton(fare);

        payButton.setOnClickListener(view -> onPayClick());

        adjustButlerPadding();

        // Preloads Razorpay's checkout ahead of a possible openRazorpayCheckout call.
        Checkout.preload(getApplicationContext());

        logScreenOpenEvent(getIntent().getStringExtra("Key_Previous_Screen"));
    }

    private void onPayClick() {
        // When the applied credits cover the whole fare no gateway is needed: the wallet is
        // recorded as method and partner and the buy call goes out directly. Example: fare 500
        // with creditsUsed 500 buys at once; creditsUsed 300 opens the sheet for the remaining
        // 200.
        if (creditsUsed >= fare) {
            paymentMethodType = "BELNOREN_WALLET";
            paymentPartner = "BELNOREN_WALLET";
            startPayment();
        } else {
            showPaymentMethodBottomSheet();
        }

        // Both analytics calls run whichever branch was taken; the intent-to-purchase event is
        // skipped for add-on purchases.
        logPassPaymentInitiated();
        if (!onlyAddOn)
            logInitiatedPurchaseEvent();
    }

    /**
     * Sends the buy request to the default endpoint without retry feedback. Wallet-only pay,
     * Razorpay success and PayPal approval all end here.
     */
    void startPayment() {
        buySubscriptionWithFeedback(null, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        displayLoader(true);
        String action = intent.getAction();
        Uri data = intent.getData();

        // previousTxnState keeps the stage before the change so both values reach the logs; the
        // new stage is 5 when openPayPalApproval has not run (stage below 3) and 4 when it has.
        final int previousTxnState = transactionStage;

        if (transactionStage < 3) transactionStage = 5;
        else transactionStage = 4;

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Log.v(TAG, "New Intent data received: " + data);

            PayPalExecuteParams payPalExecuteParams = PaymentUtils.getPayPalExecuteParams(data);
            if (payPalExecuteParams.isSuccess) {
                paymentMethodType = "PAYPAL";
                paymentPartner = "PAYPAL";
                gatewayPaymentId = payPalExecuteParams.paymentId;
                // PayPal's single payment id is sent both as gateway payment id and as gateway
                // order id, together with the payer id.
                gatewayOrderId = payPalExecuteParams.paymentId;
                gatewayPayerId = payPalExecuteParams.payerId;

                // Recovery chain for a null transactionId: first the "sp_id" preference, where
                // "defaultTxnId" marks that no value is stored, then the id carried in the
                // redirect URL. Each fallback is recorded to Crashlytics with both stage values so
                // the recovery path can be traced.
                if (transactionId == null) {
                    String id = PreferenceUtils.getStringPrefs(this, "sp_id", "defaultTxnId");
                    if ((id != null) && !"defaultTxnId".equals(id)) {
                        transactionId = id;

                        // Log: Couldn't fetch the transaction id from local variable and used value from persistent storage
                        FirebaseCrashlytics.getInstance().recordException(
                                new Exception("PayPal Success: Error getting the Commuter Pass transaction id from local variable." +
                                        " Using the shared preference value. Previous Txn Stage: " + previousTxnState + ", Txn Stage: " + transactionStage)
                        );
                    } else {
                        transactionId = payPalExecuteParams.belnorenTransactionId;

                        // Log: Couldn't fetch the transaction id from local variable and persistent storage
                        // Using value from redirect url
                        FirebaseCrashlytics.getInstance().recordException(
                                new Exception("PayPal Success: Exception getting the Commuter Pass transaction id from local variable and shared preferences." +
                                        " Using the transaction id passed in redirect url. Previous Txn Stage: " + previousTxnState + ", Txn Stage: " + transactionStage)
                        );
                    }
                }

                startPayment();
            } else if (payPalExecuteParams.isCancelledByUser) {
                displayLoader(false);
                Notify.with(PaymentDetailsActivity.this).message("Payment cancelled by user. Please try again").show();
                clearBelnorenPassTransactionId();

                // The cancel path does not recover the id; a null field is only recorded, with
                // both stage values.
                if (transactionId == null) {
                    // Log: Couldn't fetch the transaction id from local variable
                    // Cancelled by user
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("PayPal Cancelled by user: Exception getting the Commuter Pass transaction id from local variable." +
                                    " Previous Txn Stage: " + previousTxnState + ", Txn Stage: " + transactionStage)
                    );
                }
            } else { // Success = false and not cancelled
                displayLoader(false);
                Notify.with(PaymentDetailsActivity.this).message("Payment failed. Please try again").show();
                clearBelnorenPassTransactionId();

                // Log: PayPal returned an error
                // Complete reason is PayPalExecuteParams.failureReason
                FirebaseCrashlytics.getInstance().recordException(new Throwable("PayPal approval error. Reason: " + payPalExecuteParams.failureReason));
            }
        } else {
            displayLoader(false);
            Log.v(TAG, "New Intent no data received");
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Razorpay error callback. An error text containing "payment_cancelled" gets a fixed
        // cancel message and any other text is shown as it stands. The failure is logged with the
        // numeric code as error type, and the persisted transaction id is cleared.
        if (s.contains("payment_cancelled")) Notify.with(this).message("Payment Canceled").show();
        else Notify.with(this).message(s).show();
        paymentPartner = "RAZOR_PAY";
        logPaymentTransactionStatus(false, String.valueOf(i), s);
        Log.d("payment", s);
        clearBelnorenPassTransactionId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 is the InputNameActivity started from handlePaymentMethodClick when no email
        // was known. On RESULT_OK it resumes the Razorpay flow with the payment type that screen
        // returns and the profile email read fresh from User.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            Notify.with(this).message("Details updated successfully.").show();
            if ((data != null) && data.hasExtra("key_payment_type") && data.getStringExtra("key_payment_type") != null) {
                initiateTransaction(data.getStringExtra("key_payment_type"), "RAZOR_PAY", User.getInstance(this).getProfile().getEmail());
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT_WALLETS && resultCode == RESULT_CODE_PAYMENT_SUCCESS) {
            handleBackStackForPendingActionFlow();
            setResult(RESULT_CODE_PAYMENT_SUCCESS);
            finish();
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // Razorpay success: the payment id, order id and signature are stored so
        // buySubscriptionWithFeedback copies them into the request, then the buy call starts.
        gatewayPaymentId = paymentData.getPaymentId();
        gatewayOrderId = paymentData.getOrderId();
        gatewaySignature = paymentData.getSignature();
        paymentPartner = "RAZOR_PAY";
        startPayment();
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");

        // Hides the loader left showing by initiateTransaction once the external payment screen
        // has taken over, and resets the flag so later stops leave the loader alone.
        if (awaitingExternalPayment) {
            displayLoader(false);

            awaitingExternalPayment = false;
        }

        super.onStop();
    }

    public void onTncClick(View view) {
        // Opens the terms screen with the current plan id; in the Booking_Payment flow
        // subscriptionId is never read from extras and stays null.
        Intent intent = InfoActivity.getInfoActivityIntent(this, 200, subscriptionId);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    private void clearBelnorenPassTransactionId() {
        // Removes the persisted "sp_id" value on the IO scheduler; the in-memory transactionId
        // keeps its value. The boolean result is ignored and observable errors are recorded to
        // Crashlytics.
        getCompositeSubscriptions().add(
                RxUtils.makeObservable(this::clearTransactionId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(isCleared -> {
                                },
                                error -> {
                                    // Log: In Observable error: Exception clearing the transaction id from Shared Preferences
                                    FirebaseCrashlytics.getInstance().recordException(
                                            new Exception("In Observable error: Exception clearing the transaction id from Shared Preferences.", error)
                                    );
                                },
                                () -> {

                                })
        );
    }

    /**
     * Returns false after recording the exception to Crashlytics, true otherwise; its only caller
     * ignores the value.
     */
    private boolean clearTransactionId() {
        try {
            PreferenceUtils.clear(PaymentDetailsActivity.this, "sp_id");
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Log: Exception clearing the transaction id from shared preferences
            FirebaseCrashlytics.getInstance().recordException(
                    new Exception("Exception clearing the Commuter Pass transaction id from shared preferences", e)
            );

            return false;
        }
    }

    private double getUsedCredits(boolean isSwitchChecked, double walletBalance, double totalPrice) {
        // Credits to apply: zero when the switch is off, otherwise the smaller of balance and
        // price. Example: balance 300 with price 500 gives 300; balance 800 with price 500 gives
        // 500.
        double creditsUsed;
        if (!isSwitchChecked) {
            creditsUsed = 0;
        } else {
            if (walletBalance >= totalPrice)
                creditsUsed = totalPrice;
            else
                creditsUsed = walletBalance;
        }
        return creditsUsed;
    }

    private double getTotalPayableCredits(double totalPrice, double creditsUsed) {
        // Amount still owed. With the cap in getUsedCredits, price 500 and balance 800 give 500 -
        // 500 = 0 rather than a negative total.
        return totalPrice - creditsUsed;
    }

    private String getUsedCreditText(double creditsUsed) {
        // Deduction row text, for example 300 becomes "-" followed by Utils.formatCurrency(300).
        return String.format("-%s", Utils.formatCurrency(creditsUsed));
    }

    /**
     * Fetches the wallet of the given type. On success it sets redeemable amounts, turns deduction
     * on when anything is redeemable and recomputes the totals; on failure the credit rows are
     * hidden and the checkbox disabled. Example: fare 1000 with redeemable 200 gives creditsUsed
     * 200 and a payable 800.
     */
    private void fetchWalletBalance(Wallet wallet) {
        displayLoader(true);

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        getCompositeSubscriptions().add(paymentService.getCreditsForWallet(wallet.type)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Wallet>() {
                    @Override
                    public void onSuccess(Wallet walletDetails, String message) {
                        fetchedWallet = walletDetails;
                        setRedeemableBalanceAndPercentage(paymentMethodResponse, fetchedWallet);
                        walletBalance = walletDetails.balance;

                        deductCashback = redeemableBalance > 0;
                        creditsUsed = getUsedCredits(deductCashback, redeemableBalance, fare);

                        setCreditsViewInitially(true, walletBalance, creditsUsed, redeemablePercentage, deductCashback);
                        // The total changes only when deduction starts on; otherwise payableAmount
                        // keeps the full fare set by setPaymentDetailsCard.
                        if (deductCashback) {
                            updateTotalPayableView(getTotalPayableCredits(fare, creditsUsed));
                        }
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        setCreditsViewInitially(false, 0, 0, 0, false);
                        displayLoader(false);
                    }
                }));
    }

    /**
     * Configures the credits rows of the price card. The checkbox shows isChecked and can be
     * toggled only with a wallet present and a percentage other than zero, so the default -1
     * leaves it enabled. Toggling recomputes creditsUsed from redeemableBalance and fare, then
     * refreshes the deduction row and total.
     */
    private void setCreditsViewInitially(boolean isWalletAvailable, double totalBalance, double usedCredits, double percentage, boolean isChecked) {
        View priceDetailsCard = findViewById(R.id.payment_details_pass_price_details_card);
        setUsedCreditsView(usedCredits, isWalletAvailable && isChecked);

        TextView totalCreditsView = (TextView) priceDetailsCard.findViewById(R.id.pass_price_details_credits_total);
        TextView creditsInfoView = (TextView) priceDetailsCard.findViewById(R.id.pass_price_details_credits_info);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) priceDetailsCard.findViewById(R.id.pass_price_details_credits_checkbox);
        checkBox.setChecked(isChecked);
        checkBox.setEnabled(percentage != 0.0 && isWalletAvailable);

        if (isWalletAvailable) {
            totalCreditsView.setText(getString(R.string.total_credits_text, Utils.formatCurrency(totalBalance)));
            totalCreditsView.setVisibility(View.VISIBLE);

            creditsInfoView.setText(String.format(getString(R.string.total_credits_text_info), percentage));
            // Info is shown only while part of the balance is redeemable
            creditsInfoView.setVisibility(percentage > -1.0 && percentage < 100.0 && isChecked && usedCredits < totalBalance
                    ? View.VISIBLE : View.GONE);

            // The listener is attached after setChecked, so the initial state set above triggers
            // no recomputation.
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                deductCashback = checked;
                creditsUsed = getUsedCredits(checked, redeemableBalance, fare);
                setUsedCreditsView(creditsUsed, deductCashback);
                updateTotalPayableView(getTotalPayableCredits(fare, creditsUsed));
            });
        } else {
            totalCreditsView.setVisibility(View.GONE);
            creditsInfoView.setVisibility(View.GONE);
        }
    }

    private void setUsedCreditsView(double usedCredits, boolean show) {
        // Shows the formatted deduction only when show is true; otherwise the row is hidden
        // whatever the amount.
        TextView creditsDeductedView = (TextView) findViewById(R.id.payment_details_pass_price_details_card)
                .findViewById(R.id.pass_price_details_credits_deducted);
        if (show) {
            creditsDeductedView.setText(getUsedCreditText(usedCredits));
            creditsDeductedView.setVisibility(View.VISIBLE);
        } else {
            creditsDeductedView.setVisibility(View.GONE);
        }
    }

    private void updateTotalPayableView(double totalPayable) {
        // The only place payableAmount changes; it also rewrites the total text and the pay
        // button, so the sheet title, transaction amount and Razorpay amount all follow the last
        // call here.
        payableAmount = totalPayable;
        TextView totalView = (TextView) findViewById(R.id.payment_details_pass_price_details_card)
                .findViewById(R.id.pass_price_details_total_value);
        totalView.setText(Utils.formatCurrency(totalPayable));
        setPaymentButton(totalPayable);
    }

    /**
     * Rebuilds the shown components when the renewal checkbox changes: AUTO_BOOKING components
     * stay listed only while renewAbPass is true, and fare moves by their value. Example:
     * totalPrice 1200 including a 200 component; unchecking gives 1000 and hides the row, checking
     * again gives 1200. With several such components only the last one's value is applied. Each
     * toggle adds to fare, so the result depends on the box alternating from the checked state set
     * by setAutobookingRenewInfoCard.
     */
    private void updateAutobookingPriceSummary(AutobookingPassRenewInfo info) {
        if (priceComponentAdapter != null) {
            // priceDataDTO is read without checks; the adapter only exists after
            // setPaymentDetailsCard found it non-null.
            List<PriceComponent> priceComponents = priceDetails.priceDataDTO.priceComp;
            if (priceComponents != null && priceComponents.size() > 0) {
                List<PriceComponent> shownComponents = new ArrayList<>();
                double priceChange = 0.0;
                for (PriceComponent component : priceDetails.priceDataDTO.priceComp) {
                    if (PRICE_COMPONENT_TYPE_AUTOBOOKING.equals(component.type)) {
                        if (info.renewAbPass) {
                            shownComponents.add(component);
                            priceChange = component.value;
                        } else {
                            priceChange = component.value * -1.0;
                        }
                    } else {
                        shownComponents.add(component);
                    }
                }
                priceComponentAdapter.update(shownComponents);

                fare += priceChange;
                // Credits are recomputed against the new fare so they stay capped: redeemable 1100
                // with fare falling from 1200 to 1000 gives creditsUsed 1000 and a payable 0.
                creditsUsed = getUsedCredits(deductCashback, redeemableBalance, fare);
                updateTotalPayableView(getTotalPayableCredits(fare, creditsUsed));
            }
        }
    }

    private void handleBackStackForPendingActionFlow() {
        // Acts only in the "Pass_Flow_Pending_Action" flow. "Slots" or "New_User_Price" (exact
        // case) reopens the slots screen, "Reschedule_Screen" (any case) the reschedule screen,
        // anything else BookingActivity, each with FLAG_ACTIVITY_CLEAR_TOP so screens above an
        // existing instance are removed. The first two post a sticky EventRefreshSlots, which
        // EventBus also delivers to a subscriber that registers later.
        if ("Pass_Flow_Pending_Action".equals(flow)) {
            if ("Slots".equals(landingSource) || "New_User_Price".equals(landingSource)) {
                Intent intent = SlotsActivity.getActivityIntent(
                        this, "Booking_Flow_Type_Booking", "Pass_Complete_Payment_Screen", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().postSticky(new EventRefreshSlots());
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
            } else if ("Reschedule_Screen".equalsIgnoreCase(landingSource)) {
                Intent intent = RescheduleActivity.getActivityIntent(this, "Pass_Complete_Payment_Screen", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().postSticky(new EventRefreshSlots());
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
            } else {
                Intent intent = new Intent(this, BookingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
            }
        }
    }

    /**
     * Reports the screen open with the name passed in Key_Previous_Screen; exceptions are printed
     * and swallowed so analytics cannot interrupt onCreate.
     */
    private void logScreenOpenEvent(String source) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            props.put("Screen_Title", "Pass_Complete_Payment_Screen");
            props.put("Previous_Screen", source);

            AnalyticsLogger.getInstance(this).logClevertapEvent("Screen_Open", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which method type the user picked; exceptions are printed and swallowed.
     */
    private void logPaymentModeSelectedEvent(String method) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            props.put("Payment_Method", method);

            AnalyticsLogger.getInstance(this).logClevertapEvent("Payment_Mode_Selected", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Credits reported are creditsUsed capped at fare, or zero with deduction off. Event is
     * "Renew" when a subscription id to renew is present and "Buy" otherwise. Only one-way trips
     * get a Type property; two-way ones add Return_Time when a return slot exists.
     */
    void logPassPaymentInitiated() {
        try {
            HashMap<String, Object> props = new HashMap<>();
            props.put("Plan_ID", subscriptionId);
            props.put("Amount", fare);
            props.put("Booking_Type", "SELF_BOOK");

            if (startSlot != null)
                props.put("Start_Time", startSlot.getSlot());

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                props.put("Renew_Subscription_ID", renewSubscriptionId);
                props.put("Event", "Renew");
            } else {
                props.put("Event", "Buy");
            }

            double creditsUsed = deductCashback ? (this.creditsUsed >= fare ? fare : this.creditsUsed) : 0.0;
            props.put("Belnoren_Credits_Used", creditsUsed);
            props.put("Belnoren_Balance", walletBalance);

            if (twoWay) {
                if (returnSlot != null)
                    props.put("Return_Time", returnSlot.getSlot());
            } else {
                props.put("Type", "One Way");
            }

            props.put("Validity_Days", validityDays);
            props.put("Rides_Count", ridesCount);

            AnalyticsLogger.getInstance(this).logClevertapEvent("Pass_Payment_Initiated", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one outcome to two analytics sinks with different property sets. txnIdOrErrorType
     * carries the subscription id on success and the error code on failure, errorMessage is used
     * only on failure, and Wallet_Balance reports -1.0 when the selected wallet has no balance.
     * Any exception is recorded to Crashlytics instead of propagating.
     */
    void logPaymentTransactionStatus(boolean success, String txnIdOrErrorType, String errorMessage) {
        try {
            HashMap<String, Object> clevertapProps = new HashMap<>();
            HashMap<String, Object> firebaseProps = new HashMap<>();

            clevertapProps.put("Status", success ? "Success" : "Failure");
            firebaseProps.put("Status", success ? "Success" : "Failure");

            if (success) {
                clevertapProps.put("Subscription_ID", txnIdOrErrorType);
                firebaseProps.put("Subscription_ID", txnIdOrErrorType);
            } else {
                clevertapProps.put("Error_Type", txnIdOrErrorType);
                clevertapProps.put("Error_Message", errorMessage);

                firebaseProps.put("Error_Type", txnIdOrErrorType);
                firebaseProps.put("Error_Message", errorMessage);
            }

            clevertapProps.put("Plan_ID", subscriptionId);
            firebaseProps.put("Plan_ID", subscriptionId);

            clevertapProps.put("Amount", fare);
            firebaseProps.put("Amount", fare);

            // This local shadows the field for the rest of the method. Example: fare 800 with
            // creditsUsed 1000 reports 800.
            double creditsUsed = this.creditsUsed >= this.fare ? this.fare : this.creditsUsed;
            firebaseProps.put("Cashback", creditsUsed);

            if (twoWay) {
                firebaseProps.put("Type", "Two Way");

                if (returnSlot != null)
                    firebaseProps.put("Return_Time", returnSlot.getSlot());
            } else {
                firebaseProps.put("Type", "One Way");
            }

            firebaseProps.put("Extra_Info_Card_Seen", extraInfoCardSeen);

            if (selectedWallet != null)
                clevertapProps.put("Wallet_Balance", (selectedWallet.balance == null ? -1.0 : selectedWallet.balance));

            if (startSlot != null)
                firebaseProps.put("Start_Time", startSlot.getSlot());

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                clevertapProps.put("Renew_Subscription_ID", renewSubscriptionId);
                firebaseProps.put("Renew_Subscription_ID", renewSubscriptionId);
            }

            firebaseProps.put("Add_Ons_Added_Ids", cardIds);

            // priceDetails is read without checks; if it or its price data is null the exception
            // lands in the catch below and nothing is logged.
            clevertapProps.put("Subscription_Price", priceDetails.priceDataDTO.basePrice);
            firebaseProps.put("Subscription_Price", priceDetails.priceDataDTO.basePrice);

            // Example: deduction on, fare 1000, credits 300 gives 700 in cash; credits 1200
            // (capped above to 1000) gives 0; deduction off gives the full 1000.
            double amountPaidByCash = deductCashback ? (creditsUsed >= fare ? 0 : fare - creditsUsed) : fare;
            clevertapProps.put("Belnoren_Credits_Used", deductCashback ? creditsUsed : 0.0);
            clevertapProps.put("Belnoren_Balance", walletBalance);

            firebaseProps.put("Purchase_Type", onlyAddOn ? "Add-on" : "Pass");

            clevertapProps.put("Payment_Mode", paymentMethodType);
            clevertapProps.put("Payment_Partner", paymentPartner);
            clevertapProps.put("Amount_Paid_By_Cash", amountPaidByCash);

            // The email is reported only while a valid address is held, the typed one first;
            // otherwise an empty string is sent.
            String email = "";
            if (emailValidationState > 0) {
                if (userEmail != null)
                    email = userEmail;
                else if (profileEmail != null)
                    email = profileEmail;
            }
            clevertapProps.put("Email_Address", email);

            AnalyticsLogger.getInstance(this).logClevertapEvent("Payment_Transaction_Status", clevertapProps);
            AnalyticsLogger.getInstance(this).logFirebaseEvent("Payment_Transaction_Status", firebaseProps);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends purchase events only when a complete morning or evening pickup/drop pair is known. The
     * trial flag from the server's pass picks between trial and full pass event names; one map
     * uses spaced keys for the logIntercomEvent sink, the other underscored keys for the
     * logFirebaseEvent sink.
     */
    void logPurchasedEvents(Boolean isTrialPass) {
        try {
            Map<String, Object> iProps = new HashMap<>();
            Map<String, Object> fProps = new HashMap<>();
            boolean isDataAdded = false;

            if (!TextUtils.isEmpty(morningPickupPoint) && !TextUtils.isEmpty(morningDropPoint)) {
                isDataAdded = true;

                iProps.put("Morning Pickup Point", morningPickupPoint);
                iProps.put("Morning Drop Point", morningDropPoint);

                fProps.put("Morning_Pickup_Point", morningPickupPoint);
                fProps.put("Morning_Drop_Point", morningDropPoint);
            }

            if (!TextUtils.isEmpty(eveningPickupPoint) && !TextUtils.isEmpty(eveningDropPoint)) {
                isDataAdded = true;

                iProps.put("Evening Pickup Point", eveningPickupPoint);
                iProps.put("Evening Drop Point", eveningDropPoint);

                fProps.put("Evening_Pickup_Point", eveningPickupPoint);
                fProps.put("Evening_Drop_Point", eveningDropPoint);
            }

            if (isDataAdded) {
                iProps.put("Amount", fare);

                fProps.put("Amount", fare);

                if (isTrialPass) {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Trial Pass", iProps);

                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Trial_Pass_Purchased", fProps);
                } else {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Full Pass", iProps);

                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Full_Pass_Purchased", fProps);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same pair rule as logPurchasedEvents, but reports the base price and takes the trial flag
     * from the isTrialPass field read from the intent.
     */
    void logInitiatedPurchaseEvent() {
        try {
            Map<String, Object> props = new HashMap<>();
            boolean isDataAdded = false;

            if (!TextUtils.isEmpty(morningPickupPoint) && !TextUtils.isEmpty(morningDropPoint)) {
                isDataAdded = true;

                props.put("Morning Pickup Point", morningPickupPoint);
                props.put("Morning Drop Point", morningDropPoint);
            }

            if (!TextUtils.isEmpty(eveningPickupPoint) && !TextUtils.isEmpty(eveningDropPoint)) {
                isDataAdded = true;

                props.put("Evening Pickup Point", eveningPickupPoint);
                props.put("Evening Drop Point", eveningDropPoint);
            }

            if (isDataAdded) {
                props.put("Amount", priceDetails.priceDataDTO.basePrice);

                if (isTrialPass)
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Initiated Trial Pass Purchase", props);
                else
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Initiated Full Pass Purchase", props);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Ids and route ids are sent even when null. Ride_Cost is the base price per ride: base 2000
     * over 20 rides gives 100, and with zero rides the whole base price is reported. Credit and
     * cash figures use the same capping as logPaymentTransactionStatus.
     */
    private void logClevertapPassPurchasedEvent(boolean isTrialPass) {
        try {
            Map<String, Object> props = new HashMap<>();

            if (!TextUtils.isEmpty(morningPickupPoint) && !TextUtils.isEmpty(morningDropPoint)) {
                props.put("Morning_Pickup_Name", morningPickupPoint);
                props.put("Morning_Drop_Name", morningDropPoint);
            }

            if (!TextUtils.isEmpty(eveningPickupPoint) && !TextUtils.isEmpty(eveningDropPoint)) {
                props.put("Evening_Pickup_Name", eveningPickupPoint);
                props.put("Evening_Drop_Name", eveningDropPoint);
            }

            props.put("Morning_Drop_Id", toId);
            props.put("Morning_Pickup_Id", fromId);
            props.put("Evening_Pickup_Id", returnFromId);
            props.put("Evening_Drop_Id", returnToId);
            props.put("Morning_Route_Id", routeId);
            props.put("Evening_Route_Id", returnRouteId);
            double basePrice = priceDetails.priceDataDTO.basePrice;
            props.put("Plan_ID", app.quarato.in.v2.utils.Utils.getPlanId(isTrialPass, ridesCount));
            props.put("Number_of_Rides", ridesCount);
            props.put("Pass_Validity", validityDays);
            props.put("Expiry_Date", Utils.getExpiryDate(validityDays));
            props.put("Pass_Price", basePrice);

            if (ridesCount > 0) basePrice = basePrice / ridesCount;

            props.put("Ride_Cost", basePrice);

            double creditsUsed = 0;
            if (deductCashback) creditsUsed = this.creditsUsed > fare ? fare : this.creditsUsed;
            double amountPaidByCash = deductCashback ? (this.creditsUsed >= fare ? 0 : fare - this.creditsUsed) : fare;

            props.put("Amount_Paid_By_Belnoren_Credits", creditsUsed);
            props.put("Belnoren_Balance", walletBalance);
            props.put("Amount_Paid_By_Cash", amountPaidByCash);
            props.put("Payment_Mode", paymentMethodType);
            props.put("Payment_Partner", paymentPartner);

            if (cashbackAmount != null)
                props.put("Cashback_Amount", cashbackAmount);


            AnalyticsLogger.getInstance(this).logClevertapEvent("Pass_Purchased", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the payment method response to the cards of the screen.
     */
    void bindPaymentMethodResponse(ResponsePassPaymentMethod response, boolean isAddOnPurchase) {
        // A null response binds nothing and starts no wallet fetch.
        if (response != null) {

            // Bind payment info text
            setPaymentInfoView(response.info);

            // Bind email card
            priceDetails = response.priceDetailsDTO;
            setEmailInfo(response.emailInfo);

            setPassDetailsCard(ridesCount, validityDays, priceDetails.priceDataDTO.basePrice, !isAddOnPurchase);

            // Bind ab pass renew card
            setAutobookingRenewInfoCard(response.autoBookingRenewInfo);

            // Bind offers card
            setPaymentOffersCard(response.offers);

            // Bind price details card
            setPaymentDetailsCard(priceDetails);

            paymentMethods = response.paymentMethodList;
            walletList = response.walletList;

            // Only the first wallet of type BELNOREN_WALLET (case ignored) starts a balance fetch;
            // without one the credit rows are never configured and creditsUsed stays zero.
            if (!Utils.isListEmpty(walletList)) {
                for (Object item : walletList) {
                    Wallet wallet = (Wallet) item;
                    if ("BELNOREN_WALLET".equalsIgnoreCase(wallet.type)) {
                        fetchWalletBalance(wallet);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Starts from the full wallet balance with percentage -1. For the first response wallet of the
     * same type it takes that wallet's redeemable balance and percentage when the percentage is
     * present and above -1, and stops the loop at that match either way. Example: balance 500 and
     * a matching 40% entry with redeemable 200 give 200 and 40; a null percentage leaves 500 and
     * -1.
     */
    private void setRedeemableBalanceAndPercentage(ResponsePassPaymentMethod response, Wallet wallet) {
        redeemableBalance = wallet.balance;
        redeemablePercentage = -1;
        if (response != null) {
            List wallets = response.walletList;
            for (Object object : wallets) {
                Wallet responseWallet = (Wallet) object;
                if (responseWallet.getType().equals(wallet.getType())) {
                    if (responseWallet.getRedeemablePercentage() != null && responseWallet.getRedeemablePercentage() > -1) {
                        redeemableBalance = responseWallet.getRedeemableBalance();
                        redeemablePercentage = responseWallet.getRedeemablePercentage();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shared exit used when the pending-action confirmation dialog is accepted.
     */
    void finishAfterPendingAction() {
        handleBackStackForPendingActionFlow();
        setResult(RESULT_CODE_PAYMENT_SUCCESS);
        finish();
    }

    /**
     * Moves whichever of getButler() or getChatBuddy() is present above the pay button;
     * getButler() is preferred when both exist. The bottom value adds two paddings to
     * buttonPadding and subtracts them again, so it equals button height plus nav bar offset:
     * button 144px, padding 48px, nav bar 126px gives 144 + 96 + 126 - 96 = 270px.
     */
    void adjustButlerPadding() {
        if (getButler() != null) {
            int buttonSize = getResources().getDimensionPixelSize(R.dimen.button_height);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int buttonPadding = buttonSize + padding + padding;

            int navigationBarOffset = app.quarato.in.v2.utils.Utils.hasSoftNavBar(this, getResources())
                    ? app.quarato.in.v2.utils.Utils.navigationBarHeight(this) : 0;

            getButler().setPadding(padding, padding, padding, buttonPadding + navigationBarOffset - padding - padding);
        } else if (getChatBuddy() != null) {
            int buttonSize = getResources().getDimensionPixelSize(R.dimen.button_height);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int buttonPadding = buttonSize + padding + padding;

            int navigationBarOffset = app.quarato.in.v2.utils.Utils.hasSoftNavBar(this, getResources())
                    ? app.quarato.in.v2.utils.Utils.navigationBarHeight(this) : 0;

            RelativeLayout.LayoutParams chatBuddyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            chatBuddyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            chatBuddyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            chatBuddyLayoutParams.setMargins(padding, padding, padding, buttonPadding + navigationBarOffset - padding - padding);
            getChatBuddy().setLayoutParams(chatBuddyLayoutParams);
        }
    }

    /**
     * Assembles the buy request from screen state. apiUrl is null for normal purchases and a
     * server URL for warning retries; isRetry attaches feedbackDto so the server can tell which
     * warning action was taken. A renewal id is sent only when non-empty.
     */
    void buySubscriptionWithFeedback(final String apiUrl, boolean isRetry, ActionFeedbackDTO feedbackDto) {
        RequestBuySubscription requestBuySubscription = new RequestBuySubscription();

        if (!TextUtils.isEmpty(renewSubscriptionId)) requestBuySubscription.userSubscriptionId = renewSubscriptionId;

        requestBuySubscription.bookType = "SELF_BOOK";

        // With deduction on, the wallet amount sent is redeemableBalance, and
        // deductBelnorenCashback tells the server whether to apply it.
        if (deductCashback)
            requestBuySubscription.paymentViaBelnorenWallet = redeemableBalance;

        requestBuySubscription.deductBelnorenCashback = deductCashback;

        if (transactionId != null) requestBuySubscription.transactionId = transactionId;

        if (gatewayPaymentId != null) requestBuySubscription.gatewayPaymentId = gatewayPaymentId;
        if (gatewayOrderId != null) requestBuySubscription.gatewayOrderId = gatewayOrderId;
        if (gatewaySignature != null) requestBuySubscription.gatewaySignature = gatewaySignature;
        if (gatewayPayerId != null) requestBuySubscription.gatewayPayerId = gatewayPayerId;

        requestBuySubscription.onlyAddOn = onlyAddOn;
        requestBuySubscription.cardIds = cardIds;
        requestBuySubscription.selectTimeEnabled = selectTimeEnabled;

        requestBuySubscription.userFromName = fromName;
        requestBuySubscription.userFromLat = fromLat;
        requestBuySubscription.userFromLng = fromLng;
        requestBuySubscription.userToName = toName;
        requestBuySubscription.userToLat = toLat;
        requestBuySubscription.userToLng = toLng;

        requestBuySubscription.subscriptionId = subscriptionId;
        requestBuySubscription.fromId = fromId;
        requestBuySubscription.toId = toId;
        requestBuySubscription.routeId = routeId;

        // Return leg fields only for two-way trips; empty ids are sent as null.
        if (twoWay) {
            requestBuySubscription.returnFromId = TextUtils.isEmpty(returnFromId) ? null : returnFromId;
            requestBuySubscription.returnToId = TextUtils.isEmpty(returnToId) ? null : returnToId;
            requestBuySubscription.returnRouteId = returnRouteId;

            if (returnSlot != null) {
                requestBuySubscription.returnSlotId = returnSlot.slotId;
                requestBuySubscription.returnSlotStartTime = returnSlot.fromStartTime;
                requestBuySubscription.returnSlotEndTime = returnSlot.toStartTime;
            }
        }

        if (startSlot != null) {
            requestBuySubscription.slotId = startSlot.slotId;
            requestBuySubscription.slotStartTime = startSlot.fromStartTime;
            requestBuySubscription.slotEndTime = startSlot.toStartTime;
        }

        // selectedWallet is set only by setPaymentButton when the payable total is zero or less,
        // so the wallet type is named only for fully credit-covered purchases.
        if (selectedWallet != null) {
            requestBuySubscription.wallet = selectedWallet.getType();
        }

        requestBuySubscription.twoWay = twoWay;
        if (emailValidationState > 0) {
            if (userEmail != null) {
                requestBuySubscription.email = userEmail;
            } else if (profileEmail != null) {
                requestBuySubscription.email = profileEmail;
            }
        }

        // abPassId goes in only when renewal info exists and its box is still checked.
        if (isAbPassRenewInfoAvailable(autobookingRenewInfo) && autobookingRenewInfo.renewAbPass) {
            requestBuySubscription.abPassId = autobookingRenewInfo.abPassId;
        }

        if (isRetry)
            requestBuySubscription.actionFeedbackDTO = feedbackDto;

        buySubscription(apiUrl, requestBuySubscription);
    }

    private boolean isAbPassRenewInfoAvailable(AutobookingPassRenewInfo abPassRenewInfo) {
        return (abPassRenewInfo != null) && (abPassRenewInfo.abPassId != null);
    }

    /**
     * Posts the request to apiUrl when given, otherwise to the default buy endpoint. Drawer items
     * are flagged for refresh before the call whatever its outcome, and the loader shown here is
     * hidden in both callbacks.
     */
    void buySubscription(final String apiUrl, RequestBuySubscription requestBuySubscription) {
        displayLoader(true);

        DrawerItemStoreHelper.triggerNeedToRefreshDrawerItems(this);

        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);

        getCompositeSubscriptions().add(
                (!TextUtils.isEmpty(apiUrl)
                        ? subscriptionService.buySubscriptionPlan(apiUrl, requestBuySubscription)
                        : subscriptionService.buySubscriptionPlan(requestBuySubscription))
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriberGeneric<BuySubscriptionData>() {
                                       @Override
                                       public void onSuccess(BuySubscriptionData buySubscriptionData, String code, String message) {
                                           displayLoader(false);

                                            // Clears only the persisted id; the matching
                                            // confirmation dialog is then chosen by flow, and with
                                            // any other flow value no dialog appears and the
                                            // screen stays open.
                                            clearBelnorenPassTransactionId();

                                           if ("Pass_Flow_Explore_Plans".equalsIgnoreCase(flow)) {
                                               Popup.showPassConfirmationDialog(PaymentDetailsActivity.this,
                                                       buySubscriptionData.message,
                                                       getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                                       buySubscriptionData.pass.getPass_validity_text(),
                                                       buySubscriptionData.pass,
                                                       buySubscriptionData.cta,
                                                       buySubscriptionData.benefits,
                                                       dialogInterface -> this.onExploreConfirmed(dialogInterface));

                                           } else if ("Pass_Flow_User_Plans".equalsIgnoreCase(flow)) {
                                               Popup.showPassConfirmationDialog(PaymentDetailsActivity.this,
                                                       buySubscriptionData.message,
                                                       getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                                       buySubscriptionData.pass.getPass_validity_text(),
                                                       buySubscriptionData.pass,
                                                       buySubscriptionData.cta,
                                                       buySubscriptionData.benefits,
                                                       dialogInterface -> this.onUserPlansConfirmed(dialogInterface));

                                           } else if ("Pass_Flow_Pending_Action".equalsIgnoreCase(flow)) {
                                               Popup.showPassConfirmationDialog(PaymentDetailsActivity.this,
                                                       buySubscriptionData.message,
                                                       getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                                       buySubscriptionData.pass.getPass_validity_text(),
                                                       buySubscriptionData.pass,
                                                       buySubscriptionData.cta,
                                                       buySubscriptionData.benefits,
                                                       dialogInterface -> this.onPendingActionConfirmed(dialogInterface));

                                           }

                                           if (paymentBottomSheet != null) paymentBottomSheet.dismiss();

                                           // The logged subscription id is renewSubscriptionId for
                                           // add-ons and the new pass's id otherwise;
                                           // buySubscriptionData.pass is read without checks in
                                           // each of these calls.
                                           logPaymentTransactionStatus(true, String.valueOf(onlyAddOn ? renewSubscriptionId : buySubscriptionData.pass.getSubscription_id()), null);
                                           logClevertapPassPurchasedEvent(buySubscriptionData.pass.isTrial());
                                           logPurchasedEvents(buySubscriptionData.pass.isTrial());
                                       }

                                       @Override
                                       public void onFailure(ErrorData errorData) {
                                           // A warning counts only when code, title and message
                                           // are all non-empty; otherwise a plain dialog shows the
                                           // error's title and message and the persisted id is
                                           // cleared.
                                           if (errorData.getWarningDTO() != null &&
                                                   !TextUtils.isEmpty(errorData.getWarningDTO().code)
                                                   && !TextUtils.isEmpty(errorData.getWarningDTO().title)
                                                   && !TextUtils.isEmpty(errorData.getWarningDTO().message)) {
                                               WarningDTO warningDTO = errorData.getWarningDTO();

                                               Log.d(TAG, "warning found code:" + warningDTO.code);

                                               List<Notify.WarningAction> actions = new ArrayList<>();

                                               // Up to the first three server actions become dialog
                                               // buttons. An action whose ActionDTO has an id gets
                                               // a handler that calls handleWarningAction with the
                                               // warning code; one without an id gets a button with
                                               // no handler, and actions with empty text get no
                                               // button.
                                               int size = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;

                                               if (warningDTO.actionDTOs != null && size > 0) {
                                                   PopupActionDTO popupActionDTO1 = warningDTO.actionDTOs.get(0);
                                                   if (!TextUtils.isEmpty(popupActionDTO1.text)) {
                                                       if (popupActionDTO1.actionDTO != null && !TextUtils.isEmpty(popupActionDTO1.actionDTO.id)) {
                                                           actions.add(new Notify.WarningAction(popupActionDTO1, (dialog, which) -> this.onFirstWarningAction(warningDTO, popupActionDTO1, dialog, which)));
                                                       } else {
                                                           actions.add(new Notify.WarningAction(popupActionDTO1, null));
                                                       }

                                                       Log.d(TAG, "warning action1 added actionCode:" + popupActionDTO1.text);
                                                   }

                                                   if (size > 1) {
                                                       PopupActionDTO popupActionDTO2 = warningDTO.actionDTOs.get(1);
                                                       if (!TextUtils.isEmpty(popupActionDTO2.text)) {
                                                           if (popupActionDTO2.actionDTO != null && !TextUtils.isEmpty(popupActionDTO2.actionDTO.id)) {
                                                               actions.add(new Notify.WarningAction(popupActionDTO2, (dialog, which) -> this.onSecondWarningAction(warningDTO, popupActionDTO2, dialog, which)));
                                                           } else {
                                                               actions.add(new Notify.WarningAction(popupActionDTO2, null));
                                                           }

                                                           Log.d(TAG, "warning action2 added actionCode:" + popupActionDTO2.text);
                                                       }
                                                   }

                                                   if (size > 2) {
                                                       PopupActionDTO popupActionDTO3 = warningDTO.actionDTOs.get(2);
                                                       if (!TextUtils.isEmpty(popupActionDTO3.text)) {
                                                           if (popupActionDTO3.actionDTO != null && !TextUtils.isEmpty(popupActionDTO3.actionDTO.id)) {
                                                               actions.add(new Notify.WarningAction(popupActionDTO3, (dialog, which) -> this.onThirdWarningAction(warningDTO, popupActionDTO3, dialog, which)));
                                                           } else {
                                                               actions.add(new Notify.WarningAction(popupActionDTO3, null));
                                                           }

                                                           Log.d(TAG, "warning action3 added actionCode:" + popupActionDTO3.text);
                                                       }
                                                   }

                                               } else {
                                                   // With no actions to retry through, the persisted id
                                                   // is cleared; when actions exist it is kept.
                                                   clearBelnorenPassTransactionId();
                                               }

                                               Notify.with(PaymentDetailsActivity.this)
                                                       .type(Notify.Type.DIALOG_WARNING)
                                                       .title(warningDTO.title)
                                                       .message(warningDTO.message)
                                                       .setWarningActions(actions)
                                                       .show();
                                               logPaymentTransactionStatus(false, errorData.getWarningDTO().code, errorData.getWarningDTO().message);
                                           } else {
                                               clearBelnorenPassTransactionId();

                                               Notify.with(PaymentDetailsActivity.this)
                                                       .type(Notify.Type.DIALOG)
                                                       .title(errorData.getTitle())
                                                       .message(errorData.getMessage())
                                                       .show();
                                               logPaymentTransactionStatus(false, errorData.getCode(), errorData.getMessage());
                                           }

                                           displayLoader(false);
                                       }

                                       // The three warning handlers are identical: they ignore the
                                       // dialog and button index and pass the warning code and the
                                       // button's ActionDTO to handleWarningAction.
                                       private void onFirstWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialogInterface, int which) {
                                           handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                                       }

                                       private void onSecondWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialogInterface, int which) {
                                           handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                                       }

                                       private void onThirdWarningAction(WarningDTO warningDTO, PopupActionDTO popupActionDTO, DialogInterface dialogInterface, int which) {
                                           handleWarningAction(warningDTO.code, popupActionDTO.actionDTO);
                                       }

                                       // Each confirmation handler ignores the dialog and runs the
                                       // exit for its flow.
                                       private void onExploreConfirmed(DialogInterface dialogInterface) {
                                           returnToSlotsAndFinish();
                                       }

                                       private void onUserPlansConfirmed(DialogInterface dialogInterface) {
                                           openMyPassesAndFinish();
                                       }

                                       private void onPendingActionConfirmed(DialogInterface dialogInterface) {
                                           finishAfterPendingAction();
                                       }
                                   }
                        ))
        ;
    }

    void returnToSlotsAndFinish() {
        // Exit after an explore-plans purchase: back to the reschedule screen when that was the
        // landing source, otherwise to the slots screen, with CLEAR_TOP and a sticky slot refresh.
        // The success result is set before finish so the caller of this screen receives it.
        Intent intent;

        if ("Reschedule_Screen".equalsIgnoreCase(landingSource))
            intent = RescheduleActivity.getActivityIntent(PaymentDetailsActivity.this,
                    "Pass_Complete_Payment_Screen", false);
        else
            intent = SlotsActivity.getActivityIntent(PaymentDetailsActivity.this,
                    "Booking_Flow_Type_Booking", "Pass_Complete_Payment_Screen", false);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EventBus.getDefault().postSticky(new EventRefreshSlots());

        setResult(RESULT_CODE_PAYMENT_SUCCESS);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    void openMyPassesAndFinish() {
        // Exit after a user-plans purchase. "Slots" or "New_User_Price" landings go to the slots
        // screen, started through TaskStackBuilder so its declared parent activities sit beneath
        // it; other landings go to MyPassActivity, whose flags are replaced by setFlags. A rating
        // request follows only in the MyPassActivity branch and only for renewals.
        if ("Slots".equalsIgnoreCase(landingSource) || "New_User_Price".equalsIgnoreCase(landingSource)) {
            Intent intent = SlotsActivity.getActivityIntent(this, "Booking_Flow_Type_Booking", "Pass_Complete_Payment_Screen", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);

            EventBus.getDefault().postSticky(new EventRefreshSlots());

            setResult(RESULT_CODE_PAYMENT_SUCCESS);
            stackBuilder.startActivities();
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        } else {
            Intent intent = MyPassActivity.Companion.intent(this,
                    new MyPassBinder(landingSource, "Pass_Complete_Payment_Screen", 0, 0, null, null, false));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);

            stackBuilder.startActivities();
            finish();

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                PlayStoreRating.request(this, 1004, "Subscription_Renew", "Pass_Payment");
            }
        }
    }

    void handleWarningAction(String warningCode, ActionDTO actionDTO) {
        // A null type does nothing. "APICALL" posts to the buy endpoint under getLocalEndpoint
        // with any query params appended: a server-supplied body is sent as it stands, and when it
        // fails to parse the request is rebuilt from screen state with ActionFeedbackDTO(code,
        // action id). Any other type goes to ActionUtility.
        if (actionDTO.type != null) {
            if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
                String url = LocaleUtilsKt.getLocalEndpoint() + "/v4/subPlan/buy";

                if (!TextUtils.isEmpty(actionDTO.queryParams))
                    url = app.quarato.in.v2.utils.Utils.getUrlWithQueryParams(url, actionDTO.queryParams);

                if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                    try {
                        Gson gson = GsonFactory.getInstance();
                        RequestBuySubscription buySubscriptionRequest = gson.fromJson(actionDTO.requestBody, RequestBuySubscription.class);
                        buySubscription(url, buySubscriptionRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        buySubscriptionWithFeedback(url, true, new ActionFeedbackDTO(warningCode, actionDTO.id));
                    }
                } else {
                    buySubscriptionWithFeedback(url, true, new ActionFeedbackDTO(warningCode, actionDTO.id));
                }
            } else {
                ActionUtility.actionClicked(this, actionDTO);
            }
        }
    }

    /**
     * With a known address the card shows it read-only with a Change button and sets
     * VALID_EMAIL_DEFAULT; without one it shows the input and sets NO_EMAIL. The label falls back
     * to a string resource when the server text is empty, and a null emailInfo hides the card and
     * leaves the state as it was.
     */
    void setEmailInfo(EmailInfo emailInfo) {
        if (emailInfo != null) {
            if (!TextUtils.isEmpty(emailInfo.emailId)) {
                emailLabel.setText(!TextUtils.isEmpty(emailInfo.text) ? emailInfo.text : getString(R.string.pass_payment_email_invoice_label));

                emailIdText.setText(emailInfo.emailId);
                profileEmail = userEmail = emailInfo.emailId;
                emailValidationState = VALID_EMAIL_DEFAULT;

                emailInputWrapper.setVisibility(View.GONE);
                emailIdGroup.setVisibility(View.VISIBLE);
                emailChangeButton.setOnClickListener(view -> {
                    // update ui
                    emailInput.setText(emailInfo.emailId);
                    emailIdGroup.setVisibility(View.GONE);
                    emailInputWrapper.setVisibility(View.VISIBLE);
                });
            } else {
                emailLabel.setText(!TextUtils.isEmpty(emailInfo.text) ? emailInfo.text : getString(R.string.pass_payment_email_not_available_label));

                emailIdGroup.setVisibility(View.GONE);
                emailInputWrapper.setVisibility(View.VISIBLE);
                emailValidationState = NO_EMAIL;
            }
            emailInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Valid input moves NO_EMAIL or INVALID_EMAIL to VALID_EMAIL_USER_INPUT and
                    // clears the error, while VALID_EMAIL_DEFAULT stays as it is; userEmail always
                    // takes the latest valid text. Invalid input shows the error once, sets
                    // INVALID_EMAIL and clears userEmail, so nothing is sent until a valid address
                    // is typed.
                    if (s != null && app.quarato.in.v2.utils.Utils.isValidEmail(s.toString())) {
                        if (emailValidationState <= INVALID_EMAIL) {
                            emailInputWrapper.setErrorEnabled(false);
                            emailInputWrapper.setError(null);
                            emailValidationState = VALID_EMAIL_USER_INPUT;
                        }
                        userEmail = s.toString();
                    } else {
                        if (emailValidationState != INVALID_EMAIL) {
                            emailInputWrapper.setErrorEnabled(true);
                            emailInputWrapper.setError(ErrorMessages.EMAIL_NOT_VALID);
                            emailValidationState = INVALID_EMAIL;
                        }
                        userEmail = null;
                    }
                }
            });
            emailInfoCard.setVisibility(View.VISIBLE);
        } else {
            emailInfoCard.setVisibility(View.GONE);
        }
    }

    private void setAutobookingRenewInfoCard(AutobookingPassRenewInfo autobookingRenewInfo) {
        View autobookingRenewInfoCard = findViewById(R.id.payment_details_ab_pass_renew_card);
        // The card is shown only when isAbPassRenewInfoAvailable finds an abPassId; otherwise the
        // field is reset to null so no abPassId reaches the buy request.
        if (isAbPassRenewInfoAvailable(autobookingRenewInfo)) {
            this.autobookingRenewInfo = autobookingRenewInfo;

            TextView validityView = (TextView) autobookingRenewInfoCard.findViewById(R.id.ab_pass_renew_card_validity);
            validityView.setText(getString(R.string.ab_pass_renew_card_validity_text, autobookingRenewInfo.validityInDays));
            TextView priceView = (TextView) autobookingRenewInfoCard.findViewById(R.id.ab_pass_renew_card_final_price);
            priceView.setText(Utils.formatPrice(autobookingRenewInfo.finalPrice));
            TextView priceStrikeView = (TextView) autobookingRenewInfoCard.findViewById(R.id.ab_pass_renew_card_price);
            priceStrikeView.setText(UiUtil.fromHtml(getString(R.string.price_strike_through, Utils.formatCurrency(autobookingRenewInfo.price))));
            AppCompatCheckBox checkBox = (AppCompatCheckBox) autobookingRenewInfoCard.findViewById(R.id.ab_pass_renew_card_checkbox);
            // setChecked runs before the listener is attached, so renewAbPass keeps the server's
            // value until the user toggles the box.
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener((v, isChecked) -> {
                this.autobookingRenewInfo.renewAbPass = isChecked;
                updateAutobookingPriceSummary(this.autobookingRenewInfo);
            });
            autobookingRenewInfoCard.setVisibility(View.VISIBLE);
        } else {
            this.autobookingRenewInfo = null;
            autobookingRenewInfoCard.setVisibility(View.GONE);
        }
    }

    private void setPaymentInfoView(PaymentInfo info) {
        // The info card is shown only for non-empty text.
        if (info != null && !TextUtils.isEmpty(info.text)) {
            infoText.setText(info.text);
            infoCard.setVisibility(View.VISIBLE);
        } else {
            infoCard.setVisibility(View.GONE);
        }
    }

    private void setPaymentOffersCard(PaymentOffers offers) {
        // A null or empty offer list hides both the title and the card.
        if (offers == null || (offers.offers == null) || (offers.offers.size() <= 0)) {
            offerTitle.setVisibility(View.GONE);
            offersCard.setVisibility(View.GONE);
            return;
        }

        offerTitle.setText(offers.title);
        offersCard.setVisibility(View.VISIBLE);

        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0, size = offers.offers.size(); i < size; i++) {
            final PaymentOffer offer = offers.offers.get(i);

            View listItemView = inflater.inflate(R.layout.list_item_payment_offer, offerContainer, false);

            TextView title = (TextView) listItemView.findViewById(R.id.lipo_title);
            // Offer text is rendered as HTML; the subtitle is plain text.
            title.setText(Html.fromHtml(offer.text));
            TextView desc = (TextView) listItemView.findViewById(R.id.lipo_subtitle);
            desc.setText(offer.subText);

            ImageView icon = (ImageView) listItemView.findViewById(R.id.lipo_icon);
            int size2 = getResources().getDimensionPixelSize(R.dimen.subs_offer_icon);
            // The icon is loaded at the fixed subs_offer_icon size, and only when an image URL is
            // given.
            if (!TextUtils.isEmpty(offer.imgUrl)) {
                RequestOptions options = new RequestOptions().override(size2, size2);
                Glide.with(this).load(offer.imgUrl).apply(options).into(icon);
            }

            // Rows with an action URL are clickable and open it through Utils.handleActionUrl; the
            // others are not clickable.
            if (!TextUtils.isEmpty(offer.actionUrl)) {
                listItemView.setClickable(true);
                listItemView.setOnClickListener(view2 -> app.quarato.in.v2.utils.Utils.handleActionUrl(this, offer.actionUrl, "Pass_Payment_Details"));
            } else {
                listItemView.setClickable(false);
            }

            offerContainer.addView(listItemView);
        }
    }

    private void setPaymentDetailsCard(PriceDetailsDTO priceDetailsDTO) {
        // Binds the base price, the extra components and the info text, then sets fare to
        // totalPrice and updates the payable total. Null price data hides the card and leaves fare
        // unchanged.
        View paymentDetailsCard = findViewById(R.id.payment_details_pass_price_details_card);
        if (priceDetailsDTO != null && priceDetailsDTO.priceDataDTO != null) {
            PriceDataDTO priceDataDTO = priceDetailsDTO.priceDataDTO;

            // Base price component
            View basePriceView = paymentDetailsCard.findViewById(R.id.pass_price_details_base_component);
            TextView labelView = (TextView) basePriceView.findViewById(R.id.price_component_label);
            labelView.setText(R.string.pass_price_label);
            TextView priceView = (TextView) basePriceView.findViewById(R.id.price_component_value);
            priceView.setText(Utils.formatCurrency(priceDataDTO.basePrice));

            // Other price components (if any)
            RecyclerView priceComponentsList = (RecyclerView) paymentDetailsCard.findViewById(R.id.pass_price_details_components);
            setPriceComponents(priceComponentsList, priceDataDTO.priceComp);

            // Price info text (if available)
            TextView infoText = (TextView) paymentDetailsCard.findViewById(R.id.pass_price_details_info_text);
            if (priceDataDTO.infoText != null) {
                infoText.setText(priceDataDTO.infoText);
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }

            fare = priceDataDTO.totalPrice;
            updateTotalPayableView(fare);

            paymentDetailsCard.setVisibility(View.VISIBLE);
        } else {
            paymentDetailsCard.setVisibility(View.GONE);
        }
    }

    private void setPassDetailsCard(int ridesCount, int validityDays, double basePrice, boolean bindProductDetails) {
        View passDetailsCard = findViewById(R.id.payment_details_pass_details_card);
        // Hidden for add-on purchases or when the response has no passDetails; the texts and icon
        // come from paymentMethodResponse, not from the method's parameters.
        if (!bindProductDetails || (paymentMethodResponse.passDetails == null)) {
            passDetailsCard.setVisibility(View.GONE);
            return;
        } else {
            // Rides count
            TextView ridesCountView = (TextView) passDetailsCard.findViewById(R.id.pass_details_card_rides);
            ridesCountView.setText(paymentMethodResponse.passDetails.title);

            TextView basePriceView = (TextView) passDetailsCard.findViewById(R.id.pass_details_card_validity);
            basePriceView.setText(paymentMethodResponse.passDetails.subTitle);

            TextView priceTextView = (TextView) passDetailsCard.findViewById(R.id.pass_details_card_price);
            priceTextView.setText(paymentMethodResponse.passDetails.priceText);

            ImageView icon = (ImageView) passDetailsCard.findViewById(R.id.pass_details_card_icon);
            // getUITemplate supplies the drawable resource id used for the icon.
            icon.setImageDrawable(getResources().getDrawable(paymentMethodResponse.passDetails.getUITemplate()));
        }

        passDetailsCard.setVisibility(View.VISIBLE);
    }

    private void setPriceComponents(RecyclerView priceComponentsList, List<PriceComponent> priceComponents) {
        // With no components the list is hidden and priceComponentAdapter is not created, which
        // turns updateAutobookingPriceSummary into a no-op.
        if (priceComponents == null || priceComponents.size() <= 0) {
            priceComponentsList.setVisibility(View.GONE);
            return;
        }

        this.priceComponentAdapter = new PriceComponentAdapter(priceComponents);

        priceComponentsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        priceComponentsList.setAdapter(priceComponentAdapter);
        // Nested scrolling is turned off for the list inside the card.
        ViewCompat.setNestedScrollingEnabled(priceComponentsList, false);
        priceComponentsList.setVisibility(View.VISIBLE);
    }

    private void setPaymentButton(double totalPayableAmount) {
        // A positive total shows the amount on the button and leaves selectedWallet as it was;
        // zero or less shows the plain label and selects fetchedWallet, so the buy request names
        // the wallet that covers the purchase.
        if (totalPayableAmount > 0)
            payButton.setTitle(getString(R.string.booking_payment_pay, Utils.formatCurrency(totalPayableAmount)));
        else {
            payButton.setTitle(getString(R.string.pay_button));
            selectedWallet = fetchedWallet;
        }
    }

    void showPaymentMethodBottomSheet() {
        // paymentMethods is only filled by bindPaymentMethodResponse; when it is null or empty no
        // sheet is shown and the pay tap has no visible effect.
        if ((paymentMethods == null) || (paymentMethods.size() <= 0))
            return;

        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_payment_methods, null);

        TextView bottomSheetTitle = (TextView) bottomSheetView.findViewById(R.id.bs_payment_methods_title);
        // The title carries payableAmount, not fare, so it reflects applied credits.
        String title = getString(R.string.payment_methods_bs_title, Utils.formatCurrency(payableAmount));
        bottomSheetTitle.setText(app.quarato.in.v2.utils.Utils.makeTextBold(title, 4, title.length() - 5)); // Makes the price bold

        RecyclerView rvPMList = (RecyclerView) bottomSheetView.findViewById(R.id.bs_payment_methods_list);
        rvPMList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        rvPMList.setLayoutManager(layoutManager);
        rvPMList.setAdapter(new PaymentMethodAdapter(paymentMethods, (method, position) -> handlePaymentMethodClick(method)));

        paymentBottomSheet = Popup.createBottomSheet(this, bottomSheetView);
    }

    /**
     * Routes the picked method. The two wallet-type values hand the whole purchase to
     * PaymentCompleteActivity; PAYPAL creates a transaction; any other type goes to Razorpay with
     * the lowercased type as prefill method. The mode event and the sheet dismissal run for every
     * method.
     */
    private void handlePaymentMethodClick(PaymentMethod method) {
        displayLoader(true);

        Gson gson = GsonFactory.getInstance();

        paymentMethodType = method.getType();

        if ("WALLETS".equalsIgnoreCase(method.getType()) || "AMAZON_PAY".equalsIgnoreCase(method.getType())) {
            Intent paymentWalletsIntent = new Intent(PaymentDetailsActivity.this, PaymentCompleteActivity.class);
            paymentWalletsIntent.putExtra("Source", "Pass_Complete_Payment_Screen");
            paymentWalletsIntent.putExtra("Key_Fare", fare);
            paymentWalletsIntent.putExtra("key_belnoren_cashback", creditsUsed);
            paymentWalletsIntent.putExtra("key_belnoren_balance", walletBalance);
            paymentWalletsIntent.putExtra("key_deduct_belnoren_cashback", deductCashback);

            paymentWalletsIntent.putExtra("Key_Subscription_Id", subscriptionId);
            paymentWalletsIntent.putExtra("Key_Subscription_Plan_Name", subscriptionPlanName);
            paymentWalletsIntent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
            paymentWalletsIntent.putExtra("Key_Two_Way", twoWay);
            paymentWalletsIntent.putExtra("Key_Booking_Flow_Pass_Buy", bookingFlowPassBuy);
            paymentWalletsIntent.putExtra("Key_Recommendation", recommendation);
            paymentWalletsIntent.putExtra("Key_Auto_Book_Selected", autoBookSelected);

            paymentWalletsIntent.putExtra("Key_From_Id", fromId);
            paymentWalletsIntent.putExtra("Key_To_Id", toId);
            paymentWalletsIntent.putExtra("Key_Route_Id", routeId);
            paymentWalletsIntent.putExtra("Key_From_Lat", fromLat);
            paymentWalletsIntent.putExtra("Key_From_Lng", fromLng);
            paymentWalletsIntent.putExtra("Key_To_Lat", toLat);
            paymentWalletsIntent.putExtra("Key_To_Lng", toLng);
            paymentWalletsIntent.putExtra("Key_From_Name", fromName);
            paymentWalletsIntent.putExtra("Key_To_Name", toName);

            paymentWalletsIntent.putExtra("Key_Landing_Source", landingSource);
            paymentWalletsIntent.putExtra("flow", flow);
            paymentWalletsIntent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
            // priceDetails.priceDataDTO is read without checks for the subscription price.
            paymentWalletsIntent.putExtra("Key_Subscription_Price", priceDetails.priceDataDTO.basePrice);
            paymentWalletsIntent.putExtra("Key_Validity_Days", validityDays);
            paymentWalletsIntent.putExtra("Key_Rides_Count", ridesCount);

            if (paymentMethodResponse != null && paymentMethodResponse.offers != null && paymentMethodResponse.offers.offers != null) {
                paymentWalletsIntent.putExtra("payment_offers", gson.toJson(paymentMethodResponse.offers.offers));
            }

            paymentWalletsIntent.putExtra("Key_Morning_Pickup_Point", morningPickupPoint);
            paymentWalletsIntent.putExtra("Key_Morning_Drop_Point", morningDropPoint);
            paymentWalletsIntent.putExtra("Key_Evening_Pickup_Point", eveningPickupPoint);
            paymentWalletsIntent.putExtra("Key_Evening_Drop_Point", eveningDropPoint);

            paymentWalletsIntent.putExtra("Only_ADD_On", onlyAddOn);

            if (startSlot != null)
                paymentWalletsIntent.putExtra("Key_Start_Slot_Selected", gson.toJson(startSlot));

            if (!Utils.isListEmpty(cardIds))
                paymentWalletsIntent.putExtra("card_ids", gson.toJson(cardIds));

            if (twoWay) {
                paymentWalletsIntent.putExtra("Key_Return_Route_Id", returnRouteId);
                paymentWalletsIntent.putExtra("Key_Return_From_Id", returnFromId);
                paymentWalletsIntent.putExtra("Key_Return_To_Id", returnToId);

                // For two-way trips the return slot key is put even when no slot exists, with a
                // null value.
                String json = returnSlot != null ? gson.toJson(returnSlot) : null;
                paymentWalletsIntent.putExtra("Key_Return_Slot_Selected", json);
            }

            if (emailValidationState > 0) {
                if (userEmail != null)
                    paymentWalletsIntent.putExtra("Key_Email_Id", userEmail);
                else if (profileEmail != null)
                    paymentWalletsIntent.putExtra("Key_Email_Id", profileEmail);
            }

            paymentWalletsIntent.putExtra("key_payment_method", method.getType());

            if (isAbPassRenewInfoAvailable(autobookingRenewInfo))
                paymentWalletsIntent.putExtra("key_ab_pass_renew_info", gson.toJson(autobookingRenewInfo));

            paymentWalletsIntent.putExtra("Key_Is_Trial_Pass", isTrialPass);
            paymentWalletsIntent.putExtra("Key_Cashback_Amount", cashbackAmount);

            displayLoader(false);
            startActivityForResult(paymentWalletsIntent, REQUEST_CODE_PAYMENT_WALLETS);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else if ("PAYPAL".equalsIgnoreCase(method.getType())) {
            // PayPal gets userEmail, which is null when no valid address is held.
            initiateTransaction("PAYPAL", "PAYPAL", userEmail);
        } else {
            // Email order for Razorpay: the profile email stored in User first, then profileEmail
            // while the state is still VALID_EMAIL_DEFAULT, then a typed userEmail; with none of
            // these, InputNameActivity is started with request code 110 and the flow resumes in
            // onActivityResult.
            if (!TextUtils.isEmpty(User.getInstance(this).getProfile().getEmail())) {
                initiateTransaction(method.getType().toLowerCase(), "RAZOR_PAY", User.getInstance(this).getProfile().getEmail());
            } else if (emailValidationState == VALID_EMAIL_DEFAULT && profileEmail != null) {
                initiateTransaction(method.getType().toLowerCase(), "RAZOR_PAY", profileEmail);
            } else if (emailValidationState == VALID_EMAIL_USER_INPUT && userEmail != null) {
                initiateTransaction(method.getType().toLowerCase(), "RAZOR_PAY", userEmail);
            } else {
                Intent emailAndNameIntent = new Intent(PaymentDetailsActivity.this, InputNameActivity.class);
                emailAndNameIntent.putExtra("key_payment_type", method.getType().toLowerCase());
                displayLoader(false);
                startActivityForResult(emailAndNameIntent, 110);
            }
        }

        logPaymentModeSelectedEvent(method.getType());

        if (paymentBottomSheet != null) paymentBottomSheet.dismiss();
    }

    /**
     * Creates a server transaction for payableAmount with the given partner. The persisted id is
     * cleared first so a stale id from an earlier attempt cannot be recovered by onNewIntent. The
     * paymentPartner parameter shadows the field, so the field is not changed here; the gateway
     * callbacks set it.
     */
    void initiateTransaction(String type, String paymentPartner, String email) {
        displayLoader(true);

        clearBelnorenPassTransactionId();
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        RequestCreateTransaction requestCreateTransaction = new RequestCreateTransaction(payableAmount, paymentPartner);

        getCompositeSubscriptions().add(paymentService.initiateTransaction(requestCreateTransaction)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<BelnorenTransaction>() {
                    @Override
                    public void onSuccess(BelnorenTransaction transaction, String message) {
                        if (transaction != null) {
                            transactionId = transaction.transactionId;
                            // Persisted at once so the PayPal branch of onNewIntent can recover
                            // the id if the field is null.
                            PreferenceUtils.set(PaymentDetailsActivity.this, "sp_id", transactionId);

                            if ("PAYPAL".equals(paymentPartner)) {
                                transactionStage = 2;
                                BelnorenTxnCheckoutParamsDto checkoutParamsDto = transaction.checkoutParams;
                                // Without an approval URL the loader is hidden with no message to
                                // the user, and the case is recorded to Crashlytics.
                                if (checkoutParamsDto == null || TextUtils.isEmpty(checkoutParamsDto.approvalUrl)) {
                                    FirebaseCrashlytics.getInstance().recordException(
                                            new Throwable("Invalid checkout params received for PayPal transaction"));

                                    displayLoader(false);
                                } else {
                                    String approvalUrl = transaction.checkoutParams.approvalUrl;
                                    openPayPalApproval(approvalUrl);
                                }
                            } else if ("RAZOR_PAY".equals(paymentPartner)) {
                                // Razorpay checkout opens with the order id from the server
                                // transaction.
                                openRazorpayCheckout(type, transaction.orderId, email);
                            } else {
                                displayLoader(false);
                            }
                        } else {
                            displayLoader(false);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        Notify.with(PaymentDetailsActivity.this).message(getString(R.string.payment_error)).show();
                    }
                }));
    }

    void openPayPalApproval(String approvalUrl) {
        // Shows the approval page in WebViewActivity; onNewIntent is where a PayPal redirect is
        // parsed.
        awaitingExternalPayment = true;
        transactionStage = 3;
        startActivity(WebViewActivity.getActivityIntent(this, approvalUrl, false, "", true, true, false));
    }

    void openRazorpayCheckout(String type, String orderId, String email) {
        Checkout co = new Checkout();

        boolean shouldUseNewRazorPayKey = AppConfig.getInstance().shouldUseNewRazorPayKey();
        // AppConfig decides which of two key resources the checkout uses.
        co.setKeyID(getString(shouldUseNewRazorPayKey ? R.string.RAZOR_PAY_KEY : R.string.RAZOR_PAY_KEY_OLD));

        co.setFullScreenDisable(true);

        co.setImage(R.drawable.ic_launcher);

        awaitingExternalPayment = true;

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Commuter");
            options.put("description", getString(R.string.razorpay_description));
            options.put("currency", "INR");

            // The amount is sent in the smallest currency unit. Rounding rather than truncating
            // keeps floating error from losing a unit: 0.29 * 100 is 28.999999999999996 as a
            // double, which a cast to long would turn into 28, while Math.round gives 29; 499.99
            // gives 49999.
            double dAmt = payableAmount * 100;
            long amount = Math.round(dAmt);
            options.put("amount", amount);
            options.put("order_id", orderId);

            JSONObject prefill = new JSONObject();
            prefill.put("email", email);
            prefill.put("contact", User.getInstance(this).getProfile().getPhone());
            prefill.put("name", User.getInstance(this).getProfile().getName());
            // The lowercased method type preselects the method in checkout.
            prefill.put("method", type);

            options.put("prefill", prefill);

            JSONObject obj = new JSONObject("{color: '#00ADB7'}");

            // Set color of checkout theme
            options.put("theme", obj);
            // The outcome comes back through onPaymentSuccess or onPaymentError of
            // PaymentResultWithDataListener, which this activity implements.
            co.open(this, options);
        } catch (Exception e) {
            // A failure to build the options or open checkout shows the generic payment error;
            // awaitingExternalPayment stays set until the next onStop.
            Log.e("payment", "Error in starting Razorpay Checkout", e);
            Notify.with(PaymentDetailsActivity.this).message(getString(R.string.payment_error)).show();
        }
    }
}

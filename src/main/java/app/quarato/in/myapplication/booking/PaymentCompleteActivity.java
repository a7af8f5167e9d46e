/*
 * Lets the user pay for a pass or add-on from one of their linked wallets. onCreate reads the
 * purchase details from intent extras, then loadWallets fetches the wallet list, splits it into
 * active and inactive lists shown by WalletAdapter under header strings, and fetches missing
 * balances. Tapping a row shows a pay, add-funds or link button by comparing balance plus cashback
 * with the fare. Amazon Pay charges go through a server-encrypted request and a PendingIntent to
 * AmazonPayCompletionActivity; other wallets buy through purchaseSubscription. pendingRequests
 * counts open loads so the loader hides only after the last one ends.
 */
package app.quarato.in.myapplication.booking;

import amazonpay.silentpay.APayAuthorizationResult;
import amazonpay.silentpay.AmazonPay;
import amazonpay.silentpay.EncryptedRequest;
import amazonpay.silentpay.GetBalanceRequest;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.RescheduleActivity;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.myapplication.wallets.WalletManager;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.utility.DeepLinkUtil;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.v2.events.EventPassBuy;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.events.EventWallet;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.AppDeepLink;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.payments.PaymentOffer;
import app.quarato.in.v2.models.payments.RequestEncryptedAmazonPayPayload;
import app.quarato.in.v2.models.payments.ResponseAmazonPayEncryptedPayload;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.subscriptions.AutobookingPassRenewInfo;
import app.quarato.in.v2.models.subscriptions.BuySubscriptionData;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.ApiSubscriberGeneric;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.network.services.SubscriptionService;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.MyPassActivity;
import app.quarato.in.v3.feature.passes.model.binder.MyPassBinder;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentCompleteActivity extends BaseActivity {
    /**
     * Result code set before finishing after a completed purchase, from navigateAfterPurchase,
     * navigateToSlots, finishWithResult and a sticky EventPassBuy.
     */
    public static final int RESULT_CODE_PAYMENT_SUCCESS = 29;
    public static final String AMAZON_PAY_MERCHANT_ID = "YOUR_AMAZON_PAY_MERCHANT_ID";
    private static final String TAG = "PaymentCompleteActivity";
    /**
     * Request code for the Amazon Pay authorization screen; onActivityResult matches it and
     * refetches the balance on success.
     */
    private static final int REQUEST_CODE_AMAZON_PAY_AUTH = 108;
    /**
     * Request code of the PendingIntent built in startAmazonPayCharge for the charge result.
     */
    private static final int REQUEST_CODE_AMAZON_PAY_PROCESS_CHARGE = 109;
    /**
     * Operation name sent to the server encryption endpoint together with the charge amount in
     * getEncryptedRequestForAmazonPayCharge.
     */
    private static final String AMAZON_PAY_OPERATION_GET_CHARGE = "SIGN_AND_ENCRYPT";
    private static final String AMAZON_PAY_OPERATION_GET_CHARGE_STATUS = "SIGN_AND_ENCRYPT_GET_CHARGE_STATUS_REQUEST";

    /**
     * allWallets holds the server response; activeWallets and inactiveWallets are rebuilt from it
     * by setWalletsList; walletItems interleaves header strings with the Wallet objects of both
     * lists for the adapter. All four hold the same Wallet objects, so a flag changed through one
     * list shows in the others.
     */
    List allWallets = new ArrayList<>();
    List activeWallets = new ArrayList<>();
    List inactiveWallets = new ArrayList<>();
    List walletItems = new ArrayList<>();

    private RecyclerView pprWalletList;
    Button makePaymentButton;
    Button addFundsButton;
    Button linkWalletButton;
    WalletAdapter walletAdapter;
    /**
     * The wallet whose row was last tapped; the click handlers and analytics read its type, and
     * the purchase request sends it as the wallet.
     */
    Wallet selectedWallet;
    /**
     * Set by setUpAmazonPayWalletState to the Amazon Pay entry of allWallets; the balance
     * callbacks update this object and getAmazonPayCompletionIntent serializes it.
     */
    Wallet amazonPayWallet;
    Wallet belnorenWallet;
    /**
     * Written by AmazonPayBalanceCallback before BalanceSuccessRunnable copies it into
     * amazonPayWallet.balance.
     */
    double amazonPayBalance;
    /**
     * Balance of the tapped active wallet, reset to 0 for inactive or unknown ones; setPayButton
     * compares it plus belnorenCashback with fare.
     */
    double selectedWalletBalance = 0;
    /**
     * Cashback credits from the intent, in the same unit as fare; when deductBelnorenCashback is
     * set they are subtracted from the amount charged and sent with the purchase.
     */
    double belnorenCashback = 0;
    double belnorenBalance = 0;
    double fare;
    String paymentMethod;
    Integer flowType;
    String fromScreen;
    String fromId;
    boolean deductBelnorenCashback; // Should Belnoren credits be used?
    boolean twoWay;
    String fromName;
    String toName;
    double fromLat;
    double fromLng;
    double toLat;
    double toLng;
    String routeId;
    String returnRouteId; // applicable if twoWay = true
    String toId;
    String returnFromId; // applicable if twoWay = true
    String returnToId; // applicable if twoWay = true
    double subscriptionPrice;
    String subscriptionId;
    String planName;
    List cardIds;
    int ridesCount;
    int validityDays;
    SessionCardTimeSlot startSlot;
    SessionCardTimeSlot returnSlot;
    String renewSubscriptionId;
    boolean recommendation;
    boolean autoBookSelected;
    boolean bookingFlowPassBuy;
    boolean extraInfoCardSeen;
    boolean passPaymentFlow;
    boolean onlyAddOn;
    boolean selectTimeEnabled;
    List paymentOffers;
    String email;
    String landingSource;
    String morningPickupPoint;
    String morningDropPoint;
    String eveningPickupPoint;
    String eveningDropPoint;
    String flow;
    Double cashbackAmount;
    /**
     * Counts the wallet list load and each Amazon Pay balance query, not the per-wallet balance
     * fetches. Each increment is matched by one decrement on the success, failure or error path,
     * and hideLoader hides the loader only at zero or below.
     */
    int pendingRequests = 0;
    /**
     * Parsed from key_ab_pass_renew_info; used only when isAbPassRenewInfoAvailable finds a
     * non-null abPassId.
     */
    private AutobookingPassRenewInfo mAbPassRenewInfo;

    /**
     * Builds a start intent carrying only the flow string; onCreate falls back to defaults for
     * every other extra, such as a fare of 0 and no slots, unless the caller adds them.
     */
    public static Intent getPaymentCompletionIntent(Context context, String flow) {
        Intent intent = new Intent(context, PaymentCompleteActivity.class);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_payment);
        initToolbar(getString(R.string.title_complete_payment));
        initHelper(this, "Booking_Payment_PPR");
        makePaymentButton = findViewById(R.id.acp_make_payment);
        addFundsButton = findViewById(R.id.acp_add_funds);
        linkWalletButton = findViewById(R.id.acp_link_wallet);
        pprWalletList = findViewById(R.id.acp_wallet_list);
        Intent intent = getIntent();
        Gson gson = GsonFactory.getInstance();
        flowType = intent.getIntExtra("flow", 1);
        fromScreen = intent.getStringExtra("From_Screen");
        fare = intent.getDoubleExtra("Key_Fare", 0);
        belnorenCashback = intent.getDoubleExtra("key_belnoren_cashback", 0);
        belnorenBalance = intent.getDoubleExtra("key_belnoren_balance", 0);
        deductBelnorenCashback = intent.getBooleanExtra("key_deduct_belnoren_cashback", false);
        subscriptionId = intent.getStringExtra("Key_Subscription_Id");
        planName = intent.getStringExtra("Key_Subscription_Plan_Name");
        renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");
        twoWay = intent.getBooleanExtra("Key_Two_Way", false);
        fromId = intent.getStringExtra("Key_From_Id");
        toId = intent.getStringExtra("Key_To_Id");
        routeId = intent.getStringExtra("Key_Route_Id");
        fromLat = intent.getDoubleExtra("Key_From_Lat", 0);
        fromLng = intent.getDoubleExtra("Key_From_Lng", 0);
        toLat = intent.getDoubleExtra("Key_To_Lat", 0);
        toLng = intent.getDoubleExtra("Key_To_Lng", 0);
        fromName = intent.getStringExtra("Key_From_Name");
        toName = intent.getStringExtra("Key_To_Name");
        recommendation = intent.getBooleanExtra("Key_Recommendation", false);
        bookingFlowPassBuy = intent.getBooleanExtra("Key_Booking_Flow_Pass_Buy", false);
        extraInfoCardSeen = intent.getBooleanExtra("Key_Extra_Info_Card_Seen", false);
        autoBookSelected = intent.getBooleanExtra("Key_Auto_Book_Selected", false);
        landingSource = intent.getStringExtra("Key_Landing_Source");
        flow = intent.getStringExtra("flow");
        selectTimeEnabled = intent.getBooleanExtra("Key_Select_Time_Enabled", false);
        paymentMethod = intent.getStringExtra("key_payment_method");
        morningPickupPoint = intent.getStringExtra("Key_Morning_Pickup_Point");
        morningDropPoint = intent.getStringExtra("Key_Morning_Drop_Point");
        eveningPickupPoint = intent.getStringExtra("Key_Evening_Pickup_Point");
        eveningDropPoint = intent.getStringExtra("Key_Evening_Drop_Point");
        ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
        validityDays = intent.getIntExtra("Key_Validity_Days", 0);
        // Gson returns null for a null string, so startSlot stays null when the extra is missing,
        // and later writers check it before use.
        String startSlotString = intent.getStringExtra("Key_Start_Slot_Selected");
        startSlot = gson.fromJson(startSlotString, SessionCardTimeSlot.class);

        // Return-leg fields are read only for two-way trips; for one-way trips they stay null and
        // later code checks twoWay before reading them.
        if (twoWay) {
            returnFromId = intent.getStringExtra("Key_Return_From_Id");
            returnToId = intent.getStringExtra("Key_Return_To_Id");
            returnRouteId = intent.getStringExtra("Key_Return_Route_Id");
            String returnSlotString = intent.getStringExtra("Key_Return_Slot_Selected");
            if (returnSlotString != null) {
                returnSlot = gson.fromJson(returnSlotString, SessionCardTimeSlot.class);
            } else {
                returnSlot = null;
            }
        }
        // The hasExtra guard keeps the field default of false when the key is absent.
        if (intent.hasExtra("Only_ADD_On")) {
            onlyAddOn = intent.getBooleanExtra("Only_ADD_On", false);
        }

        // card_ids arrives as a JSON array of integers; the TypeToken carries the element type
        // that generic erasure would otherwise lose when Gson parses it.
        if (intent.hasExtra("card_ids")) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            cardIds = gson.fromJson(intent.getStringExtra("card_ids"), type);
        }
        subscriptionPrice = intent.getDoubleExtra("Key_Subscription_Price", 0);

        String paymentOffersJsonString =
                intent.getStringExtra("payment_offers");
        if (paymentOffersJsonString != null) {
            Type type = new TypeToken<List<PaymentOffer>>() {
            }.getType();
            paymentOffers = gson.fromJson(paymentOffersJsonString, type);
        }
        email = intent.getStringExtra("Key_Email_Id");
        // A missing extra parses to null, which isAbPassRenewInfoAvailable treats as no renewal
        // info.
        mAbPassRenewInfo = gson.fromJson(
                intent.getStringExtra("key_ab_pass_renew_info"),
                AutobookingPassRenewInfo.class);
        // getDoubleExtra returns 0 when the key is absent, so cashbackAmount is boxed from a
        // number here and is not null after this line.
        cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0);
        pushEmailToClevertapProfile(email);
        // First load asks for info wallets; everything else on the screen is set up from the list
        // response.
        loadWallets(true);
        // The initial label shows the full fare; setPayButton rewrites it once a wallet with
        // enough balance is tapped.
        makePaymentButton.setText(getString(R.string.booking_payment_pay, app.quarato.in.utility.Utils.formatCurrency(fare)));
        adjustFloatingButtonPadding();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registerSticky also delivers an EventPassBuy or EventWallet posted while the screen was
        // stopped; each handler removes its sticky event so it is not delivered again on the next
        // start.
        EventBus.getDefault().registerSticky(this);
        try {
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("Screen_Title", passPaymentFlow ? "Pass_Payment_Wallets" : "Booking_Payment_Wallets");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Pairs with registerSticky in onStart, so events arrive only while the screen is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only authorization results are handled here; success refetches the Amazon Pay balance
        // with hidePaymentButtons true, while failure and cancel are only logged and leave the
        // wallet inactive.
        if (REQUEST_CODE_AMAZON_PAY_AUTH == requestCode) {
            APayAuthorizationResult amazonPayAuthorizationResult =
                    APayAuthorizationResult.fromIntent(data);
            if (amazonPayAuthorizationResult != null) {
                if (amazonPayAuthorizationResult.getStatus() == APayAuthorizationResult.Status.SUCCESS) {
                    Log.v(TAG, "APay auth success");
                    fetchAmazonPayBalance(true);
                } else if (amazonPayAuthorizationResult.getStatus() == APayAuthorizationResult.Status.FAILURE) {
                    Log.v(TAG, "APay auth failed");
                } else if (amazonPayAuthorizationResult.getStatus() == APayAuthorizationResult.Status.CANCELLED) {
                    Log.v(TAG, "APay auth cancelled");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the wallet list and, on a non-empty result, rebuilds the screen in order:
     * setUpWalletsState marks rows that need a balance, setAdapter builds the lists and the
     * adapter, and getWalletBalances starts balance fetches whose callbacks need walletAdapter to
     * exist. An empty or failed response shows a retry layout whose button calls this method again
     * with the same flag.
     */
    void loadWallets(boolean infoWallets) {
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);
        // Counted before the request. getWalletBalances inside onSuccess may raise the count
        // again: 1 for this load, 2 after an Amazon Pay query starts, 1 after the decrement below,
        // so the loader stays until the balance query also ends.
        pendingRequests++;
        displayLoader(true);
        getCompositeSubscriptions().add(paymentService.getAllWallets(false, infoWallets, paymentMethod)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<List>() {
                    @Override
                    public void onSuccess(List availableWallets, String errorMessage) {
                        if (availableWallets != null && availableWallets.size() > 0) {
                            allWallets = availableWallets;
                            setUpWalletsState();
                            setAdapter();
                            getWalletBalances();
                            hideRetryLayout();
                        } else {
                            showRetryLayout(errorMessage, v -> {
                                loadWallets(infoWallets);
                            });
                        }
                        pendingRequests--;
                        hideLoader();
                    }

                    @Override
                    public void onFailure(ErrorData e) {
                        showRetryLayout(e.getMessage(), v -> {
                            loadWallets(infoWallets);
                        });
                        pendingRequests--;
                        hideLoader();
                    }
                }));
    }

    /**
     * Amazon Pay goes through the encrypted charge flow; every other wallet type buys the pass
     * directly through the subscription API with no warning feedback attached.
     */
    public void onMakePaymentClick(View view) {
        if (!"AMAZON_PAY".equalsIgnoreCase(selectedWallet.getType())) {
            purchaseWithoutFeedback();
        } else {
            makePaymentUsingAmazonPay(true);
        }
    }

    private void makePaymentUsingAmazonPay(boolean hidePaymentButtons) {
        Log.v(TAG, "makePaymentUsingAmazonPay isSufficientBalance: " + hidePaymentButtons);
        getEncryptedRequestForAmazonPayCharge();
    }

    /**
     * For other wallets this builds a deep link carrying the wallet code and the full fare, lets
     * DeepLinkUtil parse it into fields and opens WalletListActivity with them; a successful
     * recharge comes back as a sticky EventWallet that reloads the list. Amazon Pay has no top-up
     * screen here, so it starts the same charge flow as paying, for the amount shown by
     * setAddFundsButton.
     */
    public void onAddFundsClick(View view) {
        if (!"AMAZON_PAY".equalsIgnoreCase(selectedWallet.getType())) {
            final String walletId = DeepLinkUtil.getWalletDeeplinkCode(selectedWallet.getType());
            String deepLinkUrl = "com.belnoren://mId:14?wallet="
                    + walletId
                    + "*amount="
                    + fare;
            AppDeepLink link = DeepLinkUtil.prepareAppDeepLink(deepLinkUrl);
            Intent intent = new Intent(this, WalletListActivity.class)
                    .putExtra("wallet", link.wallet)
                    .putExtra("sec", link.sec)
                    .putExtra("connect", link.connectWallet)
                    .putExtra("promo", link.promoCode)
                    .putExtra("amount", link.rechargeAmount)
                    .putExtra("Source", "Pass_Payment_Wallet");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            try {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("Wallet_Name", selectedWallet.getType());
                eventData.put("Booking_Amount", fare);
                eventData.put("Payment_Flow_Type", passPaymentFlow ? "Pass_Buy" : "Booking");
                eventData.put("Wallet_Balance", selectedWallet.getBalance() != null ? (double) selectedWallet.getBalance() : -73.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            makePaymentUsingAmazonPay(false);
        }
    }

    /**
     * Marks rows that will get a balance later: active non-Amazon Pay wallets without a balance
     * show a spinner and cannot be tapped until fetchWalletBalance answers. Inactive non-Amazon
     * Pay wallets are left as they came.
     */
    private void setUpWalletsState() {
        for (int i = 0, size = allWallets.size(); i < size; i++) {
            Wallet wallet = (Wallet) allWallets.get(i);
            if (!"AMAZON_PAY".equals(wallet.getType())) {
                if (wallet.isActive()) {
                    if (wallet.balance == null) {
                        wallet.isRefreshingBalance = true;
                        wallet.isEnabled = false;
                    }
                }
            } else {
                setUpAmazonPayWalletState(wallet);
            }
        }
    }

    /**
     * Amazon Pay always starts inactive, disabled and refreshing, so setWalletsList files it under
     * the inactive group until BalanceSuccessRunnable moves it or enableAPayWallet makes it
     * tappable.
     */
    private void setUpAmazonPayWalletState(Wallet wallet) {
        wallet.isRefreshingBalance = true;
        wallet.active = false;
        wallet.isEnabled = false;
        amazonPayWallet = wallet;
    }

    /**
     * Must run after setUpWalletsState, because setWalletsList sorts wallets by isActive. The
     * listener shows exactly one bottom button for the tapped row and hides the other two.
     */
    void setAdapter() {
        setWalletsList();
        rebuildWalletItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pprWalletList.setLayoutManager(layoutManager);
        walletAdapter = new WalletAdapter(walletItems, new WalletSelectListener() {
            @Override
            public void onWalletSelect(Wallet wallet, int index) {
                selectedWallet = wallet;
                // Example with fare 200 and cashback 50: a balance of 120 gives 170, below the
                // fare, so add funds shows; a balance of 160 gives 210, so pay shows.
                if (wallet.isActive() && wallet.balance != null) {
                    selectedWalletBalance = wallet.balance;
                    // Cashback counts here whether or not deductBelnorenCashback is set.
                    if (wallet.balance + belnorenCashback < fare) {
                        makePaymentButton.setVisibility(View.GONE);
                        linkWalletButton.setVisibility(View.GONE);
                        AnimationUtils.expand(addFundsButton);
                        setAddFundsButton();
                    } else {
                        addFundsButton.setVisibility(View.GONE);
                        linkWalletButton.setVisibility(View.GONE);
                        AnimationUtils.expand(makePaymentButton);
                        setPayButton();
                    }
                } else {
                    // An inactive wallet, or one whose balance never arrived, can only be linked.
                    selectedWalletBalance = 0;
                    makePaymentButton.setVisibility(View.GONE);
                    addFundsButton.setVisibility(View.GONE);
                    AnimationUtils.expand(linkWalletButton);
                }
            }
        });
        pprWalletList.setNestedScrollingEnabled(true);
        pprWalletList.setAdapter(walletAdapter);
    }

    /**
     * BELNOREN_WALLET is left out of both lists, so it never appears as a row.
     */
    void setWalletsList() {
        // New lists replace the old ones on every call, so a wallet moved by
        // BalanceSuccessRunnable is filed again by its current flags on the next reload.
        // wallet.type must not be null, since equalsIgnoreCase is called on it.
        activeWallets = new ArrayList<>();
        inactiveWallets = new ArrayList<>();
        for (Wallet wallet : (List<Wallet>) allWallets) {
            if (wallet.isActive() && !wallet.type.equalsIgnoreCase("BELNOREN_WALLET")) {
                activeWallets.add(wallet);
            } else if (!wallet.isActive() && !wallet.type.equalsIgnoreCase("BELNOREN_WALLET")) {
                inactiveWallets.add(wallet);
            }
        }
    }

    /**
     * Builds the adapter list as an optional header, the active wallets, an optional header and
     * the inactive wallets; an empty group gets no header, and with paymentMethod AMAZON_PAY no
     * header is added. Example: two active and one inactive wallet give header, W1, W2, header,
     * W3, five items. walletItems is a new list each time, so the adapter keeps its old list until
     * updateItems or setAdapter hands this one over.
     */
    void rebuildWalletItems() {
        walletItems = new ArrayList<>();
        if (activeWallets != null && activeWallets.size() > 0) {
            if (!"AMAZON_PAY".equals(paymentMethod)) {
                walletItems.add(getResources().getString(R.string.active_wallets));
            }
            walletItems.addAll(activeWallets);
        }
        if (inactiveWallets != null && inactiveWallets.size() > 0) {
            if (!"AMAZON_PAY".equals(paymentMethod)) {
                walletItems.add(getResources().getString(R.string.more_wallets));
            }
            walletItems.addAll(inactiveWallets);
        }
    }

    /**
     * When cashback alone covers the fare, the label says complete payment and selectedWallet
     * becomes belnorenWallet. Otherwise the label shows the amount charged; with fare 200 and
     * cashback 50 it shows 150 when cashback is deducted and 200 when it is not.
     */
    private void setPayButton() {
        // Cashback alone covers the fare when belnorenCashback is at least the fare, e.g. 250
        // against 200; then no wallet money is needed and the label no longer shows an amount.
        if ((belnorenCashback + selectedWalletBalance) >= fare) {
            if (belnorenCashback >= fare) {
                linkWalletButton.setVisibility(View.GONE);
                makePaymentButton.setText(getString(R.string.complete_payment_button));
                pprWalletList.setEnabled(true);
                selectedWallet = belnorenWallet;
            } else {
                pprWalletList.setEnabled(false);
                makePaymentButton.setText(getString(R.string.booking_payment_pay, app.quarato.in.utility.Utils.formatCurrency(deductBelnorenCashback ? (fare - belnorenCashback) : fare)));
            }
            makePaymentButton.setVisibility(View.VISIBLE);
            linkWalletButton.setVisibility(View.GONE);
            addFundsButton.setVisibility(View.GONE);
        } else {
            makePaymentButton.setVisibility(View.GONE);
        }
    }

    /**
     * For Amazon Pay the button tops up and pays in one step, so it shows the amount to charge:
     * fare 200 with cashback 50 shows 150 when cashback is deducted and 200 when it is not. Other
     * wallets show a fixed add funds label.
     */
    private void setAddFundsButton() {
        if ("AMAZON_PAY".equals(selectedWallet.getType())) {
            double amazonPayAddonAmount = deductBelnorenCashback ? (fare - belnorenCashback) : fare;
            addFundsButton.setText(getString(R.string.add_money_and_pay, app.quarato.in.utility.Utils.formatCurrency(amazonPayAddonAmount)));
        } else {
            addFundsButton.setText(R.string.booking_payment_add_funds);
        }
    }

    /**
     * Starts one balance fetch for each active non-Amazon Pay wallet without a balance, and one
     * Amazon Pay query for each Amazon Pay entry in allWallets. Only the Amazon Pay queries are
     * counted in pendingRequests, so the loader can hide while other rows still show spinners.
     */
    void getWalletBalances() {
        for (Wallet wallet : (List<Wallet>) allWallets) {
            if (!"AMAZON_PAY".equals(wallet.getType())) {
                if (wallet.isActive() && wallet.balance == null) {
                    fetchWalletBalance(wallet);
                }
            } else {
                fetchAmazonPayBalance(false);
            }
        }
    }

    /**
     * The inner callback parameter shadows the outer wallet: success applies the wallet from the
     * server, failure applies the original one, whose balance is still null, so the row stops
     * spinning and becomes tappable without a balance and then only offers linking.
     */
    void fetchWalletBalance(final Wallet wallet) {
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);
        getCompositeSubscriptions().add(paymentService.getCreditsForWallet(wallet.type)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Wallet>() {
                    @Override
                    public void onSuccess(Wallet wallet, String error) {
                        setActiveWalletBalance(wallet);
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        setActiveWalletBalance(wallet);
                    }
                }));
    }

    /**
     * Matches by type ignoring case, copies the balance, ends refreshing and enables the first
     * matching active wallet, then has the adapter swap in and redraw the row of that type. A type
     * not found in activeWallets changes nothing.
     */
    void setActiveWalletBalance(Wallet wallet) {
        for (Wallet activeWallet : (List<Wallet>) activeWallets) {
            if (wallet.type.equalsIgnoreCase(activeWallet.type)) {
                activeWallet.balance = wallet.balance;
                activeWallet.isRefreshingBalance = false;
                activeWallet.isEnabled = true;
                rebuildWalletItems();
                walletAdapter.setWalletBalanceState(activeWallet);
                break;
            }
        }
    }

    /**
     * Counts one pending request before the SDK call; the callback's runnables, or
     * enableAPayWallet in the catch, release it. hidePaymentButtons is true only for the refetch
     * after authorization.
     */
    void fetchAmazonPayBalance(boolean hidePaymentButtons) {
        pendingRequests++;
        displayLoader(true);
        try {
            GetBalanceRequest getBalanceRequest = new GetBalanceRequest(
                    PaymentCompleteActivity.AMAZON_PAY_MERCHANT_ID,
                    false);
            AmazonPay.getBalance(PaymentCompleteActivity.this,
                    getBalanceRequest,
                    new AmazonPayBalanceCallback(this, hidePaymentButtons));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // If getBalance throws before returning, the wallet is shown inactive but tappable so
            // the user can still reach the link button.
            enableAPayWallet();
        }
    }

    /**
     * Fallback when no balance could be read: the Amazon Pay wallet stays inactive but enabled, so
     * tapping it shows the link button and leads to authorization. The decrement runs whether or
     * not the wallet exists, pairing with the one increment in fetchAmazonPayBalance, so this must
     * run once per query.
     */
    final void enableAPayWallet() {
        if (amazonPayWallet != null) {
            amazonPayWallet.active = false;
            amazonPayWallet.isEnabled = true;
            amazonPayWallet.isRefreshingBalance = false;
            // With one Amazon Pay entry this is the same object as amazonPayWallet, since both
            // lists hold the objects of allWallets; the loop repeats the flags on the first match
            // and rebuilds walletItems.
            for (Wallet wallet : (List<Wallet>) inactiveWallets) {
                if (!"AMAZON_PAY".equalsIgnoreCase(wallet.getType())) {
                    continue;
                }
                wallet.active = false;
                wallet.isEnabled = true;
                wallet.isRefreshingBalance = false;
                rebuildWalletItems();
                break;
            }
            walletAdapter.setWalletBalanceState(amazonPayWallet);
        }
        pendingRequests--;
        hideLoader();
    }

    /**
     * Uses at most zero, not exactly zero, so an extra decrement still lets the loader hide.
     */
    void hideLoader() {
        if (pendingRequests <= 0) {
            displayLoader(false);
        }
    }

    /**
     * Copies the new balance into the Amazon Pay entry of activeWallets, rebuilds walletItems and
     * hands the whole rebuilt list to the adapter, which clears its remembered selection. It
     * expects BalanceSuccessRunnable to have moved the wallet into activeWallets first; without a
     * match the adapter still gets the rebuilt list.
     */
    void updateAmazonPayWallet(Wallet wallet) {
        for (Wallet activeWallet : (List<Wallet>) activeWallets) {
            if (!"AMAZON_PAY".equalsIgnoreCase(activeWallet.type)) {
                continue;
            }
            activeWallet.balance = wallet.balance;
            activeWallet.isRefreshingBalance = false;
            activeWallet.isEnabled = true;
            rebuildWalletItems();
            break;
        }
        wallet.isRefreshingBalance = false;
        walletAdapter.updateItems(walletItems);
    }

    /**
     * Asks the server to sign and encrypt a charge for the amount due, the fare less cashback when
     * it is deducted: fare 200 with cashback 50 deducted gives orderTotalAmount 150.0 in INR. The
     * reply is a URL-encoded query string whose payload, key and iv feed startAmazonPayCharge.
     */
    private void getEncryptedRequestForAmazonPayCharge() {
        displayLoader(true);
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);
        double requestedCredits = deductBelnorenCashback ? belnorenCashback : 0;
        double amount = fare - requestedCredits;
        RequestEncryptedAmazonPayPayload requestEncryptedAmazonPayPayload = new RequestEncryptedAmazonPayPayload();
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf on a double keeps a decimal part, so 150 is sent as 150.0.
        params.put("orderTotalAmount", String.valueOf(amount));
        params.put("orderTotalCurrencyCode", "INR");
        requestEncryptedAmazonPayPayload.params = params;
        requestEncryptedAmazonPayPayload.operationName = AMAZON_PAY_OPERATION_GET_CHARGE;
        getCompositeSubscriptions().add(paymentService.encryptAmazonPayPayload(requestEncryptedAmazonPayPayload)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseAmazonPayEncryptedPayload>() {
                    @Override
                    public void onSuccess(ResponseAmazonPayEncryptedPayload responseAmazonPayEncryptedPayload, String errorMessage) {
                        Log.v(TAG, "getEncryptedRequestForAmazonPayCharge success: " + responseAmazonPayEncryptedPayload.encryptedRequest);
                        try {
                            Map queryParams = parseQueryString(responseAmazonPayEncryptedPayload.encryptedRequest);
                            startAmazonPayCharge(queryParams);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        Log.v(TAG, "getEncryptedRequestForAmazonPayCharge failure: " + error.getMessage());
                        Notify.with(PaymentCompleteActivity.this).message(error.getMessage()).show();
                        displayLoader(false);
                        // The failure code is prefixed with APAY_ENCRYPT_PROCESS_CHARGE_, which
                        // keeps these errors apart from purchase errors in the same analytics
                        // event.
                        logPaymentTransactionStatus(false, "APAY_ENCRYPT_PROCESS_CHARGE_" + error.getCode(), error.getMessage());
                        logWebEngagePassErrorEvent("APAY_ENCRYPT_PROCESS_CHARGE_" + error.getCode());
                    }
                }));
    }

    /**
     * Splits on &, then each pair at its first =, URL-decodes both sides as UTF-8 and trims them.
     * Example: payload=a%2Bb&iv=x%3D gives payload a+b and iv x=. A later duplicate name
     * overwrites the earlier one; null or blank input returns null.
     */
    Map parseQueryString(String queryString) throws UnsupportedEncodingException {
        if (queryString == null || queryString.trim().length() < 1) {
            return null;
        }
        Map params = new HashMap();
        for (String param : queryString.split("&")) {
            int indexOfEqualSign = param.indexOf("=");
            String name = URLDecoder.decode(param.substring(0, indexOfEqualSign), "UTF-8").trim();
            String value = URLDecoder.decode(param.substring(indexOfEqualSign + 1), "UTF-8").trim();
            params.put(name, value);
        }
        return params;
    }

    /**
     * Expects payload, key and iv from the decrypted query string. The SDK fires the PendingIntent
     * after the charge, opening AmazonPayCompletionActivity with the whole purchase state. The
     * intent stays mutable from API 23 so the SDK can add its result. FLAG_UPDATE_CURRENT makes a repeated
     * charge replace the extras of an earlier intent with the same request code.
     */
    void startAmazonPayCharge(Map queryParams) {
        Intent idIntent = getAmazonPayCompletionIntent();
        final PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                    this, REQUEST_CODE_AMAZON_PAY_PROCESS_CHARGE, idIntent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    this,
                    REQUEST_CODE_AMAZON_PAY_PROCESS_CHARGE,
                    idIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        EncryptedRequest encryptedRequest = new EncryptedRequest(
                (String) queryParams.get("payload"),
                (String) queryParams.get("key"),
                (String) queryParams.get("iv"),
                false);
        // The charge result does not return through onActivityResult here;
        // AmazonPayCompletionActivity receives it through the PendingIntent.
        AmazonPay.processCharge(
                this,
                getCustomTabsIntent(),
                pendingIntent,
                encryptedRequest);
        // The loader shown by getEncryptedRequestForAmazonPayCharge is hidden as soon as the
        // charge is handed over, not when it finishes.
        displayLoader(false);
    }

    /**
     * Shared by authorization and charge, so both Custom Tabs use the app header color.
     */
    private CustomTabsIntent getCustomTabsIntent() {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.app_header))
                .build();
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_AMAZON_PAY_AUTH, where success
     * refetches the balance.
     */
    private void initiateAmazonPayAuth() {
        startActivityForResult(
                AmazonPay.getAuthorizationIntent(this,
                        getCustomTabsIntent()),
                REQUEST_CODE_AMAZON_PAY_AUTH);
    }

    /**
     * Copies the purchase state onCreate read into extras for AmazonPayCompletionActivity, with
     * the same keys, so both screens must keep those keys in step. Slots, card ids, offers, email
     * and renewal info are added only when present, and Key_Selected_Wallet carries
     * amazonPayWallet as JSON rather than selectedWallet.
     */
    private Intent getAmazonPayCompletionIntent() {
        Intent amazonPayCompletionIntent = new Intent(this, AmazonPayCompletionActivity.class);
        Gson gson = GsonFactory.getInstance();
        amazonPayCompletionIntent.putExtra("From_Screen", fromScreen);
        amazonPayCompletionIntent.putExtra("Key_Fare", fare);
        amazonPayCompletionIntent.putExtra("key_belnoren_cashback", belnorenCashback);
        amazonPayCompletionIntent.putExtra("key_belnoren_balance", belnorenBalance);
        amazonPayCompletionIntent.putExtra("key_deduct_belnoren_cashback", deductBelnorenCashback);
        amazonPayCompletionIntent.putExtra("Key_Subscription_Id", subscriptionId);
        amazonPayCompletionIntent.putExtra("Key_Subscription_Plan_Name", planName);
        amazonPayCompletionIntent.putExtra("Key_Renew_Subscription_Id", renewSubscriptionId);
        amazonPayCompletionIntent.putExtra("Key_Two_Way", twoWay);
        amazonPayCompletionIntent.putExtra("Key_Booking_Flow_Pass_Buy", bookingFlowPassBuy);
        amazonPayCompletionIntent.putExtra("Key_Recommendation", recommendation);
        amazonPayCompletionIntent.putExtra("Key_Auto_Book_Selected", autoBookSelected);
        amazonPayCompletionIntent.putExtra("Key_From_Id", fromId);
        amazonPayCompletionIntent.putExtra("Key_To_Id", toId);
        amazonPayCompletionIntent.putExtra("Key_Route_Id", routeId);
        amazonPayCompletionIntent.putExtra("Key_From_Lat", fromLat);
        amazonPayCompletionIntent.putExtra("Key_From_Lng", fromLng);
        amazonPayCompletionIntent.putExtra("Key_To_Lat", toLat);
        amazonPayCompletionIntent.putExtra("Key_To_Lng", toLng);
        amazonPayCompletionIntent.putExtra("Key_From_Name", fromName);
        amazonPayCompletionIntent.putExtra("Key_To_Name", toName);
        amazonPayCompletionIntent.putExtra("Key_Extra_Info_Card_Seen", extraInfoCardSeen);
        amazonPayCompletionIntent.putExtra("Key_Auto_Book_Selected", autoBookSelected);
        amazonPayCompletionIntent.putExtra("Key_Landing_Source", landingSource);
        amazonPayCompletionIntent.putExtra("flow", flow);
        amazonPayCompletionIntent.putExtra("Key_Select_Time_Enabled", selectTimeEnabled);
        amazonPayCompletionIntent.putExtra("Key_Morning_Pickup_Point", morningPickupPoint);
        amazonPayCompletionIntent.putExtra("Key_Morning_Drop_Point", morningDropPoint);
        amazonPayCompletionIntent.putExtra("Key_Evening_Pickup_Point", eveningPickupPoint);
        amazonPayCompletionIntent.putExtra("Key_Evening_Drop_Point", eveningDropPoint);
        amazonPayCompletionIntent.putExtra("Key_Rides_Count", ridesCount);
        amazonPayCompletionIntent.putExtra("Key_Validity_Days", validityDays);
        if (startSlot != null) {
            amazonPayCompletionIntent.putExtra("Key_Start_Slot_Selected", gson.toJson(startSlot));
        }
        if (twoWay) {
            amazonPayCompletionIntent.putExtra("Key_Return_Route_Id", returnRouteId);
            amazonPayCompletionIntent.putExtra("Key_Return_From_Id", returnFromId);
            amazonPayCompletionIntent.putExtra("Key_Return_To_Id", returnToId);
            amazonPayCompletionIntent.putExtra("Key_Return_Slot_Selected", (returnSlot != null) ? gson.toJson(returnSlot) : null);
        }
        amazonPayCompletionIntent.putExtra("Key_Selected_Wallet", gson.toJson(amazonPayWallet));
        amazonPayCompletionIntent.putExtra("Only_ADD_On", onlyAddOn);
        amazonPayCompletionIntent.putExtra("Key_Subscription_Price", subscriptionPrice);
        if (cardIds != null && cardIds.size() > 0) {
            amazonPayCompletionIntent.putExtra("card_ids", gson.toJson(cardIds));
        }
        if (paymentOffers != null && paymentOffers.size() > 0) {
            amazonPayCompletionIntent.putExtra("payment_offers", gson.toJson(paymentOffers));
        }
        if (email != null) {
            amazonPayCompletionIntent.putExtra("Key_Email_Id", email);
        }
        if (isAbPassRenewInfoAvailable(mAbPassRenewInfo)) {
            amazonPayCompletionIntent.putExtra("key_ab_pass_renew_info", gson.toJson(mAbPassRenewInfo));
        }
        amazonPayCompletionIntent.putExtra("Key_Cashback_Amount", cashbackAmount);
        return amazonPayCompletionIntent;
    }

    /**
     * Fills a RequestBuySubscription from the screen's state and posts it through
     * purchaseSubscription. A null url uses the default buy endpoint; a warning action passes its
     * own url and, with withFeedback true, an actionFeedbackDTO holding the popup code and action
     * id.
     */
    void buildAndPurchaseSubscription(String url, boolean withFeedback, ActionFeedbackDTO actionFeedbackDTO) {
        final RequestBuySubscription subscription = new RequestBuySubscription();
        if (!TextUtils.isEmpty(renewSubscriptionId)) {
            subscription.userSubscriptionId = renewSubscriptionId;
        }
        // paymentViaBelnorenWallet carries the whole cashback without capping it at the fare, e.g.
        // 250 for a fare of 200; the deduct flag itself is sent either way.
        if (deductBelnorenCashback) {
            subscription.paymentViaBelnorenWallet = belnorenCashback;
        }
        subscription.deductBelnorenCashback = deductBelnorenCashback;
        subscription.bookType = "SELF_BOOK";
        subscription.onlyAddOn = onlyAddOn;
        subscription.cardIds = cardIds;
        subscription.selectTimeEnabled = selectTimeEnabled;
        subscription.userFromName = fromName;
        subscription.userFromLat = fromLat;
        subscription.userFromLng = fromLng;
        subscription.userToName = toName;
        subscription.userToLat = toLat;
        subscription.userToLng = toLng;
        subscription.subscriptionId = subscriptionId;
        subscription.fromId = fromId;
        subscription.toId = toId;
        subscription.routeId = routeId;
        if (twoWay) {
            subscription.returnFromId = returnFromId;
            subscription.returnToId = returnToId;
            subscription.returnRouteId = returnRouteId;
            // Return slot fields are sent only for two-way trips with a parsed return slot; the
            // start slot is sent whenever it is present.
            if (returnSlot != null) {
                subscription.returnSlotId = returnSlot.slotId;
                subscription.returnSlotStartTime = returnSlot.fromStartTime;
                subscription.returnSlotEndTime = returnSlot.toStartTime;
            }
        }
        if (startSlot != null) {
            subscription.slotId = startSlot.slotId;
            subscription.slotStartTime = startSlot.fromStartTime;
            subscription.slotEndTime = startSlot.toStartTime;
        }
        if (selectedWallet != null) {
            subscription.wallet = selectedWallet.getType();
        }
        subscription.twoWay = twoWay;
        if (email != null) {
            subscription.email = email;
        }
        // abPassId is sent only when renewal info exists and renewAbPass is true.
        if (isAbPassRenewInfoAvailable(mAbPassRenewInfo) && mAbPassRenewInfo.renewAbPass) {
            subscription.abPassId = mAbPassRenewInfo.abPassId;
        }
        if (withFeedback) {
            subscription.actionFeedbackDTO = actionFeedbackDTO;
        }
        purchaseSubscription(url, subscription);
    }

    private boolean isAbPassRenewInfoAvailable(AutobookingPassRenewInfo abPassRenewInfo) {
        return (abPassRenewInfo != null && abPassRenewInfo.abPassId != null);
    }

    /**
     * For other wallets this opens the wallet list for the tapped type with connect true; after
     * linking, a sticky EventWallet reloads this screen. Amazon Pay is linked through its own
     * authorization screen instead.
     */
    public void onLinkWalletClick(View view) {
        if (!"AMAZON_PAY".equalsIgnoreCase(selectedWallet.getType())) {
            final String walletId = DeepLinkUtil.getWalletDeeplinkCode(selectedWallet.getType());
            Intent intent = new Intent(this, WalletListActivity.class)
                    .putExtra("wallet", walletId)
                    .putExtra("sec", 1)
                    .putExtra("connect", true)
                    .putExtra("Source", "Pass_Payment_Wallet");
            intent.putExtra("Source", "Pass_Payment_Wallet");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            initiateAmazonPayAuth();
        }
    }

    /**
     * Posts the purchase to apiUrl when given, otherwise to the default buy endpoint. On success a
     * confirmation dialog is chosen by flow, and its callback opens slots, moves to the next
     * screen or finishes; another flow value shows no dialog but still logs. On failure a warning
     * with non-empty code, title and message becomes a warning dialog with up to three action
     * buttons; anything else becomes a plain error dialog.
     */
    void purchaseSubscription(String apiUrl, final RequestBuySubscription subscription) {
        displayLoader(true);
        // Marks the drawer items for refresh before the request, whether or not the purchase then
        // succeeds.
        DrawerItemStoreHelper.triggerNeedToRefreshDrawerItems(this);
        SubscriptionService subscriptionService = HttpServiceGenerator.generateReactive(this, SubscriptionService.class);
        getCompositeSubscriptions().add((!TextUtils.isEmpty(apiUrl) ? subscriptionService.buySubscriptionPlan(apiUrl, subscription) : subscriptionService.buySubscriptionPlan(subscription))
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriberGeneric<BuySubscriptionData>() {
                    @Override
                    public void onSuccess(final BuySubscriptionData buySubscriptionData, String errorMessage, String logRes) {
                        displayLoader(false);
                        if ("Pass_Flow_Explore_Plans".equalsIgnoreCase(flow)) {
                            Popup.showPassConfirmationDialog(PaymentCompleteActivity.this,
                                    buySubscriptionData.message,
                                    PaymentCompleteActivity.this.getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                    buySubscriptionData.pass.getPass_validity_text(), buySubscriptionData.pass,
                                    buySubscriptionData.cta,
                                    buySubscriptionData.benefits,
                                    dialog -> openSlotsFromDialog(dialog));
                        } else if ("Pass_Flow_User_Plans".equalsIgnoreCase(flow)) {
                            Popup.showPassConfirmationDialog(PaymentCompleteActivity.this,
                                    buySubscriptionData.message,
                                    PaymentCompleteActivity.this.getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                    buySubscriptionData.pass.getPass_validity_text(),
                                    buySubscriptionData.pass,
                                    buySubscriptionData.cta,
                                    buySubscriptionData.benefits,
                                    dialog -> openNextFromDialog(dialog));
                        } else if ("Pass_Flow_Pending_Action".equalsIgnoreCase(flow)) {
                            Popup.showPassConfirmationDialog(PaymentCompleteActivity.this,
                                    buySubscriptionData.message,
                                    PaymentCompleteActivity.this.getString(app.quarato.in.myapplication.common_res.R.string.pass_validity),
                                    buySubscriptionData.pass.getPass_validity_text(),
                                    buySubscriptionData.pass,
                                    buySubscriptionData.cta,
                                    buySubscriptionData.benefits,
                                    dialog -> finishFromDialog(dialog));
                        }
                        // Logging runs for every flow value, after any dialog has been shown.
                        logPaymentTransactionStatus(true, String.valueOf(buySubscriptionData.pass.getSubscription_id()), null);
                        logPassPurchasedAnalytics(buySubscriptionData.pass.isTrial());
                        logClevertapPassPurchasedEvent(buySubscriptionData.pass.isTrial());
                    }

                    @Override
                    public void onFailure(ErrorData error) {
                        if (error.getWarningDTO() != null
                                && !TextUtils.isEmpty(error.getWarningDTO().code)
                                && !TextUtils.isEmpty(error.getWarningDTO().title)
                                && !TextUtils.isEmpty(error.getWarningDTO().message)) {
                            final WarningDTO warningDTO = error.getWarningDTO();
                            Log.d(TAG, "warning found code:" + warningDTO.code);
                            List<Notify.WarningAction> warningActionList = new ArrayList<>();
                            int actionCount = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
                            // Only the first three actions become buttons. An action without text
                            // is skipped; one with text but no action id gets a button with no
                            // handler; otherwise the button runs handleWarningAction with the
                            // warning code and that action.
                            if (warningDTO.actionDTOs != null && actionCount > 0) {
                                final PopupActionDTO firstAction = warningDTO.actionDTOs.get(0);
                                if (!TextUtils.isEmpty(firstAction.text)) {
                                    if (firstAction.actionDTO == null || TextUtils.isEmpty(firstAction.actionDTO.id)) {
                                        warningActionList.add(new Notify.WarningAction(firstAction, null));
                                    } else {
                                        warningActionList.add(new Notify.WarningAction(firstAction, (dialog, which) -> {
                                            handleFirstWarningAction(warningDTO, firstAction, dialog, which);
                                        }));
                                    }
                                    Log.d(TAG, "warning action1 added actionCode:" + firstAction.text);
                                }
                                if (actionCount > 1) {
                                    final PopupActionDTO secondAction = warningDTO.actionDTOs.get(1);
                                    if (!TextUtils.isEmpty(secondAction.text)) {
                                        if (secondAction.actionDTO == null || TextUtils.isEmpty(secondAction.actionDTO.id)) {
                                            warningActionList.add(new Notify.WarningAction(secondAction, null));
                                        } else {
                                            warningActionList.add(new Notify.WarningAction(secondAction, (dialog, which) -> {
                                                handleSecondWarningAction(warningDTO, secondAction, dialog, which);
                                            }));
                                        }
                                        Log.d(TAG, "warning action2 added actionCode:" + secondAction.text);
                                    }
                                }
                                if (actionCount > 2) {
                                    final PopupActionDTO thirdAction = warningDTO.actionDTOs.get(2);
                                    if (!TextUtils.isEmpty(thirdAction.text)) {
                                        if (thirdAction.actionDTO == null || TextUtils.isEmpty(thirdAction.actionDTO.id)) {
                                            warningActionList.add(new Notify.WarningAction(thirdAction, null));
                                        } else {
                                            warningActionList.add(new Notify.WarningAction(thirdAction, (dialog, which) -> {
                                                handleThirdWarningAction(warningDTO, thirdAction, dialog, which);
                                            }));
                                        }
                                        Log.d(TAG, "warning action3 added actionCode:" + thirdAction.text);
                                    }
                                }
                            }
                            Notify.with(PaymentCompleteActivity.this)
                                    .type(Notify.Type.DIALOG_WARNING)
                                    .title(warningDTO.title)
                                    .message(warningDTO.message)
                                    .setWarningActions(warningActionList)
                                    .show();
                            // The warning code is logged as the error type, in place of a server
                            // error code.
                            logPaymentTransactionStatus(false, error.getWarningDTO().code, error.getWarningDTO().message);
                            logWebEngagePassErrorEvent(error.getWarningDTO().code);
                        } else {
                            Notify.with(PaymentCompleteActivity.this)
                                    .type(Notify.Type.DIALOG)
                                    .title(error.getTitle())
                                    .message(error.getMessage())
                                    .show();
                            logPaymentTransactionStatus(false, error.getCode(), error.getMessage());
                            logWebEngagePassErrorEvent(error.getCode());
                        }
                        displayLoader(false);
                    }

                    private void handleFirstWarningAction(WarningDTO warningDTO, PopupActionDTO firstAction, DialogInterface dialog, int which) {
                        handleWarningAction(warningDTO.code, firstAction.actionDTO);
                    }

                    private void handleSecondWarningAction(WarningDTO warningDTO, PopupActionDTO secondAction, DialogInterface dialog, int which) {
                        handleWarningAction(warningDTO.code, secondAction.actionDTO);
                    }

                    private void handleThirdWarningAction(WarningDTO warningDTO, PopupActionDTO thirdAction, DialogInterface dialog, int which) {
                        handleWarningAction(warningDTO.code, thirdAction.actionDTO);
                    }

                    private void openSlotsFromDialog(DialogInterface dialog) {
                        navigateToSlots();
                    }

                    private void openNextFromDialog(DialogInterface dialog) {
                        navigateAfterPurchase();
                    }

                    private void finishFromDialog(DialogInterface dialog) {
                        finishWithResult();
                    }
                }));
    }

    void logPaymentTransactionStatus(boolean success, String subscriptionId, String errorMessage) {
        // The surrounding catch absorbs any exception, so a logging failure does not interrupt the
        // purchase flow. On success the second argument is the bought subscription id; on failure
        // it is an error code.
        try {
            HashMap<String, Object> eventData = new HashMap<>();
            HashMap<String, Object> eventDataFirebase = new HashMap<>();
            eventData.put("Status", !success ? "Failure" : "Success");
            eventDataFirebase.put("Status", success ? "Success" : "Failure");
            if (success) {
                eventData.put("Subscription_ID", subscriptionId);
                eventDataFirebase.put("Subscription_ID", subscriptionId);
            } else {
                eventData.put("Error_Type", subscriptionId);
                eventData.put("Error_Message", errorMessage);
                eventDataFirebase.put("Error_Type", subscriptionId);
                eventDataFirebase.put("Error_Message", errorMessage);
            }
            eventData.put("Plan_ID", this.subscriptionId);
            eventDataFirebase.put("Plan_ID", this.subscriptionId);
            eventData.put("Plan_Name", planName);
            eventData.put("Amount", fare);
            eventDataFirebase.put("Amount", fare);
            // The second map logs cashback capped at the fare: cashback 250 with fare 200 logs
            // 200.
            double cashback = belnorenCashback >= fare ? fare : belnorenCashback;
            eventDataFirebase.put("Cashback", cashback);
            if (twoWay) {
                eventDataFirebase.put("Type", "Two Way");
                if (returnSlot != null) {
                    eventDataFirebase.put("Return_Time", returnSlot.getSlot());
                }
            } else {
                eventDataFirebase.put("Type", "One Way");
            }
            eventDataFirebase.put("Extra_Info_Card_Seen", extraInfoCardSeen);
            if (selectedWallet != null) {
                eventData.put("Wallet_Balance", selectedWallet.balance != null ? (double) selectedWallet.balance : -1.0);
            }

            if (startSlot != null)
                eventDataFirebase.put("Start_Time", startSlot.getSlot());
            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                eventData.put("Renew_Subscription_ID", renewSubscriptionId);
                eventDataFirebase.put("Renew_Subscription_ID", renewSubscriptionId);
            }
            eventDataFirebase.put("Add_Ons_Added_Ids", cardIds);
            eventData.put("Subscription_Price", subscriptionPrice);
            eventDataFirebase.put("Subscription_Price", subscriptionPrice);
            // Credits used and cash paid split the fare: fare 200 with cashback 50 deducted gives
            // 50 and 150; cashback 250 deducted gives 200 and 0; not deducted gives 0 and 200.
            double belnorenCreditsUsed = deductBelnorenCashback ? (belnorenCashback >= fare ? fare : belnorenCashback) : 0;
            double amountPaidByCash = deductBelnorenCashback ? (belnorenCashback >= fare ? 0 : fare - belnorenCashback) : fare;

            eventData.put("Belnoren_Credits_Used", belnorenCreditsUsed);
            eventData.put("Belnoren_Balance", belnorenBalance);

            eventDataFirebase.put("Purchase_Type", onlyAddOn ? "Add-on" : "Pass");
            eventData.put("Payment_Mode", "WALLETS");
            eventData.put("Payment_Partner", selectedWallet.type);
            eventData.put("Amount_Paid_By_Cash", amountPaidByCash);
            eventData.put("Email_Address", email == null ? "" : email);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Payment_Transaction_Status", eventData);
            AnalyticsLogger.getInstance(this).logFirebaseEvent("Payment_Transaction_Status", eventDataFirebase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APICALL actions retry the purchase against the local buy endpoint with the action's query
     * params appended. A request body, when present, is parsed as the whole
     * RequestBuySubscription; if parsing throws, or there is no body, the request is rebuilt from
     * screen state with feedback attached. Any other type is handed to ActionUtility as
     * navigation, and a null type does nothing.
     */
    void handleWarningAction(String popupCode, ActionDTO actionDTO) {
        if (actionDTO.type == null) {
            return;
        }
        if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
            // API call
            String apiUrl = LocaleUtilsKt.getLocalEndpoint() + "/v4/subPlan/buy";
            if (!TextUtils.isEmpty(actionDTO.queryParams)) {
                apiUrl = Utils.getUrlWithQueryParams(apiUrl, actionDTO.queryParams);
            }
            if (!TextUtils.isEmpty(actionDTO.requestBody)) {
                try {
                    purchaseSubscription(apiUrl, GsonFactory.getInstance().fromJson(actionDTO.requestBody, RequestBuySubscription.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    buildAndPurchaseSubscription(apiUrl, true, new ActionFeedbackDTO(popupCode, actionDTO.id));
                }
            } else {
                buildAndPurchaseSubscription(apiUrl, true, new ActionFeedbackDTO(popupCode, actionDTO.id));
            }
        } else {
            // Navigation action
            ActionUtility.actionClicked(this, actionDTO);
        }
    }

    /**
     * Runs after a pass bought in the user plans flow. Landing sources Slots and New_User_Price
     * return to the slots screen with its parent stack rebuilt; other sources open My Passes. A
     * renewal also asks for a Play Store rating after the screen finishes.
     */
    void navigateAfterPurchase() {
        if ("Slots".equalsIgnoreCase(landingSource) || "New_User_Price".equalsIgnoreCase(landingSource)) {
            Intent slotsIntent = SlotsActivity.getActivityIntent(this, "Booking_Flow_Type_Booking", "Pass_Complete_Payment_Screen", false);
            slotsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(slotsIntent);
            // Posted sticky before the slots screen starts, so it still receives the refresh when
            // it registers later.
            EventBus.getDefault().postSticky(new EventRefreshSlots());
            setResult(RESULT_CODE_PAYMENT_SUCCESS);
            taskStackBuilder.startActivities();
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        } else {
            // Show my passes
            Intent passesIntent = MyPassActivity.Companion.intent(this,
                    new MyPassBinder(
                            landingSource,
                            "Pass_Complete_Payment_Screen",
                            Integer.valueOf(0),
                            0,
                            null,
                            null,
                            false));
            passesIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(passesIntent)
                    .startActivities();
            finish();
            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                PlayStoreRating.request(PaymentCompleteActivity.this, 1004, "Subscription_Renew", "Pass_Payment_Wallets");
            }
        }
    }

    /**
     * A sticky pass-bought event closes this screen with the success result; the event is removed
     * in both cases so the next registerSticky does not deliver it again.
     */
    public void onEvent(EventPassBuy event) {
        if (event.passBuy) {
            setResult(RESULT_CODE_PAYMENT_SUCCESS);
            finish();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Linking or topping up a wallet reloads the list and hides all three buttons until the user
     * taps a row again. The reload asks for info wallets only when flowType is 1.
     */
    public void onEventMainThread(EventWallet event) {
        if (event.walletLinked || event.rechargeSuccessful) {
            loadWallets(1 == flowType);
            makePaymentButton.setVisibility(View.GONE);
            addFundsButton.setVisibility(View.GONE);
            linkWalletButton.setVisibility(View.GONE);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void logWebEngagePassPlanPurchasedEvent(long userPassId) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("Morning_Route_Id", routeId);
            eventData.put("Evening_Route_Id", returnRouteId);
            eventData.put("Route_Pair", routeId + "," + returnRouteId);
            eventData.put("From_Location_Id", fromId);
            eventData.put("From_Location", fromName);
            eventData.put("From_Location_Lat", fromLat);
            eventData.put("From_Location_Long", fromLng);
            eventData.put("To_Location_Id", toId);
            eventData.put("To_Location", toName);
            eventData.put("To_Location_Lat", toLat);
            eventData.put("To_Location_Long", toLng);
            eventData.put("Plan_Id", subscriptionId);
            eventData.put("Plan_Name", planName);
            eventData.put("User_Pass_Id", userPassId);
            eventData.put("Payment_Mode", selectedWallet.getType());
            eventData.put("Belnoren_CashBack_Used", deductBelnorenCashback);
            eventData.put("Recommendation", recommendation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logWebEngagePassErrorEvent(String errorType) {
        try {
            Map<String, Object> eventData = new HashMap<String, Object>();
            eventData.put("From_Location_Id", fromId);
            eventData.put("From_Location", fromName);
            eventData.put("From_Location_Lat", fromLat);
            eventData.put("From_Location_Long", fromLng);
            eventData.put("To_Location_Id", toId);
            eventData.put("To_Location", toName);
            eventData.put("To_Location_Lat", toLat);
            eventData.put("To_Location_Long", toLng);
            eventData.put("Plan_Id", this.subscriptionId);
            eventData.put("Plan_Name", this.planName);
            eventData.put("Payment_Mode", this.selectedWallet.getType());
            eventData.put("Belnoren_CashBack_Used", deductBelnorenCashback);
            eventData.put("Error_Type", errorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Route names are logged only when both pickup and drop of a leg are non-empty. Ride_Cost is
     * the price per ride: 3000 over 20 rides logs 150, and with 0 rides the full price is logged
     * instead of dividing by zero.
     */
    private void logClevertapPassPurchasedEvent(boolean trialApply) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            if (!TextUtils.isEmpty(morningPickupPoint) && !TextUtils.isEmpty(morningDropPoint)) {
                eventData.put("Morning_Pickup_Name", morningPickupPoint);
                eventData.put("Morning_Drop_Name", morningDropPoint);
            }
            if (!TextUtils.isEmpty(eveningPickupPoint) && !TextUtils.isEmpty(eveningDropPoint)) {
                eventData.put("Evening_Pickup_Name", eveningPickupPoint);
                eventData.put("Evening_Drop_Name", eveningDropPoint);
            }
            eventData.put("Morning_Drop_Id", toId);
            eventData.put("Morning_Pickup_Id", fromId);
            eventData.put("Evening_Pickup_Id", returnFromId);
            eventData.put("Evening_Drop_Id", returnToId);
            eventData.put("Morning_Route_Id", routeId);
            eventData.put("Evening_Route_Id", returnRouteId);
            eventData.put("Plan_ID", Utils.getPlanId(trialApply, ridesCount));
            eventData.put("Number_of_Rides", ridesCount);
            eventData.put("Pass_Price", subscriptionPrice);
            eventData.put("Pass_Validity", validityDays);
            double ridesCount = this.ridesCount > 0 ? subscriptionPrice / this.ridesCount : subscriptionPrice;
            eventData.put("Ride_Cost", ridesCount);
            eventData.put("Expiry_Date", app.quarato.in.utility.Utils.getExpiryDate(validityDays));
            eventData.put("Payment_Mode", "WALLETS");
            eventData.put("Payment_Partner", selectedWallet.type);
            double belnorenCreditsUsed = deductBelnorenCashback ? (belnorenCashback >= fare ? fare : belnorenCashback) : 0;
            double amountPaidByCash = deductBelnorenCashback ? (belnorenCashback >= fare ? 0 : fare - belnorenCashback) : fare;

            eventData.put("Amount_Paid_By_Belnoren_Credits", belnorenCreditsUsed);
            eventData.put("Belnoren_Balance", belnorenBalance);
            eventData.put("Amount_Paid_By_Cash", amountPaidByCash);
            if (cashbackAmount != null) {
                eventData.put("Cashback_Amount", cashbackAmount);
            }
            AnalyticsLogger.getInstance(this).logClevertapEvent("Pass_Purchased", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs nothing unless at least one leg has both pickup and drop names; the trial flag then
     * picks the trial or full pass event names for both sinks.
     */
    void logPassPurchasedAnalytics(Boolean trialApply) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            Map<String, Object> eventDataSparks = new HashMap<>();
            boolean routeAdded = false;
            if (!TextUtils.isEmpty(morningPickupPoint) && !TextUtils.isEmpty(morningDropPoint)) {
                routeAdded = true;
                eventData.put("Morning Pickup Point", morningPickupPoint);
                eventData.put("Morning Drop Point", morningDropPoint);
                eventDataSparks.put("Morning_Pickup_Point", morningPickupPoint);
                eventDataSparks.put("Morning_Drop_Point", morningDropPoint);
            }
            if (!TextUtils.isEmpty(eveningPickupPoint) && !TextUtils.isEmpty(eveningDropPoint)) {
                routeAdded = true;
                eventData.put("Evening Pickup Point", eveningPickupPoint);
                eventData.put("Evening Drop Point", eveningDropPoint);
                eventDataSparks.put("Evening_Pickup_Point", eveningPickupPoint);
                eventDataSparks.put("Evening_Drop_Point", eveningDropPoint);
            }

            if (routeAdded) {
                eventData.put("Amount", fare);
                eventDataSparks.put("Amount", fare);
                if (trialApply) {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Trial Pass", eventData);
                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Trial_Pass_Purchased", eventDataSparks);
                } else {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Full Pass", eventData);
                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Full_Pass_Purchased", eventDataSparks);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Skips a null or empty email, so the profile keeps any earlier address.
     */
    private void pushEmailToClevertapProfile(String email) {
        if (email != null && !email.isEmpty()) {
            AnalyticsLogger.getInstance(this).pushClevertapProfileEmail(email);
        }
    }

    /**
     * Default endpoint and no feedback object, the path taken by the pay button for non-Amazon Pay
     * wallets.
     */
    void purchaseWithoutFeedback() {
        buildAndPurchaseSubscription(null, false, null);
    }

    void finishWithResult() {
        setResult(RESULT_CODE_PAYMENT_SUCCESS);
        finish();
    }

    /**
     * Runs after a pass bought in the explore plans flow: it returns to the reschedule screen when
     * the user came from there, otherwise to the slots screen, after posting a sticky refresh.
     */
    void navigateToSlots() {
        Intent slotsIntent;
        if ("Reschedule_Screen".equalsIgnoreCase(landingSource)) {
            slotsIntent = RescheduleActivity.getActivityIntent(this, "Pass_Complete_Payment_Screen", false);
        } else {
            slotsIntent = SlotsActivity.getActivityIntent(this, "Booking_Flow_Type_Booking", "Pass_Complete_Payment_Screen", false);
        }
        slotsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EventBus.getDefault().postSticky(new EventRefreshSlots());
        setResult(RESULT_CODE_PAYMENT_SUCCESS);
        startActivity(slotsIntent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    // Lifts the butler menu or chat buddy above the bottom button and the soft navigation bar
    void adjustFloatingButtonPadding() {
        FloatingActionMenu butler = getButler();
        if (butler != null) {
            int buttonHeight = getResources().getDimensionPixelSize(R.dimen.button_height);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int doublePadding = padding * 2;
            int bottomSpace = buttonHeight + doublePadding;
            int navigationBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;
            // The bottom inset works out to the button height plus any soft navigation bar, since
            // the two paddings cancel: a 48px button, 16px padding and no soft bar give 48 + 32 +
            // 0 - 32 = 48.
            getButler().setPadding(padding, padding, padding, bottomSpace + navigationBarHeight - doublePadding);
        } else if (getChatBuddy() != null) {
            int buttonHeight = getResources().getDimensionPixelSize(R.dimen.button_height);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int doublePadding = padding * 2;
            int bottomSpace = buttonHeight + doublePadding;
            int navigationBarHeight = Utils.hasSoftNavBar(this, getResources()) ? Utils.navigationBarHeight(this) : 0;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(padding, padding, padding, bottomSpace + navigationBarHeight - doublePadding);
            getChatBuddy().setLayoutParams(params);
        }
    }

    /**
     * Called from a wallet row tap after the adapter has already updated its checked row.
     */
    interface WalletSelectListener {
        void onWalletSelect(Wallet wallet, int index);
    }

    /**
     * Shows items that mix String headers as view type 1 and Wallet rows as view type 0. A row is
     * greyed out and made unclickable when cashback covers the fare or the wallet is not enabled.
     * selectedPosition remembers the checked row so the next tap can clear it.
     */
    private class WalletAdapter extends RecyclerView.Adapter {
        List items;
        WalletSelectListener listener;
        /**
         * -1 means no row is selected.
         */
        int selectedPosition = -1;

        WalletAdapter(List items, WalletSelectListener listener) {
            this.items = items;
            this.listener = listener;
        }

        /**
         * Resets the selection because positions in the new list need not match the old ones.
         */
        void updateItems(List items) {
            selectedPosition = -1;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ppr_wallet, parent, false);
                return new WalletViewHolder(view);
            } else if (1 == viewType) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ppr_wallet_header, parent, false);
                return new HeaderViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            int type = getItemViewType(index);
            if (type == 0) {
                WalletViewHolder holder = (WalletViewHolder) viewHolder;
                Wallet wallet = (Wallet) items.get(index);
                holder.rootView.setClickable(true);
                int iconResource = WalletManager.getWalletIconResource(wallet.getType());
                holder.iconView.setImageResource(iconResource);
                // Records the selected row found while binding, so setSelectedState can clear it
                // on the next tap.
                if (wallet.selected) {
                    selectedPosition = index;
                }
                holder.radioButton.setChecked(wallet.selected);
                if (wallet.isActive()) {
                    // Active wallets show a positive balance, a spinner while refreshing, or
                    // nothing for a zero or unknown balance. Inactive wallets show a spinner only
                    // for Amazon Pay while its balance query runs.
                    if (wallet.balance != null && wallet.balance > 0) {
                        holder.balanceText.setText(app.quarato.in.utility.Utils.formatCurrency(wallet.balance.doubleValue()));
                        holder.progressBar.setVisibility(View.GONE);
                        holder.balanceText.setVisibility(View.VISIBLE);
                    } else if (wallet.isRefreshingBalance) {
                        holder.balanceText.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.balanceText.setVisibility(View.GONE);
                    if ("AMAZON_PAY".equalsIgnoreCase(wallet.getType()) && wallet.isRefreshingBalance) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }

                // Disabling also clears the wallet's selected flag, so a row that becomes disabled
                // loses its check. Example: cashback 200 against a fare of 200 greys out every
                // row, since cashback alone pays.
                if (belnorenCashback >= fare || !wallet.isEnabled) {
                    holder.overlay.setVisibility(View.VISIBLE);
                    holder.rootView.setClickable(false);
                    holder.radioButton.setChecked(false);
                    ((Wallet) items.get(index)).selected = false;
                } else {
                    holder.overlay.setVisibility(View.GONE);
                    holder.rootView.setClickable(true);
                }

                // The offer text shows only when the message has at least one non-blank character.
                if (wallet.getMessage() != null && wallet.getMessage().length() > 0 && wallet.getMessage().trim().length() > 0) {
                    holder.offerText.setText(wallet.getMessage());
                    holder.offerText.setVisibility(View.VISIBLE);
                } else {
                    holder.offerText.setVisibility(View.GONE);
                }
            } else if (1 == type) {
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                String headerText = (String) items.get(index);
                holder.headerText.setText(headerText);
                holder.headerText.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Headers and wallets share one list, and the runtime type of the item picks the
            // layout.
            if (items.get(position) instanceof String) {
                return 1;
            }
            return 0;
        }

        /**
         * Unchecks and redraws the previously checked wallet, then checks, redraws and records the
         * tapped one; a negative position only clears.
         */
        void setSelectedState(int currentSelected) {
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                ((Wallet) items.get(selectedPosition)).selected = false;
                notifyItemChanged(selectedPosition);
                selectedPosition = 0;
            }
            if (currentSelected >= 0) {
                ((Wallet) items.get(currentSelected)).selected = true;
                notifyItemChanged(currentSelected);
                selectedPosition = currentSelected;
            }
        }

        /**
         * Swaps the given wallet object into the first row of the same type, ignoring case, and
         * redraws only that row; no match changes nothing.
         */
        void setWalletBalanceState(Wallet wallet) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (items.get(i) instanceof Wallet && ((Wallet) items.get(i)).type.equalsIgnoreCase(wallet.type)) {
                    items.set(i, wallet);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        class WalletViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            ImageView iconView;
            AppCompatRadioButton radioButton;
            TextView balanceText;
            TextView offerText;
            ProgressBar progressBar;
            View overlay;

            WalletViewHolder(View view) {
                super(view);
                rootView = view;
                radioButton = view.findViewById(R.id.ppr_wallet_radio_button);
                iconView = view.findViewById(R.id.ppr_wallet_icon);
                balanceText = view.findViewById(R.id.ppr_wallet_balance);
                offerText = view.findViewById(R.id.ppr_wallet_offer_text);
                progressBar = view.findViewById(R.id.ppr_wallet_progress_bar);
                overlay = view.findViewById(R.id.overlay);
                view.setOnClickListener(v -> {
                    onWalletClick(v);
                });
            }

            /**
             * getAdapterPosition is negative while a layout is pending, so such taps are ignored,
             * and the view type check keeps header strings from being cast to Wallet. The full
             * rebind runs after the listener has changed the buttons.
             */
            private void onWalletClick(View v) {
                int position = getAdapterPosition();
                if (position >= 0 && getItemViewType() == 0) {
                    WalletAdapter.this.setSelectedState(position);
                    WalletAdapter.this.listener.onWalletSelect((Wallet) WalletAdapter.this.items.get(position), position);
                    WalletAdapter.this.notifyDataSetChanged();
                }
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView headerText;

            HeaderViewHolder(View view) {
                super(view);
                headerText = view.findViewById(R.id.ppr_wallet_header);
            }
        }
    }
}

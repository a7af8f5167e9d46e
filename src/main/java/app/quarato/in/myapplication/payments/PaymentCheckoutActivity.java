/*
 * Runs the checkout screen for topping up a wallet. onCreate reads the amounts and coupon from the
 * launching intent, shows the total and an optional discount row, then fetches payment options and
 * renders them as tappable rows. Tapping the Paytm row, after a short delay, asks the server to
 * create a transaction and hands the returned id and charged amount to the Paytm SDK. The SDK
 * callbacks then either return to the wallet list with a success message or ask the server for the
 * transaction status. The field belnorenTransaction carries the created transaction from creation
 * to those callbacks and the status lookup.
 */
package app.quarato.in.myapplication.payments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.wallets.WalletListActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventWallet;
import app.quarato.in.v2.events.RefreshCredits;
import app.quarato.in.v2.events.ReloadTransactionHistory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.Message;
import app.quarato.in.v2.models.payments.PaymentOption;
import app.quarato.in.v2.models.payments.RequestCreateTransactionNew;
import app.quarato.in.v2.models.payments.ResponseCreateTransaction;
import app.quarato.in.v2.models.payments.ResponsePaymentOptions;
import app.quarato.in.v2.models.payments.ResponseTransactionStatus;
import app.quarato.in.v2.models.payments.BelnorenTransaction;
import app.quarato.in.v2.models.payments.TransactionStatus;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.NotifyOld;

import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited helpers (initToolbar, displayLoader, showRetryLayout, hideRetryLayout) for
 * the toolbar, the loading overlay and the full-screen retry view used by every network path
 * below.
 */
public class PaymentCheckoutActivity extends BaseActivity {

    private static final String LOG_TAG = "PaymentCheckout";

    public static final String KEY_OFFER_ID = "";
    /**
     * The caller must put this double extra on the intent: its presence is the only check onCreate
     * makes before setting up the screen, and without it the screen shows an error and closes.
     */
    public static final String KEY_PAYABLE_AMOUNT = "payableAmount";
    /**
     * The pre-discount price, stored in chargeableAmount; the shown discount is this minus the
     * payable amount.
     */
    public static final String KEY_CREDIT_AMOUNT = "chargeableAmount";
    public static final String KEY_WALLET_BALANCE = "walletBalance";
    public static final String KEY_DISCOUNT = "discountValue";
    /**
     * Read as a long extra where -1 means no coupon, so couponId stays null unless a real id was
     * passed.
     */
    public static final String KEY_COUPON_ID = "couponId";
    public static final String KEY_COUPON_CODE = "couponCode";

    /** DELAYS */
    public static final int OPTION_SELECT_DELAY = 400;

    /** REQUEST CODES */
    public static final int REQ_CODE_PAYTM = 101;

    /** PAYMENTS GATEWAY ID FOR VARIOUS MODES **/
    public static final String ID_PAYTM = "PAYTM";


    /** VIEWS **/
    TextView totalAmountView;
    TextView amountPriceView;
    TextView discountLabelView;
    TextView discountAmountView;
    TextView optionsTitleView;
    /**
     * Holds the price and discount rows; hidden whenever the derived discount is zero or negative.
     */
    RelativeLayout discountContainer;
    /**
     * Rebuilt from scratch on every renderPaymentOptions call, one inflated row per option.
     */
    LinearLayout optionsList;

    User currentUser;
    /**
     * The amount sent in the create-transaction request and shown as the total; 0 if the extra has
     * the wrong type.
     */
    Double payableAmount;
    Double chargeableAmount;
    /**
     * Used only as a value in the success analytics event.
     */
    Double walletBalance;
    String offerId;
    /**
     * Free text shown inside the discount label's parentheses; read only when there is a positive
     * discount.
     */
    String discountValue;
    String couponId;
    /**
     * Kept only for the success analytics event; may be null.
     */
    String couponCode;
    /**
     * Raw list whose elements are cast to PaymentOption when rendering; the server response
     * replaces the reference rather than filling it.
     */
    List paymentOptions;

    /**
     * Shared by both failure paths that show the retry layout; each tap re-runs the payment
     * options fetch.
     */
    View.OnClickListener retryClickListener;
    /**
     * Set when the server creates a transaction and read by the SDK callbacks, goBackToList and
     * getTransactionStatus; several paths reset it to null, which turns a later status lookup into
     * a no-op.
     */
    BelnorenTransaction belnorenTransaction;
    /**
     * True from a row tap until its delayed run fires, so taps in between are dropped.
     */
    boolean optionSelectPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_checkout);
        initToolbar(getString(R.string.title_checkout));
        // Views must be bound before the intent is read, because the amount and discount branches
        // write into them straight away.
        totalAmountView = (TextView) findViewById(R.id.pc_total_amount);
        amountPriceView = (TextView) findViewById(R.id.pc_amount_price);
        discountLabelView = (TextView) findViewById(R.id.pc_label_discount);
        discountAmountView = (TextView) findViewById(R.id.pc_amount_discount);
        optionsTitleView = (TextView) findViewById(R.id.pc_options_title);
        discountContainer = (RelativeLayout) findViewById(R.id.pc_discount_container);
        optionsList = (LinearLayout) findViewById(R.id.pc_options_list);

        // Supplies the user id, phone and email that are later sent as Paytm order parameters.
        currentUser = User.getInstance(this);
        // Starts as an empty list so that getPaymentOptions can call clear() before any server
        // response arrives.
        paymentOptions = new ArrayList<>();

        if (getIntent().hasExtra(KEY_PAYABLE_AMOUNT)) {
            offerId = getIntent().getStringExtra(KEY_OFFER_ID);
            // getDoubleExtra falls back to 0 when the key holds no double.
            payableAmount = getIntent().getDoubleExtra(KEY_PAYABLE_AMOUNT, 0);
            chargeableAmount = getIntent().getDoubleExtra(KEY_CREDIT_AMOUNT, 0);
            totalAmountView.setText(Utils.formatCurrency(payableAmount));

            // For example, a chargeable 500 and a payable 450 give a discount of 50: the row shows
            // 500, then 50, under the label Discount(x), where x is the discount extra.
            Double discount = chargeableAmount - payableAmount;
            walletBalance = getIntent().getDoubleExtra(KEY_WALLET_BALANCE, 0);
            couponCode = getIntent().getStringExtra(KEY_COUPON_CODE);
            // Equal amounts, or a payable amount higher than the chargeable one, give a discount
            // of zero or less, so the row is hidden and discountValue stays null.
            if(discount > 0) {
                discountValue = getIntent().getStringExtra(KEY_DISCOUNT);
                amountPriceView.setText(Utils.formatCurrency(chargeableAmount));
                discountAmountView.setText(Utils.formatCurrency(discount));
                discountLabelView.setText("Discount"+"("+discountValue+")");
                discountContainer.setVisibility(View.VISIBLE);
            } else {
                discountContainer.setVisibility(View.GONE);
            }
            if (getIntent().hasExtra(KEY_COUPON_ID)) {
                // -1 is both the default for a missing or mistyped extra and the "no coupon"
                // marker, so a real id of -1 can't be passed.
                long couponIdExtra = getIntent().getLongExtra(KEY_COUPON_ID, -1);
                if (couponIdExtra != -1)
                    couponId = Long.toString(couponIdExtra);
            }

            // Hidden until renderPaymentOptions decides from the number of options whether a
            // heading is needed.
            optionsTitleView.setVisibility(View.GONE);

            // Created before the first fetch so that a failure of that very first call already has
            // a retry action to attach.
            retryClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPaymentOptions();
                }
            };
            getPaymentOptions();

        } else {
            // Without the payable amount, the fields stay unset and nothing is fetched; the screen
            // reports code 301 and closes.
            NotifyOld.error(PaymentCheckoutActivity.this, 301, ErrorMessages.GENERIC_ERROR_MSG);
            finish();
        }


    }

    /**
     * Maps a gateway code to its drawable: only ID_PAYTM has its own icon, and every other code
     * gets the fallback. A null code throws NullPointerException from the String switch.
     */
    public int getPaymentOptionIcon(String id) {
        switch (id) {
            case ID_PAYTM:
                return R.drawable.ic_payment_paytm;
            default:
                return R.drawable.ic_payment_fallback;
        }
    }

    private void onTransactionUnsuccessful(String message) {
        belnorenTransaction = null;
        getTransactionStatus();
    }

    /**
     * Returns to the wallet list. A success message is attached only while belnorenTransaction is
     * still set, because the credited amount for the message comes from it.
     */
    private void goBackToList(boolean success) {
        Intent intent = new Intent(PaymentCheckoutActivity.this, WalletListActivity.class);
        if (belnorenTransaction != null) {
            // Uses the credit amount, not the charged amount, so the message reports what was
            // added to the wallet.
            String creditAmount = Utils.formatCurrency(belnorenTransaction.getCreditAmount());
            String message = getString(R.string.recharge_successful_message, creditAmount, "Acme Purse");
            intent.putExtra("notify_key", new Message(success, getString(R.string.recharge_successful_title), message));
            intent.putExtra("wallet_name_key", "Acme Purse");
        }
        // If the list activity is already in the task, the activities above it, this one included,
        // are closed instead of a second list being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        belnorenTransaction = null;
        PaymentCheckoutActivity.this.finish();
    }

    /** PAYMENT OPTIONS RELATED */
    public void getPaymentOptions() {
        try {
            // Emptied first, so a failed retry leaves no stale options behind.
            paymentOptions.clear();
            final PaymentCheckoutActivity activity = this;
            displayLoader(true);
            Call paymentOptionsCall = HttpServiceGenerator
                    .generate(activity, PaymentService.class).getPaymentOptions();
            // On Android, Retrofit delivers these callbacks on the main thread, which is why they
            // can touch views directly.
            paymentOptionsCall.enqueue(new Callback() {

                // Per-request state: error gathers the code for analytics, and showRetry stays
                // true in every branch except a rendered list, so every other outcome reaches
                // handleError.
                ErrorData error = new ErrorData();
                boolean showRetry = true;

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // If processFailure throws, the blank ErrorData created above is the one
                        // that gets logged.
                        error = NetworkUtils.processFailure(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handleError();
                }

                @Override
                public void onResponse(Call call, Response resp) {

                    try {
                        // Each failing check records its own code: the HTTP status as text (for
                        // example "500"), RESPONSE_BODY_NULL, SERVER_ERROR with the server
                        // message, or EMPTY_PAYMENT_OPTIONS_LIST when the list is null or empty.
                        if (NetworkUtils.isCallSuccess(activity, resp)) {
                            ResponsePaymentOptions responsePaymentOptions = (ResponsePaymentOptions) resp.body();
                            if (responsePaymentOptions != null) {
                                if (responsePaymentOptions.isSuccess()) {
                                    // An empty or null list is treated as a failure, so
                                    // renderPaymentOptions never runs with zero options from here.
                                    paymentOptions = responsePaymentOptions.getPaymentOptions();
                                    if(paymentOptions != null && paymentOptions.size() > 0) {
                                        renderPaymentOptions();
                                        hideRetryLayout();
                                        displayLoader(false);
                                        showRetry = false;
                                    } else {
                                        error.setCode("EMPTY_PAYMENT_OPTIONS_LIST");
                                    }
                                } else {
                                    error.setMessage(responsePaymentOptions.getMessage());
                                    error.setCode("SERVER_ERROR");
                                }
                            } else {
                                error.setCode("RESPONSE_BODY_NULL");
                            }
                        } else {
                            error.setCode(String.valueOf(resp.code()));
                        }

                    } catch (Exception e) {
                        error.setCode("EXCEPTION");
                        e.printStackTrace();
                    }

                    if (showRetry)
                        handleError();

                }

                // The user always sees the generic message; the specific code and message go only
                // to the Payment_Options analytics event.
                void handleError() {
                        displayLoader(false);

                        showRetryLayout(ErrorMessages.GENERIC_ERROR_MSG, retryClickListener);

                    logPaymentFlowError(error, "Payment_Options");
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one Payment_Flow_Error event whose keys are the stage tag plus the error's code and
     * message; HashMap accepts null values, so unset fields are sent as null.
     */
    private void logPaymentFlowError(ErrorData error, String paymentOptionsTag) {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("Event", paymentOptionsTag);
            hashMap.put("Error_Type", error.getCode());
            hashMap.put("Error_Message", error.getMessage());
            AnalyticsLogger.getInstance(this).logEvent("Payment_Flow_Error", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Recharge_Flow_Error event with the error's message and code, tagged with the
     * checkout screen; analytics errors are caught so that logging never breaks the payment flow.
     */
    private void logRechargeFlowError(ErrorData error, String merchantName) {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("Error_Message", error.getMessage());
            hashMap.put("Error_Type", error.getCode());
            hashMap.put("Current_Screen", "Checkout Screen");
            AnalyticsLogger.getInstance(this).LogEvent(this, "Recharge_Flow_Error", hashMap);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the status of the current transaction and does nothing while
     * belnorenTransaction is null. Both "Success" and "Pending" count as finished: refresh events
     * are posted and the screen closes. Any other status shows the server message and keeps the
     * screen open. The transaction is cleared after every response or failure, so a later call is
     * a no-op until a new transaction is created.
     */
    public void getTransactionStatus() {
        /** THIS IS MEANT TO UPDATE CREDITS AND INFO ABOUT TRANSACTION **/

        if (belnorenTransaction != null) {
            displayLoader(true);
            // Looks the payment up by the server's transaction id, the same value passed to the
            // gateway as ORDER_ID.
            Call getTransactionStatusCall = HttpServiceGenerator.generate(this, PaymentService.class).getTransactionStatus(belnorenTransaction.getTransactionId());
            getTransactionStatusCall.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A network failure hides the loader and shows a fixed "check back later"
                    // notice with code 201, then logs it as a recharge error.
                    displayLoader(false);
                    NotifyOld.error(PaymentCheckoutActivity.this, 201, "Please check back after few minutes");
                    try {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("Error_Message", "Please check back after few minutes");
                        hashMap.put("Current_Screen", "Checkout Screen");
                        AnalyticsLogger.getInstance(PaymentCheckoutActivity.this).LogEvent(PaymentCheckoutActivity.this, "Recharge_Flow_Error", hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    belnorenTransaction = null;
                }

                @Override
                public void onResponse(Call call, Response resp) {
                    displayLoader(false);
                    // Failures are reported with code 201 (request or server failure) or code 202
                    // (a transaction status other than Success or Pending), so the two kinds can
                    // be told apart.
                    if (NetworkUtils.isCallSuccess(PaymentCheckoutActivity.this, resp)) {

                        ResponseTransactionStatus responseTransactionStatus = (ResponseTransactionStatus) resp.body();

                        if (responseTransactionStatus.isSuccess()) {
                            TransactionStatus transactionStatus = responseTransactionStatus.getTransactionStatus();
                            // The comparison ignores case, so "SUCCESS" and "success" both match.
                            if (transactionStatus.getStatus().equalsIgnoreCase("Success")) {
                                // Sticky posts keep the latest event of each type, so screens that
                                // subscribe after this one closes still receive the refresh.
                                EventBus.getDefault().postSticky(new ReloadTransactionHistory(1));
                                EventBus.getDefault().postSticky(new RefreshCredits());
                                finish();
                            } else if (transactionStatus.getStatus().equalsIgnoreCase("Pending")) {
                                EventBus.getDefault().postSticky(new ReloadTransactionHistory(1));
                                EventBus.getDefault().postSticky(new RefreshCredits());
                                finish();
                            } else {
                                // The status text goes to analytics as Type_Of_Error, next to the
                                // server's message.
                                NotifyOld.error(PaymentCheckoutActivity.this, 202, transactionStatus.getMessage());
                                try {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("Error_Message", transactionStatus.getMessage());
                                    hashMap.put("Current_Screen", "Checkout Screen");
                                    hashMap.put("Type_Of_Error", transactionStatus.getStatus());
                                    AnalyticsLogger.getInstance(PaymentCheckoutActivity.this).LogEvent(PaymentCheckoutActivity.this, "Recharge_Flow_Error", hashMap);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The HTTP call worked but the server flagged the request as
                            // unsuccessful, so its message is shown as it was returned.
                            NotifyOld.error(PaymentCheckoutActivity.this, 201, responseTransactionStatus.getMessage());
                            try {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("Error_Message", responseTransactionStatus.getMessage());
                                hashMap.put("Current_Screen", "Checkout Screen");
                                AnalyticsLogger.getInstance(PaymentCheckoutActivity.this).LogEvent(PaymentCheckoutActivity.this, "Recharge_Flow_Error", hashMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // Reached when NetworkUtils.isCallSuccess rejects the response; the user
                        // gets the same fixed notice as on a network failure.
                        NotifyOld.error(PaymentCheckoutActivity.this, 201, "Please check back after few minutes");
                        try {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("Error_Message", "Please check back after few minutes");
                            hashMap.put("Current_Screen", "Checkout Screen");
                            AnalyticsLogger.getInstance(PaymentCheckoutActivity.this).LogEvent(PaymentCheckoutActivity.this, "Recharge_Flow_Error", hashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    belnorenTransaction = null;
                }
            });
        }

    }

    /** ON PAYMENT TYPE SELECTED */
    public void onPaytmSelected() {

        final PaymentCheckoutActivity activity = this;

        // Charges the discounted payableAmount and passes couponId, which is null when no coupon
        // was given.
        RequestCreateTransactionNew requestCreateTransactionNew = new RequestCreateTransactionNew(ID_PAYTM, payableAmount, couponId);
        final Call createTransactionCall = HttpServiceGenerator.generate(this, PaymentService.class).createTransactionNew(requestCreateTransactionNew);

        // The loader stays up until a response arrives or the SDK is launched.
        displayLoader(true);
        createTransactionCall.enqueue(new Callback() {

            // Same pattern as the options fetch: error gathers the code for analytics, and
            // showRetry is cleared only once the SDK has been launched.
            ErrorData error = new ErrorData();
            boolean showRetry = true;

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    error = NetworkUtils.processFailure(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A network failure shows the retry layout, whose action reloads the payment
                // options rather than repeating the transaction request.
                handleFailure(true);

            }

            @Override
            public void onResponse(Call call, Response resp) {
                displayLoader(false);

                try {
                    if (NetworkUtils.isCallSuccess(activity, resp)) {
                        ResponseCreateTransaction responseCreateTransaction = (ResponseCreateTransaction) resp.body();
                        if (responseCreateTransaction != null) {
                            if (responseCreateTransaction.isSuccess()) {
                                // Must be stored before the SDK starts, because the success and
                                // failure callbacks read it.
                                belnorenTransaction = responseCreateTransaction.getBelnorenTransaction();

                                // Uses the SDK's production environment, so real payments are
                                // made.
                                PaytmPGService paytmPGService = PaytmPGService.getProductionService();
                                PaytmMerchant paytmMerchant = new PaytmMerchant(
                                        "https://checksum.example/generateSum",
                                        "https://checksum.example/validateSum");
                                Map<String, String> paramMap = new HashMap<String,String>();
                                paramMap.put("REQUEST_TYPE", "DEFAULT");
                                // The server's transaction id becomes the gateway order id, which
                                // lets the later status lookup match the gateway payment to the
                                // server's record.
                                paramMap.put("ORDER_ID", belnorenTransaction.getTransactionId());
                                paramMap.put("CUST_ID", currentUser.getUserId());
                                paramMap.put("CHANNEL_ID","WAP");
                                paramMap.put("INDUSTRY_TYPE_ID","Retail");
                                // The amount comes from the server's transaction, not from the
                                // local payableAmount, so the server decides what is charged.
                                paramMap.put("TXN_AMOUNT",String.valueOf(belnorenTransaction.getChargedAmount()));
                                // Read from the current user's profile; a missing profile would
                                // throw inside this try and be logged as EXCEPTION.
                                paramMap.put("MOBILE_NO", currentUser.getProfile().getPhone());
                                paramMap.put("EMAIL", currentUser.getProfile().getEmail());
                                paramMap.put("THEME","merchant");
                                paramMap.put("MID","YOUR_PAYTM_MERCHANT_ID");
                                paramMap.put("WEBSITE","SUPERwap");

                                PaytmOrder Order = new PaytmOrder(paramMap);

                                paytmPGService.initialize(Order, paytmMerchant, null);
                                paytmPGService.startPaymentTransaction(PaymentCheckoutActivity.this, true, true, new PaytmPaymentTransactionCallback(){

                                    @Override
                                    public void someUIErrorOccurred(String s) {
                                        onTransactionUnsuccessful(Constants.GENERIC_ERROR_MSG);
                                    }

                                    @Override
                                    public void onTransactionSuccess(Bundle inResponse) {
                                        try {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                            hashMap.put("Wallet_Name", "Acme Purse");
                                            hashMap.put("Wallet_Balance", walletBalance + "");
                                            hashMap.put("Status", "Success");
                                            hashMap.put("Merchant", "Paytm");
                                            hashMap.put("Recharge_Amount", belnorenTransaction.getChargedAmount() + "");
                                            hashMap.put("Promo_Code_Id", couponCode);
                                            AnalyticsLogger.getInstance(PaymentCheckoutActivity.this).LogEvent(PaymentCheckoutActivity.this, "Recharge_Successful", hashMap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Posted before goBackToList so that the list sees the
                                        // refreshed history, credits and wallet state when it
                                        // comes to the front.
                                        EventBus.getDefault().postSticky(new ReloadTransactionHistory(1));
                                        EventBus.getDefault().postSticky(new RefreshCredits());
                                        EventBus.getDefault().postSticky(new EventWallet(true, false));
                                        goBackToList(true);
                                        PaymentCheckoutActivity.this.finish();
                                    }

                                    @Override
                                    public void onTransactionFailure(String s, Bundle inResponse) {
                                        // belnorenTransaction is still set on this path, so the
                                        // status lookup actually queries the server and may close
                                        // the screen if the payment turns out to be Success or
                                        // Pending.
                                        getTransactionStatus();
                                    }

                                    @Override
                                    public void networkNotAvailable() {
                                        onTransactionUnsuccessful("No Internet Connection Available");
                                    }

                                    @Override
                                    public void clientAuthenticationFailed(String s) {
                                        onTransactionUnsuccessful("Authentication Failed, Please try again");
                                    }

                                    @Override
                                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                                      String inErrorMessage, String inFailingUrl) {
                                        onTransactionUnsuccessful(Constants.GENERIC_ERROR_MSG);
                                    }


                                    @Override
                                    public void onBackPressedCancelTransaction() {
                                        onTransactionUnsuccessful(Constants.GENERIC_ERROR_MSG);

                                    }
                                });

                                // Clearing showRetry here stops the handleFailure call below from
                                // also firing once the payment screen is up.
                                showRetry = false;
                                displayLoader(false);
                            } else {
                                // The server refused to create the transaction; its message is
                                // what the user will see.
                                error.setMessage(responseCreateTransaction.getMessage());
                                error.setCode("SERVER_ERROR");
                            }
                        } else {
                            error.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        // The HTTP status code, as text, becomes the error code.
                        error.setCode(String.valueOf(resp.code()));
                    }
                } catch (Exception e) {
                    error.setCode("EXCEPTION");
                    e.printStackTrace();
                }

                // Errors in the response (HTTP, body or server-side) surface as a notice rather
                // than the retry layout, leaving the options on screen so the user can tap again.
                if (showRetry)
                    handleFailure(false);

            }

            // Hides the loader, shows either the retry layout or a notice with the error message,
            // and logs it under the recharge error event.
            void handleFailure(boolean showRetryLayout) {
                displayLoader(false);
                if (showRetryLayout) {
                    showRetryLayout(error.getMessage(), retryClickListener);
                } else {
                    NotifyOld.error(PaymentCheckoutActivity.this, error.getMessage());
                }

                logRechargeFlowError(error, "PAY_TM");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on every start, including a return from the background, so Screen_Open can be logged
     * more than once per checkout.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("Screen_Title", "Wallet_Checkout");
            AnalyticsLogger.getInstance(this).logEvent("Screen_Open", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RENDER HANDLERS
     */
    public void renderPaymentOptions() {

        // A single option needs no heading, so the title is hidden; it is shown for any other
        // count.
        if(paymentOptions != null && paymentOptions.size() == 1) {
            optionsTitleView.setVisibility(View.GONE);
        } else {
            optionsTitleView.setVisibility(View.VISIBLE);
        }

        // Clears the old rows first, so a reload after a retry does not show duplicate rows.
        optionsList.removeAllViews();

        for (Object object : paymentOptions) {
            PaymentOption paymentOption = (PaymentOption) object;
            View itemView = getLayoutInflater().inflate(R.layout.list_item_payment_option, null);
            TextView idView = (TextView) itemView.findViewById(R.id.pco_id);
            TextView nameView = (TextView) itemView.findViewById(R.id.pco_name);
            TextView offerView = (TextView) itemView.findViewById(R.id.pco_offer);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.pco_icon);
            idView.setText(paymentOption.getId());
            nameView.setText(paymentOption.getName());
            // Options without their own icon get the fallback image with medium padding on all
            // sides, which shrinks it inside the same image view.
            iconView.setImageResource(getPaymentOptionIcon(paymentOption.getCode()));
            if(getPaymentOptionIcon(paymentOption.getCode()) == R.drawable.ic_payment_fallback) {
                int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
                iconView.setPadding(padding, padding, padding, padding);
            }
            // The offer line appears only for a non-null, non-empty offer text.
            if(paymentOption.getOffer() != null && paymentOption.getOffer().length() > 0) {
                offerView.setVisibility(View.VISIBLE);
                offerView.setText(paymentOption.getOffer());
            } else {
                offerView.setVisibility(View.GONE);
            }
            // The gateway code is stored on the row so the click handler can tell which option was
            // tapped.
            itemView.setTag(paymentOption.getCode());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Taps while a delayed run is still pending are ignored, so one selection
                    // starts one transaction request.
                    if (optionSelectPending)
                        return;
                    optionSelectPending = true;
                    // The Handler binds to the current thread's looper, the main thread here, so
                    // the delayed run can start network calls and update views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The guard is reset before dispatch, so another tap is accepted once
                            // this run has fired. Codes other than ID_PAYTM reset it and do
                            // nothing else.
                            optionSelectPending = false;
                            if (((String) v.getTag()).equals(ID_PAYTM)) {
                                onPaytmSelected();
                            }
                        }
                    }, OPTION_SELECT_DELAY);
                }
            });
            // Rows are added in the order the server returned them.
            optionsList.addView(itemView);
        }
    }


}

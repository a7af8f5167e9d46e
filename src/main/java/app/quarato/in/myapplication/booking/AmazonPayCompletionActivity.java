/*
 * Completes an Amazon Pay wallet payment for a pass or add-on purchase, then buys the subscription
 * on the backend. onCreate copies the purchase details from intent extras into fields and reads
 * the Amazon Pay SDK result from the same intent. The server verifies a processed charge and
 * encrypts a charge-status request, and pollChargeStatus then queries Amazon Pay until the charge
 * succeeds, fails, or stays pending past the configured retry count. On success the gateway and
 * merchant transaction ids are stored in fields, and buildAndBuySubscription joins them with the
 * captured extras into the request that buySubscription sends. The purchase reply either shows a
 * server warning whose buttons can resend the purchase through handleWarningAction, or shows a
 * confirmation dialog whose flow value picks the next screen.
 */
package app.quarato.in.myapplication.booking;

import amazonpay.silentpay.APayCallback;
import amazonpay.silentpay.APayError;
import amazonpay.silentpay.AmazonPay;
import amazonpay.silentpay.EncryptedRequest;
import amazonpay.silentpay.GetChargeStatusResponse;
import amazonpay.silentpay.ProcessChargeResponse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.TaskStackBuilder;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.RescheduleActivity;
import app.quarato.in.myapplication.common_res.R;
import app.quarato.in.myapplication.databinding.ActivityAmazonPayCompletionBinding;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.DrawerItemStoreHelper;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventPassBuy;
import app.quarato.in.v2.events.EventRefreshSlots;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.payments.PaymentOffer;
import app.quarato.in.v2.models.payments.RequestEncryptedAmazonPayPayload;
import app.quarato.in.v2.models.payments.ResponseAmazonPayEncryptedPayload;
import app.quarato.in.v2.models.payments.ResponseAmazonPayVerification;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.subscriptions.AutobookingPassRenewInfo;
import app.quarato.in.v2.models.subscriptions.BuySubscriptionData;
import app.quarato.in.v2.models.subscriptions.RequestBuySubscription;
import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity holds the whole purchase context in package-private fields filled once in onCreate.
 * Later steps such as building the request, navigation and analytics read these fields instead of
 * taking parameters, so they must be assigned before any network callback runs.
 */
public class AmazonPayCompletionActivity extends BaseActivity {

    public static final String TAG = "AmazonPayCompletion";

    /**
     * Operation name sent with the transaction parameters so the backend signs and encrypts a
     * get-charge-status request rather than some other Amazon Pay operation.
     */
    private static final String AMAZON_PAY_OPERATION_GET_CHARGE_STATUS =
        "SIGN_AND_ENCRYPT_GET_CHARGE_STATUS_REQUEST";

    String planId;
    double fromLat, fromLng;
    double toLat, toLng;

    String fromName;
    String toName;

    String fromId, toId, routeId;

    String returnFromId, returnToId, returnRouteId;

    boolean recommendation;
    boolean bookingFlowPassBuy;
    boolean extraInfoCardSeen;
    boolean autoBookSelected;
    /**
     * Order amount taken from the intent, defaulting to 0. It is the base for every cashback split
     * computed in the logging methods.
     */
    double fare;
    /**
     * Cashback the user may apply. It is sent whole in the purchase request, but it is capped at
     * fare in analytics.
     */
    double belnorenCashback = 0;
    double belnorenBalance = 0;
    /**
     * When true, the request carries paymentViaBelnorenWallet, and analytics treats
     * min(belnorenCashback, fare) as paid by credits.
     */
    boolean deductBelnorenCashback;

    Wallet wallet;
    boolean twoWay;

    String planName;
    String renewSubscriptionId;
    String email;

    /**
     * Amazon-side transaction id taken from a SUCCESS charge status. buildAndBuySubscription sends
     * it as gatewayPaymentId only when it is non-null.
     */
    private String amazonPayTransactionId;

    /**
     * Merchant transaction id from the same SUCCESS charge status. It is sent together with
     * amazonPayTransactionId.
     */
    private String transactionId;

    String landingSource;

    SessionCardTimeSlot startSlot;

    SessionCardTimeSlot returnSlot;


    /**
     * Add-on card ids parsed from the "card_ids" JSON extra, for example "[3,7]". It stays null
     * when that extra is absent and is sent as is in the request.
     */
    List cardIds;

    // true if add On
    boolean onlyAddOn;

    /**
     * Selects which confirmation dialog callback runs after a successful purchase. The comparisons
     * ignore case, and a value matching no flow shows no dialog.
     */
    String flow;

    double subscriptionPrice;

    boolean selectTimeEnabled;

    String morningPickupName;

    String morningDropName;

    String eveningPickupName;

    String eveningDropName;

    int ridesCount;

    int validityDays;

    List paymentOffers;

    /**
     * Renewal details for an auto-booking pass. Its abPassId is sent only when the id is non-null
     * and renewAbPass is true.
     */
    private AutobookingPassRenewInfo mAbPassRenewInfo;

    private ActivityAmazonPayCompletionBinding binding;
    private String fromScreen;

    /**
     * Read with a 0 default, so a missing extra gives 0 rather than null.
     */
    Double cashbackAmount;

    /**
     * Set to true when the charge status reports SUCCESS, just before the purchase request is
     * built.
     */
    boolean responseVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the loader is shown before the extras and SDK result are read,
        // because every later step ends asynchronously and hides the loader itself.
        super.onCreate(savedInstanceState);
        binding = ActivityAmazonPayCompletionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        displayLoader(true);

        Intent intent = getIntent();

        Gson gson = GsonFactory.getInstance();

        // The extras below fill the fields that later build the purchase request and the analytics
        // maps. Missing numeric extras become 0, and missing strings become null.
        fromScreen = intent.getStringExtra("From_Screen");

        fare = intent.getDoubleExtra("Key_Fare", 0.00);
        belnorenCashback = intent.getDoubleExtra("key_belnoren_cashback", 0d);
        belnorenBalance = intent.getDoubleExtra("key_belnoren_balance", 0d);
        deductBelnorenCashback = intent.getBooleanExtra("key_deduct_belnoren_cashback", false);
        planId = intent.getStringExtra("Key_Subscription_Id");
        planName = intent.getStringExtra("Key_Subscription_Plan_Name");
        renewSubscriptionId = intent.getStringExtra("Key_Renew_Subscription_Id");

        twoWay = intent.getBooleanExtra("Key_Two_Way", false);
        fromId = intent.getStringExtra("Key_From_Id");
        toId = intent.getStringExtra("Key_To_Id");
        routeId = intent.getStringExtra("Key_Route_Id");

        fromLat = intent.getDoubleExtra("Key_From_Lat", 0.00d);
        fromLng = intent.getDoubleExtra("Key_From_Lng", 0.00d);
        toLat = intent.getDoubleExtra("Key_To_Lat", 0.00d);
        toLng = intent.getDoubleExtra("Key_To_Lng", 0.00d);
        fromName = intent.getStringExtra("Key_From_Name");
        toName = intent.getStringExtra("Key_To_Name");
        recommendation = intent.getBooleanExtra("Key_Recommendation", false);
        bookingFlowPassBuy = intent.getBooleanExtra("Key_Booking_Flow_Pass_Buy", false);
        extraInfoCardSeen = intent.getBooleanExtra("Key_Extra_Info_Card_Seen", false);
        autoBookSelected = intent.getBooleanExtra("Key_Auto_Book_Selected", false);
        landingSource = intent.getStringExtra("Key_Landing_Source");

        flow = intent.getStringExtra("flow");

        selectTimeEnabled = intent.getBooleanExtra("Key_Select_Time_Enabled", false);
        morningPickupName = intent.getStringExtra("Key_Morning_Pickup_Point");
        morningDropName = intent.getStringExtra("Key_Morning_Drop_Point");
        eveningPickupName = intent.getStringExtra("Key_Evening_Pickup_Point");
        eveningDropName = intent.getStringExtra("Key_Evening_Drop_Point");

        ridesCount = intent.getIntExtra("Key_Rides_Count", 0);
        validityDays = intent.getIntExtra("Key_Validity_Days", 0);

        // Gson returns null for a null JSON string, so a missing start slot leaves startSlot null,
        // and the request then omits the slot fields.
        startSlot = gson.fromJson(intent.getStringExtra("Key_Start_Slot_Selected"), SessionCardTimeSlot.class);

        // Return leg ids and slot are read only for two-way trips. buildAndBuySubscription reads
        // them only under the same twoWay check.
        if (twoWay) {
            returnFromId = intent.getStringExtra("Key_Return_From_Id");
            returnToId = intent.getStringExtra("Key_Return_To_Id");
            returnRouteId = intent.getStringExtra("Key_Return_Route_Id");

            String returnSlotJson = intent.getStringExtra("Key_Return_Slot_Selected");
            if (returnSlotJson != null) {
                returnSlot = gson.fromJson(returnSlotJson, SessionCardTimeSlot.class);
            } else {
                returnSlot = null;
            }
        }

        String walletJson = intent.getStringExtra("Key_Selected_Wallet");

        // An empty or missing wallet JSON leaves wallet null, so the request and analytics skip
        // the wallet type and balance.
        if (!TextUtils.isEmpty(walletJson)) {
            wallet = gson.fromJson(walletJson, Wallet.class);
        }

        if (intent.hasExtra("Only_ADD_On")) {
            onlyAddOn = intent.getBooleanExtra("Only_ADD_On", false);
        }

        if (intent.hasExtra("card_ids")) {

            String cardIdsStr = intent.getStringExtra("card_ids");
            // The TypeToken keeps the element type, so the JSON list is deserialized as a list of
            // integers instead of raw Gson values.
            cardIds = gson.fromJson(cardIdsStr, new TypeToken<List<Integer>>(){}.getType());
        }

        subscriptionPrice = intent.getDoubleExtra("Key_Subscription_Price", 0.00d);

        String paymentOffersStr = intent.getStringExtra("payment_offers");
        if(paymentOffersStr != null) {
            paymentOffers = gson.fromJson(paymentOffersStr, new TypeToken<List<PaymentOffer>>() {
            }.getType());
        }
        email = intent.getStringExtra("Key_Email_Id");

        cashbackAmount = intent.getDoubleExtra("Key_Cashback_Amount", 0d);

        // The renewal info arrives as JSON and is parsed only when present.
        String abPassRenewInfoStr = intent.getStringExtra("key_ab_pass_renew_info");
        if (abPassRenewInfoStr != null) {
            mAbPassRenewInfo = gson.fromJson(abPassRenewInfoStr, AutobookingPassRenewInfo.class);
        }

        try {
            // The Amazon Pay SDK puts its process-charge result into the intent that starts this
            // activity. An error and a response are checked in that order, and if the intent
            // carries neither, no request is started.
            APayError error = APayError.fromIntent(intent);
            ProcessChargeResponse processChargeResponse = ProcessChargeResponse.fromIntent(intent);

            if (error != null) {
                Log.v(TAG, "AmazonPay ProcessCharge error type:" + error.getErrorType()+" message: "+error.getMessage());
                // The dismiss button of this dialog finishes the activity, so an SDK error ends
                // the screen after the user acknowledges it.
                showErrorDialog(ErrorMessages.AMAZON_PAY_PAYMENT_ERROR, "Error");
                displayLoader(false);

                // Error types are prefixed by stage, such as APAY_PROCESS_CHARGE_ here and
                // APAY_VERIFY_PROCESS_CHARGE_ or APAY_ENCRYPT_CHARGE_STATUS_ later, so analytics
                // can tell which step of the chain failed.
                logPaymentStatus(false, "APAY_PROCESS_CHARGE_" + error.getErrorType().name(),
                    error.getMessage());
                logWebEngagePassErrorEvent(
                    "APAY_PROCESS_CHARGE_" + error.getErrorType().name());
            } else if (processChargeResponse != null) {
                Log.v(TAG, "AmazonPay ProcessCharge success");
                // Starts the server-side chain: verify, then encrypt the status request, then
                // poll.
                verifyProcessChargeResponse(processChargeResponse);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the SDK's verification parameters to the backend unchanged. Only a reply with
     * isResponseVerified moves on to requestEncryptedPayloadForChargeStatus, so an unconfirmed
     * charge never reaches the status poll or the purchase.
     */
    private void verifyProcessChargeResponse(ProcessChargeResponse processChargeResponse) {

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        RequestEncryptedAmazonPayPayload payload = new RequestEncryptedAmazonPayPayload();
        payload.params = processChargeResponse.getVerificationParameters();

        // The subscription is added to the activity's composite subscription, and
        // RxUtils.getNetworkSchedulers supplies the threading for the network call and its
        // callbacks.
        getCompositeSubscriptions().add(paymentService.verifyAmazonPayResponse(payload)
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriberGeneric() {
                @Override
                public void onSuccess(Object o, String title, String message) {
                    onProcessChargeVerified(((ResponseAmazonPayVerification) o), title, message);
                }

                @Override
                public void onFailure(ErrorData error) {

                    Log.v(TAG, "verifyProcessChargeResponse failure");

                    // Server errors supply their own title and message. The loader is hidden
                    // because this ends the chain.
                    showErrorDialog(error.getMessage(), error.getTitle());
                    displayLoader(false);

                    logPaymentStatus(false, "APAY_VERIFY_PROCESS_CHARGE_" + error.getCode(),
                        error.getMessage());
                    logWebEngagePassErrorEvent(
                        "APAY_VERIFY_PROCESS_CHARGE_" + error.getCode());
                }

                // A successful HTTP reply can still carry isResponseVerified false. In that case
                // the title and message from the reply are shown, and the failure is logged as
                // APAY_PROCESS_CHARGE_NOT_VERIFIED.
                void onProcessChargeVerified(ResponseAmazonPayVerification response, String title, String message) {
                    if( response.isResponseVerified) {
                        Log.v(TAG, "verifyProcessChargeResponse success");
                        // Call get charge API
                        requestEncryptedPayloadForChargeStatus(processChargeResponse);
                    } else {
                        Log.v(TAG, "verifyProcessChargeResponse failure from our server");
                        showErrorDialog(message, title);
                        displayLoader(false);

                        logPaymentStatus(false, "APAY_PROCESS_CHARGE_NOT_VERIFIED",
                            message);
                        logWebEngagePassErrorEvent(
                            "APAY_PROCESS_CHARGE_NOT_VERIFIED");
                    }
                }
            }));

    }

    /**
     * Builds the parameters for a get-charge-status call from the processed charge's transaction
     * id. The backend is asked to sign and encrypt them, because the SDK's getChargeStatus takes
     * an EncryptedRequest rather than plain parameters.
     */
    private void requestEncryptedPayloadForChargeStatus(ProcessChargeResponse processChargeResponse) {

        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        Map<String, String> params = new HashMap<>();
        params.put("transactionId", processChargeResponse.getTransactionId());
        // Tells the status operation that the id above is a transaction id.
        params.put("transactionIdType", "TRANSACTION_ID");

        RequestEncryptedAmazonPayPayload payload = new RequestEncryptedAmazonPayPayload();
        payload.params = params;
        payload.operationName = AMAZON_PAY_OPERATION_GET_CHARGE_STATUS;

        getCompositeSubscriptions().add(paymentService.encryptAmazonPayPayload(payload)
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriberGeneric() {
                @Override
                public void onSuccess(Object o, String title, String message) {
                    onPayloadEncrypted(((ResponseAmazonPayEncryptedPayload) o), title, message);
                }

                @Override
                public void onFailure(ErrorData error) {

                    Log.v(TAG, "requestEncryptedPayloadForChargeStatus failure");

                    showErrorDialog(error.getMessage(), error.getTitle());
                    displayLoader(false);

                    logPaymentStatus(false, "APAY_ENCRYPT_CHARGE_STATUS_" + error.getCode(),
                        error.getMessage());
                    logWebEngagePassErrorEvent(
                        "APAY_ENCRYPT_CHARGE_STATUS_" + error.getCode());
                }

                // The encrypted reply is a URL-encoded query string. Its payload, key and iv
                // entries become the EncryptedRequest that is passed to the first poll.
                void onPayloadEncrypted(ResponseAmazonPayEncryptedPayload response, String title, String message) {

                    Log.v(TAG, "requestEncryptedPayloadForChargeStatus success");

                    try {
                        // If the string has no "payload", "key" or "iv" pair, the map returns null
                        // for that entry.
                        Map<String, String> encryptedParams = parseQueryString(response.encryptedRequest);
                        EncryptedRequest encryptedRequest = new EncryptedRequest(encryptedParams.get("payload"),
                            encryptedParams.get("key"), encryptedParams.get("iv"),
                            false);

                        // Polling starts at iteration 1, so this first call counts toward
                        // chargeStatusRetryCount.
                        pollChargeStatus(encryptedRequest, processChargeResponse, 1);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * Asks Amazon Pay for the charge status and re-calls itself after a delay while the status is
     * PENDING. For example, with chargeStatusRetryCount 3 and chargeStatusRetryDelay 5, a charge
     * that stays pending is polled at iterations 1, 2 and 3, five seconds apart, and the third
     * pending reply shows the retry-exhausted error.
     */
    void pollChargeStatus(EncryptedRequest encryptedRequest, ProcessChargeResponse processChargeResponse,
        int iteration) {

        try {
            // The loader is shown again on every poll, because each retry runs from a timer after
            // the previous callback.
            displayLoader(true);

            // The retry count, delay and error texts come from app config and are read again on
            // each call, including retries.
            AppConfig.AmazonPayConfig amazonPayConfig = AppConfig.getInstance().getAmazonPayConfig();

            AmazonPay.getChargeStatus(this, encryptedRequest, new APayCallback() {
                @Override
                public void onSuccess(Bundle responseBundle) {

                    Log.v(TAG, "getAmazonPayChargeStatus onSuccess iteration: "+iteration);

                    GetChargeStatusResponse response = GetChargeStatusResponse.fromBundle(responseBundle);
                    if (null != response)
                    {
                        Log.i(TAG, response.getTransactionStatus().toString());
                    }

                    // A PENDING reply below the retry limit schedules another poll. The timer
                    // result is delivered on the main thread and goes through retryChargeStatus
                    // with the same encrypted request.
                    if (response != null && GetChargeStatusResponse.TransactionStatus.PENDING
                        == response.getTransactionStatus()
                        && iteration < amazonPayConfig.chargeStatusRetryCount)
                    {
                        getCompositeSubscriptions().add(Observable.timer(
                            amazonPayConfig.chargeStatusRetryDelay, TimeUnit.SECONDS)
                            .observeOn(
                            AndroidSchedulers.mainThread())
                            .subscribe(aLong -> retryChargeStatus(iteration, encryptedRequest,
                                processChargeResponse, aLong),
                                error -> ignoreError(error)));
                    }
                    else if (iteration >= amazonPayConfig.chargeStatusRetryCount
                        && (response != null && GetChargeStatusResponse.TransactionStatus.PENDING
                        == response.getTransactionStatus()))
                    {
                        // Dialog work is posted through runOnMainThread so the dialog is built on
                        // the UI thread whatever thread delivers the SDK callback.
                        app.quarato.in.utility.Utils.runOnMainThread(() -> showRetryExhaustedError(amazonPayConfig));

                        logPaymentRetryEvent("Pending",
                            "amazon_pay_status_retry_exhausted", amazonPayConfig.chargeStatusRetryCount,
                            amazonPayConfig.chargeStatusRetryDelay);
                    }
                    else if (response != null && GetChargeStatusResponse.TransactionStatus.FAILURE
                        == response.getTransactionStatus())
                    {

                        // An explicit FAILURE shows the same config-driven error text as retry
                        // exhaustion. The two cases are told apart only by the payment_status
                        // value in the retry event.
                        app.quarato.in.utility.Utils.runOnMainThread(() -> showFailureError(amazonPayConfig));

                        logPaymentRetryEvent("Failure",
                            "amazon_pay_status", amazonPayConfig.chargeStatusRetryCount,
                            amazonPayConfig.chargeStatusRetryDelay);

                    }
                    else if (response != null && GetChargeStatusResponse.TransactionStatus.SUCCESS
                        == response.getTransactionStatus())
                    {

                        // The success event is logged before the purchase request, so it records
                        // the charge outcome even if the purchase later fails.
                        logPaymentRetryEvent("Success",
                            "amazon_pay_status", amazonPayConfig.chargeStatusRetryCount,
                            amazonPayConfig.chargeStatusRetryDelay);

                        // The ids must be stored before buySubscriptionAfterCharge, because
                        // buildAndBuySubscription reads these fields to fill gatewayPaymentId and
                        // transactionId.
                        responseVerified = true;
                        amazonPayTransactionId = response.getTransactionId();
                        transactionId = response.getMerchantTransactionId();

                        buySubscriptionAfterCharge(response);
                    }
                }

                // The lambda's timer tick is passed in but not used. Only the incremented
                // iteration changes between polls.
                private void retryChargeStatus(int iteration,
                    EncryptedRequest encryptedRequest, ProcessChargeResponse processChargeResponse,
                    Long aLong)
                {
                    Log.v(TAG, "getAmazonPayChargeStatus iteration: " + iteration);

                    pollChargeStatus(encryptedRequest, processChargeResponse, iteration + 1);
                }

                @Override
                public void onError(APayError error) {

                    Log.v(TAG, "getAmazonPayChargeStatus onError iteration: "+iteration+" errorType: "
                        + error.getErrorType().name());

                    // An SDK error during polling shows the generic Amazon Pay error text rather
                    // than a config message. It is logged with the APAY_CHARGE_STATUS_ prefix.
                    app.quarato.in.utility.Utils.runOnMainThread(this::showGenericError);

                    logPaymentStatus(false, "APAY_CHARGE_STATUS_" + error.getErrorType().name(),
                        error.getMessage());
                    logWebEngagePassErrorEvent(
                        "APAY_CHARGE_STATUS_" + error.getErrorType().name());
                }

                private void showGenericError()
                {
                    showErrorDialog(ErrorMessages.AMAZON_PAY_PAYMENT_ERROR, "Error");
                }

                private static void ignoreError(Throwable error)
                {

                }

                private void showRetryExhaustedError(AppConfig.AmazonPayConfig amazonPayConfig)
                {
                    showErrorDialog(amazonPayConfig.errorMsg, amazonPayConfig.errorTitle);
                }

                private void showFailureError(AppConfig.AmazonPayConfig amazonPayConfig)
                {
                    showErrorDialog(amazonPayConfig.errorMsg, amazonPayConfig.errorTitle);
                }
            });

        } catch (Exception e) {
            // Exceptions thrown synchronously while starting the status call are reported to
            // Crashlytics as well as printed.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /*
    Specifically parses payload from Encryption API response
     */
    Map parseQueryString(String query) throws UnsupportedEncodingException {

        // A null or blank string returns null instead of an empty map. Each pair must contain "=",
        // because the key is the text before the first "=" and the value is everything after it.
        // For example, "payload=a%2Bb&key=k" gives payload "a+b" and key "k".
        if (query != null && query.trim().length() >= 1) {

            Map queryPairs = new HashMap();
            String[] pairs = query.split("&");

            for (String pair : pairs) {

                int idx = pair.indexOf("=");
                // URLDecoder also turns "+" into a space. Both key and value are trimmed after
                // decoding.
                String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim();
                String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8").trim();

                // A repeated key keeps the last value.
                queryPairs.put(key, value);
            }

            return queryPairs;
        } else {
            return null;
        }
    }

    private void verifyAmazonPayChargeStatusResponse(GetChargeStatusResponse response, ProcessChargeResponse processChargeResponse)
    {
        PaymentService paymentService = HttpServiceGenerator.generateReactive(this, PaymentService.class);

        RequestEncryptedAmazonPayPayload payload = new RequestEncryptedAmazonPayPayload();
        payload.params = response.getVerificationParameters();

        getCompositeSubscriptions().add(paymentService.verifyAmazonPayChargeStatusResponse(payload)
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriberGeneric() {
                @Override
                public void onSuccess(Object o, String title, String message) {
                    onChargeStatusVerified(((ResponseAmazonPayVerification) o), title, message);
                }

                @Override
                public void onFailure(ErrorData error) {

                    showErrorDialog(error.getMessage(), error.getTitle());
                    displayLoader(false);

                    logPaymentStatus(false, "APAY_VERIFY_CHARGE_STATUS_" + error.getCode(),
                        error.getMessage());
                    logWebEngagePassErrorEvent(
                        "APAY_VERIFY_CHARGE_STATUS_" + error.getCode());
                }

                void onChargeStatusVerified(ResponseAmazonPayVerification verification, String title, String message) {

                    if( verification.isResponseVerified) {
                        responseVerified = true;
                        amazonPayTransactionId = response.getTransactionId();
                        transactionId = response.getMerchantTransactionId();

                        buySubscriptionAfterCharge(response);
                    } else {
                        showErrorDialog(message, title);
                        displayLoader(false);

                        logPaymentStatus(false, "APAY_CHARGE_STATUS_NOT_VERIFIED",
                            message);
                        logWebEngagePassErrorEvent(
                            "APAY_CHARGE_STATUS_NOT_VERIFIED");
                    }
                }
            }));
    }

    /**
     * Sends the purchase request, using the given URL when it is non-empty and the default buy
     * endpoint otherwise. The drawer is flagged for refresh before the request, whatever the
     * outcome. The request object is captured by the warning callbacks so a button press can reuse
     * its Amazon Pay charge data.
     */
    void buySubscription(String buyPassUrl, RequestBuySubscription request) {

        displayLoader(true);
        DrawerItemStoreHelper.triggerNeedToRefreshDrawerItems(AmazonPayCompletionActivity.this);

        SubscriptionService subscriptionService =
            HttpServiceGenerator.generateReactive(this, SubscriptionService.class);

        getCompositeSubscriptions().add((!TextUtils.isEmpty(buyPassUrl) ?
                subscriptionService.buySubscriptionPlan(buyPassUrl, request) :
                subscriptionService.buySubscriptionPlan(request))
            .compose(RxUtils.getNetworkSchedulers())
            .subscribe(new ApiSubscriberGeneric() {

                @Override
                public void onSuccess(Object o, String title, String message) {
                    onBuySubscriptionSuccess((BuySubscriptionData) o, title, message);
                }

                @Override
                public void onFailure(ErrorData error) {
                    // A warning popup is used only when the warning has a code, a title and a
                    // message. Otherwise the plain error dialog is shown, and dismissing it
                    // finishes the activity.
                    if (error.getWarningDTO() != null
                        && !TextUtils.isEmpty(error.getWarningDTO().code)
                        && !TextUtils.isEmpty(error.getWarningDTO().title)
                        && !TextUtils.isEmpty(error.getWarningDTO().message)) {
                        WarningDTO warningDTO = error.getWarningDTO();

                        Log.d(TAG, "warning found code:" + warningDTO.code);

                        List<Notify.WarningAction> actions = new ArrayList<>();

                        // At most three actions are read, at positions 0, 1 and 2, and any further
                        // entries are ignored.
                        int actionCount = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;

                        List<PopupActionDTO> actionDTOs = warningDTO.actionDTOs;
                        if (actionDTOs != null && actionCount > 0) {

                            PopupActionDTO popupActionDTO1 = actionDTOs.get(0);
                            // An action without text is dropped. An action with text but no
                            // actionDTO id becomes a button with a null listener.
                            if (!TextUtils.isEmpty(popupActionDTO1.text)) {
                                if (popupActionDTO1.actionDTO != null && !TextUtils.isEmpty(popupActionDTO1.actionDTO.id)) {
                                    actions.add(new Notify.WarningAction(popupActionDTO1,
                                        (dialog, which) -> onWarningAction1(warningDTO,
                                            popupActionDTO1, request, dialog, which)));
                                } else {
                                    actions.add(new Notify.WarningAction(popupActionDTO1, null));
                                }
                                Log.d(TAG, "warning action1 added actionCode:" + popupActionDTO1.text);
                            }

                            if (actionCount > 1) {
                                PopupActionDTO popupActionDTO2 = warningDTO.actionDTOs.get(1);
                                if (!TextUtils.isEmpty(popupActionDTO2.text)) {
                                    if (popupActionDTO2.actionDTO != null && !TextUtils.isEmpty(popupActionDTO2.actionDTO.id)) {
                                        actions.add(new Notify.WarningAction(popupActionDTO2,
                                            (dialog, which) -> onWarningAction2(warningDTO,
                                                popupActionDTO2, request, dialog, which)));
                                    } else {
                                        actions.add(new Notify.WarningAction(popupActionDTO2, null));
                                    }
                                    Log.d(TAG, "warning action2 added actionCode:" + popupActionDTO2.text);
                                }
                            }

                            if (actionCount > 2) {
                                PopupActionDTO popupActionDTO3 = warningDTO.actionDTOs.get(2);
                                if (!TextUtils.isEmpty(popupActionDTO3.text)) {
                                    if (popupActionDTO3.actionDTO != null && !TextUtils.isEmpty(popupActionDTO3.actionDTO.id)) {
                                        actions.add(new Notify.WarningAction(popupActionDTO3,
                                            (dialog, which) -> onWarningAction3(warningDTO,
                                                popupActionDTO3, request, dialog, which)));
                                    } else {
                                        actions.add(new Notify.WarningAction(popupActionDTO3, null));
                                    }
                                    Log.d(TAG, "warning action3 added actionCode:" + popupActionDTO3.text);
                                }
                            }
                        }

                        // Unlike showErrorDialog, this warning dialog does not finish the activity
                        // itself. What happens next depends on the chosen action.
                        Notify.with(AmazonPayCompletionActivity.this)
                            .type(Notify.Type.DIALOG_WARNING)
                            .title(warningDTO.title)
                            .message(warningDTO.message)
                            .setWarningActions(actions)
                            .show();

                        // Warning failures are logged with the warning code as the error type,
                        // instead of the ErrorData code.
                        logPaymentStatus(false, error.getWarningDTO().code,
                            error.getWarningDTO().message);
                        logWebEngagePassErrorEvent(error.getWarningDTO().code);
                    } else {
                        showErrorDialog(error.getMessage(), error.getTitle());

                        logPaymentStatus(false, error.getCode(), error.getMessage());
                        logWebEngagePassErrorEvent(error.getCode());
                    }

                    // The loader is hidden on both the warning and the plain error path.
                    displayLoader(false);
                }

                // Each known flow shows the same pass confirmation dialog but continues
                // differently: Explore plans goes to slots, User plans goes to
                // navigateAfterPurchase, and Pending action posts a sticky event. The analytics
                // calls below run for every flow.
                void onBuySubscriptionSuccess(BuySubscriptionData buySubscriptionData, String title, String message) {
                    displayLoader(false);

                    if ("Pass_Flow_Explore_Plans".equalsIgnoreCase(flow)) {
                        Popup.showPassConfirmationDialog(AmazonPayCompletionActivity.this,
                            buySubscriptionData.message,
                            getString(R.string.pass_validity), buySubscriptionData.pass.getPass_validity_text(),
                            buySubscriptionData.pass, buySubscriptionData.cta,
                            buySubscriptionData.benefits,
                            dialog -> onPassFlowExploreConfirmed(dialog));
                    } else if ("Pass_Flow_User_Plans".equalsIgnoreCase(flow)) {
                        Popup.showPassConfirmationDialog(AmazonPayCompletionActivity.this,
                            buySubscriptionData.message,
                            getString(R.string.pass_validity), buySubscriptionData.pass.getPass_validity_text(),
                            buySubscriptionData.pass, buySubscriptionData.cta,
                            buySubscriptionData.benefits,
                            dialog -> onPassFlowUserConfirmed(dialog));
                    } else if ("Pass_Flow_Pending_Action".equalsIgnoreCase(flow)) {
                        Popup.showPassConfirmationDialog(AmazonPayCompletionActivity.this,
                            buySubscriptionData.message,
                            getString(R.string.pass_validity),
                            buySubscriptionData.pass.getPass_validity_text(),
                            buySubscriptionData.pass,
                            buySubscriptionData.cta,
                            buySubscriptionData.benefits,
                            dialog -> onPassFlowPendingConfirmed(dialog));
                    }

                    // On success the subscription id takes the place of the error type in the
                    // payment status event.
                    logPaymentStatus(true,
                        String.valueOf(buySubscriptionData.pass.getSubscription_id()), null);
                    logPurchaseAnalytics(buySubscriptionData.pass.isTrial());

                    logClevertapPassPurchasedEvent(buySubscriptionData.pass.isTrial());
                }

                // The three warning handlers differ only in which action they forward. Each passes
                // the original request's charge status map and status string, so a resent purchase
                // still proves the payment.
                private void onWarningAction1(
                        WarningDTO warningDTO, PopupActionDTO popupActionDTO,

                        RequestBuySubscription request,

                        DialogInterface dialog1, int which1) {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO,
                        request.amazonPayChargeStatusResponse, request.amazonPayChargeStatus);
                }

                private void onWarningAction2(
                    WarningDTO warningDTO,PopupActionDTO popupActionDTO,
                    RequestBuySubscription request,
                    DialogInterface dialog1, int which1)
                {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO,
                        request.amazonPayChargeStatusResponse, request.amazonPayChargeStatus);
                }

                private void onWarningAction3(
                    WarningDTO warningDTO, PopupActionDTO popupActionDTO,
                    RequestBuySubscription request,
                    DialogInterface dialog1, int which1)
                {
                    handleWarningAction(warningDTO.code, popupActionDTO.actionDTO,
                        request.amazonPayChargeStatusResponse, request.amazonPayChargeStatus);
                }

                private void onPassFlowExploreConfirmed(DialogInterface dialogInterface) {
                    navigateToSlots();
                }

                private void onPassFlowUserConfirmed(DialogInterface dialogInterface) {
                    navigateAfterPurchase();
                }

                private void onPassFlowPendingConfirmed(DialogInterface dialogInterface) {
                    postPassBuyEvent();
                }

            }));
    }

    /**
     * A null action type does nothing. "APICALL" resends the purchase to the buy endpoint plus any
     * queryParams from the action. If requestBody is present it is used as the whole request; if
     * it is absent or fails to parse, the request is rebuilt from the activity fields with an
     * ActionFeedbackDTO naming the warning code and action id. Any other type is handed to
     * ActionUtility.
     */
    void handleWarningAction(String triggerCode, ActionDTO action, Map response, String responseStr) {
        String type = action.type;
        if (type != null) {
            if ("APICALL".equalsIgnoreCase(type)) {
                // The endpoint is built from the locale-specific base, so a retry goes to the same
                // regional server as the other calls.
                String action_base_url = LocaleUtilsKt.getLocalEndpoint() + "/v4/subPlan/buy";
                if (!TextUtils.isEmpty(action.queryParams)) {
                    action_base_url = Utils.getUrlWithQueryParams(action_base_url, action.queryParams);
                }

                if (!TextUtils.isEmpty(action.requestBody)) {
                    try {
                        RequestBuySubscription newRequest =
                            GsonFactory.getInstance().fromJson(action.requestBody, RequestBuySubscription.class);

                        // A body supplied by the server replaces the locally built request
                        // completely, including its charge status data.
                        buySubscription(action_base_url, newRequest);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);

                        // The parse failure is reported to Crashlytics, and the purchase still
                        // goes ahead with a locally built request.
                        buildAndBuySubscription(action_base_url, true,
                            new ActionFeedbackDTO(triggerCode, action.id), response, responseStr);
                    }
                } else {

                    buildAndBuySubscription(action_base_url, true,
                        new ActionFeedbackDTO(triggerCode, action.id), response, responseStr);
                }
            } else {
                ActionUtility.actionClicked(this, action);
            }
        }
    }

    /**
     * Every call builds a new request from the activity fields. The charge result comes from the
     * parameters, and the transaction ids come from the fields set on SUCCESS. The request goes
     * out with bookType SELF_BOOK. actionFeedbackDTO is attached only when addActionData is true,
     * that is, when a warning action triggered the rebuild.
     */
    void buildAndBuySubscription(String buyPassUrl, boolean addActionData,
        ActionFeedbackDTO actionFeedbackDTO, Map verificationParameters, String apayTxnStatus) {

        RequestBuySubscription request = new RequestBuySubscription();
        // renewSubscriptionId is sent only when it is non-empty, so a new purchase leaves
        // userSubscriptionId unset.
        if (!TextUtils.isEmpty(renewSubscriptionId)) {
            request.userSubscriptionId = renewSubscriptionId;
        }

        request.bookType = "SELF_BOOK";
        request.amazonPayChargeStatusResponse = verificationParameters;
        request.amazonPayChargeStatus = apayTxnStatus;

        // When cashback is deducted, the whole belnorenCashback value is sent as
        // paymentViaBelnorenWallet. It is not capped at the fare here, unlike the analytics figures.
        if (deductBelnorenCashback) {
            request.paymentViaBelnorenWallet = belnorenCashback;
        }

        request.deductBelnorenCashback = deductBelnorenCashback;
        if (amazonPayTransactionId != null) {
            request.gatewayPaymentId = amazonPayTransactionId;
            request.transactionId = transactionId;
        }

        request.onlyAddOn = onlyAddOn;
        request.cardIds = cardIds;
        request.selectTimeEnabled = selectTimeEnabled;

        request.userFromName = fromName;
        request.userFromLat = fromLat;
        request.userFromLng = fromLng;
        request.userToName = toName;
        request.userToLat = toLat;
        request.userToLng = toLng;
        request.subscriptionId = planId;
        request.fromId = fromId;
        request.toId = toId;
        request.routeId = routeId;
        // The return leg is sent only for two-way trips, and its slot fields only when a return
        // slot was parsed.
        if (twoWay) {
            request.returnFromId = returnFromId;
            request.returnToId = returnToId;
            request.returnRouteId = returnRouteId;
            if (returnSlot != null) {
                request.returnSlotId = returnSlot.slotId;
                request.returnSlotStartTime = returnSlot.fromStartTime;
                request.returnSlotEndTime = returnSlot.toStartTime;
            }
        }
        if (startSlot != null) {
            request.slotId = startSlot.slotId;
            request.slotStartTime = startSlot.fromStartTime;
            request.slotEndTime = startSlot.toStartTime;
        }
        if (wallet != null) {
            request.wallet = wallet.getType();
        }

        request.twoWay = twoWay;
        // A null email leaves the request's email unset rather than sending null explicitly.
        if (email != null) {
            request.email = email;
        }

        if (mAbPassRenewInfo != null) {
            String abPassId = mAbPassRenewInfo.abPassId;
            boolean renewAbPass = mAbPassRenewInfo.renewAbPass;

            if (abPassId != null && renewAbPass) {
                request.abPassId = abPassId;
            }
        }

        if (addActionData) {
            request.actionFeedbackDTO = actionFeedbackDTO;
        }

        buySubscription(buyPassUrl, request);
    }


    /**
     * A blank title falls back to "Error". The dialog cannot be cancelled by back or an outside
     * tap, so the only way out is the dismiss button, which also finishes the activity.
     */
    void showErrorDialog(String message, String title) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (TextUtils.isEmpty(title)) {
            title = "Error";
        }

        builder.setTitle(title).setMessage(message).setPositiveButton(getString(app.quarato.in.myapplication.R.string.dismiss_txt), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The event is posted sticky so a subscriber that registers after this activity finishes still
     * receives it. It carries landingSource so the receiver knows where the purchase began.
     */
    void postPassBuyEvent() {
        EventBus.getDefault().postSticky(new EventPassBuy(true,
            landingSource));
        finish();
    }

    /**
     * Opens the reschedule screen when the purchase started there, and the slots screen otherwise.
     * CLEAR_TOP brings back an existing instance instead of stacking a new one. The sticky refresh
     * event is posted before the start so that screen reloads slots either way.
     */
    void navigateToSlots() {

        Intent intent;
        if ("Reschedule_Screen".equalsIgnoreCase(landingSource)) {
            intent = RescheduleActivity.getActivityIntent(this,
                "Pass_Complete_Payment_Screen", false);
        } else {

            intent = SlotsActivity.getActivityIntent(this,
                "Booking_Flow_Type_Booking",
                "Pass_Complete_Payment_Screen", false);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        EventBus.getDefault().postSticky(new EventRefreshSlots());
        startActivity(intent);
        overridePendingTransition(app.quarato.in.myapplication.R.anim.open_next,
            app.quarato.in.myapplication.R.anim.close_current);
        finish();

    }

    /**
     * Purchases that began on the slots or new-user price screens return to slots with the parent
     * stack rebuilt. Every other source opens the passes screen. Only the passes branch may then
     * ask for a Play Store rating, and only for renewals.
     */
    void navigateAfterPurchase() {

        if ("Slots".equalsIgnoreCase(landingSource)
            || "New_User_Price".equalsIgnoreCase(landingSource)) {
            Intent intent = SlotsActivity.getActivityIntent(this,
                "Booking_Flow_Type_Booking",
                "Pass_Complete_Payment_Screen", false);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent parentIntent = intent;

            TaskStackBuilder builder =
                TaskStackBuilder.create(this).addNextIntentWithParentStack(parentIntent);

            EventBus.getDefault().postSticky(new EventRefreshSlots());
            builder.startActivities();
            overridePendingTransition(app.quarato.in.myapplication.R.anim.open_next,
                app.quarato.in.myapplication.R.anim.close_current);
            finish();
        } else {

            TaskStackBuilder builder = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(MyPassActivity.Companion.intent(this, new MyPassBinder()));

            builder.startActivities();
            finish();

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                PlayStoreRating.request(this, 1004, "Subscription_Renew",
                    "Pass_Payment_Amazon_Pay");
            }
        }
    }

    /**
     * Sends one Payment_Transaction_Status event to both CleverTap and Firebase with different
     * field sets. The split works like this: with fare 200 and cashback 50 deducted, credits used
     * is 50 and cash is 150; with cashback 300, credits is 200 and cash is 0; without deduction,
     * credits is 0 and cash is 200. Exceptions go to Crashlytics so logging never interrupts the
     * payment flow.
     */
    void logPaymentStatus(boolean status, String subscriptionIdOrErrorType, String errorMessage) {
        try {
            HashMap<String, Object> passTransactionStatus = new HashMap<>();
            HashMap<String, Object> firebaseData = new HashMap<>();


            passTransactionStatus.put("Status", status ? "Success" : "Failure");
            firebaseData.put("Status", status ? "Success" : "Failure");

            // On success the second argument is a subscription id, and on failure it is an error
            // type paired with errorMessage.
            if (status) {
                passTransactionStatus.put("Subscription_ID", subscriptionIdOrErrorType);
                firebaseData.put("Subscription_ID", subscriptionIdOrErrorType);
            } else {
                passTransactionStatus.put("Error_Type", subscriptionIdOrErrorType);
                passTransactionStatus.put("Error_Message", errorMessage);
                firebaseData.put("Error_Type", subscriptionIdOrErrorType);
                firebaseData.put("Error_Message", errorMessage);
            }

            passTransactionStatus.put("Plan_ID", planId);
            firebaseData.put("Plan_ID", planId);

            passTransactionStatus.put("Plan_Name", planName);

            passTransactionStatus.put("Amount", fare);
            firebaseData.put("Amount", fare);

            // Cashback is logged capped at the fare even when deductBelnorenCashback is false.
            firebaseData.put("Cashback", belnorenCashback >= fare ? fare : belnorenCashback);

            if (twoWay) {
                firebaseData.put("Type", "Two Way");
                if (returnSlot != null) {
                    firebaseData.put("Return_Time", returnSlot.getSlot());
                }
            } else {
                firebaseData.put("Type", "One Way");
            }

            firebaseData.put("Extra_Info_Card_Seen", extraInfoCardSeen);

            passTransactionStatus.put("Booking_Type",
                "SELF_BOOK");

            if (wallet != null) {
                // A wallet with no balance is logged as -1, which keeps it distinct from a real
                // zero balance.
                double walletBalance = wallet.balance != null ? wallet.balance : -1;
                passTransactionStatus.put("Wallet_Balance", walletBalance);
            }

            if (startSlot != null) {
                firebaseData.put("Start_Time", startSlot.getSlot());
            }

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                passTransactionStatus.put("Renew_Subscription_ID", renewSubscriptionId);
                firebaseData.put("Renew_Subscription_ID", renewSubscriptionId);
            }

            firebaseData.put("Add_Ons_Added_Ids", cardIds);

            passTransactionStatus.put("Subscription_Price", subscriptionPrice);
            firebaseData.put("Subscription_Price", subscriptionPrice);

            double belnorenCreditsUsed = deductBelnorenCashback
                ? (belnorenCashback >= fare ? fare : belnorenCashback)
                : 0;
            double amountPaidByCash = deductBelnorenCashback
                ? (belnorenCashback >= fare ? 0 : fare - belnorenCashback)
                : fare;

            passTransactionStatus.put("Belnoren_Credits_Used", belnorenCreditsUsed);
            passTransactionStatus.put("Belnoren_Balance", belnorenBalance);
            passTransactionStatus.put("Amount_Paid_By_Cash", amountPaidByCash);
            firebaseData.put("Purchase_Type", onlyAddOn ? "Add-on" : "Pass");

            passTransactionStatus.put("Payment_Mode", "WALLETS");
            passTransactionStatus.put("Payment_Partner", "AMAZON_PAY");

            passTransactionStatus.put("Email_Address", email == null ? "": email);

            AnalyticsLogger.getInstance(this).logClevertapEvent(
                "Payment_Transaction_Status", passTransactionStatus);
            AnalyticsLogger.getInstance(this).logFirebaseEvent(
                "Payment_Transaction_Status", firebaseData);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Mirrors logPaymentStatus for the charge-status poll but uses the caller's event name, either
     * "amazon_pay_status" or "amazon_pay_status_retry_exhausted". It adds the configured retry
     * count and interval and calls the amount order_amount.
     */
    void logPaymentRetryEvent(String paymentStatus, String eventName, int
        retryCount, int retryInterval) {
        try {
            HashMap<String, Object> passTransactionStatus = new HashMap<>();
            HashMap<String, Object> firebaseData = new HashMap<>();

            passTransactionStatus.put("payment_status", paymentStatus);
            firebaseData.put("payment_status", paymentStatus);

            passTransactionStatus.put("retry_count", retryCount);
            firebaseData.put("retry_count", retryCount);

            passTransactionStatus.put("retry_interval", retryInterval);
            firebaseData.put("retry_interval", retryInterval);

            passTransactionStatus.put("Plan_ID", planId);
            firebaseData.put("Plan_ID", planId);

            passTransactionStatus.put("Plan_Name", planName);

            passTransactionStatus.put("order_amount", fare);
            firebaseData.put("order_amount", fare);

            // The same capping rule as in logPaymentStatus applies: cashback above the fare is
            // logged as the fare.
            firebaseData.put("Cashback", belnorenCashback >= fare ? fare : belnorenCashback);

            if (twoWay) {
                firebaseData.put("Type", "Two Way");
                if (returnSlot != null) {
                    firebaseData.put("Return_Time", returnSlot.getSlot());
                }
            } else {
                firebaseData.put("Type", "One Way");
            }

            firebaseData.put("Extra_Info_Card_Seen", extraInfoCardSeen);

            passTransactionStatus.put("Booking_Type",
                "SELF_BOOK");

            if (wallet != null) {
                double walletBalance = wallet.balance != null ? wallet.balance : -1;
                passTransactionStatus.put("Wallet_Balance", walletBalance);
            }

            if (startSlot != null) {
                firebaseData.put("Start_Time", startSlot.getSlot());
            }

            if (!TextUtils.isEmpty(renewSubscriptionId)) {
                passTransactionStatus.put("Renew_Subscription_ID", renewSubscriptionId);
                firebaseData.put("Renew_Subscription_ID", renewSubscriptionId);
            }

            firebaseData.put("Add_Ons_Added_Ids", cardIds);

            passTransactionStatus.put("Subscription_Price", subscriptionPrice);
            firebaseData.put("Subscription_Price", subscriptionPrice);

            double belnorenCreditsUsed = deductBelnorenCashback
                ? (belnorenCashback >= fare ? fare : belnorenCashback)
                : 0;
            double amountPaidByCash = deductBelnorenCashback
                ? (belnorenCashback >= fare ? 0 : fare - belnorenCashback)
                : fare;

            passTransactionStatus.put("Belnoren_Credits_Used", belnorenCreditsUsed);
            passTransactionStatus.put("Belnoren_Balance", belnorenBalance);
            passTransactionStatus.put("Amount_Paid_By_Cash", amountPaidByCash);
            firebaseData.put("Purchase_Type", onlyAddOn ? "Add-on" : "Pass");

            passTransactionStatus.put("Payment_Mode", "WALLETS");
            passTransactionStatus.put("Payment_Partner", "AMAZON_PAY");

            passTransactionStatus.put("Email_Address", email == null ? "": email);

            AnalyticsLogger.getInstance(this).logClevertapEvent(eventName, passTransactionStatus);
            AnalyticsLogger.getInstance(this).logFirebaseEvent(eventName, firebaseData);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Logs only when at least one complete morning or evening pickup and drop pair is known. An
     * isolated pickup or drop name is ignored. isTrial picks between the trial and full pass event
     * names for Intercom and Firebase.
     */
    void logPurchaseAnalytics(Boolean isTrial) {
        try {
            Map<String, Object> passIntercomParams = new HashMap<>();
            Map<String, Object> passClevertapParams = new HashMap<>();

            boolean hasPassInfo = false;

            if (!TextUtils.isEmpty(morningPickupName) && !TextUtils.isEmpty(morningDropName)) {
                passIntercomParams.put("Morning Pickup Point", morningPickupName);
                passIntercomParams.put("Morning Drop Point", morningDropName);

                passClevertapParams.put("Morning_Pickup_Point", morningPickupName);
                passClevertapParams.put("Morning_Drop_Point", morningDropName);

                hasPassInfo = true;
            }

            if (!TextUtils.isEmpty(eveningPickupName) && !TextUtils.isEmpty(eveningDropName)) {
                passIntercomParams.put("Evening Pickup Point", eveningPickupName);
                passIntercomParams.put("Evening Drop Point", eveningDropName);

                passClevertapParams.put("Evening_Pickup_Point", eveningPickupName);
                passClevertapParams.put("Evening_Drop_Point", eveningDropName);

                hasPassInfo = true;
            }
            if (hasPassInfo) {
                passIntercomParams.put("Amount", fare);
                passClevertapParams.put("Amount", fare);
                if (isTrial) {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Trial Pass", passIntercomParams);
                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Trial_Pass_Purchased", passClevertapParams);
                } else {
                    AnalyticsLogger.getInstance(this).logIntercomEvent("Purchased Full Pass", passIntercomParams);
                    AnalyticsLogger.getInstance(this).logFirebaseEvent("Full_Pass_Purchased", passClevertapParams);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    private void logWebEngagePassErrorEvent(String errorType) {
        try {
            Map<String, Object> webEngageEventParams = new HashMap<>();

            webEngageEventParams.put("From_Location_Id", fromId);
            webEngageEventParams.put("From_Location", fromName);
            webEngageEventParams.put("From_Location_Lat", fromLat);
            webEngageEventParams.put("From_Location_Long", fromLng);

            webEngageEventParams.put("To_Location_Id", toId);
            webEngageEventParams.put("To_Location", toName);
            webEngageEventParams.put("To_Location_Lat", toLat);
            webEngageEventParams.put("To_Location_Long", toLng);

            webEngageEventParams.put("Plan_Id", planId);
            webEngageEventParams.put("Plan_Name", planName);

            webEngageEventParams.put("Payment_Mode", wallet.getType());
            webEngageEventParams.put("Belnoren_CashBack_Used", deductBelnorenCashback);

            webEngageEventParams.put("Error_Type", errorType);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the CleverTap Pass_Purchased event. The local planId shadows the field and is derived
     * from the trial flag and ride count. Ride cost is price divided by rides, for example 1200 /
     * 20 = 60; with 0 rides the full price is logged instead of a division by zero. Exceptions
     * here are only printed.
     */
    private void logClevertapPassPurchasedEvent(boolean passIsTrial) {
        try {
            Map<String, Object> passClevertapParams = new HashMap<>();

            if (!TextUtils.isEmpty(morningPickupName) && !TextUtils.isEmpty(morningDropName)) {
                passClevertapParams.put("Morning_Pickup_Name", morningPickupName);
                passClevertapParams.put("Morning_Drop_Name", morningDropName);
            }

            if (!TextUtils.isEmpty(eveningPickupName) && !TextUtils.isEmpty(eveningDropName)) {
                passClevertapParams.put("Evening_Pickup_Name", eveningPickupName);
                passClevertapParams.put("Evening_Drop_Name", eveningDropName);
            }

            // Morning ids come from the outbound leg and evening ids from the return leg. For
            // one-way trips the return ids are null.
            passClevertapParams.put("Morning_Drop_Id", toId);
            passClevertapParams.put("Morning_Pickup_Id", fromId);
            passClevertapParams.put("Evening_Pickup_Id", returnFromId);
            passClevertapParams.put("Evening_Drop_Id", returnToId);

            passClevertapParams.put("Morning_Route_Id", routeId);
            passClevertapParams.put("Evening_Route_Id", returnRouteId);

            String planId = Utils.getPlanId(passIsTrial, ridesCount);
            passClevertapParams.put("Plan_ID", planId);
            passClevertapParams.put("Number_of_Rides", ridesCount);

            passClevertapParams.put("Pass_Validity", validityDays);
            // The expiry date is computed from validityDays at the time the event is logged.
            passClevertapParams.put("Expiry_Date", app.quarato.in.utility.Utils.getExpiryDate(validityDays));
            passClevertapParams.put("Pass_Price", subscriptionPrice);
            double rideCost = ridesCount > 0 ? subscriptionPrice / ridesCount :  subscriptionPrice;
            passClevertapParams.put("Ride_Cost", rideCost);

            passClevertapParams.put("Payment_Mode", "WALLETS");
            passClevertapParams.put("Payment_Partner", "AMAZON_PAY");

            double belnorenCreditsUsed = deductBelnorenCashback
                ? (belnorenCashback >= fare ? fare : belnorenCashback)
                : 0;
            double amountPaidByCash = deductBelnorenCashback
                ? (belnorenCashback >= fare ? 0 : fare - belnorenCashback)
                : fare;

            passClevertapParams.put("Amount_Paid_By_Belnoren_Credits", belnorenCreditsUsed);
            passClevertapParams.put("Belnoren_Balance", belnorenBalance);
            passClevertapParams.put("Amount_Paid_By_Cash", amountPaidByCash);

            if (cashbackAmount != null) {
                passClevertapParams.put("Cashback_Amount", cashbackAmount);
            }

            AnalyticsLogger.getInstance(this).logClevertapEvent("Pass_Purchased", passClevertapParams);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called after a SUCCESS charge status. It passes no URL, so the default buy endpoint is used,
     * and no action feedback. It forwards the status response's verification parameters and the
     * transaction status text for the backend to check.
     */
    void buySubscriptionAfterCharge(GetChargeStatusResponse response){

        buildAndBuySubscription(null, false, null,
            response.getVerificationParameters(),
            response.getTransactionStatus().toString());
    }
}

/*
 * Shows the user's payment wallets from the server, connects an inactive wallet, opens an active
 * one, and can act on a deep link that names one wallet. onCreate turns intent extras into the
 * deep-link fields and wires up the list, pull-to-refresh and item clicks. The first onResume
 * attaches the adapter and calls getData. getData loads the list and, for each active wallet of
 * another type whose balance is missing, starts updateWalletBalance; the adapter can start that
 * call itself through getBalance. handleWalletDeepLink is shared state that is cleared by
 * whichever path acts on the link or gives it up, and a successful OTP connect reloads the list
 * through onActivityResult.
 */
package app.quarato.in.myapplication.wallets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.InputNameActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.ui.DividerItemDecoration;
import app.quarato.in.ui.ItemClickSupport;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventPlayStoreRating;
import app.quarato.in.v2.events.EventWallet;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.GenericResponse;
import app.quarato.in.v2.models.Message;
import app.quarato.in.v2.models.payments.RequestConnectWallet;
import app.quarato.in.v2.models.payments.ResponseWalletBalance;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletListActivity extends BaseActivity implements WalletListAdapter.BalanceCallback {

    /**
     * Request code for VerifyOTPActivity; onActivityResult matches it to reload the list after a
     * connect.
     */
    private static final int VERIFY_OTP_REQUEST = 1;
    private RecyclerView walletListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Wallet> walletList;
    private Activity activity;
    private WalletListAdapter walletAdapter;
    private int mWalletPositionClicked = Integer.MIN_VALUE;

    /**
     * True only when the "wallet" extra maps to a known type in onCreate, so deepLinkKeyWallet is
     * non-null whenever this flag is set.
     */
    private boolean handleWalletDeepLink;
    private String deepLinkKeyWallet;
    private int deepLinkKeySec;
    private String deepLinkKeyPromo;
    private boolean deeplinkConnectWallet;
    /**
     * Zero means no amount was given; processWalletDeepLink leaves out the "amount" extra in that
     * case.
     */
    private double deepLinkKeyAmount = 0.0;

    /**
     * Intent extra keys; onCreate reads WALLET_NAME_KEY and NOTIFY_KEY when there is no "wallet"
     * extra.
     */
    public static final String WALLET_NAME_KEY = "wallet_name_key";
    public static final String NOTIFY_KEY = "notify_key";
    public static final String WALLET_FLOW = "flow";
    /**
     * Taken from the "Source" extra and null without it. It is forwarded as "flow" to
     * WalletActivity, and the value "Booking_Payment" closes this screen after an OTP connect
     * succeeds.
     */
    private String source;

    /**
     * Connect wallet action
     *
     * @param wallet wallet instance
     */
    private void connectWallet(Wallet wallet) {

        // An empty profile email sends the user to InputNameActivity with request code 110 instead
        // of connecting. A successful result there only shows a notice, so the user must tap the
        // wallet again.
        String email = User.getInstance(activity).getProfile().getEmail();

        if (Utils.isStringNullOrEmpty(email)) {
            // ask for email address
            Intent intent = new Intent(WalletListActivity.this, InputNameActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
        } else {
            String phone = User.getInstance(activity).getProfile().getPhone();

            // Uses the wallet's raw type field as the server key, and its display name only for
            // analytics.
            connectWallet(wallet.type, User.getInstance(activity).getProfile().getEmail(), phone);
            // The connect request is already queued at this point, so an analytics failure here
            // cannot stop it.
            try {
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("Wallet_Name", wallet.getName());
                AnalyticsLogger.getInstance(WalletListActivity.this).track("Add_Wallet_Initiated", eventParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void connectWallet(final String walletType, String email, String phone) {

        // When offline, only a notice is shown; no loader appears and no request is made.
        if(!NetworkUtils.isInternetConnected(this)){
            Notify.with(this).message(ErrorMessages.NETWORK_ISSUE).show();
            return;
        }

        // The success branches below hide this loader themselves; the other outcomes hide it
        // through showFailure.
        displayLoader(true);

        // Final so the callback can set the server's state on it and hand the same request to the
        // OTP screen.
        final RequestConnectWallet request = new RequestConnectWallet(walletType, email, phone);

        HttpServiceGenerator.generate(this, PaymentService.class).connectWallet(request).enqueue(new Callback() {

            //for analytics
            boolean showError = true;
            // Gathers the code and message for the toast and the analytics call. An unrecognised
            // throwable in onFailure leaves it at its defaults.
            ErrorData error = new ErrorData();

            void showFailure(){
                displayLoader(false);
                Notify.with(WalletListActivity.this).message(error.getMessage()).show();
                logWalletFlowError(error, "Wallet_Connect", walletType);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try{
                    // SocketException is a subclass of IOException, so it must be tested first; in
                    // the reverse order a timeout would be reported as no internet.
                    if(t instanceof SocketException){
                        error.setCode("REQUEST_TIMED_OUT");
                        error.setMessage(ErrorMessages.REQUEST_TIMED_OUT);
                    }else if(t instanceof IOException){
                        error.setCode("NO_INTERNET");
                        error.setMessage(ErrorMessages.NETWORK_ISSUE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response r) {

                try {
                    if (NetworkUtils.isCallSuccess(WalletListActivity.this, r)) {
                        GenericResponse response = (GenericResponse) r.body();
                        if (response != null) {
                            if (response.isSuccess()) {

                                // Stays "" only when data is null; a map without a "state" key
                                // gives null here.
                                String state = "";
                                HashMap<String, String> data = response.getData();

                                showError = false;

                                if (data != null) {
                                    state = data.get("state");

                                    // A redirect URL means the wallet uses a web flow. It is
                                    // opened without a result code, and the OTP screen is skipped.
                                    if (data.containsKey("redirectUrl")) {
                                        String redirectUrl = data.get("redirectUrl");
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("callbackUrl", data.get("callbackUrl"));
                                        params.put("merchantId", data.get("merchantId"));
                                        params.put("mobileNumber", User.getInstance(WalletListActivity.this).getProfile().getPhone());
                                        // The three values are flattened into one parameter string
                                        // for WalletWebActivity to use with redirectUrl.
                                        String parameters = Utils.convertMaptoKeyValue(params);
                                        Intent intent = new Intent(WalletListActivity.this, WalletWebActivity.class);
                                        intent.putExtra("url_key", redirectUrl);
                                        intent.putExtra("param_key", parameters);
                                        intent.putExtra("wallet_key", walletType);
                                        intent.putExtra("action", "Wallet_Action_Connect");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                        displayLoader(false);
                                        return;
                                    }
                                }

                                // The server's state goes back with the original request so the
                                // OTP screen can complete the same connect attempt.
                                request.setState(state);

                                Intent intent = new Intent(WalletListActivity.this.activity, VerifyOTPActivity.class);
                                intent.putExtra("wallet_connect_request", request);
                                // A RESULT_OK from this screen makes onActivityResult reload the
                                // list.
                                startActivityForResult(intent, VERIFY_OTP_REQUEST);
                                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                displayLoader(false);

                            } else {
                                error.setMessage(response.getMessage());
                                error.setCode(response.getErrorCode());
                            }
                        }else{
                            error.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        // The HTTP status becomes the error code, so a 500 reply is logged as
                        // "500".
                        error.setCode(String.valueOf(r.code()));
                        Notify.with(WalletListActivity.this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
                    }

                }catch (Exception e){
                    error.setCode("EXCEPTION");
                    e.printStackTrace();
                }

                if (showError) {
                    showFailure();
                }
            }
        });
    }

    /**
     * The message is used only when visible is true.
     */
    private void displayRetryLayout(boolean visible, String message) {
        if (visible) {
            showRetryLayout(message, retryClickListener);
        } else {
            hideRetryLayout();
        }
    }


    private void getData() {

        // Offline, the pull-to-refresh spinner is stopped and the retry layout is shown at once,
        // without a request.
        if(!NetworkUtils.isInternetConnected(this)){
            swipeRefreshLayout.setRefreshing(false);
            displayRetryLayout(true, ErrorMessages.NETWORK_ISSUE);
            return;
        }

        displayLoader(true);

        // The swipe spinner is replaced by the screen loader for the rest of the load.
        swipeRefreshLayout.setRefreshing(false); // Stop pull down to refresh effect

        HttpServiceGenerator.generate(this, PaymentService.class).getWalletList(false,false).enqueue(new ApiCallback(this) {
            @Override
            public void onApiFailure(ApiFailure failure) {
                WalletListActivity.this.displayRetryLayout(true, failure.message);
                displayLoader(false);

                // Only a BELNOREN_WALLET deep link is dropped here. Other wallet types keep the
                // flag, but they can only be reached through a list that never arrives on this
                // path.
                if (handleWalletDeepLink && "BELNOREN_WALLET".equalsIgnoreCase(deepLinkKeyWallet)) {
                    handleWalletDeepLink = false;
                }
            }

            @Override
            public void onApiSuccess(BaseApiResponse response) {

                // The response data is cast to a wallet list without a check; each later step
                // relies on this list and on walletAdapter, which onResume creates right after
                // starting the first load.
                walletList = (List<Wallet>) response.getData();

                WalletManager.setDefaults(walletList);

                walletAdapter.setWallets(walletList);
                // Setting the adapter here also makes onResume see an attached adapter, so later
                // resumes redraw this list instead of fetching it again.
                walletListView.setAdapter(walletAdapter);

                // BELNOREN_WALLET takes its balance from the list itself and mirrors it into the
                // stored user credits. Other wallets follow one of three paths: active with no
                // balance waits for a separate balance call, active with a balance opens the deep
                // link now, and inactive may start a connect.
                for (Wallet wallet : walletList) {
                    // The type is matched case-sensitively here, while the deep-link name is
                    // compared ignoring case.
                    if ("BELNOREN_WALLET".equals(wallet.getType())) {
                        User.getInstance(WalletListActivity.this).setCredits(wallet.getBalance());
                        User.update(WalletListActivity.this);

                        if (handleWalletDeepLink && "BELNOREN_WALLET".equalsIgnoreCase(deepLinkKeyWallet)) {
                            // This opens the wallet but leaves the flag set; the check after the
                            // loop clears it.
                            processWalletDeepLink(wallet);
                        }
                    } else {
                        if (wallet.isActive()) {

                            if (wallet.getBalance() == null) {
                                // The deep link for this wallet, if any, waits for the balance
                                // response and is handled in updateWalletBalance.
                                updateWalletBalance(wallet);
                            } else {
                                if (handleWalletDeepLink && wallet.getType().equalsIgnoreCase(deepLinkKeyWallet)) {
                                    processWalletDeepLink(wallet);
                                    handleWalletDeepLink = false;
                                }
                            }
                        } else {
                            // An inactive wallet is connected from a deep link only when the
                            // "connect" extra was true.
                            if (handleWalletDeepLink && deeplinkConnectWallet && wallet.getType().equalsIgnoreCase(deepLinkKeyWallet)) {
                                connectWallet(wallet);
                                handleWalletDeepLink = false;
                                deeplinkConnectWallet = false;
                            }
                        }
                    }
                }

                // Any retry layout left from an earlier failure is hidden once the list arrives.
                WalletListActivity.this.displayRetryLayout(false, ErrorMessages.GENERIC_ERROR_MSG);
                displayLoader(false);

                // Clearing the flag after the loop, not inside it, lets the BELNOREN_WALLET match
                // above act first. A failed list load drops the link in the same way.
                if (handleWalletDeepLink && "BELNOREN_WALLET".equalsIgnoreCase(deepLinkKeyWallet)) {
                    handleWalletDeepLink = false;
                }
            }

            @Override
            public void onError(Call call, Throwable t, String message) {
                displayLoader(false);
                WalletListActivity.this.displayRetryLayout(true, message);

                if (handleWalletDeepLink && "BELNOREN_WALLET".equalsIgnoreCase(deepLinkKeyWallet)) {
                    handleWalletDeepLink = false;
                }
            }
        });
    }

    /**
     * Log analytics event
     *
     * @param event previous screen
     */
    private void logScreenOpenEvent(String event) {
        // source may be null when the screen was opened without a "Source" extra.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Screen_Title", "My_Wallets");
            params.put("Previous_Screen", event);
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Screen_Open", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onCreate. The first getData call comes later from onResume, so the retry layout
     * always gets a listener.
     */
    View.OnClickListener retryClickListener;

    /**
     * Builds event parameters from the error; the wallet name is added only when walletType is
     * non-null, and null codes or messages are put in as they are.
     */
    private void logWalletFlowError(ErrorData error, String event, String walletType){
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Event", event);

            params.put("Error_Type", error.getCode());
            params.put("Error_Message", error.getMessage());

            if (walletType != null) {
                params.put("Wallet_Name", walletType);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Without a "sec" extra, deepLinkKeySec is still 0 here. The flag is not cleared in this
     * method, so each caller clears it.
     */
    private void processWalletDeepLink(Wallet wallet) {
        Intent walletIntent = new Intent(this, WalletActivity.class);
        walletIntent.putExtra("wallet", wallet);
        walletIntent.putExtra("flow", source);
        walletIntent.putExtra("sec", deepLinkKeySec);
        walletIntent.putExtra("promo", deepLinkKeyPromo);
        if (deepLinkKeyAmount != 0) {
            walletIntent.putExtra("amount", deepLinkKeyAmount);
        }
        activity.startActivity(walletIntent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    private void updateWalletBalance(final Wallet wallet) {

        // Inactive or null wallets get no balance call. getData only calls this for active ones,
        // but the adapter callback can pass any wallet.
        if (wallet == null || !wallet.isActive()) {
            return;
        }

        // Each balance response is written back into walletList at the wallet's current index,
        // found again by getWalletListLocation.
        HttpServiceGenerator.generate(this, PaymentService.class).getWalletBalance(wallet.getType()).enqueue(new Callback() {
            //for analytics
            boolean showError = true;
            ErrorData error = new ErrorData();

            // The adapter gets the whole list again, but only this wallet's row is redrawn. Errors
            // here are printed and reported to Crashlytics instead of being thrown.
            void refreshItem(){
                try{
                    walletAdapter.setWallets(walletList);
                    walletAdapter.notifyItemChanged(getWalletListLocation(wallet));
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                        /*notify analytics*/
                if(showError){
                    logWalletFlowError(error, "Wallet_Balance", wallet.getType());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                try{
                    // Marks the row so the adapter can show a retry state; the user also gets a
                    // notice that depends on the kind of failure.
                    walletList.get(getWalletListLocation(wallet)).isRetry = true;
                    if(t instanceof SocketException){
                        error.setMessage(ErrorMessages.REQUEST_TIMED_OUT);
                        error.setCode("REQUEST_TIMED_OUT");
                        Notify.with(WalletListActivity.this).message(ErrorMessages.REQUEST_TIMED_OUT).show();
                    }else if(t instanceof IOException){
                        error.setMessage(ErrorMessages.NETWORK_ISSUE);
                        error.setCode("NO_INTERNET");
                        Notify.with(WalletListActivity.this).message(ErrorMessages.NETWORK_ISSUE).show();
                    }else{
                        Notify.with(WalletListActivity.this).message(ErrorMessages.GENERIC_ERROR_MSG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // update the list to let UI aware of it
                if (getWalletListLocation(wallet) >= 0) {
                    walletList.get(getWalletListLocation(wallet)).isRetry = true;
                }
                refreshItem();

                // The link is dropped after a failed balance call for its wallet, so a later
                // reload does not reopen it.
                if (handleWalletDeepLink) {
                    if (deepLinkKeyWallet.equalsIgnoreCase(wallet.getType())) {
                        handleWalletDeepLink = false;
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response r) {

                try {
                    if (NetworkUtils.isCallSuccess(WalletListActivity.this, r)) {

                        ResponseWalletBalance response = (ResponseWalletBalance) r.body();

                        if (response != null) {

                            if (response.isSuccess()) {

                                Wallet updatedWallet = response.getWallet();

                                // check for server controlled retry
                                if (updatedWallet.getServerRetry() != null && updatedWallet.getServerRetry()) {
                                    walletList.get(getWalletListLocation(wallet)).isRetry = true;
                                } else {
                                    if (updatedWallet.isActive()) {
                                        // update local wallet
                                        walletList.get(getWalletListLocation(wallet)).setBalance(updatedWallet.balance);
                                        walletList.get(getWalletListLocation(wallet)).isRetry = false;

                                        // The deep link opens with the list's copy, which now has
                                        // the balance. The flag is cleared below once this
                                        // response is done.
                                        if (handleWalletDeepLink) {
                                            if (deepLinkKeyWallet.equalsIgnoreCase(updatedWallet.getType())) {
                                                Wallet selectedWallet = walletList.get(getWalletListLocation(wallet));
                                                if (selectedWallet != null) {
                                                    processWalletDeepLink(selectedWallet);
                                                }
                                            }
                                        }

                                    } else {
                                        // A wallet the server now reports as inactive is shown as
                                        // not connected and will start a connect when tapped.
                                        walletList.get(getWalletListLocation(wallet)).setActive(false);
                                    }
                                }
                                // Cleared before refreshItem so the analytics error call there is
                                // skipped.
                                showError = false;
                                refreshItem();
                            }else{
                                error.setCode(response.getErrorCode());
                                error.setMessage(response.getMessage());
                            }

                        }else{
                            error.setCode("RESPONSE_BODY_NULL");
                        }
                    }else{
                        error.setCode(String.valueOf(r.code()));
                    }
                } catch (Exception e) {
                    error.setCode("EXCEPTION");
                    e.printStackTrace();
                }

                // Any outcome that was not a successful body, such as a rejection, a null body, a
                // bad status or a thrown exception, marks the row for retry.
                if (showError) {
                    if (getWalletListLocation(wallet) >= 0) {
                        walletList.get(getWalletListLocation(wallet)).isRetry = true;
                    }
                    refreshItem();
                }

                // Cleared on every response for the linked wallet type, whether or not the wallet
                // was opened, so the link fires at most once.
                if (handleWalletDeepLink) {
                    if (deepLinkKeyWallet.equalsIgnoreCase(wallet.getType())) {
                        handleWalletDeepLink = false;
                    }
                }
            }
        });
    }

    /**
     * Get the wallet index
     *
     * @param wallet wallet instance
     * @return position
     */
    public int getWalletListLocation(Wallet wallet) {
        // Linear search using Wallet.equals that returns the first match, or -1. For example, with
        // the wallet at index 2 of a three-item list, the loop stops at i = 2 and returns 2.
        int position = -1;
        for (int i = 0; i < walletList.size(); i++) {
            if (walletList.get(i).equals(wallet)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * On activity result
     *
     * @param requestCode request code
     * @param resultCode result code
     * @param data intent
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {

        // After a successful OTP connect, the list is reloaded and a sticky EventWallet is posted
        // for other screens. A screen opened from booking payment then closes itself.
        if (requestCode == VERIFY_OTP_REQUEST) {
            if (resultCode == RESULT_OK) {
                Notify.with(this).message("Wallet Connected").show();

                getData();

                EventBus.getDefault().postSticky(new EventWallet(false, false, true));

                if ("Booking_Payment".equals(source)) {
                    onBackPressed();
                }
            }
        } else if(requestCode == 110) {
            if(resultCode == RESULT_OK) {
                Notify.with(this).message("Profile Updated Successfully").show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_list);
        activity = this;
        Intent passedIntent = getIntent();

        initHelper(this, "Wallet_List");

        if (passedIntent.hasExtra("title") && !TextUtils.isEmpty(passedIntent.getStringExtra("title")))
            initToolbar(passedIntent.getStringExtra("title"));
        else
            initToolbar(getString(R.string.title_wallet));

        if (passedIntent.hasExtra("Source")) {
            source = passedIntent.getStringExtra("Source");
        }

        // finish() only schedules the close; the rest of onCreate still runs.
        if (passedIntent.hasExtra(WALLET_FLOW) && !TextUtils.isEmpty(passedIntent.getStringExtra(WALLET_FLOW))) {
            if (passedIntent.getStringExtra(WALLET_FLOW).equals("Booking_Payment")) {
                finish();
            }
        }

        // Maps the numeric id to a server wallet type, so 3 becomes "MOBIKWIK". A missing id reads
        // as 0 and, like any unlisted id, becomes "INVALID", which turns off deep-link handling.
        if (passedIntent.hasExtra("wallet")) {
            int walletId =Integer.valueOf(passedIntent.getIntExtra("wallet", 0));

            switch (walletId) {
                case 1:
                    deepLinkKeyWallet = "BELNOREN_WALLET";
                    break;
                case 2:
                    deepLinkKeyWallet = "PAY_TM";
                    break;
                case 3:
                    deepLinkKeyWallet = "MOBIKWIK";
                    break;
                case 4:
                    deepLinkKeyWallet = "FREE_CHARGE";
                    break;
                default:
                    deepLinkKeyWallet = "INVALID";
                    break;
            }

            if (!deepLinkKeyWallet.equals("INVALID")) {
                handleWalletDeepLink = true;

                // The 1 applies only if the extra is present with another type; without the extra
                // the field stays 0.
                if (passedIntent.hasExtra("sec")) {
                    deepLinkKeySec = passedIntent.getIntExtra("sec", 1);
                }

                if (passedIntent.hasExtra("promo")) {
                    deepLinkKeyPromo = passedIntent.getStringExtra("promo");
                }

                if (passedIntent.hasExtra("amount")) {
                    deepLinkKeyAmount = passedIntent.getDoubleExtra("amount", 0.0);
                }

                if (passedIntent.hasExtra("connect")) {
                    deeplinkConnectWallet = passedIntent.getBooleanExtra("connect", false);
                }
            }
        } else if (passedIntent.hasExtra(NOTIFY_KEY)) {

           Message message = (Message) passedIntent.getSerializableExtra(NOTIFY_KEY);
           if (message.isSuccess()) {

                Notify.with(this)
                        .type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN)
                        .title(message.getTitle())
                        .message(message.getMessage())
                        .setActionClickListener(view -> PlayStoreRating.request(this, 1002, "Recharge", "Wallet_List"))
                        .show();

                try {
                    if (passedIntent.hasExtra(WALLET_NAME_KEY) && !TextUtils.isEmpty(passedIntent.getStringExtra(WALLET_NAME_KEY))) {
                        Map<String, String> analyticsParams = new HashMap<String, String>();
                        analyticsParams.put("Wallet_Name", passedIntent.getStringExtra(WALLET_NAME_KEY));
                        analyticsParams.put("Status", "Success");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Sticky, so screens that register later still receive the wallet update.
                EventBus.getDefault().postSticky(new EventWallet(true, false));

            } else {

                Notify.with(this).title(message.getTitle()).message(message.getMessage()).show();

                try {
                    if (passedIntent.hasExtra(WALLET_NAME_KEY) && !TextUtils.isEmpty(passedIntent.getStringExtra(WALLET_NAME_KEY))) {
                        Map<String, String> analyticsParams = new HashMap<String, String>();
                        analyticsParams.put("Error_Message", message.getMessage());

                        switch (passedIntent.getStringExtra(WALLET_NAME_KEY)) {
                            case "Paytm Wallet":
                                analyticsParams.put("Current_Screen", "Paytm_Wallet_Screen");
                                break;
                            case "Mobikwik Wallet":
                                analyticsParams.put("Current Screen", "Mobikwik_Wallet_Screen");
                                break;
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.wallet_list_swipe);

        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        };
        walletListView = (RecyclerView) findViewById(R.id.wallet_list_recycler_view);

        // add divider line
        DividerItemDecoration divider = new DividerItemDecoration(this);
        walletListView.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        walletListView.setLayoutManager(layoutManager);

        // Starts empty so onResume sees a non-null list; the first onResume still fetches because
        // no adapter is attached yet.
        walletList = new ArrayList<>();

        // set the pull refresh loader colors
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // trigger the refresh event
                getData();
            }
        });


        // position indexes walletList directly, which works because the adapter is always given
        // this same list.
        ItemClickSupport.addTo(walletListView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                Wallet wallet = walletList.get(position);

                mWalletPositionClicked = position;

                if (wallet.isActive()) {

                    // An active wallet whose balance has not loaded yet ignores taps; its row
                    // relies on the balance call or a retry.
                    if (wallet.getBalance() != null) {

                        final Intent intent = new Intent(activity, WalletActivity.class);
                        intent.putExtra("wallet", wallet);
                        intent.putExtra("flow", source);
                        activity.startActivity(intent);
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);

                        try {
                            Map<String, String> param = new HashMap<String, String>();
                            param.put("Wallet_Name", wallet.getName());
                            param.put("Wallet_Balance", String.valueOf(wallet.getBalance()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                } else {
                    // Tapping an inactive wallet starts a connect, which may first ask for an
                    // email.
                    connectWallet(wallet);
                }
            }
        });
        logScreenOpenEvent(source);
    }

    /**
     * Only an unlink event reloads the list; removing the sticky copy stops it from being
     * delivered again at the next registerSticky.
     */
    public void onEvent(EventWallet event) {
        if(event.walletUnlinked){
            // get the latest data
            getData();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Once an adapter is attached, a resume redraws the cached list without calling the
        // server; reloads come from pull-to-refresh, retry, OTP success or an unlink event.
        if (walletList != null && walletListView.getAdapter() != null) {
            walletAdapter.setWallets(walletList);
            walletAdapter.notifyDataSetChanged();
        } else {
            getData();

            // getData has already started but is asynchronous; its success path uses
            // walletAdapter, so it relies on this assignment happening before the response is
            // handled.
            walletAdapter = new WalletListAdapter(this);
            walletListView.setAdapter(walletAdapter);
        }
    }

    @Override
    public void onStart() {
        // Registering as sticky delivers the latest posted EventWallet and EventPlayStoreRating to
        // the onEvent methods right away.
        EventBus.getDefault().registerSticky(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Events are received only between onStart and onStop; sticky ones posted meanwhile are
        // delivered at the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(EventPlayStoreRating event){
        // The sticky event is removed after the dialog is shown so it is not shown again on the
        // next registration.
        PlayStoreRating.showPlayStoreDialog(this, event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void getBalance(Wallet wallet) {
        // Called by WalletListAdapter through BalanceCallback, and guarded by the same active
        // check as getData's own calls.
        updateWalletBalance(wallet);
    }
}

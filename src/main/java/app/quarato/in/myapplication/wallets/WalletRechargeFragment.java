/*
 * Lets the user top up one wallet passed in the fragment arguments. It shows the wallet's balance
 * and lets the amount be typed or raised with preset quick-add chips. On pay, it either opens the
 * in-app checkout screen or asks the server for signed parameters and opens a web screen at the
 * provider's add-money page. When the wallet has offers enabled, tapping the offer row fetches
 * recharge coupons for the entered amount into a bottom sheet, and any later edit of the amount
 * clears the chosen coupon. The shared field payableAmount is re-parsed from the amount view
 * before it is used, and a single loader field is shown and hidden around the network calls. A
 * sticky refresh event received while the fragment is started reloads the balance, and the options
 * menu can unlink the wallet, which finishes the host activity.
 */
package app.quarato.in.myapplication.wallets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.CouponsListAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.payments.PaymentCheckoutActivity;
import app.quarato.in.ui.ItemClickSupport;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Loader;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventWallet;
import app.quarato.in.v2.events.RefreshCredits;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.GenericResponse;
import app.quarato.in.v2.models.payments.ResponseWalletBalance;
import app.quarato.in.v2.models.payments.Wallet;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.promotions.ResponseCouponList;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v3.common.base.LocaleUtilsKt;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a host activity. Options other than the unlink item are forwarded to it cast to
 * WalletActivity, and the flow extra reads its source field when the host is one.
 */
public class WalletRechargeFragment extends Fragment {


    /**
     * Inflated layout kept so addPromoUI can look up the offer views after onCreateView has built
     * it.
     */
    private View rootView;
    /**
     * Most recent loader created by displayLoader(true); hiding dismisses only this instance.
     */
    private Loader loader;

    private TextView balance;
    private ImageView icon;
    private TextView payableAmountView;
    private View payButton;
    private View offerContainer;

    private TextView offerCode;
    private TextView offerMessage;
    private TextView appliedTick;
    private ImageView promoArrow;
    /**
     * Coupons from the latest successful coupon request. Item click positions index into this
     * list, which is also what the adapter displays.
     */
    private ArrayList<Coupon> rechargeCouponsList;
    private RecyclerView rechargeCouponsRecyclerView;
    private RecyclerView.Adapter couponsListAdapter;
    /**
     * Coupon applied to the next checkout. It is null when none is chosen, and resetPromoUI sets
     * it back to null.
     */
    private Coupon selectedCoupon;
    /**
     * Bottom sheet holding the coupon list, dismissed when an applicable coupon is picked.
     */
    private Dialog couponBottomSheet;

    /**
     * Wallet read from the "wallet" argument. When it is null, the view is returned with no
     * listeners set up.
     */
    private Wallet wallet;
    /**
     * Host activity captured in onCreateView, used by the network callbacks for success checks and
     * messages.
     */
    private Context context;
    /**
     * Amount last parsed from payableAmountView. In some paths a failed parse leaves the previous
     * value in place.
     */
    private double payableAmount;
    /**
     * Preset increments from AppConfig, one per quick-add child view, matched by index.
     */
    private int[] addAmounts;
    private String screenName;

    public WalletRechargeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_wallet_recharge, container, false);
        context = getActivity();

        // Check for wallet in arguments
        balance = (TextView) rootView.findViewById(R.id.wallet_recharge_balance);
        icon = (ImageView) rootView.findViewById(R.id.wallet_recharge_icon);
        payableAmountView = (TextView) rootView.findViewById(R.id.wallet_recharge_amount);
        payButton = rootView.findViewById(R.id.wallet_recharge_add_money);
        // getArguments() must be non-null here, and the wallet is expected under the key "wallet"
        // as a Serializable.
        wallet = (Wallet) getArguments().getSerializable("wallet");
        if (wallet != null) {
            // Initialize the page
            icon.setImageResource(wallet.getFallbackIcon());
            // A null balance is shown as the formatted value of 0.
            balance.setText(Utils.formatCurrency(
                    wallet.getBalance() != null ? wallet.getBalance() : 0));
            // The options menu, and so the unlink action, exists only for wallets that allow
            // unlinking.
            if (wallet.isUnlinkEnabled()) {
                setHasOptionsMenu(true);
            }
            // display offers UI
            if(wallet.isOffersEnabled()){
                addPromoUI();
            }

            // getDouble returns 0 when the key is missing, so the field stays empty unless a
            // non-zero amount was passed. An amount of 250 is shown as "250.0" because the double
            // is concatenated into a string.
            if (getArguments().getDouble("amount") != 0) {
                payableAmountView.setText(getArguments().getDouble("amount")+"");
            }


            addAmounts = AppConfig.getInstance().getAddAmountRecharge();
            // Each child of this layout must be a TextView, and addAmounts needs at least as many
            // entries as the layout has children, since child i takes addAmounts[i].
            ViewGroup addAmountLayout = (ViewGroup) rootView.findViewById(R.id.wallet_recharge_add_amount_layout);
            for (int i = 0; i < addAmountLayout.getChildCount(); i++) {
                TextView view = (TextView) addAmountLayout.getChildAt(i);
                // With a preset of 100, the chip reads "+ " followed by the locale's currency
                // symbol and 100.
                view.setText("+ "+ LocaleUtilsKt.getLocale().getCurrencySymbol() + Integer.toString(addAmounts[i]));
                // Copied to a final local so the listener created in this iteration keeps its own
                // index.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Text that doesn't parse, including an empty field, counts as 0, so
                            // tapping a 100 chip on an empty field gives 100.
                            payableAmount = Double.parseDouble(payableAmountView.getText().toString());
                        } catch (NumberFormatException e) {
                            payableAmount = 0;
                        }
                        payableAmount += addAmounts[index];
                        // The sum is truncated to an int before display: "150.5" plus 100 gives
                        // 250.5 and shows "250". Setting the text fires the watcher below, which
                        // clears any applied coupon when offers are enabled.
                        payableAmountView.setText(Integer.toString((int) payableAmount)) ;
                    }
                });
            }

            // Registered after the prefill above, so the initial amount does not trigger a promo
            // reset.
            payableAmountView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // On a parse failure, payableAmount keeps its previous value instead of
                        // dropping to 0.
                        payableAmount = Double.parseDouble(payableAmountView.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Any change to the amount drops the chosen coupon, because coupons are
                    // fetched for a particular amount.
                    if(wallet.isOffersEnabled())
                        resetPromoUI();
                }
            });

            // Validates the amount, then chooses by wallet type between the in-app checkout screen
            // and one of three server-signed web flows.
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A non-numeric amount throws and reaches the catch at the end of this
                        // handler, showing the same message as a zero or negative amount.
                        payableAmount = Double.parseDouble(payableAmountView.getText().toString());
                        if (payableAmount > 0) {
                            // This wallet type skips the server round trip and goes straight to
                            // the checkout screen, carrying the amount as both payable and
                            // chargeable.
                            if ("BELNOREN_WALLET".equals(wallet.getType())) {
                                Intent intent = new Intent(getActivity(), PaymentCheckoutActivity.class);
                                intent.putExtra("payableAmount", payableAmount);
                                intent.putExtra("chargeableAmount", payableAmount);
                                intent.putExtra("walletBalance", wallet.getBalance());
                                // The flow extra is set only when the host is WalletActivity,
                                // using an empty string when its source is null.
                                if(getActivity() instanceof WalletActivity)
                                    intent.putExtra("flow", ((WalletActivity) getActivity()).source == null ? "" : ((WalletActivity) getActivity()).source);
                                // Coupon extras are added only when an applicable coupon was
                                // picked after the last amount change.
                                if(selectedCoupon != null){
                                    intent.putExtra("couponId", selectedCoupon.getActiveId());
                                    intent.putExtra("couponCode", selectedCoupon.getCode());
                                }
                                startActivity(intent);
                            } else {
                                // The other wallet types first request signed parameters from the
                                // server. The loader stays up until the callback handles the
                                // reply.
                                displayLoader(true);
                                PaymentService service = HttpServiceGenerator.generate(getActivity(), PaymentService.class);
                                if ("PAY_TM".equals(wallet.getType())) {
                                    service.getAddMoneyRequest(payableAmount)
                                            .enqueue(new Callback<GenericResponse>() {
                                                // Cleared only on full success. Every other branch
                                                // fills errorData and leaves this set, so the error
                                                // is shown and recorded once at the end.
                                                boolean errorPending = true;
                                                ErrorData errorData = new ErrorData();

                                                @Override
                                                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                                                    if (NetworkUtils.isCallSuccess(context, response)) {
                                                        GenericResponse respData = response.body();
                                                        if (respData != null) {
                                                            if (respData.isSuccess()) {
                                                                // The server's data map is flattened into a
                                                                // key-value string that the web screen sends to the
                                                                // URL given in url_key.
                                                                String param = Utils.convertMaptoKeyValue(respData.getData());
                                                                Intent walletIntent = new Intent(getActivity(), WalletWebActivity.class);
                                                                walletIntent.putExtra("url_key", "https://secure.paytm.in/oltp-web/processTransaction");
                                                                walletIntent.putExtra("param_key", param);
                                                                if(getActivity() instanceof WalletActivity)
                                                                    walletIntent.putExtra("flow", ((WalletActivity) getActivity()).source == null ? "" : ((WalletActivity) getActivity()).source);
                                                                walletIntent.putExtra("wallet_key", wallet.getType());
                                                                walletIntent.putExtra("action", "Wallet_Action_Add_Money");
                                                                startActivity(walletIntent);
                                                                errorPending = false;
                                                                displayLoader(false);
                                                            } else {
                                                                errorData.setMessage(respData.getMessage());
                                                                errorData.setCode(respData.getErrorCode());
                                                            }
                                                        } else {
                                                            // Only a code is recorded here; the message stays as
                                                            // the new ErrorData left it.
                                                            errorData.setCode("RESPONSE_BODY_NULL");
                                                        }
                                                    } else {
                                                        // A failed HTTP call records its status code as a
                                                        // string, e.g. "500".
                                                        errorData.setCode(String.valueOf(response.code()));
                                                    }
                                                    displayLoader(false);
                                                    if (errorPending) {
                                                        // report the error collected above
                                                        displayLoader(false);
                                                        Notify.with(getActivity())
                                                                .message(errorData.getMessage())
                                                                .show();
                                                        logWalletFlowError(errorData,"Add_Money",wallet.getType());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<GenericResponse> call, Throwable t) {
                                                    try {
                                                        // processFailure maps the throwable to an ErrorData.
                                                        // If it throws, the empty ErrorData created with
                                                        // this callback is reported instead.
                                                        errorData = NetworkUtils.processFailure(t);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Show popup
                                                    displayLoader(false);
                                                    Notify.with(getActivity())
                                                            .message(errorData.getMessage())
                                                            .show();
                                                    logWalletFlowError(errorData,"Add_Money",wallet.getType());
                                                }
                                            });
                                } else if("MOBIKWIK".equals(wallet.getType())) {
                                    // This request also sends the phone number from the stored
                                    // user profile along with the amount.
                                    service.getAddMoneyMobikwikCheckSum(payableAmount, User.getInstance(getActivity()).getProfile().getPhone())
                                            .enqueue(new Callback<GenericResponse>() {
                                                boolean errorPending = true;
                                                ErrorData errorData = new ErrorData();

                                                @Override
                                                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                                                    // An exception anywhere in handling the reply is
                                                    // caught and recorded with code EXCEPTION, and the
                                                    // error is still reported below.
                                                    try {
                                                        // The loader is hidden before the reply is examined,
                                                        // so it is down on every path, including exceptions.
                                                        displayLoader(false);
                                                        if (NetworkUtils.isCallSuccess(context, response)) {
                                                            GenericResponse respData = response.body();
                                                            if (respData != null) {
                                                                if (respData.isSuccess()) {
                                                                    String param = Utils.convertMaptoKeyValue(respData.getData());
                                                                    Intent walletIntent = new Intent(getActivity(), WalletWebActivity.class);
                                                                    walletIntent.putExtra("url_key", "https://walletapi.mobikwik.com/addmoneytowallet");
                                                                    if(getActivity() instanceof WalletActivity)
                                                                        walletIntent.putExtra("flow", ((WalletActivity) getActivity()).source == null ? "" : ((WalletActivity) getActivity()).source);
                                                                    walletIntent.putExtra("param_key", param);
                                                                    walletIntent.putExtra("wallet_key", wallet.getType());
                                                                    walletIntent.putExtra("action", "Wallet_Action_Add_Money");
                                                                    startActivity(walletIntent);
                                                                    errorPending = false;
                                                                    displayLoader(false);

                                                                } else {
                                                                    errorData.setMessage(respData.getMessage());
                                                                    errorData.setCode(respData.getErrorCode());
                                                                }
                                                            } else {
                                                                errorData.setCode("RESPONSE_BODY_NULL");
                                                            }
                                                        } else {
                                                            errorData.setCode(String.valueOf(response.code()));
                                                        }
                                                    } catch (Exception e) {
                                                        errorData.setCode("EXCEPTION");
                                                        e.printStackTrace();
                                                    }
                                                    if (errorPending) {
                                                        // report the error collected above
                                                        displayLoader(false);
                                                        Notify.with(getActivity())
                                                                .message(errorData.getMessage())
                                                                .show();
                                                        logWalletFlowError(errorData,"Add_Money",wallet.getType());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<GenericResponse> call, Throwable t) {
                                                    try {
                                                        errorData = NetworkUtils.processFailure(t);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Show popup
                                                    displayLoader(false);
                                                    Notify.with(getActivity())
                                                            .message(errorData.getMessage())
                                                            .show();
                                                    logWalletFlowError(errorData,"Add_Money",wallet.getType());
                                                }
                                            });
                                } else if ("FREE_CHARGE".equals(wallet.getType())) {
                                    // This branch reports problems directly rather than through
                                    // errorData: it shows the server message or a generic one, and
                                    // nothing is passed to logWalletFlowError.
                                    service.getAddMoneyFreeChargeCheckSum(payableAmount)
                                            .enqueue(new Callback<GenericResponse>() {
                                                @Override
                                                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                                                    try {
                                                        displayLoader(false);
                                                        if (NetworkUtils.isCallSuccess(context, response)) {
                                                            GenericResponse respData = response.body();
                                                            if (respData.isSuccess()) {
                                                                String param = Utils.convertMaptoKeyValue(respData.getData());
                                                                Intent walletIntent = new Intent(getActivity(), WalletWebActivity.class);
                                                                walletIntent.putExtra("url_key", "https://checkout.freecharge.in/api/v1/co/oauth/wallet/add");
                                                                walletIntent.putExtra("param_key", param);
                                                                if(getActivity() instanceof WalletActivity)
                                                                    walletIntent.putExtra("flow", ((WalletActivity) getActivity()).source == null ? "" : ((WalletActivity) getActivity()).source);
                                                                walletIntent.putExtra("wallet_key", wallet.getType());
                                                                walletIntent.putExtra("action", "Wallet_Action_Add_Money");
                                                                startActivity(walletIntent);
                                                            } else {
                                                                Notify.with(getActivity()).message(respData.getMessage()).show();
                                                            }
                                                        } else {
                                                            Notify.with(getActivity()).message(Constants.GENERIC_ERROR_MSG).show();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<GenericResponse> call, Throwable t) {
                                                    displayLoader(false);
                                                    try {
                                                        // The throwable itself is handed to Notify rather
                                                        // than a prepared message string.
                                                        Notify.with(getActivity()).message(t).show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } else {
                                    // An unrecognised wallet type sends no request, so the loader
                                    // just shown is hidden again and nothing else happens.
                                    displayLoader(false);
                                }
                            }
                        } else {
                            // Reached for zero or negative amounts.
                            Notify.with(getActivity()).message("Please enter a valid amount").show();
                        }
                    } catch (NumberFormatException e) {
                        Notify.with(getActivity()).message("Please enter a valid amount").show();
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * EventBus calls this on the main thread for RefreshCredits events. Because the fragment
     * registers as sticky, an event posted while it was stopped is delivered on the next onStart.
     * Removing it here keeps it from being delivered again at the following registration. It
     * reloads the balance and, when offers are enabled, clears the applied coupon.
     */
    public void onEventMainThread(RefreshCredits event) {
        getData();
        if (wallet != null && wallet.isOffersEnabled())
            resetPromoUI();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Binds the offer views and makes the container visible; this must run before resetPromoUI,
     * which writes to these views. Tapping the container asks the server for recharge coupons for
     * the current amount. If any come back, they are listed in a bottom sheet, and picking an
     * applicable one marks it as applied.
     */
    private void addPromoUI(){
        offerContainer = rootView.findViewById(R.id.wallet_recharge_offer_container);
        offerMessage = (TextView) offerContainer.findViewById(R.id.wallet_recharge_offer_message);
        offerCode = (TextView) offerContainer.findViewById(R.id.wallet_recharge_offer_text);
        appliedTick = (TextView) offerContainer.findViewById(R.id.wallet_recharge_applied_tick);
        promoArrow = (ImageView) offerContainer.findViewById(R.id.wallet_recharge_offer_down_icon);
        offerContainer.setVisibility(View.VISIBLE);
        offerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayLoader(true);
                    // The amount is read at tap time through getEnteredAmount, so the list matches
                    // what is currently typed.
                    HttpServiceGenerator.generate(getActivity(), CouponService.class)
                            .getRechargeCoupons(getEnteredAmount())
                            .enqueue(new Callback<ResponseCouponList>() {
                                boolean errorPending = true;
                                ErrorData errorData = new ErrorData();

                                @Override
                                public void onResponse(Call<ResponseCouponList> call, Response<ResponseCouponList> response) {
                                    try{
                                        if(NetworkUtils.isCallSuccess(getActivity(), response)){
                                            ResponseCouponList couponList = response.body();
                                            if(couponList != null){
                                                if(couponList.isSuccess()){
                                                    // Replaces the previous list, so click positions in
                                                    // the new sheet index the coupons just received.
                                                    rechargeCouponsList = couponList.getCouponsList();
                                                    // A null or empty list shows the no-coupons message
                                                    // instead of a sheet, and still counts as success.
                                                    if(rechargeCouponsList != null && rechargeCouponsList.size()>0){
                                                        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_bottom_sheet,null);
                                                        ((TextView)view.findViewById(R.id.bottom_title_text)).setText(getString(R.string.coupon_select));
                                                        rechargeCouponsRecyclerView = (RecyclerView) view.findViewById(R.id.bottom_recycler_view);
                                                        RecyclerView.LayoutManager couponsManager = new LinearLayoutManager(getActivity());
                                                        // Auto-measure lets the list size itself to its
                                                        // content inside the bottom sheet.
                                                        couponsManager.setAutoMeasureEnabled(true);
                                                        rechargeCouponsRecyclerView.setLayoutManager(couponsManager);
                                                        ItemClickSupport.addTo(rechargeCouponsRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                                                Coupon coupon = rechargeCouponsList.get(position);
                                                                // Taps on coupons that aren't applicable are
                                                                // ignored, leaving the current selection unchanged.
                                                                if(coupon.isApplicable()){
                                                                    selectedCoupon = coupon;
                                                                    offerCode.setText(selectedCoupon.getCode());
                                                                    offerMessage.setText(selectedCoupon.getAppliedMessage());
                                                                    promoArrow.setVisibility(View.GONE);
                                                                    appliedTick.setVisibility(View.VISIBLE);
                                                                    // couponBottomSheet is assigned below when the sheet
                                                                    // is created, so it is set before any item can be
                                                                    // clicked.
                                                                    couponBottomSheet.dismiss();
                                                                    try {
                                                                        // Analytics failures are caught so they don't undo
                                                                        // the selection made above.
                                                                        Map<String,Object> map = new HashMap<>();
                                                                        map.put("Amount_Entered",getEnteredAmount()+"");
                                                                        map.put("Promo_Code_Id",selectedCoupon.getCode()+"");
                                                                        AnalyticsLogger.getInstance(getActivity()).track("Recharge_Promocode_Selected",map);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        couponsListAdapter = new CouponsListAdapter(getActivity(),rechargeCouponsList);
                                                        rechargeCouponsRecyclerView.setAdapter(couponsListAdapter);
                                                        couponBottomSheet = Popup.createBottomSheet(getActivity(),view);
                                                    }else{
                                                        Notify.with(getActivity()).message(ErrorMessages.NO_COUPON).show();
                                                    }
                                                    // Hidden on success whether or not any coupons came
                                                    // back.
                                                    displayLoader(false);
                                                    errorPending = false;
                                                }else{
                                                    errorData.setMessage(couponList.getMessage());
                                                    errorData.setCode(couponList.getErrorCode());
                                                }
                                            }else{
                                                errorData.setCode("RESPONSE_BODY_NULL");
                                            }
                                        }else{
                                            errorData.setCode(String.valueOf(response.code()));
                                        }

                                    }catch (Exception e){
                                        errorData.setCode("EXCEPTION");
                                        e.printStackTrace();
                                    }
                                    if(errorPending){
                                        handleError();
                                    }
                                }

                                // Shared by the failure paths of this request. It hides the
                                // loader, shows the collected message and passes the error to
                                // logWalletFlowError under the event name Recharge_Coupon.
                                void handleError(){
                                    displayLoader(false);
                                    Notify.with(context).message(errorData.getMessage()).show();
                                    logWalletFlowError(errorData,"Recharge_Coupon",wallet.getType());
                                }

                                @Override
                                public void onFailure(Call<ResponseCouponList> call, Throwable t) {
                                    try {
                                        // SocketException is tested first because it is itself an
                                        // IOException; reversing the order would report timeouts
                                        // as no-internet. Other throwables leave errorData as it
                                        // was created.
                                        if(t instanceof SocketException){
                                            errorData.setMessage(ErrorMessages.REQUEST_TIMED_OUT);
                                            errorData.setCode("REQUEST_TIMED_OUT");
                                        } else if (t instanceof IOException){
                                            errorData.setMessage(ErrorMessages.NETWORK_ISSUE);
                                            errorData.setCode("NO_INTERNET");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    handleError();
                                }
                            });

            }
        });
    }

    /**
     * Restores the offer row to its unselected look and forgets the chosen coupon. The offer views
     * must already be bound by addPromoUI.
     */
    private void resetPromoUI(){
        offerCode.setText(getString(R.string.coupon_code));
        offerMessage.setText("");
        selectedCoupon = null;
        promoArrow.setVisibility(View.VISIBLE);
        appliedTick.setVisibility(View.GONE);
    }

    /**
     * Returns the typed amount and also stores it in payableAmount. If the text doesn't parse, the
     * previously stored amount is returned, e.g. 0 before any amount was ever parsed.
     */
    private double getEnteredAmount(){
        try {
            payableAmount = Double.parseDouble(payableAmountView.getText().toString());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return payableAmount;
    }

    /**
     * Puts the event name, error code and message into a map, adding the wallet name only when
     * walletType is non-null. An exception while building the map is caught and printed.
     */
    private void logWalletFlowError(ErrorData errorData,String eventName,String walletType){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("Event",eventName);
            map.put("Error_Type",errorData.getCode());
            map.put("Error_Message",errorData.getMessage());
            if(walletType!=null){
                map.put("Wallet_Name",walletType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing builds a new loader and replaces the field, so each show should be paired with one
     * hide. Hiding when no loader was ever shown does nothing.
     */
    private void displayLoader(boolean show) {
        if (show) {
            loader = Utils.getLoaderOfType(getActivity(), 2, null, null);
            loader.showLoader();
        } else {
            if (loader != null) {
                loader.dismissLoader(null);
            }
        }
    }

    /**
     * Refreshes the balance text from the server for the current wallet type. With no connection,
     * it only shows a network message and makes no request.
     */
    private void getData() {
        if (!NetworkUtils.isInternetConnected(context)) {
            Notify.with(context).message(Constants.ERROR_NETWORK_ISSUE).show();
            return;
        }

        displayLoader(true);
        if (wallet != null) {
            PaymentService service = HttpServiceGenerator.generate(getActivity(), PaymentService.class);
            service.getWalletBalance(wallet.getType()).enqueue(new Callback<ResponseWalletBalance>() {
                @Override
                public void onResponse(Call<ResponseWalletBalance> call, Response<ResponseWalletBalance> response) {
                    if (NetworkUtils.isCallSuccess(context, response)) {
                        ResponseWalletBalance respData = response.body();
                        if (respData == null) {
                            Notify.with(context).message(Constants.GENERIC_ERROR_MSG).show();
                        } else if (respData.isSuccess()) {
                            // This local shadows the wallet field, so only the displayed balance
                            // changes and the field keeps its old balance.
                            Wallet wallet = respData.getWallet();
                            if (wallet != null) {
                                // A null balance from the server is shown as 0.
                                balance.setText(Utils.formatCurrency(
                                        wallet.balance != null ? wallet.balance.doubleValue() : 0));
                            }
                        } else {
                            Notify.with(context).message(respData.getMessage()).show();
                        }
                    } else {
                        Notify.with(context).message(Constants.GENERIC_ERROR_MSG).show();
                    }
                    // Hidden after every response branch, successful or not.
                    displayLoader(false);
                }

                @Override
                public void onFailure(Call<ResponseWalletBalance> call, Throwable t) {
                    displayLoader(false);
                    Notify.with(context).message(t).show();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers any RefreshCredits event posted while the fragment was
        // stopped.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        // After this, non-sticky events posted while the fragment is stopped are not received.
        EventBus.getDefault().unregister(this);
            super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wallet, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the unlink request and records the initiation right away, before its result is
        // known. Analytics errors are caught.
        if (item.getItemId() == R.id.menu_wallet_unlink) {
            unlinkWallet();
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("Wallet_Name", wallet.getName());
                map.put("Wallet_Balance", wallet.getBalance() + "");
                AnalyticsLogger.getInstance(getActivity()).track("Unlinking_Initiated", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Any other item is handed to the host, which must be a WalletActivity or this cast
        // throws.
        return ((WalletActivity)getActivity()).onOptionsItemSelected(item);
    }

    /**
     * Records an Unlinking_Wallet event with a status. Error code and message are read only when
     * success is false, so callers pass null errorData on success.
     */
    private void logUnlinkWalletStatus(ErrorData errorData,boolean success,String walletName){
        try {
            HashMap<String,Object> map = new HashMap<>();
            map.put("Status", success?"Success":"Error");
            map.put("Wallet_Name",walletName);
            map.put("Previous_Screen","Wallet_List");
            if(!success){
                map.put("Error_Message",errorData.getMessage());
                map.put("Error_Type",errorData.getCode());
            }
            AnalyticsLogger.getInstance(getActivity()).logClevertapEvent("Unlinking_Wallet",map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to unlink the wallet by type. On success it shows the response's HTTP status
     * message, posts a sticky EventWallet and finishes the host activity. Every other outcome
     * collects an ErrorData and goes through handleError once.
     */
    private void unlinkWallet() {
        displayLoader(true);
        PaymentService service = HttpServiceGenerator.generate(getActivity(), PaymentService.class);
        service.unlinkWallet(wallet.type).enqueue(new Callback<GenericResponse>() {
            boolean errorPending = true;
            ErrorData errorData = new ErrorData();
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (NetworkUtils.isCallSuccess(context, response)) {
                        GenericResponse respData = response.body();
                        if (respData != null) {
                            if (respData.isSuccess()) {
                                Notify.with(context).message(response.message()).show();
                                // Posted sticky, so a subscriber that registers later still
                                // receives it.
                                EventBus.getDefault().postSticky(new EventWallet(false, true));
                                getActivity().finish();
                                errorPending = false;
                                displayLoader(false);
                                logUnlinkWalletStatus(null,true,wallet.getType());
                            } else {
                                errorData.setCode(respData.getErrorCode());
                                errorData.setMessage(respData.getMessage());
                            }
                        } else {
                            errorData.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        errorData.setCode(String.valueOf(response.code()));
                    }
                } catch (Exception e) {
                    errorData.setCode("EXCEPTION");
                    e.printStackTrace();
                }
                if(errorPending){
                    handleError();
                }
            }

            // Hides the loader, shows the error message and records the failed unlink.
            void handleError(){
                displayLoader(false);
                Notify.with(context).message(errorData.getMessage()).show();
                logUnlinkWalletStatus(errorData,false,wallet.getType());
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                try {
                    // If processFailure throws, the empty ErrorData from this callback is
                    // reported.
                    errorData = NetworkUtils.processFailure(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleError();
            }
        });
    }
    
}

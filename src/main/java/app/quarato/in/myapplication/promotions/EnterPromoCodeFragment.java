/*
 * Lets the user type a promo code and submit it to the coupon service, reporting the outcome in a
 * dialog and to analytics. The apply button normalizes the text into couponCode and calls
 * addCoupon, which sends it asynchronously; the Retrofit callback then reads the same couponCode
 * field for its success message. A code can also arrive before the view exists through
 * fillPromoCodeFromDeepLink, which parks it in dlPromo so onCreateView can place it into the field
 * once inflated. After a successful add, an EventCouponAdded is posted on the default EventBus so
 * other subscribers learn of it.
 */
package app.quarato.in.myapplication.promotions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.EventCouponAdded;
import app.quarato.in.v2.models.BaseResponse;
import app.quarato.in.v2.models.promotions.RequestAddCoupon;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.CouponService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.NotifyOld;
import app.quarato.in.v2.utils.PlayStoreRating;

import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPromoCodeFragment extends BaseFragment {
    private View rootView;
    private EditText enterPromoEditText;
    /**
     * Wraps the input field and shows the empty-code error; the text watcher in onCreateView
     * clears that error once any character is typed.
     */
    public TextInputLayout enterPromoEditTextWrap;
    private Button applyButton;

    private CouponService couponService;
    /**
     * Holds the normalized code from the last apply tap; addCoupon builds its request from it and
     * the success dialog title reuses it.
     */
    private String couponCode;
    private boolean isAddedByUser;
    /**
     * Code received through fillPromoCodeFromDeepLink, kept so onCreateView can write it into the
     * field when the view is created after that call.
     */
    private String dlPromo;


    /**
     * Shows the loader, then enqueues the add request built from couponCode; the call returns at
     * once and the outcome is handled only in onResponse or onFailure below.
     */
    private void addCoupon() {
        displayLoader(true);
        couponService = HttpServiceGenerator.generate(getActivity(), CouponService.class);
        RequestAddCoupon requestAddCoupon = new RequestAddCoupon(couponCode);
        Call call = couponService.addCoupon(requestAddCoupon);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only a response that NetworkUtils accepts reaches the body; any other goes
                    // to the outer else branch, which shows the generic message and logs Status
                    // Error.
                    if (NetworkUtils.isCallSuccess(getActivity(), response)) {
                        BaseResponse baseResponse = (BaseResponse) response.body();
                        if (baseResponse != null) {
                            // The server can return a readable body yet refuse the code; isSuccess
                            // separates the two, and a refusal shows the server's message and is
                            // logged as Failure.
                            if (baseResponse.isSuccess()) {
                                // The rating request waits for the dialog's dismissal so it does
                                // not appear on top of the success message.
                                NotifyOld.success(getActivity(), 401, couponCode + " Added!", baseResponse.getMessage(),
                                        new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                PlayStoreRating.request(getActivity(), 1002, "Add_Promo_Code", "Enter_Promocode");
                                            }
                                        });
                                // Clearing the field after success means a repeat tap hits the
                                // empty-code check instead of sending the same code again.
                                enterPromoEditText.setText("");
                                // Posted only on success, so subscribers elsewhere in the app are
                                // told a coupon was added.
                                EventBus.getDefault().post(new EventCouponAdded());

                                // Tracking has its own try so an analytics exception cannot skip
                                // the displayLoader(false) call further down.
                                try {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("Status", "Success");
                                    AnalyticsLogger.getInstance(getActivity()).track("Promocode_Transaction_Status", data);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                NotifyOld.error(getActivity(), baseResponse.getMessage());

                                try {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("Status", "Failure");
                                    data.put("Error_Message", baseResponse.getMessage());
                                    AnalyticsLogger.getInstance(getActivity()).track("Promocode_Transaction_Status", data);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            NotifyOld.error(getActivity(), Constants.GENERIC_ERROR_MSG);

                            try {
                                Map<String, Object> data = new HashMap<>();
                                data.put("Status", "Error");
                                data.put("Error_Message", Constants.GENERIC_ERROR_MSG);
                                AnalyticsLogger.getInstance(getActivity()).track("Promocode_Transaction_Status", data);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        NotifyOld.error(getActivity(), Constants.GENERIC_ERROR_MSG);

                        try {
                            Map<String, Object> data = new HashMap<>();
                            data.put("Status", "Error");
                            data.put("Error_Message", Constants.GENERIC_ERROR_MSG);
                            AnalyticsLogger.getInstance(getActivity()).track("Promocode_Transaction_Status", data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Hides the loader after whichever of the four branches above handled the
                    // response.
                    displayLoader(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    displayLoader(false);

                    Map<String, Object> data = new HashMap<>();
                    // SocketException is a subclass of IOException, so it has to be tested first;
                    // with the order reversed, timeouts would be reported as general network
                    // issues.
                    if (t instanceof SocketException) {
                        NotifyOld.error(getActivity(), 201, ErrorMessages.REQUEST_TIMED_OUT);
                        data.put("Error_Message", ErrorMessages.REQUEST_TIMED_OUT);
                    } else if (t instanceof IOException) {
                        NotifyOld.error(getActivity(), 201, Constants.ERROR_NETWORK_ISSUE);
                        data.put("Error_Message", Constants.ERROR_NETWORK_ISSUE);
                    } else {
                        NotifyOld.error(getActivity(), Constants.GENERIC_ERROR_MSG);
                        data.put("Error_Message", Constants.GENERIC_ERROR_MSG);
                    }

                    // Status is added here once, so each of the three branches above only fills
                    // Error_Message.
                    try {
                        data.put("Status", "Error");
                        AnalyticsLogger.getInstance(getActivity()).track("Promocode_Transaction_Status", data);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Can be called before the fragment has a view, as PromotionsActivity does right after
     * creating its adapter; then only dlPromo is stored and onCreateView applies it.
     */
    public void fillPromoCodeFromDeepLink(String promoCode) {
        dlPromo = promoCode;
        if (enterPromoEditText != null) {
            enterPromoEditText.setText(promoCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enter_promo_code, container, false);
        initRetryAndLoader(rootView);
        enterPromoEditTextWrap = (TextInputLayout) rootView.findViewById(R.id.enter_promo_edit_text_wrap);
        enterPromoEditText = (EditText) rootView.findViewById(R.id.enter_promo_edit_text);
        enterPromoEditText.requestFocus();
        enterPromoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clears the error; an empty field gets its error back only on the next apply
                // tap.
                if (s.length() > 0) {
                    enterPromoEditTextWrap.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies a deep-linked code that arrived before inflation; a null or empty value leaves
        // the field untouched.
        if (dlPromo != null && dlPromo.length() > 0) {
            enterPromoEditText.setText(dlPromo);
        }

        applyButton = (Button) rootView.findViewById(R.id.enter_promo_apply_layout);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uppercased then trimmed, so " save10 " becomes "SAVE10"; whitespace-only input
                // ends up empty and shows the error instead of sending a request.
                couponCode = enterPromoEditText.getText().toString().toUpperCase().trim();
                if (couponCode.length() > 0) {
                    // Without an attached activity the tap does nothing, since hiding the
                    // keyboard, generating the service and analytics all take the activity.
                    if (getActivity() != null) {
                        Utils.hideKeyboard(getActivity());
                        addCoupon();

                        try {
                            Map<String, Object> data = new HashMap<>();
                            data.put("Promo_Code_Id", couponCode);
                            // Logged at submit time, separately from the transaction status event
                            // sent once the request finishes.
                            AnalyticsLogger.getInstance(getActivity()).track("Promocode_Entered", data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    enterPromoEditTextWrap.setError(getString(R.string.coupons_enter_error));
                }
            }
        });

        rootView.findViewById(R.id.enter_promo_tnc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms link from AppConfig in WebViewActivity, passing a fixed title
                // extra for its toolbar.
                Intent intent = WebViewActivity.getActivityIntent(getActivity(), AppConfig.getInstance().getTncLink(), false, "Promo_Tnc");
                intent.putExtra("title", "Terms and Conditions");
                getActivity().startActivity(intent);
            }
        });

        return rootView;
    }
}

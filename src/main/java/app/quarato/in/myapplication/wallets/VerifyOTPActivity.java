/*
 * Takes an OTP for connecting a payment wallet and sends it, inside the pending
 * RequestConnectWallet from the launching intent, to PaymentService.connectWalletVerify. On
 * success the screen returns RESULT_OK and closes. On failure it shows an error and logs an
 * "Add_Wallet" analytics event. Resend calls connectWallet again and stores the returned "state"
 * on the same pending request, so the next verify carries it. Submit and resend both read
 * requestConnectWallet, which is set only when the wallet-connect extra is present. Both network
 * callbacks work the same way: a failed flag starts true, an ErrorData collects a code and
 * message, and showError runs once at the end unless success cleared the flag.
 */
package app.quarato.in.myapplication.wallets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Constants;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.BaseResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.GenericResponse;
import app.quarato.in.v2.models.OTPRequest;
import app.quarato.in.v2.models.payments.RequestConnectWallet;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.PaymentService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.NotifyOld;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPActivity extends BaseActivity {

    private OTPRequest otpRequest;
    public static final String KEY_OTP_REQUEST = "otp_request";

    private String phone;
    private String requestId;
    private int amount;


    private TextInputLayout otpViewWrap;
    private EditText otpView;
    private TextView titleText;

    /**
     * The single pending request shared by resend and submit. Resend updates its state, and submit
     * sets its otp before sending the whole object.
     */
    private RequestConnectWallet requestConnectWallet;
    public static final String KEY_WALLET_CONNECT_REQUEST = "wallet_connect_request";

    /**
     * On failure it also records the error's message and code, so error must be non-null when
     * status is false. On success error is ignored. Any exception here, including one from the
     * analytics call, is printed and swallowed, so logging cannot break the network flow that
     * called it.
     */
    private void logAddWalletTxnStatus(ErrorData error, boolean status, String walletName, String previousScreen) {
        try {
            HashMap<String, Object> clevertapProps = new HashMap<>();
            clevertapProps.put("OTP_Submitted", status);
            clevertapProps.put("Status", status ? "Success" : "Error");
            clevertapProps.put("Wallet_Name", walletName);
            if (!status) {
                clevertapProps.put("Error_Message", error.getMessage());
                clevertapProps.put("Error_Type", error.getCode());
            }

            clevertapProps.put("Previous_Screen", "Wallet_List");
            AnalyticsLogger.getInstance(VerifyOTPActivity.this).logClevertapEvent("Add_Wallet", clevertapProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfirmClick(View view) {
        // Clears the previous error first so an old message does not stay up after a valid retry.
        otpViewWrap.setError(null);
        String otp = otpView.getText().toString();
        // Only empty input is rejected here. Any non-empty text, such as "12", is sent unchanged
        // and left for the server to judge.
        if (otp.length() < 1) {
            otpViewWrap.setError("Incorrect OTP");
        } else {
            submitOtp(otp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        initToolbar(getString(R.string.confirm_otp));
        titleText = findViewById(R.id.verify_otp_text);
        otpView = ((EditText) findViewById(R.id.verify_transfer_otp));
        otpViewWrap = ((TextInputLayout) findViewById(R.id.verify_transfer_otp_wrap));

        Intent intent = getIntent();
        // KEY_OTP_REQUEST is checked first. If both extras are present, the wallet-connect request
        // is not read and the title is not set.
        if (intent.hasExtra(KEY_OTP_REQUEST)) {
            otpRequest = (OTPRequest) intent.getSerializableExtra(KEY_OTP_REQUEST);
        } else if (intent.hasExtra(KEY_WALLET_CONNECT_REQUEST)) {
            requestConnectWallet = (RequestConnectWallet) intent.getSerializableExtra(KEY_WALLET_CONNECT_REQUEST);
            // The title names the wallet that WalletManager resolves from the request's provider
            // type.
            titleText.setText(getString(R.string.connect_wallet_otp_title, WalletManager.getWalletName(requestConnectWallet.getWalletProviderType())));
        } else {
            // Without either extra there is nothing to verify, so the screen reports a generic
            // error and closes.
            NotifyOld.error(this, 301, Constants.GENERIC_ERROR_MSG);
            finish();
        }
    }

    public void onResendClick(View view) {
        try {
            // The loader is hidden on every callback path: onResponse hides it at the start, and
            // onFailure hides it through showError.
            displayLoader(true);
            PaymentService paymentService = HttpServiceGenerator.generate(this, PaymentService.class);
            // A fresh request is built from provider type, email and phone only. Any otp or state
            // already on the pending request is not sent with the resend.
            Call<GenericResponse> call = paymentService.connectWallet(
                    new RequestConnectWallet(requestConnectWallet.getWalletProviderType(),
                            requestConnectWallet.getEmail(), requestConnectWallet.getPhoneNumber())
            );
            call.enqueue(new Callback<GenericResponse>() {
                // Each enqueued call gets its own anonymous callback, so failed and error start
                // fresh for every resend.
                boolean failed = true;
                ErrorData error = new ErrorData();

                void showError(int errorId) {
                    displayLoader(false);
                    NotifyOld.error(VerifyOTPActivity.this, errorId, error.getMessage());
                    logAddWalletTxnStatus(error, false, requestConnectWallet.getWalletProviderType(), "Verify_Wallet_Otp_Resend");
                }

                @Override
                public void onFailure(Call<GenericResponse> call, Throwable t) {
                    // 101 stays the id for throwables that are neither SocketException nor
                    // IOException. SocketException is tested first because it is a subclass of
                    // IOException, so a socket error is reported as a timeout rather than as no
                    // internet.
                    int errorId = 101;
                    try {
                        if (t instanceof SocketException) {
                            error.setCode("REQUEST_TIMED_OUT");
                            error.setMessage(ErrorMessages.REQUEST_TIMED_OUT);
                            errorId = 201;
                        } else if (t instanceof IOException) {
                            error.setCode("NO_INTERNET");
                            error.setMessage(ErrorMessages.NETWORK_ISSUE);
                            errorId = 201;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        errorId = 201;
                    }

                    showError(errorId);
                }

                @Override
                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                    try {
                        displayLoader(false);
                        if (NetworkUtils.isCallSuccess(VerifyOTPActivity.this, response)) {
                            GenericResponse genericResponse = response.body();
                            if (genericResponse != null) {
                                if (genericResponse.isSuccess()) {
                                    HashMap<String, String> data = genericResponse.getData();
                                    if (data != null) {
                                        // The server's new state replaces the one on the pending
                                        // request, and submitOtp later sends it. When data is
                                        // null, the earlier state is kept.
                                        String state = data.get("state");
                                        requestConnectWallet.setState(state);
                                    }
                                    NotifyOld.success(VerifyOTPActivity.this, 101, "OTP Sent");
                                    failed = false;
                                } else {
                                    error.setCode(genericResponse.getErrorCode());
                                    // The server's message is replaced by fixed text. Only its
                                    // error code is kept.
                                    error.setMessage("Unable to resend OTP, please try again");
                                }
                            } else {
                                error.setCode("RESPONSE_BODY_NULL");
                            }
                        } else {
                            // When NetworkUtils.isCallSuccess rejects the response, the HTTP
                            // status becomes the code, so a 500 is logged as "500". No message is
                            // set.
                            error.setCode(String.valueOf(response.code()));
                        }
                    } catch (Exception e) {
                        error.setCode("EXCEPTION");
                        e.printStackTrace();
                    }

                    // Every path that did not clear failed ends here in exactly one
                    // showError(101): an unsuccessful body, a null body, a rejected response or an
                    // exception.
                    if (failed) {
                        showError(101);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call never reach a callback. They
            // are only printed and sent to Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Screen_Title", "Wallet_Confirm_OTP");
            // onStart runs on every return to the foreground, so this screen-open event can be
            // logged more than once per visit.
            AnalyticsLogger.getInstance(VerifyOTPActivity.this).logEvent("Screen_Open", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitOtp(final String otp) {
        try {
            displayLoader(true);
            // This mutates the shared pending request, so a resend after this still has this otp
            // on the stored object.
            requestConnectWallet.setOtp(otp);
            PaymentService paymentService = HttpServiceGenerator.generate(this, PaymentService.class);
            Call<GenericResponse> call = paymentService.connectWalletVerify(requestConnectWallet);
            call.enqueue(new Callback<GenericResponse>() {
                boolean failed = true;
                ErrorData error = new ErrorData();

                void showError(int errorId) {
                    displayLoader(false);
                    NotifyOld.error(VerifyOTPActivity.this, errorId, error.getMessage());
                    logAddWalletTxnStatus(error, false, requestConnectWallet.getWalletProviderType(), "Verify_Wallet_Otp");

                }

                @Override
                public void onFailure(Call<GenericResponse> call, Throwable t) {
                    int errorId = 101;
                    try {
                        if (t instanceof SocketException) {
                            error.setCode("REQUEST_TIMED_OUT");
                            error.setMessage(ErrorMessages.REQUEST_TIMED_OUT);
                            errorId = 201;
                        } else if (t instanceof IOException) {
                            error.setCode("NO_INTERNET");
                            error.setMessage(ErrorMessages.NETWORK_ISSUE);
                            errorId = 201;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        errorId = 201;
                    }

                    showError(errorId);
                }

                @Override
                public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                    try {
                        displayLoader(false);
                        if (NetworkUtils.isCallSuccess(VerifyOTPActivity.this, response)) {
                            // The body is used only through BaseResponse members (isSuccess,
                            // getMessage, getErrorCode).
                            BaseResponse genericResponse = response.body();
                            if (genericResponse != null) {
                                if (genericResponse.isSuccess()) {
                                    // failed is cleared before finish() because finish does not
                                    // stop this method. Execution still reaches the success log
                                    // below and the trailing failed check, which must then be
                                    // false.
                                    failed = false;
                                    Intent intent = new Intent();
                                    // The result intent carries no data, so the caller learns of
                                    // success only from RESULT_OK.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    failed = false;

                                    logAddWalletTxnStatus(error, true, requestConnectWallet.getWalletProviderType(), "Verify_Wallet_Otp");
                                } else {
                                    // Unlike resend, verify shows the server's own message to the
                                    // user.
                                    error.setMessage(genericResponse.getMessage());
                                    error.setCode(genericResponse.getErrorCode());
                                }
                            } else {
                                error.setCode("RESPONSE_BODY_NULL");
                            }
                        } else {
                            error.setCode(String.valueOf(response.code()));
                        }
                    } catch (Exception e) {
                        error.setCode("EXCEPTION");
                        e.printStackTrace();
                    }

                    if (failed) {
                        showError(101);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}

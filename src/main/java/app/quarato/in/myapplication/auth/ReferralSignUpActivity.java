/*
 * Sign-up screen opened from a referral: it shows the offer and CTA texts passed in the intent and
 * collects a phone number plus a personal-data consent tick. The CTA is enabled only when both are
 * valid. Its click sends an initiate-login request through AuthService; on success it saves the
 * phone on the stored profile and opens VerificationActivity with both referral ids. A
 * device-exists error offers a Continue dialog that retries the request with isNewDevice false.
 * Cloud messaging registration runs in onCreate when the mandatory-permissions check passes, or
 * from onActivityResult on request code 10 with RESULT_OK.
 */
package app.quarato.in.myapplication.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.helpers.LoginHelper;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferralSignUpActivity extends BaseActivity {
    TextView subtitleView;
    TextView ctaView;
    TextInputLayout phoneWrapper;
    TextInputEditText phoneInput;
    AppCompatCheckBox consentCheckBox;

    /**
     * Required referral id: onCreate finishes with a generic error when it is null or empty, and
     * it is forwarded to VerificationActivity together with branchReferId.
     */
    String encryptedReferId;
    String branchReferId;

    /**
     * Error codes listed here are shown as a dialog rather than a plain notification by the login
     * failure handler.
     */
    List dialogErrorCodes = new ArrayList<>();
    /**
     * Together these gate the CTA through updateCtaState; both start false and change only from
     * the text watcher and the checkbox listener.
     */
    boolean isPhoneValid = false;
    boolean isConsentChecked = false;

    public static Intent getStartIntent(Context context, String encryptedReferId, String offerText, String ctaText, String branchReferId) {
        Intent intent = new Intent(context, ReferralSignUpActivity.class);
        intent.putExtra("key_encrypted_refer_id", encryptedReferId);
        intent.putExtra("key_referral_offer_text", offerText);
        intent.putExtra("key_referral_action_text", ctaText);
        intent.putExtra("key_branch_refer_id", branchReferId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_signup);

        Intent intent = getIntent();
        encryptedReferId = intent.getStringExtra("key_encrypted_refer_id");
        String offerText = intent.getStringExtra("key_referral_offer_text");
        String ctaText = intent.getStringExtra("key_referral_action_text");
        branchReferId = intent.getStringExtra("key_branch_refer_id");
        // Checked before any view is looked up; the early return after finish() keeps the rest of
        // onCreate from running without a referral id.
        if (TextUtils.isEmpty(encryptedReferId)) {
            Notify.with(this)
                    .message(ErrorMessages.GENERIC_ERROR_MSG)
                    .show();
            finish();
            return;
        }

        subtitleView = findViewById(R.id.rsu_text);
        ctaView = findViewById(R.id.rsu_cta);
        phoneWrapper = findViewById(R.id.rsu_phone_wrapper);
        phoneInput = findViewById(R.id.rsu_phone_input);
        consentCheckBox = findViewById(R.id.rsu_personal_data_consent_checkbox);

        subtitleView.setText(offerText);
        ctaView.setText(ctaText);
        consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isConsentChecked = isChecked;
            updateCtaState();
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a trimmed length of exactly 10 reaches the validity check. For example,
                // '98765' marks the number invalid without showing an error, so no message appears
                // while typing. Ten characters that fail Utils.isValidPhoneNumber show
                // INVALID_MOBILE.
                if (s == null || s.toString().trim().length() != 10) {
                    isPhoneValid = false;
                } else {
                    if (Utils.isValidPhoneNumber(s.toString().trim())) {
                        isPhoneValid = true;
                        phoneWrapper.setErrorEnabled(false);
                        phoneWrapper.setError(null);
                    } else {
                        isPhoneValid = false;
                        phoneWrapper.setErrorEnabled(true);
                        phoneWrapper.setError(ErrorMessages.INVALID_MOBILE);
                    }
                }
                updateCtaState();
            }
        });



        if (PermissionUtils.checkMandatoryPermissionsAreGranted(this, "ReferralSignUpActivity")) {
            registerCloudMessaging();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 with RESULT_OK registers; any other result, including other request
        // codes, sends the user back to the permissions explainer.
        if (10 == requestCode && Activity.RESULT_OK == resultCode) {
            registerCloudMessaging();
        } else {
            PermissionUtils.goToPermissionsExplainer(this, "ReferralSignUpActivity");
        }
    }

    private void registerCloudMessaging() {
        LoginHelper.registerCloudMessaging(this);
    }

    public void onActionClick(View view) {
        // Every CTA click starts as a new device; only the device-exists dialog retries with
        // false.
        verifyBelnorenUser(true);
    }

    public void onPrivacyPolicyClick(View view) {
        // Opens the terms link from AppConfig in WebViewActivity; the transition is overridden
        // right after startActivity so the custom animation applies to this launch.
        startActivity(WebViewActivity.getActivityIntent(this, AppConfig.getInstance().getTncLink(), false, "Signup_Tnc"));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    public void onPersonalContentClick(View view) {
        startActivity(new Intent(this, DataInfoActivity.class));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Screen_Title", "Referral_SignUp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void verifyBelnorenUser(final boolean isNewDevice) {
        // Runs before every attempt, including the Continue retry after a device-exists error.
        User.reset(this);
        final AuthService userService = HttpServiceGenerator.generateReactive(this, AuthService.class);
        app.quarato.in.utility.Utils.hideKeyboard(this);
        displayLoader(true);
        // Captured once so the success handler stores and forwards the number that was actually
        // sent.
        final String phone = phoneInput.getText().toString().trim();
        RequestInitiateSignup data=new RequestInitiateSignup(phone, isNewDevice, this.isConsentChecked);
        getCompositeSubscriptions().add(userService.initiateLogin(data)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                        displayLoader(false);
                        // Calling equalsIgnoreCase on the literal tolerates a null error code.
                        // This code gets a non-cancelable dialog whose Continue button calls
                        // onContinueClicked.
                        if ("UGO_DEVICE_EXISTS_FOR_USER".equalsIgnoreCase(error.getCode())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ReferralSignUpActivity.this);
                            builder.setMessage(error.getMessage())
                                    .setPositiveButton("Continue", this::onContinueClicked)
                                    .setCancelable(false);
                            builder.create().show();
                        } else {
                            if (dialogErrorCodes.contains(error.getCode())) {
                                Notify.with(ReferralSignUpActivity.this).type(Notify.Type.DIALOG).message(error.getMessage()).show();
                            } else {
                                Notify.with(ReferralSignUpActivity.this).message(error.getMessage()).show();
                            }
                        }
                        logErrorEvent(error);
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        displayLoader(false);
                        // The phone is set on the cached profile and User.update is called before
                        // navigating. This activity is not finished, so returning from
                        // verification lands back here.
                        User.getInstance(ReferralSignUpActivity.this).getProfile().setPhone(phone);
                        User.update(ReferralSignUpActivity.this);
                        Intent intent = new Intent(ReferralSignUpActivity.this, VerificationActivity.class);
                        intent.putExtra("phoneNumber", phone);
                        intent.putExtra("newUser", true);
                        intent.putExtra("newDevice", isNewDevice);
                        // Route_Id 0 and newUser true are fixed for this sign-up path; newDevice
                        // reflects whether this call was the first attempt or the Continue retry.
                        intent.putExtra("Route_Id", 0);
                        intent.putExtra("key_encrypted_refer_id", encryptedReferId);
                        intent.putExtra("key_branch_refer_id", branchReferId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_next, R.anim.close_current);
                    }

                    // Serves as the dialog's OnClickListener through a method reference; it
                    // dismisses the dialog and sends a fresh request with isNewDevice false.
                    private void onContinueClicked(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        verifyBelnorenUser(false);
                    }
                }));
        try {
            Map<String, String> params = new HashMap<>();

            params.put("User_Number", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logErrorEvent(ErrorData error) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Event", "Auth_User_Otp");
            params.put("Error_Type", error.getCode());
            params.put("Error_Message", error.getMessage());
            params.put("Access_Source", "Phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateCtaState() {
        // Enabled only when both flags hold; for example, a valid number with the box unticked
        // leaves the CTA disabled.
        ctaView.setEnabled(isPhoneValid && isConsentChecked);
    }
}

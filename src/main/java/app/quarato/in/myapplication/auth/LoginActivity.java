/*
 * Signs a user in by one of two paths. A typed number is sent with the consent flag to
 * initiateLogin, and on success VerificationActivity opens. The Truecaller button instead returns
 * a signed profile, which verifyTruecallerUser posts to verifyLogin; TruecallerLoginSubscriber
 * handles that reply and calls back into navigateToHomeScreen or navigateToNewUserRegistration.
 * Two flags keep the verify button in step: phoneValid from the text watcher and policyConsented
 * from the checkbox, both applied by enableVerifyButton. routeId, read once in onCreate, decides
 * whether a returning user goes back to the caller or to a fresh BookingActivity task, and both
 * flows answer a device-exists error by retrying with the new-device flag false.
 */
package app.quarato.in.myapplication.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.db.entity.NotificationEntity;
import app.quarato.in.v2.helpers.LoginHelper;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.utils.NotificationUtil;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SecurityUtil;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.material.textfield.TextInputLayout;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Truecaller SDK reports back through this interface: onActivityResult hands the result to
 * trueClient, which then calls onSuccesProfileShared for a shared profile or
 * onFailureProfileShared for a refused or failed share.
 */
public class LoginActivity extends BaseActivity implements ITrueCallback {

    public static final String LOGIN_TYPE_TRUECALLER = "TRUE_CALLER";
    public static final String LOGIN_TYPE_BELNOREN = "BELNOREN";
    /**
     * Keys under which verifyBelnorenUser puts the number and the two flags into the
     * VerificationActivity intent.
     */
    public static final String NEW_USER = "newUser";
    public static final String NEW_DEVICE = "newDevice";
    public static final String PHONE_NUMBER = "phoneNumber";

    /**
     * Starts true and is sent as the newUser field of the verifyLogin request and as the NEW_USER
     * extra.
     */
    boolean newUser = true;
    /**
     * Set by the consent checkbox listener. It is sent to the server in both login requests and,
     * together with phoneValid, gates both the verify button and the keyboard "done" action.
     */
    boolean policyConsented = false;
    /**
     * True only while the trimmed input is exactly 10 characters long and passes
     * Utils.isValidPhoneNumber.
     */
    boolean phoneValid = false;
    /**
     * Taken from the "Route_Id" extra. When non-empty, navigateToHomeScreen finishes back to the
     * caller instead of starting BookingActivity, and the value is also passed on to
     * VerificationActivity.
     */
    String routeId;

    TrueButton trueButton;
    View optionsDividerView;
    EditText phoneInput;
    TextInputLayout phoneInputWrapper;
    Button verifyButton;
    TrueClient trueClient;
    TextView truecallerLabel;
    /**
     * Error codes shown as a blocking dialog instead of a short message. loginDialogErrorCodes
     * serves TruecallerLoginSubscriber and belnorenDialogErrorCodes serves the typed-number flow.
     * Both are filled in onCreate.
     */
    List loginDialogErrorCodes = new ArrayList();
    List belnorenDialogErrorCodes = new ArrayList();
    AppCompatCheckBox personalDataConsentCheckBox;
    /**
     * Reassigned by getAuthService at the start of each login request, as well as in onCreate.
     */
    AuthService authService;

    private void enableTruecallerButton(boolean isEnabled){
        trueButton.setEnabled(isEnabled);
        trueButton.setClickable(isEnabled);
    }

    /**
     * On success msgNumber carries the phone number and reason the display name. On failure
     * msgNumber is the error message and reason the error type or code. isNewUser is recorded only
     * on success.
     */
    final void logAuthenticationTruecallerStatusEvent(boolean status, String msgNumber, String reason, boolean isNewUser) {
        try{
            Map<String, Object> properties = new HashMap<String, Object>();
            if (status) {
                properties.put("Status", "Success");
                properties.put("User_Number", msgNumber);
                properties.put("User_Name", reason);
                properties.put("Is_New_User", isNewUser);
            } else {
                properties.put("Status", "Failure");
                properties.put("Error_Message", msgNumber);
                properties.put("Error_Type", reason);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void logErrorEvent(ErrorData errorData) {
        try{
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Event", "Auth_User_Otp");
            properties.put("Error_Type", errorData.getCode());
            properties.put("Error_Message", errorData.getMessage());
            properties.put("Access_Source", "Phone");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void logOnVerifyClickEvent(String phoneNumber) {
        try{
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Phone_Number", phoneNumber);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Phone_Verify_Clicked",properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void logTruecallerButtonEvent(boolean isTruecallerAppFound) {
        try{
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Visible", isTruecallerAppFound);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void logTruecallerDeniedEvent(final TrueProfile trueProfile) {
        try{
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Phone", trueProfile.phoneNumber);
            if (!TextUtils.isEmpty(trueProfile.email)) {
                properties.put("Email_Id", trueProfile.email);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Exit for returning users. With a routeId this screen just finishes, so the activity that
     * started it shows again. Without one, BookingActivity becomes the root of a new task, because
     * NEW_TASK with CLEAR_TASK drops the login stack, and then this screen finishes. Both paths
     * log a success with isNewUser false.
     */
    final void navigateToHomeScreen(String phone, String name) {
        setAnalyticsProfile();
        if (!TextUtils.isEmpty(routeId)) {
            logAuthenticationTruecallerStatusEvent(true, phone, name, false);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        }else{
            logAuthenticationTruecallerStatusEvent(true, phone, name, false);
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("from", "appstart");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        }
    }

    /**
     * Exit for new users. Registration opens with the phone number, plus the name and gender when
     * present. The gender is first converted by Utils.getGenderFromExternalSource and dropped if
     * that gives an empty string. Unlike navigateToHomeScreen, this screen is not finished.
     */
    final void navigateToNewUserRegistration(String phone, String name, String gender) {
        setAnalyticsProfile();
        Intent intent = UserRegistrationActivity.getUserRegistrationIntent(this, phone, 1, 1);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("key_name", name);
        }
        if (!TextUtils.isEmpty(gender)) {
            gender = Utils.getGenderFromExternalSource(gender);
            if (!TextUtils.isEmpty(gender)) {
                intent.putExtra("Key_Gender", gender);
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);

        // A welcome notification is stored with the current time, after registration has been
        // started.
        NotificationUtil.saveNotification(new NotificationEntity(getString(R.string.welcome_txt), getString(R.string.welcome_desc_txt), null, null, null, System.currentTimeMillis()));

        logAuthenticationTruecallerStatusEvent(true, phone, name, true);
    }

    /**
     * Handles the "done" keyboard action on the phone input once a full number has been entered
     *
     * @param i the editor action id
     * @return true when the action was handled
     */
    private boolean onKeyboardAction(int i) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Acts only on a trimmed length of exactly 10. Otherwise it returns false, so the
            // keyboard keeps its default handling of the action.
            if (phoneInput.getText()!=null && phoneInput.getText().toString().trim().length()==10){
                // An invalid number is reported before missing consent, so when both are wrong the
                // field error shows first. In all three branches the action counts as handled.
                if (phoneValid && policyConsented) {
                    phoneInputWrapper.setErrorEnabled(false);
                    phoneInputWrapper.setError(null);
                    onVerifyClick(verifyButton);
                } else if (!phoneValid) {
                    phoneInputWrapper.setErrorEnabled(true);
                    phoneInputWrapper.setError(ErrorMessages.INVALID_MOBILE);
                } else {
                    Notify.with(this).message(ErrorMessages.LOGIN_PERSONAL_DATA_CONSENT).show();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Typed-number flow. Clears the stored user, hides the keyboard, shows the loader and posts
     * the trimmed number with isNewDevice and policyConsented. The subscription joins the
     * activity's composite subscriptions. onVerifyClick starts with isNewDevice true; the retry
     * from the device-exists dialog calls back in with false.
     */
    private void verifyBelnorenUser(final boolean isNewDevice) {
        User.reset(LoginActivity.this);
        authService = getAuthService();
        app.quarato.in.utility.Utils.hideKeyboard(this);
        displayLoader(true);
        final String phoneNumber = phoneInput.getText().toString().trim();
        logOnVerifyClickEvent(phoneNumber);
        final RequestInitiateSignup requestInitiateSignup = new RequestInitiateSignup(phoneNumber, isNewDevice, policyConsented);
        getCompositeSubscriptions().add(authService.initiateLogin(requestInitiateSignup).compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber() {
            @Override
            public void onFailure(ErrorData error) {
                displayLoader(false);
                // The device-exists code gets a non-cancelable dialog whose only button retries.
                // Codes in belnorenDialogErrorCodes get a blocking Notify dialog, and any other
                // error a short message. Every failure is logged with its code and message.
                if ("UGO_DEVICE_EXISTS_FOR_USER".equalsIgnoreCase(error.getCode())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setMessage(error.getMessage()).setPositiveButton("Continue", (dialog, id) -> retryBelnorenVerification(dialog, id))
                            .setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (belnorenDialogErrorCodes.contains(error.getCode())) {
                    Notify.with(LoginActivity.this).type(Notify.Type.DIALOG).message(error.getMessage()).show();
                } else {
                    Notify.with(LoginActivity.this).message(error.getMessage()).show();
                }
                logErrorEvent(error);
            }

            private void retryBelnorenVerification(DialogInterface dialogInterface, int id) {
                dialogInterface.dismiss();
                verifyBelnorenUser(false);
            }

            @Override
            public void onSuccess(Object response, String message) {
                displayLoader(false);
                // The number is saved to the user profile and persisted, and startSMSRetriever is
                // called, before VerificationActivity opens with the number, both flags and
                // routeId.
                User.getInstance(LoginActivity.this).getProfile().setPhone(phoneNumber);
                User.update(LoginActivity.this);
                startSMSRetriever(getApplicationContext());
                Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
                intent.putExtra(PHONE_NUMBER, phoneNumber);
                intent.putExtra(NEW_USER, newUser);
                intent.putExtra(NEW_DEVICE, isNewDevice);
                intent.putExtra("Route_Id", routeId);
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.close_current);
            }
        }));
        try {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Phone", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method for verify the truecaller user
     *
     * @param trueProfile    truecaller profile object
     * @param isNewDeviceNew whether the login is requested for a new device
     */
    final void verifyTruecallerUser(final TrueProfile trueProfile, final boolean isNewDeviceNew) {
        displayLoader(true);
        User.reset(LoginActivity.this);
        authService = getAuthService();
        // Keeps only the last 10 characters of a longer number. For example, a 13-character number
        // with a country prefix loses its first 3 characters. A number of 10 characters or fewer
        // is sent as given.
        String phoneNumber = trueProfile.phoneNumber.trim();
        if (phoneNumber.length() > 10) {
            int len = phoneNumber.length();
            phoneNumber = phoneNumber.substring(len - 10, len);
        }
        RequestVerifyLogin request = new RequestVerifyLogin();
        request.phoneNumber = phoneNumber;
        // The SDK payload and signature are forwarded unchanged, with loginType TRUE_CALLER.
        request.payload = trueProfile.payload;
        request.signature = trueProfile.signature;
        request.loginType = LOGIN_TYPE_TRUECALLER;
        request.newUser = newUser;
        request.newDevice = isNewDeviceNew;
        request.policyPerused = policyConsented;
        authService = getAuthService();
        // The subscriber receives the cut 10-character number, not trueProfile.phoneNumber. It
        // stores that number and navigates with it.
        getCompositeSubscriptions().add(authService.verifyLogin(request).compose(RxUtils.getNetworkSchedulers()).subscribe(new TruecallerLoginSubscriber(this, phoneNumber, trueProfile)));
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The SDK gets the first look at every result. When it consumes one, nothing below runs,
        // including super.onActivityResult.
        if (trueClient.onActivityResult(requestCode, responseCode, data)) {
            return;
        }

        // For request code 10, RESULT_OK registers cloud messaging, and any other result sends the
        // user to the permissions explainer for this screen.
        if (10 == requestCode) {
            if (RESULT_OK == responseCode) {
                registerCloudMessaging();
            } else {
                final String screenName = "LoginActivity";
                PermissionUtils.goToPermissionsExplainer(this, screenName);
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        trueButton = (TrueButton) findViewById(com.truecaller.android.sdk.R.id.com_truecaller_android_sdk_truebutton);
        optionsDividerView = findViewById(R.id.login_options_divider_view);
        phoneInput = (EditText) findViewById(R.id.login_phone_input);
        phoneInputWrapper = (TextInputLayout) findViewById(R.id.login_phone_wrapper);
        verifyButton = (Button) findViewById(R.id.login_verify_button);
        truecallerLabel = (TextView) findViewById(R.id.login_truecaller_label);
        personalDataConsentCheckBox = (AppCompatCheckBox) findViewById(R.id.login_personal_data_consent_checkbox);
        trueClient = new TrueClient(this, this);
        trueButton.setTrueClient(trueClient);
        authService = getAuthService();
        // TruecallerLoginSubscriber.onFailure checks this list to choose a dialog over a short
        // message. The typed-number list below has the same entries except its first code.
        loginDialogErrorCodes.add("UL_MAX_REFERRAL_REACHED");
        loginDialogErrorCodes.add("LOGIN_CA_EXPIRED");
        loginDialogErrorCodes.add("LOGIN_CA_FAILURE");
        loginDialogErrorCodes.add("LOGIN_CA_MAX_LIMIT");

        belnorenDialogErrorCodes.add("UGO_MAX_REFERRAL_LIMIT");
        belnorenDialogErrorCodes.add("LOGIN_CA_EXPIRED");
        belnorenDialogErrorCodes.add("LOGIN_CA_MAX_LIMIT");
        belnorenDialogErrorCodes.add("LOGIN_CA_FAILURE");
        if (getIntent().hasExtra("Route_Id")) {
            routeId = getIntent().getStringExtra("Route_Id");
        }

        // Both flags start false, so the button stays disabled until the watcher and the checkbox
        // set them.
        enableVerifyButton();
        // Each branch ends in enableVerifyButton, so the button follows the box straight away.
        personalDataConsentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                policyConsented = true;
                enableVerifyButton();
            } else {
                policyConsented = false;
                enableVerifyButton();
            }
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
                // Only a trimmed length of exactly 10 is validated. A shorter or longer entry
                // clears phoneValid without showing an error. A 10-character entry that fails
                // validation shows INVALID_MOBILE on the field.
                if (s != null && s.toString().trim().length() == 10) {
                    if (Utils.isValidPhoneNumber(s.toString().trim())) {
                        phoneValid = true;
                        enableVerifyButton();
                        phoneInputWrapper.setErrorEnabled(false);
                        phoneInputWrapper.setError(null);
                    } else {
                        phoneValid = false;
                        enableVerifyButton();
                        phoneInputWrapper.setErrorEnabled(true);
                        phoneInputWrapper.setError(ErrorMessages.INVALID_MOBILE);
                    }
                } else {
                    phoneValid = false;
                    enableVerifyButton();
                }
            }
        });

        // Returns onKeyboardAction's result, so actions other than a valid "done" fall through.
        phoneInput.setOnEditorActionListener((v, i, keyEvent) -> onKeyboardAction(i));

        // Cloud messaging is registered here only if the mandatory permissions are already
        // granted. It is also registered in onActivityResult when request code 10 returns
        // RESULT_OK.
        if (PermissionUtils.checkMandatoryPermissionsAreGranted(this, "LoginActivity")) {
            registerCloudMessaging();
        }
        Utils.checkPlayServiceAvailability(this);
    }


    @Override
    public void onFailureProfileShared(@NonNull TrueError error) {
        // Maps SDK error types 0 to 9 to a label for the log, and anything else to
        // SOMETHING_WENT_WRONG. Only types 1, 2 and 4 replace the generic message. The message is
        // shown in a "Verification Failed" dialog.
        String errorMessage = ErrorMessages.GENERIC_ERROR_MSG;
        String errorType = "";
        switch (error.getErrorType()) {
            case 0:
                errorType = "TC_ERROR_INTERNAL";
                break;
            case 1:
                errorType = "TC_ERROR_NETWORK";
                errorMessage = ErrorMessages.NETWORK_ISSUE;
                break;
            case 2:
                errorType = "TC_ERROR_USER_DENIED";
                errorMessage = ErrorMessages.TC_USER_DENIED;
                break;
            case 3:
                errorType = "TC_ERROR_UNAUTHORIZED_PARTNER";
                break;
            case 4:
                errorType = "TC_ERROR_UNAUTHORIZED_USER";
                errorMessage = ErrorMessages.TC_UNAUTHORIZED_USER;
                break;
            case 5:
                errorType = "TC_ERROR_CLOSED_UNEXPECTEDLY";
                break;
            case 6:
                errorType = "TC_ERROR_TRUESDK_TOO_OLD";
                break;
            case 7:
                errorType = "TC_ERROR_POSSIBLE_REQ_CODE_COLLISION";
                break;
            case 8:
                errorType = "TC_ERROR_RESPONSE_SIGNATURE_MISMATCH";
                break;
            case 9:
                errorType = "TC_ERROR_REQUEST_NONCE_MISMATCH";
                break;
            default: {
                errorType = "SOMETHING_WENT_WRONG";
                break;
            }
        }
        Notify.with(this).type(Notify.Type.DIALOG).title("Verification Failed").message(errorMessage).show();
        logAuthenticationTruecallerStatusEvent(false, errorMessage, errorType, true);
    }

    /**
     * Public, with a single View parameter, which is the shape an android:onClick handler needs.
     * onPhoneWhyClick, onPrivacyPolicyClick and onVerifyClick have the same shape.
     */
    public void onPersonalContentClick(View v) {
        startActivity(new Intent(LoginActivity.this, DataInfoActivity.class));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    public void onPhoneWhyClick(View v) {
        app.quarato.in.utility.Utils.hideKeyboard(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.login_phone_why_title));
        builder.setMessage(getString(R.string.login_phone_why_text));
        builder.setPositiveButton("Got it", (dialog, id) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onPrivacyPolicyClick(View v) {
        startActivity(WebViewActivity.getActivityIntent(this, AppConfig.getInstance().getTncLink(), false, "Signup_Tnc"));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    public void onVerifyClick(View v) {
        // A press of the button always starts as a new-device request.
        verifyBelnorenUser(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("Screen_Title", "Authentication");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccesProfileShared(@NonNull TrueProfile trueProfile) {
        // Only a profile whose country code equals "in", ignoring case, is verified, as a
        // new-device request. An empty or different code shows the denied message and logs the
        // phone number and any email.
        if (!TextUtils.isEmpty(trueProfile.countryCode) && "in".equals(trueProfile.countryCode.toLowerCase())) {
            verifyTruecallerUser(trueProfile, true);
        } else {
            Notify.with(this).message(getString(R.string.truecaller_denied_message)).show();
            logTruecallerDeniedEvent(trueProfile);
        }
    }

    /**
     * Method for enabling the verify button only if phone is valid number and personal data content is checked
     */
    private void enableVerifyButton() {
        // policyConsented and phoneValid must both be true. Each listener that changes either flag
        // calls this afterwards.
        verifyButton.setEnabled(policyConsented && phoneValid);
    }

    private AuthService getAuthService() {
        // Builds a new service on each call and also stores it in authService, so callers can use
        // either the returned value or the field.
        return authService = HttpServiceGenerator.generateReactive(this, AuthService.class);
    }

    // Shows the dialog for changing the base URL
    private boolean showChangeUrlDialog(View v) {
        SecurityUtil.showBaseChangeUrlDialog(this);
        return true;
    }

    /**
     * Method for registering the cloud messaging
     */
    private void registerCloudMessaging() {
        LoginHelper.registerCloudMessaging(this);
    }

    /**
     * Called from both exit methods, and by TruecallerLoginSubscriber for returning users before
     * the metadata request.
     */
    final void setAnalyticsProfile() {
        AnalyticsLogger.getInstance(this).updatePeopleProfiles();
    }

}

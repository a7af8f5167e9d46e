/*
 * Runs the single sign-on login screen. It reads an SSO login payload passed as a JSON extra and
 * shows two policy checkboxes that gate an accept button. On accept it verifies the login with the
 * auth service and routes by the response: new users go to registration, returning users go to
 * data confirmation or to the booking home screen after a metadata fetch. An invalid verification
 * hash sends the user back to the regular login screen; other failures offer a retry. The payload
 * parsed in onCreate is shared by every later step, and verification sets its isDataVerified flag.
 */
package app.quarato.in.myapplication.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.helpers.LoginHelper;
import app.quarato.in.v2.helpers.SsoLoginHelper;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.auth.SsoLoginDto;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.UiUtil;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SsoLoginActivity extends BaseActivity {

    /**
     * Intent extra key for the SSO payload as a JSON string; getInstance writes it and onCreate
     * reads it back.
     */
    private static final String KEY_SSO_LOGIN_DTO = "Key_Sso_Login_Dto";

    private Button acceptButton;

    /**
     * These mirror the two checkbox states; enableAcceptButton enables the accept button only
     * while both are true.
     */
    private boolean privacyPolicyAccepted;
    private boolean dataPolicyAccepted;

    /**
     * Parsed once in onCreate, which finishes the activity before any listener is set if parsing
     * yields no usable data, so later methods read it without null checks.
     */
    private SsoLoginDto ssoLoginDto;


    /**
     * Expects the payload already serialized to JSON; without this extra, onCreate finishes
     * immediately.
     */
    public static Intent getInstance(Context context, String ssoDto) {
        Intent intent = new Intent(context, SsoLoginActivity.class);
        intent.putExtra(KEY_SSO_LOGIN_DTO, ssoDto);
        return intent;
    }

    /**
     * Used only for returning users who need no data confirmation; success and failure both lead
     * to the home screen, so a failed metadata fetch never blocks login and only success updates
     * stored user data.
     */
    private void getUserMetadata() {
        UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
        displayLoader(true);
        getCompositeSubscriptions().add(userService.getUserMetaData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseUserMetaData>() {
                    @Override
                    public void onSuccess(ResponseUserMetaData userMetaData, String message) {
                        // Stored user data is updated before navigating so the home screen starts
                        // with the fetched metadata.
                        User.getInstance(SsoLoginActivity.this).updateUserDataWith(userMetaData,SsoLoginActivity.this);

                        proceedToHomeScreen();
                        displayLoader(false);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        proceedToHomeScreen();
                        displayLoader(false);
                    }
                }));
    }

    private void goToDataPolicy() {
        startActivity(new Intent(SsoLoginActivity.this, DataInfoActivity.class));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    private void goToPrivacyPolicy() {
        startActivity(WebViewActivity.getActivityIntent(SsoLoginActivity.this, AppConfig.getInstance().getTncLink(), false, "Signup_Tnc"));
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP plus finish() keeps this screen out of the back stack once login is
     * done.
     */
    private void proceedToHomeScreen() {
        Intent intent = BookingActivity.getActivityIntent(this, "Sso_Login_Policy");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * Reached when the server rejects the verification hash, since retrying the same hash cannot
     * succeed.
     */
    private void proceedToLogin() {
        Intent intent = new Intent(SsoLoginActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * Passes the SSO phone number with two integer arguments whose meaning is defined by
     * UserRegistrationActivity; the last one is 1 here and 2 in the returning-user path.
     */
    private void proceedToNewUserRegistration() {
        Intent intent = UserRegistrationActivity.getUserRegistrationIntent(SsoLoginActivity.this,
                ssoLoginDto.phoneNumber,
                2,
                1);

        // Name is prefilled only when the SSO payload carries a non-empty one.
        if (!TextUtils.isEmpty(ssoLoginDto.name)) {
            intent.putExtra("key_name", ssoLoginDto.name);
        }

        if (!TextUtils.isEmpty(ssoLoginDto.gender)) {
            // The external gender value is mapped first; when the mapping returns null the extra
            // is left out rather than passing an unmapped value.
            String gender = Utils.getGenderFromExternalSource(ssoLoginDto.gender);
            if (gender != null) {
                intent.putExtra("Key_Gender", gender);
            }
        }

        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    private void proceedToReturningUserDataConfirmation() {
        Intent intent = UserRegistrationActivity.getUserRegistrationIntent(SsoLoginActivity.this,
                ssoLoginDto.phoneNumber,
                2,
                2);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * Retry reruns the whole verification, including the reset of stored user data.
     */
    private void showRetryDialog(ErrorData errorData) {
        Notify.with(this)
                .type(Notify.Type.ACTION_DIALOG)
                .title(getString(R.string.error_txt))
                .message(errorData.getMessage())
                .action(getString(R.string.retry_button))
                .setActionClickListener(view -> verifySsoLoginUser())
                .setNegativeAction(getString(R.string.cancel_button))
                .show();
    }



    /**
     * Stored user data is cleared before the request so nothing from a previous session mixes with
     * the account this SSO login resolves to.
     */
    private void verifySsoLoginUser() {
        displayLoader(true);
        User.reset(this);

        AuthService authService = HttpServiceGenerator.generateReactive(this, AuthService.class);
        RequestVerifyLogin requestVerifyLogin = new RequestVerifyLogin();
        requestVerifyLogin.phoneNumber = ssoLoginDto.phoneNumber;
        requestVerifyLogin.ssoVerificationHash = ssoLoginDto.verificationHash;
        requestVerifyLogin.newDevice = true;
        requestVerifyLogin.newUser = true;
        requestVerifyLogin.policyPerused = true;
        requestVerifyLogin.loginType = "SSO";

        getCompositeSubscriptions().add(authService.verifyLogin(requestVerifyLogin)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<CreatedUser>() {
                    @Override
                    public void onSuccess(CreatedUser response, String message) {

                        // A response without a session id or user id is handled as a failure with
                        // a blank ErrorData, which goes through the same logging and error branch
                        // as a server error.
                        if (response == null || TextUtils.isEmpty(response.sessionId)
                                || TextUtils.isEmpty(response.userId)) {
                            onFailure(new ErrorData());
                            return;
                        }
                        ssoLoginDto.isDataVerified = true;

                        User.getInstance(SsoLoginActivity.this).setUserDataOnSsoLogin(SsoLoginActivity.this,response,ssoLoginDto.phoneNumber);
                        LoginHelper.setAnalyticsData(getApplicationContext());

                        // Three outcomes: new user goes to registration, returning user with
                        // confirmUserData goes to confirmation, otherwise metadata is fetched
                        // first; in that last case the loader stays on because getUserMetadata
                        // hides it.
                        if (response.isNewUser) {
                            LoginHelper.setAnalyticsPeopleProfileForNewUser(SsoLoginActivity.this);
                            LoginHelper.addWelcomeNotification(SsoLoginActivity.this);
                            proceedToNewUserRegistration();
                            displayLoader(false);
                        } else {
                            LoginHelper.setAnalyticsPeopleProfileForReturningUser(SsoLoginActivity.this);
                            if (response.confirmUserData) {
                                proceedToReturningUserDataConfirmation();
                                displayLoader(false);
                            } else {
                                getUserMetadata();
                            }
                        }

                        // Runs after navigation has started; finish() does not stop this method,
                        // so the success event is still logged.
                        SsoLoginHelper.logSsoLoginAuthenticationStatusEvent(SsoLoginActivity.this,
                                true,
                                response.isNewUser,
                                ssoLoginDto.phoneNumber);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        // Marks the shared payload unverified so a later attempt starts from the
                        // failed state.
                        ssoLoginDto.isDataVerified = false;
                        displayLoader(false);

                        SsoLoginHelper.logSsoLoginAuthenticationStatusEvent(SsoLoginActivity.this,
                                false,
                                false,
                                ssoLoginDto.phoneNumber);

                        // Only this error code abandons the SSO flow, showing the server message
                        // after the switch to the login screen; any other code keeps the user here
                        // with a retry dialog.
                        if ("UGO_INVALID_VERIFICATION_HASH".equals(errorData.getCode())) {
                            proceedToLogin();
                            Notify.with(SsoLoginActivity.this)
                                    .message(errorData.getMessage())
                                    .show();
                        } else {
                            showRetryDialog(errorData);
                        }

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cloud messaging is registered only for request code 10 with RESULT_OK; any other result,
        // including other request codes, opens the permissions explainer.
        if (10 == requestCode
                && RESULT_OK == resultCode) {
            LoginHelper.registerCloudMessaging(this);
        } else {
            PermissionUtils.goToPermissionsExplainer(this, "OnBoardingActivity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_login);

        String ssoDtoString = getIntent().getStringExtra(KEY_SSO_LOGIN_DTO);
        // Without the payload there is nothing to verify, so the screen closes without showing
        // anything.
        if (ssoDtoString == null) {
            finish();
            return;
        }

        ssoLoginDto = new Gson().fromJson(ssoDtoString, SsoLoginDto.class);
        // The parsed payload must also pass the helper's availability check; otherwise the screen
        // closes.
        if (!SsoLoginHelper.isLoginDataAvailable(ssoLoginDto)) {
            finish();
            return;
        }

        acceptButton = findViewById(R.id.sso_login_cta);
        AppCompatCheckBox privacyPolicyCheckBox = findViewById(R.id.sso_login_privacy_policy_checkbox);
        AppCompatCheckBox dataPolicyCheckBox = findViewById(R.id.sso_login_data_policy_checkbox);
        TextView privacyPolicyTextView = findViewById(R.id.sso_login_privacy_policy_text);
        TextView dataPolicyTextView = findViewById(R.id.sso_login_data_policy_text);

        privacyPolicyTextView.setText(UiUtil.fromHtml(getString(R.string.sso_login_privacy_policy_text)));
        dataPolicyTextView.setText(UiUtil.fromHtml(getString(R.string.sso_login_data_policy_text)));
        privacyPolicyTextView.setOnClickListener(view -> goToPrivacyPolicy());
        dataPolicyTextView.setOnClickListener(view -> goToDataPolicy());

        // Listeners are attached before the boxes are checked so the programmatic setChecked(true)
        // calls below fire them, setting both flags and enabling the button.
        privacyPolicyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            privacyPolicyAccepted = isChecked;
            enableAcceptButton();
        });

        dataPolicyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            dataPolicyAccepted = isChecked;
            enableAcceptButton();
        });

        // Both policies start accepted, so the button is enabled on first display until the user
        // unchecks one.
        privacyPolicyCheckBox.setChecked(true);
        dataPolicyCheckBox.setChecked(true);

        acceptButton.setOnClickListener(view -> onAcceptClick());

        // When the mandatory permissions are already granted, messaging is registered at once
        // instead of waiting for an activity result.
        if (PermissionUtils.checkMandatoryPermissionsAreGranted(this, "OnBoardingActivity")) {
            LoginHelper.registerCloudMessaging(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> screenEvent = new HashMap<>();
            screenEvent.put("Screen_Title", "Sso_Login_Policy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableAcceptButton() {
        // Re-evaluated on every checkbox change, so unchecking either box disables the button
        // again.
        acceptButton.setEnabled(privacyPolicyAccepted && dataPolicyAccepted);
    }

    private void onAcceptClick() {
        // Verification starts only from this click, after the user has seen the policy checkboxes.
        verifySsoLoginUser();
    }
}

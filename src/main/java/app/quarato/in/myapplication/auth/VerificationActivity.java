/*
 * A screen that takes a four-digit OTP sent to a phone number passed in the launching intent,
 * checks it with the auth service and then moves the user on. The OTP comes either from typing or
 * from an OTP event on EventBus; both reach the text watcher, which calls proceed once four
 * characters are present, and requestInProgress blocks a second request. A verified response
 * updates the User singleton and branches to registration, to registration in confirmation mode,
 * or to a metadata fetch followed by booking or route exploration. A 30-second countdown, started
 * in onResume and restarted after a resend, decides when the retry view appears; timerActive and
 * retrySecondsLeft keep its state across pause and resume.
 */
package app.quarato.in.myapplication.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationDetailsActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.db.entity.NotificationEntity;
import app.quarato.in.v2.events.EventOtpReceived;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.auth.RequestInitiateSignup;
import app.quarato.in.v2.models.auth.RequestVerifyLogin;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.NotificationUtil;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VerificationActivity extends BaseActivity {

    TextView titleView, messageView, timerView, retryView, errorView;
    EditText otpInput;
    String phoneNumber;
    String routeId;
    /**
     * Set true when proceed sends a request and cleared on failure, on the new-user path and when
     * the metadata call finishes; while it is true, both typed and auto-received OTPs are ignored.
     */
    boolean requestInProgress;
    boolean newUser;
    boolean newDevice;
    /**
     * True from onCreate until a countdown reaches zero; onResume reads it with retrySecondsLeft
     * to choose between ticking again and showing the retry view.
     */
    boolean timerActive;
    /**
     * Held as a field so a pause only stops the ticks: resuming at 12 continues from 12 rather
     * than starting over. A successful resend sets it back to 30.
     */
    int retrySecondsLeft = 30;

    AuthService authService;
    Subscription timerSubscription;
    String keyName;
    String encryptedReferId;
    String branchReferId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // Init toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Makes the first onResume start the countdown.
        timerActive = true;
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        newUser = intent.getBooleanExtra("newUser", false);
        newDevice = intent.getBooleanExtra("newDevice", false);
        routeId = intent.getStringExtra("Route_Id");
        // These extras are optional, and each field stays null when its extra is absent.
        if (intent.hasExtra("key_name")) keyName = intent.getStringExtra("key_name");
        if (intent.hasExtra("key_encrypted_refer_id"))
            encryptedReferId = intent.getStringExtra("key_encrypted_refer_id");
        // Used only on the new-user path, where a non-empty value is passed to registration as the
        // referral code.
        if (intent.hasExtra("key_branch_refer_id"))
            branchReferId = intent.getStringExtra("key_branch_refer_id");

        titleView = findViewById(R.id.auth_title);
        messageView = findViewById(R.id.auth_text);
        timerView = findViewById(R.id.auth_time_tick);
        retryView = findViewById(R.id.auth_retry);
        otpInput = findViewById(R.id.auth_otp_input);
        errorView = findViewById(R.id.auth_error_view);

        messageView.setText(getString(R.string.auth_text_enter, phoneNumber));
        authService = getAuthService();

        // Watches the input so that filling it in submits it without a button press.
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length must be exactly 4, but the untrimmed text is sent, so " 1234"
                // passes the check and " 1234" is submitted. Typing a fifth digit does not submit
                // again.
                if (s != null && s.toString().trim().length() == 4) {
                    proceed(s.toString());
                    logOTPSubmittedEvent();
                }
                // Runs on every edit, so an error shown by a failed attempt disappears as soon as
                // the user changes the input.
                errorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With greenrobot EventBus, a method with this name runs on the main thread. It is registered
     * in onStart and unregistered in onStop, so OTPs arrive only while the screen is visible.
     */
    public void onEventMainThread(EventOtpReceived event) {
        if (requestInProgress) {
            return;
        }
        Map<String, Object> props = new HashMap<>();
        AnalyticsLogger.getInstance(this).logClevertapEvent("OTP_Submitted_Automatically", props);
        // Clearing first lets the watcher see the whole OTP in a single change. The code then goes
        // through the same submit and logging path as a typed one.
        otpInput.setText("");
        otpInput.setText(event.otp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden. retrySecondsLeft keeps its value, and
        // onResume starts a new interval from it.
        if (timerSubscription != null) timerSubscription.unsubscribe();
    }

    @Override
    protected void onResume() {
        // The interval has zero initial delay, so the first tick fires at once. Starting from 30,
        // ticks show 29 down to 00, and the 31st tick finds 0, stops the timer and reveals retry.
        if (timerActive && retrySecondsLeft > 0) {
            timerView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(aLong -> {
                        if (retrySecondsLeft > 0) {
                            retrySecondsLeft--;
                            // Pads a single digit to two characters: 7 shows as "07", 12 as "12".
                            timerView.setText(getString(R.string.otp_retry_timer, retrySecondsLeft < 10 ? "0" + retrySecondsLeft : String.valueOf(retrySecondsLeft)));
                        } else {
                            // Only this branch ends the countdown; it also clears timerActive so a
                            // later onResume shows retry directly.
                            timerSubscription.unsubscribe();
                            timerActive = false;
                            timerView.setVisibility(View.GONE);
                            retryView.setVisibility(View.VISIBLE);
                        }
                    }, Throwable::printStackTrace);
        } else {
            timerView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Sends the OTP with the phone number and the newUser/newDevice flags from the intent.
     * ApiSubscriber routes the result to onSuccess or onFailure, and both clear the loader in the
     * end.
     */
    private void proceed(String otpString) {
        if (requestInProgress) {
            return;
        }
        requestInProgress = true;
        Utils.hideKeyboard(this);
        displayLoader(true);
        // A fresh service is created for every attempt and stored in the field.
        authService = getAuthService();

        RequestVerifyLogin request = new RequestVerifyLogin();
        request.phoneNumber = phoneNumber;
        request.otp = otpString;
        request.newUser = newUser;
        request.newDevice = newDevice;
        request.loginType = "BELNOREN";
        request.policyPerused = true;

        getCompositeSubscriptions().add(authService.verifyLogin(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<CreatedUser>() {

                    public void handleVerifyResponse(CreatedUser response, String message) {
                        // A response without both a session id and a user id is handled as a
                        // failure. It goes through the same onFailure path as a network error,
                        // using an empty ErrorData.
                        if (response == null || TextUtils.isEmpty(response.sessionId) || TextUtils.isEmpty(response.userId)) {
                            onFailure(new ErrorData());
                            return;
                        }
                        User user = User.getInstance(VerificationActivity.this);
                        user.setUserId(response.userId);
                        user.setSessionId(response.sessionId);
                        // Only users who are neither new nor asked to confirm their data count as
                        // logged in; the other two kinds finish through registration.
                        user.setLoggedIn(!response.isNewUser && !response.confirmUserData);
                        User.AppStateInfo info = new User.AppStateInfo();
                        info.newUser = response.isNewUser;
                        // Returning users are marked as having seen route exploration; new users
                        // are not.
                        info.routeExplorationShown = !info.newUser;
                        User.getInstance(VerificationActivity.this).setAppStateInfo(info);
                        // The user state is saved before the app config is refreshed, so the
                        // config step sees the new user id and session.
                        User.update(VerificationActivity.this);
                        AppConfig.getInstance().updateAndExecuteAppConfig(VerificationActivity.this);
                        // A Crashlytics failure is recorded rather than thrown, so login
                        // continues.
                        try {
                            FirebaseCrashlytics.getInstance().setUserId(User.getInstance(VerificationActivity.this).getUserId());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        AnalyticsLogger.getInstance(VerificationActivity.this).identifyUser();
                        AnalyticsLogger.getInstance(getApplicationContext()).updateSuperPropertiesLocally(getApplicationContext());

                        // New users get a locally saved welcome notification stamped with the
                        // current time. They then go to registration with last argument 1, where
                        // the confirmation branch below passes 2.
                        if (response.isNewUser) {
                            setAnalyticsProfile();
                            NotificationUtil.saveNotification(new NotificationEntity(getString(R.string.welcome_txt),
                                                                                      getString(R.string.welcome_desc_txt),
                                                                                      null,
                                                                                      null,
                                                                                      null,
                                                                                      System.currentTimeMillis()));
                            Intent registrationIntent = UserRegistrationActivity.getUserRegistrationIntent(VerificationActivity.this, phoneNumber, 0, 1);
                            if (!TextUtils.isEmpty(branchReferId)) {
                                registrationIntent.putExtra("Key_Referral_Code", branchReferId);
                            }
                            startActivity(registrationIntent);
                            overridePendingTransition(R.anim.open_next, R.anim.close_current);
                            finish();
                            displayLoader(false);
                            logAuthenticationConfirmEvent();
                            // Cleared here because this path makes no second network call. The
                            // metadata path clears it only when that call ends.
                            requestInProgress = false;
                        } else {
                            setAnalyticsProfile();
                            // The server asks an existing user to confirm their details, so
                            // registration opens in its second mode and no metadata is fetched.
                            if (response.confirmUserData) {
                                Intent intent = UserRegistrationActivity.getUserRegistrationIntent(VerificationActivity.this, phoneNumber, 0, 2);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                finish();
                            } else {
                                // Leaves the loader and requestInProgress set; getUserMetadata
                                // clears them when it finishes.
                                getUserMetadata();
                            }
                            // Logged for both returning-user branches. The new-user path logs
                            // Signup instead.
                            logSignInEvent(phoneNumber);
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        requestInProgress = false;
                        displayLoader(false);
                        errorView.setText(errorData.getMessage());
                        errorView.setVisibility(View.VISIBLE);
                        Utils.showKeyboard(VerificationActivity.this);
                        logOTPFailedEvent();
                    }

                    @Override
                    public void onSuccess(CreatedUser response, String message) {
                        handleVerifyResponse(response, message);
                    }
                }));
    }

    /**
     * Fetches profile data for a returning user and then navigates whether the call succeeds or
     * fails. On success the User singleton is updated first, so the next screen sees the fetched
     * data.
     */
    private void getUserMetadata() {
        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);

        displayLoader(true);

        getCompositeSubscriptions().add(service.getUserMetaData()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<ResponseUserMetaData>() {

                    public void handleUserMetadata(ResponseUserMetaData res, String message) {

                        User.getInstance(VerificationActivity.this).updateUserDataWith(res, VerificationActivity.this);

                        navigateToNextScreen();
                        displayLoader(false);
                        requestInProgress = false;
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        navigateToNextScreen();
                        displayLoader(false);
                        requestInProgress = false;
                    }

                    @Override
                    public void onSuccess(ResponseUserMetaData response, String message) {
                        handleUserMetadata(response, message);
                    }
                }));
    }

    /**
     * Any exception from building or sending the analytics event is printed instead of reaching
     * the verification callback that calls this method.
     */
    private void logSignInEvent(String phoneNumber) {
        try {
            Map<String, Object> props = new HashMap<>();
            props.put("Phone", phoneNumber);
            props.put("Is_Office_Hours", Utils.checkOfficeHours());
            AnalyticsLogger.getInstance(this).logClevertapEvent("Signin", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logAuthenticationConfirmEvent() {
        try {
            Map<String, Object> props = new HashMap<>();
            props.put("Phone", phoneNumber);
            props.put("Is_Office_Hours", Utils.checkOfficeHours());
            AnalyticsLogger.getInstance(this).logClevertapEvent("Signup", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Route exploration opens only when the launching intent carried a Route_Id; otherwise booking
     * opens. The id must be a decimal integer string for parseInt.
     */
    private void navigateToNextScreen() {
        setAnalyticsProfile();
        if(TextUtils.isEmpty(routeId))
         loadBookingActivityWithExtraParams();
        else
         loadRouteExploreFlowWith(Integer.parseInt(routeId));
    }

    private void logOTPFailedEvent() {
        try {
            Map<String, Object> props = new HashMap<>();
            AnalyticsLogger.getInstance(this).logClevertapEvent("OTP_Failed", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logOTPSubmittedEvent() {
        try {
            Map<String, Object> props = new HashMap<>();
            AnalyticsLogger.getInstance(this).logClevertapEvent("OTP_Submitted", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three flags clear the task so booking becomes its root, and Back will not return to the
     * auth screens.
     */
    private void loadBookingActivityWithExtraParams() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("from", "appstart");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * The stack builder starts the exploration screen with its own back stack, and then this
     * screen finishes.
     */
    private void loadRouteExploreFlowWith(int routeId) {
        RouteExplorationDetailsActivity.getRouteExplorationStackBuilder(this, routeId).startActivities();

        overridePendingTransition(R.anim.open_next, R.anim.close_current);
        finish();
    }

    /**
     * Asks the server to send a new OTP. On success, the countdown restarts from 30 and its
     * subscription joins the composite subscriptions. On failure, a message is shown and the retry
     * view stays visible.
     */
    public void onRetryClick(View view) {
        authService = getAuthService();
        displayLoader(true);
        RequestInitiateSignup request = new RequestInitiateSignup(phoneNumber, newDevice, true);
        getCompositeSubscriptions().add(authService.initiateLogin(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Object>() {

                    public void handleObjectResponse(Object response, String message) {
                        displayLoader(false);
                        retryView.setVisibility(View.GONE);
                        timerView.setVisibility(View.VISIBLE);
                        // This placeholder text is shown first; the interval's immediate first
                        // tick replaces it with 29.
                        timerView.setText(R.string.default_otp_retry_timer);
                        retrySecondsLeft = 30;
                        timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).
                                subscribe((Long aLong) -> {
                                    if (retrySecondsLeft > 0) {
                                        retrySecondsLeft--;
                                        timerView.setText(getString(R.string.otp_retry_timer, retrySecondsLeft < 10 ? "0" + retrySecondsLeft : String.valueOf(retrySecondsLeft)));
                                    } else {
                                        timerSubscription.unsubscribe();
                                        timerActive = false;
                                        timerView.setVisibility(View.GONE);
                                        retryView.setVisibility(View.VISIBLE);
                                    }
                                }, Throwable::printStackTrace);
                        getCompositeSubscriptions().add(timerSubscription);
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        Notify.with(VerificationActivity.this).message(errorData.getMessage()).show();
                    }

                    @Override
                    public void onSuccess(Object response, String message) {
                        handleObjectResponse(response, message);
                    }
                }));
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Button_Name", "Authentication_Resend_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. Registering here and not in onCreate limits OTP
        // events to the visible period.
        EventBus.getDefault().register(this);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Screen_Title", "Authentication_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds a new reactive AuthService each call and stores it in the field as well as returning
     * it.
     */
    private AuthService getAuthService() {
        authService = HttpServiceGenerator.generateReactive(this, AuthService.class);
        return authService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called on both verification paths and again in navigateToNextScreen. Exceptions are printed
     * and recorded to Crashlytics, so a profile update failure never stops navigation.
     */
    private void setAnalyticsProfile() {
        try {
            AnalyticsLogger.getInstance(VerificationActivity.this).updatePeopleProfiles();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}

/*
 * Collects a new user's display name and optional referral code after phone verification, sends
 * them to the registration endpoint, then routes the user onward. onCreate reads the phone,
 * prefilled name, source and route id from the launching intent and enables the confirm button
 * only while the trimmed name is non-empty. The referral handlers store or clear referralCode and
 * swap the referral summary with the entry prompt. onConfirmClick chains two network calls:
 * confirming registration seeds the shared User state as a new, logged-in user, then user metadata
 * is fetched, and however that fetch ends the user sees the server's welcome popup or goes
 * straight to proceed, which opens route exploration or the booking screen.
 */
package app.quarato.in.myapplication.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.exploration.RouteExplorationDetailsActivity;
import app.quarato.in.utility.AnimationUtils;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.RequestConfirmRegistration;
import app.quarato.in.v2.models.auth.ResponseConfirmRegistration;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import java.util.HashMap;
import java.util.Map;

public class RegistrationActivity extends BaseActivity {

    public static final String KEY_PHONE = "phoneNumber";
    public static final String KEY_NAME = "name";
    /**
     * Holds one of the two SOURCE_ values below; logErrorEvent only tells SOURCE_TRUECALLER apart
     * from everything else.
     */
    public static final String KEY_SOURCE = "source";
    public static final int SOURCE_OTP_VERIFICATION = 0;
    public static final int SOURCE_TRUECALLER = 1;

    /**
     * Builds the launch intent whose extras onCreate reads back under the same keys; the route id
     * goes under the literal "Route_Id" key, not one of the constants above.
     */
    public static Intent getRegistrationIntent(Context context, String phoneNumber, String name, int source,Integer routeid) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra(KEY_PHONE, phoneNumber);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra("Route_Id",routeid);
        return intent;
    }

      /**
       * Stays 0 when the intent carries no route id, which proceed treats the same as having no
       * route.
       */
      Integer routeId;
    EditText nameInput;
    TextView phoneView;
    Button confirmButton;

    View referralSection;
    View enterReferralCodeView;
    TextView referrerNameView;
    TextView referralLabelView;
    TextView referralConditionView;

    /**
     * referralCode is null until the referral dialog returns a code and is reset to null when the
     * code is removed, so it is sent as-is in the request.
     */
    String phoneNumber,userName,referralCode;
    int source;

    private void logAuthenticationConfirmEvent() {
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Phone", phoneNumber);
            parameters.put("User_Name", userName);
            parameters.put("Is_New_User", true);
            parameters.put("Referral_Code_ID", referralCode);
            // True only while a code accepted from the dialog has not been removed since, for
            // example false after the remove button runs.
            parameters.put("Referral_Code_Applied", !TextUtils.isEmpty(referralCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logErrorEvent(ErrorData error) {
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Event", "Auth_User_Register");
            parameters.put("Error_Type", error.getCode());
            parameters.put("Error_Message", error.getMessage());
            // Any source other than SOURCE_TRUECALLER, including the default 0, is reported as
            // "Phone".
            parameters.put("Access_Source", source == SOURCE_TRUECALLER ? "Truecaller" : "Phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        phoneView = findViewById(R.id.reg_phone);

        nameInput = findViewById(R.id.reg_name);

        referralSection = findViewById(R.id.reg_referral_view);
        referralLabelView = findViewById(R.id.reg_referral_label);
        referrerNameView = findViewById(R.id.reg_referrer_name);
        referralConditionView = findViewById(R.id.reg_referral_condition);
        confirmButton = findViewById(R.id.reg_confirm_button);

        enterReferralCodeView = findViewById(R.id.reg_enter_refer_code_view);

        Intent activityInputs = getIntent();

        phoneNumber = activityInputs.getStringExtra(KEY_PHONE);
        userName = activityInputs.getStringExtra(KEY_NAME);
        // A missing source reads as 0, which equals SOURCE_OTP_VERIFICATION.
        source = activityInputs.getIntExtra(KEY_SOURCE, 0);
        routeId=activityInputs.getIntExtra("Route_Id",0);

        phoneView.setText(phoneNumber);

        // With no prefilled name the button starts disabled; the watcher below then keeps it in
        // step with what is typed.
        if (TextUtils.isEmpty(userName)) {
            confirmButton.setEnabled(false);
        } else {
            nameInput.setText(userName);
            confirmButton.setEnabled(true);
        }


        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a name of only spaces keeps the button disabled, matching the
                // trim applied again in onConfirmClick.
                confirmButton.setEnabled((s != null && !TextUtils.isEmpty(s.toString().trim())));
            }
        });
    }

    public void onEnterReferralCodeClick(View view) {
        Log.d("RegistrationActivity", "Have referral code clicked");
        // The callback runs once the dialog has accepted a code; it stores the code and replaces
        // the entry prompt with the referral summary.
        ReferralCodeDialogFragment.newInstance(phoneNumber, (referrer, referralCode) -> {

            this.referralCode = referralCode;

            enterReferralCodeView.setVisibility(View.GONE);

            // Empty label, referrer or condition values leave the view's current text untouched
            // rather than blanking it.
            if (!TextUtils.isEmpty(referrer.getReferrerLabel())) {
                referralLabelView.setText(referrer.getReferrerLabel());
            }

            if (!TextUtils.isEmpty(referrer.getReferrer())) {
                referrerNameView.setText(referrer.getReferrer());
            }


            if (!TextUtils.isEmpty(referrer.getReferCondition())) {
                referralConditionView.setText(referrer.getReferCondition());
                referralConditionView.setVisibility(View.VISIBLE);
            } else {
                referralConditionView.setVisibility(View.GONE);
            }

            AnimationUtils.expand(referralSection);

        }).show(getSupportFragmentManager(), "Referral_Code");

        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Button_Name", "Have_Referral_Code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRemoveReferralCodeClick(View view) {
        referralCode = null;

        // The code is cleared first so a confirm after this point sends no referral id even while
        // the collapse is still animating.
        Animation animation = AnimationUtils.collapse(referralSection, 300, false);
        // When collapse hands back an animation, the entry prompt only reappears after it ends so
        // the two sections do not expand and collapse at once; otherwise both change immediately.
        if (animation != null) {
            //Animation callback
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimationUtils.expand(enterReferralCodeView, 300);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            referralSection.startAnimation(animation);
        } else {
            AnimationUtils.collapse(referralSection, 300);
            AnimationUtils.expand(enterReferralCodeView, 300);
        }

        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Button_Name", "Referral_Code_Remove");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Screen_Title", "Authentication_Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfirmClick(View view) {
        displayLoader(true);

        // The trimmed name is written back to userName so the request, the stored profile and the
        // confirm parameters all use the same value.
        userName = nameInput.getText().toString().trim();

        AuthService authService = HttpServiceGenerator.generateReactive(this, AuthService.class);
        RequestConfirmRegistration request = new RequestConfirmRegistration();
        request.name = userName;
        // Null when no referral code is applied.
        request.referId = referralCode;

        getCompositeSubscriptions().add(
                authService.confirmRegistration(request)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<ResponseConfirmRegistration>() {
                            private void handleConfirmation(ResponseConfirmRegistration response, String statusMessage) {
                                // The profile, login flag, app state, feature hints and Intercom
                                // flags are all set on the shared User before User.update, so that
                                // call sees the complete new-user state.
                                User.getInstance(RegistrationActivity.this).getProfile().setName(userName);
                                User.getInstance(RegistrationActivity.this).setLoggedIn(true);

                                User.AppStateInfo appStateInfo = new User.AppStateInfo();
                                // Marks the account as new and route exploration as not yet shown.
                                appStateInfo.newUser = true;
                                appStateInfo.routeExplorationShown = false;
                                User.getInstance(RegistrationActivity.this).setAppStateInfo(appStateInfo);

                                User.FeatureAssistance featureAssistance = new User.FeatureAssistance();
                                featureAssistance.bookingLocationDetailsCard = true;
                                featureAssistance.boardingPass = true;
                                featureAssistance.getDirections = true;
                                featureAssistance.subscriptionTnC = true;
                                featureAssistance.bookingBottomSheet = true;
                                featureAssistance.trackBelnorenPickUpMarker = true;
                                featureAssistance.referralEarnings = true;
                                User.getInstance(RegistrationActivity.this).setFeatureAssistance(featureAssistance);

                                User.IntercomEvent intercomEventInfo = new User.IntercomEvent();
                                intercomEventInfo.logFoundRouteEvent = true;
                                User.getInstance(RegistrationActivity.this).setIntercomEvent(intercomEventInfo);

                                User.update(RegistrationActivity.this);

                                User.registerIntercomUser(RegistrationActivity.this);

                                UserService userService = HttpServiceGenerator.generateReactive(RegistrationActivity.this, UserService.class);

                                // Keeps the loader up across the metadata request; it is hidden
                                // only in handleMetaData or onFailure below.
                                displayLoader(true);

                                getCompositeSubscriptions().add(
                                        userService.getUserMetaData()
                                                .compose(RxUtils.getNetworkSchedulers())
                                                .subscribe(new ApiSubscriber<ResponseUserMetaData>() {

                                                    private void handleMetaData(ResponseUserMetaData metaData, String statusMessage) {
                                                        User.getInstance(RegistrationActivity.this).updateUserDataWith(metaData, RegistrationActivity.this);

                                                        // response is the registration result captured from
                                                        // handleConfirmation; the popup appears only when
                                                        // both its title and text are non-empty, otherwise
                                                        // the user goes straight on.
                                                        if (response != null && !TextUtils.isEmpty(response.title) && !TextUtils.isEmpty(response.text)) {
                                                            showWelcomePopUp(response.title, response.text);
                                                        } else {
                                                            proceed();
                                                        }

                                                        displayLoader(false);
                                                    }

                                                    @Override
                                                    public void onSuccess(ResponseUserMetaData responseDTO, String statusMessage) {
                                                        handleMetaData(responseDTO, statusMessage);
                                                    }

                                                    @Override
                                                    public void onFailure(ErrorData error) {
                                                        // A failed metadata fetch does not block the user:
                                                        // the same popup-or-proceed choice is made as on
                                                        // success, with the registration already stored.
                                                        if (response != null && !TextUtils.isEmpty(response.title) && !TextUtils.isEmpty(response.text)) {
                                                            showWelcomePopUp(response.title, response.text);
                                                        } else {
                                                            proceed();
                                                        }
                                                        displayLoader(false);
                                                    }
                                                })
                                );

                            }

                            @Override
                            public void onSuccess(ResponseConfirmRegistration responseDTO, String statusMessage) {
                                handleConfirmation(responseDTO, statusMessage);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // On a failed registration the user stays on this screen with the
                                // loader hidden and the server's message shown, so they can retry.
                                displayLoader(false);
                                Notify.with(RegistrationActivity.this)
                                        .message(error.getMessage())
                                        .show();

                                logErrorEvent(error);
                            }
                        }));

        // Runs right after the request is subscribed, before any response arrives, so it fires
        // whether registration later succeeds or fails.
        logAuthenticationConfirmEvent();
    }

    void proceed() {
        // A positive route id opens the route exploration stack; null, 0 or negative ids fall
        // through to the booking screen.
        if (routeId!=null && routeId>0){
            RouteExplorationDetailsActivity.getRouteExplorationStackBuilder(RegistrationActivity.this, routeId)
                    .startActivities();
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        } else {
            Intent intent = new Intent(RegistrationActivity.this, BookingActivity.class);
            // These flags start BookingActivity as the root of a fresh task, clearing the existing
            // back stack so back does not return to registration.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.open_next, R.anim.close_current);
            finish();
        }
    }

    void showWelcomePopUp(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // dialog supplies its own container.
        View popUpView = getLayoutInflater().inflate(R.layout.popup_welcome_offer, null);

        if (null != popUpView) {

            ImageView image = popUpView.findViewById(R.id.pwo_image);
            image.setImageResource(R.drawable.art_welcome_popup);

            TextView titleView = popUpView.findViewById(R.id.pwo_title);
            titleView.setText(title);

            Spannable finalSpannable = Utils.formatTextStyle(message, Typeface.BOLD);

            TextView messageView = popUpView.findViewById(R.id.pwo_text);
            messageView.setText(finalSpannable);
        }

        // The dialog cannot be dismissed by back or outside taps, so "Got it" is the only way on
        // and always leads to proceed.
        builder.setCancelable(false);

        builder.setView(popUpView).setPositiveButton("Got it", (dialog, which) -> {
            dialog.dismiss();

            proceed();
        });

        AlertDialog dialog = builder.create();

        dialog.show();

        // The positive button is looked up after show because AlertDialog returns its buttons only
        // once the dialog has been created.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.text_highlight));
    }
}

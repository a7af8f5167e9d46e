/*
 * Collects the user's email and, only when the stored profile has no name, a name, then sends both
 * to the user service. The phone field is filled from the stored profile and locked. Two text
 * watchers keep the emailValid and nameValid flags in step with the fields, and the confirm button
 * is enabled only while both are true. On success submitInfo saves the email into the local
 * profile and finishes with RESULT_OK, returning the payment type from the launching intent if
 * there was one; on failure the server message appears under the email field.
 */
package app.quarato.in.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.RequestSetInfo;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputNameActivity extends BaseActivity {

    TextInputEditText emailInput, nameInput, phoneInput;
    TextInputLayout emailWrapper, nameWrapper, phoneWrapper;
    TextView confirmButton;
    /**
     * Both flags must be true for the watchers to enable the confirm button. nameValid starts true
     * when the profile already has a name, because the name field is then hidden and its watcher
     * never fires.
     */
    boolean emailValid, nameValid;
    /**
     * Copied from the launching intent's key_payment_type extra and passed back unchanged in the
     * result intent; stays null when the extra is absent or empty.
     */
    String paymentType;
    /**
     * The name sent to the server: either the stored profile name or the trimmed text of the name
     * field.
     */
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_email);

        initToolbar(getString(R.string.title_confirm_details));

        phoneWrapper = findViewById(R.id.phone_wrapper);
        emailWrapper = findViewById(R.id.email_wrapper);
        phoneInput = findViewById(R.id.phone_input);
        emailInput = findViewById(R.id.email_input);

        nameWrapper = findViewById(R.id.name_wrapper);
        nameInput = findViewById(R.id.name_input);

        phoneInput.setText(User.getInstance(this).getProfile().getPhone());
        phoneInput.setEnabled(false);
        phoneWrapper.setEnabled(false);
        // The name field is shown only when the stored name is empty. Otherwise the stored name is
        // reused and marked valid, so only the email has to pass validation.
        if (User.getInstance(this).getProfile() != null && TextUtils.isEmpty(User.getInstance(this).getProfile().getName())) {
            nameWrapper.setVisibility(View.VISIBLE);
        } else {
            userName = User.getInstance(this).getProfile().getName();
            nameValid = true;
            nameWrapper.setVisibility(View.GONE);
        }

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(view -> {
            submitInfo();
        });
        // Attached after confirmButton is assigned, because both watchers enable or disable it.
        addTextWatchers();
        emailInput.setFocusable(true);
        emailInput.requestFocus();
        // The emptiness check keeps paymentType null for an empty extra, so an empty value is
        // never put into the result intent.
        if (getIntent().hasExtra("key_payment_type") && !TextUtils.isEmpty(getIntent().getStringExtra("key_payment_type"))) {
            paymentType = getIntent().getStringExtra("key_payment_type");
        }
    }

    void addTextWatchers() {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit clears the name error first. The text is trimmed before the check, so
                // input such as three spaces sets nameValid to false and disables the button.
                nameWrapper.setErrorEnabled(false);
                nameWrapper.setError(null);
                if (editable != null && !TextUtils.isEmpty(editable.toString().trim())) {
                    userName = editable.toString().trim();
                    nameValid = true;
                    // The button needs the email flag as well, so typing a name alone never
                    // enables it.
                    if (emailValid && nameValid) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                } else {
                    nameValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (emailInput.getText().length() != 0) {
                    if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                        emailWrapper.setErrorEnabled(false);
                        emailWrapper.setError(null);
                        emailValid = true;
                        if (nameValid) {
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    } else {
                        emailWrapper.setError(getString(R.string.email_address_invalid_error));
                        emailValid = false;
                        confirmButton.setEnabled(false);
                    }
                } else {
                    emailValid = false;
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    void submitInfo() {
        // Only the email flag is checked here; the name is guarded by the button state that the
        // watchers keep. The button is disabled during the call, so a second tap cannot send a
        // duplicate request, and both callbacks enable it again.
        if (emailValid) {
            displayLoader(true);
            confirmButton.setEnabled(false);
            UserService userService = HttpServiceGenerator.generateReactive(this, UserService.class);
            String email = emailInput.getText().toString();
            RequestSetInfo requestSetInfo = new RequestSetInfo();
            requestSetInfo.email = email;
            requestSetInfo.name = userName;
            userService.setUserInfo(requestSetInfo)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object response, String message) {
                            displayLoader(false);
                            confirmButton.setEnabled(true);
                            // Only the email is written back to the local profile and persisted
                            // through User.update. The analytics user is then refreshed so it
                            // picks up the new email.
                            User.getInstance(InputNameActivity.this).getProfile().setEmail(email);
                            User.update(InputNameActivity.this);
                            AnalyticsLogger.getInstance(InputNameActivity.this).setSentryUser();
                            Intent intent = new Intent();
                            // The payment type is forwarded so the caller can resume the payment
                            // flow it started with.
                            if (paymentType != null) {
                                intent.putExtra("key_payment_type", paymentType);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(ErrorData errorData) {
                            displayLoader(false);
                            confirmButton.setEnabled(true);
                            // The error is shown on the email field whatever the cause, using the
                            // message from ErrorData.
                            emailWrapper.setErrorEnabled(true);
                            emailWrapper.setError(errorData.getMessage());
                        }
                    });
        }
    }
}

/*
 * Lets the user submit a corporate email address for linking to their profile and sends it to the
 * user service. onCreate wires the views, and the text watcher enables the add button once the
 * field holds text. The keyboard's Done action and the button share one click path: isLoginValid,
 * then an analytics event, then saveBusinessProfile. The account dropdown is filled from
 * email-shaped device account names, either right away or after the account permission is granted
 * in onRequestPermissionsResult. The pending request is kept in businessProfileCall so onStop can
 * cancel it.
 */
package app.quarato.in.myapplication.profile;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.BusinessProfileUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v2.models.user.profile.businessProfile.RequestAddBusinessProfile;
import app.quarato.in.v2.models.user.profile.businessProfile.ResponseAddBusinessProfile;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBusinessProfileActivity extends BaseActivity {

    AutoCompleteTextView connectedAccountsField;
    Button addAccountButton;
    TextView validationErrorView;
    CheckBox permissionPrimerCheckBox;
    /**
     * Holds the last request started by saveBusinessProfile so that onStop can cancel it; it stays
     * null until the first submit.
     */
    Call businessProfileCall;

    /**
     * Ties the add button's enabled state to whether the field holds any text, so an empty field
     * leaves the button disabled; it does not check the email format.
     */
    private TextWatcher emailFieldWatcher= new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Runs after every edit, so deleting the last character disables the button again.
            if (arg0.length() > 0) {
                addAccountButton.setEnabled(true);
            } else {
                addAccountButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_profile_layout);
        initToolbar(getString(R.string.title_profile));
        connectedAccountsField = (AutoCompleteTextView) findViewById(
                R.id.connected_accounts_auto_ct);
        addAccountButton = (Button) findViewById(R.id.add_account_btn);
        permissionPrimerCheckBox = (CheckBox) findViewById(R.id.permission_primer);

        connectedAccountsField.addTextChangedListener(emailFieldWatcher);
        validationErrorView = (TextView) findViewById(R.id.connected_account_validation_error_tv);
        // Runs after the text watcher and the error view are set, because getAccounts may show the
        // dropdown right away.
        setupAccountAutocomplete();
        connectedAccountsField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only Done is consumed by going through performClick, so the keyboard path gets
                // the same validation and analytics as a tap; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addAccountButton.performClick();
                    return true;
                }
                return false;
            }
        });

        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is logged or sent unless isLoginValid passes.
                if(isLoginValid()){
                    HashMap<String, Object> logEventMap = new HashMap<>();
                    logEventMap.put("email",
                            connectedAccountsField.getText().toString());
                    AnalyticsLogger.getInstance(AddBusinessProfileActivity.this)
                            .logClevertapEvent(
                                    "Corporate_ID_Submitted", logEventMap);
                    // The field is read again here; the text is the same as the value just logged,
                    // since both reads happen in the same click.
                    saveBusinessProfile(connectedAccountsField.getText().toString());

                }
            }
        });
    }


    /**
     * Returns false silently for an empty field and marks the field with a red border and message
     * for a malformed address. Only a match of Patterns.EMAIL_ADDRESS resets the border and clears
     * the message, so a later valid entry removes an earlier error.
     */
    private boolean  isLoginValid(){
        if(connectedAccountsField.getText().length()==0){
            return false;
        }
        else if(!Patterns.EMAIL_ADDRESS.matcher(connectedAccountsField.getText().toString())
                .matches()){
            connectedAccountsField.setBackgroundResource(R.drawable.error_red_border_bottom);
            validationErrorView.setText(getString(
                    R.string.email_address_invalid_error));
            return false;
        }
        connectedAccountsField.setBackgroundResource(R.drawable.divider_light_border_bottom);
        validationErrorView.setText("");
        return true;
    }
    private void setupAccountAutocomplete() {
        // When Utils.hasM() is true and requestPermission reports false, the method returns
        // without filling the list; getAccounts then runs only from onRequestPermissionsResult
        // after a grant.
        if (Utils.hasM()) {
            if (!PermissionUtils.requestPermission(this, Manifest.permission.GET_ACCOUNTS)) {
                return;
            }
        }
        getAccounts();
    }

    /**
     * Builds the autocomplete list from device account names that match the email pattern. Names
     * that are not emails are dropped.
     */
    private void getAccounts() {
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccounts();
        // A set keeps each address once, so an address registered under two account types gives
        // one entry; the HashSet does not keep the AccountManager order.
        Set<String> emailSet = new HashSet<>();
        for (Account account: accounts) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emailSet.add(account.name);
            }
        }
        connectedAccountsField.setAdapter(new ArrayAdapter<>(this,
                R.layout.account_drop_down_item,
                new ArrayList<>(emailSet)));
        // Called after the adapter is set, so the count check inside showAccounts sees the new
        // list.
        showAccounts();
    }
    /**
     * Shows an unchecked checkbox that asks for the account permission again when it is ticked.
     * Unticking it does nothing, and each call replaces the earlier listener.
     */
    private void setupPermissionPrimer() {
        permissionPrimerCheckBox.setChecked(false);
        permissionPrimerCheckBox.setVisibility(View.VISIBLE);
        permissionPrimerCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            PermissionUtils.requestPermission(
                                    AddBusinessProfileActivity.this,
                                    Manifest.permission.GET_ACCOUNTS);
                        }
                    }
                }
        );
    }

    private void showAccounts() {
        // The dropdown opens only when the field has focus and the adapter has at least one
        // address; an empty account list shows nothing.
        if (connectedAccountsField.hasFocus() && connectedAccountsField.getAdapter() != null &&
                connectedAccountsField.getAdapter().getCount() > 0) {
            connectedAccountsField.showDropDown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1: {
                // An empty grantResults array is treated like a denial and goes to one of the two
                // branches below.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.logEventsPermissionResponse(
                            this,
                            "Contacts_Permission_System",
                            PermissionUtils.PermissionResponse.ALLOW,
                            "AddBusinessProfileActivity");
                    // After a grant the list is filled and the primer is hidden, since no further
                    // request is needed.
                    getAccounts();
                    permissionPrimerCheckBox.setVisibility(View.GONE);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.GET_ACCOUNTS)) {
                    setupPermissionPrimer();
                    PermissionUtils.logEventsPermissionResponse(
                            this,
                            "Contacts_Permission_System",
                            PermissionUtils.PermissionResponse.DENY,
                            "AddBusinessProfileActivity");
                } else {
                    PermissionUtils.logEventsPermissionResponse(
                            this,
                            "Contacts_Permission_System",
                            PermissionUtils.PermissionResponse.NEVER_ASK,
                            "AddBusinessProfileActivity");
                    permissionPrimerCheckBox.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(businessProfileCall != null){
            businessProfileCall.cancel();
        }
    }
    /**
     * Shows the loader and enqueues the add request; both callbacks hide the loader before showing
     * any message. On success it replaces the locally cached business emails with one PENDING
     * entry for this address, marks the result RESULT_OK for the caller, and shows the
     * verification message without finishing the activity.
     */
    public void saveBusinessProfile(final String email) {
        displayLoader(true);
        businessProfileCall = getProfileService().addBusinesProfile(
                new RequestAddBusinessProfile(email));
        businessProfileCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                displayLoader(false);
                BusinessProfileUtils.showMessage(
                        getString(R.string.error_txt),
                        false,
                        AddBusinessProfileActivity.this);

            }

            @Override
            public void onResponse(Call call, Response response) {
                displayLoader(false);
                // isCallSuccess decides whether the body is read; a failed check shows the generic
                // error text rather than the server message.
                if(NetworkUtils.isCallSuccess(AddBusinessProfileActivity.this, response)) {
                    ResponseAddBusinessProfile responseEmail = (ResponseAddBusinessProfile)
                            response.body();
                    // A body that parses but reports failure shows the server's own message
                    // instead of the generic error.
                    if (responseEmail.isSuccess()) {
                        List<BusinessProfileBean> businessEmails = new ArrayList<>();
                        // The new list holds only this address, so any earlier business email in
                        // the cached profile is dropped.
                        businessEmails.add(
                                new BusinessProfileBean(email, "PENDING"));
                        User.getInstance(AddBusinessProfileActivity.this)
                                .getProfile().setBusinessEmails(businessEmails);
                        setResult(RESULT_OK);
                        BusinessProfileUtils.showVerificationEmailMessage(
                                AddBusinessProfileActivity.this,
                                true);
                        Utils.hideKeyboard(AddBusinessProfileActivity.this);
                    } else {
                        BusinessProfileUtils.showMessage(
                                responseEmail.getMessage(),
                                false,
                                AddBusinessProfileActivity.this);
                    }
                } else {
                    BusinessProfileUtils.showMessage(
                            getString(R.string.error_txt),
                            false,
                            AddBusinessProfileActivity.this);
                }
            }
        });
    }

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, AddBusinessProfileActivity.class);
    }

    /**
     * Builds a fresh UserService from HttpServiceGenerator each time it is called; no instance is
     * kept.
     */
    private UserService getProfileService() {
        return HttpServiceGenerator.generate(this, UserService.class);
    }

}

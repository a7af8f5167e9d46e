/*
 * Collects a user's name, email and gender on the first registration screen, lets them attach a
 * referral code, and passes the results to the host activity. Arguments built by newInstance are
 * read in onCreate, and initViews then restores any prefilled name, email and gender before it
 * attaches the listeners. After that, each text watcher and gender click updates the nameEntered,
 * emailEntered or genderSelected state and calls enableMoveToNextScreen. That method shows the
 * next button only when all three are set. Tapping next hands the values to the
 * OnFragmentInteractionListener that onAttach requires of the host.
 */
package app.quarato.in.myapplication.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.auth.ResponseValidateReferrer;
import app.quarato.in.v2.utils.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

public class UserRegistrationFirstFragment extends BaseFragment {

    public static final String TAG = "User_Reg_First";
    private static final String ARG_PARAM_REFER_ID = "Refer_Id";
    private static final String ARG_PARAM_IS_AUTO_REFERRAL = "Is_Auto_Referral";
    private static final String ARG_PARAM_PHONE_NUMBER = "Phone_Number";
    private static final String ARG_PARAM_FLOW = "Flow";
    private static final String ARG_PARAM_NAME = "Name";
    private static final String ARG_PARAM_GENDER = "Gender";
    private static final String ARG_PARAM_NEW_USER = "New_User";
    private static final String ARG_PARAM_EMAIL_ID = "Email_Id";
    /**
     * Comes from the arguments, is replaced by the referral dialog callback and cleared by the
     * change-code link; it is forwarded to the second screen and logged as Is_Referred /
     * Referred_By_Number.
     */
    private String referralCode;
    private String name, gender, emailId;
    private boolean isAutoReferral;
    private String phoneNumber;
    /**
     * A value of 2, which is also the default when the argument is absent, hides the "have
     * referral code" entry point.
     */
    private int flow;
    private boolean isNewUser;

    // 0 = none, 1 = female, 2 = male, 3 = other
    private int genderSelected = 0;
    /**
     * These two flags and genderSelected are the three conditions enableMoveToNextScreen checks;
     * each is recomputed by its watcher or click handler rather than read from the views.
     */
    private boolean nameEntered, emailEntered;
    private View femaleView, maleView, otherGenderView;
    private ImageView femaleIcon, maleIcon, otherGenderIcon, nextActionBtn;
    private TextView femaleLabel, maleLabel, otherGenderLabel, referralMessageText, refereeText, referConditionText, haveReferralText;
    private TextInputEditText nameInputText;
    private Group referDetailsGroup;

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    private void deselectFemaleGenderView() {
        femaleView.setSelected(false);
        femaleIcon.setImageResource(R.drawable.ic_female);
        femaleLabel.setEnabled(false);
    }

    private void deselectMaleGenderView() {
        maleView.setSelected(false);
        maleIcon.setImageResource(R.drawable.ic_male);
        maleLabel.setEnabled(false);
    }

    private void deselectOtherGenderView() {
        otherGenderView.setSelected(false);
        otherGenderIcon.setImageResource(R.drawable.ic_gender_neutral);
        otherGenderLabel.setEnabled(false);
    }

    /**
     * Reads genderSelected before the caller overwrites it, so it must run before the new value is
     * assigned; with 0 it does nothing.
     */
    private void deselectPreviousGender() {
        switch (genderSelected) {
            case 1:
                deselectFemaleGenderView();
                break;
            case 2:
                deselectMaleGenderView();
                break;
            case 3:
                deselectOtherGenderView();
                break;
        }
    }

    /**
     * For example, with name "Asha" entered, a valid email and genderSelected 2, the button is
     * VISIBLE; clearing the name makes it GONE again.
     */
    private void enableMoveToNextScreen() {
        nextActionBtn.setVisibility(nameEntered && emailEntered && genderSelected != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up all views, restores prefilled state, then wires watchers and click listeners; the
     * final enableMoveToNextScreen call sets the button from the restored flags.
     */
    private void initViews(View parent) {
        nameInputText = parent.findViewById(R.id.frag_usr_reg1_name_input);
        TextInputEditText emailInputText = parent.findViewById(R.id.frag_usr_reg1_email_input);
        TextInputLayout emailInputLayout = parent.findViewById(R.id.frag_usr_reg1_email_input_wrapper);

        femaleView = parent.findViewById(R.id.frag_usr_reg1_gender_female);
        maleView = parent.findViewById(R.id.frag_usr_reg1_gender_male);
        otherGenderView = parent.findViewById(R.id.frag_usr_reg1_gender_other);

        // The three gender options reuse the same child ids, so each icon and label is looked up
        // inside its own parent view rather than in the whole layout.
        femaleIcon = femaleView.findViewById(R.id.urg_gender_icon);
        femaleLabel = femaleView.findViewById(R.id.urg_gender_label);

        maleIcon = maleView.findViewById(R.id.urg_gender_icon);
        maleLabel = maleView.findViewById(R.id.urg_gender_label);

        otherGenderIcon = otherGenderView.findViewById(R.id.urg_gender_icon);
        otherGenderLabel = otherGenderView.findViewById(R.id.urg_gender_label);

        haveReferralText = parent.findViewById(R.id.frag_usr_reg1_have_referral_code);
        referDetailsGroup = parent.findViewById(R.id.frag_usr_reg1_referral_message_group);
        referralMessageText = parent.findViewById(R.id.frag_usr_reg1_referral_message);
        refereeText = parent.findViewById(R.id.frag_usr_reg1_referee_details);
        referConditionText = parent.findViewById(R.id.frag_usr_reg1_refer_conditions);
        nextActionBtn = parent.findViewById(R.id.frag_usr_reg1_action);

        TextView changeReferralCode = parent.findViewById(R.id.frag_usr_reg1_change_referral_code);

        // The flags are set by hand because the text watchers are attached later, so this setText
        // does not run them.
        if (name != null) {
            nameInputText.setText(name);
            nameEntered = true;
        }

        // An email that fails Utils.isValidEmail is not shown, which leaves the field empty and
        // emailEntered false.
        if (emailId != null && Utils.isValidEmail(emailId)) {
            emailInputText.setText(emailId);
            emailEntered = true;
            emailInputLayout.setErrorEnabled(false);
            emailInputLayout.setError(null);
        }

        // Analytics for the name and email fire when the field loses focus with non-empty text,
        // not on every keystroke.
        nameInputText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(nameInputText.getText())) {
                BoardingAnalytics.logNameEnterd(nameInputText.getText().toString());
            }
        });

        emailInputText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(emailInputText.getText())) {
                BoardingAnalytics.logEmailEnterd(emailInputText.getText().toString());
            }
        });

        femaleLabel.setText(R.string.female);
        maleLabel.setText(R.string.male);
        otherGenderLabel.setText(R.string.gender_neutral);

        // Restores the visual selection from the genderSelected value parsed in onCreate and sets
        // gender to the mixed-case label the click handlers also use.
        if (genderSelected == 0) {
            deselectFemaleGenderView();
            deselectMaleGenderView();
            deselectOtherGenderView();
        } else if (genderSelected == 1) {
            selectFemaleGenderView();
            deselectMaleGenderView();
            deselectOtherGenderView();
            gender = "Female";
        } else if (genderSelected == 2) {
            selectMaleGenderView();
            deselectFemaleGenderView();
            deselectOtherGenderView();
            gender = "Male";
        } else if (genderSelected == 3) {
            selectOtherGenderView();
            deselectFemaleGenderView();
            deselectMaleGenderView();
            gender = "Other";
        }

        // With flow 2, or an auto referral, the user cannot open the referral dialog; any other
        // flow shows the link.
        if (2 == flow || isAutoReferral) {
            haveReferralText.setVisibility(View.GONE);
        } else {
            haveReferralText.setVisibility(View.VISIBLE);
        }

        nameInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so a name of only spaces does not count as entered.
                nameEntered = s != null && s.toString().trim().length() > 0;
                enableMoveToNextScreen();
            }
        });

        emailInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty but invalid address shows the "invalid" error; an empty field falls
                // through to the "empty" error instead.
                if (s != null && s.length() > 0) {
                    // emailId is updated only while the field has text, so clearing the field
                    // keeps the last value here while emailEntered becomes false.
                    emailId = s.toString().trim();
                    emailEntered = Utils.isValidEmail(emailId);

                    if (emailEntered) {
                        emailInputLayout.setErrorEnabled(false);
                        emailInputLayout.setError(null);
                    } else {
                        emailInputLayout.setError(getString(R.string.email_address_invalid_error));
                        emailInputLayout.setErrorEnabled(true);
                    }
                } else {
                    emailEntered = false;
                    emailInputLayout.setError(getString(R.string.email_address_empty_error));
                    emailInputLayout.setErrorEnabled(true);
                }
                enableMoveToNextScreen();
            }
        });

        // Tapping the option that is already selected clears it back to 0; otherwise the previous
        // option is deselected first so only one appears selected. The keyboard is hidden after
        // each tap.
        femaleView.setOnClickListener(view -> {
            if (genderSelected == 1) {
                deselectFemaleGenderView();
                genderSelected = 0;
            } else {
                deselectPreviousGender();
                selectFemaleGenderView();
                genderSelected = 1;
                gender = "Female";
            }
            BoardingAnalytics.logGenderSelected(gender);
            enableMoveToNextScreen();
            app.quarato.in.utility.Utils.hideKeyboard(getActivity());
        });

        maleView.setOnClickListener(view -> {
            if (genderSelected == 2) {
                deselectMaleGenderView();
                genderSelected = 0;
            } else {
                deselectPreviousGender();
                selectMaleGenderView();
                genderSelected = 2;
                gender = "Male";
            }
            BoardingAnalytics.logGenderSelected(gender);
            enableMoveToNextScreen();
            app.quarato.in.utility.Utils.hideKeyboard(getActivity());
        });

        otherGenderView.setOnClickListener(view -> {
            if (genderSelected == 3) {
                deselectOtherGenderView();
                genderSelected = 0;
            } else {
                deselectPreviousGender();
                selectOtherGenderView();
                genderSelected = 3;
                gender = "Other";
            }
            BoardingAnalytics.logGenderSelected(gender);
            enableMoveToNextScreen();
            app.quarato.in.utility.Utils.hideKeyboard(getActivity());
        });

        haveReferralText.setOnClickListener(view -> onHaveReferralCodeClick());
        changeReferralCode.setOnClickListener(view -> onChangeReferralCodeClick());
        nextActionBtn.setOnClickListener(view -> onNextActionClick());

        enableMoveToNextScreen();
    }

    /**
     * Failures while building or sending the event are caught and printed, so logging cannot
     * interrupt the screen; it runs after navigateToSecondScreen with the name just read from the
     * field.
     */
    private void logPersonalDetailsEnteredEvent() {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("User_Gender", gender);
            properties.put("User_Name", name);
            properties.put("Is_Referred", !TextUtils.isEmpty(referralCode));
            properties.put("Referred_By_Number", referralCode);
            properties.put("Is_New_User", isNewUser);
            AnalyticsLogger.getInstance(getContext()).logClevertapEvent("Personal_Details_Entered",
                    properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs every value into the fragment's arguments so onCreate can rebuild the state; gender
     * should be "FEMALE", "MALE" or "OTHERS" to preselect an option.
     */
    public static UserRegistrationFirstFragment newInstance(String referrerCode, boolean isAutoReferral, String name, String gender, String phoneNumber, int flow, boolean isNewUser, String email) {
        UserRegistrationFirstFragment fragment = new UserRegistrationFirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_REFER_ID, referrerCode);
        args.putBoolean(ARG_PARAM_IS_AUTO_REFERRAL, isAutoReferral);
        args.putString(ARG_PARAM_NAME, name);
        args.putString(ARG_PARAM_GENDER, gender);
        args.putString(ARG_PARAM_PHONE_NUMBER, phoneNumber);
        args.putInt(ARG_PARAM_FLOW, flow);
        args.putBoolean(ARG_PARAM_NEW_USER, isNewUser);
        args.putString(ARG_PARAM_EMAIL_ID, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the referral details, shows the entry link again and drops the code, so the next
     * screen receives null.
     */
    private void onChangeReferralCodeClick() {
        referDetailsGroup.setVisibility(View.GONE);
        haveReferralText.setVisibility(View.VISIBLE);
        referralCode = null;
    }

    private void onHaveReferralCodeClick() {
        // On a validated code the dialog returns the referrer details; label and referrer texts
        // are overwritten only when non-empty, and the condition line is hidden when there is
        // none.
        ReferralCodeDialogFragment.newInstance(phoneNumber, (referrer, referrerCode) -> {
            referralCode = referrerCode;
            haveReferralText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(referrer.getReferrerLabel())) {
                referralMessageText.setText(referrer.getReferrerLabel());
            }
            if (!TextUtils.isEmpty(referrer.getReferrer())) {
                refereeText.setText(referrer.getReferrer());
            }
            referDetailsGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(referrer.getReferCondition())) {
                referConditionText.setText(referrer.getReferCondition());
                referConditionText.setVisibility(View.VISIBLE);
            } else {
                referConditionText.setVisibility(View.GONE);
            }
        }).show(getActivity().getSupportFragmentManager(), "Referral_Code");

        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Button_Name", "Have_Referral_Code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNextActionClick() {
        // The name is taken from the field at click time and trimmed, while emailId already holds
        // the trimmed value kept by the email watcher.
        name = nameInputText.getText().toString().trim();
        mListener.navigateToSecondScreen(name, getGender(), referralCode, emailId);
        logPersonalDetailsEnteredEvent();
    }

    private void selectFemaleGenderView() {
        femaleView.setSelected(true);
        femaleIcon.setImageResource(R.drawable.ic_female_selected);
        femaleLabel.setEnabled(true);
    }

    private void selectMaleGenderView() {
        maleView.setSelected(true);
        maleIcon.setImageResource(R.drawable.ic_male_selected);
        maleLabel.setEnabled(true);
    }

    private void selectOtherGenderView() {
        otherGenderView.setSelected(true);
        otherGenderIcon.setImageResource(R.drawable.ic_gender_neutral_selected);
        otherGenderLabel.setEnabled(true);
    }

    /**
     * Fails at once with a RuntimeException if the host does not implement
     * OnFragmentInteractionListener, since onNextActionClick calls it without a check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments fall back to flow 2, no referral code, no prefilled values and
            // isNewUser false.
            flow = getArguments().getInt(ARG_PARAM_FLOW, 2);
            referralCode = getArguments().getString(ARG_PARAM_REFER_ID, null);
            isAutoReferral = getArguments().getBoolean(ARG_PARAM_IS_AUTO_REFERRAL, false);
            name = getArguments().getString(ARG_PARAM_NAME, null);
            phoneNumber = getArguments().getString(ARG_PARAM_PHONE_NUMBER, null);
            gender = getArguments().getString(ARG_PARAM_GENDER, null);
            isNewUser = getArguments().getBoolean(ARG_PARAM_NEW_USER, false);
            emailId = getArguments().getString(ARG_PARAM_EMAIL_ID, null);
            // Only the exact upper-case strings "FEMALE", "MALE" and "OTHERS" preselect an option;
            // any other value leaves genderSelected at 0.
            String genderArg = getArguments().getString(ARG_PARAM_GENDER, null);

            if (genderArg != null) {
                switch (genderArg) {
                    case "FEMALE":
                        genderSelected = 1;
                        break;
                    case "MALE":
                        genderSelected = 2;
                        break;
                    case "OTHERS":
                        genderSelected = 3;
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_registration_first, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Maps the selection to the upper-case form used by the arguments; 0 also yields "OTHERS", but
     * the next button is hidden while nothing is selected.
     */
    private String getGender() {
        switch (genderSelected) {
            case 1:
                return "FEMALE";
            case 2:
                return "MALE";
            default:
                return "OTHERS";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host activity, which receives the trimmed name, upper-case gender,
     * optional referral code and email when the user continues.
     */
    public interface OnFragmentInteractionListener {
        void navigateToSecondScreen(String name, String gender, String referralCode, String email);
    }
}

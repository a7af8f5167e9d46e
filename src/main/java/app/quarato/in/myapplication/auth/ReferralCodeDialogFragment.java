/*
 * Shows a full-screen dialog where the user types a referral code, sends it to
 * AuthService.validateReferral on the network schedulers and reports the outcome in place. While a
 * request runs, the submit view is unclickable, the input is disabled and a progress bar replaces
 * the submit icon; every outcome restores them. When the server reports the referral as applied,
 * the input row gives way to the server's message and a ReferralDialogListener receives the
 * response and the code. The pending request's Subscription is kept so that dismissing or
 * cancelling the dialog unsubscribes it.
 */
package app.quarato.in.myapplication.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.ResponseValidateReferrer;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.AuthService;
import app.quarato.in.v2.utils.RxUtils;

import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class ReferralCodeDialogFragment extends DialogFragment {

    /**
     * Latest validation request; it is replaced on each submit and unsubscribed by the dismiss and
     * cancel listeners so that its callbacks stop once the dialog closes.
     */
    Subscription subscription;
    private AlertDialog alertDialog;
    private ReferralDialogListener listener;
    private String phoneNumber;
    private boolean isEligibleForBenefits;

    /**
     * Callback for an applied referral, resolved from the field first, then the parent fragment,
     * then the host activity.
     */
    public interface ReferralDialogListener {
        void onSubmitReferralCodeSuccess(ResponseValidateReferrer data, String code);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Requests the soft keyboard together with the dialog so the code can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    public static ReferralCodeDialogFragment newInstance(String phoneNumber, ReferralDialogListener listener) {
        ReferralCodeDialogFragment dialog = new ReferralCodeDialogFragment();
        Bundle params = new Bundle();
        params.putString("Key_Phone_Number", phoneNumber);
        dialog.setArguments(params);
        // The listener is stored only in the field, not in the arguments bundle. A fragment
        // recreated by the system therefore has it null and depends on the parent-fragment and
        // activity fallbacks in onValidated.
        dialog.listener = listener;
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Throws if the fragment was built without arguments, so instances are expected to come
        // from newInstance.
        phoneNumber = getArguments().getString("Key_Phone_Number");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Dialog_Fullscreen_WhiteBackground);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_referral_code, null);

        builder.setView(dialogView);

        TextView labelView = dialogView.findViewById(R.id.ref_code_label);
        TextView successMessageView = dialogView.findViewById(R.id.ref_code_success_message);
        View actionContainer = dialogView.findViewById(R.id.ref_code_action_container);
        TextInputLayout inputWrapper = dialogView.findViewById(R.id.ref_code_input_wrapper);
        EditText inputView = dialogView.findViewById(R.id.ref_code_input);
        View submitView = dialogView.findViewById(R.id.ref_code_submit_view);
        ImageView submitIcon = dialogView.findViewById(R.id.ref_code_submit);
        CircularProgressBar progressBar = dialogView.findViewById(R.id.ref_code_progress_bar);
        submitView.setOnClickListener(v -> {
            // Made unclickable first so a double tap or a repeated IME Done cannot start a second
            // request; every branch below makes it clickable again.
            v.setClickable(false);

            final String code = inputView.getText().toString().trim();
            // The input is trimmed first, so whitespace-only text such as three spaces counts as
            // empty and shows the empty-code error without a network call.
            if (TextUtils.isEmpty(code)) {
                inputWrapper.setErrorEnabled(true);
                inputWrapper.setError(ErrorMessages.EMPTY_REFER_CODE);
                v.setClickable(true);
            } else {
                submitIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                inputView.setEnabled(false);
                subscription = HttpServiceGenerator.generateReactive(getActivity(), AuthService.class).validateReferral(code)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // The response payload is cast to ResponseValidateReferrer here,
                                // so the service is expected to deliver that type.
                                onValidated((ResponseValidateReferrer) data, message);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // A failure restores the idle controls and shows the server's
                                // message under the input; exceptions from these view updates are
                                // printed instead of crashing.
                                try {
                                    progressBar.setVisibility(View.GONE);
                                    submitIcon.setVisibility(View.VISIBLE);
                                    v.setClickable(true);
                                    inputView.setEnabled(true);
                                    inputWrapper.setErrorEnabled(true);
                                    inputWrapper.setError(error.getMessage());
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Error_Message", error.getMessage());
                                    params.put("Error_Type", error.getCode());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onValidated(ResponseValidateReferrer data, String message) {
                                try {
                                    // The server can answer successfully yet decline the code. In
                                    // that case data.getReferrerLabel() is shown as the input
                                    // error and the dialog stays open for another try.
                                    if (data.isReferralApplied) {
                                        actionContainer.setVisibility(View.GONE);
                                        successMessageView.setText(message);
                                        successMessageView.setVisibility(View.VISIBLE);
                                        labelView.setVisibility(View.GONE);
                                        // Prefers the listener given to newInstance, then a parent
                                        // fragment implementing the interface, then the activity.
                                        // If none qualifies, the success is still shown but nobody
                                        // is notified.
                                        ReferralDialogListener target = listener != null ? listener
                                                : ReferralCodeDialogFragment.this.getParentFragment() instanceof ReferralDialogListener
                                                ? (ReferralDialogListener) ReferralCodeDialogFragment.this.getParentFragment()
                                                : ReferralCodeDialogFragment.this.getActivity() instanceof ReferralDialogListener
                                                ? (ReferralDialogListener) ReferralCodeDialogFragment.this.getActivity() : null;
                                        if (target != null) {
                                            target.onSubmitReferralCodeSuccess(data, code);
                                        }
                                    } else {
                                        inputWrapper.setErrorEnabled(true);
                                        inputWrapper.setError(data.getReferrerLabel());
                                    }
                                    // Runs for both applied and declined codes, so the controls
                                    // return to idle even though the input row is hidden after a
                                    // success.
                                    progressBar.setVisibility(View.GONE);
                                    submitIcon.setVisibility(View.VISIBLE);
                                    v.setClickable(true);
                                    inputView.setEnabled(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        // The keyboard's Done key reuses the submit click path; returning false leaves the event
        // unconsumed so default handling still runs.
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitView.performClick();
            }
            return false;
        });
        View closeView = dialogView.findViewById(R.id.ref_code_close_button);
        closeView.setOnClickListener(v -> dismiss());
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setOnDismissListener(dialog -> {
            // Both the dismiss and the cancel listener unsubscribe a still-running request, so its
            // callbacks never update the views of a closed dialog.
            if (null != subscription && !subscription.isUnsubscribed())
                subscription.unsubscribe();
            dialog.dismiss();
        });
        alertDialog.setOnCancelListener(dialog -> {
            if (null != subscription && !subscription.isUnsubscribed())
                subscription.unsubscribe();
            dialog.cancel();
        });
        return alertDialog;

    }

    private void logSignupCouponStatus(boolean status, String code, String eventType, String message) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Code", code);
            params.put("Phone", phoneNumber);
            params.put("Source", "Manual");

            if (status) {
                isEligibleForBenefits = true;
                params.put("Status", "Success");
                params.put("Referred_By_Number", eventType);
                params.put("Eligible_For_Benefits", isEligibleForBenefits);
            } else {
                params.put("Status", "Failure");
                params.put("Error_Type", eventType);
                params.put("Error_Message", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Holds the corporate-email network actions and rendering that profile screens share: adding an
 * address, resending the verification email, unlinking, and showing the first business email with
 * its status icon. Subclasses must assign mBusinessProfileAccountTv and
 * mConnectedAccountValidateIb before calling updateBusinessProfileView, which reads both. Each
 * action keeps its Retrofit call in a field. The callbacks update the singleton User profile and
 * report the outcome through BusinessProfileUtils messages or dialogs.
 */
package app.quarato.in.myapplication.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.BusinessProfileUtils;
import app.quarato.in.v2.models.BaseResponse;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v2.models.user.profile.businessProfile.RequestAddBusinessProfile;
import app.quarato.in.v2.models.user.profile.businessProfile.ResponseAddBusinessProfile;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessProfileBaseActivity extends BaseActivity {

    /**
     * Set by the subclass; shows the first business email address, or an empty string when there
     * is none.
     */
    protected TextView mBusinessProfileAccountTv;
    /**
     * Set by the subclass; its icon and click action follow the first business email's status.
     */
    protected ImageButton mConnectedAccountValidateIb;
    private Call<ResponseAddBusinessProfile> mBusinessProfileCall;
    private Call<ResponseAddBusinessProfile> mResendVerifEmailCall;
    private Call<BaseResponse> mUnlinkBusinessProfileCall;
    public static final int REQUEST_BUSINESS_PROFILE_UPDATE = 1001;

    /**
     * Cancels the add and unlink requests when the screen stops, so their callbacks are not run
     * for a stopped screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mBusinessProfileCall != null) {
            mBusinessProfileCall.cancel();
        }
        if (mUnlinkBusinessProfileCall != null) {
            mUnlinkBusinessProfileCall.cancel();
        }
    }



    /**
     * Asks for confirmation and, on the positive button, logs an analytics event and enqueues the
     * resend request. The response is shown as a message: a success text, the server's message
     * when the body reports failure, or the generic error when the call fails or isCallSuccess
     * rejects it.
     */
    public void resendVerifyCall() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.resend_verification_email)
                .setMessage(R.string.email_not_verified_yet_txt)
                .setPositiveButton(R.string.resend_email, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The analytics call is wrapped so that an exception while logging cannot
                        // stop the resend request below.
                        try {
                            AnalyticsLogger.getInstance(BusinessProfileBaseActivity.this)
                                    .logEvent("Corporate_ID_Resend_Email");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mResendVerifEmailCall = getProfileService().resendEmail();
                        mResendVerifEmailCall.enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if(NetworkUtils.isCallSuccess(
                                        BusinessProfileBaseActivity.this, response)) {
                                    ResponseAddBusinessProfile
                                            responseEmail = (ResponseAddBusinessProfile)response.body();
                                    if (responseEmail.isSuccess()) {
                                        BusinessProfileUtils.showMessage(
                                                getString(R.string.verify_email_send_txt),
                                                false,
                                                BusinessProfileBaseActivity.this);
                                    } else {
                                        BusinessProfileUtils.showMessage(
                                                responseEmail.getMessage(),
                                                false,
                                                BusinessProfileBaseActivity.this);
                                    }
                                } else {
                                    BusinessProfileUtils.showMessage(
                                            getString(R.string.error_txt),
                                            false,
                                            BusinessProfileBaseActivity.this);

                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                BusinessProfileUtils.showMessage(
                                        getString(R.string.error_txt),
                                        false,
                                        BusinessProfileBaseActivity.this);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.dismiss_txt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .create();
        alertDialog.show();
        // The negative button is recoloured only after show(), because AlertDialog creates its
        // buttons when it is shown and getButton returns null before that.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                setTextColor(
                        ContextCompat.getColor(this, R.color.text_disabled));
    }

    /**
     * Enqueues the add request without showing a loader. On a successful body it replaces the
     * cached business emails with a single PENDING entry for this address and shows the
     * verification message with false, where the add screen passes true. Server rejections show
     * the server text; transport or status failures show the generic error.
     */
    protected void saveBusinessProfile(final String email) {
        mBusinessProfileCall =
                getProfileService().addBusinesProfile(new RequestAddBusinessProfile(email));
        mBusinessProfileCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(NetworkUtils.isCallSuccess(BusinessProfileBaseActivity.this, response)) {
                    ResponseAddBusinessProfile responseEmail =
                            (ResponseAddBusinessProfile)response.body();
                    if (responseEmail.isSuccess()) {
                        List<BusinessProfileBean> businessEmails = new ArrayList<>();
                        businessEmails.add(
                                new BusinessProfileBean(email, "PENDING"));
                        User.getInstance(BusinessProfileBaseActivity.this)
                                .getProfile().setBusinessEmails(businessEmails);
                        BusinessProfileUtils.showVerificationEmailMessage(
                                BusinessProfileBaseActivity.this,
                                false);
                    } else {
                        BusinessProfileUtils.showMessage(
                                responseEmail.getMessage(),
                                false,
                                BusinessProfileBaseActivity.this);
                    }
                } else {
                    BusinessProfileUtils.showMessage(
                            getString(R.string.error_txt),
                            false,
                            BusinessProfileBaseActivity.this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                BusinessProfileUtils.showMessage(
                        getString(R.string.error_txt),
                        false,
                        BusinessProfileBaseActivity.this);
            }
        });
    }

    /**
     * Expects the caller to have shown the loader, since both callbacks hide it. On a successful
     * body it shows a confirmation naming the address. Only when the user presses OK does it clear
     * the cached business emails, set RESULT_OK and finish, so dismissing the dialog another way
     * leaves the cached profile unchanged.
     */
    protected void unLinkBusinessProfile(final String email) {
        mUnlinkBusinessProfileCall =
                getProfileService().unLinkBusinessProfile(new RequestAddBusinessProfile(email));
        mUnlinkBusinessProfileCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                displayLoader(false);
                BusinessProfileUtils.showMessage(
                        getString(R.string.error_txt),
                        false,
                        BusinessProfileBaseActivity.this);

            }

            @Override
            public void onResponse(Call call, Response response) {
                displayLoader(false);
                if(NetworkUtils.isCallSuccess(
                        BusinessProfileBaseActivity.this, response)) {
                    BaseResponse baseResponse = (BaseResponse) response.body();
                    // A body that reports failure shows the generic error text, not the server
                    // message.
                    if(baseResponse.isSuccess()) {
                        new AlertDialog.Builder(
                                BusinessProfileBaseActivity.this)
                                .setTitle(R.string.corporate_id_txt)
                                .setMessage(getString(
                                        R.string.unlink_successful_format, email))
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Setting the list to null, rather than to an empty
                                                // list, lets updateBusinessProfileView fall into its
                                                // "no business email" branch, since it checks for
                                                // both null and empty.
                                                User.getInstance(
                                                        BusinessProfileBaseActivity.this).getProfile()
                                                        .setBusinessEmails(null);
                                                dialog.dismiss();
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }
                                        }).show();
                    } else {
                        BusinessProfileUtils.showMessage(
                                getString(R.string.error_txt),
                                false,
                                BusinessProfileBaseActivity.this);
                    }
                }
            }
        });
    }


    /**
     * Renders only the first business email. The text is set whenever a list with entries exists,
     * and the icon and click action depend on its status. With a null or empty list the button is
     * hidden and the text cleared. A status other than PENDING or APPROVED leaves the button's
     * visibility, icon and listener as an earlier call left them.
     */
    public void updateBusinessProfileView(final User.Profile profile) {
        if (profile.getBusinessEmails() != null &&
                profile.getBusinessEmails().size() > 0) {
            mBusinessProfileAccountTv.setText(profile.
                    getBusinessEmails().get(0).getEmailId());
            switch (profile.getBusinessEmails().get(0).getStatus()) {
                case  PENDING:
                    mConnectedAccountValidateIb.setVisibility(View.VISIBLE);
                    mConnectedAccountValidateIb
                            .setImageResource(R.drawable.ic_pending);
                    // Tapping the pending icon logs the address and status, then opens the resend
                    // dialog. The profile passed in is captured, so the logged values come from
                    // that object as it is at tap time.
                    mConnectedAccountValidateIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logging is wrapped so that a failure there does not stop
                            // resendVerifyCall from running.
                            try {
                                HashMap<String, String> logMap = new HashMap<>();
                                logMap.put("Email_Id",
                                        BusinessProfileUtils.getBusinessProfileEmail(profile));
                                logMap.put("Status",
                                        profile.getBusinessEmails().get(0).status);
                                AnalyticsLogger.getInstance(BusinessProfileBaseActivity.this)
                                        .logEvent("Corporate_ID_Status", logMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            resendVerifyCall();
                        }
                    });
                    break;
                case APPROVED:
                    mConnectedAccountValidateIb.setVisibility(View.VISIBLE);
                    mConnectedAccountValidateIb
                            .setImageResource(R.drawable.ic_verified);
                    // An empty listener replaces any pending listener set earlier, so tapping the
                    // verified icon does nothing.
                    mConnectedAccountValidateIb.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    break;
                default:
                    break;
            }
        } else {
            mConnectedAccountValidateIb.setVisibility(View.GONE);
            mBusinessProfileAccountTv.setText("");
        }
    }

    /**
     * A new UserService is generated on every call, so the resend, add and unlink requests each
     * use their own instance.
     */
    private UserService getProfileService() {
        return HttpServiceGenerator.generate(this, UserService.class);
    }


}

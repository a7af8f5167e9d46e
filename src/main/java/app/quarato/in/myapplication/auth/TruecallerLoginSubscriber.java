/*
 * Handles the reply to the verifyLogin request made by LoginActivity.verifyTruecallerUser. It
 * holds the activity, the 10-character number and the SDK profile that the request was built from.
 * A failure shows a retry dialog, a blocking dialog or a short message and is then logged, and a
 * reply without a userId or sessionId goes the same way. A good reply is stored in User and then
 * routed to one of three places: registration for new users, registration with a different last
 * argument for users who must confirm their data, and a user-metadata request for everyone else,
 * whose UserMetaDataSubscriber leads home. It reads package-visible members of LoginActivity, so
 * it must stay in this package.
 */
package app.quarato.in.myapplication.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.truecaller.android.sdk.TrueProfile;

class TruecallerLoginSubscriber extends ApiSubscriber {
    final String phoneNumber;
    final TrueProfile profile;
    final LoginActivity activity;

    /**
     * Dismisses the device-exists dialog and repeats the request with isNewDevice false. The new
     * request gets its own subscriber.
     */
    private void retryTruecallerVerification(final TrueProfile trueProfile, DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.verifyTruecallerUser(trueProfile, false);
    }

    TruecallerLoginSubscriber(LoginActivity activity, String phoneNumber, TrueProfile trueProfile) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.profile = trueProfile;
    }

    @Override
    public void onFailure(ErrorData error) {
        activity.displayLoader(false);
        // The device-exists code gets a dialog whose Continue button retries. Codes in
        // activity.loginDialogErrorCodes get a blocking Notify dialog, and other errors a short
        // message. Every failure is logged as a failed login with its message and code.
        if ("UL_DEVICE_EXISTS_FOR_USER".equalsIgnoreCase(error.getCode())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(error.getMessage()).setPositiveButton("Continue", (dialog, id) -> retryTruecallerVerification(profile, dialog, id));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (activity.loginDialogErrorCodes.contains(error.getCode())) {
            Notify.with(activity).type(Notify.Type.DIALOG).message(error.getMessage()).show();
        } else {
            Notify.with(activity).message(error.getMessage()).show();
        }
        activity.logAuthenticationTruecallerStatusEvent(false, error.getMessage(), error.getCode(), true);
    }

    @Override
    public void onSuccess(Object response, String message) {
        handleCreatedUser((CreatedUser) response, message);
    }

    public void handleCreatedUser(final CreatedUser body, final String message) {
        // A null body, or an empty sessionId or userId, is passed to onFailure as a new
        // ErrorData(), so it goes through the same loader, message and logging steps.
        if (body == null || TextUtils.isEmpty(body.sessionId) || TextUtils.isEmpty(body.userId)) {
            onFailure(new ErrorData());
        } else {
            User.getInstance(activity).setUserId(body.userId);
            User.getInstance(activity).setSessionId(body.sessionId);
            // A user counts as logged in only when the server reports neither a new user nor a
            // need to confirm data. For example, isNewUser false with confirmUserData true leaves
            // loggedIn false.
            User.getInstance(activity).setLoggedIn(!body.isNewUser && !body.confirmUserData);
            User.getInstance(activity).getProfile().setPhone(phoneNumber);

            User.AppStateInfo appStateInfo = new User.AppStateInfo();
            appStateInfo.newUser = body.isNewUser;
            appStateInfo.routeExplorationShown = !body.isNewUser;
            User.getInstance(activity).setAppStateInfo(appStateInfo);
            // The user is persisted before AppConfig runs and before any navigation.
            User.update(activity);
            AppConfig.getInstance().updateAndExecuteAppConfig(activity);
            StringBuilder builder = new StringBuilder("");
            // Builds "first last". With only a last name the result starts with a space, and with
            // neither name it is empty. The builder itself goes on to UserMetaDataSubscriber,
            // which reads it later with toString.
            if (!TextUtils.isEmpty(this.profile.firstName)) {
                builder.append(this.profile.firstName);
            }
            if (!TextUtils.isEmpty(this.profile.lastName)) {
                builder.append(" ");
                builder.append(this.profile.lastName);
            }
            final String name = builder.toString();

            AnalyticsLogger.getInstance(activity.getApplicationContext()).identifyUser();
            AnalyticsLogger.getInstance(activity.getApplicationContext()).updateSuperPropertiesLocally(activity.getApplicationContext());

            if (body.isNewUser) {
                activity.navigateToNewUserRegistration(phoneNumber, name, this.profile.gender);
                activity.displayLoader(false);
            } else {
                activity.setAnalyticsProfile();
                if (body.confirmUserData) {
                    Intent intent = UserRegistrationActivity.getUserRegistrationIntent(activity, phoneNumber, 1, 2);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.open_next, R.anim.close_current);
                    activity.logAuthenticationTruecallerStatusEvent(true, phoneNumber, name, false);
                } else {
                    // The loader stays up during the metadata request. UserMetaDataSubscriber
                    // hides it and goes home whether the request succeeds or fails.
                    activity.displayLoader(true);
                    UserService userService = HttpServiceGenerator.generateReactive(activity, UserService.class);
                    activity.getCompositeSubscriptions().add(userService.getUserMetaData().compose(RxUtils.getNetworkSchedulers()).subscribe(new UserMetaDataSubscriber(this, builder)));
                }
            }
        }
    }
}

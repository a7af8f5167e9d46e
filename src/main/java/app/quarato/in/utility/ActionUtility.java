/*
 * Turns server-described actions into app behaviour: actionClicked reads an ActionDTO's type
 * string and routes its url to a deep link, an in-app web view, a browser, the dialer, the
 * Intercom messenger, an API request or a popup. A popup is built from the action's own popupData,
 * and each of its buttons feeds a nested action back into actionClicked, so dispatch can recurse.
 * The web view, survey and chat paths read the current user through User.getInstance. The web view
 * and chat paths first check connectivity and show a network-issue notice when there is none.
 * Every method is static and the class keeps no state.
 */
package app.quarato.in.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import app.quarato.in.myapplication.DecisionMaker;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.WebViewActivity;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.AppDeepLink;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v2.utils.appConfig.butler.PopupDataDTO;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.List;

public class ActionUtility {

    /**
     * Dispatches with no landing source, so a deep link's landingSource is left as
     * prepareAppDeepLink built it.
     */
    public static void actionClicked(final Activity activity, final ActionDTO action) {
        actionClicked(activity, action, null);
    }

    public static void actionClicked(final Activity activity, final ActionDTO action, String landingSource) {
        // A null or empty type is ignored. Matching below is exact and case-sensitive, so an
        // unlisted type such as "deeplink" falls through and does nothing.
        if (TextUtils.isEmpty(action.type)) return;
        switch (action.type) {
            case "DEEPLINK":
                processDeepLink(activity, action.url, landingSource);
                break;
            case "WEBVIEW":
                openWebView(activity, action.url);
                break;
            case "EXTERNAL_URL":
                openExternalUrl(activity, action.url);
                break;
            case "EXTERNAL_SURVEY_URL":
                openExternalSurveyUrl(activity, action.url);
                break;
            case "CALL":
                startCallActivity(activity, action.url);
                break;
            case "CHAT":
                // Chat ignores action.url and sets the user's screen attribute to the fixed value
                // En_Route.
                setUserProfilingAndOpenMessenger(activity, "En_Route");
                break;
            case "POPUP":
                // The whole action is passed because the popup reads popupData, not url.
                buildPopUp(activity, action);
                break;
            case "APICALL":
                makeAPICall(activity, action.url);
                break;
            // DISMISS does nothing here; a popup button carrying it still closes its dialog
            // through dismiss() in buildPopUp.
            case "DISMISS":
                break;
        }
    }

    /**
     * Shows an AlertDialog from action.popupData and returns silently when that is null. Only the
     * first three actions become buttons, in the order neutral, negative, positive; later entries
     * are ignored, and a null entry leaves its slot empty. Each click dispatches its nested action
     * with no landing source and then dismisses the dialog.
     */
    public static void buildPopUp(final Activity activity, final ActionDTO action) {
        PopupDataDTO popupData = action.popupData;
        if (popupData == null) {
            return;
        }
        final List<ActionDTO> actions = popupData.actions;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(popupData.title);
        builder.setMessage(popupData.message);
        Log.d("Butler", "buildPopUp "+ popupData.message);
        if (actions != null) {
            // Example: a list of two actions gives a neutral and a negative button; the size check
            // for index 2 fails, so no positive button appears.
            if (actions.size() > 0 && actions.get(0) != null) {
                builder.setNeutralButton(actions.get(0).label, (dialog, which) -> {
                    actionClicked(activity, actions.get(0));
                    dialog.dismiss();
                });
            }

            if (actions.size() > 1 && actions.get(1) != null) {
                builder.setNegativeButton(actions.get(1).label, (dialog, which) -> {
                    actionClicked(activity, actions.get(1));
                    dialog.dismiss();
                });
            }

            if (actions.size() > 2 && actions.get(2) != null) {
                builder.setPositiveButton(actions.get(2).label, (dialog, which) -> {
                    actionClicked(activity, actions.get(2));
                    dialog.dismiss();
                });
            }
        }
        // With a null or empty action list the dialog still shows, with only a title and message
        // and no buttons.
        builder.show();
    }

    public static void processDeepLink(Activity activity, String data) {
        processDeepLink(activity, data, null);
    }

    public static void processDeepLink(Activity activity, String data, String landingSource) {
        if (TextUtils.isEmpty(data)) return;
        if (data.contains("com.belnoren://")) {
            AppDeepLink appDeepLink = DeepLinkUtil.prepareAppDeepLink(data);
            // A non-empty caller source overrides the parsed link's landingSource; a null or empty
            // one keeps it.
            if (!TextUtils.isEmpty(landingSource)) {
                appDeepLink.landingSource = landingSource;
            }
            TaskStackBuilder decisionMaker = DecisionMaker.decisionMaker(appDeepLink, activity);
            decisionMaker.startActivities();
            // Called right after startActivities so the fade animation applies to this launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            Log.d("Action", "processDeepLink "+ data);
        }
    }

    /**
     * Opens the url in WebViewActivity with user and device query parameters appended. Without a
     * connection it shows a network-issue notice and opens nothing.
     */
    public static void openWebView(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (NetworkUtils.isInternetConnected(activity)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            // The separator is chosen so an existing query is extended: "a" becomes "a?userId=…"
            // while "a?b=1" becomes "a?b=1&userId=…".
            if (url.contains("?")) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            // appVersion is the fixed number written here, and deviceVersion is the integer SDK
            // level of the device.
            stringBuilder.append("userId=")
                    .append(User.getInstance(activity).getUserId())
                    .append("&appVersion=")
                    .append(39006)
                    .append("&deviceModel=")
                    .append(Build.MODEL)
                    .append("&deviceManufacturer=")
                    .append(Build.MANUFACTURER)
                    .append("&deviceVersion=")
                    .append(Build.VERSION.SDK_INT);
            activity.startActivity(WebViewActivity.getActivityIntent(activity,
                    stringBuilder.toString(), false, "Butler"));
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_current);
            Log.d("Action", "openWebView success " + url);
        } else {
            Notify.with(activity).message(ErrorMessages.NETWORK_ISSUE).show();
            Log.d("", "openWebView failed no internet " + url);
        }
    }


    /**
     * Hands the url to whatever app handles ACTION_VIEW for it, with no connectivity check, unlike
     * openWebView.
     */
    public static void openExternalUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        activity.startActivity(browserIntent);
        Log.d("Action", "openExternalUrl "+ url);
    }

    /**
     * Adds only userId, using the same ? or & choice as openWebView, then opens the result in an
     * external app through openExternalUrl.
     */
    public static void openExternalSurveyUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder newUrl = new StringBuilder(url);
        if (!url.contains("?")) {
            newUrl.append("?");
        } else {
            newUrl.append("&");
        }
        newUrl.append("userId")
                .append("=")
                .append(User.getInstance(activity).getUserId());
        openExternalUrl(activity, newUrl.toString());
    }

    /**
     * The url is passed as is to Utils.getCallIntent to build the call intent; this method makes
     * no emptiness check.
     */
    public static void startCallActivity(Activity activity, String url) {
        activity.startActivity(app.quarato.in.v2.utils.Utils.getCallIntent(url));
    }

    /**
     * Identifies the user to Intercom by phone number, copies the non-empty name, email and phone
     * into user attributes, tags the screen with name, and opens the messenger. name must be
     * non-null because isEmpty is called on it.
     */
    public static void setUserProfilingAndOpenMessenger(Activity activity, String name) {
        Log.d("Action", "setUserProfilingAndOpenMessenger " + name);
        if (NetworkUtils.isInternetConnected(activity)) {
            // Registration is done first, so the attribute update that follows is sent for this
            // identified user.
            Registration registration = Registration.create().withUserId(User.getInstance(activity).getProfile().getPhone());
            Intercom.client().registerIdentifiedUser(registration);
            User.Profile profile = User.getInstance(activity).getProfile();
            UserAttributes.Builder builder = new UserAttributes.Builder();
            // Null or empty profile fields are left unset rather than sent as blanks.
            if (profile.getName() != null && !profile.getName().isEmpty()) {
                builder.withName(profile.getName());
            }
            if (profile.getEmail() != null && !profile.getEmail().isEmpty()) {
                builder.withEmail(profile.getEmail());
            }
            if (profile.getPhone() != null && !profile.getPhone().isEmpty()) {
                builder.withPhone(profile.getPhone());
            }
            if (!name.isEmpty()) {
                builder.withCustomAttribute("screen", name);
            }
            Intercom.client().updateUser(builder.build());
            Intercom.client().displayMessenger();
            Log.d("Action", "setUserProfilingAndOpenMessenger success " + name);
        } else {
            Notify.with(activity).message(ErrorMessages.NETWORK_ISSUE).show();
            Log.d("Action", "setUserProfilingAndOpenMessenger failed, no internet " + name);
        }
    }

    /**
     * Sends a request to url through UserService on the network schedulers and reports the outcome
     * by toast. No connectivity check is made here; failures arrive through onFailure.
     */
    public static void makeAPICall(final Activity activity, final String url) {
        Log.d("PostBooking", "makeAPICall " + url);
        HttpServiceGenerator.generateReactive(activity, UserService.class)
                .makeAPICall(url)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onFailure(ErrorData apiError) {
                        Notify.with(activity).type(Notify.Type.TOAST).message(apiError.getMessage()).show();
                        Log.d("PostBooking", "makeAPICall failed code : "+ apiError.getCode() + url);
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        // The server message is shown only when it is present and differs from the
                        // generic error text, so a success that carries that text stays silent.
                        if (message != null && !ErrorMessages.GENERIC_ERROR_MSG.equals(message)) {
                            Notify.with(activity).type(Notify.Type.TOAST).message(message).show();
                        }
                    }
                });
    }
}

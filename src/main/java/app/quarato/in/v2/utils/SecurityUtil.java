package app.quarato.in.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.quarato.in.myapplication.UrlInjector;
import app.quarato.in.myapplication.onboarding.OnBoardingActivity;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.models.user.User;

/**
 * Session checks and the forced logout that follows a security error from the server.
 */
public class SecurityUtil {

    public static boolean isSessionAvailable(Context context) {
        User user = User.getInstance(context);
        return user.isLoggedIn() && !TextUtils.isEmpty(user.getSessionId());
    }

    /** Tells the user the session has ended and logs them out. */
    public static void reValidateUser(Activity activity) {
        logout(activity, 456, true);
    }

    public static boolean isSecurityErrorCode(int code) {
        return code == 406 || code == 455 || code == 456 || code == 457;
    }

    static void logout(final Context context, int code, boolean showDialog) {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            AppConfig.ErrorCodeInfo info = errorInfo(code);
            new AlertDialog.Builder(context)
                    .setTitle(info.title)
                    .setMessage(info.message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> clearSessionAndRestart(context))
                    .show();
        } else {
            clearSessionAndRestart(context);
        }
    }

    public static AppConfig.ErrorCodeInfo errorInfo(int code) {
        AppConfig.NetworkErrorCodes codes = AppConfig.getInstance().getNetworkErrorCodes();
        switch (code) {
            case 406: return codes.GenericSecurityErrorInfo;
            case 455: return codes.TimeMismatchErrorInfo;
            case 457: return codes.DecryptionErrorInfo;
            default: return codes.UnauthorizedErrorInfo;
        }
    }

    private static void clearSessionAndRestart(Context context) {
        User.reset(context);
        BookingState.getInstance(context).reset(context, false);
        Intent intent = new Intent(context, OnBoardingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static String getDebugBaseUrl(Context context) {
        return PreferenceUtils.getStringPrefs(context, PreferenceUtils.KEY_DEBUG_BASE_URL, null);
    }

    public static void setDebugBaseUrl(Context context, String url) {
        PreferenceUtils.set(context, PreferenceUtils.KEY_DEBUG_BASE_URL, url);
    }

    /** Lets a developer type another backend base URL. */
    public static void showBaseChangeUrlDialog(final Activity activity) {
        final EditText input = new EditText(activity);
        input.setText(UrlInjector.getUrl(activity));
        new AlertDialog.Builder(activity)
                .setTitle("Base URL")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        UrlInjector.setUrl(input.getText().toString().trim(), activity))
                .show();
    }
}

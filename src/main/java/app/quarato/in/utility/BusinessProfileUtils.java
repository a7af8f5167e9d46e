package app.quarato.in.utility;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.user.User;

public class BusinessProfileUtils {

    /** A message with one OK button; with finishOnDismiss the screen closes after it. */
    public static void showMessage(String message, final boolean finishOnDismiss, final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnDismiss) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showVerificationEmailMessage(Activity activity, boolean finishOnDismiss) {
        showMessage(activity.getString(R.string.verify_email_confirmation_txt), finishOnDismiss, activity);
    }

    /** The first business email of the profile, or null. */
    public static String getBusinessProfileEmail(User.Profile profile) {
        if (profile == null || profile.getBusinessEmails() == null || profile.getBusinessEmails().isEmpty()) {
            return null;
        }
        return profile.getBusinessEmails().get(0).getEmailId();
    }
}

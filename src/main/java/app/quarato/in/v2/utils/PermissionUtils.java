/*
 * Wraps Android runtime permissions: it checks grants, starts requests, reads results, shows
 * rationale, decline and settings prompts, and logs each step to analytics and Sentry breadcrumbs.
 * The mandatory flow starts with checkMandatoryPermissionsAreGranted, which opens the explainer
 * screen when phone state is missing. requestMandatoryPermissions then asks for phone state and
 * fine location under request code 11, and checkMandatoryPermissionsResult reads that reply.
 * Single permissions go through requestPermission, and both dialogs route their positive buttons
 * back into it. The class keeps no mutable state, so request codes are the only link between a
 * request and its result.
 */
package app.quarato.in.v2.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.auth.PermissionsExplainerActivity;
import app.quarato.in.service.EtaBubbleService;
import app.quarato.in.utility.AnalyticsLogger;

import com.google.android.material.snackbar.Snackbar;

import io.sentry.event.Breadcrumb;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {

    /**
     * Outcome of a system permission prompt; toString returns the label sent as the "Response"
     * value by logEventsPermissionResponse.
     */
    public enum PermissionResponse {
        ALLOW("Allow"), DENY("Deny"), NEVER_ASK("Never_Ask");

        private final String text;

        PermissionResponse(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Request code for the explainer activity started by goToPermissionsExplainer; its result
     * comes back to the caller's onActivityResult under this value.
     */
    public static final int REQUEST_CODE_PERMISSIONS_RESOLUTION = 10;
    /**
     * Shared by requestMandatoryPermissions and checkMandatoryPermissionsResult; a reply carrying
     * any other code is ignored by the result check.
     */
    private static final int REQUEST_CODE_MANDATORY_PERMISSIONS = 11;

    /**
     * Per-permission codes that getRequestCodeByPermission hands to requestPermission; callers
     * match permission results against these values.
     */
    public static final int REQUEST_CODE_PERMISSION_GET_ACCOUNTS = 1;
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    public static final int REQUEST_CODE_PERMISSION_READ_PHONE_STATE = 3;
    public static final int REQUEST_CODE_PERMISSION_CALL = 4;
    public static final int REQUEST_CODE_PERMISSION_SMS_RECEIVER = 5;
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 6;
    public static final int REQUEST_CODE_PERMISSION_LOCATION_GPS_SDK = 7;

    /**
     * Only READ_PHONE_STATE counts as mandatory; fine location is requested alongside it, but a
     * location denial does not fail this check.
     */
    public static boolean areMandatoryPermissionsGranted(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Returns false after starting the explainer, so the caller should stop and wait for its
     * activity result. On success the do-not-ask-again preference is reset to false.
     */
    public static boolean checkMandatoryPermissionsAreGranted(Activity activity, String eventName) {
        if (!areMandatoryPermissionsGranted(activity)) {
            goToPermissionsExplainer(activity, eventName);
            return false;
        }
        PreferenceUtils.set(activity, "mandatory_permission_do_not_ask_again", Boolean.FALSE);
        return true;
    }

    /**
     * The return value reflects phone state only and is false for any other request code. Location
     * outcomes are only logged: granted is ALLOW, denied with a rationale still available is DENY,
     * and denied without one is NEVER_ASK. A phone-state denial is not logged. The eventName
     * argument is passed as the current screen in each log call.
     */
    public static boolean checkMandatoryPermissionsResult(Activity activity, int requestCode,
                                                          @NonNull String[] permissions, @NonNull int[] grantResults,String eventName) {
        boolean isPhoneStatePermissionGranted = false;
        if (REQUEST_CODE_MANDATORY_PERMISSIONS == requestCode) {
            for (int index = 0, len = permissions.length; index < len; index++) {
                String permission = permissions[index];
                switch (permission) {
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            isPhoneStatePermissionGranted = true;
                            logEventsPermissionResponse(activity, "PHONE_Permission_System",
                                    PermissionResponse.ALLOW,eventName);
                        } else {
                            isPhoneStatePermissionGranted = false;
                        }
                        break;

                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            logEventsPermissionResponse(activity, "Location_Permission_System",
                                    PermissionResponse.ALLOW,eventName);
                        }
                        else if (shouldShowPermissionRationale(activity,permission))
                        {
                            logEventsPermissionResponse(activity, "Location_Permission_System",
                                    PermissionResponse.DENY,eventName);
                        }
                        else {
                            logEventsPermissionResponse(activity, "Location_Permission_System",
                                    PermissionResponse.NEVER_ASK,eventName);
                        }
                        break;
                }
            }
        }
        return isPhoneStatePermissionGranted;
    }

    /**
     * Any permission other than fine location and accounts falls back to the generic declined
     * text.
     */
    private static int getPermissionDeclinedMessage(String s) {
        switch (s) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return R.string.permission_denied_location;

            case Manifest.permission.GET_ACCOUNTS:
                return R.string.permission_denied_contacts;

            default:
                return R.string.permission_declined;
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the check returns true without
     * asking ContextCompat.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23 //for pre-Marshmallow devices
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * logEventsPermissionGrant and logEventsPermissionOK do the same work: each logs a general
     * analytics event plus a Sentry breadcrumb in the Permission category, adding Current_Screen
     * only when it is non-null.
     */
    public static void logEventsPermissionGrant(Activity activity, String eventName, String currentScreen) {
        HashMap<String, String> sentryMetaData = new HashMap<>();
        if (currentScreen != null) {
            sentryMetaData.put("Current_Screen", currentScreen);
        }
        AnalyticsLogger.getInstance(activity).logEvent(eventName, sentryMetaData);
        AnalyticsLogger.getInstance(activity).recordSentryBreadcrumb(eventName, sentryMetaData, "Permission", Breadcrumb.Type.DEFAULT);
    }

    public static void logEventsPermissionOK(Activity activity, String eventName,String currentScreen) {
        HashMap<String, String> sentryMetaData = new HashMap<>();
        if (currentScreen != null) {
            sentryMetaData.put("Current_Screen", currentScreen);
        }
        AnalyticsLogger.getInstance(activity).logEvent(eventName, sentryMetaData);
        AnalyticsLogger.getInstance(activity).recordSentryBreadcrumb(eventName, sentryMetaData, "Permission", Breadcrumb.Type.DEFAULT);
    }

    /**
     * Sends the response to CleverTap and Sentry instead of the general logEvent. Two maps are
     * kept because the CleverTap call takes Object values. Example: NEVER_ASK is recorded as
     * Response=Never_Ask.
     */
    public static void logEventsPermissionResponse(Activity activity, String eventName,
                                                   PermissionResponse permissionResponse,String currentScreen) {
        Map<String, String> sentryMetaData = new HashMap<>();
        Map<String, Object> clevertapMetaData = new HashMap<>();
        sentryMetaData.put("Response", permissionResponse.toString());
        clevertapMetaData.put("Response", permissionResponse.toString());
        if (currentScreen != null) {
            sentryMetaData.put("Current_Screen", currentScreen);
            clevertapMetaData.put("Current_Screen", currentScreen);
        }
        AnalyticsLogger.getInstance(activity).logClevertapEvent(eventName, clevertapMetaData);
        AnalyticsLogger.getInstance(activity).recordSentryBreadcrumb(eventName, sentryMetaData, "Permission", Breadcrumb.Type.DEFAULT);
    }

    public static void logPermissionRequested(Activity activity, String permission) {
        AnalyticsLogger.getInstance(activity).recordSentryBreadcrumb("Permission Requested: " + permission,
                "Permission", Breadcrumb.Type.DEFAULT);
    }

    /**
     * Arrays.toString puts every requested permission into one breadcrumb as a bracketed,
     * comma-separated list.
     */
    public static void logPermissionRequested(Activity activity, String[] permissions) {
        AnalyticsLogger.getInstance(activity).recordSentryBreadcrumb(
                "Permission Requested: " + Arrays.toString(permissions),
                "Permission",
                Breadcrumb.Type.DEFAULT);
    }

    /**
     * Opens the system app-details page for this package, where the user can grant permissions
     * that can no longer be requested through a prompt.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Uses request code 1009 rather than REQUEST_CODE_PERMISSION_CALL, so the result arrives under
     * 1009.
     */
    public static void requestCallPermissions(Activity activity) {
        String[] manualPermissions = {Manifest.permission.CALL_PHONE};
        int manualPermissionsRequestCode = 1009;
        ActivityCompat.requestPermissions(activity, manualPermissions, manualPermissionsRequestCode);
    }

    public static void requestMandatoryPermissions(Activity activity) {
        // Both permissions go into a single request, and checkMandatoryPermissionsResult tells
        // their answers apart by permission name rather than by position.
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_MANDATORY_PERMISSIONS);
        logPermissionRequested(activity, permissions);
    }

    /**
     * Returns true only when the permission is already granted. False means a prompt was started
     * and the answer arrives later in the activity's permission callback. The ETA bubble service
     * is stopped before prompting. Permissions not listed in getRequestCodeByPermission are
     * requested with code -1.
     */
    public static boolean requestPermission(@NonNull Activity activity, @NonNull String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            EtaBubbleService.stop(activity);
            int requestCode = getRequestCodeByPermission(permission);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            logPermissionRequested(activity, permission);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Anchored to the activity's content view; the Settings action calls openSettings. The
     * snackbar is shown before the callback is attached and is returned so the caller can dismiss
     * it.
     */
    public static Snackbar showPermissionDeclineMessage(@NonNull final Activity activity,
                                                        @NonNull final String permission) {

        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                getPermissionDeclinedMessage(permission), Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.button_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings(activity);
            }
        });

        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white)).show();

        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
            }
        });

        return snackbar;
    }

    /**
     * The dialog cannot be cancelled, so Continue is the only way out. It calls requestPermission,
     * which skips the prompt if the permission is already granted.
     */
    public static void showPermissionRequiredDialog(Activity activity,String permissionId, String title, String body) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(body);
        alertDialog.setPositiveButton(activity.getString(R.string.cta_continue), (dialog, which) -> {
            PermissionUtils.requestPermission(activity, permissionId);
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Non-cancelable like showPermissionRequiredDialog. OK logs eventMessageOk when it is non-null
     * and then calls requestPermission. The shown dialog is returned to the caller.
     */
    public static AlertDialog showRationaleMessageAsDialog(@NonNull final Activity activity,
                                                           @NonNull final String permission,
                                                           @NonNull String title, @NonNull String body,
                                                           @NonNull String eventMessageOk, String currentScreen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(body);

        builder.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if(eventMessageOk != null)
                    logEventsPermissionOK(activity, eventMessageOk, currentScreen);
                requestPermission(activity, permission);
            }
        });

        builder.setCancelable(false);

        return builder.show();
    }

    /**
     * Maps a permission to its request code and returns -1 for any permission not listed, for
     * example ACCESS_COARSE_LOCATION.
     */
    private static int getRequestCodeByPermission(String permission) {
        switch (permission) {
            case Manifest.permission.GET_ACCOUNTS:
                return REQUEST_CODE_PERMISSION_GET_ACCOUNTS;

            case Manifest.permission.ACCESS_FINE_LOCATION:
                return REQUEST_CODE_PERMISSION_LOCATION;

            case Manifest.permission.READ_PHONE_STATE:
                return REQUEST_CODE_PERMISSION_READ_PHONE_STATE;

            case Manifest.permission.CALL_PHONE:
                return REQUEST_CODE_PERMISSION_CALL;

            case Manifest.permission.RECEIVE_SMS:
                return REQUEST_CODE_PERMISSION_SMS_RECEIVER;

            case Manifest.permission.READ_CONTACTS:
                return REQUEST_CODE_PERMISSION_READ_CONTACTS;

            default:
                return -1;
        }
    }

    /**
     * eventName is passed into the explainer's intent, and the result returns under
     * REQUEST_CODE_PERMISSIONS_RESOLUTION.
     */
    public static void goToPermissionsExplainer(Activity activity,String eventName) {
        activity.startActivityForResult(PermissionsExplainerActivity.getInstance(activity,eventName),
                REQUEST_CODE_PERMISSIONS_RESOLUTION);
    }

    /**
     * Returns whether a rationale should be shown before requesting the given permission.
     *
     * @param context    the activity requesting the permission
     * @param permission the permission to check
     * @return true if a rationale should be shown
     */
    public static boolean shouldShowPermissionRationale(Activity context, String permission) {
        // Android returns false both before the first request and after the user chose not to be
        // asked again. checkMandatoryPermissionsResult therefore reads false right after a denial
        // as NEVER_ASK.
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

}

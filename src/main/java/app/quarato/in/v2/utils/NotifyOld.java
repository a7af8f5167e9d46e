package app.quarato.in.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.quarato.in.v2.ErrorMessages;

/**
 * Short notices: errors and plain successes as toasts, a titled success as a dialog whose
 * dismissal is reported. The id only tags the notice.
 */
public class NotifyOld {

    public static void error(Context context, String message) {
        error(context, 0, message);
    }

    public static void error(Context context, int id, String message) {
        toast(context, message == null ? ErrorMessages.GENERIC_ERROR_MSG : message);
    }

    public static void success(Context context, int id, String message) {
        toast(context, message);
    }

    public static void success(Context context, int id, String title, String message,
                               DialogInterface.OnDismissListener onDismissListener) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            toast(context, title);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    private static void toast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}

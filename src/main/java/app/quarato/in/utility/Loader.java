package app.quarato.in.utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import app.quarato.in.myapplication.databinding.LoaderBinding;

/**
 * A non-cancelable progress dialog with an optional message.
 */
public class Loader {

    private final Activity activity;
    private final Dialog dialog;

    public Loader(Activity activity, int type, String message, String title) {
        this.activity = activity;
        dialog = new Dialog(activity);
        LoaderBinding binding = LoaderBinding.inflate(activity.getLayoutInflater());
        String text = !TextUtils.isEmpty(message) ? message : title;
        binding.message.setText(text);
        binding.message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (type == 2 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showLoader() {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoader(Runnable onDismissed) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }
}

/*
 * Builds and shows Android dialogs and bottom sheets in three styles. The create methods wrap a
 * view the caller supplies in a themed Dialog, set the window's size and gravity, and show it. The
 * show popup methods inflate a fixed layout, fill in its texts and wire each button to run an
 * optional caller listener and then dismiss. The showRoundedCornerDialog overloads all call the
 * seven-argument version, which returns an AlertDialog that has not been shown. Every method casts
 * the Context to Activity, and most of them print failures and return null instead of throwing.
 */
package app.quarato.in.v2.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.databinding.LayoutPassConfirmationBinding;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.helpers.BaseDialogClickListener;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionBenefits;
import app.quarato.in.v3.feature.passes.model.resp.SubscriptionPass;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class Popup {

    public final static int TYPE_BOTTOM_SHEET = 101;

    /**
     * Shows the view as a full-width sheet pinned to the bottom, only as tall as its content. It
     * returns null when the Activity is finishing, or when building or showing throws, which is
     * also sent to Crashlytics. The Activity cast sits outside the try, so a non-Activity context
     * throws ClassCastException to the caller.
     */
    public static Dialog createBottomSheet(Context context, View view) {
        Dialog dialog = null;
        // A finishing Activity gets no dialog, so its window is never attached while the Activity
        // is going away; this path returns null without logging anything.
        if (!((Activity) context).isFinishing()) {
            try {
                dialog = new Dialog(context, R.style.MaterialDialogSheet);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                // The window size is set after setContentView: the width fills the screen and the
                // height wraps the sheet's content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }
        return dialog;
    }

    /**
     * Works like createBottomSheet, with the same null returns and Crashlytics logging, but the
     * window fills the screen in both directions and uses the fade sheet style.
     */
    public static Dialog createBottomSheetFull(Context context, View view) {
        Dialog dialog = null;
        if (!((Activity) context).isFinishing()) {
            try {
                dialog = new Dialog(context, R.style.MaterialDialogSheetFade);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }
        return dialog;
    }

    /**
     * Shows the view centred at its own size in both directions. Failures are only printed, not
     * sent to Crashlytics, and the method still returns null on them.
     */
    public static Dialog createCustomPopup(Context context, View view) {
        Dialog dialog = null;
        if (!((Activity) context).isFinishing()) {
            try {
                dialog = new Dialog(context, R.style.MaterialDialogSheetAnimation);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return dialog;
    }

    /**
     * Shows the full-screen pending-actions layout with the payment icon, a title, a message and
     * two buttons. Each button runs its listener, if one is given, and then dismisses. Any
     * exception, including a non-Activity context failing the cast, is printed and gives null.
     */
    public static Dialog showMissedBelnorenPopup(Context context, String title, String description, String actionText, View.OnClickListener clickListener, View.OnClickListener closeClickListener) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_pending_actions, null);

            ((ImageView) dialogView.findViewById(R.id.dpa_icon)).setImageResource(R.drawable.ic_popup_payment);

            ((TextView) dialogView.findViewById(R.id.dpa_title)).setText(title);
            ((TextView) dialogView.findViewById(R.id.dpa_message)).setText(description);


            TextView ctaButton = dialogView.findViewById(R.id.dpa_action_button);
            ctaButton.setText(actionText);
            // The caller's click listener runs before dismiss, so the callback fires while the
            // dialog is still on screen.
            ctaButton.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                dialog.dismiss();
            });

            dialogView.findViewById(R.id.dpa_dismiss_button).setOnClickListener(view -> {
                if (closeClickListener != null) {
                    closeClickListener.onClick(view);
                }
                dialog.dismiss();
            });

            dialog.setContentView(dialogView);
            // Taps outside the dialog are ignored. Back press still cancels, because cancelable is
            // left at its default.
            dialog.setCanceledOnTouchOutside(false);
            // Back press cancels and ends in a dismiss, and neither caller listener runs then,
            // since both are tied only to the buttons.
            dialog.setOnCancelListener(DialogInterface::dismiss);
            // The animation is set on the window attributes before show(), so the enter transition
            // uses FullScreenDialogAnimation.
            dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
            dialog.show();
            return dialog;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Both buttons only dismiss, and buttonText labels the action button. The caller learns of the
     * outcome only through listener, which is called on every dismissal: either button or back
     * press. A null listener is allowed.
     */
    public static Dialog showMoreRidesPopup(Context context, String title, String description, String buttonText, DialogInterface.OnDismissListener listener) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.popup_layout_more_rides, null);

            ((TextView) dialogView.findViewById(R.id.plmr_title)).setText(title);
            ((TextView) dialogView.findViewById(R.id.plmr_message)).setText(description);

            TextView viewOffers = dialogView.findViewById(R.id.plmr_action);
            viewOffers.setText(buttonText);
            viewOffers.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialogView.findViewById(R.id.plmr_dismiss).setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            // This wrapper passes the DialogInterface on to the caller's listener when one is set.
            dialog.setOnDismissListener(dialogInterface -> {
                dialog.dismiss();
                if(listener != null)
                    listener.onDismiss(dialogInterface);
            });
            dialog.setOnCancelListener(DialogInterface::dismiss);
            dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
            dialog.show();
            return dialog;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Shows a full-screen, data-bound pass confirmation. The arguments go to shifted binding
     * fields: title is set as the message, subtitle as the title and message as the subtitle.
     * There is no try/catch and no finishing check, so exceptions reach the caller. If inflation
     * yields no binding, the dialog is returned without ever being shown.
     */
    public static Dialog showPassConfirmationDialog(Context context, String title, String subtitle, String message, SubscriptionPass passData,
                                                    String actionText, ArrayList<SubscriptionBenefits> featuresList, DialogInterface.OnDismissListener onDismissListener) {
        LayoutPassConfirmationBinding binding;
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pass_confirmation, null, false);
        if (binding != null) {
            binding.setPassData(passData);
            binding.setMessage(title);
            binding.setTitle(subtitle);
            binding.setSubtitle(message);
            binding.setCta(actionText);

            // Only the first benefit fills the card header and subheader. A null or empty list
            // leaves both unset.
            if(featuresList != null && featuresList.size() > 0){
                binding.setCardHeader(featuresList.get(0).getTitle());
                binding.setCardSubheader(featuresList.get(0).getMessage());
            }

            // The CTA only dismisses. The onDismissListener set next is the caller's one hook, and
            // it also fires on back press.
            binding.cta.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog.setOnDismissListener(onDismissListener);
            dialog.setContentView(binding.getRoot());
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
            // SYSTEM_UI_FLAG_FULLSCREEN on the decor view hides the status bar while this dialog
            // is showing.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            dialog.show();
        }
        return dialog;
    }


    /**
     * Passes a null close listener, so the dismiss button only closes the dialog.
     */
    public static Dialog showPendingActionsPopup(Context context, String title, String description, String actionText, View.OnClickListener clickListener) {
        return showPendingActionsPopup(context, title, description, actionText, clickListener, null);
    }

    /**
     * Has no listener and a positive button that is not red. The AlertDialog is returned unshown,
     * so the caller must call show().
     */
    public static AlertDialog showRoundedCornerDialog(Activity activity, @NonNull String title, @NonNull String message,
                                                      @NonNull String posButtonText, @Nullable String negButtonText) {
        return showRoundedCornerDialog(activity, title, message, posButtonText, negButtonText, false, null);
    }
    /**
     * The same as the four-string overload, but buttons and dismissal report to
     * baseDialogClickListener. The positive button is not red.
     */
    public static AlertDialog showRoundedCornerDialog(Activity activity, @NonNull String title, @NonNull String message,
                                                      @NonNull String posButtonText, @Nullable String negButtonText,
                                                      @Nullable BaseDialogClickListener baseDialogClickListener) {
        return showRoundedCornerDialog(activity, title, message, posButtonText, negButtonText,false, baseDialogClickListener);

    }

    /**
     * Shows the full-screen updated-status dialog: a message ending in previousETA in bold, the
     * vehicle number, and updatedETA formatted from milliseconds by DateTimeUtils. It returns null
     * if the Activity is finishing or on any exception, which is also sent to Crashlytics.
     */
    public static Dialog showVehicleStatusUpdatedDialog(Context context, String vehicleNo, long updatedETA, String previousETA) {
        try {
            if (!((Activity) context).isFinishing()) {
                Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_belnoren_time_updated, null);

                /**
                 * Set message with the appended value in bold
                 */
                String boardingUpdatedtext = context.getString(R.string.boarding_details_updated_text);
                // The bold span starts at the resource text's length, which is the joining space.
                // For example, a 24-character string with previousETA "10:30 AM" gives 33
                // characters, and indices 24 to 33 become bold.
                int boardingDetailLength = boardingUpdatedtext.length();
                String finalMessage = boardingUpdatedtext + " " + previousETA;
                Spannable spannable = new SpannableString(finalMessage);
                // With EXCLUSIVE_INCLUSIVE, text added at the end of the span would also be bold,
                // and text added before its start would not.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), boardingDetailLength, finalMessage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView messageTv = dialogView.findViewById(R.id.dstu_message);
                messageTv.setText(spannable);

                TextView shuttleNo = dialogView.findViewById(R.id.dstu_updated_belnoren_no);
                shuttleNo.setText(vehicleNo);

                TextView shuttleETA = dialogView.findViewById(R.id.dstu_updated_eta);
                shuttleETA.setText(DateTimeUtils.getReadableTimeStringfromMillis(updatedETA));

                dialogView.findViewById(R.id.dstu_close).setOnClickListener(view -> {
                    dialog.dismiss();
                });

                dialog.setContentView(dialogView);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(DialogInterface::dismiss);
                dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
                dialog.show();
                return dialog;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return null;
    }

    /**
     * Builds the same dialog as showMissedBelnorenPopup: the action button runs clickListener, the
     * dismiss button runs closeClickListener, and each then dismisses. Any exception gives null.
     */
    public static Dialog showPendingActionsPopup(Context context, String title, String description, String actionText, View.OnClickListener clickListener, View.OnClickListener closeClickListener) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_pending_actions, null);

            ((ImageView) dialogView.findViewById(R.id.dpa_icon)).setImageResource(R.drawable.ic_popup_payment);

            ((TextView) dialogView.findViewById(R.id.dpa_title)).setText(title);
            ((TextView) dialogView.findViewById(R.id.dpa_message)).setText(description);


            TextView ctaButton = dialogView.findViewById(R.id.dpa_action_button);
            ctaButton.setText(actionText);
            ctaButton.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                dialog.dismiss();
            });

            dialogView.findViewById(R.id.dpa_dismiss_button).setOnClickListener(view -> {
                if (closeClickListener != null) {
                    closeClickListener.onClick(view);
                }
                dialog.dismiss();
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(DialogInterface::dismiss);
            dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
            dialog.show();
            return dialog;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an AlertDialog around the rounded-corner layout and returns it without calling
     * show(). posButtonRed sets the positive text colour to radical_red. A button tap calls the
     * matching listener method and then dismisses, and the dismiss listener then calls
     * onDismissDialog. So a positive tap gives onPositiveButtonClick followed by onDismissDialog.
     */
    public static AlertDialog showRoundedCornerDialog(Activity activity, @NonNull String title, @NonNull String message,
                                                      @NonNull String posButtonText, @Nullable String negButtonText,
                                                      boolean posButtonRed,
                                                      @Nullable BaseDialogClickListener baseDialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rounded_corner_base, null);

        builder.setView(view);

        TextView titleTV = view.findViewById(R.id.dialog_round_corner_title);
        titleTV.setText(title);
        TextView contentTV = view.findViewById(R.id.dialog_round_corner_message);
        contentTV.setText(message);

        // The dialog is created before the buttons are wired, because the click lambdas capture it
        // and Java needs the local to be assigned before capture.
        AlertDialog dialog = builder.create();
        TextView positiveButton = view.findViewById(R.id.dialog_round_corner_positive_button);
        positiveButton.setText(posButtonText);
        if(posButtonRed)
            positiveButton.setTextColor(activity.getResources().getColor(R.color.radical_red));

        positiveButton.setOnClickListener(v -> {
            if(baseDialogClickListener != null)
                baseDialogClickListener.onPositiveButtonClick();
            dialog.dismiss();
        });

        TextView negativeButton = view.findViewById(R.id.dialog_round_corner_negative_button);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the negative
        // button.
        if (!TextUtils.isEmpty(negButtonText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negButtonText);
            negativeButton.setOnClickListener(v -> {
                if(baseDialogClickListener != null)
                    baseDialogClickListener.onNegativeButtonClick();
                dialog.dismiss();
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // Runs on every dismissal, whether from a button tap or back press, as long as a listener
        // was given.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(baseDialogClickListener != null)
                    baseDialogClickListener.onDismissDialog();
            }
        });
        return dialog;
    }

    /**
     * Shorthand for the seven-argument overload with posButtonRed set to true.
     */
    public static AlertDialog showRoundedCornerDialogWithRedCta(Activity activity, @NonNull String title, @NonNull String message,
                                                      @NonNull String posButtonText, @Nullable String negButtonText,
                                                      @Nullable BaseDialogClickListener baseDialogClickListener) {
        return showRoundedCornerDialog(activity,title,message,posButtonText,negButtonText,true,baseDialogClickListener);
    }
}

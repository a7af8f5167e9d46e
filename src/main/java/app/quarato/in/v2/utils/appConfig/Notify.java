/*
 * Builds and shows one user notice, either a toast or one of several dialog styles, from settings
 * gathered by chained calls. The call order is with(context), then any setters, then show().
 * with() creates a fresh object and stores it in the static mInstance, and every setter returns
 * that shared static instead of this. show() switches on type and builds an AlertDialog, a
 * full-screen Dialog, or a call into DialogCreatorKt. Each branch reads title, message, action,
 * the listeners and the other fields at the moment it runs.
 */
package app.quarato.in.v2.utils.appConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.quarato.in.aesthetics.dialog.DialogCreatorKt;
import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.databinding.DialogFullscreenBinding;
import app.quarato.in.myapplication.databinding.DialogSuccessFullscreenBinding;
import app.quarato.in.myapplication.databinding.LayoutRideConfirmationBinding;
import app.quarato.in.myapplication.databinding.PopupNotifyWithoutActionBinding;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.utils.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Holds one notice's settings; all fields start unset except the icon, duration and type defaults.
 */
public class Notify {

    /**
     * show() compares duration with the literal 1, so only 1 gives a long toast and any other
     * value gives a short one.
     */
    public static final int DURATION_LONG = 1;
    public static final int DURATION_SHORT = 0;
    /**
     * Replaced on every with() call; shared by all callers because it is static.
     */
    private static Notify mInstance;
    private String action;
    private View.OnClickListener actionClickListener;
    private Context context;
    private DialogInterface.OnDismissListener dismissListener;
    private int duration = DURATION_SHORT;
    private String message;
    private int iconResourceId;
    private String negativeAction;
    private View.OnClickListener negativeActionClickListener;
    private String title;
    /**
     * With no type(...) call, show() displays a toast.
     */
    private Type type = Type.TOAST;
    private String infoText;
    private String arrivalTitle;
    private String arrivalText;
    private String boardingTitle;
    private String boardingText;
    /**
     * Only picks a fallback title ("Error" or "Warning") when title is empty.
     */
    private ViewType viewType;
    /**
     * Only DIALOG_WARNING and DIALOG_WARNING_YES_NO read this list. Index 0 becomes the positive
     * button, 1 the negative and 2 the neutral; entries past index 2 are ignored.
     */
    private List<WarningAction> warningActions;

    private Notify(Context context) {
        // Set before the null check. Only the DIALOG_FULLSCREEN branch reads this icon.
        iconResourceId = R.drawable.ic_belnoren_logo_smile;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        this.context = context;
    }

    /**
     * True only when all four arrival and boarding strings are non-empty;
     * SUCCESS_DIALOG_FULLSCREEN then switches to the booking layout.
     */
    private boolean isConfirmationDataAvailable() {
        return !TextUtils.isEmpty(arrivalTitle) && !TextUtils.isEmpty(arrivalText) && !TextUtils.isEmpty(boardingTitle) && !TextUtils.isEmpty(boardingText);
    }

    /**
     * Full-screen confirmation with arrival and boarding rows. The button and back-press paths
     * both run actionClickListener, then close the dialog.
     */
    private void showBookingSuccessDialog() {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast requires context to be an Activity. This method runs only inside show()'s try
        // block, so a ClassCastException there is caught and printed.
        final LayoutRideConfirmationBinding binding = LayoutRideConfirmationBinding.inflate(((Activity) context).getLayoutInflater());
        binding.title.setText(!TextUtils.isEmpty(title) ? title : MyApplication.getStringFromRes(R.string.popup_success));
        // The four row texts are already known to be non-empty when reached through show(); the ""
        // fallbacks matter only for other callers.
        binding.arrivalHeading.setText(!TextUtils.isEmpty(arrivalTitle) ? arrivalTitle : "");
        binding.arrivalStop.setText(!TextUtils.isEmpty(arrivalText) ? arrivalText : "");
        binding.boardingTimeHeading.setText(!TextUtils.isEmpty(boardingTitle) ? boardingTitle : "");
        binding.boardingTimeText.setText(!TextUtils.isEmpty(boardingText) ? boardingText : "");
        TextView cta = binding.cta;
        cta.setText(!TextUtils.isEmpty(action) ? action : MyApplication.getStringFromRes(R.string.got_it_caps));
        // The listener runs before dismiss, so it still sees the dialog open.
        cta.setOnClickListener(v -> {
            if (actionClickListener != null) {
                actionClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        dialog.setContentView(binding.getRoot());
        // Outside taps are ignored, but back still cancels. The cancel listener passes the cta
        // view, so back behaves like pressing the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(di -> {
            if (actionClickListener != null) {
                actionClickListener.onClick(cta);
            }
            di.dismiss();
        });
        // The animation is set on the window attributes before show() so it applies to the opening
        // transition.
        dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
        dialog.show();
        // Logged only after show() returns, so a failure while building the dialog skips the
        // event.
        AnalyticsLogger.getInstance(context).logClevertapEvent("New_Confirmation_Shown");
    }

    /**
     * Like every setter here, it stores its value on this object but returns the static mInstance.
     * Chaining stays on one object only while no other with() call runs in between.
     */
    public Notify action(String action) {
        this.action = action;
        return mInstance;
    }

    /**
     * Pass DURATION_LONG (1) for a long toast; any other value gives a short one.
     */
    public Notify duration(int duration) {
        this.duration = duration;
        return mInstance;
    }

    public Notify message(String message) {
        this.message = message;
        return mInstance;
    }

    /**
     * The dialog branches call this with the tapped view. Cancel paths pass the button view, and
     * the AlertDialog branches pass null, so listeners must accept a null view.
     */
    public Notify setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        return mInstance;
    }

    public Notify setArrivalText(String arrivalText) {
        this.arrivalText = arrivalText;
        return mInstance;
    }

    public Notify setArrivalTitle(String arrivalTitle) {
        this.arrivalTitle = arrivalTitle;
        return mInstance;
    }

    public Notify setBoardingText(String boardingText) {
        this.boardingText = boardingText;
        return mInstance;
    }

    public Notify setBoardingTitle(String boardingTitle) {
        this.boardingTitle = boardingTitle;
        return mInstance;
    }

    /**
     * Applied by DIALOG (only when non-null), SUCCESS_DIALOG, DIALOG_WARNING and
     * DIALOG_WARNING_YES_NO; other types ignore it.
     */
    public Notify setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return mInstance;
    }

    public Notify setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
        return mInstance;
    }

    /**
     * Shown in bold only by the plain SUCCESS_DIALOG_FULLSCREEN layout; hidden when empty.
     */
    public Notify setInfoText(String infoText) {
        this.infoText = infoText;
        return mInstance;
    }

    /**
     * Used as the negative button text by ACTION_DIALOG, DIALOG_MULTIPURPOSE and DIALOG_YES_NO.
     */
    public Notify setNegativeAction(String negativeAction) {
        this.negativeAction = negativeAction;
        return mInstance;
    }

    public Notify setNegativeActionClickListener(View.OnClickListener negativeActionClickListener) {
        this.negativeActionClickListener = negativeActionClickListener;
        return mInstance;
    }

    /**
     * The list is held by reference and read again when a button is tapped, so later changes to it
     * affect the open dialog.
     */
    public Notify setWarningActions(List<WarningAction> warningActions) {
        this.warningActions = warningActions;
        return mInstance;
    }

    /**
     * Dispatches on type. DIALOG and ACTION_DIALOG have no try block, so their errors reach the
     * caller. The other dialog branches catch exceptions and print them, and some also send them
     * to Crashlytics. Types with no case here, SNACKBAR and DIALOG_FULLSCREEN_PRICE, fall to
     * default and show nothing.
     */
    public void show() {
        switch (type) {
            case TOAST:
                int _duration = Toast.LENGTH_SHORT;
                // Example: duration(DURATION_LONG) gives 1, so Toast.LENGTH_LONG; duration(5)
                // stays LENGTH_SHORT.
                if (duration == 1) {
                    _duration = Toast.LENGTH_LONG;
                }
                Toast.makeText(context, message, _duration).show();
                break;
            case DIALOG: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                } else if (viewType != null && ViewType.ERROR.equals(viewType)) {
                    builder.setTitle("Error");
                }
                builder.setMessage(message);
                // The button closes first, then runs actionClickListener with a null view.
                builder.setPositiveButton("Dismiss", (di, dw) -> {
                    di.dismiss();
                    if (actionClickListener != null) {
                        actionClickListener.onClick(null);
                    }
                });
                Dialog dialog = builder.create();
                // A null dismissListener is skipped here, which leaves the dialog's own default in
                // place.
                if (dismissListener != null) {
                    dialog.setOnDismissListener(dismissListener);
                }
                dialog.show();
            }
            break;
            case ACTION_DIALOG: {
                // Card-themed dialog with a positive button and, optionally, a negative one; it
                // cannot be cancelled by back or outside taps.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, app.quarato.in.myapplication.common_res.R.style.CardDialogTheme);
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                } else if (ViewType.ERROR.equals(viewType)) {
                    builder.setTitle("Error");
                }
                builder.setMessage(message);
                // An empty action falls back to the ok string resource from the showcase view
                // library.
                String positiveText = !TextUtils.isEmpty(action) ? action : context.getString(com.github.amlcurran.showcaseview.R.string.ok);
                builder.setPositiveButton(positiveText, (di, dw) -> {
                    di.dismiss();
                    if (actionClickListener != null) {
                        actionClickListener.onClick(null);
                    }
                });
                // The negative button is added only when negativeAction has text; its listener
                // also gets a null view.
                if (!TextUtils.isEmpty(negativeAction)) {
                    builder.setNegativeButton(negativeAction, (di, dw) -> {
                        di.dismiss();
                        if (negativeActionClickListener != null) {
                            negativeActionClickListener.onClick(null);
                        }
                    });
                }
                Dialog dialog = builder.create();
                // Both flags are set so only a button press can close it; no dismissListener is
                // attached.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            break;
            case SUCCESS_DIALOG: {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Needs an Activity context for the layout inflater; a failed cast lands in
                    // the catch below.
                    PopupNotifyWithoutActionBinding binding = PopupNotifyWithoutActionBinding.inflate(((Activity) context).getLayoutInflater());
                    ImageView imageView = binding.popupNotifyWaIcon;
                    TextView titleView = binding.popupNotifyWaTitle;
                    TextView messageView = binding.popupNotifyWaMessage;
                    // Always shows this fixed icon, whatever iconResourceId is.
                    imageView.setImageResource(R.drawable.ic_ride_cancelled);
                    // Title and message views are made visible only when their text is non-empty,
                    // so empty ones keep the layout's default visibility.
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                        titleView.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        messageView.setText(message);
                        messageView.setVisibility(View.VISIBLE);
                    }
                    builder.setView(binding.getRoot());
                    AlertDialog alertDialog = builder.create();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Passed even when null, which clears any dismiss listener.
                    alertDialog.setOnDismissListener(dismissListener);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case SUCCESS_DIALOG_FULLSCREEN: {
                try {
                    // Full confirmation data switches to the booking layout, and return skips the
                    // generic success layout below.
                    if (isConfirmationDataAvailable()) {
                        showBookingSuccessDialog();
                        return;
                    }
                    final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    final DialogSuccessFullscreenBinding binding = DialogSuccessFullscreenBinding.inflate(((Activity) context).getLayoutInflater());
                    binding.dsfTick.setImageResource(R.drawable.ic_tick_white_bg);
                    binding.dsfTitle.setText(!TextUtils.isEmpty(title) ? title : "Success");
                    // An empty message hides the message view entirely instead of showing a blank
                    // line.
                    if (TextUtils.isEmpty(message)) {
                        binding.dsfMessage.setVisibility(View.GONE);
                    } else {
                        binding.dsfMessage.setText(message);
                    }
                    if (!TextUtils.isEmpty(infoText)) {
                        binding.dsfInfoText.setText(Utils.makeTextBold(infoText));
                        binding.dsfInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.dsfInfoContainer.setVisibility(View.GONE);
                    }
                    TextView button = binding.dsfButton;
                    // "Okay" is used when no action text was set.
                    button.setText(!TextUtils.isEmpty(action) ? action : "Okay");
                    button.setOnClickListener(v -> {
                        if (actionClickListener != null) {
                            actionClickListener.onClick(v);
                        }
                        dialog.dismiss();
                    });
                    dialog.setContentView(binding.getRoot());
                    dialog.setCanceledOnTouchOutside(false);
                    // Back press runs actionClickListener with the button view, then closes the
                    // dialog.
                    dialog.setOnCancelListener(di -> {
                        if (actionClickListener != null) {
                            actionClickListener.onClick(button);
                        }
                        di.dismiss();
                    });
                    dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Generic full-screen dialog using iconResourceId, title and message. Unlike the
            // success layouts, it has no text fallbacks for title or message.
            case DIALOG_FULLSCREEN: {
                try {
                    final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    final DialogFullscreenBinding binding = DialogFullscreenBinding.inflate(((Activity) context).getLayoutInflater());
                    binding.dfIcon.setImageResource(iconResourceId);
                    binding.dfTitle.setText(title);
                    binding.dfMessage.setText(message);
                    TextView button = binding.dfButton;
                    // Defaults to the cta_continue string when action is empty.
                    button.setText(!TextUtils.isEmpty(action) ? action : context.getString(R.string.cta_continue));
                    button.setOnClickListener(v -> {
                        if (actionClickListener != null) {
                            actionClickListener.onClick(v);
                        }
                        dialog.dismiss();
                    });
                    dialog.setContentView(binding.getRoot());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(di -> {
                        if (actionClickListener != null) {
                            actionClickListener.onClick(button);
                        }
                        di.dismiss();
                    });
                    dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case DIALOG_WARNING: {
                try {
                    // Warning dialog whose buttons come from warningActions. Each button runs its
                    // listener with the dialog and button index, then closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, app.quarato.in.myapplication.common_res.R.style.CardDialogTheme);
                    if (!TextUtils.isEmpty(title)) {
                        builder.setTitle(title);
                    } else if (viewType != null) {
                        builder.setTitle("Warning");
                    }
                    if (!TextUtils.isEmpty(message)) {
                        builder.setMessage(message);
                    }
                    // Example: a list of two actions gives a positive button from entry 0 and a
                    // negative one from entry 1, and no neutral button.
                    if (warningActions != null && warningActions.size() > 0) {
                        builder.setPositiveButton(warningActions.get(0).popupActionDTO.text, (dialog2, which) -> {
                            if (warningActions.get(0).clickListener != null) {
                                warningActions.get(0).clickListener.onClick(dialog2, which);
                            }
                            dialog2.dismiss();
                        });
                        int size = warningActions.size();
                        if (size > 1) {
                            builder.setNegativeButton(warningActions.get(1).popupActionDTO.text, (dialog2, which) -> {
                                if (warningActions.get(1).clickListener != null) {
                                    warningActions.get(1).clickListener.onClick(dialog2, which);
                                }
                                dialog2.dismiss();
                            });
                        }
                        if (size > 2) {
                            builder.setNeutralButton(warningActions.get(2).popupActionDTO.text, (dialog2, which) -> {
                                if (warningActions.get(2).clickListener != null) {
                                    warningActions.get(2).clickListener.onClick(dialog2, which);
                                }
                                dialog2.dismiss();
                            });
                        }
                    } else {
                        // With no actions, a single "Dismiss" button just closes the dialog.
                        builder.setPositiveButton("Dismiss", (dialog2, which) -> {
                            dialog2.dismiss();
                        });
                    }

                    // The builder is built non-cancelable, but after show() the dialog is made
                    // cancelable again by back and outside taps. The dismissListener is set only
                    // after show().
                    builder.setCancelable(false);
                    Dialog dialog = builder.create();
                    dialog.show();
                    dialog.setOnDismissListener(dismissListener);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            break;
            case DIALOG_FULLSCREEN_LIGHT_THEME: {
                try {
                    final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Success_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Inflates the light layout by resource id and looks its views up with
                    // findViewById instead of a binding class.
                    View _view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_fullscreen_light, null);
                    // If inflation returns null, nothing is shown and no error is raised.
                    if (_view != null) {
                        TextView titleView = _view.findViewById(R.id.dialog_fullscreen_light_title);
                        titleView.setText(title);
                        TextView messageView = _view.findViewById(R.id.dialog_fullscreen_light_message);
                        messageView.setText(message);
                        TextView button = _view.findViewById(R.id.dialog_fullscreen_light_action);
                        // Defaults to the cta_okay string when action is empty.
                        button.setText(!TextUtils.isEmpty(action) ? action : context.getString(R.string.cta_okay));
                        button.setOnClickListener(v -> {
                            if (actionClickListener != null) {
                                actionClickListener.onClick(v);
                            }
                            dialog.dismiss();
                        });
                        dialog.setContentView(_view);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnCancelListener(di -> {
                            if (actionClickListener != null) {
                                actionClickListener.onClick(button);
                            }
                            di.dismiss();
                        });
                        dialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogAnimation;
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case INFO_DIALOG:
                try {
                    // Passes title, message and actionClickListener to
                    // DialogCreatorKt.showInfoDialog; failures go to Crashlytics.
                    DialogCreatorKt.showInfoDialog(context, title, message, actionClickListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            case DIALOG_MULTIPURPOSE:
                try {
                    // Uses action and negativeAction as the two button labels; message is not
                    // passed.
                    DialogCreatorKt.getDualPurposeDialog(context, -1, title, action, negativeAction, actionClickListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            case DIALOG_YES_NO: {
                try {
                    // Only actionClickListener is wired; the remaining listener arguments are
                    // null.
                    DialogCreatorKt.showYesOrNoDialog(context, title, message, action, negativeAction, actionClickListener, null, null);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            break;
            case DIALOG_WARNING_YES_NO: {
                try {
                    // The title is always empty and the second button uses the common_back string.
                    // With warningActions null or empty, get(0) throws, the catch records it to
                    // Crashlytics and nothing is shown.
                    DialogCreatorKt.showYesOrNoDialog(context, "", message, warningActions.get(0).popupActionDTO.text, MyApplication.getStringFromRes(app.quarato.in.myapplication.common_res.R.string.common_back), actionClickListener, warningActions.get(0).clickListener, dismissListener);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            break;
            default:
                break;
        }
    }

    public Notify title(String title) {
        this.title = title;
        return mInstance;
    }

    public Notify type(Type type) {
        this.type = type;
        return mInstance;
    }

    public Notify viewType(ViewType viewType) {
        this.viewType = viewType;
        return mInstance;
    }

    /**
     * Overload that sets message to the text ErrorMessages.getFrom returns for the given
     * Throwable.
     */
    public Notify message(Throwable error) {
        message = ErrorMessages.getFrom(error);
        return mInstance;
    }

    /**
     * Entry point. Each call discards the previous shared instance, so earlier chains that keep
     * calling setters switch to this new object. Throws IllegalArgumentException for a null
     * context.
     */
    public static Notify with(Context context) {
        mInstance = new Notify(context);
        return mInstance;
    }

    /**
     * Picks which branch show() runs; SNACKBAR and DIALOG_FULLSCREEN_PRICE have no branch there.
     */
    public enum Type {
        DIALOG,
        TOAST,
        SNACKBAR,
        SUCCESS_DIALOG,
        SUCCESS_DIALOG_FULLSCREEN,
        DIALOG_FULLSCREEN,
        DIALOG_FULLSCREEN_PRICE,
        DIALOG_WARNING,
        ACTION_DIALOG,
        DIALOG_FULLSCREEN_LIGHT_THEME,
        INFO_DIALOG,
        DIALOG_MULTIPURPOSE,
        DIALOG_YES_NO,
        DIALOG_WARNING_YES_NO
    }

    /**
     * One button for the warning dialogs: popupActionDTO.text gives the label, and a null
     * clickListener means the button only closes the dialog.
     */
    public static class WarningAction {
        public DialogInterface.OnClickListener clickListener;
        public PopupActionDTO popupActionDTO;

        public WarningAction(PopupActionDTO actionDTO, DialogInterface.OnClickListener listener) {
            this.popupActionDTO = actionDTO;
            this.clickListener = listener;
        }
    }

    /**
     * Read only to choose a fallback title in DIALOG, ACTION_DIALOG and DIALOG_WARNING.
     */
    public enum ViewType {
        SUCCESS,
        ERROR
    }

}

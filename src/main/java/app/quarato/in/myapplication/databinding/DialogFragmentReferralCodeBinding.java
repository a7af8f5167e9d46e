/*
 * Collects the views of the dialog_fragment_referral_code layout, rooted at a LinearLayout, into
 * final fields. inflate produces the tree and delegates to bind. bind resolves nine child ids in a
 * fixed order and throws if any is absent, so callers can use every field without null checks. The
 * EditText and its TextInputLayout are kept as separate fields, and both the TextInputLayout and
 * the CircularProgressBar come from libraries, so the layout must declare those classes, or
 * subclasses of them, at the matching ids.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class DialogFragmentReferralCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout refCodeActionContainer;

    @NonNull
    public final ImageView refCodeCloseButton;

    /**
     * Found by its own id, independently of refCodeInputWrapper, so the layout must give the inner
     * input field this id as well as giving the wrapper its own.
     */
    @NonNull
    public final EditText refCodeInput;

    /**
     * A TextInputLayout from the Material components library; the lookup result must be of that
     * type, or assigning it in bind fails with ClassCastException.
     */
    @NonNull
    public final TextInputLayout refCodeInputWrapper;

    @NonNull
    public final TextView refCodeLabel;

    /**
     * The view at this id must be the library's CircularProgressBar or a subclass, since bind
     * assigns the lookup result to this type.
     */
    @NonNull
    public final CircularProgressBar refCodeProgressBar;

    @NonNull
    public final ImageView refCodeSubmit;

    @NonNull
    public final FrameLayout refCodeSubmitView;

    @NonNull
    public final TextView refCodeSuccessMessage;

    /**
     * Private, so instances exist only after bind has checked all nine views; the constructor
     * itself does no checks.
     */
    private DialogFragmentReferralCodeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout refCodeActionContainer, @NonNull ImageView refCodeCloseButton,
            @NonNull EditText refCodeInput, @NonNull TextInputLayout refCodeInputWrapper,
            @NonNull TextView refCodeLabel, @NonNull CircularProgressBar refCodeProgressBar,
            @NonNull ImageView refCodeSubmit, @NonNull FrameLayout refCodeSubmitView,
            @NonNull TextView refCodeSuccessMessage) {
        this.rootView = rootView;
        this.refCodeActionContainer = refCodeActionContainer;
        this.refCodeCloseButton = refCodeCloseButton;
        this.refCodeInput = refCodeInput;
        this.refCodeInputWrapper = refCodeInputWrapper;
        this.refCodeLabel = refCodeLabel;
        this.refCodeProgressBar = refCodeProgressBar;
        this.refCodeSubmit = refCodeSubmit;
        this.refCodeSubmitView = refCodeSubmitView;
        this.refCodeSuccessMessage = refCodeSuccessMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrowed to LinearLayout, matching the cast bind applies to the root.
        return rootView;
    }

    @NonNull
    public static DialogFragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root has no parent-derived layout params
        // until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for the root, yet still return the root itself for bind.
        View root = inflater.inflate(R.layout.dialog_fragment_referral_code, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentReferralCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order the fields are declared; the first null breaks out of the block
        // with id still set, so only the first missing view is reported even if several are
        // absent.
        missingId: {
            id = R.id.ref_code_action_container;
            LinearLayout refCodeActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (refCodeActionContainer == null) {
                break missingId;
            }

            id = R.id.ref_code_close_button;
            ImageView refCodeCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (refCodeCloseButton == null) {
                break missingId;
            }

            id = R.id.ref_code_input;
            EditText refCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (refCodeInput == null) {
                break missingId;
            }

            id = R.id.ref_code_input_wrapper;
            TextInputLayout refCodeInputWrapper = ViewBindings.findChildViewById(rootView, id);
            if (refCodeInputWrapper == null) {
                break missingId;
            }

            id = R.id.ref_code_label;
            TextView refCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (refCodeLabel == null) {
                break missingId;
            }

            id = R.id.ref_code_progress_bar;
            CircularProgressBar refCodeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (refCodeProgressBar == null) {
                break missingId;
            }

            id = R.id.ref_code_submit;
            ImageView refCodeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (refCodeSubmit == null) {
                break missingId;
            }

            id = R.id.ref_code_submit_view;
            FrameLayout refCodeSubmitView = ViewBindings.findChildViewById(rootView, id);
            if (refCodeSubmitView == null) {
                break missingId;
            }

            id = R.id.ref_code_success_message;
            TextView refCodeSuccessMessage = ViewBindings.findChildViewById(rootView, id);
            if (refCodeSuccessMessage == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new DialogFragmentReferralCodeBinding((LinearLayout) rootView,
                    refCodeActionContainer, refCodeCloseButton, refCodeInput, refCodeInputWrapper,
                    refCodeLabel, refCodeProgressBar, refCodeSubmit, refCodeSubmitView,
                    refCodeSuccessMessage);
        }
        // Converts the numeric id of the failed lookup into its resource name for the message, and
        // throws rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

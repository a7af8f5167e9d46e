/*
 * Binds the layout_yes_no_dialog card: a CardView root with a positive action button, a negative
 * action button, title and description texts, and the yer_or_no LinearLayout. bind resolves all
 * five children before building the instance, and inflate inflates the layout and then binds it.
 * Fields are final and set once, so one binding stays tied to the view tree it was built from.
 */
package app.quarato.in.myapplication.aesthetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.aesthetics.R;

public final class LayoutYesNoDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton action;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatButton negativeAction;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LinearLayout yerOrNo;

    private LayoutYesNoDialogBinding(@NonNull CardView cardView, @NonNull AppCompatButton appCompatButton, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton appCompatButton2, @NonNull AppCompatTextView appCompatTextView2, @NonNull LinearLayout linearLayout) {
        this.rootView = cardView;
        this.action = appCompatButton;
        this.description = appCompatTextView;
        this.negativeAction = appCompatButton2;
        this.title = appCompatTextView2;
        this.yerOrNo = linearLayout;
    }

    @NonNull
    public static LayoutYesNoDialogBinding bind(@NonNull View view) {
        // Five lookups run in a fixed order: action, description, negative_action, title,
        // yer_or_no. Each sets viewId first, so a failure reports the exact missing id; for
        // example, a layout lacking only yer_or_no throws naming yer_or_no after the four earlier
        // lookups succeed.
        int viewId = R.id.action;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, viewId);
        if (appCompatButton != null) {
            viewId = R.id.description;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = R.id.negative_action;
                AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, viewId);
                if (appCompatButton2 != null) {
                    viewId = R.id.title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                    if (appCompatTextView2 != null) {
                        viewId = R.id.yer_or_no;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                        if (linearLayout != null) {
                            // action and negativeAction are both AppCompatButton, and description
                            // and title are both AppCompatTextView, so the argument order here is
                            // the only guard against swapped fields.
                            return new LayoutYesNoDialogBinding((CardView) view, appCompatButton, appCompatTextView, appCompatButton2, appCompatTextView2, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static LayoutYesNoDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutYesNoDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps LayoutInflater from attaching. The conditional addView below does the
        // attaching and needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_yes_no_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}

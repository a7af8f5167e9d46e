/*
 * Binds the layout_info_dialog card: a CardView root holding a cross image and description and
 * title texts. bind checks cross, description and title in that order, stops at the first one
 * absent and throws with its resource name. inflate builds the view tree and hands it to bind,
 * optionally adding it to the given parent.
 */
package app.quarato.in.myapplication.aesthetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.aesthetics.R;

public final class LayoutInfoDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView cross;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatTextView title;

    private LayoutInfoDialogBinding(@NonNull CardView cardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = cardView;
        this.cross = appCompatImageView;
        this.description = appCompatTextView;
        this.title = appCompatTextView2;
    }

    @NonNull
    public static LayoutInfoDialogBinding bind(@NonNull View view) {
        // viewId holds the id last looked up, so the exception at the end names the first missing
        // child rather than the last in the list.
        int viewId = R.id.cross;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
        if (appCompatImageView != null) {
            viewId = R.id.description;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = R.id.title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (appCompatTextView2 != null) {
                    // description and title share a type, so swapping them here would still
                    // compile but would put each text in the other's field.
                    return new LayoutInfoDialogBinding((CardView) view, appCompatImageView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static LayoutInfoDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root is inflated without layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutInfoDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_info_dialog, viewGroup, false);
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

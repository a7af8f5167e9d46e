/*
 * Binds the sheet_ftue layout, a LinearLayout root with one required HoverButton, done. inflate
 * inflates the layout, attaches it to the parent only on request, and passes it to bind, which
 * fails if done is not among the root's children.
 */
package app.quarato.in.myapplication.aesthetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.aesthetics.R;

public final class SheetFtueBinding implements ViewBinding {
    @NonNull
    public final HoverButton done;
    @NonNull
    private final LinearLayout rootView;

    private SheetFtueBinding(@NonNull LinearLayout linearLayout, @NonNull HoverButton hoverButton) {
        this.rootView = linearLayout;
        this.done = hoverButton;
    }

    @NonNull
    public static SheetFtueBinding bind(@NonNull View view) {
        int viewId = R.id.done;
        // With a single required child, the null check below is the only lookup failure, and
        // viewId names done in the thrown message. A view that has done but a root that is not a
        // LinearLayout fails with a ClassCastException at the cast instead.
        HoverButton hoverButton = (HoverButton) ViewBindings.findChildViewById(view, viewId);
        if (hoverButton != null) {
            return new SheetFtueBinding((LinearLayout) view, hoverButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static SheetFtueBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SheetFtueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.sheet_ftue, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

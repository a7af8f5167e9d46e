/*
 * Wraps the dialog_ftux layout, whose root is itself a TransparentLayout, so the binding holds
 * that one view twice: as the private root returned by getRoot and as the public transparentLayout
 * field. Both inflate overloads end in bind, which only checks for null and casts.
 */
package app.quarato.in.myapplication.aesthetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.aesthetics.ftux.TransparentLayout;
import app.quarato.in.myapplication.aesthetics.R;

public final class DialogFtuxBinding implements ViewBinding {
    @NonNull
    private final TransparentLayout rootView;
    @NonNull
    public final TransparentLayout transparentLayout;

    private DialogFtuxBinding(@NonNull TransparentLayout rootView, @NonNull TransparentLayout transparentLayout) {
        this.rootView = rootView;
        this.transparentLayout = transparentLayout;
    }

    @NonNull
    public static DialogFtuxBinding bind(@NonNull View view) {
        // There is no child to look up, so a null view is the only failure reported here; a root
        // that is not a TransparentLayout fails at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TransparentLayout transparentLayout = (TransparentLayout) view;
        return new DialogFtuxBinding((TransparentLayout) view, transparentLayout);
    }

    @NonNull
    public static DialogFtuxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFtuxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets the root take the parent's layout params without
        // being attached twice.
        View inflate = layoutInflater.inflate(R.layout.dialog_ftux, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public TransparentLayout getRoot() {
        return this.rootView;
    }
}

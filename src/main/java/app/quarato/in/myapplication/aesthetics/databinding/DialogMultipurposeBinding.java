package app.quarato.in.myapplication.aesthetics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.aesthetics.R;

/**
 * Holds typed references to the image, the two option texts and the title inside the
 * dialog_multipurpose layout, whose root is a LinearLayout. Callers get an instance from inflate,
 * which inflates and then calls bind, or from bind on an already inflated view. bind resolves
 * every field once, so later access needs no lookup.
 */
public final class DialogMultipurposeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView option1;
    @NonNull
    public final AppCompatTextView option2;
    @NonNull
    public final TextView title;

    private DialogMultipurposeBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.option1 = appCompatTextView;
        this.option2 = appCompatTextView2;
        this.title = textView;
    }

    @NonNull
    public static DialogMultipurposeBinding bind(@NonNull View view) {
        // viewId is updated before each lookup, so when a child is missing it still holds that
        // child's id for the exception message. For example, with image and option1 present but
        // option2 absent, the error names option2.
        int viewId = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.option1;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = R.id.option2;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (appCompatTextView2 != null) {
                    viewId = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView != null) {
                        // The root is cast only after all four children are found, so a missing
                        // child is reported before a wrong root type.
                        return new DialogMultipurposeBinding((LinearLayout) view, imageView, appCompatTextView, appCompatTextView2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static DialogMultipurposeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogMultipurposeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, is used only to build layout params. Attaching is done separately by
        // addView, which throws if attachToParent is true and viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.dialog_multipurpose, viewGroup, false);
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

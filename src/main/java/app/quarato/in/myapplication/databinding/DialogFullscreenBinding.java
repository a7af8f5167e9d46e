/*
 * Wraps the dialog_fullscreen layout, a FrameLayout root holding a title, message, icon and
 * button, in typed fields. inflate is the usual entry point and calls bind on the freshly inflated
 * root. bind checks the four ids in order and throws with the resource name of the first missing
 * one.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogFullscreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dfButton;

    @NonNull
    public final ImageView dfIcon;

    @NonNull
    public final TextView dfMessage;

    @NonNull
    public final TextView dfTitle;

    /**
     * Private, so bind is the only caller, and every argument has already passed a null check.
     */
    private DialogFullscreenBinding(@NonNull FrameLayout rootView, @NonNull TextView dfButton,
            @NonNull ImageView dfIcon, @NonNull TextView dfMessage, @NonNull TextView dfTitle) {
        this.rootView = rootView;
        this.dfButton = dfButton;
        this.dfIcon = dfIcon;
        this.dfMessage = dfMessage;
        this.dfTitle = dfTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the FrameLayout root that bind
        // expects; attaching, when requested, happens next and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullscreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so when a lookup fails and breaks out, id names the
        // view that was missing.
        missingId: {
            id = R.id.df_button;
            TextView dfButton = ViewBindings.findChildViewById(rootView, id);
            if (dfButton == null) {
                break missingId;
            }

            id = R.id.df_icon;
            ImageView dfIcon = ViewBindings.findChildViewById(rootView, id);
            if (dfIcon == null) {
                break missingId;
            }

            id = R.id.df_message;
            TextView dfMessage = ViewBindings.findChildViewById(rootView, id);
            if (dfMessage == null) {
                break missingId;
            }

            id = R.id.df_title;
            TextView dfTitle = ViewBindings.findChildViewById(rootView, id);
            if (dfTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, otherwise it throws
            // ClassCastException instead of the missing-id exception.
            return new DialogFullscreenBinding((FrameLayout) rootView, dfButton, dfIcon, dfMessage,
                    dfTitle);
        }
        // Builds the message from the readable resource name of the failed id, so the exception
        // identifies which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

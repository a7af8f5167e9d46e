/*
 * Gives typed access to the four text views of the dialog_autobooking_exit_setup layout, which sit
 * under a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind
 * resolves the message, negative, positive and title ids in that order, then either returns a
 * fully populated binding or throws naming the first id it could not find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogAutobookingExitSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView abExitSetupMessage;

    @NonNull
    public final TextView abExitSetupNegativeButton;

    @NonNull
    public final TextView abExitSetupPositiveButton;

    @NonNull
    public final TextView abExitSetupTitle;

    /**
     * Private, so bind is the only caller and the arguments are already known to be non-null.
     */
    private DialogAutobookingExitSetupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView abExitSetupMessage, @NonNull TextView abExitSetupNegativeButton,
            @NonNull TextView abExitSetupPositiveButton, @NonNull TextView abExitSetupTitle) {
        this.rootView = rootView;
        this.abExitSetupMessage = abExitSetupMessage;
        this.abExitSetupNegativeButton = abExitSetupNegativeButton;
        this.abExitSetupPositiveButton = abExitSetupPositiveButton;
        this.abExitSetupTitle = abExitSetupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutobookingExitSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutobookingExitSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself;
        // attaching is done separately below when requested, and a null parent then causes a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_autobooking_exit_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutobookingExitSetupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its id before searching, so the break leaves id pointing at the view
        // that was not found.
        missingId: {
            id = R.id.ab_exit_setup_message;
            TextView abExitSetupMessage = ViewBindings.findChildViewById(rootView, id);
            if (abExitSetupMessage == null) {
                break missingId;
            }

            id = R.id.ab_exit_setup_negative_button;
            TextView abExitSetupNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (abExitSetupNegativeButton == null) {
                break missingId;
            }

            id = R.id.ab_exit_setup_positive_button;
            TextView abExitSetupPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (abExitSetupPositiveButton == null) {
                break missingId;
            }

            id = R.id.ab_exit_setup_title;
            TextView abExitSetupTitle = ViewBindings.findChildViewById(rootView, id);
            if (abExitSetupTitle == null) {
                break missingId;
            }

            // Reached only if all four lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new DialogAutobookingExitSetupBinding((ConstraintLayout) rootView,
                    abExitSetupMessage, abExitSetupNegativeButton, abExitSetupPositiveButton,
                    abExitSetupTitle);
        }
        // Reports the missing view by resource name instead of returning null, so callers never
        // receive a binding with an absent field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

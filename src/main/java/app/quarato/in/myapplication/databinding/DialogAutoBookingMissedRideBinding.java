/*
 * Binds the dialog_auto_booking_missed_ride layout, whose root is a NestedScrollView, to typed
 * fields. inflate builds the tree and delegates to bind. bind looks up six children in order and
 * throws on the first one missing, so a constructed instance never has a null field. One child is
 * an included layout: bind finds its root view by id and wraps it in an
 * IncludeWarningInfoRoundedBinding, which gives callers nested access to that layout's own views.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogAutoBookingMissedRideBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button dialogAbMissedRideAction;

    @NonNull
    public final ImageView dialogAbMissedRideBanner;

    @NonNull
    public final ImageView dialogAbMissedRideCloseButton;

    /**
     * A nested binding for an included layout, not a plain view; its root is the view found under
     * this field's id.
     */
    @NonNull
    public final IncludeWarningInfoRoundedBinding dialogAbMissedRideInfoContainer;

    @NonNull
    public final TextView dialogAbMissedRideText;

    @NonNull
    public final TextView dialogAbMissedRideTitle;

    /**
     * Private, so instances come only from bind after every lookup has passed its null check.
     */
    private DialogAutoBookingMissedRideBinding(@NonNull NestedScrollView rootView,
            @NonNull Button dialogAbMissedRideAction, @NonNull ImageView dialogAbMissedRideBanner,
            @NonNull ImageView dialogAbMissedRideCloseButton,
            @NonNull IncludeWarningInfoRoundedBinding dialogAbMissedRideInfoContainer,
            @NonNull TextView dialogAbMissedRideText, @NonNull TextView dialogAbMissedRideTitle) {
        this.rootView = rootView;
        this.dialogAbMissedRideAction = dialogAbMissedRideAction;
        this.dialogAbMissedRideBanner = dialogAbMissedRideBanner;
        this.dialogAbMissedRideCloseButton = dialogAbMissedRideCloseButton;
        this.dialogAbMissedRideInfoContainer = dialogAbMissedRideInfoContainer;
        this.dialogAbMissedRideText = dialogAbMissedRideText;
        this.dialogAbMissedRideTitle = dialogAbMissedRideTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Narrowed to NestedScrollView; bind casts the root to that type, so a layout with a
        // different root fails there with ClassCastException.
        return rootView;
    }

    @NonNull
    public static DialogAutoBookingMissedRideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoBookingMissedRideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is this layout's root, which bind
        // needs; a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_auto_booking_missed_ride, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoBookingMissedRideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id of the lookup in progress, so breaking out of this block leaves
        // the id of the first missing view for the error message below.
        missingId: {
            id = R.id.dialog_ab_missed_ride_action;
            Button dialogAbMissedRideAction = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideAction == null) {
                break missingId;
            }

            id = R.id.dialog_ab_missed_ride_banner;
            ImageView dialogAbMissedRideBanner = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideBanner == null) {
                break missingId;
            }

            id = R.id.dialog_ab_missed_ride_close_button;
            ImageView dialogAbMissedRideCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideCloseButton == null) {
                break missingId;
            }

            id = R.id.dialog_ab_missed_ride_info_container;
            // Looked up as a plain View because the include's id sits on the root of the included
            // layout. The null check covers only that root; the included layout's own children are
            // resolved by the nested bind call below.
            View dialogAbMissedRideInfoContainerView = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideInfoContainerView == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a non-null view.
            IncludeWarningInfoRoundedBinding dialogAbMissedRideInfoContainer = IncludeWarningInfoRoundedBinding.bind(dialogAbMissedRideInfoContainerView);

            id = R.id.dialog_ab_missed_ride_text;
            TextView dialogAbMissedRideText = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideText == null) {
                break missingId;
            }

            id = R.id.dialog_ab_missed_ride_title;
            TextView dialogAbMissedRideTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogAbMissedRideTitle == null) {
                break missingId;
            }

            return new DialogAutoBookingMissedRideBinding((NestedScrollView) rootView,
                    dialogAbMissedRideAction, dialogAbMissedRideBanner, dialogAbMissedRideCloseButton,
                    dialogAbMissedRideInfoContainer, dialogAbMissedRideText, dialogAbMissedRideTitle);
        }
        // Converts the id of the failed lookup to its resource name, so the exception identifies
        // which view was missing rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

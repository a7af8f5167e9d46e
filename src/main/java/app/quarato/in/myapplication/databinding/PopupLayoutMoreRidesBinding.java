/*
 * Turns the popup_layout_more_rides layout into typed references under a ConstraintLayout root: a
 * title, a message and an action TextView, plus two ImageViews for carrying forward and
 * dismissing. The inflate overloads build the view tree and pass its root to bind, which looks up
 * all five children by ID and builds the binding through the private constructor only if none is
 * missing. The fields are final and set once, so a binding always refers to the one tree it was
 * created from. What the icons and action do when tapped is left to the caller.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PopupLayoutMoreRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView plmrAction;

  @NonNull
  public final ImageView plmrCarryForward;

  @NonNull
  public final ImageView plmrDismiss;

  @NonNull
  public final TextView plmrMessage;

  @NonNull
  public final TextView plmrTitle;

  private PopupLayoutMoreRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView plmrAction, @NonNull ImageView plmrCarryForward,
      @NonNull ImageView plmrDismiss, @NonNull TextView plmrMessage, @NonNull TextView plmrTitle) {
    this.rootView = rootView;
    this.plmrAction = plmrAction;
    this.plmrCarryForward = plmrCarryForward;
    this.plmrDismiss = plmrDismiss;
    this.plmrMessage = plmrMessage;
    this.plmrTitle = plmrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutMoreRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from; the caller must
    // add the returned root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutMoreRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root parent-specific layout params while
    // leaving attachment to the check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.popup_layout_more_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutMoreRidesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Views are looked up in the order action, carry-forward, dismiss, message, title; the first
      // null stops the search and is the one named in the error.
      id = R.id.plmr_action;
      TextView plmrAction = ViewBindings.findChildViewById(rootView, id);
      if (plmrAction == null) {
        break missingId;
      }

      id = R.id.plmr_carry_forward;
      ImageView plmrCarryForward = ViewBindings.findChildViewById(rootView, id);
      if (plmrCarryForward == null) {
        break missingId;
      }

      id = R.id.plmr_dismiss;
      ImageView plmrDismiss = ViewBindings.findChildViewById(rootView, id);
      if (plmrDismiss == null) {
        break missingId;
      }

      id = R.id.plmr_message;
      TextView plmrMessage = ViewBindings.findChildViewById(rootView, id);
      if (plmrMessage == null) {
        break missingId;
      }

      id = R.id.plmr_title;
      TextView plmrTitle = ViewBindings.findChildViewById(rootView, id);
      if (plmrTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view message.
      return new PopupLayoutMoreRidesBinding((ConstraintLayout) rootView, plmrAction,
          plmrCarryForward, plmrDismiss, plmrMessage, plmrTitle);
    }
    // id holds the ID of the lookup that returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

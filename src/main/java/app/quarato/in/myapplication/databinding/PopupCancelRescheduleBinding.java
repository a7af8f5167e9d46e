/*
 * Turns the popup_cancel_reschedule layout into typed references to four TextViews: a title, a
 * body text and two that act as negative and positive buttons. The inflate overloads build the
 * views and pass the root to bind, which looks each one up by ID in a fixed order and stops at the
 * first that is missing. Unlike the card bindings, the root LinearLayout has no public field of
 * its own and is reached only through getRoot. Wiring click handlers to the two button views is
 * left to the caller.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PopupCancelRescheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pcrNegativeButton;

  @NonNull
  public final TextView pcrPositiveButton;

  @NonNull
  public final TextView pcrText;

  @NonNull
  public final TextView pcrTitle;

  private PopupCancelRescheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pcrNegativeButton, @NonNull TextView pcrPositiveButton,
      @NonNull TextView pcrText, @NonNull TextView pcrTitle) {
    this.rootView = rootView;
    this.pcrNegativeButton = pcrNegativeButton;
    this.pcrPositiveButton = pcrPositiveButton;
    this.pcrText = pcrText;
    this.pcrTitle = pcrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCancelRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCancelRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params for it without
    // attaching; the next lines attach only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_cancel_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCancelRescheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go negative button, positive button, text, title; the first one missing breaks out
      // and is the one reported, even if later ones are missing too.
      id = R.id.pcr_negative_button;
      TextView pcrNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (pcrNegativeButton == null) {
        break missingId;
      }

      id = R.id.pcr_positive_button;
      TextView pcrPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (pcrPositiveButton == null) {
        break missingId;
      }

      id = R.id.pcr_text;
      TextView pcrText = ViewBindings.findChildViewById(rootView, id);
      if (pcrText == null) {
        break missingId;
      }

      id = R.id.pcr_title;
      TextView pcrTitle = ViewBindings.findChildViewById(rootView, id);
      if (pcrTitle == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a root that is not a LinearLayout
      // passes every lookup and then fails here with ClassCastException.
      return new PopupCancelRescheduleBinding((LinearLayout) rootView, pcrNegativeButton,
          pcrPositiveButton, pcrText, pcrTitle);
    }
    // Reached only by a break; id still holds the failed lookup's ID, turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

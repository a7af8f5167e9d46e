/*
 * Holds direct references to the two text views of the booking option list row, so callers avoid
 * repeated id lookups. Both inflate overloads create the row from its layout and hand the new view
 * to bind. Bind can also be called on a view that was inflated elsewhere. It finds each required
 * child, casts the root to LinearLayout and builds a binding whose fields never change. A row
 * missing either id fails with an exception naming the first id that was not found.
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

/**
 * The type List item booking option binding.
 */
public final class ListItemBookingOptionBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; the binding keeps no other state.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBookingOptionText;

  @NonNull
  public final TextView itemBookingOptionTitle;

  private ListItemBookingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBookingOptionText, @NonNull TextView itemBookingOptionTitle) {
    this.rootView = rootView;
    this.itemBookingOptionText = itemBookingOptionText;
    this.itemBookingOptionTitle = itemBookingOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout parameters
   * from the parent without being added to it. The root is then added by hand only when asked.
   * Parent must be non-null whenever attachToParent is true, or addView throws.
   */
  @NonNull
  public static ListItemBookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_booking_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookingOptionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The id variable keeps the id last tried, so after a break it names the lookup that returned
    // null. The text view is checked before the title, so if both are missing the message names
    // the text id.
    missingId: {
      id = R.id.item_booking_option_text;
      TextView itemBookingOptionText = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingOptionText == null) {
        break missingId;
      }

      id = R.id.item_booking_option_title;
      TextView itemBookingOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingOptionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ListItemBookingOptionBinding((LinearLayout) rootView, itemBookingOptionText,
          itemBookingOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

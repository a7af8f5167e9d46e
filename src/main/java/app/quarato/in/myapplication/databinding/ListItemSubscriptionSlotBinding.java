/*
 * Wraps a row rooted in a LinearLayout with a reason text and a sold-out text. bind casts the
 * root, then requires reason_text and sold_out_text in that order; inflate produces the row from
 * its layout and delegates to bind. The stored root doubles as the container field.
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

public final class ListItemSubscriptionSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, since bind passes one cast object for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView soldOutText;

  private ListItemSubscriptionSlotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView reasonText,
      @NonNull TextView soldOutText) {
    this.rootView = rootView;
    this.container = container;
    this.reasonText = reasonText;
    this.soldOutText = soldOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscriptionSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscriptionSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params while the returned view stays the row;
    // attaching follows only if asked.
    View root = inflater.inflate(R.layout.list_item_subscription_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscriptionSlotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another type throws ClassCastException before
      // either text view is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.sold_out_text;
      TextView soldOutText = ViewBindings.findChildViewById(rootView, id);
      if (soldOutText == null) {
        break missingId;
      }

      return new ListItemSubscriptionSlotBinding((LinearLayout) rootView, container, reasonText,
          soldOutText);
    }
    // If reason_text exists but sold_out_text does not, id was last set to sold_out_text and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds include_pass_details_card, a LinearLayout root holding one image view and three text
 * views, to final fields. Both inflate overloads end in bind, which finds each child by id below
 * the root, in field order. It throws NullPointerException with the missing id's resource name at
 * the first gap, so a binding exists only when all four views are present.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludePassDetailsCardBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind sets it from the given view cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView passDetailsCardIcon;

  @NonNull
  public final TextView passDetailsCardPrice;

  @NonNull
  public final TextView passDetailsCardRides;

  @NonNull
  public final TextView passDetailsCardValidity;

  private IncludePassDetailsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passDetailsCardIcon, @NonNull TextView passDetailsCardPrice,
      @NonNull TextView passDetailsCardRides, @NonNull TextView passDetailsCardValidity) {
    this.rootView = rootView;
    this.passDetailsCardIcon = passDetailsCardIcon;
    this.passDetailsCardPrice = passDetailsCardPrice;
    this.passDetailsCardRides = passDetailsCardRides;
    this.passDetailsCardValidity = passDetailsCardValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePassDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePassDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so within this method the view is added at most
    // once, by the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.include_pass_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePassDetailsCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.pass_details_card_icon;
      ImageView passDetailsCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (passDetailsCardIcon == null) {
        break missingId;
      }

      id = R.id.pass_details_card_price;
      TextView passDetailsCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (passDetailsCardPrice == null) {
        break missingId;
      }

      id = R.id.pass_details_card_rides;
      TextView passDetailsCardRides = ViewBindings.findChildViewById(rootView, id);
      if (passDetailsCardRides == null) {
        break missingId;
      }

      id = R.id.pass_details_card_validity;
      TextView passDetailsCardValidity = ViewBindings.findChildViewById(rootView, id);
      if (passDetailsCardValidity == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast here throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new IncludePassDetailsCardBinding((LinearLayout) rootView, passDetailsCardIcon,
          passDetailsCardPrice, passDetailsCardRides, passDetailsCardValidity);
    }
    // Each break leaves id at the failed lookup: a missing pass_details_card_rides, say, ends the
    // search with id = R.id.pass_details_card_rides and skips the validity lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

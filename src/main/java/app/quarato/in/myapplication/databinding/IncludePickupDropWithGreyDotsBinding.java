/*
 * Wraps the include_pickup_drop_with_grey_dots layout, whose ConstraintLayout root holds a dot
 * image and a name text for each of two places. Either inflate overload passes the new root to
 * bind. bind looks up the four children in declaration order and throws at the first absent one;
 * otherwise it casts the root and builds the immutable binding. Callers then read the public final
 * fields directly.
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

public final class IncludePickupDropWithGreyDotsBinding implements ViewBinding {
  /**
   * Kept private and typed; getRoot returns it as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pdgdDropDot;

  @NonNull
  public final TextView pdgdDropName;

  @NonNull
  public final ImageView pdgdPickupDot;

  @NonNull
  public final TextView pdgdPickupName;

  private IncludePickupDropWithGreyDotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pdgdDropDot, @NonNull TextView pdgdDropName,
      @NonNull ImageView pdgdPickupDot, @NonNull TextView pdgdPickupName) {
    this.rootView = rootView;
    this.pdgdDropDot = pdgdDropDot;
    this.pdgdDropName = pdgdDropName;
    this.pdgdPickupDot = pdgdPickupDot;
    this.pdgdPickupName = pdgdPickupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickupDropWithGreyDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted when attachToParent is false. When attachToParent is true the parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static IncludePickupDropWithGreyDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pickup_drop_with_grey_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickupDropWithGreyDotsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a layout lacking pdgd_pickup_dot leaves id set to that resource when the break
    // fires, so pdgd_pickup_name is never searched.
    missingId: {
      id = R.id.pdgd_drop_dot;
      ImageView pdgdDropDot = ViewBindings.findChildViewById(rootView, id);
      if (pdgdDropDot == null) {
        break missingId;
      }

      id = R.id.pdgd_drop_name;
      TextView pdgdDropName = ViewBindings.findChildViewById(rootView, id);
      if (pdgdDropName == null) {
        break missingId;
      }

      id = R.id.pdgd_pickup_dot;
      ImageView pdgdPickupDot = ViewBindings.findChildViewById(rootView, id);
      if (pdgdPickupDot == null) {
        break missingId;
      }

      id = R.id.pdgd_pickup_name;
      TextView pdgdPickupName = ViewBindings.findChildViewById(rootView, id);
      if (pdgdPickupName == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type throws
      // ClassCastException.
      return new IncludePickupDropWithGreyDotsBinding((ConstraintLayout) rootView, pdgdDropDot,
          pdgdDropName, pdgdPickupDot, pdgdPickupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds include_pickup_drop_container, a LinearLayout root, to seven views. For both the drop side
 * and the pick-up side there is a container, a dot image and a location text, plus one separator
 * image. inflate builds the tree from the layout and hands it to bind, which finds each view by id
 * below the root. bind throws NullPointerException naming the first id that is absent, so a
 * returned binding has every field set.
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

public final class IncludePickupDropContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id through findChildViewById, so it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout pdcDropContainer;

  @NonNull
  public final ImageView pdcDropDot;

  @NonNull
  public final TextView pdcDropLocation;

  @NonNull
  public final ImageView pdcLocationSeparator;

  @NonNull
  public final LinearLayout pdcPickUpContainer;

  @NonNull
  public final ImageView pdcPickUpDot;

  @NonNull
  public final TextView pdcPickUpLocation;

  private IncludePickupDropContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pdcDropContainer, @NonNull ImageView pdcDropDot,
      @NonNull TextView pdcDropLocation, @NonNull ImageView pdcLocationSeparator,
      @NonNull LinearLayout pdcPickUpContainer, @NonNull ImageView pdcPickUpDot,
      @NonNull TextView pdcPickUpLocation) {
    this.rootView = rootView;
    this.pdcDropContainer = pdcDropContainer;
    this.pdcDropDot = pdcDropDot;
    this.pdcDropLocation = pdcDropLocation;
    this.pdcLocationSeparator = pdcLocationSeparator;
    this.pdcPickUpContainer = pdcPickUpContainer;
    this.pdcPickUpDot = pdcPickUpDot;
    this.pdcPickUpLocation = pdcPickUpLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickupDropContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickupDropContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attachToParent is true the addView below
    // attaches the root instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_pickup_drop_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickupDropContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Drop views are looked up before pick-up ones because the ids go in alphabetical order; the
      // order only fixes which id a failure reports when several are missing.
      id = R.id.pdc_drop_container;
      LinearLayout pdcDropContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdcDropContainer == null) {
        break missingId;
      }

      id = R.id.pdc_drop_dot;
      ImageView pdcDropDot = ViewBindings.findChildViewById(rootView, id);
      if (pdcDropDot == null) {
        break missingId;
      }

      id = R.id.pdc_drop_location;
      TextView pdcDropLocation = ViewBindings.findChildViewById(rootView, id);
      if (pdcDropLocation == null) {
        break missingId;
      }

      id = R.id.pdc_location_separator;
      ImageView pdcLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pdcLocationSeparator == null) {
        break missingId;
      }

      id = R.id.pdc_pick_up_container;
      LinearLayout pdcPickUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdcPickUpContainer == null) {
        break missingId;
      }

      id = R.id.pdc_pick_up_dot;
      ImageView pdcPickUpDot = ViewBindings.findChildViewById(rootView, id);
      if (pdcPickUpDot == null) {
        break missingId;
      }

      id = R.id.pdc_pick_up_location;
      TextView pdcPickUpLocation = ViewBindings.findChildViewById(rootView, id);
      if (pdcPickUpLocation == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast needs the root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new IncludePickupDropContainerBinding((LinearLayout) rootView, pdcDropContainer,
          pdcDropDot, pdcDropLocation, pdcLocationSeparator, pdcPickUpContainer, pdcPickUpDot,
          pdcPickUpLocation);
    }
    // For example, if only pdc_pick_up_dot is absent, the first five lookups succeed, the sixth
    // breaks out with id = R.id.pdc_pick_up_dot, and pdc_pick_up_location is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

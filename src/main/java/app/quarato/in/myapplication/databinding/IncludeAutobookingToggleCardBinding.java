/*
 * Binds the toggle card layout: a CardView with a header, a Switch, stop and default-time texts, a
 * divider, and two time containers named activated and deactivated. bind resolves ten ids in a
 * fixed order. It wraps two of them in nested bindings, the pickup/drop locations and the
 * activated time container, while the deactivated container stays a plain ConstraintLayout.
 * Callers reach every view through the public fields of the finished binding. The first missing id
 * aborts with a NullPointerException.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeAutobookingToggleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eabChangeStops;

  @NonNull
  public final TextView eabDefaultTime;

  @NonNull
  public final ConstraintLayout eabHeader;

  @NonNull
  public final TextView eabHeaderSubTitle;

  @NonNull
  public final TextView eabHeaderTitle;

  @NonNull
  public final View eabLocationDivider;

  @NonNull
  public final IncludePickupDropWithGreyDotsBinding eabSessionCardLocations;

  /**
   * Same binding type as the session card's time container, so the view found for
   * eab_time_container_activated must be a FrameLayout with all five session-time children.
   */
  @NonNull
  public final IncludeAutobookingSessionTimeBinding eabTimeContainerActivated;

  /**
   * Held as a bare ConstraintLayout, so its inner views are not exposed by this binding.
   */
  @NonNull
  public final ConstraintLayout eabTimeContainerDeactivated;

  /**
   * This is the framework android.widget.Switch class, so the view under eab_toggle must be
   * assignable to it.
   */
  @NonNull
  public final Switch eabToggle;

  private IncludeAutobookingToggleCardBinding(@NonNull CardView rootView,
      @NonNull TextView eabChangeStops, @NonNull TextView eabDefaultTime,
      @NonNull ConstraintLayout eabHeader, @NonNull TextView eabHeaderSubTitle,
      @NonNull TextView eabHeaderTitle, @NonNull View eabLocationDivider,
      @NonNull IncludePickupDropWithGreyDotsBinding eabSessionCardLocations,
      @NonNull IncludeAutobookingSessionTimeBinding eabTimeContainerActivated,
      @NonNull ConstraintLayout eabTimeContainerDeactivated, @NonNull Switch eabToggle) {
    this.rootView = rootView;
    this.eabChangeStops = eabChangeStops;
    this.eabDefaultTime = eabDefaultTime;
    this.eabHeader = eabHeader;
    this.eabHeaderSubTitle = eabHeaderSubTitle;
    this.eabHeaderTitle = eabHeaderTitle;
    this.eabLocationDivider = eabLocationDivider;
    this.eabSessionCardLocations = eabSessionCardLocations;
    this.eabTimeContainerActivated = eabTimeContainerActivated;
    this.eabTimeContainerDeactivated = eabTimeContainerDeactivated;
    this.eabToggle = eabToggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAutobookingToggleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutobookingToggleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated card. Attaching then happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_autobooking_toggle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutobookingToggleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eab_change_stops;
      TextView eabChangeStops = ViewBindings.findChildViewById(rootView, id);
      if (eabChangeStops == null) {
        break missingId;
      }

      id = R.id.eab_default_time;
      TextView eabDefaultTime = ViewBindings.findChildViewById(rootView, id);
      if (eabDefaultTime == null) {
        break missingId;
      }

      id = R.id.eab_header;
      // eabHeader is its own container, yet its title and subtitle are still searched from the
      // root, so they are found at any depth below it.
      ConstraintLayout eabHeader = ViewBindings.findChildViewById(rootView, id);
      if (eabHeader == null) {
        break missingId;
      }

      id = R.id.eab_header_sub_title;
      TextView eabHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eabHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.eab_header_title;
      TextView eabHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (eabHeaderTitle == null) {
        break missingId;
      }

      id = R.id.eab_location_divider;
      View eabLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (eabLocationDivider == null) {
        break missingId;
      }

      id = R.id.eab_session_card_locations;
      View eabSessionCardLocations = ViewBindings.findChildViewById(rootView, id);
      if (eabSessionCardLocations == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a locations layout lacking its own children throws
      // from there before the time containers and toggle are checked.
      IncludePickupDropWithGreyDotsBinding binding_eabSessionCardLocations = IncludePickupDropWithGreyDotsBinding.bind(eabSessionCardLocations);

      id = R.id.eab_time_container_activated;
      View eabTimeContainerActivated = ViewBindings.findChildViewById(rootView, id);
      if (eabTimeContainerActivated == null) {
        break missingId;
      }
      // If this view has all five children but is not a FrameLayout, the nested bind throws a
      // ClassCastException instead of the missing-id error.
      IncludeAutobookingSessionTimeBinding binding_eabTimeContainerActivated = IncludeAutobookingSessionTimeBinding.bind(eabTimeContainerActivated);

      id = R.id.eab_time_container_deactivated;
      ConstraintLayout eabTimeContainerDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (eabTimeContainerDeactivated == null) {
        break missingId;
      }

      id = R.id.eab_toggle;
      Switch eabToggle = ViewBindings.findChildViewById(rootView, id);
      if (eabToggle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all ten lookups succeed.
      return new IncludeAutobookingToggleCardBinding((CardView) rootView, eabChangeStops,
          eabDefaultTime, eabHeader, eabHeaderSubTitle, eabHeaderTitle, eabLocationDivider,
          binding_eabSessionCardLocations, binding_eabTimeContainerActivated,
          eabTimeContainerDeactivated, eabToggle);
    }
    // For example, with only eab_toggle absent, the nine earlier lookups pass, id is
    // R.id.eab_toggle when the message is built, and the resource name of that id appears in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

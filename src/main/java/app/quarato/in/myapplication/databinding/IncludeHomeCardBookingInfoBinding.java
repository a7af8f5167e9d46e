/*
 * Binds the include_home_card_booking_info layout: a ConstraintLayout root with four TextViews for
 * day, session, time value and time unit, plus a plain View at the side. inflate creates the
 * hierarchy and bind finds all five children by ID, so a layout edit that drops or renames any of
 * them makes bind throw. The root has no second field here; it is reachable only through getRoot.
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

public final class IncludeHomeCardBookingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hcbiRideDay;

  @NonNull
  public final TextView hcbiRideSession;

  @NonNull
  public final TextView hcbiRideTimeUnit;

  @NonNull
  public final TextView hcbiRideTimeValue;

  /**
   * Typed as a plain View, so only View methods are available and bind accepts a view of any class
   * with this ID.
   */
  @NonNull
  public final View hcbiSideView;

  private IncludeHomeCardBookingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hcbiRideDay, @NonNull TextView hcbiRideSession,
      @NonNull TextView hcbiRideTimeUnit, @NonNull TextView hcbiRideTimeValue,
      @NonNull View hcbiSideView) {
    this.rootView = rootView;
    this.hcbiRideDay = hcbiRideDay;
    this.hcbiRideSession = hcbiRideSession;
    this.hcbiRideTimeUnit = hcbiRideTimeUnit;
    this.hcbiRideTimeValue = hcbiRideTimeValue;
    this.hcbiSideView = hcbiSideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the addView below attaches; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_home_card_booking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeCardBookingInfoBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups run inside this labelled block, and any null breaks out with id naming the
    // absent child.
    missingId: {
      id = R.id.hcbi_ride_day;
      TextView hcbiRideDay = ViewBindings.findChildViewById(rootView, id);
      if (hcbiRideDay == null) {
        break missingId;
      }

      id = R.id.hcbi_ride_session;
      TextView hcbiRideSession = ViewBindings.findChildViewById(rootView, id);
      if (hcbiRideSession == null) {
        break missingId;
      }

      id = R.id.hcbi_ride_time_unit;
      TextView hcbiRideTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (hcbiRideTimeUnit == null) {
        break missingId;
      }

      id = R.id.hcbi_ride_time_value;
      TextView hcbiRideTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (hcbiRideTimeValue == null) {
        break missingId;
      }

      id = R.id.hcbi_side_view;
      // Because the target type is View, this lookup can fail only when the view is absent, never
      // because of its type.
      View hcbiSideView = ViewBindings.findChildViewById(rootView, id);
      if (hcbiSideView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout passes the lookups and then throws ClassCastException here.
      return new IncludeHomeCardBookingInfoBinding((ConstraintLayout) rootView, hcbiRideDay,
          hcbiRideSession, hcbiRideTimeUnit, hcbiRideTimeValue, hcbiSideView);
    }
    // For example, if only hcbi_side_view is missing, the first four lookups succeed, id holds
    // R.id.hcbi_side_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

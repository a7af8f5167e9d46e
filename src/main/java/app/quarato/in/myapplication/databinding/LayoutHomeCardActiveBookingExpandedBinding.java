/*
 * Holds typed references to the views of the layout_home_card_active_booking_expanded card.
 * inflate inflates the layout and passes its root to bind; bind checks that each required child
 * exists, wraps the two included layouts in their own bindings, and then builds the instance
 * through the private constructor. The root FrameLayout doubles as habCardviewExpanded, and the
 * header uses the same IncludeHomeCardHeaderBinding type as LayoutHomeCardActiveBookingBinding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutHomeCardActiveBookingExpandedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind sets it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final FrameLayout habCardviewExpanded;

  @NonNull
  public final LinearLayout hbeActionContainer;

  @NonNull
  public final ImageView hbeActionIcon;

  @NonNull
  public final TextView hbeLocationLabel;

  @NonNull
  public final TextView hbeLocationName;

  /**
   * Nested binding for the included booking-info layout; its child views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final IncludeHomeCardBookingInfoBinding hbeRideTimeInfo;

  @NonNull
  public final IncludeHomeCardHeaderBinding header;

  private LayoutHomeCardActiveBookingExpandedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout habCardviewExpanded, @NonNull LinearLayout hbeActionContainer,
      @NonNull ImageView hbeActionIcon, @NonNull TextView hbeLocationLabel,
      @NonNull TextView hbeLocationName, @NonNull IncludeHomeCardBookingInfoBinding hbeRideTimeInfo,
      @NonNull IncludeHomeCardHeaderBinding header) {
    this.rootView = rootView;
    this.habCardviewExpanded = habCardviewExpanded;
    this.hbeActionContainer = hbeActionContainer;
    this.hbeActionIcon = hbeActionIcon;
    this.hbeLocationLabel = hbeLocationLabel;
    this.hbeLocationName = hbeLocationName;
    this.hbeRideTimeInfo = hbeRideTimeInfo;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams and is returned detached.
   */
  @NonNull
  public static LayoutHomeCardActiveBookingExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardActiveBookingExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the returned view is this layout's root, not the parent;
    // the requested attach is done afterwards.
    View root = inflater.inflate(R.layout.layout_home_card_active_booking_expanded, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardActiveBookingExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the ID that failed; lookups run top to bottom, so if
    // hbe_location_label and header are both missing the message names hbe_location_label.
    missingId: {
      // The cast comes before any lookup and has no ID check, so a root that is not a FrameLayout
      // fails with a ClassCastException before any child is searched.
      FrameLayout habCardviewExpanded = (FrameLayout) rootView;

      id = R.id.hbe_action_container;
      LinearLayout hbeActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (hbeActionContainer == null) {
        break missingId;
      }

      id = R.id.hbe_action_icon;
      ImageView hbeActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hbeActionIcon == null) {
        break missingId;
      }

      id = R.id.hbe_location_label;
      TextView hbeLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (hbeLocationLabel == null) {
        break missingId;
      }

      id = R.id.hbe_location_name;
      TextView hbeLocationName = ViewBindings.findChildViewById(rootView, id);
      if (hbeLocationName == null) {
        break missingId;
      }

      id = R.id.hbe_ride_time_info;
      View hbeRideTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (hbeRideTimeInfo == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then bound by their own binding classes.
      IncludeHomeCardBookingInfoBinding binding_hbeRideTimeInfo = IncludeHomeCardBookingInfoBinding.bind(hbeRideTimeInfo);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHomeCardHeaderBinding binding_header = IncludeHomeCardHeaderBinding.bind(header);

      return new LayoutHomeCardActiveBookingExpandedBinding((FrameLayout) rootView,
          habCardviewExpanded, hbeActionContainer, hbeActionIcon, hbeLocationLabel, hbeLocationName,
          binding_hbeRideTimeInfo, binding_header);
    }
    // getResourceName gives the readable name of the failed ID for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ride card layout, whose root is a CardView, and holds typed references to its ETA and
 * label views, a shimmer view and a nested header binding. Both inflate methods end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up every required
 * child once and fails fast with a NullPointerException naming the first id it cannot find. The
 * references are final and set once, so reading a field later costs no further lookup.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutActiveRideBoardedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eta;

  @NonNull
  public final ImageView etaIcon;

  @NonNull
  public final TextView etaUnit;

  /**
   * Holds a binding object for an included layout rather than a plain view, so its children are
   * reached through this nested binding.
   */
  @NonNull
  public final IncludeHomeCardHeaderBinding habHeader;

  @NonNull
  public final LinearLayout hbpbRideEtaContainer;

  @NonNull
  public final TextView hbpbRideSessionLabel;

  @NonNull
  public final TextView rideDay;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private LayoutActiveRideBoardedBinding(@NonNull CardView rootView, @NonNull TextView eta,
      @NonNull ImageView etaIcon, @NonNull TextView etaUnit,
      @NonNull IncludeHomeCardHeaderBinding habHeader,
      @NonNull LinearLayout hbpbRideEtaContainer, @NonNull TextView hbpbRideSessionLabel,
      @NonNull TextView rideDay, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.eta = eta;
    this.etaIcon = etaIcon;
    this.etaUnit = etaUnit;
    this.habHeader = habHeader;
    this.hbpbRideEtaContainer = hbpbRideEtaContainer;
    this.hbpbRideSessionLabel = hbpbRideSessionLabel;
    this.rideDay = rideDay;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveRideBoardedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveRideBoardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, because LayoutInflater would otherwise return
    // the parent instead of the layout root that bind needs. parent is still given so the root's
    // layout params can be computed from it. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_active_ride_boarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveRideBoardedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this block on the first null, which skips construction and
    // falls through to the throw. The error therefore names the earliest missing id in this order:
    // if both etaUnit and rideDay are absent, only etaUnit is reported.
    missingId: {
      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.etaIcon;
      ImageView etaIcon = ViewBindings.findChildViewById(rootView, id);
      if (etaIcon == null) {
        break missingId;
      }

      id = R.id.etaUnit;
      TextView etaUnit = ViewBindings.findChildViewById(rootView, id);
      if (etaUnit == null) {
        break missingId;
      }

      id = R.id.hab_header;
      View habHeader = ViewBindings.findChildViewById(rootView, id);
      if (habHeader == null) {
        break missingId;
      }
      // The header view is handed to IncludeHomeCardHeaderBinding.bind, and only the resulting
      // binding is stored, not the raw view.
      IncludeHomeCardHeaderBinding habHeaderBinding = IncludeHomeCardHeaderBinding.bind(habHeader);

      id = R.id.hbpb_ride_eta_container;
      LinearLayout hbpbRideEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideEtaContainer == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_session_label;
      TextView hbpbRideSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideSessionLabel == null) {
        break missingId;
      }

      id = R.id.rideDay;
      TextView rideDay = ViewBindings.findChildViewById(rootView, id);
      if (rideDay == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a CardView; any other root type fails
      // here with a ClassCastException.
      return new LayoutActiveRideBoardedBinding((CardView) rootView, eta, etaIcon, etaUnit,
          habHeaderBinding, hbpbRideEtaContainer, hbpbRideSessionLabel, rideDay, shimmer);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

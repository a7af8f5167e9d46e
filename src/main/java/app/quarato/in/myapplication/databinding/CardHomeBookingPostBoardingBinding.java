/*
 * Wraps the card_home_booking_post_boarding layout: a CardView with an included header, ride ETA
 * and session text views, and a ShimmerFrameLayout. Both inflate overloads inflate the layout
 * without letting LayoutInflater attach it, optionally add it to the parent, and pass the root to
 * bind. bind checks every child in a fixed order and constructs the binding only once all are
 * found, so its fields are never null.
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

public final class CardHomeBookingPostBoardingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the other children, this is a nested binding built from the included view found under
   * hab_header.
   */
  @NonNull
  public final IncludeHomeCardHeaderBinding habHeader;

  @NonNull
  public final ImageView hbpbEtaIcon;

  @NonNull
  public final TextView hbpbRideDay;

  @NonNull
  public final LinearLayout hbpbRideEtaContainer;

  @NonNull
  public final TextView hbpbRideEtaUnit;

  @NonNull
  public final TextView hbpbRideEtaValue;

  @NonNull
  public final TextView hbpbRideSessionLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerPostBoardingViewContainer;

  private CardHomeBookingPostBoardingBinding(@NonNull CardView rootView,
      @NonNull IncludeHomeCardHeaderBinding habHeader, @NonNull ImageView hbpbEtaIcon,
      @NonNull TextView hbpbRideDay, @NonNull LinearLayout hbpbRideEtaContainer,
      @NonNull TextView hbpbRideEtaUnit, @NonNull TextView hbpbRideEtaValue,
      @NonNull TextView hbpbRideSessionLabel,
      @NonNull ShimmerFrameLayout shimmerPostBoardingViewContainer) {
    this.rootView = rootView;
    this.habHeader = habHeader;
    this.hbpbEtaIcon = hbpbEtaIcon;
    this.hbpbRideDay = hbpbRideDay;
    this.hbpbRideEtaContainer = hbpbRideEtaContainer;
    this.hbpbRideEtaUnit = hbpbRideEtaUnit;
    this.hbpbRideEtaValue = hbpbRideEtaValue;
    this.hbpbRideSessionLabel = hbpbRideSessionLabel;
    this.shimmerPostBoardingViewContainer = shimmerPostBoardingViewContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeBookingPostBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams and is not attached anywhere; the
    // caller adds getRoot() to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeBookingPostBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself, which bind needs as its root. The
    // optional addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_home_booking_post_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeBookingPostBoardingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // The header is checked first, so a layout missing both the header and a later view reports
      // hab_header.
      id = R.id.hab_header;
      View habHeader = ViewBindings.findChildViewById(rootView, id);
      if (habHeader == null) {
        break missingId;
      }
      // The nested header binding is created before any of this card's remaining views are looked
      // up.
      IncludeHomeCardHeaderBinding binding_habHeader = IncludeHomeCardHeaderBinding.bind(habHeader);

      id = R.id.hbpb_eta_icon;
      ImageView hbpbEtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (hbpbEtaIcon == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_day;
      TextView hbpbRideDay = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideDay == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_eta_container;
      LinearLayout hbpbRideEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideEtaContainer == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_eta_unit;
      TextView hbpbRideEtaUnit = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideEtaUnit == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_eta_value;
      TextView hbpbRideEtaValue = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideEtaValue == null) {
        break missingId;
      }

      id = R.id.hbpb_ride_session_label;
      TextView hbpbRideSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (hbpbRideSessionLabel == null) {
        break missingId;
      }

      id = R.id.shimmer_post_boarding_view_container;
      ShimmerFrameLayout shimmerPostBoardingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPostBoardingViewContainer == null) {
        break missingId;
      }

      // Unlike the active-booking card, the root cast happens only here, after all child lookups
      // succeed. A non-CardView root therefore throws ClassCastException at this point.
      return new CardHomeBookingPostBoardingBinding((CardView) rootView, binding_habHeader,
          hbpbEtaIcon, hbpbRideDay, hbpbRideEtaContainer, hbpbRideEtaUnit, hbpbRideEtaValue,
          hbpbRideSessionLabel, shimmerPostBoardingViewContainer);
    }
    // id is the last one assigned before the break, for example hbpb_ride_eta_unit if that
    // TextView is absent. getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

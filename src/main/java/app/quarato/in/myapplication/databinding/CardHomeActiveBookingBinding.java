/*
 * Wraps the card_home_active_booking layout, a CardView with an included header sub-layout, by
 * looking up each required child view once and keeping it in a final field. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind, and
 * both paths end in bind. bind looks up every child by id in a fixed order and either returns a
 * complete binding or throws naming the first missing id. Because every field is final and
 * null-checked before construction, a returned binding never holds a missing view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CardHomeActiveBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView habActionButton;

  @NonNull
  public final RelativeLayout habActionContainer;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child card.
   */
  @NonNull
  public final CardView habCardview;

  @NonNull
  public final ImageView habEtaIcon;

  /**
   * Nested binding returned by IncludeHomeCardHeaderBinding.bind for the view found under
   * hab_header, rather than a single widget.
   */
  @NonNull
  public final IncludeHomeCardHeaderBinding habHeader;

  @NonNull
  public final LinearLayout habRideEtaContainer;

  @NonNull
  public final TextView noVehicleText;

  @NonNull
  public final TextView rideEta;

  @NonNull
  public final TextView rideEtaUnit;

  @NonNull
  public final TextView rideLabel;

  @NonNull
  public final TextView rideText;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView stop;

  @NonNull
  public final TextView stopLabel;

  @NonNull
  public final TextView vehicleNumber;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private CardHomeActiveBookingBinding(@NonNull CardView rootView,
      @NonNull ImageView habActionButton, @NonNull RelativeLayout habActionContainer,
      @NonNull CardView habCardview, @NonNull ImageView habEtaIcon,
      @NonNull IncludeHomeCardHeaderBinding habHeader, @NonNull LinearLayout habRideEtaContainer,
      @NonNull TextView noVehicleText, @NonNull TextView rideEta, @NonNull TextView rideEtaUnit,
      @NonNull TextView rideLabel, @NonNull TextView rideText,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView stop,
      @NonNull TextView stopLabel, @NonNull TextView vehicleNumber) {
    this.rootView = rootView;
    this.habActionButton = habActionButton;
    this.habActionContainer = habActionContainer;
    this.habCardview = habCardview;
    this.habEtaIcon = habEtaIcon;
    this.habHeader = habHeader;
    this.habRideEtaContainer = habRideEtaContainer;
    this.noVehicleText = noVehicleText;
    this.rideEta = rideEta;
    this.rideEtaUnit = rideEtaUnit;
    this.rideLabel = rideLabel;
    this.rideText = rideText;
    this.shimmerViewContainer = shimmerViewContainer;
    this.stop = stop;
    this.stopLabel = stopLabel;
    this.vehicleNumber = vehicleNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the inflated card. The parent is still passed so the root gets
    // LayoutParams that match it.
    View root = inflater.inflate(R.layout.card_home_active_booking, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeActiveBookingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the exception names the
      // first one reached, starting with hab_action_button.
      id = R.id.hab_action_button;
      ImageView habActionButton = ViewBindings.findChildViewById(rootView, id);
      if (habActionButton == null) {
        break missingId;
      }

      id = R.id.hab_action_container;
      RelativeLayout habActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (habActionContainer == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for a non-CardView root before any later
      // lookup runs.
      CardView habCardview = (CardView) rootView;

      id = R.id.hab_eta_icon;
      ImageView habEtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (habEtaIcon == null) {
        break missingId;
      }

      id = R.id.hab_header;
      View habHeader = ViewBindings.findChildViewById(rootView, id);
      if (habHeader == null) {
        break missingId;
      }
      // The header view goes to IncludeHomeCardHeaderBinding.bind before the remaining lookups, so
      // that call completes before hab_ride_eta_container is checked.
      IncludeHomeCardHeaderBinding binding_habHeader = IncludeHomeCardHeaderBinding.bind(habHeader);

      id = R.id.hab_ride_eta_container;
      LinearLayout habRideEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (habRideEtaContainer == null) {
        break missingId;
      }

      id = R.id.noVehicleText;
      TextView noVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (noVehicleText == null) {
        break missingId;
      }

      id = R.id.rideEta;
      TextView rideEta = ViewBindings.findChildViewById(rootView, id);
      if (rideEta == null) {
        break missingId;
      }

      id = R.id.rideEtaUnit;
      TextView rideEtaUnit = ViewBindings.findChildViewById(rootView, id);
      if (rideEtaUnit == null) {
        break missingId;
      }

      id = R.id.rideLabel;
      TextView rideLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideLabel == null) {
        break missingId;
      }

      id = R.id.rideText;
      TextView rideText = ViewBindings.findChildViewById(rootView, id);
      if (rideText == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stopLabel;
      TextView stopLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopLabel == null) {
        break missingId;
      }

      id = R.id.vehicleNumber;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      return new CardHomeActiveBookingBinding((CardView) rootView, habActionButton,
          habActionContainer, habCardview, habEtaIcon, binding_habHeader, habRideEtaContainer,
          noVehicleText, rideEta, rideEtaUnit, rideLabel, rideText, shimmerViewContainer, stop,
          stopLabel, vehicleNumber);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable
    // package:id/rideEta style name, for example when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

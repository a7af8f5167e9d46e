/*
 * Holds typed references to the views of the layout_home_card_active_booking card, so callers can
 * reach them without repeated lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or by calling bind on a view already
 * inflated from that layout. bind looks up every required child, wraps the included header in its
 * own binding, and only then calls the private constructor, which is the only way to build an
 * instance. A missing child stops bind with an exception that names the first absent ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to the one
 * view tree it was built from; each new inflation needs its own binding.
 */
public final class LayoutHomeCardActiveBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; for this layout it is the same FrameLayout object as
   * habCardview.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activeRideCard;

  @NonNull
  public final AppCompatTextView ctaTrackShuttle;

  @NonNull
  public final ImageView etaIcon;

  @NonNull
  public final ImageView habActionButton;

  @NonNull
  public final RelativeLayout habActionContainer;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final FrameLayout habCardview;

  /**
   * A nested binding over the included header layout rather than a plain View, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final IncludeHomeCardHeaderBinding habHeader;

  @NonNull
  public final LinearLayout habRideEtaContainer;

  @NonNull
  public final AppCompatTextView noVehicleText;

  @NonNull
  public final AppCompatTextView rideEta;

  @NonNull
  public final AppCompatTextView rideEtaUnit;

  @NonNull
  public final AppCompatTextView rideLabel;

  @NonNull
  public final AppCompatTextView rideText;

  @NonNull
  public final AppCompatTextView stop;

  @NonNull
  public final AppCompatTextView stopLabel;

  @NonNull
  public final AppCompatTextView vehicleNumber;

  /**
   * Only bind calls this, after every lookup has returned a view; it just stores the arguments.
   */
  private LayoutHomeCardActiveBookingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activeRideCard, @NonNull AppCompatTextView ctaTrackShuttle,
      @NonNull ImageView etaIcon, @NonNull ImageView habActionButton,
      @NonNull RelativeLayout habActionContainer, @NonNull FrameLayout habCardview,
      @NonNull IncludeHomeCardHeaderBinding habHeader,
      @NonNull LinearLayout habRideEtaContainer, @NonNull AppCompatTextView noVehicleText,
      @NonNull AppCompatTextView rideEta, @NonNull AppCompatTextView rideEtaUnit,
      @NonNull AppCompatTextView rideLabel, @NonNull AppCompatTextView rideText,
      @NonNull AppCompatTextView stop, @NonNull AppCompatTextView stopLabel,
      @NonNull AppCompatTextView vehicleNumber) {
    this.rootView = rootView;
    this.activeRideCard = activeRideCard;
    this.ctaTrackShuttle = ctaTrackShuttle;
    this.etaIcon = etaIcon;
    this.habActionButton = habActionButton;
    this.habActionContainer = habActionContainer;
    this.habCardview = habCardview;
    this.habHeader = habHeader;
    this.habRideEtaContainer = habRideEtaContainer;
    this.noVehicleText = noVehicleText;
    this.rideEta = rideEta;
    this.rideEtaUnit = rideEtaUnit;
    this.rideLabel = rideLabel;
    this.rideText = rideText;
    this.stop = stop;
    this.stopLabel = stopLabel;
    this.vehicleNumber = vehicleNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not turned into
   * LayoutParams and the card is left detached for the caller to add.
   */
  @NonNull
  public static LayoutHomeCardActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it; attaching is
    // always false here and done by hand below, so bind receives the card's own root rather than
    // the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_home_card_active_booking, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, since it is cast as one; a root of another type fails with a
   * ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static LayoutHomeCardActiveBookingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it was
    // seeking, so the code after the block knows which view was absent; checks run in field order,
    // so if rideEta and stop are both missing the message names rideEta.
    missingId: {
      id = R.id.activeRideCard;
      LinearLayout activeRideCard = ViewBindings.findChildViewById(rootView, id);
      if (activeRideCard == null) {
        break missingId;
      }

      id = R.id.ctaTrackShuttle;
      AppCompatTextView ctaTrackShuttle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTrackShuttle == null) {
        break missingId;
      }

      id = R.id.etaIcon;
      ImageView etaIcon = ViewBindings.findChildViewById(rootView, id);
      if (etaIcon == null) {
        break missingId;
      }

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

      // The card view is the root itself, so it needs no lookup or null check and id is left
      // unchanged.
      FrameLayout habCardview = (FrameLayout) rootView;

      id = R.id.hab_header;
      View habHeader = ViewBindings.findChildViewById(rootView, id);
      if (habHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and handed to the header binding's own bind, which
      // maps that layout's children.
      IncludeHomeCardHeaderBinding binding_habHeader = IncludeHomeCardHeaderBinding.bind(habHeader);

      id = R.id.hab_ride_eta_container;
      LinearLayout habRideEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (habRideEtaContainer == null) {
        break missingId;
      }

      id = R.id.noVehicleText;
      AppCompatTextView noVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (noVehicleText == null) {
        break missingId;
      }

      id = R.id.rideEta;
      AppCompatTextView rideEta = ViewBindings.findChildViewById(rootView, id);
      if (rideEta == null) {
        break missingId;
      }

      id = R.id.rideEtaUnit;
      AppCompatTextView rideEtaUnit = ViewBindings.findChildViewById(rootView, id);
      if (rideEtaUnit == null) {
        break missingId;
      }

      id = R.id.rideLabel;
      AppCompatTextView rideLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideLabel == null) {
        break missingId;
      }

      id = R.id.rideText;
      AppCompatTextView rideText = ViewBindings.findChildViewById(rootView, id);
      if (rideText == null) {
        break missingId;
      }

      id = R.id.stop;
      AppCompatTextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stopLabel;
      AppCompatTextView stopLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopLabel == null) {
        break missingId;
      }

      id = R.id.vehicleNumber;
      AppCompatTextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new LayoutHomeCardActiveBookingBinding((FrameLayout) rootView, activeRideCard,
          ctaTrackShuttle, etaIcon, habActionButton, habActionContainer, habCardview,
          binding_habHeader, habRideEtaContainer, noVehicleText, rideEta, rideEtaUnit, rideLabel,
          rideText, stop, stopLabel, vehicleNumber);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view; the thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

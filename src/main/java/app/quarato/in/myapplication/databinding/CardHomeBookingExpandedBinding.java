/*
 * Wraps the card_home_booking_expanded layout, a CardView holding action and location views plus
 * two included sub-layouts, a ride-time info block and a header. inflate creates the view tree and
 * delegates to bind. bind looks up each child by id and builds a nested binding for each include.
 * It returns a binding only when every lookup succeeds; otherwise it throws with the id that
 * failed.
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

public final class CardHomeBookingExpandedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child card.
   */
  @NonNull
  public final CardView habCardviewExpanded;

  @NonNull
  public final LinearLayout hbeActionContainer;

  @NonNull
  public final ImageView hbeActionIcon;

  @NonNull
  public final TextView hbeLocationLabel;

  @NonNull
  public final TextView hbeLocationName;

  /**
   * Nested binding over the included ride-time view rather than a single widget.
   */
  @NonNull
  public final IncludeHomeCardBookingInfoBinding hbeRideTimeInfo;

  @NonNull
  public final IncludeHomeCardHeaderBinding header;

  /**
   * Reached only from bind, after every view and nested binding has been looked up.
   */
  private CardHomeBookingExpandedBinding(@NonNull CardView rootView,
      @NonNull CardView habCardviewExpanded, @NonNull LinearLayout hbeActionContainer,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeBookingExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeBookingExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root while attachToRoot stays false, so the returned
    // binding wraps the inflated card rather than the parent. Attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_home_booking_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeBookingExpandedBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // Casting first means a non-CardView root fails with ClassCastException before any id is
      // looked up or reported.
      CardView habCardviewExpanded = (CardView) rootView;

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
      // Built right after its include is found and before the header lookup, so this nested bind
      // always runs first.
      IncludeHomeCardBookingInfoBinding binding_hbeRideTimeInfo = IncludeHomeCardBookingInfoBinding.bind(hbeRideTimeInfo);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHomeCardHeaderBinding binding_header = IncludeHomeCardHeaderBinding.bind(header);

      return new CardHomeBookingExpandedBinding((CardView) rootView, habCardviewExpanded,
          hbeActionContainer, hbeActionIcon, hbeLocationLabel, hbeLocationName,
          binding_hbeRideTimeInfo, binding_header);
    }
    // id holds the lookup that broke out of the block, for example hbe_location_name, and becomes
    // a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

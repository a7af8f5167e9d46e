/*
 * Binds a CardView-rooted card that shows a morning route and an evening route. Each route uses
 * its own copy of the included pick-up/drop container, alongside route-type labels, a footer text
 * and a selection icon. inflate creates the card layout and passes it to bind. bind searches for
 * each required child, wraps the two includes in nested bindings, and either builds the binding or
 * throws, naming the first missing view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardPreferredRouteBinding implements ViewBinding {
  /**
   * Also stored as prcCardContainer; both fields refer to the same CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView prcCardContainer;

  /**
   * The two container fields share one binding type but are separate instances, each scoped to its
   * own included view, so child ids repeated in both includes resolve to the right copy.
   */
  @NonNull
  public final IncludePickupDropContainerBinding prcEveningContainer;

  @NonNull
  public final TextView prcEveningRouteType;

  @NonNull
  public final IncludePickupDropContainerBinding prcMorningContainer;

  @NonNull
  public final TextView prcMorningRouteType;

  @NonNull
  public final TextView prcRouteFooter;

  @NonNull
  public final ImageView prcSelectedIcon;

  private CardPreferredRouteBinding(@NonNull CardView rootView, @NonNull CardView prcCardContainer,
      @NonNull IncludePickupDropContainerBinding prcEveningContainer,
      @NonNull TextView prcEveningRouteType,
      @NonNull IncludePickupDropContainerBinding prcMorningContainer,
      @NonNull TextView prcMorningRouteType, @NonNull TextView prcRouteFooter,
      @NonNull ImageView prcSelectedIcon) {
    this.rootView = rootView;
    this.prcCardContainer = prcCardContainer;
    this.prcEveningContainer = prcEveningContainer;
    this.prcEveningRouteType = prcEveningRouteType;
    this.prcMorningContainer = prcMorningContainer;
    this.prcMorningRouteType = prcMorningRouteType;
    this.prcRouteFooter = prcRouteFooter;
    this.prcSelectedIcon = prcSelectedIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPreferredRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPreferredRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_preferred_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPreferredRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the card container, so it is cast rather than searched for; a root
      // that is not a CardView fails with ClassCastException before any lookup runs.
      CardView prcCardContainer = (CardView) rootView;

      id = R.id.prc_evening_container;
      View prcEveningContainer = ViewBindings.findChildViewById(rootView, id);
      if (prcEveningContainer == null) {
        break missingId;
      }
      // Built from the include's own root view, after the null check, so its inner lookups stay
      // within the evening include.
      IncludePickupDropContainerBinding binding_prcEveningContainer = IncludePickupDropContainerBinding.bind(prcEveningContainer);

      id = R.id.prc_evening_route_type;
      TextView prcEveningRouteType = ViewBindings.findChildViewById(rootView, id);
      if (prcEveningRouteType == null) {
        break missingId;
      }

      id = R.id.prc_morning_container;
      View prcMorningContainer = ViewBindings.findChildViewById(rootView, id);
      if (prcMorningContainer == null) {
        break missingId;
      }
      // Same as the evening container, but scoped to the morning include.
      IncludePickupDropContainerBinding binding_prcMorningContainer = IncludePickupDropContainerBinding.bind(prcMorningContainer);

      id = R.id.prc_morning_route_type;
      TextView prcMorningRouteType = ViewBindings.findChildViewById(rootView, id);
      if (prcMorningRouteType == null) {
        break missingId;
      }

      id = R.id.prc_route_footer;
      TextView prcRouteFooter = ViewBindings.findChildViewById(rootView, id);
      if (prcRouteFooter == null) {
        break missingId;
      }

      id = R.id.prc_selected_icon;
      ImageView prcSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (prcSelectedIcon == null) {
        break missingId;
      }

      return new CardPreferredRouteBinding((CardView) rootView, prcCardContainer, binding_prcEveningContainer, prcEveningRouteType, binding_prcMorningContainer, prcMorningRouteType, prcRouteFooter, prcSelectedIcon);
    }
    // Example: if both containers are present but prc_evening_route_type is absent, id holds
    // R.id.prc_evening_route_type here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

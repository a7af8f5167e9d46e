/*
 * Binds the session card layout. Its CardView root holds an action button, a preferred-time icon,
 * text and Group, a divider, and two embedded sub-layouts. Both inflate paths end in bind, which
 * looks up each id in a fixed order. The pickup/drop and session-time sub-layouts go to their own
 * binding classes, so the card exposes nested bindings for them. The first missing id stops the
 * lookup and is reported in a NullPointerException.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeAutobookingSessionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button abSessionCardActionButton;

  @NonNull
  public final View abSessionCardLocationDivider;

  @NonNull
  public final IncludePickupDropWithGreyDotsBinding abSessionCardLocations;

  /**
   * A ConstraintLayout Group is found by id like any view, and changing its visibility changes
   * that of the views it references.
   */
  @NonNull
  public final Group abSessionCardPreferredTimeGroup;

  @NonNull
  public final ImageView abSessionCardPreferredTimeIcon;

  @NonNull
  public final TextView abSessionCardPreferredTimeText;

  /**
   * Its bind casts the found view to FrameLayout, so the view with id
   * ab_session_card_time_container must be a FrameLayout, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final IncludeAutobookingSessionTimeBinding abSessionCardTimeContainer;

  private IncludeAutobookingSessionCardBinding(@NonNull CardView rootView,
      @NonNull Button abSessionCardActionButton, @NonNull View abSessionCardLocationDivider,
      @NonNull IncludePickupDropWithGreyDotsBinding abSessionCardLocations,
      @NonNull Group abSessionCardPreferredTimeGroup,
      @NonNull ImageView abSessionCardPreferredTimeIcon,
      @NonNull TextView abSessionCardPreferredTimeText,
      @NonNull IncludeAutobookingSessionTimeBinding abSessionCardTimeContainer) {
    this.rootView = rootView;
    this.abSessionCardActionButton = abSessionCardActionButton;
    this.abSessionCardLocationDivider = abSessionCardLocationDivider;
    this.abSessionCardLocations = abSessionCardLocations;
    this.abSessionCardPreferredTimeGroup = abSessionCardPreferredTimeGroup;
    this.abSessionCardPreferredTimeIcon = abSessionCardPreferredTimeIcon;
    this.abSessionCardPreferredTimeText = abSessionCardPreferredTimeText;
    this.abSessionCardTimeContainer = abSessionCardTimeContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAutobookingSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutobookingSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the card root, not parent. Attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_autobooking_session_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutobookingSessionCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ab_session_card_action_button;
      Button abSessionCardActionButton = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardActionButton == null) {
        break missingId;
      }

      id = R.id.ab_session_card_location_divider;
      View abSessionCardLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardLocationDivider == null) {
        break missingId;
      }

      id = R.id.ab_session_card_locations;
      View abSessionCardLocations = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardLocations == null) {
        break missingId;
      }
      // The nested bind runs right away, so a pickup/drop layout missing its own children throws
      // from that bind before the later ids here are checked.
      IncludePickupDropWithGreyDotsBinding binding_abSessionCardLocations = IncludePickupDropWithGreyDotsBinding.bind(abSessionCardLocations);

      id = R.id.ab_session_card_preferred_time_group;
      Group abSessionCardPreferredTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardPreferredTimeGroup == null) {
        break missingId;
      }

      id = R.id.ab_session_card_preferred_time_icon;
      ImageView abSessionCardPreferredTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardPreferredTimeIcon == null) {
        break missingId;
      }

      id = R.id.ab_session_card_preferred_time_text;
      TextView abSessionCardPreferredTimeText = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardPreferredTimeText == null) {
        break missingId;
      }

      id = R.id.ab_session_card_time_container;
      View abSessionCardTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCardTimeContainer == null) {
        break missingId;
      }
      // A missing session-time child is reported with that child's id, not with
      // ab_session_card_time_container.
      IncludeAutobookingSessionTimeBinding binding_abSessionCardTimeContainer = IncludeAutobookingSessionTimeBinding.bind(abSessionCardTimeContainer);

      // The root cast happens only after all lookups, so a root that is not a CardView surfaces as
      // a ClassCastException even when every child exists.
      return new IncludeAutobookingSessionCardBinding((CardView) rootView,
          abSessionCardActionButton, abSessionCardLocationDivider, binding_abSessionCardLocations,
          abSessionCardPreferredTimeGroup, abSessionCardPreferredTimeIcon,
          abSessionCardPreferredTimeText, binding_abSessionCardTimeContainer);
    }
    // For example, if only the preferred time text is absent, the first five lookups pass, id is
    // R.id.ab_session_card_preferred_time_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

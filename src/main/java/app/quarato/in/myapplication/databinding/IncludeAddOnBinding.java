/*
 * Wraps the views of the include_add_on layout so callers reach each one through a typed field
 * instead of repeated lookups. Both inflate paths produce a root view and hand it to bind. bind
 * resolves every child id in turn, then either builds the binding or throws naming the first id it
 * could not find. The root must be a CardView, and it is exposed both through getRoot and as
 * aoCardContainer.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeAddOnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout aoAddOnContainer;

  @NonNull
  public final LinearLayout aoBottomContainer;

  @NonNull
  public final View aoBottomDivider;

  /**
   * Same object as rootView, since bind passes the cast root for both fields.
   */
  @NonNull
  public final CardView aoCardContainer;

  @NonNull
  public final ImageView aoInfoIcon;

  @NonNull
  public final TextView aoInfoText;

  @NonNull
  public final TextView aoMoreDetailsText;

  @NonNull
  public final LinearLayout aoOverlay;

  @NonNull
  public final Button aoiButton;

  /**
   * Private, so bind is the only way to build a binding, and every reference stored here has
   * already been checked for null.
   */
  private IncludeAddOnBinding(@NonNull CardView rootView, @NonNull LinearLayout aoAddOnContainer,
      @NonNull LinearLayout aoBottomContainer, @NonNull View aoBottomDivider,
      @NonNull CardView aoCardContainer, @NonNull ImageView aoInfoIcon,
      @NonNull TextView aoInfoText, @NonNull TextView aoMoreDetailsText,
      @NonNull LinearLayout aoOverlay, @NonNull Button aoiButton) {
    this.rootView = rootView;
    this.aoAddOnContainer = aoAddOnContainer;
    this.aoBottomContainer = aoBottomContainer;
    this.aoBottomDivider = aoBottomDivider;
    this.aoCardContainer = aoCardContainer;
    this.aoInfoIcon = aoInfoIcon;
    this.aoInfoText = aoInfoText;
    this.aoMoreDetailsText = aoMoreDetailsText;
    this.aoOverlay = aoOverlay;
    this.aoiButton = aoiButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static IncludeAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflating with it true would return parent instead of the
    // inflated root, while a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.include_add_on, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddOnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ao_add_on_container;
      // The order of these checks decides which id is reported when several are missing, since the
      // first failure breaks out at once.
      LinearLayout aoAddOnContainer = ViewBindings.findChildViewById(rootView, id);
      if (aoAddOnContainer == null) {
        break missingId;
      }

      id = R.id.ao_bottom_container;
      LinearLayout aoBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (aoBottomContainer == null) {
        break missingId;
      }

      id = R.id.ao_bottom_divider;
      View aoBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (aoBottomDivider == null) {
        break missingId;
      }

      // The card container is the root itself, so it needs no lookup. A root that is not a
      // CardView fails here with a ClassCastException rather than the missing-id error.
      CardView aoCardContainer = (CardView) rootView;

      id = R.id.ao_info_icon;
      ImageView aoInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (aoInfoIcon == null) {
        break missingId;
      }

      id = R.id.ao_info_text;
      TextView aoInfoText = ViewBindings.findChildViewById(rootView, id);
      if (aoInfoText == null) {
        break missingId;
      }

      id = R.id.ao_more_details_text;
      TextView aoMoreDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (aoMoreDetailsText == null) {
        break missingId;
      }

      id = R.id.ao_overlay;
      LinearLayout aoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (aoOverlay == null) {
        break missingId;
      }

      id = R.id.aoi_button;
      Button aoiButton = ViewBindings.findChildViewById(rootView, id);
      if (aoiButton == null) {
        break missingId;
      }

      return new IncludeAddOnBinding((CardView) rootView, aoAddOnContainer, aoBottomContainer,
          aoBottomDivider, aoCardContainer, aoInfoIcon, aoInfoText, aoMoreDetailsText, aoOverlay,
          aoiButton);
    }
    // Only a break reaches here, with id still holding the failed lookup. For example, a missing
    // ao_info_text leaves id at R.id.ao_info_text, and getResourceName turns that into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

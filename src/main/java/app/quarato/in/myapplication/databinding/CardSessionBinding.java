/*
 * Binds a CardView-rooted session card. The card has a title, a time-range block with its own
 * title and subtitle, a divider, and the included pick-up/drop container wrapped in its own
 * binding. inflate builds the card layout and hands it to bind. bind looks up each required view
 * under the root in alphabetical field order, then either returns a fully populated binding or
 * throws for the first view it cannot find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View scLocationTimeRangeDivider;

  /**
   * Nested binding for the included container; its views are resolved from the include's root, not
   * from this card's root.
   */
  @NonNull
  public final IncludePickupDropContainerBinding scLocationsLayout;

  @NonNull
  public final RelativeLayout scTimeRangeContainer;

  @NonNull
  public final TextView scTimeRangeSubtitle;

  @NonNull
  public final TextView scTimeRangeTitle;

  @NonNull
  public final TextView scTitle;

  private CardSessionBinding(@NonNull CardView rootView,
      @NonNull View scLocationTimeRangeDivider,
      @NonNull IncludePickupDropContainerBinding scLocationsLayout,
      @NonNull RelativeLayout scTimeRangeContainer, @NonNull TextView scTimeRangeSubtitle,
      @NonNull TextView scTimeRangeTitle, @NonNull TextView scTitle) {
    this.rootView = rootView;
    this.scLocationTimeRangeDivider = scLocationTimeRangeDivider;
    this.scLocationsLayout = scLocationsLayout;
    this.scTimeRangeContainer = scTimeRangeContainer;
    this.scTimeRangeSubtitle = scTimeRangeSubtitle;
    this.scTimeRangeTitle = scTimeRangeTitle;
    this.scTitle = scTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added with addView
    // just after.
    View root = inflater.inflate(R.layout.card_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSessionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path below, so the constructor is reached only when all
    // six child views exist.
    missingId: {
      id = R.id.sc_location_time_range_divider;
      View scLocationTimeRangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (scLocationTimeRangeDivider == null) {
        break missingId;
      }

      id = R.id.sc_locations_layout;
      View scLocationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scLocationsLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding is never given null.
      IncludePickupDropContainerBinding binding_scLocationsLayout = IncludePickupDropContainerBinding.bind(scLocationsLayout);

      id = R.id.sc_time_range_container;
      RelativeLayout scTimeRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (scTimeRangeContainer == null) {
        break missingId;
      }

      id = R.id.sc_time_range_subtitle;
      TextView scTimeRangeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scTimeRangeSubtitle == null) {
        break missingId;
      }

      id = R.id.sc_time_range_title;
      TextView scTimeRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scTimeRangeTitle == null) {
        break missingId;
      }

      id = R.id.sc_title;
      TextView scTitle = ViewBindings.findChildViewById(rootView, id);
      if (scTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of any other type throws
      // ClassCastException even after every child was found.
      return new CardSessionBinding((CardView) rootView, scLocationTimeRangeDivider,
          binding_scLocationsLayout, scTimeRangeContainer, scTimeRangeSubtitle, scTimeRangeTitle,
          scTitle);
    }
    // Example: if sc_title is the only missing view, id equals R.id.sc_title at this point, and
    // the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the bottom_sheet_location_input layout, or wraps a view already inflated from it, and
 * keeps typed references to its root LinearLayout and seven child views. Both inflate overloads
 * funnel into bind, which finds every child by id and only then calls the private constructor, so
 * a returned instance never has a null field. bind can also be called directly on any LinearLayout
 * that contains all seven ids.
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

public final class BottomSheetLocationInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bsLocationInputIcon;

  @NonNull
  public final TextView bsLocationInputInfo;

  @NonNull
  public final CardView bsLocationInputSearchCard;

  @NonNull
  public final TextView bsLocationInputSearchCardHint;

  @NonNull
  public final ImageView bsLocationInputSearchCardIcon;

  @NonNull
  public final LinearLayout bsLocationInputSearchLayout;

  @NonNull
  public final TextView bsLocationInputTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BottomSheetLocationInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bsLocationInputIcon, @NonNull TextView bsLocationInputInfo,
      @NonNull CardView bsLocationInputSearchCard, @NonNull TextView bsLocationInputSearchCardHint,
      @NonNull ImageView bsLocationInputSearchCardIcon,
      @NonNull LinearLayout bsLocationInputSearchLayout,
      @NonNull TextView bsLocationInputTitle) {
    this.rootView = rootView;
    this.bsLocationInputIcon = bsLocationInputIcon;
    this.bsLocationInputInfo = bsLocationInputInfo;
    this.bsLocationInputSearchCard = bsLocationInputSearchCard;
    this.bsLocationInputSearchCardHint = bsLocationInputSearchCardHint;
    this.bsLocationInputSearchCardIcon = bsLocationInputSearchCardIcon;
    this.bsLocationInputSearchLayout = bsLocationInputSearchLayout;
    this.bsLocationInputTitle = bsLocationInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout parameters from, so the
    // root's layout_ attributes are dropped; the three-argument overload with a real parent keeps
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: attaching through the inflater would make it return the
    // parent instead of the inflated root, and bind must receive the root.
    View root = inflater.inflate(R.layout.bottom_sheet_location_input, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bs_location_input_icon;
      // Each lookup is typed by assignment, so a view with this id but of another class fails with
      // ClassCastException rather than coming back null.
      ImageView bsLocationInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputIcon == null) {
        break missingId;
      }

      id = R.id.bs_location_input_info;
      TextView bsLocationInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputInfo == null) {
        break missingId;
      }

      id = R.id.bs_location_input_search_card;
      CardView bsLocationInputSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputSearchCard == null) {
        break missingId;
      }

      id = R.id.bs_location_input_search_card_hint;
      TextView bsLocationInputSearchCardHint = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputSearchCardHint == null) {
        break missingId;
      }

      id = R.id.bs_location_input_search_card_icon;
      ImageView bsLocationInputSearchCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputSearchCardIcon == null) {
        break missingId;
      }

      id = R.id.bs_location_input_search_layout;
      LinearLayout bsLocationInputSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputSearchLayout == null) {
        break missingId;
      }

      id = R.id.bs_location_input_title;
      TextView bsLocationInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsLocationInputTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a LinearLayout, even when all
      // seven children were found.
      return new BottomSheetLocationInputBinding((LinearLayout) rootView, bsLocationInputIcon,
          bsLocationInputInfo, bsLocationInputSearchCard, bsLocationInputSearchCardHint,
          bsLocationInputSearchCardIcon, bsLocationInputSearchLayout, bsLocationInputTitle);
    }
    // id still holds the lookup that failed, so the message names only the first absent view; for
    // a missing icon getResourceName yields package:type/entry such as
    // app.quarato.in.myapplication:id/bs_location_input_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the card_my_subscription_plan layout, a CardView with header, price, action, info and
 * divider views. inflate produces the view tree and hands it to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when every lookup succeeds; otherwise it throws
 * naming the first missing id.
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

public final class CardMySubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cmspAction;

  @NonNull
  public final LinearLayout cmspDetailsParent;

  @NonNull
  public final ImageView cmspInfo;

  @NonNull
  public final TextView cmspName;

  @NonNull
  public final TextView cmspPrice;

  @NonNull
  public final TextView cmspPriceAddition;

  @NonNull
  public final View cmspRenewDivider;

  @NonNull
  public final ImageView cspArrow;

  @NonNull
  public final LinearLayout cspHeader;

  /**
   * Private; only bind supplies the arguments, each already checked for null.
   */
  private CardMySubscriptionPlanBinding(@NonNull CardView rootView, @NonNull TextView cmspAction,
      @NonNull LinearLayout cmspDetailsParent, @NonNull ImageView cmspInfo,
      @NonNull TextView cmspName, @NonNull TextView cmspPrice,
      @NonNull TextView cmspPriceAddition, @NonNull View cmspRenewDivider,
      @NonNull ImageView cspArrow, @NonNull LinearLayout cspHeader) {
    this.rootView = rootView;
    this.cmspAction = cmspAction;
    this.cmspDetailsParent = cmspDetailsParent;
    this.cmspInfo = cmspInfo;
    this.cmspName = cmspName;
    this.cmspPrice = cmspPrice;
    this.cmspPriceAddition = cmspPriceAddition;
    this.cmspRenewDivider = cmspRenewDivider;
    this.cspArrow = cspArrow;
    this.cspHeader = cspHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMySubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back unattached and without LayoutParams taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMySubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated card, not the parent. parent only
    // produces LayoutParams, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.card_my_subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMySubscriptionPlanBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // Starts the fixed lookup order; if both cmsp_action and csp_header were absent, the message
      // would name cmsp_action.
      id = R.id.cmsp_action;
      TextView cmspAction = ViewBindings.findChildViewById(rootView, id);
      if (cmspAction == null) {
        break missingId;
      }

      id = R.id.cmsp_details_parent;
      LinearLayout cmspDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (cmspDetailsParent == null) {
        break missingId;
      }

      id = R.id.cmsp_info;
      ImageView cmspInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmspInfo == null) {
        break missingId;
      }

      id = R.id.cmsp_name;
      TextView cmspName = ViewBindings.findChildViewById(rootView, id);
      if (cmspName == null) {
        break missingId;
      }

      id = R.id.cmsp_price;
      TextView cmspPrice = ViewBindings.findChildViewById(rootView, id);
      if (cmspPrice == null) {
        break missingId;
      }

      id = R.id.cmsp_price_addition;
      TextView cmspPriceAddition = ViewBindings.findChildViewById(rootView, id);
      if (cmspPriceAddition == null) {
        break missingId;
      }

      id = R.id.cmsp_renew_divider;
      // Assigned to a plain View, so a view of any widget class with this id passes. The TextView,
      // ImageView and LinearLayout lookups throw ClassCastException if the view found is of
      // another class.
      View cmspRenewDivider = ViewBindings.findChildViewById(rootView, id);
      if (cmspRenewDivider == null) {
        break missingId;
      }

      id = R.id.csp_arrow;
      ImageView cspArrow = ViewBindings.findChildViewById(rootView, id);
      if (cspArrow == null) {
        break missingId;
      }

      id = R.id.csp_header;
      LinearLayout cspHeader = ViewBindings.findChildViewById(rootView, id);
      if (cspHeader == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a CardView fails with
      // ClassCastException after all nine children were found.
      return new CardMySubscriptionPlanBinding((CardView) rootView, cmspAction, cmspDetailsParent,
          cmspInfo, cmspName, cmspPrice, cmspPriceAddition, cmspRenewDivider, cspArrow, cspHeader);
    }
    // The failed id becomes a name like package:id/cmsp_price through getResourceName before it
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

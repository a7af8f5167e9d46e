/*
 * Gives typed access to the views of the layout_subscription_refund_details_info layout: a dismiss
 * icon, two LinearLayout containers, a title, and a total label and text. inflate builds the tree
 * from that layout and passes it to bind, which looks up six children by id in a fixed order and
 * stops at the first one that is absent. Unlike bindings whose root also serves as a named view,
 * here the LinearLayout root is reachable only through getRoot. Instances are created only by
 * bind, so every field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSubscriptionRefundDetailsInfoBinding implements ViewBinding {
  /**
   * The view passed to bind; returned by getRoot and not exposed under any other name.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView srdiDismiss;

  @NonNull
  public final LinearLayout srdiPriceComponents;

  @NonNull
  public final LinearLayout srdiRefundDestinationDetails;

  @NonNull
  public final TextView srdiTitle;

  @NonNull
  public final TextView srdiTotalLabel;

  @NonNull
  public final TextView srdiTotalText;

  private LayoutSubscriptionRefundDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView srdiDismiss, @NonNull LinearLayout srdiPriceComponents,
      @NonNull LinearLayout srdiRefundDestinationDetails, @NonNull TextView srdiTitle,
      @NonNull TextView srdiTotalLabel, @NonNull TextView srdiTotalText) {
    this.rootView = rootView;
    this.srdiDismiss = srdiDismiss;
    this.srdiPriceComponents = srdiPriceComponents;
    this.srdiRefundDestinationDetails = srdiRefundDestinationDetails;
    this.srdiTitle = srdiTitle;
    this.srdiTotalLabel = srdiTotalLabel;
    this.srdiTotalText = srdiTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionRefundDetailsInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionRefundDetailsInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; addView below does that when asked, so a
    // non-null parent is required in that case.
    View root = inflater.inflate(R.layout.layout_subscription_refund_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionRefundDetailsInfoBinding bind(@NonNull View rootView) {
    // Lookups run in the order dismiss, price components, refund destination details, title, total
    // label, total text. For example, if both the title and the total text are missing, only
    // srdi_title is named, because the block is left at the first gap.
    int id = R.id.srdi_dismiss;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      ImageView srdiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (srdiDismiss == null) {
        break missingId;
      }

      id = R.id.srdi_price_components;
      LinearLayout srdiPriceComponents = ViewBindings.findChildViewById(rootView, id);
      if (srdiPriceComponents == null) {
        break missingId;
      }

      id = R.id.srdi_refund_destination_details;
      LinearLayout srdiRefundDestinationDetails = ViewBindings.findChildViewById(rootView, id);
      if (srdiRefundDestinationDetails == null) {
        break missingId;
      }

      id = R.id.srdi_title;
      TextView srdiTitle = ViewBindings.findChildViewById(rootView, id);
      if (srdiTitle == null) {
        break missingId;
      }

      id = R.id.srdi_total_label;
      TextView srdiTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (srdiTotalLabel == null) {
        break missingId;
      }

      id = R.id.srdi_total_text;
      TextView srdiTotalText = ViewBindings.findChildViewById(rootView, id);
      if (srdiTotalText == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found, so a root that is not a
      // LinearLayout fails with ClassCastException only when every child is present.
      return new LayoutSubscriptionRefundDetailsInfoBinding((LinearLayout) rootView, srdiDismiss,
          srdiPriceComponents, srdiRefundDestinationDetails, srdiTitle, srdiTotalLabel, srdiTotalText);
    }
    // The message names the resource of the id that was current when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the activity_subscription_delete layout, exposing a refund card, a container, a
 * discontinue button, two linear lists and three refund text fields. inflate creates the tree and
 * passes its root to bind. bind resolves each child by ID in declaration order and builds the
 * binding around the LinearLayout root. The first ID not found ends the search and surfaces as a
 * NullPointerException naming that resource, so a returned binding has all eight views.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySubscriptionDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView refundContainer;

  @NonNull
  public final RelativeLayout sdContainer;

  @NonNull
  public final Button sdDiscontinue;

  @NonNull
  public final LinearLayout sdFooterList;

  @NonNull
  public final LinearLayout sdMoneySplit;

  @NonNull
  public final TextView sdRefundAmount;

  @NonNull
  public final TextView sdRefundDetails;

  @NonNull
  public final TextView sdRefundTotal;

  /**
   * Only bind calls this constructor, with every view already confirmed present.
   */
  private ActivitySubscriptionDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView refundContainer, @NonNull RelativeLayout sdContainer,
      @NonNull Button sdDiscontinue, @NonNull LinearLayout sdFooterList,
      @NonNull LinearLayout sdMoneySplit, @NonNull TextView sdRefundAmount,
      @NonNull TextView sdRefundDetails, @NonNull TextView sdRefundTotal) {
    this.rootView = rootView;
    this.refundContainer = refundContainer;
    this.sdContainer = sdContainer;
    this.sdDiscontinue = sdDiscontinue;
    this.sdFooterList = sdFooterList;
    this.sdMoneySplit = sdMoneySplit;
    this.sdRefundAmount = sdRefundAmount;
    this.sdRefundDetails = sdRefundDetails;
    this.sdRefundTotal = sdRefundTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the result's root is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout parameters from parent
    // but keeps root referring to the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_subscription_delete, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break carries the failing ID out of the block to the
    // error message.
    missingId: {
      id = R.id.refund_container;
      // The generic lookup is cast on assignment, so a view with this ID but not a CardView gives
      // ClassCastException instead of the missing-view error.
      CardView refundContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundContainer == null) {
        break missingId;
      }

      id = R.id.sd_container;
      RelativeLayout sdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdContainer == null) {
        break missingId;
      }

      id = R.id.sd_discontinue;
      Button sdDiscontinue = ViewBindings.findChildViewById(rootView, id);
      if (sdDiscontinue == null) {
        break missingId;
      }

      id = R.id.sd_footer_list;
      LinearLayout sdFooterList = ViewBindings.findChildViewById(rootView, id);
      if (sdFooterList == null) {
        break missingId;
      }

      id = R.id.sd_money_split;
      LinearLayout sdMoneySplit = ViewBindings.findChildViewById(rootView, id);
      if (sdMoneySplit == null) {
        break missingId;
      }

      id = R.id.sd_refund_amount;
      TextView sdRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (sdRefundAmount == null) {
        break missingId;
      }

      id = R.id.sd_refund_details;
      TextView sdRefundDetails = ViewBindings.findChildViewById(rootView, id);
      if (sdRefundDetails == null) {
        break missingId;
      }

      id = R.id.sd_refund_total;
      TextView sdRefundTotal = ViewBindings.findChildViewById(rootView, id);
      if (sdRefundTotal == null) {
        break missingId;
      }

      // Only reached when all eight views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivitySubscriptionDeleteBinding((LinearLayout) rootView, refundContainer,
          sdContainer, sdDiscontinue, sdFooterList, sdMoneySplit, sdRefundAmount, sdRefundDetails,
          sdRefundTotal);
    }
    // Converts the failing numeric ID to its resource name; for example, a missing refund total
    // view reports the sd_refund_total resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

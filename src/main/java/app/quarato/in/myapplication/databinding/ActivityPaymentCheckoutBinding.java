/*
 * Holds direct references to the root LinearLayout and the eight named children of the payment
 * checkout layout. These are the price and discount labels and amounts, the discount container, an
 * options list with its title, and a total amount. inflate builds the view tree and hands it to
 * bind. bind checks that every child is present before the private constructor stores them, so
 * each public field is non-null once an instance exists.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityPaymentCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pcAmountDiscount;

  @NonNull
  public final TextView pcAmountPrice;

  @NonNull
  public final RelativeLayout pcDiscountContainer;

  @NonNull
  public final TextView pcLabelDiscount;

  @NonNull
  public final TextView pcLabelPrice;

  @NonNull
  public final LinearLayout pcOptionsList;

  @NonNull
  public final TextView pcOptionsTitle;

  @NonNull
  public final TextView pcTotalAmount;

  private ActivityPaymentCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pcAmountDiscount, @NonNull TextView pcAmountPrice,
      @NonNull RelativeLayout pcDiscountContainer, @NonNull TextView pcLabelDiscount,
      @NonNull TextView pcLabelPrice, @NonNull LinearLayout pcOptionsList,
      @NonNull TextView pcOptionsTitle, @NonNull TextView pcTotalAmount) {
    this.rootView = rootView;
    this.pcAmountDiscount = pcAmountDiscount;
    this.pcAmountPrice = pcAmountPrice;
    this.pcDiscountContainer = pcDiscountContainer;
    this.pcLabelDiscount = pcLabelDiscount;
    this.pcLabelPrice = pcLabelPrice;
    this.pcOptionsList = pcOptionsList;
    this.pcOptionsTitle = pcOptionsTitle;
    this.pcTotalAmount = pcTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout cast in bind, not found by a child lookup.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards lets parent supply layout
    // parameters while bind still receives the layout root rather than parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCheckoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if pc_label_discount is absent, the first three lookups succeed, the fourth
    // breaks, and the remaining four are never tried.
    missingId: {
      id = R.id.pc_amount_discount;
      // findChildViewById searches rootView's descendants, not rootView itself.
      TextView pcAmountDiscount = ViewBindings.findChildViewById(rootView, id);
      if (pcAmountDiscount == null) {
        break missingId;
      }

      id = R.id.pc_amount_price;
      TextView pcAmountPrice = ViewBindings.findChildViewById(rootView, id);
      if (pcAmountPrice == null) {
        break missingId;
      }

      id = R.id.pc_discount_container;
      RelativeLayout pcDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (pcDiscountContainer == null) {
        break missingId;
      }

      id = R.id.pc_label_discount;
      TextView pcLabelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (pcLabelDiscount == null) {
        break missingId;
      }

      id = R.id.pc_label_price;
      TextView pcLabelPrice = ViewBindings.findChildViewById(rootView, id);
      if (pcLabelPrice == null) {
        break missingId;
      }

      id = R.id.pc_options_list;
      LinearLayout pcOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (pcOptionsList == null) {
        break missingId;
      }

      id = R.id.pc_options_title;
      TextView pcOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pcOptionsTitle == null) {
        break missingId;
      }

      id = R.id.pc_total_amount;
      TextView pcTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (pcTotalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all eight
      // children were found.
      return new ActivityPaymentCheckoutBinding((LinearLayout) rootView, pcAmountDiscount,
          pcAmountPrice, pcDiscountContainer, pcLabelDiscount, pcLabelPrice, pcOptionsList,
          pcOptionsTitle, pcTotalAmount);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

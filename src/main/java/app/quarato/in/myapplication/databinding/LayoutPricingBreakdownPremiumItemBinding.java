/*
 * Wraps a premium pricing breakdown row: a ConstraintLayout root holding a RecyclerView, two image
 * views and two text views. The inflate overloads build the row and hand it to bind, which
 * resolves the five children by id in order. It builds the binding only when all are present. A
 * missing child ends the call with a NullPointerException that names the first id not found, so
 * callers never see a null field.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPricingBreakdownPremiumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * List widget inside the row; filling it is left to the caller.
   */
  @NonNull
  public final RecyclerView benefitRV;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatImageView tag;

  private LayoutPricingBreakdownPremiumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitRV, @NonNull AppCompatImageView infoIcon,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatImageView tag) {
    this.rootView = rootView;
    this.benefitRV = benefitRV;
    this.infoIcon = infoIcon;
    this.leftText = leftText;
    this.rightText = rightText;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPricingBreakdownPremiumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPricingBreakdownPremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent only supplies layout params here;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pricing_breakdown_premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPricingBreakdownPremiumItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the view that failed. For
      // example, if benefitRV is present but infoIcon and tag are absent, the message names
      // infoIcon.
      id = R.id.benefitRV;
      RecyclerView benefitRV = ViewBindings.findChildViewById(rootView, id);
      if (benefitRV == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.leftText;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tag;
      AppCompatImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a different root type throws ClassCastException at
      // this point.
      return new LayoutPricingBreakdownPremiumItemBinding((ConstraintLayout) rootView, benefitRV,
          infoIcon, leftText, rightText, tag);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

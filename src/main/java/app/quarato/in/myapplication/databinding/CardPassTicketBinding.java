/*
 * Wraps an inflated ticket-card layout whose root is a FrameLayout. It holds typed references to
 * the card's price, discount, ride and validity text, its decorative views, and a nested binding
 * for the included footer. Callers either call inflate, which inflates the card layout and hands
 * the result to bind, or call bind on a view they already have. bind resolves every required view
 * once, so a binding that is returned has all its fields set; otherwise bind throws, naming the
 * first view it could not find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardPassTicketBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is also stored as cptParent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cptDiscount;

  @NonNull
  public final View cptGradient;

  @NonNull
  public final RelativeLayout cptGradientLayout;

  @NonNull
  public final TextView cptGradientTopLabel;

  /**
   * Binding for the included footer, built from the include's own root view, so the footer's views
   * are looked up inside it rather than across the whole card.
   */
  @NonNull
  public final LayoutPassTicketFooterBinding cptInfoFooter;

  @NonNull
  public final ImageView cptLeftCutout;

  @NonNull
  public final TextView cptOldPrice;

  /**
   * Same instance as the root: bind casts rootView into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout cptParent;

  @NonNull
  public final TextView cptPrice;

  @NonNull
  public final ConstraintLayout cptPriceLayout;

  @NonNull
  public final TextView cptRides;

  @NonNull
  public final ImageView cptRightCutout;

  @NonNull
  public final TextView cptValidity;

  @NonNull
  public final View cptZigZag;

  private CardPassTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView cptDiscount,
      @NonNull View cptGradient, @NonNull RelativeLayout cptGradientLayout,
      @NonNull TextView cptGradientTopLabel, @NonNull LayoutPassTicketFooterBinding cptInfoFooter,
      @NonNull ImageView cptLeftCutout, @NonNull TextView cptOldPrice,
      @NonNull FrameLayout cptParent, @NonNull TextView cptPrice,
      @NonNull ConstraintLayout cptPriceLayout, @NonNull TextView cptRides,
      @NonNull ImageView cptRightCutout, @NonNull TextView cptValidity, @NonNull View cptZigZag) {
    this.rootView = rootView;
    this.cptDiscount = cptDiscount;
    this.cptGradient = cptGradient;
    this.cptGradientLayout = cptGradientLayout;
    this.cptGradientTopLabel = cptGradientTopLabel;
    this.cptInfoFooter = cptInfoFooter;
    this.cptLeftCutout = cptLeftCutout;
    this.cptOldPrice = cptOldPrice;
    this.cptParent = cptParent;
    this.cptPrice = cptPrice;
    this.cptPriceLayout = cptPriceLayout;
    this.cptRides = cptRides;
    this.cptRightCutout = cptRightCutout;
    this.cptValidity = cptValidity;
    this.cptZigZag = cptZigZag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPassTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPassTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the inflater
    // never attaches, and attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.card_pass_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPassTicketBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it, skipping the
    // constructor. Lookups run in alphabetical field order, so when several views are missing only
    // the first in that order is reported.
    missingId: {
      id = R.id.cpt_discount;
      TextView cptDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cptDiscount == null) {
        break missingId;
      }

      id = R.id.cpt_gradient;
      View cptGradient = ViewBindings.findChildViewById(rootView, id);
      if (cptGradient == null) {
        break missingId;
      }

      id = R.id.cpt_gradient_layout;
      RelativeLayout cptGradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (cptGradientLayout == null) {
        break missingId;
      }

      id = R.id.cpt_gradient_top_label;
      TextView cptGradientTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (cptGradientTopLabel == null) {
        break missingId;
      }

      id = R.id.cpt_info_footer;
      View cptInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (cptInfoFooter == null) {
        break missingId;
      }
      // Bound only after the null check, so the nested binding never receives null.
      LayoutPassTicketFooterBinding binding_cptInfoFooter = LayoutPassTicketFooterBinding.bind(cptInfoFooter);

      id = R.id.cpt_left_cutout;
      ImageView cptLeftCutout = ViewBindings.findChildViewById(rootView, id);
      if (cptLeftCutout == null) {
        break missingId;
      }

      id = R.id.cpt_old_price;
      TextView cptOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (cptOldPrice == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and the cast throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout cptParent = (FrameLayout) rootView;

      id = R.id.cpt_price;
      TextView cptPrice = ViewBindings.findChildViewById(rootView, id);
      if (cptPrice == null) {
        break missingId;
      }

      id = R.id.cpt_price_layout;
      ConstraintLayout cptPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cptPriceLayout == null) {
        break missingId;
      }

      id = R.id.cpt_rides;
      TextView cptRides = ViewBindings.findChildViewById(rootView, id);
      if (cptRides == null) {
        break missingId;
      }

      id = R.id.cpt_right_cutout;
      ImageView cptRightCutout = ViewBindings.findChildViewById(rootView, id);
      if (cptRightCutout == null) {
        break missingId;
      }

      id = R.id.cpt_validity;
      TextView cptValidity = ViewBindings.findChildViewById(rootView, id);
      if (cptValidity == null) {
        break missingId;
      }

      id = R.id.cpt_zig_zag;
      View cptZigZag = ViewBindings.findChildViewById(rootView, id);
      if (cptZigZag == null) {
        break missingId;
      }

      return new CardPassTicketBinding((FrameLayout) rootView, cptDiscount, cptGradient,
          cptGradientLayout, cptGradientTopLabel, binding_cptInfoFooter, cptLeftCutout, cptOldPrice,
          cptParent, cptPrice, cptPriceLayout, cptRides, cptRightCutout, cptValidity, cptZigZag);
    }
    // Example: if cpt_discount is found but cpt_gradient is not, id still equals
    // R.id.cpt_gradient, and getResourceName turns it into a "package:id/cpt_gradient" style name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

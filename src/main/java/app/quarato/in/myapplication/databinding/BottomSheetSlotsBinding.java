/*
 * Inflates the bottom_sheet_slots layout, or binds a view already inflated from it, and exposes
 * twelve typed fields for its views: eleven are found by id below the root, and
 * bookingBottomContainer is the root LinearLayout itself. The inflate overloads hand the inflated
 * root to bind, which checks the eleven ids in field order, stops at the first absent one with a
 * NullPointerException naming it, and otherwise builds the instance through the private
 * constructor. Because of that order of checks, no field of a returned instance is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class BottomSheetSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingActualPrice;

  @NonNull
  public final Button bookingBookButton;

  /**
   * Holds the same object as rootView, so changes made through this field and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout bookingBottomContainer;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id; the typed fields
   * such as the buttons fail with ClassCastException if their id is on a different class.
   */
  @NonNull
  public final View bookingBottomSheetDivider;

  @NonNull
  public final View bookingCouponButtonDivider;

  @NonNull
  public final LinearLayout bookingCouponContainer;

  @NonNull
  public final ImageView bookingCouponIcon;

  @NonNull
  public final TextView bookingCouponText;

  @NonNull
  public final TextView bookingFinalPrice;

  @NonNull
  public final Button bookingInactiveButton;

  @NonNull
  public final LinearLayout bookingPriceContainer;

  @NonNull
  public final LinearLayout priceCouponParent;

  /**
   * Private; bind passes the same rootView object twice, once as rootView and once as
   * bookingBottomContainer.
   */
  private BottomSheetSlotsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingActualPrice, @NonNull Button bookingBookButton,
      @NonNull LinearLayout bookingBottomContainer, @NonNull View bookingBottomSheetDivider,
      @NonNull View bookingCouponButtonDivider, @NonNull LinearLayout bookingCouponContainer,
      @NonNull ImageView bookingCouponIcon, @NonNull TextView bookingCouponText,
      @NonNull TextView bookingFinalPrice, @NonNull Button bookingInactiveButton,
      @NonNull LinearLayout bookingPriceContainer, @NonNull LinearLayout priceCouponParent) {
    this.rootView = rootView;
    this.bookingActualPrice = bookingActualPrice;
    this.bookingBookButton = bookingBookButton;
    this.bookingBottomContainer = bookingBottomContainer;
    this.bookingBottomSheetDivider = bookingBottomSheetDivider;
    this.bookingCouponButtonDivider = bookingCouponButtonDivider;
    this.bookingCouponContainer = bookingCouponContainer;
    this.bookingCouponIcon = bookingCouponIcon;
    this.bookingCouponText = bookingCouponText;
    this.bookingFinalPrice = bookingFinalPrice;
    this.bookingInactiveButton = bookingInactiveButton;
    this.bookingPriceContainer = bookingPriceContainer;
    this.priceCouponParent = priceCouponParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSlotsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.booking_actual_price;
      TextView bookingActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookingActualPrice == null) {
        break missingId;
      }

      id = R.id.booking_book_button;
      Button bookingBookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingBookButton == null) {
        break missingId;
      }

      // This container is the root itself, so it is taken by cast instead of a lookup, which
      // matters because findChildViewById searches only below the root; a root that is not a
      // LinearLayout fails here with ClassCastException before the remaining lookups.
      LinearLayout bookingBottomContainer = (LinearLayout) rootView;

      id = R.id.booking_bottom_sheet_divider;
      View bookingBottomSheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookingBottomSheetDivider == null) {
        break missingId;
      }

      id = R.id.booking_coupon_button_divider;
      View bookingCouponButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookingCouponButtonDivider == null) {
        break missingId;
      }

      id = R.id.booking_coupon_container;
      LinearLayout bookingCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingCouponContainer == null) {
        break missingId;
      }

      id = R.id.booking_coupon_icon;
      ImageView bookingCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookingCouponIcon == null) {
        break missingId;
      }

      id = R.id.booking_coupon_text;
      TextView bookingCouponText = ViewBindings.findChildViewById(rootView, id);
      if (bookingCouponText == null) {
        break missingId;
      }

      id = R.id.booking_final_price;
      TextView bookingFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookingFinalPrice == null) {
        break missingId;
      }

      id = R.id.booking_inactive_button;
      Button bookingInactiveButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingInactiveButton == null) {
        break missingId;
      }

      id = R.id.booking_price_container;
      LinearLayout bookingPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingPriceContainer == null) {
        break missingId;
      }

      id = R.id.price_coupon_parent;
      LinearLayout priceCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (priceCouponParent == null) {
        break missingId;
      }

      return new BottomSheetSlotsBinding((LinearLayout) rootView, bookingActualPrice,
          bookingBookButton, bookingBottomContainer, bookingBottomSheetDivider,
          bookingCouponButtonDivider, bookingCouponContainer, bookingCouponIcon, bookingCouponText,
          bookingFinalPrice, bookingInactiveButton, bookingPriceContainer, priceCouponParent);
    }
    // id holds the first failed lookup; with both dividers absent, for example, the message names
    // booking_bottom_sheet_divider, the earlier of the two, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

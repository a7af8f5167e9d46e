/*
 * Binds the coupon list row, holding seven view fields plus the root LinearLayout. Six fields are
 * found by id in a fixed order: applicable error text, content, expiry, message, title, then title
 * layout. The first null stops the search and leads to an exception carrying that id's resource
 * name. ItemCouponParent is not looked up; it is the root itself, so it and getRoot return the
 * same view. The inflate overloads only create the row and pass it to bind.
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

/**
 * The type List item coupon binding.
 */
public final class ListItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCouponApplicableErrorText;

  @NonNull
  public final RelativeLayout itemCouponContent;

  @NonNull
  public final TextView itemCouponExpiry;

  @NonNull
  public final TextView itemCouponMessage;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout itemCouponParent;

  @NonNull
  public final TextView itemCouponTitle;

  @NonNull
  public final LinearLayout itemCouponTitleLayout;

  private ListItemCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCouponApplicableErrorText, @NonNull RelativeLayout itemCouponContent,
      @NonNull TextView itemCouponExpiry, @NonNull TextView itemCouponMessage,
      @NonNull LinearLayout itemCouponParent, @NonNull TextView itemCouponTitle,
      @NonNull LinearLayout itemCouponTitleLayout) {
    this.rootView = rootView;
    this.itemCouponApplicableErrorText = itemCouponApplicableErrorText;
    this.itemCouponContent = itemCouponContent;
    this.itemCouponExpiry = itemCouponExpiry;
    this.itemCouponMessage = itemCouponMessage;
    this.itemCouponParent = itemCouponParent;
    this.itemCouponTitle = itemCouponTitle;
    this.itemCouponTitleLayout = itemCouponTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters, then attaches if asked.
    // AttachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups run in field order and the first null wins. For example, with both expiry and title
    // missing, id still holds the expiry id at the break, and the message names it.
    missingId: {
      id = R.id.item_coupon_applicable_error_text;
      TextView itemCouponApplicableErrorText = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponApplicableErrorText == null) {
        break missingId;
      }

      id = R.id.item_coupon_content;
      RelativeLayout itemCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponContent == null) {
        break missingId;
      }

      id = R.id.item_coupon_expiry;
      TextView itemCouponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponExpiry == null) {
        break missingId;
      }

      id = R.id.item_coupon_message;
      TextView itemCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponMessage == null) {
        break missingId;
      }

      // This cast runs before the title lookups. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout itemCouponParent = (LinearLayout) rootView;

      id = R.id.item_coupon_title;
      TextView itemCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTitle == null) {
        break missingId;
      }

      id = R.id.item_coupon_title_layout;
      // The generic lookup takes its type from the assignment, so a view with this id but of
      // another type fails with ClassCastException rather than returning null.
      LinearLayout itemCouponTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTitleLayout == null) {
        break missingId;
      }

      return new ListItemCouponBinding((LinearLayout) rootView, itemCouponApplicableErrorText,
          itemCouponContent, itemCouponExpiry, itemCouponMessage, itemCouponParent, itemCouponTitle,
          itemCouponTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

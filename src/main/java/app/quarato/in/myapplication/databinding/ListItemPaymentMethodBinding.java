/*
 * Binds a payment-method list row with a ConstraintLayout root holding an arrow image, an icon, a
 * name text and an offer text. inflate inflates the layout and passes the root to bind. bind finds
 * the four children in order and builds the binding only if all are present, throwing a
 * NullPointerException that names the first absent id. The liPaymentMethodParent field is the root
 * view itself rather than a searched child, so it and rootView refer to the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liPaymentMethodArrow;

  @NonNull
  public final ImageView liPaymentMethodIcon;

  @NonNull
  public final TextView liPaymentMethodName;

  @NonNull
  public final TextView liPaymentMethodOffer;

  /**
   * Refers to the same object that getRoot returns; it is set from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout liPaymentMethodParent;

  private ListItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liPaymentMethodArrow, @NonNull ImageView liPaymentMethodIcon,
      @NonNull TextView liPaymentMethodName, @NonNull TextView liPaymentMethodOffer,
      @NonNull ConstraintLayout liPaymentMethodParent) {
    this.rootView = rootView;
    this.liPaymentMethodArrow = liPaymentMethodArrow;
    this.liPaymentMethodIcon = liPaymentMethodIcon;
    this.liPaymentMethodName = liPaymentMethodName;
    this.liPaymentMethodOffer = liPaymentMethodOffer;
    this.liPaymentMethodParent = liPaymentMethodParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; when attachToParent is true the root is added by
    // hand, so a null parent then throws.
    View root = inflater.inflate(R.layout.list_item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order is arrow, icon, name, offer. For example, if li_payment_method_name is absent, the
    // arrow and icon checks pass, and the break leaves id on the name id for the message.
    missingId: {
      id = R.id.li_payment_method_arrow;
      ImageView liPaymentMethodArrow = ViewBindings.findChildViewById(rootView, id);
      if (liPaymentMethodArrow == null) {
        break missingId;
      }

      id = R.id.li_payment_method_icon;
      ImageView liPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (liPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.li_payment_method_name;
      TextView liPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (liPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.li_payment_method_offer;
      TextView liPaymentMethodOffer = ViewBindings.findChildViewById(rootView, id);
      if (liPaymentMethodOffer == null) {
        break missingId;
      }

      // Taken by casting the root instead of by a child search, so this step cannot break out and
      // cannot report a missing id. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout liPaymentMethodParent = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView and once as the parent field.
      return new ListItemPaymentMethodBinding((ConstraintLayout) rootView, liPaymentMethodArrow,
          liPaymentMethodIcon, liPaymentMethodName, liPaymentMethodOffer, liPaymentMethodParent);
    }
    // Resolves the failing int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

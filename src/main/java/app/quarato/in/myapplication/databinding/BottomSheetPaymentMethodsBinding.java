/*
 * Inflates the bottom_sheet_payment_methods layout, or binds a view already inflated from it, and
 * exposes its root LinearLayout with the RecyclerView and TextView inside. inflate always ends in
 * bind, which returns an instance only once both children are found; otherwise it throws naming
 * the missing id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class BottomSheetPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bsPaymentMethodsList;

  @NonNull
  public final TextView bsPaymentMethodsTitle;

  /**
   * Only bind calls this, so both child fields are non-null whenever an instance exists.
   */
  private BottomSheetPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bsPaymentMethodsList, @NonNull TextView bsPaymentMethodsTitle) {
    this.rootView = rootView;
    this.bsPaymentMethodsList = bsPaymentMethodsList;
    this.bsPaymentMethodsTitle = bsPaymentMethodsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters; attaching is left to addView below so
    // that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bs_payment_methods_list;
      RecyclerView bsPaymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (bsPaymentMethodsList == null) {
        // The list is checked first, so if both ids are absent the error names
        // bs_payment_methods_list.
        break missingId;
      }

      id = R.id.bs_payment_methods_title;
      TextView bsPaymentMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsPaymentMethodsTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new BottomSheetPaymentMethodsBinding((LinearLayout) rootView, bsPaymentMethodsList,
          bsPaymentMethodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

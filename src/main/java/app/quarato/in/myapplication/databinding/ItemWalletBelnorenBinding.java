/*
 * Binds a RelativeLayout row holding two required TextViews, amount and text. inflate creates the
 * row from R.layout.item_wallet_belnoren and passes it to bind. bind finds amount, then text, and
 * either returns a complete binding or throws NullPointerException naming the first ID not found.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Holds the amount and text views of item_wallet_belnoren. Both are required.
 */
public final class ItemWalletBelnorenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView text;

  private ItemWalletBelnorenBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.amount = amount;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBelnorenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBelnorenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_wallet_belnoren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBelnorenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // amount is checked first, so when both views are missing the message names R.id.amount, not
    // R.id.text.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after both children are found.
      return new ItemWalletBelnorenBinding((RelativeLayout) rootView, amount, text);
    }
    // id is the ID of the failed lookup, and getResourceName turns it into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the list_item_payment_option layout, a LinearLayout root holding an icon and three text
 * views, in an object with one typed final field per view. Both inflate overloads call bind, the
 * one place where views are found and checked. bind reaches the private constructor only once all
 * four lookups succeed, so the public fields are never null.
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

public final class ListItemPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pcoIcon;

  @NonNull
  public final TextView pcoId;

  @NonNull
  public final TextView pcoName;

  @NonNull
  public final TextView pcoOffer;

  private ListItemPaymentOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView pcoIcon,
      @NonNull TextView pcoId, @NonNull TextView pcoName, @NonNull TextView pcoOffer) {
    this.rootView = rootView;
    this.pcoIcon = pcoIcon;
    this.pcoId = pcoId;
    this.pcoName = pcoName;
    this.pcoOffer = pcoOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, because inflate with true would
    // return parent instead of the inflated view. The root is added by hand below, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.list_item_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    // Checks run icon, id, name, offer. If pco_name is missing, for example, id holds
    // R.id.pco_name at the break and pco_offer is never searched.
    missingId: {
      id = R.id.pco_icon;
      ImageView pcoIcon = ViewBindings.findChildViewById(rootView, id);
      if (pcoIcon == null) {
        break missingId;
      }

      id = R.id.pco_id;
      TextView pcoId = ViewBindings.findChildViewById(rootView, id);
      if (pcoId == null) {
        break missingId;
      }

      id = R.id.pco_name;
      TextView pcoName = ViewBindings.findChildViewById(rootView, id);
      if (pcoName == null) {
        break missingId;
      }

      id = R.id.pco_offer;
      TextView pcoOffer = ViewBindings.findChildViewById(rootView, id);
      if (pcoOffer == null) {
        break missingId;
      }

      return new ListItemPaymentOptionBinding((LinearLayout) rootView, pcoIcon, pcoId, pcoName,
          pcoOffer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

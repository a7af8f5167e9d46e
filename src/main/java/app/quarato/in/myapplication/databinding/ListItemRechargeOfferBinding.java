/*
 * Wraps the list_item_recharge_offer layout, a RelativeLayout root holding a LinearLayout and
 * three text views, in a holder of typed final fields. Either inflate overload inflates without
 * attaching, optionally adds the root to parent, and passes it to bind. bind looks up the four
 * children under the root and either builds the holder or throws, naming the first missing ID.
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

public final class ListItemRechargeOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the LinearLayout that bind finds under ID bh_booking_parent beneath the root; it is not
   * the root itself.
   */
  @NonNull
  public final LinearLayout bhBookingParent;

  @NonNull
  public final TextView rechLiOfferDesc;

  @NonNull
  public final TextView rechLiOfferSavings;

  @NonNull
  public final TextView rechLiOfferType;

  private ListItemRechargeOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bhBookingParent, @NonNull TextView rechLiOfferDesc,
      @NonNull TextView rechLiOfferSavings, @NonNull TextView rechLiOfferType) {
    this.rootView = rootView;
    this.bhBookingParent = bhBookingParent;
    this.rechLiOfferDesc = rechLiOfferDesc;
    this.rechLiOfferSavings = rechLiOfferSavings;
    this.rechLiOfferType = rechLiOfferType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRechargeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRechargeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the inflated root that bind expects and
    // never parent.
    View root = inflater.inflate(R.layout.list_item_recharge_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRechargeOfferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    // Lookup order is booking parent, description, savings, type. A failure stops the search there
    // and leaves id on the missing view for the message below.
    missingId: {
      id = R.id.bh_booking_parent;
      LinearLayout bhBookingParent = ViewBindings.findChildViewById(rootView, id);
      if (bhBookingParent == null) {
        break missingId;
      }

      id = R.id.rech_li_offer_desc;
      TextView rechLiOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (rechLiOfferDesc == null) {
        break missingId;
      }

      id = R.id.rech_li_offer_savings;
      TextView rechLiOfferSavings = ViewBindings.findChildViewById(rootView, id);
      if (rechLiOfferSavings == null) {
        break missingId;
      }

      id = R.id.rech_li_offer_type;
      TextView rechLiOfferType = ViewBindings.findChildViewById(rootView, id);
      if (rechLiOfferType == null) {
        break missingId;
      }

      return new ListItemRechargeOfferBinding((RelativeLayout) rootView, bhBookingParent,
          rechLiOfferDesc, rechLiOfferSavings, rechLiOfferType);
    }
    // A layout missing any of the four IDs fails here, with a NullPointerException carrying the
    // resource name, rather than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

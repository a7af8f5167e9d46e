/*
 * Holds typed references to the views of the activity_complete_payment layout: three buttons and a
 * RecyclerView under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind finds the four children by id and throws a NullPointerException naming the first one
 * missing.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityCompletePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acpAddFunds;

  @NonNull
  public final Button acpLinkWallet;

  @NonNull
  public final Button acpMakePayment;

  @NonNull
  public final RecyclerView acpWalletList;

  /**
   * The root itself, not a child: bind fills it from the same rootView it passes as the root, so
   * it equals getRoot().
   */
  @NonNull
  public final LinearLayout activityBookingPaymentPpr;

  private ActivityCompletePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button acpAddFunds, @NonNull Button acpLinkWallet, @NonNull Button acpMakePayment,
      @NonNull RecyclerView acpWalletList, @NonNull LinearLayout activityBookingPaymentPpr) {
    this.rootView = rootView;
    this.acpAddFunds = acpAddFunds;
    this.acpLinkWallet = acpLinkWallet;
    this.acpMakePayment = acpMakePayment;
    this.acpWalletList = acpWalletList;
    this.activityBookingPaymentPpr = activityBookingPaymentPpr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are dropped, and the caller supplies layout
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's own root. When attachToParent is
    // true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_complete_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up acp_add_funds, acp_link_wallet, acp_make_payment and acp_wallet_list in that order.
   * The first null stops the search, so only that id is reported.
   */
  @NonNull
  public static ActivityCompletePaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.acp_add_funds;
      Button acpAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (acpAddFunds == null) {
        break missingId;
      }

      id = R.id.acp_link_wallet;
      Button acpLinkWallet = ViewBindings.findChildViewById(rootView, id);
      if (acpLinkWallet == null) {
        break missingId;
      }

      id = R.id.acp_make_payment;
      Button acpMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (acpMakePayment == null) {
        break missingId;
      }

      id = R.id.acp_wallet_list;
      RecyclerView acpWalletList = ViewBindings.findChildViewById(rootView, id);
      if (acpWalletList == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a root that is not a LinearLayout fails
      // with a ClassCastException once the lookups succeed. The same object fills both the root
      // and activityBookingPaymentPpr.
      LinearLayout activityBookingPaymentPpr = (LinearLayout) rootView;

      return new ActivityCompletePaymentBinding((LinearLayout) rootView, acpAddFunds, acpLinkWallet,
          acpMakePayment, acpWalletList, activityBookingPaymentPpr);
    }
    // Reached only through a break; for example, a missing wallet list gives a name ending in
    // id/acp_wallet_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

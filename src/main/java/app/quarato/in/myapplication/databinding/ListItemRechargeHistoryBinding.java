/*
 * Wraps the list_item_recharge_history layout, a RelativeLayout root with five text views, in a
 * holder of typed final fields. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up the five views in a fixed order and throws on the first one missing. Only
 * when all are found does the private constructor run, so callers can set all five texts without
 * null checks.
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

public final class ListItemRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rhCreditAmount;

  @NonNull
  public final TextView rhDate;

  @NonNull
  public final TextView rhId;

  @NonNull
  public final TextView rhName;

  @NonNull
  public final TextView rhStatus;

  private ListItemRechargeHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rhCreditAmount, @NonNull TextView rhDate, @NonNull TextView rhId,
      @NonNull TextView rhName, @NonNull TextView rhStatus) {
    this.rootView = rootView;
    this.rhCreditAmount = rhCreditAmount;
    this.rhDate = rhDate;
    this.rhId = rhId;
    this.rhName = rhName;
    this.rhStatus = rhStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; all five text views sit beneath it.
    return rootView;
  }

  @NonNull
  public static ListItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root instead of parent. When attaching is requested,
    // it is done with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.list_item_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRechargeHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    // Checks run credit amount, date, id, name, status. With rh_date missing, for example, id is
    // left at R.id.rh_date and the message names that resource.
    missingId: {
      id = R.id.rh_credit_amount;
      TextView rhCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (rhCreditAmount == null) {
        break missingId;
      }

      id = R.id.rh_date;
      TextView rhDate = ViewBindings.findChildViewById(rootView, id);
      if (rhDate == null) {
        break missingId;
      }

      id = R.id.rh_id;
      TextView rhId = ViewBindings.findChildViewById(rootView, id);
      if (rhId == null) {
        break missingId;
      }

      id = R.id.rh_name;
      TextView rhName = ViewBindings.findChildViewById(rootView, id);
      if (rhName == null) {
        break missingId;
      }

      id = R.id.rh_status;
      TextView rhStatus = ViewBindings.findChildViewById(rootView, id);
      if (rhStatus == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was handed a root of another
      // type.
      return new ListItemRechargeHistoryBinding((RelativeLayout) rootView, rhCreditAmount, rhDate,
          rhId, rhName, rhStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

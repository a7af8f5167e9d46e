/*
 * Binds a LinearLayout row with a divider view and two TextViews, and exposes them as final
 * fields. inflate builds the row from R.layout.item_subscription_plan_detail and passes it to
 * bind. bind looks up the three children in order, stops at the first one missing and throws
 * NullPointerException with its resource name. On success it returns a binding whose fields all
 * refer into that one row.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemSubscriptionPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the ispd_divider ID satisfies the lookup.
   */
  @NonNull
  public final View ispdDivider;

  @NonNull
  public final TextView ispdKey;

  @NonNull
  public final TextView ispdValue;

  private ItemSubscriptionPlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View ispdDivider, @NonNull TextView ispdKey, @NonNull TextView ispdValue) {
    this.rootView = rootView;
    this.ispdDivider = ispdDivider;
    this.ispdKey = ispdKey;
    this.ispdValue = ispdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_subscription_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionPlanDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The checks run divider, key, value; if only ispd_value is missing, the first two pass, id
    // becomes R.id.ispd_value and the break leads to the throw.
    missingId: {
      id = R.id.ispd_divider;
      View ispdDivider = ViewBindings.findChildViewById(rootView, id);
      if (ispdDivider == null) {
        break missingId;
      }

      id = R.id.ispd_key;
      TextView ispdKey = ViewBindings.findChildViewById(rootView, id);
      if (ispdKey == null) {
        break missingId;
      }

      id = R.id.ispd_value;
      TextView ispdValue = ViewBindings.findChildViewById(rootView, id);
      if (ispdValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all three lookups have
      // succeeded.
      return new ItemSubscriptionPlanDetailBinding((LinearLayout) rootView, ispdDivider, ispdKey,
          ispdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

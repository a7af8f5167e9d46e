/*
 * Binds the list_item_refer_earnings_details_breakup layout, a LinearLayout root holding two
 * TextViews, iredbKey and iredbValue. inflate creates the view and hands it to bind, which must
 * find both children before the private constructor stores them. If either is absent, bind throws
 * instead, naming the first absent ID.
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

public final class ListItemReferEarningsDetailsBreakupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iredbKey;

  @NonNull
  public final TextView iredbValue;

  private ListItemReferEarningsDetailsBreakupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iredbKey, @NonNull TextView iredbValue) {
    this.rootView = rootView;
    this.iredbKey = iredbKey;
    this.iredbValue = iredbValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferEarningsDetailsBreakupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferEarningsDetailsBreakupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only supplies layout params for the root, and
    // attachment happens on the next line so that bind receives the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.list_item_refer_earnings_details_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReferEarningsDetailsBreakupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Checks run in field order, so if both children are absent the error names iredb_key, because
    // the block exits at the first null.
    missingId: {
      id = R.id.iredb_key;
      TextView iredbKey = ViewBindings.findChildViewById(rootView, id);
      if (iredbKey == null) {
        break missingId;
      }

      id = R.id.iredb_value;
      TextView iredbValue = ViewBindings.findChildViewById(rootView, id);
      if (iredbValue == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after both lookups pass; a root of another type
      // fails here with ClassCastException rather than the missing-view error.
      return new ListItemReferEarningsDetailsBreakupBinding((LinearLayout) rootView, iredbKey,
          iredbValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

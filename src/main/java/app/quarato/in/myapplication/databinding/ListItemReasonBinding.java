/*
 * Wraps the list_item_reason layout, a LinearLayout root containing a RelativeLayout and a text
 * view, in a holder of typed final fields. Both inflate overloads end in bind, which finds each
 * view beneath the root and builds the holder only when both are present.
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

public final class ListItemReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the RelativeLayout with ID parent. It is unrelated to the ViewGroup parameter of the
   * same name in inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView reasonText;

  private ListItemReasonBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout parent,
      @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.parent = parent;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root, not parent, for bind. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReasonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // Reached only after both lookups found views. The root itself must be a LinearLayout, or
      // the cast throws.
      return new ListItemReasonBinding((LinearLayout) rootView, parent, reasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

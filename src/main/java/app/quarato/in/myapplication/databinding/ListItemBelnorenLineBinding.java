/*
 * Wraps a row layout whose root is a LinearLayout and exposes its divider child as a field. Both
 * inflate overloads end in bind, which looks up the divider and builds the instance only if it is
 * found.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Binding for list_item_belnoren_line. The divider is typed as plain View, so any widget class may
 * carry that id.
 */
public final class ListItemBelnorenLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View liSlDivider;

  private ListItemBelnorenLineBinding(@NonNull LinearLayout rootView, @NonNull View liSlDivider) {
    this.rootView = rootView;
    this.liSlDivider = liSlDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBelnorenLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBelnorenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater still size the root from parent's layout params, while the
    // attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.list_item_belnoren_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBelnorenLineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.li_sl_divider;
      View liSlDivider = ViewBindings.findChildViewById(rootView, id);
      if (liSlDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after the divider was
      // found.
      return new ListItemBelnorenLineBinding((LinearLayout) rootView, liSlDivider);
    }
    // id still holds the last id tried, so the message names the missing view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

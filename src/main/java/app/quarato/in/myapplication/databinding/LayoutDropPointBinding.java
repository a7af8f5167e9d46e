/*
 * Wraps an inflated layout_drop_point tree whose LinearLayout root holds a single TextView.
 * Callers inflate through one of the overloads or pass an existing view to bind, and both routes
 * run the same ID check. With only one child, a failed bind always names drop_point_tv.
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

public final class LayoutDropPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.drop_point_tv.
   */
  @NonNull
  public final TextView dropPointTv;

  private LayoutDropPointBinding(@NonNull LinearLayout rootView, @NonNull TextView dropPointTv) {
    this.rootView = rootView;
    this.dropPointTv = dropPointTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params here; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.layout_drop_point, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropPointBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.drop_point_tv;
      TextView dropPointTv = ViewBindings.findChildViewById(rootView, id);
      if (dropPointTv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutDropPointBinding((LinearLayout) rootView, dropPointTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing ID rather than its raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

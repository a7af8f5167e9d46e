/*
 * Wraps an inflated layout_eta_bubble_remove tree, a FrameLayout root holding a single image view.
 * Inflation through either overload passes through bind, which checks that one child and throws
 * naming eta_bubble_remove_icon if it is absent. The binding keeps only view references.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutEtaBubbleRemoveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.eta_bubble_remove_icon.
   */
  @NonNull
  public final ImageView etaBubbleRemoveIcon;

  private LayoutEtaBubbleRemoveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView etaBubbleRemoveIcon) {
    this.rootView = rootView;
    this.etaBubbleRemoveIcon = etaBubbleRemoveIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtaBubbleRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtaBubbleRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so attaching happens only in the check below, never twice.
    View root = inflater.inflate(R.layout.layout_eta_bubble_remove, parent, false);
    if (attachToParent) {
      // Throws when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtaBubbleRemoveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.eta_bubble_remove_icon;
      ImageView etaBubbleRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (etaBubbleRemoveIcon == null) {
        break missingId;
      }

      // A non-FrameLayout root makes this cast throw ClassCastException.
      return new LayoutEtaBubbleRemoveBinding((FrameLayout) rootView, etaBubbleRemoveIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated layout_eta_bubble tree: a FrameLayout root with a background image and two
 * text views. Either inflate overload ends in bind, which checks the three children in a fixed
 * order and stops at the first gap. A returned binding therefore has all three fields set and only
 * references the views.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutEtaBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.eta_bubble_background, the first ID checked.
   */
  @NonNull
  public final ImageView etaBubbleBackground;

  @NonNull
  public final TextView etaBubbleText;

  /**
   * Resolved from R.id.eta_bubble_title, checked last.
   */
  @NonNull
  public final TextView etaBubbleTitle;

  private LayoutEtaBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView etaBubbleBackground, @NonNull TextView etaBubbleText,
      @NonNull TextView etaBubbleTitle) {
    this.rootView = rootView;
    this.etaBubbleBackground = etaBubbleBackground;
    this.etaBubbleText = etaBubbleText;
    this.etaBubbleTitle = etaBubbleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtaBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtaBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach; that is
    // decided below.
    View root = inflater.inflate(R.layout.layout_eta_bubble, parent, false);
    if (attachToParent) {
      // Fails if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtaBubbleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order is background, text, title; if both text and title are missing, only eta_bubble_text
    // appears in the exception.
    missingId: {
      id = R.id.eta_bubble_background;
      ImageView etaBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (etaBubbleBackground == null) {
        break missingId;
      }

      id = R.id.eta_bubble_text;
      TextView etaBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (etaBubbleText == null) {
        break missingId;
      }

      id = R.id.eta_bubble_title;
      TextView etaBubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (etaBubbleTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutEtaBubbleBinding((FrameLayout) rootView, etaBubbleBackground, etaBubbleText,
          etaBubbleTitle);
    }
    // id holds the failing ID at this point, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

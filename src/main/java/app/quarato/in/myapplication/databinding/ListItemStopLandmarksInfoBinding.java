/*
 * Wraps a row rooted in a ConstraintLayout holding an icon, a text and a top divider. bind looks
 * these up in that order and builds the binding only when all three exist; otherwise it throws
 * with the name of the first absent one. The inflate overloads produce the row and route it
 * through bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemStopLandmarksInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stopLandmarksInfoIcon;

  @NonNull
  public final TextView stopLandmarksInfoText;

  /**
   * Typed as plain View, so the divider's id may sit on any widget class in the layout.
   */
  @NonNull
  public final View stopLandmarksTopDivider;

  private ListItemStopLandmarksInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stopLandmarksInfoIcon, @NonNull TextView stopLandmarksInfoText,
      @NonNull View stopLandmarksTopDivider) {
    this.rootView = rootView;
    this.stopLandmarksInfoIcon = stopLandmarksInfoIcon;
    this.stopLandmarksInfoText = stopLandmarksInfoText;
    this.stopLandmarksTopDivider = stopLandmarksTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopLandmarksInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the row has no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopLandmarksInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the row itself rather than parent, which is the root
    // bind needs to search.
    View root = inflater.inflate(R.layout.list_item_stop_landmarks_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopLandmarksInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // With icon and text present but the divider absent, id is stop_landmarks_top_divider when the
    // block breaks, and that name goes into the message.
    missingId: {
      id = R.id.stop_landmarks_info_icon;
      ImageView stopLandmarksInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopLandmarksInfoIcon == null) {
        break missingId;
      }

      id = R.id.stop_landmarks_info_text;
      TextView stopLandmarksInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stopLandmarksInfoText == null) {
        break missingId;
      }

      id = R.id.stop_landmarks_top_divider;
      View stopLandmarksTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (stopLandmarksTopDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ListItemStopLandmarksInfoBinding((ConstraintLayout) rootView, stopLandmarksInfoIcon,
          stopLandmarksInfoText, stopLandmarksTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

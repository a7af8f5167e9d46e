/*
 * Wraps a row rooted in a ConstraintLayout that holds one instructions text view. The inflate
 * overloads inflate the row and call bind, which requires that text view and only then casts the
 * root and builds the binding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemStopLandmarksInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's children by id stop_landmarks_instructions_text; bind refuses to build
   * the binding without it.
   */
  @NonNull
  public final TextView stopLandmarksInstructionsText;

  private ListItemStopLandmarksInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stopLandmarksInstructionsText) {
    this.rootView = rootView;
    this.stopLandmarksInstructionsText = stopLandmarksInstructionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopLandmarksInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopLandmarksInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the row, not parent, whatever attachToParent is.
    View root = inflater.inflate(R.layout.list_item_stop_landmarks_instructions, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopLandmarksInstructionsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.stop_landmarks_instructions_text;
      TextView stopLandmarksInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (stopLandmarksInstructionsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this check comes after
      // the lookup succeeds.
      return new ListItemStopLandmarksInstructionsBinding((ConstraintLayout) rootView,
          stopLandmarksInstructionsText);
    }
    // Reached only when the text view is missing, so id names stop_landmarks_instructions_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

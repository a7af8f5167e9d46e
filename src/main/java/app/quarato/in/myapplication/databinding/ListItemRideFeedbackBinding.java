/*
 * Binds the list_item_ride_feedback layout, whose LinearLayout root must contain an ImageView
 * lirfArrow and a TextView lirfText. inflate builds the tree and always passes it through bind.
 * bind resolves both children by ID and throws NullPointerException carrying the resource name of
 * the first one it cannot find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemRideFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lirfArrow;

  @NonNull
  public final TextView lirfText;

  private ListItemRideFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView lirfArrow,
      @NonNull TextView lirfText) {
    this.rootView = rootView;
    this.lirfArrow = lirfArrow;
    this.lirfText = lirfText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRideFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRideFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflate returns the layout root. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_ride_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRideFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // On a null lookup the break skips the constructor and leaves id at the failed ID for the
    // error message after the block.
    missingId: {
      id = R.id.lirf_arrow;
      ImageView lirfArrow = ViewBindings.findChildViewById(rootView, id);
      if (lirfArrow == null) {
        break missingId;
      }

      id = R.id.lirf_text;
      TextView lirfText = ViewBindings.findChildViewById(rootView, id);
      if (lirfText == null) {
        break missingId;
      }

      // Both children are non-null here, and the cast of the root to LinearLayout is the last
      // check that can fail.
      return new ListItemRideFeedbackBinding((LinearLayout) rootView, lirfArrow, lirfText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

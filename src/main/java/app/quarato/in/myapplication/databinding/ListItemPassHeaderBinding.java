/*
 * Binds a list header row with a ConstraintLayout root holding a title text and a line view.
 * inflate inflates the layout and passes the root to bind. bind finds both children and builds the
 * binding only if both are present; otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class ListItemPassHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liphTitle;

  /**
   * Typed as plain View, so the line can be any view class.
   */
  @NonNull
  public final View styleLine;

  private ListItemPassHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView liphTitle,
      @NonNull View styleLine) {
    this.rootView = rootView;
    this.liphTitle = liphTitle;
    this.styleLine = styleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, the manual addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_pass_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The title is checked before the line, so if both are absent only liph_title is reported.
    missingId: {
      id = R.id.liph_title;
      TextView liphTitle = ViewBindings.findChildViewById(rootView, id);
      if (liphTitle == null) {
        break missingId;
      }

      id = R.id.style_line;
      View styleLine = ViewBindings.findChildViewById(rootView, id);
      if (styleLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemPassHeaderBinding((ConstraintLayout) rootView, liphTitle, styleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

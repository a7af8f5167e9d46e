/*
 * Binds the view_peek_pass_view layout, whose root ConstraintLayout doubles as the peekPass field
 * and holds a single required text child. inflate creates the tree and delegates to bind, which
 * checks for that child and throws with its resource name when it is absent.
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

public final class ViewPeekPassViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a nested layout.
   */
  @NonNull
  public final ConstraintLayout peekPass;

  @NonNull
  public final TextView peekPassText;

  private ViewPeekPassViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout peekPass, @NonNull TextView peekPassText) {
    this.rootView = rootView;
    this.peekPass = peekPass;
    this.peekPassText = peekPassText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPeekPassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPeekPassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added manually when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_peek_pass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPeekPassViewBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any ID check.
    ConstraintLayout peekPass = (ConstraintLayout) rootView;

    int id = R.id.peek_pass_text;
    TextView peekPassText = ViewBindings.findChildViewById(rootView, id);
    if (peekPassText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewPeekPassViewBinding((ConstraintLayout) rootView, peekPass, peekPassText);
  }
}

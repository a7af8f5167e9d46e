/*
 * Wraps the layout_nav_drawer_footer layout, a ConstraintLayout root with one TextView, in a typed
 * holder. Both inflate overloads funnel into bind. bind requires the footer text view and
 * otherwise throws a NullPointerException carrying its resource name.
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

public final class LayoutNavDrawerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView navDrawerFooterText;

  private LayoutNavDrawerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView navDrawerFooterText) {
    this.rootView = rootView;
    this.navDrawerFooterText = navDrawerFooterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's XML layout attributes be resolved
    // against it, while addView below does the attaching. addView is called on parent, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nav_drawer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavDrawerFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.nav_drawer_footer_text;
      TextView navDrawerFooterText = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerFooterText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a view of another class fails on this cast even after
      // the text lookup succeeded.
      return new LayoutNavDrawerFooterBinding((ConstraintLayout) rootView, navDrawerFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

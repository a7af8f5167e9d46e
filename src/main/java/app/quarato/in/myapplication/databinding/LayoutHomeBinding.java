/*
 * Wraps an inflated layout_home tree: a LinearLayout root holding a ViewPager, a CoordinatorLayout
 * and a Material TabLayout. Either inflate overload passes the view to bind, which checks the
 * three children in order and throws at the first missing one. A returned binding has all three
 * fields set; it only references the views and does not connect the tabs to the pager or attach
 * any adapter.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.R;

import com.google.android.material.tabs.TabLayout;

public final class LayoutHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.pager, checked first; no adapter is set here.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Resolved from R.id.sessionLayout.
   */
  @NonNull
  public final CoordinatorLayout sessionLayout;

  /**
   * Resolved from R.id.tabs, checked last.
   */
  @NonNull
  public final TabLayout tabs;

  private LayoutHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull CoordinatorLayout sessionLayout, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.sessionLayout = sessionLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is left to the check below so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    if (attachToParent) {
      // Throws when parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order is pager, sessionLayout, tabs; a view lacking both the pager and the tabs is reported
    // as missing pager.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sessionLayout;
      CoordinatorLayout sessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutHomeBinding((LinearLayout) rootView, pager, sessionLayout, tabs);
    }
    // Converts the failing ID to its resource name so the message shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

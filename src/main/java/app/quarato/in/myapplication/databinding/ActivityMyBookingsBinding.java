/*
 * Binds the bookings screen layout, whose root is a CoordinatorLayout, to its pager, tab layout
 * and app bar. inflate creates the layout without attaching it, optionally adds it to the parent,
 * and then calls bind. bind checks the three views in a fixed order and throws on the first one
 * that is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyBookingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager mbPager;

  @NonNull
  public final TabLayout mbTabLayout;

  @NonNull
  public final AppBarLayout promotionsAppBar;

  private ActivityMyBookingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager mbPager, @NonNull TabLayout mbTabLayout,
      @NonNull AppBarLayout promotionsAppBar) {
    this.rootView = rootView;
    this.mbPager = mbPager;
    this.mbTabLayout = mbTabLayout;
    this.promotionsAppBar = promotionsAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built with no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because addView below does the
    // attaching; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBookingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The lookup order of pager, then tabs, then app bar decides which id the exception names
      // when more than one view is missing.
      id = R.id.mb_pager;
      ViewPager mbPager = ViewBindings.findChildViewById(rootView, id);
      if (mbPager == null) {
        break missingId;
      }

      id = R.id.mb_tab_layout;
      TabLayout mbTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mbTabLayout == null) {
        break missingId;
      }

      id = R.id.promotions_app_bar;
      AppBarLayout promotionsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (promotionsAppBar == null) {
        break missingId;
      }

      // The cast assumes the bound root is a CoordinatorLayout; any other root type fails with
      // ClassCastException.
      return new ActivityMyBookingsBinding((CoordinatorLayout) rootView, mbPager, mbTabLayout,
          promotionsAppBar);
    }
    // Reached only through break, when id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_home_session, a pull-to-refresh screen whose SwipeRefreshLayout root contains a
 * NestedScrollView, a ViewPager, a TabLayout named indicatorDots and a RecyclerView. inflate
 * builds the tree and passes its root to bind, which finds the four children by ID, reports the
 * first one missing, and exposes the root both through getRoot and as swipeRefresh.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.R;

import com.google.android.material.tabs.TabLayout;

public final class LayoutHomeSessionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TabLayout indicatorDots;

  @NonNull
  public final ViewPager promotionPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same object as getRoot(); bind takes it from the root by a cast rather than by an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutHomeSessionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TabLayout indicatorDots, @NonNull ViewPager promotionPager,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.indicatorDots = indicatorDots;
    this.promotionPager = promotionPager;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams and the view is
   * returned detached.
   */
  @NonNull
  public static LayoutHomeSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives this layout's root and not the parent; the parent
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.layout_home_session, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed ID; with promotionPager and recyclerView both missing, the
    // message names promotionPager, since it is checked first.
    missingId: {
      id = R.id.indicatorDots;
      TabLayout indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.promotionPager;
      ViewPager promotionPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionPager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // SwipeRefreshLayout surfaces as a ClassCastException, never as the missing-ID error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new LayoutHomeSessionBinding((SwipeRefreshLayout) rootView, indicatorDots,
          promotionPager, recyclerView, scrollView, swipeRefresh);
    }
    // getResourceName gives the package:type/name form of the failed ID for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

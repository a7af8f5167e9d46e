/*
 * Binds the fifteen child views of the activity_route_exploration layout under a RelativeLayout
 * root. Among them are two RecyclerViews, each paired with a CardView and a title TextView, plus
 * image, scroll and container views. inflate builds the tree and passes its root to bind, which
 * resolves each ID in a fixed order and constructs the holder only when every one is present. The
 * first absent ID ends binding with a NullPointerException naming that resource.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRouteExplorationBinding implements ViewBinding {
  /**
   * The root is never looked up: bind casts the view it receives to RelativeLayout at
   * construction, after all fifteen lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout rxAppBar;

  @NonNull
  public final ImageView rxClearSearchInput;

  @NonNull
  public final RecyclerView rxLines;

  @NonNull
  public final CardView rxLinesParent;

  @NonNull
  public final TextView rxLinesTitle;

  @NonNull
  public final ImageView rxMapView;

  @NonNull
  public final FrameLayout rxMapViewParent;

  @NonNull
  public final LinearLayout rxNoResults;

  @NonNull
  public final RelativeLayout rxResultsParent;

  @NonNull
  public final NestedScrollView rxScrollView;

  @NonNull
  public final TextView rxSearchInput;

  @NonNull
  public final LinearLayout rxSearchParent;

  @NonNull
  public final RecyclerView rxTrendingPoints;

  @NonNull
  public final CardView rxTrendingPointsParent;

  @NonNull
  public final TextView rxTrendingPointsTitle;

  private ActivityRouteExplorationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout rxAppBar, @NonNull ImageView rxClearSearchInput,
      @NonNull RecyclerView rxLines, @NonNull CardView rxLinesParent,
      @NonNull TextView rxLinesTitle, @NonNull ImageView rxMapView,
      @NonNull FrameLayout rxMapViewParent, @NonNull LinearLayout rxNoResults,
      @NonNull RelativeLayout rxResultsParent, @NonNull NestedScrollView rxScrollView,
      @NonNull TextView rxSearchInput, @NonNull LinearLayout rxSearchParent,
      @NonNull RecyclerView rxTrendingPoints, @NonNull CardView rxTrendingPointsParent,
      @NonNull TextView rxTrendingPointsTitle) {
    this.rootView = rootView;
    this.rxAppBar = rxAppBar;
    this.rxClearSearchInput = rxClearSearchInput;
    this.rxLines = rxLines;
    this.rxLinesParent = rxLinesParent;
    this.rxLinesTitle = rxLinesTitle;
    this.rxMapView = rxMapView;
    this.rxMapViewParent = rxMapViewParent;
    this.rxNoResults = rxNoResults;
    this.rxResultsParent = rxResultsParent;
    this.rxScrollView = rxScrollView;
    this.rxSearchInput = rxSearchInput;
    this.rxSearchParent = rxSearchParent;
    this.rxTrendingPoints = rxTrendingPoints;
    this.rxTrendingPointsParent = rxTrendingPointsParent;
    this.rxTrendingPointsTitle = rxTrendingPointsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteExplorationBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with no layout params from a parent; the caller must attach getRoot()
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteExplorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_route_exploration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteExplorationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, each assigning id first. The labelled break skips the
    // constructor and leaves id on the failing lookup, so only one missing view is reported per
    // call even if several are absent.
    missingId: {
      id = R.id.rx_app_bar;
      AppBarLayout rxAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rxAppBar == null) {
        break missingId;
      }

      id = R.id.rx_clear_search_input;
      ImageView rxClearSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (rxClearSearchInput == null) {
        break missingId;
      }

      id = R.id.rx_lines;
      // findChildViewById returns a generic type that is cast on assignment to the typed local. A
      // layout element with this ID that is not a RecyclerView therefore throws ClassCastException
      // here rather than a NullPointerException.
      RecyclerView rxLines = ViewBindings.findChildViewById(rootView, id);
      if (rxLines == null) {
        break missingId;
      }

      id = R.id.rx_lines_parent;
      CardView rxLinesParent = ViewBindings.findChildViewById(rootView, id);
      if (rxLinesParent == null) {
        break missingId;
      }

      id = R.id.rx_lines_title;
      TextView rxLinesTitle = ViewBindings.findChildViewById(rootView, id);
      if (rxLinesTitle == null) {
        break missingId;
      }

      id = R.id.rx_map_view;
      ImageView rxMapView = ViewBindings.findChildViewById(rootView, id);
      if (rxMapView == null) {
        break missingId;
      }

      id = R.id.rx_map_view_parent;
      FrameLayout rxMapViewParent = ViewBindings.findChildViewById(rootView, id);
      if (rxMapViewParent == null) {
        break missingId;
      }

      id = R.id.rx_no_results;
      LinearLayout rxNoResults = ViewBindings.findChildViewById(rootView, id);
      if (rxNoResults == null) {
        break missingId;
      }

      id = R.id.rx_results_parent;
      RelativeLayout rxResultsParent = ViewBindings.findChildViewById(rootView, id);
      if (rxResultsParent == null) {
        break missingId;
      }

      id = R.id.rx_scroll_view;
      NestedScrollView rxScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rxScrollView == null) {
        break missingId;
      }

      id = R.id.rx_search_input;
      TextView rxSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (rxSearchInput == null) {
        break missingId;
      }

      id = R.id.rx_search_parent;
      LinearLayout rxSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (rxSearchParent == null) {
        break missingId;
      }

      id = R.id.rx_trending_points;
      RecyclerView rxTrendingPoints = ViewBindings.findChildViewById(rootView, id);
      if (rxTrendingPoints == null) {
        break missingId;
      }

      id = R.id.rx_trending_points_parent;
      CardView rxTrendingPointsParent = ViewBindings.findChildViewById(rootView, id);
      if (rxTrendingPointsParent == null) {
        break missingId;
      }

      id = R.id.rx_trending_points_title;
      TextView rxTrendingPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rxTrendingPointsTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException while a missing child surfaces below as
      // NullPointerException.
      return new ActivityRouteExplorationBinding((RelativeLayout) rootView, rxAppBar,
          rxClearSearchInput, rxLines, rxLinesParent, rxLinesTitle, rxMapView, rxMapViewParent,
          rxNoResults, rxResultsParent, rxScrollView, rxSearchInput, rxSearchParent, rxTrendingPoints,
          rxTrendingPointsParent, rxTrendingPointsTitle);
    }
    // For example, with every view present except rx_no_results, id equals R.id.rx_no_results and
    // the exception message ends with "id/rx_no_results".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

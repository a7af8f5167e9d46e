/*
 * Binds the activity_route_exploration_details layout under a RelativeLayout root, exposing nine
 * children: two ImageViews, a RecyclerView with a CardView and title TextView, a Button, a
 * LinearLayout, a NestedScrollView and a RelativeLayout. inflate builds the tree and hands it to
 * bind. bind resolves each ID in turn and constructs the holder only once all are present;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityRouteExplorationDetailsBinding implements ViewBinding {
  /**
   * This root is exposed only through getRoot; it is the view passed to bind, cast to
   * RelativeLayout rather than searched for as a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rxdBack;

  @NonNull
  public final RelativeLayout rxdLineDetailsParent;

  @NonNull
  public final RecyclerView rxdPickupPoints;

  @NonNull
  public final CardView rxdPickupPointsParent;

  @NonNull
  public final TextView rxdPickupPointsTitle;

  @NonNull
  public final Button rxdProceedBook;

  @NonNull
  public final LinearLayout rxdProceedBookParent;

  @NonNull
  public final NestedScrollView rxdScrollView;

  @NonNull
  public final ImageView rxdSwap;

  private ActivityRouteExplorationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rxdBack, @NonNull RelativeLayout rxdLineDetailsParent,
      @NonNull RecyclerView rxdPickupPoints, @NonNull CardView rxdPickupPointsParent,
      @NonNull TextView rxdPickupPointsTitle, @NonNull Button rxdProceedBook,
      @NonNull LinearLayout rxdProceedBookParent, @NonNull NestedScrollView rxdScrollView,
      @NonNull ImageView rxdSwap) {
    this.rootView = rootView;
    this.rxdBack = rxdBack;
    this.rxdLineDetailsParent = rxdLineDetailsParent;
    this.rxdPickupPoints = rxdPickupPoints;
    this.rxdPickupPointsParent = rxdPickupPointsParent;
    this.rxdPickupPointsTitle = rxdPickupPointsTitle;
    this.rxdProceedBook = rxdProceedBook;
    this.rxdProceedBookParent = rxdProceedBookParent;
    this.rxdScrollView = rxdScrollView;
    this.rxdSwap = rxdSwap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteExplorationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so no layout params are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteExplorationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does that instead and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_route_exploration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteExplorationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup so the break path can name the missing view. Lookups
    // follow the field order, and the first null stops the rest from running.
    missingId: {
      id = R.id.rxd_back;
      ImageView rxdBack = ViewBindings.findChildViewById(rootView, id);
      if (rxdBack == null) {
        break missingId;
      }

      id = R.id.rxd_line_details_parent;
      RelativeLayout rxdLineDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (rxdLineDetailsParent == null) {
        break missingId;
      }

      id = R.id.rxd_pickup_points;
      RecyclerView rxdPickupPoints = ViewBindings.findChildViewById(rootView, id);
      if (rxdPickupPoints == null) {
        break missingId;
      }

      id = R.id.rxd_pickup_points_parent;
      CardView rxdPickupPointsParent = ViewBindings.findChildViewById(rootView, id);
      if (rxdPickupPointsParent == null) {
        break missingId;
      }

      id = R.id.rxd_pickup_points_title;
      TextView rxdPickupPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rxdPickupPointsTitle == null) {
        break missingId;
      }

      id = R.id.rxd_proceed_book;
      // The typed locals take findChildViewById's generic result, so a view with this ID that is
      // not a Button throws ClassCastException at this assignment instead of reaching the null
      // check.
      Button rxdProceedBook = ViewBindings.findChildViewById(rootView, id);
      if (rxdProceedBook == null) {
        break missingId;
      }

      id = R.id.rxd_proceed_book_parent;
      LinearLayout rxdProceedBookParent = ViewBindings.findChildViewById(rootView, id);
      if (rxdProceedBookParent == null) {
        break missingId;
      }

      id = R.id.rxd_scroll_view;
      NestedScrollView rxdScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rxdScrollView == null) {
        break missingId;
      }

      id = R.id.rxd_swap;
      ImageView rxdSwap = ViewBindings.findChildViewById(rootView, id);
      if (rxdSwap == null) {
        break missingId;
      }

      // Construction happens only if all nine lookups succeed; the RelativeLayout cast here is the
      // only check on the root's type.
      return new ActivityRouteExplorationDetailsBinding((RelativeLayout) rootView, rxdBack,
          rxdLineDetailsParent, rxdPickupPoints, rxdPickupPointsParent, rxdPickupPointsTitle,
          rxdProceedBook, rxdProceedBookParent, rxdScrollView, rxdSwap);
    }
    // For example, if rxd_back through rxd_proceed_book_parent are found but rxd_scroll_view is
    // absent, id is R.id.rxd_scroll_view and the message ends "id/rxd_scroll_view"; rxd_swap is
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

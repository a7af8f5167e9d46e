/*
 * Binds the preferred-route layout's views to typed fields so callers can use them without their
 * own lookups. Either inflate overload builds the view tree and passes it to bind. bind finds nine
 * child views by id in a fixed order and throws on the first id it cannot find. Only bind calls
 * the private constructor, so every instance holds all nine views plus the LinearLayout root
 * returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityPreferredRouteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button prAction;

  @NonNull
  public final LinearLayout prCardLayout;

  @NonNull
  public final ImageView prChevron;

  @NonNull
  public final ImageView prInfoButton;

  @NonNull
  public final TextView prInfoDetail;

  @NonNull
  public final RelativeLayout prInfoLayout;

  @NonNull
  public final TextView prInfoTitle;

  @NonNull
  public final RecyclerView prRecyclerView;

  @NonNull
  public final TextView prTitle;

  private ActivityPreferredRouteBinding(@NonNull LinearLayout rootView, @NonNull Button prAction,
      @NonNull LinearLayout prCardLayout, @NonNull ImageView prChevron,
      @NonNull ImageView prInfoButton, @NonNull TextView prInfoDetail,
      @NonNull RelativeLayout prInfoLayout, @NonNull TextView prInfoTitle,
      @NonNull RecyclerView prRecyclerView, @NonNull TextView prTitle) {
    this.rootView = rootView;
    this.prAction = prAction;
    this.prCardLayout = prCardLayout;
    this.prChevron = prChevron;
    this.prInfoButton = prInfoButton;
    this.prInfoDetail = prInfoDetail;
    this.prInfoLayout = prInfoLayout;
    this.prInfoTitle = prInfoTitle;
    this.prRecyclerView = prRecyclerView;
    this.prTitle = prTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferredRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferredRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told never to attach; a non-null parent only supplies layout parameters
    // for the root, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_preferred_route, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferredRouteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported.
      id = R.id.pr_action;
      Button prAction = ViewBindings.findChildViewById(rootView, id);
      if (prAction == null) {
        break missingId;
      }

      id = R.id.pr_card_layout;
      LinearLayout prCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (prCardLayout == null) {
        break missingId;
      }

      id = R.id.pr_chevron;
      ImageView prChevron = ViewBindings.findChildViewById(rootView, id);
      if (prChevron == null) {
        break missingId;
      }

      id = R.id.pr_info_button;
      ImageView prInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (prInfoButton == null) {
        break missingId;
      }

      id = R.id.pr_info_detail;
      TextView prInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (prInfoDetail == null) {
        break missingId;
      }

      id = R.id.pr_info_layout;
      RelativeLayout prInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (prInfoLayout == null) {
        break missingId;
      }

      id = R.id.pr_info_title;
      TextView prInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (prInfoTitle == null) {
        break missingId;
      }

      id = R.id.pr_recycler_view;
      RecyclerView prRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (prRecyclerView == null) {
        break missingId;
      }

      id = R.id.pr_title;
      TextView prTitle = ViewBindings.findChildViewById(rootView, id);
      if (prTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPreferredRouteBinding((LinearLayout) rootView, prAction, prCardLayout,
          prChevron, prInfoButton, prInfoDetail, prInfoLayout, prInfoTitle, prRecyclerView,
          prTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/pr_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers of inflate or bind get no declared
    // exception to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

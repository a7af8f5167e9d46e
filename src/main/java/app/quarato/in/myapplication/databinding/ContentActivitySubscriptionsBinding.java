/*
 * Exposes the content_activity_subscriptions layout as typed fields: a LinearLayout root with a
 * SwipeRefreshLayout, a RecyclerView and a nested empty-screen layout. inflate inflates the layout
 * and passes its root to bind. bind looks up the three ids in order and wraps the empty-screen
 * view in IncludeEmptyScreenBinding. It then either returns an instance with every field set or
 * throws, naming the first id it could not find.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ContentActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under as_empty_layout; that sub-layout's own views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final IncludeEmptyScreenBinding asEmptyLayout;

  @NonNull
  public final RecyclerView asRecyclerView;

  @NonNull
  public final SwipeRefreshLayout asSwipeLayout;

  private ContentActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeEmptyScreenBinding asEmptyLayout, @NonNull RecyclerView asRecyclerView,
      @NonNull SwipeRefreshLayout asSwipeLayout) {
    this.rootView = rootView;
    this.asEmptyLayout = asEmptyLayout;
    this.asRecyclerView = asRecyclerView;
    this.asSwipeLayout = asSwipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent, which
    // is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.content_activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. For
    // example, if as_recycler_view is absent, the message names that id and as_swipe_layout is
    // never looked up.
    missingId: {
      id = R.id.as_empty_layout;
      View asEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (asEmptyLayout == null) {
        break missingId;
      }
      IncludeEmptyScreenBinding binding_asEmptyLayout = IncludeEmptyScreenBinding.bind(asEmptyLayout);

      id = R.id.as_recycler_view;
      RecyclerView asRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (asRecyclerView == null) {
        break missingId;
      }

      id = R.id.as_swipe_layout;
      SwipeRefreshLayout asSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (asSwipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new ContentActivitySubscriptionsBinding((LinearLayout) rootView, binding_asEmptyLayout,
          asRecyclerView, asSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the saved promos layout, rooted in a FrameLayout, to typed references for a no-data
 * container, a RecyclerView and a swipe-to-refresh container. inflate builds the tree and calls
 * bind, which finds the three children by ID in order: no-data, recycler, swipe layout. The object
 * is created only when all three are found; otherwise a NullPointerException reports the first
 * missing ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentSavedPromosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * LinearLayout found under saved_promos_no_data; nothing in this class switches it against the
   * recycler view, so its visibility is up to callers.
   */
  @NonNull
  public final LinearLayout savedPromosNoData;

  @NonNull
  public final RecyclerView savedPromosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout savedPromosSwipeLayout;

  private FragmentSavedPromosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout savedPromosNoData, @NonNull RecyclerView savedPromosRecyclerView,
      @NonNull SwipeRefreshLayout savedPromosSwipeLayout) {
    this.rootView = rootView;
    this.savedPromosNoData = savedPromosNoData;
    this.savedPromosRecyclerView = savedPromosRecyclerView;
    this.savedPromosSwipeLayout = savedPromosSwipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView step below adds the root to parent only when
    // attachToParent is true, so a null parent is only valid when that flag is false.
    View root = inflater.inflate(R.layout.fragment_saved_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedPromosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Order matters for the message: if the no-data container exists but the recycler view does
      // not, the exception names saved_promos_recycler_view and the swipe layout is never looked
      // up.
      id = R.id.saved_promos_no_data;
      LinearLayout savedPromosNoData = ViewBindings.findChildViewById(rootView, id);
      if (savedPromosNoData == null) {
        break missingId;
      }

      id = R.id.saved_promos_recycler_view;
      RecyclerView savedPromosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedPromosRecyclerView == null) {
        break missingId;
      }

      id = R.id.saved_promos_swipe_layout;
      SwipeRefreshLayout savedPromosSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedPromosSwipeLayout == null) {
        break missingId;
      }

      return new FragmentSavedPromosBinding((FrameLayout) rootView, savedPromosNoData,
          savedPromosRecyclerView, savedPromosSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

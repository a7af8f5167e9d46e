/*
 * Inflates the current-bookings layout and binds its list, empty-data text and swipe-refresh
 * container into final fields. inflate optionally attaches the root to a parent and then calls
 * bind. bind looks up the three ids in order, throws a NullPointerException naming the first one
 * missing, and otherwise casts the root to FrameLayout and builds the binding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * A view containing an {@link android.widget.FrameLayout} root element and a {@link androidx.recyclerview.widget.RecyclerView}.
 */
public final class FragmentMyBookingsCurrentBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mbCurrentList;

  @NonNull
  public final TextView mbCurrentNoData;

  @NonNull
  public final SwipeRefreshLayout mbCurrentSwipeRefresh;

  private FragmentMyBookingsCurrentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mbCurrentList, @NonNull TextView mbCurrentNoData,
      @NonNull SwipeRefreshLayout mbCurrentSwipeRefresh) {
    this.rootView = rootView;
    this.mbCurrentList = mbCurrentList;
    this.mbCurrentNoData = mbCurrentNoData;
    this.mbCurrentSwipeRefresh = mbCurrentSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBookingsCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBookingsCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout attributes; attaching happens below through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_bookings_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBookingsCurrentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The list is checked first, so if both the list and the no-data text are missing, the error
      // names the list.
      id = R.id.mb_current_list;
      RecyclerView mbCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (mbCurrentList == null) {
        break missingId;
      }

      id = R.id.mb_current_no_data;
      TextView mbCurrentNoData = ViewBindings.findChildViewById(rootView, id);
      if (mbCurrentNoData == null) {
        break missingId;
      }

      id = R.id.mb_current_swipe_refresh;
      SwipeRefreshLayout mbCurrentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mbCurrentSwipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another type throws
      // ClassCastException here.
      return new FragmentMyBookingsCurrentBinding((FrameLayout) rootView, mbCurrentList,
          mbCurrentNoData, mbCurrentSwipeRefresh);
    }
    // id holds the lookup that returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

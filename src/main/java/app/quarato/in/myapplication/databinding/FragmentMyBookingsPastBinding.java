/*
 * Inflates the past-bookings layout and binds its list, empty-data text and swipe-refresh
 * container into final fields. Both inflate overloads end in bind. bind checks the three ids in
 * order, stops at the first one missing with a NullPointerException that names it, and otherwise
 * builds the binding around the root cast to FrameLayout.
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
public final class FragmentMyBookingsPastBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mbPastList;

  @NonNull
  public final TextView mbPastNoData;

  @NonNull
  public final SwipeRefreshLayout mbPastSwipeRefresh;

  private FragmentMyBookingsPastBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mbPastList, @NonNull TextView mbPastNoData,
      @NonNull SwipeRefreshLayout mbPastSwipeRefresh) {
    this.rootView = rootView;
    this.mbPastList = mbPastList;
    this.mbPastNoData = mbPastNoData;
    this.mbPastSwipeRefresh = mbPastSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; a requested attach is done by addView below,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_my_bookings_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBookingsPastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked in the order list, no-data text, swipe refresh; the first null stops the rest.
      id = R.id.mb_past_list;
      RecyclerView mbPastList = ViewBindings.findChildViewById(rootView, id);
      if (mbPastList == null) {
        break missingId;
      }

      id = R.id.mb_past_no_data;
      TextView mbPastNoData = ViewBindings.findChildViewById(rootView, id);
      if (mbPastNoData == null) {
        break missingId;
      }

      id = R.id.mb_past_swipe_refresh;
      SwipeRefreshLayout mbPastSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mbPastSwipeRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed.
      return new FragmentMyBookingsPastBinding((FrameLayout) rootView, mbPastList, mbPastNoData,
          mbPastSwipeRefresh);
    }
    // id still names the failed lookup, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

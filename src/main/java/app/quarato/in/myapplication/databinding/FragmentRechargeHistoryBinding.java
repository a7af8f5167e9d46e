/*
 * Binds the recharge history layout, whose root is a FrameLayout, to typed references for an
 * empty-state text, a list and a swipe-to-refresh container. inflate builds the tree and calls
 * bind, which resolves the three children by ID in order: empty text, list, then swipe layout. The
 * binding is built only if all three exist; otherwise a NullPointerException names the first ID
 * not found.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Text view found under recharge_history_empty; this class sets no visibility, so callers decide
   * when it shows instead of the list.
   */
  @NonNull
  public final TextView rechargeHistoryEmpty;

  @NonNull
  public final ListView rechargeHistoryList;

  @NonNull
  public final SwipeRefreshLayout rechargeHistorySwipeLayout;

  private FragmentRechargeHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView rechargeHistoryEmpty, @NonNull ListView rechargeHistoryList,
      @NonNull SwipeRefreshLayout rechargeHistorySwipeLayout) {
    this.rootView = rootView;
    this.rechargeHistoryEmpty = rechargeHistoryEmpty;
    this.rechargeHistoryList = rechargeHistoryList;
    this.rechargeHistorySwipeLayout = rechargeHistorySwipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the root joins parent through
    // addView below and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so with both the list and the swipe layout absent the message
      // names recharge_history_list, the earlier of the two.
      id = R.id.recharge_history_empty;
      TextView rechargeHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rechargeHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.recharge_history_list;
      ListView rechargeHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeHistoryList == null) {
        break missingId;
      }

      id = R.id.recharge_history_swipe_layout;
      SwipeRefreshLayout rechargeHistorySwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeHistorySwipeLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, matching the return type of
      // getRoot.
      return new FragmentRechargeHistoryBinding((FrameLayout) rootView, rechargeHistoryEmpty,
          rechargeHistoryList, rechargeHistorySwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

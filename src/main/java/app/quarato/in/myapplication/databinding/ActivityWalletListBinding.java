/*
 * Binds the wallet list layout, whose root is a LinearLayout. inflate builds
 * R.layout.activity_wallet_list, and bind finds a RecyclerView and a SwipeRefreshLayout by id
 * before building the object. If either lookup returns null, bind throws a NullPointerException
 * naming that id; the RecyclerView is checked first.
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

public final class ActivityWalletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView walletListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout walletListSwipe;

  private ActivityWalletListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView walletListRecyclerView, @NonNull SwipeRefreshLayout walletListSwipe) {
    this.rootView = rootView;
    this.walletListRecyclerView = walletListRecyclerView;
    this.walletListSwipe = walletListSwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root for bind; the manual add below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletListBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so that a failed lookup can be named.
    int id;
    missingId: {
      id = R.id.wallet_list_recycler_view;
      RecyclerView walletListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletListRecyclerView == null) {
        break missingId;
      }

      id = R.id.wallet_list_swipe;
      SwipeRefreshLayout walletListSwipe = ViewBindings.findChildViewById(rootView, id);
      if (walletListSwipe == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new ActivityWalletListBinding((LinearLayout) rootView, walletListRecyclerView,
          walletListSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form package:id/wallet_list_swipe when
    // only the swipe view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

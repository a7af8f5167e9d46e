/*
 * Binds the wallet screen layout: inflate builds R.layout.activity_wallet and passes its root to
 * bind. bind finds a LinearLayout container, a ViewPager and a TabLayout by id and stores them
 * with the FrameLayout root. The three lookups run in that order, and the first one that comes
 * back null aborts with a NullPointerException naming its id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityWalletContainer;

  @NonNull
  public final ViewPager activityWalletPager;

  @NonNull
  public final TabLayout activityWalletTabs;

  private ActivityWalletBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityWalletContainer, @NonNull ViewPager activityWalletPager,
      @NonNull TabLayout activityWalletTabs) {
    this.rootView = rootView;
    this.activityWalletContainer = activityWalletContainer;
    this.activityWalletPager = activityWalletPager;
    this.activityWalletTabs = activityWalletTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflated root comes back for bind; when attachToParent is
    // true it is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Stores the id being looked up so that the error path can report it.
    int id;
    // A null lookup breaks out of this block straight to the throw, skipping construction.
    missingId: {
      id = R.id.activity_wallet_container;
      LinearLayout activityWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWalletContainer == null) {
        break missingId;
      }

      id = R.id.activity_wallet_pager;
      ViewPager activityWalletPager = ViewBindings.findChildViewById(rootView, id);
      if (activityWalletPager == null) {
        break missingId;
      }

      id = R.id.activity_wallet_tabs;
      TabLayout activityWalletTabs = ViewBindings.findChildViewById(rootView, id);
      if (activityWalletTabs == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityWalletBinding((FrameLayout) rootView, activityWalletContainer,
          activityWalletPager, activityWalletTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both the pager and the tabs are missing, only activity_wallet_pager is named, since it is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

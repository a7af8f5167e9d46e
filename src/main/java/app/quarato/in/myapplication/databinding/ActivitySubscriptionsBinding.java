/*
 * Binds the activity_subscriptions layout, whose CoordinatorLayout root is also the one named
 * view, so bind performs no child lookups and only null-checks and casts the root that inflate
 * passes in.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout subscriptionsParent;

  private ActivitySubscriptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout subscriptionsParent) {
    this.rootView = rootView;
    this.subscriptionsParent = subscriptionsParent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout parameters; attaching happens below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root; it fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // subscriptionsParent and rootView end up referring to the same object; a root that is not a
    // CoordinatorLayout throws ClassCastException.
    CoordinatorLayout subscriptionsParent = (CoordinatorLayout) rootView;

    return new ActivitySubscriptionsBinding((CoordinatorLayout) rootView, subscriptionsParent);
  }
}

/*
 * Binds activity_subscription_plans, where the only tracked view is the layout root. bind does no
 * child lookup: it checks rootView for null, casts it to CoordinatorLayout, and stores that object
 * in both the private root and the public subscriptionPlansParent field.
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

public final class ActivitySubscriptionPlansBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout subscriptionPlansParent;

  private ActivitySubscriptionPlansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout subscriptionPlansParent) {
    this.rootView = rootView;
    this.subscriptionPlansParent = subscriptionPlansParent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root; attaching, if requested, happens
    // below.
    View root = inflater.inflate(R.layout.activity_subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionPlansBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds silently, so this
    // check reports a null argument by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout subscriptionPlansParent = (CoordinatorLayout) rootView;

    // Both arguments are the same reference, so getRoot() and subscriptionPlansParent refer to the
    // same view.
    return new ActivitySubscriptionPlansBinding((CoordinatorLayout) rootView,
        subscriptionPlansParent);
  }
}

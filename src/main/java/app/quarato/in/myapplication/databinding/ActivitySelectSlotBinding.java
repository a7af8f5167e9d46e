/*
 * Binds a layout whose root is itself the only referenced view: rootView and container hold the
 * same LinearLayout, and bind performs no child lookups.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class ActivitySelectSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ActivitySelectSlotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSlotBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass both casts silently and yield a binding with
    // null fields, because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root cast, not a child, so a root of another type throws ClassCastException
    // here.
    LinearLayout container = (LinearLayout) rootView;

    return new ActivitySelectSlotBinding((LinearLayout) rootView, container);
  }
}

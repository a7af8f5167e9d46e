/*
 * Binds the place picker layout, whose root FrameLayout is itself the container, so both stored
 * references point to one view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class ActivityPlacePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placePickerContainer;

  private ActivityPlacePickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placePickerContainer) {
    this.rootView = rootView;
    this.placePickerContainer = placePickerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent afterwards, so parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacePickerBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass both casts, since casting null succeeds, and
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is rootView itself, not a child lookup. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout placePickerContainer = (FrameLayout) rootView;
    return new ActivityPlacePickerBinding((FrameLayout) rootView, placePickerContainer);
  }
}

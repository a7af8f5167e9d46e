/*
 * Wraps the include_butler layout, whose root is itself the FloatingActionMenu, so bind needs no
 * child lookups; inflate creates the view and bind casts and stores it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

import com.github.clans.fab.FloatingActionMenu;

public final class IncludeButlerBinding implements ViewBinding {
  @NonNull
  private final FloatingActionMenu rootView;

  /**
   * Same object as rootView, because the layout's root and the menu are one view.
   */
  @NonNull
  public final FloatingActionMenu butler;

  private IncludeButlerBinding(@NonNull FloatingActionMenu rootView,
      @NonNull FloatingActionMenu butler) {
    this.rootView = rootView;
    this.butler = butler;
  }

  @Override
  @NonNull
  public FloatingActionMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeButlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeButlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the addView below does the attaching, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_butler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeButlerBinding bind(@NonNull View rootView) {
    // With no child IDs to report, a null root is rejected here by name rather than through a
    // missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FloatingActionMenu butler = (FloatingActionMenu) rootView;

    return new IncludeButlerBinding((FloatingActionMenu) rootView, butler);
  }
}

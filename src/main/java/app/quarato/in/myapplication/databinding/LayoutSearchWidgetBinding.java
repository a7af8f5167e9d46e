/*
 * Binds a ConstraintLayout holding two AppCompatEditText views and three AppCompatImageView views
 * as final fields. Inflation always goes through bind, which resolves the five IDs in order and
 * returns the binding only when all are present; otherwise it throws, naming the first absent ID.
 * Each lookup result is assigned straight to an AppCompat-typed variable, so the view found for
 * each ID must be that class or a subclass, or the assignment throws ClassCastException.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSearchWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dropIcon;

  @NonNull
  public final AppCompatEditText dropText;

  @NonNull
  public final AppCompatImageView pickupIcon;

  @NonNull
  public final AppCompatEditText pickupText;

  @NonNull
  public final AppCompatImageView swap;

  private LayoutSearchWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dropIcon, @NonNull AppCompatEditText dropText,
      @NonNull AppCompatImageView pickupIcon, @NonNull AppCompatEditText pickupText,
      @NonNull AppCompatImageView swap) {
    this.rootView = rootView;
    this.dropIcon = dropIcon;
    this.dropText = dropText;
    this.pickupIcon = pickupIcon;
    this.pickupText = pickupText;
    this.swap = swap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-specific LayoutParams are built for the root at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's LayoutParams; adding is done below, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // The order is dropIcon, dropText, pickupIcon, pickupText, swap. If both dropText and swap are
    // missing, the exception names dropText, because the first break ends the search.
    missingId: {
      id = R.id.dropIcon;
      AppCompatImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      id = R.id.dropText;
      AppCompatEditText dropText = ViewBindings.findChildViewById(rootView, id);
      if (dropText == null) {
        break missingId;
      }

      id = R.id.pickupIcon;
      AppCompatImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickupText;
      AppCompatEditText pickupText = ViewBindings.findChildViewById(rootView, id);
      if (pickupText == null) {
        break missingId;
      }

      id = R.id.swap;
      AppCompatImageView swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      // All five children were found; the cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutSearchWidgetBinding((ConstraintLayout) rootView, dropIcon, dropText,
          pickupIcon, pickupText, swap);
    }
    // id holds the last ID tried, which is the one that was null, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

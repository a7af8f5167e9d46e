/*
 * Holds typed references to the views of the include_bottom_info_bar layout, so callers reach its
 * icon, title and text without repeated lookups. Each inflate overload creates the layout and
 * hands the root to bind. bind checks every required child and builds the holder; callers that
 * already have an inflated view call bind directly. The root ConstraintLayout is stored twice, as
 * rootView and as bottomInfoBarParent, and both refer to the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeBottomInfoBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomInfoBarActionIcon;

  /**
   * Same object as the root returned by getRoot; bind assigns it by casting the root, not by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout bottomInfoBarParent;

  @NonNull
  public final TextView bottomInfoBarText;

  @NonNull
  public final TextView bottomInfoBarTitle;

  private IncludeBottomInfoBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomInfoBarActionIcon, @NonNull ConstraintLayout bottomInfoBarParent,
      @NonNull TextView bottomInfoBarText, @NonNull TextView bottomInfoBarTitle) {
    this.rootView = rootView;
    this.bottomInfoBarActionIcon = bottomInfoBarActionIcon;
    this.bottomInfoBarParent = bottomInfoBarParent;
    this.bottomInfoBarText = bottomInfoBarText;
    this.bottomInfoBarTitle = bottomInfoBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_bottom_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomInfoBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block past the return, so id still holds the ID
    // that was not found and the code after the block reports it.
    missingId: {
      id = R.id.bottom_info_bar_action_icon;
      ImageView bottomInfoBarActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarActionIcon == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the view is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout bottomInfoBarParent = (ConstraintLayout) rootView;

      id = R.id.bottom_info_bar_text;
      TextView bottomInfoBarText = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarText == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar_title;
      TextView bottomInfoBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarTitle == null) {
        break missingId;
      }

      return new IncludeBottomInfoBarBinding((ConstraintLayout) rootView, bottomInfoBarActionIcon,
          bottomInfoBarParent, bottomInfoBarText, bottomInfoBarTitle);
    }
    // For example, if bottom_info_bar_text is absent, id was last set to
    // R.id.bottom_info_bar_text, so the message names that entry in the resource's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

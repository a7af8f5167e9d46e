/*
 * Binds the include_home_card_header layout, whose LinearLayout root holds an action icon and a
 * text view. inflate creates the views, and bind looks up the two children and exposes the root a
 * second time as hchContainer.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeHomeCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hchActionIcon;

  /**
   * Same LinearLayout that getRoot returns; bind sets it from the root.
   */
  @NonNull
  public final LinearLayout hchContainer;

  @NonNull
  public final TextView hchText;

  private IncludeHomeCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hchActionIcon, @NonNull LinearLayout hchContainer,
      @NonNull TextView hchText) {
    this.rootView = rootView;
    this.hchActionIcon = hchActionIcon;
    this.hchContainer = hchContainer;
    this.hchText = hchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_home_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first; if it is missing, id still points at it and the text lookup
      // never runs.
      id = R.id.hch_action_icon;
      ImageView hchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hchActionIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. With a root that is not a LinearLayout, a missing
      // icon is still reported by ID, but a present icon leads to ClassCastException here.
      LinearLayout hchContainer = (LinearLayout) rootView;

      id = R.id.hch_text;
      TextView hchText = ViewBindings.findChildViewById(rootView, id);
      if (hchText == null) {
        break missingId;
      }

      return new IncludeHomeCardHeaderBinding((LinearLayout) rootView, hchActionIcon, hchContainer,
          hchText);
    }
    // The message names whichever of the two IDs id last held: hch_action_icon if the icon was
    // absent, otherwise hch_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

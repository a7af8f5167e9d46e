/*
 * Binds the search overlay layout_home_search_overlay: a FrameLayout root holding a close icon and
 * an included from/to selector card. bind checks for hso_close_icon and then hso_search_view, and
 * wraps the latter in CardFromToSelectorBinding so its children are reached through hsoSearchView.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutHomeSearchOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hsoCloseIcon;

  /**
   * Nested binding over the included selector card rather than a plain View.
   */
  @NonNull
  public final CardFromToSelectorBinding hsoSearchView;

  private LayoutHomeSearchOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hsoCloseIcon, @NonNull CardFromToSelectorBinding hsoSearchView) {
    this.rootView = rootView;
    this.hsoCloseIcon = hsoCloseIcon;
    this.hsoSearchView = hsoSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets this layout's root; the requested attach follows, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_search_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If hso_close_icon is missing, the block ends at once and the selector card is never looked
    // up or bound.
    missingId: {
      id = R.id.hso_close_icon;
      ImageView hsoCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (hsoCloseIcon == null) {
        break missingId;
      }

      id = R.id.hso_search_view;
      View hsoSearchView = ViewBindings.findChildViewById(rootView, id);
      if (hsoSearchView == null) {
        break missingId;
      }
      // The selector is found as a plain View and handed to CardFromToSelectorBinding.bind, which
      // maps its own children.
      CardFromToSelectorBinding binding_hsoSearchView = CardFromToSelectorBinding.bind(hsoSearchView);

      // The root is cast to FrameLayout after the lookups, so a wrong root type throws a
      // ClassCastException rather than the missing-ID error.
      return new LayoutHomeSearchOverlayBinding((FrameLayout) rootView, hsoCloseIcon,
          binding_hsoSearchView);
    }
    // The failed ID is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

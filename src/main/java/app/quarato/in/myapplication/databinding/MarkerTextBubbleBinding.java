/*
 * Holds the views of the marker_text_bubble layout under a LinearLayout root: a content container,
 * an ETA text, a RotationLayout info window and the markerJohnnyWalker image. Views are reached
 * only through bind, which inflate calls after creating the tree. bind checks the four ids in
 * order and stops at the first absent one. The fields are final and set once in the private
 * constructor, so a binding always points at the views of the tree it was made from.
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
import app.quarato.in.ui.RotationLayout;

public final class MarkerTextBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout markerContentContainer;

  @NonNull
  public final TextView markerEtaText;

  @NonNull
  public final RotationLayout markerInfoWindow;

  @NonNull
  public final ImageView markerJohnnyWalker;

  private MarkerTextBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout markerContentContainer, @NonNull TextView markerEtaText,
      @NonNull RotationLayout markerInfoWindow, @NonNull ImageView markerJohnnyWalker) {
    this.rootView = rootView;
    this.markerContentContainer = markerContentContainer;
    this.markerEtaText = markerEtaText;
    this.markerInfoWindow = markerInfoWindow;
    this.markerJohnnyWalker = markerJohnnyWalker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTextBubbleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.marker_content_container;
      // MarkerTextLocationBinding uses the same id, R.id.marker_content_container, but each
      // binding searches only its own rootView, so the shared name does not collide.
      LinearLayout markerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerContentContainer == null) {
        break missingId;
      }

      id = R.id.marker_eta_text;
      TextView markerEtaText = ViewBindings.findChildViewById(rootView, id);
      if (markerEtaText == null) {
        break missingId;
      }

      id = R.id.marker_info_window;
      // The result is cast to RotationLayout at this assignment, so a view with this id but of
      // another type throws ClassCastException instead of being reported missing.
      RotationLayout markerInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (markerInfoWindow == null) {
        break missingId;
      }

      id = R.id.marker_johnny_walker;
      ImageView markerJohnnyWalker = ViewBindings.findChildViewById(rootView, id);
      if (markerJohnnyWalker == null) {
        break missingId;
      }

      return new MarkerTextBubbleBinding((LinearLayout) rootView, markerContentContainer,
          markerEtaText, markerInfoWindow, markerJohnnyWalker);
    }
    // Example: with only marker_johnny_walker absent, three lookups succeed, id is
    // R.id.marker_johnny_walker at the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

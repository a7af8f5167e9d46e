/*
 * Wraps the marker_text_location layout, exposing five views below a LinearLayout root: a content
 * container, an icon, a RotationLayout info window, a chevron image and a location text. The class
 * keeps no state beyond these final references. Creation always runs through bind, either directly
 * on an existing view or after inflate builds one from the layout. bind checks five ids in a fixed
 * order and throws on the first one absent.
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

public final class MarkerTextLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout markerContentContainer;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final RotationLayout markerInfoWindow;

  @NonNull
  public final ImageView markerLocationChevron;

  @NonNull
  public final TextView markerLocationText;

  private MarkerTextLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout markerContentContainer, @NonNull ImageView markerIcon,
      @NonNull RotationLayout markerInfoWindow, @NonNull ImageView markerLocationChevron,
      @NonNull TextView markerLocationText) {
    this.rootView = rootView;
    this.markerContentContainer = markerContentContainer;
    this.markerIcon = markerIcon;
    this.markerInfoWindow = markerInfoWindow;
    this.markerLocationChevron = markerLocationChevron;
    this.markerLocationText = markerLocationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTextLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTextLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout params against the parent
    // without attaching. addView then attaches the root only when requested, and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.marker_text_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTextLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every path out of this labelled block is either the return below or a break after id was
    // set, so the code after the block always has the id of a missing view.
    missingId: {
      id = R.id.marker_content_container;
      LinearLayout markerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerContentContainer == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.marker_info_window;
      RotationLayout markerInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (markerInfoWindow == null) {
        break missingId;
      }

      id = R.id.marker_location_chevron;
      ImageView markerLocationChevron = ViewBindings.findChildViewById(rootView, id);
      if (markerLocationChevron == null) {
        break missingId;
      }

      id = R.id.marker_location_text;
      TextView markerLocationText = ViewBindings.findChildViewById(rootView, id);
      if (markerLocationText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five lookups pass.
      return new MarkerTextLocationBinding((LinearLayout) rootView, markerContentContainer,
          markerIcon, markerInfoWindow, markerLocationChevron, markerLocationText);
    }
    // For instance, if both marker_icon and marker_location_text are missing, the break at
    // marker_icon fires first, so only marker_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

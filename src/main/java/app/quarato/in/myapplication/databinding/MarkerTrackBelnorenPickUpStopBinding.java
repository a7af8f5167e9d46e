/*
 * Binds the marker_track_belnoren_pick_up_stop layout: a LinearLayout root and ten descendants,
 * among them a map dot and a vertical line that the dummy-view binding lacks. Callers either
 * inflate through one of the two inflate methods or hand an already inflated view to bind. bind
 * checks the ten ids one after another and builds the instance only when all are present, so the
 * public fields are never left half set. A failed lookup ends in a NullPointerException carrying
 * the resource name of the first absent view.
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

/**
 * Holds the views of the marker_track_belnoren_pick_up_stop layout: ten required descendants plus
 * the LinearLayout root. All fields are final and are non-null once bind succeeds.
 */
public final class MarkerTrackBelnorenPickUpStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mtspAction;

  @NonNull
  public final LinearLayout mtspInfoContainer;

  @NonNull
  public final LinearLayout mtspLocationContainer;

  @NonNull
  public final TextView mtspLocationName;

  @NonNull
  public final ImageView mtspMapDot;

  @NonNull
  public final LinearLayout mtspRidersContainer;

  @NonNull
  public final TextView mtspRidersCount;

  @NonNull
  public final ImageView mtspRidersIcon;

  @NonNull
  public final View mtspSeparator;

  @NonNull
  public final View mtspVerticalLine;

  /**
   * Private, so an instance can only come from bind after every view was found.
   */
  private MarkerTrackBelnorenPickUpStopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mtspAction, @NonNull LinearLayout mtspInfoContainer,
      @NonNull LinearLayout mtspLocationContainer, @NonNull TextView mtspLocationName,
      @NonNull ImageView mtspMapDot, @NonNull LinearLayout mtspRidersContainer,
      @NonNull TextView mtspRidersCount, @NonNull ImageView mtspRidersIcon,
      @NonNull View mtspSeparator, @NonNull View mtspVerticalLine) {
    this.rootView = rootView;
    this.mtspAction = mtspAction;
    this.mtspInfoContainer = mtspInfoContainer;
    this.mtspLocationContainer = mtspLocationContainer;
    this.mtspLocationName = mtspLocationName;
    this.mtspMapDot = mtspMapDot;
    this.mtspRidersContainer = mtspRidersContainer;
    this.mtspRidersCount = mtspRidersCount;
    this.mtspRidersIcon = mtspRidersIcon;
    this.mtspSeparator = mtspSeparator;
    this.mtspVerticalLine = mtspVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root itself. When
    // a parent is given, it is used only for layout params.
    View root = inflater.inflate(R.layout.marker_track_belnoren_pick_up_stop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpStopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, and id is reassigned before each one. Only the first
      // absent view is ever reported.
      id = R.id.mtsp_action;
      // findChildViewById is generic, so the assignment casts the result. A view of another class
      // under this id throws ClassCastException rather than breaking out.
      ImageView mtspAction = ViewBindings.findChildViewById(rootView, id);
      if (mtspAction == null) {
        break missingId;
      }

      id = R.id.mtsp_info_container;
      LinearLayout mtspInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtspInfoContainer == null) {
        break missingId;
      }

      id = R.id.mtsp_location_container;
      LinearLayout mtspLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtspLocationContainer == null) {
        break missingId;
      }

      id = R.id.mtsp_location_name;
      TextView mtspLocationName = ViewBindings.findChildViewById(rootView, id);
      if (mtspLocationName == null) {
        break missingId;
      }

      id = R.id.mtsp_map_dot;
      ImageView mtspMapDot = ViewBindings.findChildViewById(rootView, id);
      if (mtspMapDot == null) {
        break missingId;
      }

      id = R.id.mtsp_riders_container;
      LinearLayout mtspRidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtspRidersContainer == null) {
        break missingId;
      }

      id = R.id.mtsp_riders_count;
      TextView mtspRidersCount = ViewBindings.findChildViewById(rootView, id);
      if (mtspRidersCount == null) {
        break missingId;
      }

      id = R.id.mtsp_riders_icon;
      ImageView mtspRidersIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtspRidersIcon == null) {
        break missingId;
      }

      id = R.id.mtsp_separator;
      View mtspSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mtspSeparator == null) {
        break missingId;
      }

      id = R.id.mtsp_vertical_line;
      View mtspVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (mtspVerticalLine == null) {
        break missingId;
      }

      // All ten views were found; the root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new MarkerTrackBelnorenPickUpStopBinding((LinearLayout) rootView, mtspAction,
          mtspInfoContainer, mtspLocationContainer, mtspLocationName, mtspMapDot,
          mtspRidersContainer, mtspRidersCount, mtspRidersIcon, mtspSeparator, mtspVerticalLine);
    }
    // For example, if the first nine views exist but mtsp_vertical_line does not, id equals
    // R.id.mtsp_vertical_line and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

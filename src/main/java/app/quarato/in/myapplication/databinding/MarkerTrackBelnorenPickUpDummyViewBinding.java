/*
 * Wraps one inflated copy of the marker_track_belnoren_pick_up_dummy_view layout and exposes its
 * LinearLayout root and seven named descendants as final fields. Both inflate overloads end in
 * bind. bind looks up each descendant by id and calls the private constructor only after every
 * lookup succeeds. A missing view ends in a NullPointerException that names its resource, and a
 * root that is not a LinearLayout fails the cast in bind.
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
 * Holds the views of the marker_track_belnoren_pick_up_dummy_view layout. Every field is set once by
 * bind and is never null afterwards.
 */
public final class MarkerTrackBelnorenPickUpDummyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mtspdAction;

  @NonNull
  public final LinearLayout mtspdLocationContainer;

  @NonNull
  public final TextView mtspdLocationName;

  @NonNull
  public final LinearLayout mtspdRidersContainer;

  @NonNull
  public final TextView mtspdRidersCount;

  @NonNull
  public final ImageView mtspdRidersIcon;

  @NonNull
  public final View mtspdSeparator;

  private MarkerTrackBelnorenPickUpDummyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mtspdAction, @NonNull LinearLayout mtspdLocationContainer,
      @NonNull TextView mtspdLocationName, @NonNull LinearLayout mtspdRidersContainer,
      @NonNull TextView mtspdRidersCount, @NonNull ImageView mtspdRidersIcon,
      @NonNull View mtspdSeparator) {
    this.rootView = rootView;
    this.mtspdAction = mtspdAction;
    this.mtspdLocationContainer = mtspdLocationContainer;
    this.mtspdLocationName = mtspdLocationName;
    this.mtspdRidersContainer = mtspdRidersContainer;
    this.mtspdRidersCount = mtspdRidersCount;
    this.mtspdRidersIcon = mtspdRidersIcon;
    this.mtspdSeparator = mtspdSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpDummyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpDummyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. The parent only supplies layout params, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.marker_track_belnoren_pick_up_dummy_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTrackBelnorenPickUpDummyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that after a break it names the absent view.
      // findChildViewById searches below rootView and never matches rootView itself.
      id = R.id.mtspd_action;
      ImageView mtspdAction = ViewBindings.findChildViewById(rootView, id);
      if (mtspdAction == null) {
        break missingId;
      }

      id = R.id.mtspd_location_container;
      LinearLayout mtspdLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtspdLocationContainer == null) {
        break missingId;
      }

      id = R.id.mtspd_location_name;
      TextView mtspdLocationName = ViewBindings.findChildViewById(rootView, id);
      if (mtspdLocationName == null) {
        break missingId;
      }

      id = R.id.mtspd_riders_container;
      LinearLayout mtspdRidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtspdRidersContainer == null) {
        break missingId;
      }

      id = R.id.mtspd_riders_count;
      TextView mtspdRidersCount = ViewBindings.findChildViewById(rootView, id);
      if (mtspdRidersCount == null) {
        break missingId;
      }

      id = R.id.mtspd_riders_icon;
      ImageView mtspdRidersIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtspdRidersIcon == null) {
        break missingId;
      }

      id = R.id.mtspd_separator;
      View mtspdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mtspdSeparator == null) {
        break missingId;
      }

      // The constructor is reached only when all seven lookups returned views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new MarkerTrackBelnorenPickUpDummyViewBinding((LinearLayout) rootView, mtspdAction,
          mtspdLocationContainer, mtspdLocationName, mtspdRidersContainer, mtspdRidersCount,
          mtspdRidersIcon, mtspdSeparator);
    }
    // For example, if mtspd_action is found but mtspd_location_container is not, id still holds
    // R.id.mtspd_location_container here. getResourceName turns it into package:id/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_locate_pickup_point layout, giving fields for nine child views: an image
 * view, frame, linear and relative layouts, a text view and two buttons. inflate produces the view
 * tree and passes it to bind. bind looks each id up in turn and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent id. The top
 * view must be a FrameLayout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityLocatePickupPointBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the view it receives to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bcRefocusMapBtn;

  @NonNull
  public final FrameLayout illustrationLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final LinearLayout lppRidersContainer;

  @NonNull
  public final TextView lppRidersCount;

  /**
   * Typed as Button, which extends TextView, so both its text and click listeners are reachable
   * through this field.
   */
  @NonNull
  public final Button lppWalkingDistance;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final Button navigateButton;

  /**
   * Looked up by the root_layout id beneath rootView, so it is a different object from the
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityLocatePickupPointBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bcRefocusMapBtn, @NonNull FrameLayout illustrationLayout,
      @NonNull FrameLayout imageLayout, @NonNull LinearLayout lppRidersContainer,
      @NonNull TextView lppRidersCount, @NonNull Button lppWalkingDistance,
      @NonNull FrameLayout mapLayout, @NonNull Button navigateButton,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bcRefocusMapBtn = bcRefocusMapBtn;
    this.illustrationLayout = illustrationLayout;
    this.imageLayout = imageLayout;
    this.lppRidersContainer = lppRidersContainer;
    this.lppRidersCount = lppRidersCount;
    this.lppWalkingDistance = lppWalkingDistance;
    this.mapLayout = mapLayout;
    this.navigateButton = navigateButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocatePickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocatePickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so the returned view is the layout root that bind searches. A
    // non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_locate_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view already holding this layout. Nothing is cached, so each call repeats
   * all nine lookups and returns a new binding.
   */
  @NonNull
  public static ActivityLocatePickupPointBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups stop at the first failure. If map_layout is missing while the six views before it
    // are present, navigate_button and root_layout are never searched, and map_layout is the id
    // reported.
    missingId: {
      id = R.id.bc_refocus_map_btn;
      ImageView bcRefocusMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (bcRefocusMapBtn == null) {
        break missingId;
      }

      id = R.id.illustration_layout;
      FrameLayout illustrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (illustrationLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lpp_riders_container;
      LinearLayout lppRidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lppRidersContainer == null) {
        break missingId;
      }

      id = R.id.lpp_riders_count;
      TextView lppRidersCount = ViewBindings.findChildViewById(rootView, id);
      if (lppRidersCount == null) {
        break missingId;
      }

      id = R.id.lpp_walking_distance;
      Button lppWalkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (lppWalkingDistance == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ActivityLocatePickupPointBinding((FrameLayout) rootView, bcRefocusMapBtn,
          illustrationLayout, imageLayout, lppRidersContainer, lppRidersCount, lppWalkingDistance,
          mapLayout, navigateButton, rootLayout);
    }
    // Turns the id left from the failed lookup into its full resource name, using rootView's
    // resources, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

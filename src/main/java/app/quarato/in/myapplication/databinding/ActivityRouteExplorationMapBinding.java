/*
 * Binds the activity_route_exploration_map layout: a RelativeLayout root and one ImageView found
 * under it by ID. inflate builds the tree, and bind resolves the image, throwing
 * NullPointerException with its resource name if it is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityRouteExplorationMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout activityRouteExplorationMap;

  @NonNull
  public final ImageView rxmapImage;

  private ActivityRouteExplorationMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRouteExplorationMap, @NonNull ImageView rxmapImage) {
    this.rootView = rootView;
    this.activityRouteExplorationMap = activityRouteExplorationMap;
    this.rxmapImage = rxmapImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteExplorationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteExplorationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; addView attaches the tree and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_route_exploration_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteExplorationMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a RelativeLayout throws ClassCastException
      // before rxmap_image is searched for.
      RelativeLayout activityRouteExplorationMap = (RelativeLayout) rootView;

      id = R.id.rxmap_image;
      ImageView rxmapImage = ViewBindings.findChildViewById(rootView, id);
      if (rxmapImage == null) {
        break missingId;
      }

      return new ActivityRouteExplorationMapBinding((RelativeLayout) rootView,
          activityRouteExplorationMap, rxmapImage);
    }
    // id is assigned only once, so when this line is reached the message always names rxmap_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

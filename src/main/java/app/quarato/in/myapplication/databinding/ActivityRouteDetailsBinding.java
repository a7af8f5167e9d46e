/*
 * Binds the activity_route_details layout, whose CoordinatorLayout root holds two included layouts
 * exposed as their own bindings. inflate creates the tree, and bind finds the content and list
 * includes by ID, wraps each through its binding's bind, and stores them with the root. A missing
 * include ends binding with a NullPointerException naming its ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityRouteDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentRouteDetailsBinding routeDetailsContent;

  /**
   * This is the same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout routeDetailsCoordinator;

  @NonNull
  public final LayoutRouteDetailsListBinding routeDetailsList;

  private ActivityRouteDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentRouteDetailsBinding routeDetailsContent,
      @NonNull CoordinatorLayout routeDetailsCoordinator,
      @NonNull LayoutRouteDetailsListBinding routeDetailsList) {
    this.rootView = rootView;
    this.routeDetailsContent = routeDetailsContent;
    this.routeDetailsCoordinator = routeDetailsCoordinator;
    this.routeDetailsList = routeDetailsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so parent only supplies layout params; if attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.route_details_content;
      View routeDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsContent == null) {
        break missingId;
      }
      ContentRouteDetailsBinding binding_routeDetailsContent = ContentRouteDetailsBinding.bind(routeDetailsContent);

      // The cast sits between the two lookups, so a root that is not a CoordinatorLayout fails
      // with ClassCastException only after route_details_content has been found and bound.
      CoordinatorLayout routeDetailsCoordinator = (CoordinatorLayout) rootView;

      id = R.id.route_details_list;
      View routeDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsList == null) {
        break missingId;
      }
      LayoutRouteDetailsListBinding binding_routeDetailsList = LayoutRouteDetailsListBinding.bind(routeDetailsList);

      return new ActivityRouteDetailsBinding((CoordinatorLayout) rootView,
          binding_routeDetailsContent, routeDetailsCoordinator, binding_routeDetailsList);
    }
    // id still holds whichever of route_details_content or route_details_list was not found when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

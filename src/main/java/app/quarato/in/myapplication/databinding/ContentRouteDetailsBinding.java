/*
 * Exposes the content_route_details layout, a ConstraintLayout root with one required ImageView,
 * route_details_main_back. inflate produces the root and passes it to bind. bind looks up that one
 * view and builds the instance, or throws a NullPointerException naming the id when the view is
 * absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ContentRouteDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView routeDetailsMainBack;

  private ContentRouteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView routeDetailsMainBack) {
    this.rootView = rootView;
    this.routeDetailsMainBack = routeDetailsMainBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself, not the parent, reaches bind; with a
    // true flag the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.content_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRouteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.route_details_main_back;
      ImageView routeDetailsMainBack = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsMainBack == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ContentRouteDetailsBinding((ConstraintLayout) rootView, routeDetailsMainBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

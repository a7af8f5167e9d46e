/*
 * Binds the list_item_route_detail_stop layout, whose ConstraintLayout root must hold two plain
 * Views, two ImageViews and two TextViews. inflate produces the tree and passes it to bind, which
 * resolves all six children in alphabetical field order and then calls the private constructor. If
 * any child is absent, no binding is made and a NullPointerException names the first absent ID.
 * The fields are final, so a binding always refers to the views of the one tree it was bound to.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemRouteDetailStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View routeDetailStopBottomLine;

  @NonNull
  public final ImageView routeDetailStopChevron;

  @NonNull
  public final ImageView routeDetailStopIcon;

  @NonNull
  public final TextView routeDetailStopInfo;

  @NonNull
  public final TextView routeDetailStopName;

  @NonNull
  public final View routeDetailStopTopLine;

  /**
   * Private; called only from bind, after every argument has been checked against null.
   */
  private ListItemRouteDetailStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View routeDetailStopBottomLine, @NonNull ImageView routeDetailStopChevron,
      @NonNull ImageView routeDetailStopIcon, @NonNull TextView routeDetailStopInfo,
      @NonNull TextView routeDetailStopName, @NonNull View routeDetailStopTopLine) {
    this.rootView = rootView;
    this.routeDetailStopBottomLine = routeDetailStopBottomLine;
    this.routeDetailStopChevron = routeDetailStopChevron;
    this.routeDetailStopIcon = routeDetailStopIcon;
    this.routeDetailStopInfo = routeDetailStopInfo;
    this.routeDetailStopName = routeDetailStopName;
    this.routeDetailStopTopLine = routeDetailStopTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRouteDetailStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRouteDetailStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root. parent, when given, only
    // determines the root's layout params.
    View root = inflater.inflate(R.layout.list_item_route_detail_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRouteDetailStopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The block ends either by the return inside it or by a break, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.route_detail_stop_bottom_line;
      View routeDetailStopBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopBottomLine == null) {
        break missingId;
      }

      id = R.id.route_detail_stop_chevron;
      // The generic lookup is cast to the declared type on assignment, so a child with this ID but
      // a different widget class throws ClassCastException instead of the missing-view error.
      ImageView routeDetailStopChevron = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopChevron == null) {
        break missingId;
      }

      id = R.id.route_detail_stop_icon;
      ImageView routeDetailStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopIcon == null) {
        break missingId;
      }

      id = R.id.route_detail_stop_info;
      TextView routeDetailStopInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopInfo == null) {
        break missingId;
      }

      id = R.id.route_detail_stop_name;
      TextView routeDetailStopName = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopName == null) {
        break missingId;
      }

      id = R.id.route_detail_stop_top_line;
      View routeDetailStopTopLine = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStopTopLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups; a root of another type fails here
      // with ClassCastException.
      return new ListItemRouteDetailStopBinding((ConstraintLayout) rootView,
          routeDetailStopBottomLine, routeDetailStopChevron, routeDetailStopIcon,
          routeDetailStopInfo, routeDetailStopName, routeDetailStopTopLine);
    }
    // For example, if only the stop icon is absent, the first two lookups pass and the message
    // carries the route_detail_stop_icon resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

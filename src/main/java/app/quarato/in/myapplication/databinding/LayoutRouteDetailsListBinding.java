/*
 * Binds the route details list layout, whose LinearLayout root holds a header with a back image
 * and a label, plus a RecyclerView of stops. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the header views and the list by id and stops at the first one
 * missing. Unlike the other fields, routeDetailsListParent is the root itself, so getRoot and that
 * field return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutRouteDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout routeDetailsListHeader;

  @NonNull
  public final ImageView routeDetailsListHeaderBack;

  @NonNull
  public final TextView routeDetailsListHeaderLabel;

  /**
   * Always the same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout routeDetailsListParent;

  @NonNull
  public final RecyclerView routeDetailsListStops;

  private LayoutRouteDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout routeDetailsListHeader,
      @NonNull ImageView routeDetailsListHeaderBack, @NonNull TextView routeDetailsListHeaderLabel,
      @NonNull LinearLayout routeDetailsListParent, @NonNull RecyclerView routeDetailsListStops) {
    this.rootView = rootView;
    this.routeDetailsListHeader = routeDetailsListHeader;
    this.routeDetailsListHeaderBack = routeDetailsListHeaderBack;
    this.routeDetailsListHeaderLabel = routeDetailsListHeaderLabel;
    this.routeDetailsListParent = routeDetailsListParent;
    this.routeDetailsListStops = routeDetailsListStops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_route_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailsListBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the exception names the first view found missing; the
    // root-as-parent step sets no id because it performs no lookup that could fail.
    int id;
    missingId: {
      id = R.id.route_details_list_header;
      ConstraintLayout routeDetailsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsListHeader == null) {
        break missingId;
      }

      id = R.id.route_details_list_header_back;
      ImageView routeDetailsListHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsListHeaderBack == null) {
        break missingId;
      }

      id = R.id.route_details_list_header_label;
      TextView routeDetailsListHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsListHeaderLabel == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check; a root that is not a LinearLayout
      // throws ClassCastException here, after the three header lookups succeeded.
      LinearLayout routeDetailsListParent = (LinearLayout) rootView;

      id = R.id.route_details_list_stops;
      RecyclerView routeDetailsListStops = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailsListStops == null) {
        break missingId;
      }

      return new LayoutRouteDetailsListBinding((LinearLayout) rootView, routeDetailsListHeader,
          routeDetailsListHeaderBack, routeDetailsListHeaderLabel, routeDetailsListParent,
          routeDetailsListStops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the route list layout, whose root view is itself the RecyclerView, so no child lookups are
 * done. inflate creates the view and passes it to bind, which casts it and stores it in both
 * fields.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class FragmentRouteListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView routeListRv;

  private FragmentRouteListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView routeListRv) {
    this.rootView = rootView;
    this.routeListRv = routeListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteListBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView here, rather than
    // yielding a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // routeListRv and getRoot() are the same RecyclerView; a root of any other view type fails
    // here with a ClassCastException.
    RecyclerView id = (RecyclerView) rootView;

    return new FragmentRouteListBinding((RecyclerView) rootView, id);
  }
}

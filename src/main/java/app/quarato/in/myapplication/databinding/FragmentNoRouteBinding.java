/*
 * Inflates the no-route layout and binds its explore button and message text into final fields.
 * inflate optionally attaches the root and then calls bind. bind checks both ids in order, throws
 * a NullPointerException naming the first one missing, and otherwise casts the root to
 * LinearLayout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentNoRouteBinding implements ViewBinding {
  /**
   * The bound root, typed as LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nrExploreRouteButton;

  @NonNull
  public final TextView nrText;

  private FragmentNoRouteBinding(@NonNull LinearLayout rootView,
      @NonNull Button nrExploreRouteButton, @NonNull TextView nrText) {
    this.rootView = rootView;
    this.nrExploreRouteButton = nrExploreRouteButton;
    this.nrText = nrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoRouteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The button is checked before the text, so when both are missing the error names the
      // button.
      id = R.id.nr_explore_route_button;
      Button nrExploreRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (nrExploreRouteButton == null) {
        break missingId;
      }

      id = R.id.nr_text;
      TextView nrText = ViewBindings.findChildViewById(rootView, id);
      if (nrText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new FragmentNoRouteBinding((LinearLayout) rootView, nrExploreRouteButton, nrText);
    }
    // Only a break reaches this line, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

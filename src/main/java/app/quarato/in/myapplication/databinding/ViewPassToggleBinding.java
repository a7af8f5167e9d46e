/*
 * Connects the view_pass_toggle layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up the two trip labels and the switch by ID, requires the root to be an
 * AppBarLayout, and hands every view to the private constructor. If any required child ID is
 * absent, bind throws instead of returning a partial binding, so callers can use the fields
 * without null checks.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewPassToggleBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView returnTrip;

  @NonNull
  public final TextView singleTrip;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final AppBarLayout toggleBar;

  @NonNull
  public final SwitchCompat tripSwitch;

  private ViewPassToggleBinding(@NonNull AppBarLayout rootView, @NonNull TextView returnTrip,
      @NonNull TextView singleTrip, @NonNull AppBarLayout toggleBar,
      @NonNull SwitchCompat tripSwitch) {
    this.rootView = rootView;
    this.returnTrip = returnTrip;
    this.singleTrip = singleTrip;
    this.toggleBar = toggleBar;
    this.tripSwitch = tripSwitch;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view to the parent by hand. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pass_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassToggleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id always holds the
    // last ID tried, so the exception message names the view that was missing.
    missingId: {
      id = R.id.return_trip;
      TextView returnTrip = ViewBindings.findChildViewById(rootView, id);
      if (returnTrip == null) {
        break missingId;
      }

      id = R.id.single_trip;
      TextView singleTrip = ViewBindings.findChildViewById(rootView, id);
      if (singleTrip == null) {
        break missingId;
      }

      // A root that is not an AppBarLayout throws ClassCastException here, not the missing-ID
      // error.
      AppBarLayout toggleBar = (AppBarLayout) rootView;

      id = R.id.trip_switch;
      SwitchCompat tripSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tripSwitch == null) {
        break missingId;
      }

      return new ViewPassToggleBinding((AppBarLayout) rootView, returnTrip, singleTrip, toggleBar,
          tripSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

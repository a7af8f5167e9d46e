/*
 * Binds the landmark list row, a LinearLayout with one landmark name text view. Inflate builds the
 * row from its layout and hands it to bind. Bind looks up the name by id and throws a
 * NullPointerException carrying the id's resource name when it is missing.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * The type List item landmark binding.
 */
public final class ListItemLandmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lilLandmarkName;

  private ListItemLandmarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lilLandmarkName) {
    this.rootView = rootView;
    this.lilLandmarkName = lilLandmarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout parameters apply, then attached by hand only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_landmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLandmarkBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // With only one lookup, a break always leaves id at the landmark name id.
    missingId: {
      id = R.id.lil_landmark_name;
      TextView lilLandmarkName = ViewBindings.findChildViewById(rootView, id);
      if (lilLandmarkName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ListItemLandmarkBinding((LinearLayout) rootView, lilLandmarkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

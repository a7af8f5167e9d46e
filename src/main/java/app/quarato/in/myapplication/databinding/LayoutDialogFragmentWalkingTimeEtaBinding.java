/*
 * Binds a dialog fragment layout, rooted at a LinearLayout, with a description text, a pickup name
 * and pickup distance pair, and two container layouts. Both inflate methods end in bind, which
 * resolves the five children in a fixed order. bind throws a NullPointerException naming the first
 * id it cannot find. Once built, the binding's references are final and do not change.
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

public final class LayoutDialogFragmentWalkingTimeEtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dfwteDesc;

  /**
   * Kept as a LinearLayout reference so callers can show or hide the whole distance group as one
   * view.
   */
  @NonNull
  public final LinearLayout dfwteDistanceContainer;

  @NonNull
  public final LinearLayout dfwtePickupContainer;

  @NonNull
  public final TextView dfwtePickupDistance;

  @NonNull
  public final TextView dfwtePickupName;

  private LayoutDialogFragmentWalkingTimeEtaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dfwteDesc, @NonNull LinearLayout dfwteDistanceContainer,
      @NonNull LinearLayout dfwtePickupContainer, @NonNull TextView dfwtePickupDistance,
      @NonNull TextView dfwtePickupName) {
    this.rootView = rootView;
    this.dfwteDesc = dfwteDesc;
    this.dfwteDistanceContainer = dfwteDistanceContainer;
    this.dfwtePickupContainer = dfwtePickupContainer;
    this.dfwtePickupDistance = dfwtePickupDistance;
    this.dfwtePickupName = dfwtePickupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFragmentWalkingTimeEtaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFragmentWalkingTimeEtaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflated root, not parent, comes back for bind. A true
    // attachToParent is honoured by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_fragment_walking_time_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFragmentWalkingTimeEtaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null result exits this block straight to the throw, so later views are never looked up.
    // For example, if dfwte_pickup_container is absent, the pickup distance and name are not
    // searched and the message names the container.
    missingId: {
      id = R.id.dfwte_desc;
      TextView dfwteDesc = ViewBindings.findChildViewById(rootView, id);
      if (dfwteDesc == null) {
        break missingId;
      }

      id = R.id.dfwte_distance_container;
      LinearLayout dfwteDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfwteDistanceContainer == null) {
        break missingId;
      }

      id = R.id.dfwte_pickup_container;
      LinearLayout dfwtePickupContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfwtePickupContainer == null) {
        break missingId;
      }

      id = R.id.dfwte_pickup_distance;
      TextView dfwtePickupDistance = ViewBindings.findChildViewById(rootView, id);
      if (dfwtePickupDistance == null) {
        break missingId;
      }

      id = R.id.dfwte_pickup_name;
      TextView dfwtePickupName = ViewBindings.findChildViewById(rootView, id);
      if (dfwtePickupName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutDialogFragmentWalkingTimeEtaBinding((LinearLayout) rootView, dfwteDesc,
          dfwteDistanceContainer, dfwtePickupContainer, dfwtePickupDistance, dfwtePickupName);
    }
    // Converts the failing numeric id into its package:type/entry name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

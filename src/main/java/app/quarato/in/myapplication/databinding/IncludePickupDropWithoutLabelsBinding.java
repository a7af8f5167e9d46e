/*
 * Provides a typed view holder for include_pickup_drop_without_labels: a RelativeLayout with an
 * icon and a name view for each of two places, a spacer and a vertical line, and no label texts.
 * Control runs from inflate into bind, which fills six locals in a fixed order and passes them,
 * with the cast root, to the private constructor. Any absent view ends bind with a
 * NullPointerException naming that view, so no half-filled binding is created.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludePickupDropWithoutLabelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pdwlDropIcon;

  @NonNull
  public final TextView pdwlDropName;

  @NonNull
  public final ImageView pdwlPickUpIcon;

  @NonNull
  public final TextView pdwlPickUpName;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View pdwlSpace;

  /**
   * Looked up by R.id.vertical_line, the same id the labelled pickup/drop binding uses.
   */
  @NonNull
  public final View verticalLine;

  private IncludePickupDropWithoutLabelsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pdwlDropIcon, @NonNull TextView pdwlDropName,
      @NonNull ImageView pdwlPickUpIcon, @NonNull TextView pdwlPickUpName,
      @NonNull View pdwlSpace, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.pdwlDropIcon = pdwlDropIcon;
    this.pdwlDropName = pdwlDropName;
    this.pdwlPickUpIcon = pdwlPickUpIcon;
    this.pdwlPickUpName = pdwlPickUpName;
    this.pdwlSpace = pdwlSpace;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickupDropWithoutLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, then attached by addView when
   * requested; with attachToParent true, a null parent is not allowed.
   */
  @NonNull
  public static IncludePickupDropWithoutLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pickup_drop_without_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickupDropWithoutLabelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The chain checks icons and names before the spacer and the line. If pdwl_space is missing,
    // id equals R.id.pdwl_space at the break and vertical_line is never searched.
    missingId: {
      id = R.id.pdwl_drop_icon;
      ImageView pdwlDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdwlDropIcon == null) {
        break missingId;
      }

      id = R.id.pdwl_drop_name;
      TextView pdwlDropName = ViewBindings.findChildViewById(rootView, id);
      if (pdwlDropName == null) {
        break missingId;
      }

      id = R.id.pdwl_pick_up_icon;
      ImageView pdwlPickUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdwlPickUpIcon == null) {
        break missingId;
      }

      id = R.id.pdwl_pick_up_name;
      TextView pdwlPickUpName = ViewBindings.findChildViewById(rootView, id);
      if (pdwlPickUpName == null) {
        break missingId;
      }

      id = R.id.pdwl_space;
      View pdwlSpace = ViewBindings.findChildViewById(rootView, id);
      if (pdwlSpace == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new IncludePickupDropWithoutLabelsBinding((RelativeLayout) rootView, pdwlDropIcon,
          pdwlDropName, pdwlPickUpIcon, pdwlPickUpName, pdwlSpace, verticalLine);
    }
    // Builds the message from the resource name in package:type/name form rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the pickup-point layout: a LinearLayout root holding one text view, pickup_point_tv.
 * Inflating goes through bind, which finds that child or throws a NullPointerException naming its
 * id, so every binding it returns has both references set.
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

public final class LayoutPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickupPointTv;

  private LayoutPickupPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickupPointTv) {
    this.rootView = rootView;
    this.pickupPointTv = pickupPointTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so parent only shapes layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.pickup_point_tv;
      TextView pickupPointTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointTv == null) {
        break missingId;
      }

      // The root cast works only when the layout's top view is a LinearLayout.
      return new LayoutPickupPointBinding((LinearLayout) rootView, pickupPointTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the auto-booking layout, which holds a single frame container. Inflate
 * builds the view and bind finds that container by id, failing with an exception if it is absent.
 * The root must be a LinearLayout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityAutoBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A frame layout looked up by id beneath the root. It cannot be the root itself, because the
   * lookup searches only descendants.
   */
  @NonNull
  public final FrameLayout autoBookingFragmentContainer;

  private ActivityAutoBookingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout autoBookingFragmentContainer) {
    this.rootView = rootView;
    this.autoBookingFragmentContainer = autoBookingFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_auto_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup. If it fails, the exception below reports this id.
      id = R.id.auto_booking_fragment_container;
      FrameLayout autoBookingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoBookingFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the container was
      // found.
      return new ActivityAutoBookingBinding((LinearLayout) rootView, autoBookingFragmentContainer);
    }
    // Gives a full resource name of the form package:id/auto_booking_fragment_container for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

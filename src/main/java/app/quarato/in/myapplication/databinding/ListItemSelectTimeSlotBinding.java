/*
 * Wraps a row rooted in a LinearLayout with two text views, reach_by_time_text and time_slot_text.
 * inflate creates the row from its layout and delegates to bind, which checks both children in
 * that order and returns the binding only if both exist.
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

public final class ListItemSelectTimeSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView reachByTimeText;

  @NonNull
  public final TextView timeSlotText;

  private ListItemSelectTimeSlotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView reachByTimeText,
      @NonNull TextView timeSlotText) {
    this.rootView = rootView;
    this.container = container;
    this.reachByTimeText = reachByTimeText;
    this.timeSlotText = timeSlotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_select_time_slot, parent, false);
    // Attaching only after inflating with attach false means the row itself is returned either
    // way; parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectTimeSlotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Cast before the lookups, so a non-LinearLayout root fails with ClassCastException even
      // when both text views are present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.reach_by_time_text;
      TextView reachByTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reachByTimeText == null) {
        break missingId;
      }

      id = R.id.time_slot_text;
      TextView timeSlotText = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotText == null) {
        break missingId;
      }

      return new ListItemSelectTimeSlotBinding((LinearLayout) rootView, container, reachByTimeText,
          timeSlotText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

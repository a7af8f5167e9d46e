/*
 * Binds the list_time_slots layout, a LinearLayout root with three TextViews: timeLeft, timeTail
 * and timeView. The root doubles as timeItemParent. Instances come only from bind, reached
 * directly or through either inflate overload. bind either finds all three children or throws,
 * naming the first absent one.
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

public final class ListTimeSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeItemParent;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeTail;

  @NonNull
  public final TextView timeView;

  private ListTimeSlotsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeItemParent, @NonNull TextView timeLeft, @NonNull TextView timeTail,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.timeItemParent = timeItemParent;
    this.timeLeft = timeLeft;
    this.timeTail = timeTail;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTimeSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTimeSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_time_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTimeSlotsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first and is unconditional, so the layout's root type is checked before its
      // children. The same object is later passed as both rootView and timeItemParent.
      LinearLayout timeItemParent = (LinearLayout) rootView;

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_tail;
      TextView timeTail = ViewBindings.findChildViewById(rootView, id);
      if (timeTail == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all three TextViews were found.
      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new ListTimeSlotsBinding((LinearLayout) rootView, timeItemParent, timeLeft, timeTail,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

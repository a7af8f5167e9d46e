/*
 * Binds the layout_slots_start_time_info layout to typed fields. inflate builds the view tree from
 * that layout and passes it to bind, which finds the one required child and wraps everything in an
 * instance. The CardView root is exposed both through getRoot and through the public cardView
 * field, and both refer to the same object. bind can also be called on a view tree that was
 * inflated elsewhere.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSlotsStartTimeInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root view itself instead of searching for a
   * child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView slotStartTime;

  private LayoutSlotsStartTimeInfoBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView slotStartTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.slotStartTime = slotStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotsStartTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlotsStartTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_slots_start_time_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotsStartTimeInfoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a CardView.
    CardView cardView = (CardView) rootView;

    // id always holds the id being looked up, so the exception below can name the view that was
    // not found.
    int id = R.id.slot_start_time;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      TextView slotStartTime = ViewBindings.findChildViewById(rootView, id);
      if (slotStartTime == null) {
        break missingId;
      }

      return new LayoutSlotsStartTimeInfoBinding((CardView) rootView, cardView, slotStartTime);
    }
    // Reached only by breaking out of the block; the message ends with the resource name of id,
    // such as the app package followed by ":id/slot_start_time".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Wraps a row rooted in a LinearLayout with a single text view, liss_slot. Both inflate overloads
 * inflate the row and hand it to bind, which requires that text view before building the binding.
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

public final class ListItemSubsSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lissSlot;

  private ListItemSubsSlotBinding(@NonNull LinearLayout rootView, @NonNull TextView lissSlot) {
    this.rootView = rootView;
    this.lissSlot = lissSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubsSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubsSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_subs_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubsSlotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.liss_slot;
      TextView lissSlot = ViewBindings.findChildViewById(rootView, id);
      if (lissSlot == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a missing liss_slot is reported even when
      // the root has another type.
      return new ListItemSubsSlotBinding((LinearLayout) rootView, lissSlot);
    }
    // Only the liss_slot lookup can break out, so id here names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

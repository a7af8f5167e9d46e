/*
 * Wraps a row rooted in a LinearLayout with one text view, title_slot_text. bind casts the root,
 * requires the text view and then builds the binding; both inflate overloads pass their freshly
 * inflated row to bind.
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

public final class ListItemSelectTitleSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleSlotText;

  private ListItemSelectTitleSlotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView titleSlotText) {
    this.rootView = rootView;
    this.container = container;
    this.titleSlotText = titleSlotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectTitleSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectTitleSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so inflate returns the row itself,
    // and the attach happens through addView below.
    View root = inflater.inflate(R.layout.list_item_select_title_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectTitleSlotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before title_slot_text is looked
      // up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title_slot_text;
      TextView titleSlotText = ViewBindings.findChildViewById(rootView, id);
      if (titleSlotText == null) {
        break missingId;
      }

      return new ListItemSelectTitleSlotBinding((LinearLayout) rootView, container, titleSlotText);
    }
    // Only one lookup precedes this, so the message always names title_slot_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

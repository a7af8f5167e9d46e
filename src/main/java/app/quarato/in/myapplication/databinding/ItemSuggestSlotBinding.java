/*
 * Binds a row whose root FrameLayout doubles as the card view and holds one required TextView.
 * inflate builds the row from R.layout.item_suggest_slot and passes it to bind. bind takes
 * cardView from the root itself rather than by ID lookup, then finds suggestSlot and throws
 * NullPointerException with its resource name if it is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemSuggestSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final TextView suggestSlot;

  private ItemSuggestSlotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull TextView suggestSlot) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.suggestSlot = suggestSlot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggest_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // No lookup is done for the card because it is the root; the cast runs before any check, so
      // a root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-ID error.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.suggest_slot;
      TextView suggestSlot = ViewBindings.findChildViewById(rootView, id);
      // suggest_slot is the only child looked up, so it is the only ID the error message below can
      // name.
      if (suggestSlot == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as cardView.
      return new ItemSuggestSlotBinding((FrameLayout) rootView, cardView, suggestSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

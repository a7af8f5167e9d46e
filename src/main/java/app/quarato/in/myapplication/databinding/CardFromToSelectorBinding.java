/*
 * Inflates the card_from_to_selector layout, or binds a view already inflated from it, and exposes
 * its CardView root with a Button, two TextViews and an ImageView. bind checks the four ids in
 * field order and builds an instance only when all exist, so callers of either inflate overload
 * get either a fully populated binding or a NullPointerException naming the first absent view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardFromToSelectorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cftsButton;

  @NonNull
  public final TextView cftsFrom;

  @NonNull
  public final ImageView cftsSwap;

  @NonNull
  public final TextView cftsTo;

  private CardFromToSelectorBinding(@NonNull CardView rootView, @NonNull Button cftsButton,
      @NonNull TextView cftsFrom, @NonNull ImageView cftsSwap, @NonNull TextView cftsTo) {
    this.rootView = rootView;
    this.cftsButton = cftsButton;
    this.cftsFrom = cftsFrom;
    this.cftsSwap = cftsSwap;
    this.cftsTo = cftsTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFromToSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a parent, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFromToSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the card itself; when attachToParent is
    // true, addView attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_from_to_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFromToSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cfts_button;
      // A view with this id that is not a Button fails here with ClassCastException instead of
      // being reported missing.
      Button cftsButton = ViewBindings.findChildViewById(rootView, id);
      if (cftsButton == null) {
        break missingId;
      }

      id = R.id.cfts_from;
      TextView cftsFrom = ViewBindings.findChildViewById(rootView, id);
      if (cftsFrom == null) {
        break missingId;
      }

      id = R.id.cfts_swap;
      ImageView cftsSwap = ViewBindings.findChildViewById(rootView, id);
      if (cftsSwap == null) {
        break missingId;
      }

      id = R.id.cfts_to;
      TextView cftsTo = ViewBindings.findChildViewById(rootView, id);
      if (cftsTo == null) {
        break missingId;
      }

      return new CardFromToSelectorBinding((CardView) rootView, cftsButton, cftsFrom, cftsSwap,
          cftsTo);
    }
    // For an absent swap icon, say, the message would end in id/cfts_swap; the two earlier ids
    // must have been found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

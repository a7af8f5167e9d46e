/*
 * Binds a CardView-rooted card with two text views, for pick-up and drop, so callers can set them
 * without searching the hierarchy; inflate creates the card layout and delegates to bind, which
 * finds both views under the root or throws.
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

public final class CardPickDropBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cpdDrop;

  @NonNull
  public final TextView cpdPickUp;

  private CardPickDropBinding(@NonNull CardView rootView, @NonNull TextView cpdDrop,
      @NonNull TextView cpdPickUp) {
    this.rootView = rootView;
    this.cpdDrop = cpdDrop;
    this.cpdPickUp = cpdPickUp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPickDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPickDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.card_pick_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPickDropBinding bind(@NonNull View rootView) {
    int id;
    // The drop view is looked up before the pick-up view, so if both are missing the error names
    // cpd_drop.
    missingId: {
      id = R.id.cpd_drop;
      TextView cpdDrop = ViewBindings.findChildViewById(rootView, id);
      if (cpdDrop == null) {
        break missingId;
      }

      id = R.id.cpd_pick_up;
      TextView cpdPickUp = ViewBindings.findChildViewById(rootView, id);
      if (cpdPickUp == null) {
        break missingId;
      }

      return new CardPickDropBinding((CardView) rootView, cpdDrop, cpdPickUp);
    }
    // id still holds the identifier whose lookup failed, and it is turned into its resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

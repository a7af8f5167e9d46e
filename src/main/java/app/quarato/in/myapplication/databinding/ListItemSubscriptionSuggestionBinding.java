/*
 * Wraps a card row whose root is a CardView, holding a destination name text and a source name
 * text. bind looks up the destination text, casts the root to CardView, then looks up the source
 * text, and builds the binding only if both texts exist. inflate creates the card from its layout
 * and goes through bind.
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

public final class ListItemSubscriptionSuggestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView subsSuggestItemDestinationName;

  /**
   * Not a child view: bind sets it to the root CardView, so it is the same object as rootView.
   */
  @NonNull
  public final CardView subsSuggestItemParentCard;

  @NonNull
  public final TextView subsSuggestItemSourceName;

  private ListItemSubscriptionSuggestionBinding(@NonNull CardView rootView,
      @NonNull TextView subsSuggestItemDestinationName,
      @NonNull CardView subsSuggestItemParentCard, @NonNull TextView subsSuggestItemSourceName) {
    this.rootView = rootView;
    this.subsSuggestItemDestinationName = subsSuggestItemDestinationName;
    this.subsSuggestItemParentCard = subsSuggestItemParentCard;
    this.subsSuggestItemSourceName = subsSuggestItemSourceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscriptionSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscriptionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the card itself, not parent, so bind gets the right
    // root.
    View root = inflater.inflate(R.layout.list_item_subscription_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscriptionSuggestionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.subs_suggest_item_destination_name;
      // Checked first, so a missing destination name is reported even if the root is not a
      // CardView.
      TextView subsSuggestItemDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (subsSuggestItemDestinationName == null) {
        break missingId;
      }

      // Sits between the two lookups: with the destination present and a non-CardView root,
      // ClassCastException is thrown before the source name is checked.
      CardView subsSuggestItemParentCard = (CardView) rootView;

      id = R.id.subs_suggest_item_source_name;
      TextView subsSuggestItemSourceName = ViewBindings.findChildViewById(rootView, id);
      if (subsSuggestItemSourceName == null) {
        break missingId;
      }

      return new ListItemSubscriptionSuggestionBinding((CardView) rootView,
          subsSuggestItemDestinationName, subsSuggestItemParentCard, subsSuggestItemSourceName);
    }
    // Names subs_suggest_item_destination_name or subs_suggest_item_source_name, whichever lookup
    // broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the referral_card layout into typed references under a CardView root: six TextViews for
 * availability, price, ride price, ride, validity and saving, plus the root itself as
 * referralCardContainer. The inflate overloads build the view tree and pass its root to bind,
 * which looks up the six TextViews by ID in a fixed order and constructs the binding only when all
 * are found. referralCardContainer and getRoot return the same CardView, since bind obtains the
 * container by casting the root. Filling the six text views with values is left to the caller.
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

public final class ReferralCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView referralCardAvailabilityText;

  /**
   * Same object as rootView; it is never looked up by ID, so it cannot cause a missing-view error.
   */
  @NonNull
  public final CardView referralCardContainer;

  @NonNull
  public final TextView referralCardPriceText;

  @NonNull
  public final TextView referralCardRidePriceText;

  @NonNull
  public final TextView referralCardRideText;

  @NonNull
  public final TextView referralCardRideValidity;

  @NonNull
  public final TextView referralCardSavingText;

  private ReferralCardBinding(@NonNull CardView rootView,
      @NonNull TextView referralCardAvailabilityText, @NonNull CardView referralCardContainer,
      @NonNull TextView referralCardPriceText, @NonNull TextView referralCardRidePriceText,
      @NonNull TextView referralCardRideText, @NonNull TextView referralCardRideValidity,
      @NonNull TextView referralCardSavingText) {
    this.rootView = rootView;
    this.referralCardAvailabilityText = referralCardAvailabilityText;
    this.referralCardContainer = referralCardContainer;
    this.referralCardPriceText = referralCardPriceText;
    this.referralCardRidePriceText = referralCardRidePriceText;
    this.referralCardRideText = referralCardRideText;
    this.referralCardRideValidity = referralCardRideValidity;
    this.referralCardSavingText = referralCardSavingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root given at construction, narrowed from View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ReferralCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The availability text is looked up before the root is cast, so a missing availability view
      // is reported even if the root is not a CardView.
      id = R.id.referral_card_availability_text;
      TextView referralCardAvailabilityText = ViewBindings.findChildViewById(rootView, id);
      if (referralCardAvailabilityText == null) {
        break missingId;
      }

      // Once the first lookup succeeds, a root of another type fails here with ClassCastException
      // before the remaining five lookups run.
      CardView referralCardContainer = (CardView) rootView;

      id = R.id.referral_card_price_text;
      TextView referralCardPriceText = ViewBindings.findChildViewById(rootView, id);
      if (referralCardPriceText == null) {
        break missingId;
      }

      // Each later lookup follows the same pattern: set id, search, and break on null so that id
      // names the missing view.
      id = R.id.referral_card_ride_price_text;
      TextView referralCardRidePriceText = ViewBindings.findChildViewById(rootView, id);
      if (referralCardRidePriceText == null) {
        break missingId;
      }

      id = R.id.referral_card_ride_text;
      TextView referralCardRideText = ViewBindings.findChildViewById(rootView, id);
      if (referralCardRideText == null) {
        break missingId;
      }

      id = R.id.referral_card_ride_validity;
      TextView referralCardRideValidity = ViewBindings.findChildViewById(rootView, id);
      if (referralCardRideValidity == null) {
        break missingId;
      }

      id = R.id.referral_card_saving_text;
      TextView referralCardSavingText = ViewBindings.findChildViewById(rootView, id);
      if (referralCardSavingText == null) {
        break missingId;
      }

      // rootView is cast again here; the earlier cast on the same object already succeeded, so
      // this one cannot fail.
      return new ReferralCardBinding((CardView) rootView, referralCardAvailabilityText,
          referralCardContainer, referralCardPriceText, referralCardRidePriceText,
          referralCardRideText, referralCardRideValidity, referralCardSavingText);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null;
    // getResourceName gives a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

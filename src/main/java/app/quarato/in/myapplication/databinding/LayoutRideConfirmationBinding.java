/*
 * Binds the ride confirmation layout to typed references, so callers can reach its twelve required
 * child views without repeated lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind. They can also call bind directly on a
 * view already inflated from that layout. bind resolves every child by id, and only bind calls the
 * private constructor, so each public field refers to a view that existed when the instance was
 * made. A missing child stops construction with an exception naming it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutRideConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView arrivalHeading;

  @NonNull
  public final AppCompatTextView arrivalStop;

  @NonNull
  public final AppCompatTextView boardingTimeHeading;

  @NonNull
  public final AppCompatTextView boardingTimeText;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AppCompatTextView cta;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * The three separators are typed as plain View, so bind only checks that they exist, not what
   * kind of view they are.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final AppCompatImageView tick;

  @NonNull
  public final AppCompatTextView title;

  private LayoutRideConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView arrivalHeading, @NonNull AppCompatTextView arrivalStop,
      @NonNull AppCompatTextView boardingTimeHeading, @NonNull AppCompatTextView boardingTimeText,
      @NonNull CardView cardview, @NonNull AppCompatTextView cta,
      @NonNull AppCompatImageView logo, @NonNull View separator, @NonNull View separator2,
      @NonNull View separator3, @NonNull AppCompatImageView tick, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrivalHeading = arrivalHeading;
    this.arrivalStop = arrivalStop;
    this.boardingTimeHeading = boardingTimeHeading;
    this.boardingTimeText = boardingTimeText;
    this.cardview = cardview;
    this.cta = cta;
    this.logo = logo;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.tick = tick;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build layout params, and attaching is done
    // separately below; a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_ride_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so leaving the labeled block early names the first
    // missing view in order. For example, if cardview and title are both absent, id becomes
    // R.id.cardview, the break fires, and title is never checked.
    int id;
    missingId: {
      id = R.id.arrivalHeading;
      // If a view with this id exists but is not an AppCompatTextView, the assignment throws
      // ClassCastException instead of reaching the null check.
      AppCompatTextView arrivalHeading = ViewBindings.findChildViewById(rootView, id);
      if (arrivalHeading == null) {
        break missingId;
      }

      id = R.id.arrivalStop;
      AppCompatTextView arrivalStop = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStop == null) {
        break missingId;
      }

      id = R.id.boardingTimeHeading;
      AppCompatTextView boardingTimeHeading = ViewBindings.findChildViewById(rootView, id);
      if (boardingTimeHeading == null) {
        break missingId;
      }

      id = R.id.boardingTimeText;
      AppCompatTextView boardingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (boardingTimeText == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all twelve lookups succeeded.
      return new LayoutRideConfirmationBinding((ConstraintLayout) rootView, arrivalHeading,
          arrivalStop, boardingTimeHeading, boardingTimeText, cardview, cta, logo, separator,
          separator2, separator3, tick, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

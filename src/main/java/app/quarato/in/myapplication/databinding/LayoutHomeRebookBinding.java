/*
 * Binds the four text views of the layout_home_rebook card, whose root is a CardView. inflate
 * builds the view tree and passes its root to bind, which looks up hr_button, hr_from_location,
 * hr_title and hr_to_location in that order and stops at the first one missing.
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

public final class LayoutHomeRebookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hrButton;

  @NonNull
  public final TextView hrFromLocation;

  @NonNull
  public final TextView hrTitle;

  @NonNull
  public final TextView hrToLocation;

  private LayoutHomeRebookBinding(@NonNull CardView rootView, @NonNull TextView hrButton,
      @NonNull TextView hrFromLocation, @NonNull TextView hrTitle, @NonNull TextView hrToLocation) {
    this.rootView = rootView;
    this.hrButton = hrButton;
    this.hrFromLocation = hrFromLocation;
    this.hrTitle = hrTitle;
    this.hrToLocation = hrToLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the CardView's layout_* attributes are not applied until the
   * caller adds it somewhere.
   */
  @NonNull
  public static LayoutHomeRebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false so that bind receives the card itself; the parent, when given,
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.layout_home_rebook, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRebookBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break keeps id at the failed ID: if hr_title is the first absent view, the lookup of
    // hr_to_location is skipped and the message names hr_title.
    missingId: {
      id = R.id.hr_button;
      TextView hrButton = ViewBindings.findChildViewById(rootView, id);
      if (hrButton == null) {
        break missingId;
      }

      id = R.id.hr_from_location;
      TextView hrFromLocation = ViewBindings.findChildViewById(rootView, id);
      if (hrFromLocation == null) {
        break missingId;
      }

      id = R.id.hr_title;
      TextView hrTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrTitle == null) {
        break missingId;
      }

      id = R.id.hr_to_location;
      TextView hrToLocation = ViewBindings.findChildViewById(rootView, id);
      if (hrToLocation == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all lookups, so a root of another type fails
      // with a ClassCastException once every child has been found.
      return new LayoutHomeRebookBinding((CardView) rootView, hrButton, hrFromLocation, hrTitle,
          hrToLocation);
    }
    // The failed ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

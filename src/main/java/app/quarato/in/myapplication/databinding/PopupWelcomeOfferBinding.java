/*
 * Turns the popup_welcome_offer layout into typed references: an ImageView and two TextViews, for
 * the offer text and its title, under a LinearLayout root. The inflate overloads create the views
 * from the layout and pass the root to bind, which finds each child by ID and builds the binding
 * only if none is missing. The root is reached only through getRoot, as there is no separate
 * public field for it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PopupWelcomeOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pwoImage;

  @NonNull
  public final TextView pwoText;

  @NonNull
  public final TextView pwoTitle;

  private PopupWelcomeOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView pwoImage,
      @NonNull TextView pwoText, @NonNull TextView pwoTitle) {
    this.rootView = rootView;
    this.pwoImage = pwoImage;
    this.pwoText = pwoText;
    this.pwoTitle = pwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWelcomeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for any container; the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWelcomeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false to get layout params for it while attaching is done below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_welcome_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWelcomeOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go image, text, title, and stop at the first that returns null, so only that ID is
      // reported.
      id = R.id.pwo_image;
      ImageView pwoImage = ViewBindings.findChildViewById(rootView, id);
      if (pwoImage == null) {
        break missingId;
      }

      id = R.id.pwo_text;
      TextView pwoText = ViewBindings.findChildViewById(rootView, id);
      if (pwoText == null) {
        break missingId;
      }

      id = R.id.pwo_title;
      TextView pwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwoTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout passes all three lookups and
      // then fails with ClassCastException.
      return new PopupWelcomeOfferBinding((LinearLayout) rootView, pwoImage, pwoText, pwoTitle);
    }
    // id holds the failed lookup's ID, converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

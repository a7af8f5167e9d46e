/*
 * Wraps the card_pass_detail_info layout, a CardView holding a points container and a title text.
 * bind looks up both children by id, and inflate calls bind after inflating the layout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardPassDetailInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as the container itself; bind only checks that it exists, not how many children it has.
   */
  @NonNull
  public final LinearLayout pdicPoints;

  @NonNull
  public final TextView pdicTitle;

  private CardPassDetailInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout pdicPoints,
      @NonNull TextView pdicTitle) {
    this.rootView = rootView;
    this.pdicPoints = pdicPoints;
    this.pdicTitle = pdicTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPassDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPassDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card itself reaches bind. parent, when given, only supplies
    // LayoutParams unless attachToParent adds the card to it below.
    View root = inflater.inflate(R.layout.card_pass_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPassDetailInfoBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // pdic_points is checked before pdic_title, so a layout missing both reports pdic_points.
      id = R.id.pdic_points;
      LinearLayout pdicPoints = ViewBindings.findChildViewById(rootView, id);
      if (pdicPoints == null) {
        break missingId;
      }

      id = R.id.pdic_title;
      TextView pdicTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdicTitle == null) {
        break missingId;
      }

      // The cast to CardView runs only after both children are found; a different root type throws
      // ClassCastException here.
      return new CardPassDetailInfoBinding((CardView) rootView, pdicPoints, pdicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

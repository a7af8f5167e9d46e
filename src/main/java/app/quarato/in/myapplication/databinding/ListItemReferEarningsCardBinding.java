/*
 * Wraps the list_item_refer_earnings_card layout, a CardView root holding a RelativeLayout
 * container, an icon and three text views, in a holder of typed final fields. Both inflate
 * overloads end in bind, which takes the card from the root itself. It then looks up the other
 * five views beneath the root and throws with the first missing ID's name. As a result, getRoot
 * and irecCard return the same CardView object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemReferEarningsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView; bind assigns both from the one root argument.
   */
  @NonNull
  public final CardView irecCard;

  @NonNull
  public final RelativeLayout irecContainer;

  @NonNull
  public final ImageView irecIcon;

  @NonNull
  public final TextView irecSubText;

  @NonNull
  public final TextView irecText;

  @NonNull
  public final TextView irecValue;

  private ListItemReferEarningsCardBinding(@NonNull CardView rootView, @NonNull CardView irecCard,
      @NonNull RelativeLayout irecContainer, @NonNull ImageView irecIcon,
      @NonNull TextView irecSubText, @NonNull TextView irecText, @NonNull TextView irecValue) {
    this.rootView = rootView;
    this.irecCard = irecCard;
    this.irecContainer = irecContainer;
    this.irecIcon = irecIcon;
    this.irecSubText = irecSubText;
    this.irecText = irecText;
    this.irecValue = irecValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferEarningsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferEarningsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CardView root rather than parent, and bind
    // can cast it.
    View root = inflater.inflate(R.layout.list_item_refer_earnings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReferEarningsCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    missingId: {
      // The card is the root itself, so it is obtained by casting rather than by a
      // findChildViewById lookup. A root that is not a CardView throws ClassCastException here,
      // before any view is searched.
      CardView irecCard = (CardView) rootView;

      // The remaining lookups run container, icon, sub text, text, value. id tracks each one, so
      // the first miss is the one reported.
      id = R.id.irec_container;
      RelativeLayout irecContainer = ViewBindings.findChildViewById(rootView, id);
      if (irecContainer == null) {
        break missingId;
      }

      id = R.id.irec_icon;
      ImageView irecIcon = ViewBindings.findChildViewById(rootView, id);
      if (irecIcon == null) {
        break missingId;
      }

      id = R.id.irec_sub_text;
      TextView irecSubText = ViewBindings.findChildViewById(rootView, id);
      if (irecSubText == null) {
        break missingId;
      }

      id = R.id.irec_text;
      TextView irecText = ViewBindings.findChildViewById(rootView, id);
      if (irecText == null) {
        break missingId;
      }

      id = R.id.irec_value;
      TextView irecValue = ViewBindings.findChildViewById(rootView, id);
      if (irecValue == null) {
        break missingId;
      }

      // rootView is cast a second time, so this argument and irecCard refer to the same CardView.
      return new ListItemReferEarningsCardBinding((CardView) rootView, irecCard, irecContainer,
          irecIcon, irecSubText, irecText, irecValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

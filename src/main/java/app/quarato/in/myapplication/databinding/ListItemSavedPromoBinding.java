/*
 * Binds the list_item_saved_promo layout. Its CardView root doubles as the cardView field, and
 * five further children, three TextViews, a LinearLayout and an ImageButton, are looked up by ID.
 * inflate builds the tree and passes it to bind. bind casts the root first, then resolves each
 * child, and calls the private constructor only when all are found, so getRoot and cardView return
 * the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemSavedPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this refers to the same object as
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView excerptTv;

  @NonNull
  public final TextView expiryTv;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ImageButton moreInfoBtn;

  @NonNull
  public final TextView titleTv;

  private ListItemSavedPromoBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView excerptTv, @NonNull TextView expiryTv, @NonNull LinearLayout layoutContainer,
      @NonNull ImageButton moreInfoBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.excerptTv = excerptTv;
    this.expiryTv = expiryTv;
    this.layoutContainer = layoutContainer;
    this.moreInfoBtn = moreInfoBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSavedPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSavedPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attachment, if requested, is done below so
    // the returned view is the layout root.
    View root = inflater.inflate(R.layout.list_item_saved_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSavedPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Unlike the checks in the other bindings, this cast runs before any lookup, so a root that
      // is not a CardView throws ClassCastException before any child is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.excerpt_tv;
      TextView excerptTv = ViewBindings.findChildViewById(rootView, id);
      if (excerptTv == null) {
        break missingId;
      }

      id = R.id.expiry_tv;
      TextView expiryTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryTv == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.more_info_btn;
      // The lookup's generic return is cast to ImageButton on assignment; a child with this ID but
      // another widget type throws ClassCastException instead of the missing-view error.
      ImageButton moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed twice, once as the root and once as
      // cardView.
      return new ListItemSavedPromoBinding((CardView) rootView, cardView, excerptTv, expiryTv,
          layoutContainer, moreInfoBtn, titleTv);
    }
    // Reached only through a break, with id holding the failed ID, for example the more_info_btn
    // entry when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

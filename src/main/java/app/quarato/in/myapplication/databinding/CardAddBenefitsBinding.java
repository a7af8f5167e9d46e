/*
 * Inflates the card_add_benefits layout, or binds a view already inflated from it, and exposes its
 * RelativeLayout root plus two ImageViews and two TextViews. bind treats the root as abContainer,
 * finds the other four views by id, and builds an instance only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class CardAddBenefitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout abContainer;

  @NonNull
  public final ImageView abIcon;

  @NonNull
  public final ImageView abRightIcon;

  @NonNull
  public final TextView abSubtitle;

  @NonNull
  public final TextView abTitle;

  private CardAddBenefitsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout abContainer, @NonNull ImageView abIcon,
      @NonNull ImageView abRightIcon, @NonNull TextView abSubtitle, @NonNull TextView abTitle) {
    this.rootView = rootView;
    this.abContainer = abContainer;
    this.abIcon = abIcon;
    this.abRightIcon = abRightIcon;
    this.abSubtitle = abSubtitle;
    this.abTitle = abTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAddBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater generates no layout parameters, so the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAddBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated RelativeLayout rather than the
    // parent, which is what bind needs; addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_add_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAddBenefitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The container is the root itself, so no lookup is made for it and it can never be the
      // missing view; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout abContainer = (RelativeLayout) rootView;

      id = R.id.ab_icon;
      ImageView abIcon = ViewBindings.findChildViewById(rootView, id);
      if (abIcon == null) {
        break missingId;
      }

      id = R.id.ab_right_icon;
      ImageView abRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (abRightIcon == null) {
        break missingId;
      }

      id = R.id.ab_subtitle;
      TextView abSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (abSubtitle == null) {
        break missingId;
      }

      id = R.id.ab_title;
      TextView abTitle = ViewBindings.findChildViewById(rootView, id);
      if (abTitle == null) {
        break missingId;
      }

      return new CardAddBenefitsBinding((RelativeLayout) rootView, abContainer, abIcon, abRightIcon,
          abSubtitle, abTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

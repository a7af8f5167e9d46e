/*
 * Inflates the card_active_benefits layout, or binds a view already inflated from it, and exposes
 * its CardView root along with a RelativeLayout, two ImageViews and a TextView inside it. Each
 * inflate overload hands the root to bind, which looks up the four children in order and builds an
 * instance only when all are present, otherwise throwing a NullPointerException that names the
 * first missing id.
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

public final class CardActiveBenefitsBinding implements ViewBinding {
  /**
   * Only the root is a CardView; acbContainer is a separate RelativeLayout found beneath it by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout acbContainer;

  @NonNull
  public final ImageView acbIcon;

  @NonNull
  public final ImageView acbRightIcon;

  @NonNull
  public final TextView acbTitle;

  private CardActiveBenefitsBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout acbContainer, @NonNull ImageView acbIcon,
      @NonNull ImageView acbRightIcon, @NonNull TextView acbTitle) {
    this.rootView = rootView;
    this.acbContainer = acbContainer;
    this.acbIcon = acbIcon;
    this.acbRightIcon = acbRightIcon;
    this.acbTitle = acbTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActiveBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActiveBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself; addView below does the
    // attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_active_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActiveBenefitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.acb_container;
      RelativeLayout acbContainer = ViewBindings.findChildViewById(rootView, id);
      if (acbContainer == null) {
        break missingId;
      }

      id = R.id.acb_icon;
      ImageView acbIcon = ViewBindings.findChildViewById(rootView, id);
      if (acbIcon == null) {
        break missingId;
      }

      id = R.id.acb_right_icon;
      ImageView acbRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (acbRightIcon == null) {
        break missingId;
      }

      id = R.id.acb_title;
      TextView acbTitle = ViewBindings.findChildViewById(rootView, id);
      if (acbTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a CardView.
      return new CardActiveBenefitsBinding((CardView) rootView, acbContainer, acbIcon,
          acbRightIcon, acbTitle);
    }
    // getResourceName turns the failed id into package:type/entry form for the message, for
    // example ending in id/acb_container when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

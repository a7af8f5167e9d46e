/*
 * Wraps the list_item_payment_offer layout, a LinearLayout root holding an icon and two text
 * views, in an object with one typed final field per view. Both inflate overloads end in bind,
 * which can also be called on a root that is already inflated. bind finds every required view
 * before calling the constructor, so no field of a built instance is null.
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

public final class ListItemPaymentOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lipoIcon;

  @NonNull
  public final TextView lipoSubtitle;

  @NonNull
  public final TextView lipoTitle;

  private ListItemPaymentOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView lipoIcon,
      @NonNull TextView lipoSubtitle, @NonNull TextView lipoTitle) {
    this.rootView = rootView;
    this.lipoIcon = lipoIcon;
    this.lipoSubtitle = lipoSubtitle;
    this.lipoTitle = lipoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, and keeps
    // inflate returning the new root rather than parent. Attaching happens below, so a true flag
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_payment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentOfferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported by name if that view is missing.
    int id;
    // Views are looked up in the order icon, subtitle, title. The first miss breaks out with id
    // still naming that view, so later views are not searched.
    missingId: {
      id = R.id.lipo_icon;
      ImageView lipoIcon = ViewBindings.findChildViewById(rootView, id);
      if (lipoIcon == null) {
        break missingId;
      }

      id = R.id.lipo_subtitle;
      TextView lipoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lipoSubtitle == null) {
        break missingId;
      }

      id = R.id.lipo_title;
      TextView lipoTitle = ViewBindings.findChildViewById(rootView, id);
      if (lipoTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ListItemPaymentOfferBinding((LinearLayout) rootView, lipoIcon, lipoSubtitle,
          lipoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

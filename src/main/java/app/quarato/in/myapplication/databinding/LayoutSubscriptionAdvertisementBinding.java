/*
 * Binds the layout_subscription_advertisement layout to typed fields. inflate builds the view tree
 * and hands it to bind, which finds the icon and text children by id and stores them with the
 * root. The LinearLayout root is exposed both by getRoot and as sciBackground, which are one
 * object. If a child is missing, bind throws a NullPointerException naming that id and does not
 * return a partly filled binding.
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

public final class LayoutSubscriptionAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView instead of looking up a child.
   */
  @NonNull
  public final LinearLayout sciBackground;

  @NonNull
  public final ImageView subsAdIcon;

  @NonNull
  public final TextView subsAdText;

  private LayoutSubscriptionAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sciBackground, @NonNull ImageView subsAdIcon,
      @NonNull TextView subsAdText) {
    this.rootView = rootView;
    this.sciBackground = sciBackground;
    this.subsAdIcon = subsAdIcon;
    this.subsAdText = subsAdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attachment depends only on the addView call below; the
    // parent still supplies layout params for the root and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_subscription_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionAdvertisementBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout sciBackground = (LinearLayout) rootView;

    int id = R.id.subs_ad_icon;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      ImageView subsAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (subsAdIcon == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the throw below reports the failed one; if the icon
      // is missing, the text is never searched for.
      id = R.id.subs_ad_text;
      TextView subsAdText = ViewBindings.findChildViewById(rootView, id);
      if (subsAdText == null) {
        break missingId;
      }

      return new LayoutSubscriptionAdvertisementBinding((LinearLayout) rootView, sciBackground,
          subsAdIcon, subsAdText);
    }
    // The message uses the resource name of whichever id was current when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the new-user screen, rooted in a FrameLayout, to its back button, two images, text views,
 * a card, a plain View and an included header layout. bind checks each required child by id in a
 * fixed order and stops at the first absent one with a NullPointerException that names it. The
 * included header is wrapped in its own IncludePickupDropDisplayBinding. inflate creates the
 * layout, optionally attaches it, and then calls bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityNewUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bannerShutlMoreImage;

  /**
   * Holds the nested binding of the included header rather than the header view itself.
   */
  @NonNull
  public final IncludePickupDropDisplayBinding headerLayout;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View nameView;

  @NonNull
  public final TextView postPayRenewPassHeader;

  @NonNull
  public final CardView belnorenMoreCard;

  @NonNull
  public final TextView time;

  private ActivityNewUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView bannerShutlMoreImage, @NonNull IncludePickupDropDisplayBinding headerLayout,
      @NonNull View nameView, @NonNull TextView postPayRenewPassHeader,
      @NonNull CardView belnorenMoreCard, @NonNull TextView time) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerShutlMoreImage = bannerShutlMoreImage;
    this.headerLayout = headerLayout;
    this.nameView = nameView;
    this.postPayRenewPassHeader = postPayRenewPassHeader;
    this.belnorenMoreCard = belnorenMoreCard;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only. When attachToParent is true,
    // attaching happens in addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Setting id before each lookup lets the exception below name the exact view whose lookup
      // returned null.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_shutl_more_image;
      ImageView bannerShutlMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerShutlMoreImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before name_view and the later views are looked up.
      IncludePickupDropDisplayBinding binding_headerLayout = IncludePickupDropDisplayBinding.bind(headerLayout);

      id = R.id.name_view;
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_header;
      TextView postPayRenewPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassHeader == null) {
        break missingId;
      }

      id = R.id.belnoren_more_card;
      CardView belnorenMoreCard = ViewBindings.findChildViewById(rootView, id);
      if (belnorenMoreCard == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise it throws ClassCastException.
      return new ActivityNewUserBinding((FrameLayout) rootView, backButton, bannerShutlMoreImage,
          binding_headerLayout, nameView, postPayRenewPassHeader, belnorenMoreCard, time);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

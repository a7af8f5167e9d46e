/*
 * Inflates the auto-booking session layout and binds its views into final fields: plain views, a
 * scroll container, and three included layouts that each get their own binding. inflate resolves
 * the root against an optional parent, attaches it only on request, and hands it to bind. bind
 * checks the ids one at a time and stops at the first one that is missing, naming it in a
 * NullPointerException. Only when all eight lookups succeed is the root cast to FrameLayout and
 * the binding built.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentAutoBookingSessionBinding implements ViewBinding {
  /**
   * The view bind received, typed as FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The session card, skip layout and success layout are include bindings. Their inner views are
   * reached through these objects, not as fields of this class.
   */
  @NonNull
  public final IncludeAutobookingSessionCardBinding abSessionCard;

  @NonNull
  public final NestedScrollView abSessionContentContainer;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View abSessionOverlay;

  @NonNull
  public final IncludeBottomInfoBarBinding abSessionSkipLayout;

  @NonNull
  public final IncludeInfoBannerBinding abSessionSuccessLayout;

  @NonNull
  public final TextView abSessionTitle;

  @NonNull
  public final ImageView abSessionTopBanner;

  @NonNull
  public final TextView abSessionValidityDays;

  private FragmentAutoBookingSessionBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeAutobookingSessionCardBinding abSessionCard,
      @NonNull NestedScrollView abSessionContentContainer, @NonNull View abSessionOverlay,
      @NonNull IncludeBottomInfoBarBinding abSessionSkipLayout,
      @NonNull IncludeInfoBannerBinding abSessionSuccessLayout, @NonNull TextView abSessionTitle,
      @NonNull ImageView abSessionTopBanner, @NonNull TextView abSessionValidityDays) {
    this.rootView = rootView;
    this.abSessionCard = abSessionCard;
    this.abSessionContentContainer = abSessionContentContainer;
    this.abSessionOverlay = abSessionOverlay;
    this.abSessionSkipLayout = abSessionSkipLayout;
    this.abSessionSuccessLayout = abSessionSuccessLayout;
    this.abSessionTitle = abSessionTitle;
    this.abSessionTopBanner = abSessionTopBanner;
    this.abSessionValidityDays = abSessionValidityDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoBookingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBookingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call itself; a requested attach is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_booking_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBookingSessionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The card is bound right after it is found, before the content container is looked up, so
      // the order of ids decides which missing view is reported first.
      id = R.id.ab_session_card;
      View abSessionCard = ViewBindings.findChildViewById(rootView, id);
      if (abSessionCard == null) {
        break missingId;
      }
      // Reached only when the card view is non-null.
      IncludeAutobookingSessionCardBinding binding_abSessionCard = IncludeAutobookingSessionCardBinding.bind(abSessionCard);

      id = R.id.ab_session_content_container;
      NestedScrollView abSessionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (abSessionContentContainer == null) {
        break missingId;
      }

      id = R.id.ab_session_overlay;
      View abSessionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (abSessionOverlay == null) {
        break missingId;
      }

      id = R.id.ab_session_skip_layout;
      View abSessionSkipLayout = ViewBindings.findChildViewById(rootView, id);
      if (abSessionSkipLayout == null) {
        break missingId;
      }
      IncludeBottomInfoBarBinding binding_abSessionSkipLayout = IncludeBottomInfoBarBinding.bind(abSessionSkipLayout);

      id = R.id.ab_session_success_layout;
      View abSessionSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (abSessionSuccessLayout == null) {
        break missingId;
      }
      IncludeInfoBannerBinding binding_abSessionSuccessLayout = IncludeInfoBannerBinding.bind(abSessionSuccessLayout);

      id = R.id.ab_session_title;
      TextView abSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTitle == null) {
        break missingId;
      }

      id = R.id.ab_session_top_banner;
      ImageView abSessionTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (abSessionTopBanner == null) {
        break missingId;
      }

      id = R.id.ab_session_validity_days;
      TextView abSessionValidityDays = ViewBindings.findChildViewById(rootView, id);
      if (abSessionValidityDays == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, and only after every
      // lookup has succeeded.
      return new FragmentAutoBookingSessionBinding((FrameLayout) rootView, binding_abSessionCard,
          abSessionContentContainer, abSessionOverlay, binding_abSessionSkipLayout,
          binding_abSessionSuccessLayout, abSessionTitle, abSessionTopBanner, abSessionValidityDays);
    }
    // id still holds the value of the failed lookup, for example R.id.ab_session_title if the
    // title alone is missing, and getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

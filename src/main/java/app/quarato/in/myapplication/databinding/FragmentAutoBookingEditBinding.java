/*
 * Binds the fragment_auto_booking_edit layout, rooted in a ConstraintLayout, to 24 typed fields.
 * Most fields are views found directly under the root. Four IDs instead name included layouts:
 * bind finds each included root and hands it to that layout's own binding class, then keeps the
 * resulting binding rather than the view. The morning and evening cards share
 * IncludeAutobookingToggleCardBinding, and the renew success dialog reuses
 * DialogSuccessFullscreenBinding, so what bind requires here also depends on those classes.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAutoBookingEditBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot already typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout eabAppBar;

  @NonNull
  public final Button eabButton;

  @NonNull
  public final ImageView eabCalendarIcon;

  @NonNull
  public final LinearLayout eabDisclaimer;

  @NonNull
  public final TextView eabDisclaimerMessage;

  /**
   * Holds a binding, not a View; the included error layout's root is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final IncludeErrorLayoutBinding eabError;

  /**
   * Uses the same binding class as eabMorningCard. Each card is a separate instance, built from
   * the root found under its own ID.
   */
  @NonNull
  public final IncludeAutobookingToggleCardBinding eabEveningCard;

  @NonNull
  public final TextView eabExpiresIn;

  @NonNull
  public final TextView eabExpriyDate;

  @NonNull
  public final ConstraintLayout eabFaq;

  @NonNull
  public final ImageView eabFaqArrow;

  @NonNull
  public final TextView eabFaqSubtitle;

  @NonNull
  public final TextView eabFaqTitle;

  @NonNull
  public final LinearLayout eabHowItWorks;

  @NonNull
  public final ConstraintLayout eabLoader;

  @NonNull
  public final LinearLayout eabMainContainer;

  @NonNull
  public final IncludeAutobookingToggleCardBinding eabMorningCard;

  /**
   * Plain View, like eabRenewDivider, so bind only requires that some view with this ID exists.
   */
  @NonNull
  public final View eabRenewBuffer;

  @NonNull
  public final ConstraintLayout eabRenewContainer;

  @NonNull
  public final View eabRenewDivider;

  @NonNull
  public final TextView eabRenewMessage;

  @NonNull
  public final LinearLayout eabRenewMessageContainer;

  /**
   * Binding for the embedded success dialog. Its root must be a ConstraintLayout holding the six
   * dsf views, which DialogSuccessFullscreenBinding.bind checks.
   */
  @NonNull
  public final DialogSuccessFullscreenBinding eabRenewSuccessDialog;

  @NonNull
  public final Toolbar eabToolbar;

  /**
   * Private and positional. bind passes its 25 arguments in field order, so reordering these
   * parameters can silently swap neighbours of the same type, such as the TextViews.
   */
  private FragmentAutoBookingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout eabAppBar, @NonNull Button eabButton,
      @NonNull ImageView eabCalendarIcon, @NonNull LinearLayout eabDisclaimer,
      @NonNull TextView eabDisclaimerMessage, @NonNull IncludeErrorLayoutBinding eabError,
      @NonNull IncludeAutobookingToggleCardBinding eabEveningCard, @NonNull TextView eabExpiresIn,
      @NonNull TextView eabExpriyDate, @NonNull ConstraintLayout eabFaq,
      @NonNull ImageView eabFaqArrow, @NonNull TextView eabFaqSubtitle,
      @NonNull TextView eabFaqTitle, @NonNull LinearLayout eabHowItWorks,
      @NonNull ConstraintLayout eabLoader, @NonNull LinearLayout eabMainContainer,
      @NonNull IncludeAutobookingToggleCardBinding eabMorningCard, @NonNull View eabRenewBuffer,
      @NonNull ConstraintLayout eabRenewContainer, @NonNull View eabRenewDivider,
      @NonNull TextView eabRenewMessage, @NonNull LinearLayout eabRenewMessageContainer,
      @NonNull DialogSuccessFullscreenBinding eabRenewSuccessDialog, @NonNull Toolbar eabToolbar) {
    this.rootView = rootView;
    this.eabAppBar = eabAppBar;
    this.eabButton = eabButton;
    this.eabCalendarIcon = eabCalendarIcon;
    this.eabDisclaimer = eabDisclaimer;
    this.eabDisclaimerMessage = eabDisclaimerMessage;
    this.eabError = eabError;
    this.eabEveningCard = eabEveningCard;
    this.eabExpiresIn = eabExpiresIn;
    this.eabExpriyDate = eabExpriyDate;
    this.eabFaq = eabFaq;
    this.eabFaqArrow = eabFaqArrow;
    this.eabFaqSubtitle = eabFaqSubtitle;
    this.eabFaqTitle = eabFaqTitle;
    this.eabHowItWorks = eabHowItWorks;
    this.eabLoader = eabLoader;
    this.eabMainContainer = eabMainContainer;
    this.eabMorningCard = eabMorningCard;
    this.eabRenewBuffer = eabRenewBuffer;
    this.eabRenewContainer = eabRenewContainer;
    this.eabRenewDivider = eabRenewDivider;
    this.eabRenewMessage = eabRenewMessage;
    this.eabRenewMessageContainer = eabRenewMessageContainer;
    this.eabRenewSuccessDialog = eabRenewSuccessDialog;
    this.eabToolbar = eabToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoBookingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBookingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Attaching is done
    // below, and it throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_auto_booking_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBookingEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each check leaves id naming the ID just tried. For example, if eab_faq exists but
    // eab_faq_arrow does not, the views found so far are discarded and the message names
    // eab_faq_arrow.
    missingId: {
      id = R.id.eab_app_bar;
      AppBarLayout eabAppBar = ViewBindings.findChildViewById(rootView, id);
      if (eabAppBar == null) {
        break missingId;
      }

      id = R.id.eab_button;
      Button eabButton = ViewBindings.findChildViewById(rootView, id);
      if (eabButton == null) {
        break missingId;
      }

      id = R.id.eab_calendar_icon;
      ImageView eabCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (eabCalendarIcon == null) {
        break missingId;
      }

      id = R.id.eab_disclaimer;
      LinearLayout eabDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (eabDisclaimer == null) {
        break missingId;
      }

      id = R.id.eab_disclaimer_message;
      TextView eabDisclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (eabDisclaimerMessage == null) {
        break missingId;
      }

      id = R.id.eab_error;
      // Found as a plain View because the included layout's root type is checked by its binding
      // class, not here. If it is absent, id still names eab_error and the shared exception
      // follows.
      View eabError = ViewBindings.findChildViewById(rootView, id);
      if (eabError == null) {
        break missingId;
      }
      // The included layout is bound at once, before later IDs are checked. Any exception from
      // this inner bind leaves bind immediately, so eab_evening_card and the IDs after it are not
      // looked up.
      IncludeErrorLayoutBinding binding_eabError = IncludeErrorLayoutBinding.bind(eabError);

      id = R.id.eab_evening_card;
      View eabEveningCard = ViewBindings.findChildViewById(rootView, id);
      if (eabEveningCard == null) {
        break missingId;
      }
      // Both cards go through the same bind, each given the root found under its own ID. The
      // evening card is bound here because its check comes first in the order.
      IncludeAutobookingToggleCardBinding binding_eabEveningCard = IncludeAutobookingToggleCardBinding.bind(eabEveningCard);

      id = R.id.eab_expires_in;
      TextView eabExpiresIn = ViewBindings.findChildViewById(rootView, id);
      if (eabExpiresIn == null) {
        break missingId;
      }

      id = R.id.eab_expriy_date;
      TextView eabExpriyDate = ViewBindings.findChildViewById(rootView, id);
      if (eabExpriyDate == null) {
        break missingId;
      }

      id = R.id.eab_faq;
      ConstraintLayout eabFaq = ViewBindings.findChildViewById(rootView, id);
      if (eabFaq == null) {
        break missingId;
      }

      id = R.id.eab_faq_arrow;
      ImageView eabFaqArrow = ViewBindings.findChildViewById(rootView, id);
      if (eabFaqArrow == null) {
        break missingId;
      }

      id = R.id.eab_faq_subtitle;
      TextView eabFaqSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eabFaqSubtitle == null) {
        break missingId;
      }

      id = R.id.eab_faq_title;
      TextView eabFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (eabFaqTitle == null) {
        break missingId;
      }

      id = R.id.eab_how_it_works;
      LinearLayout eabHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (eabHowItWorks == null) {
        break missingId;
      }

      id = R.id.eab_loader;
      ConstraintLayout eabLoader = ViewBindings.findChildViewById(rootView, id);
      if (eabLoader == null) {
        break missingId;
      }

      id = R.id.eab_main_container;
      LinearLayout eabMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (eabMainContainer == null) {
        break missingId;
      }

      id = R.id.eab_morning_card;
      View eabMorningCard = ViewBindings.findChildViewById(rootView, id);
      if (eabMorningCard == null) {
        break missingId;
      }
      // Bound with the same class as the evening card above, over the subtree found under
      // eab_morning_card.
      IncludeAutobookingToggleCardBinding binding_eabMorningCard = IncludeAutobookingToggleCardBinding.bind(eabMorningCard);

      id = R.id.eab_renew_buffer;
      View eabRenewBuffer = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewBuffer == null) {
        break missingId;
      }

      id = R.id.eab_renew_container;
      ConstraintLayout eabRenewContainer = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewContainer == null) {
        break missingId;
      }

      id = R.id.eab_renew_divider;
      View eabRenewDivider = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewDivider == null) {
        break missingId;
      }

      id = R.id.eab_renew_message;
      TextView eabRenewMessage = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewMessage == null) {
        break missingId;
      }

      id = R.id.eab_renew_message_container;
      LinearLayout eabRenewMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewMessageContainer == null) {
        break missingId;
      }

      id = R.id.eab_renew_success_dialog;
      View eabRenewSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (eabRenewSuccessDialog == null) {
        break missingId;
      }
      // DialogSuccessFullscreenBinding.bind requires this view to be a ConstraintLayout containing
      // dsf_button through dsf_title. If a dsf view is missing, the NullPointerException names
      // that dsf ID, not eab_renew_success_dialog, and a different root class throws
      // ClassCastException.
      DialogSuccessFullscreenBinding binding_eabRenewSuccessDialog = DialogSuccessFullscreenBinding.bind(eabRenewSuccessDialog);

      id = R.id.eab_toolbar;
      // Last check. Reaching the constructor means all 24 lookups and the four inner binds
      // succeeded.
      Toolbar eabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eabToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
      // follow the constructor's parameter order, with the four binding objects passed in place of
      // their views.
      return new FragmentAutoBookingEditBinding((ConstraintLayout) rootView, eabAppBar, eabButton,
          eabCalendarIcon, eabDisclaimer, eabDisclaimerMessage, binding_eabError, binding_eabEveningCard,
          eabExpiresIn, eabExpriyDate, eabFaq, eabFaqArrow, eabFaqSubtitle, eabFaqTitle,
          eabHowItWorks, eabLoader, eabMainContainer, binding_eabMorningCard, eabRenewBuffer,
          eabRenewContainer, eabRenewDivider, eabRenewMessage, eabRenewMessageContainer,
          binding_eabRenewSuccessDialog, eabToolbar);
    }
    // Reached only through a break, and id then holds the missing outer ID. Failures inside the
    // four inner binds have already left bind through their own exceptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

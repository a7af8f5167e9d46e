/*
 * Holds typed references to the views of the activity_booking_payment_ppr layout. That layout has
 * a LinearLayout root with email entry, offers, info and payment button sections, plus three
 * included cards. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated root to bind, and both paths end in bind. bind looks up every required view by
 * id and throws a NullPointerException naming the first id it cannot find. The constructor is
 * private, so instances come only from bind, and every public field is set once and is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.common_res.button.HoverButton;
import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityBookingPaymentPprBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind fills it from the same object as activityBookingPaymentPpr.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: bind casts the root itself to fill this, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout activityBookingPaymentPpr;

  @NonNull
  public final TextView bookingPaymentPprEmailChange;

  @NonNull
  public final TextView bookingPaymentPprEmailId;

  /**
   * A ConstraintLayout Group is found by id like any other view, and changing its visibility
   * applies to the views it references.
   */
  @NonNull
  public final Group bookingPaymentPprEmailIdGroup;

  @NonNull
  public final LinearLayout bookingPaymentPprEmailInfoCard;

  @NonNull
  public final TextInputEditText bookingPaymentPprEmailInputText;

  @NonNull
  public final TextInputLayout bookingPaymentPprEmailInputWrapper;

  @NonNull
  public final TextView bookingPaymentPprEmailLabel;

  @NonNull
  public final HoverButton bookingPaymentPprMakePayment;

  @NonNull
  public final LinearLayout bookingPaymentPprMakePaymentLayout;

  @NonNull
  public final LinearLayout bookingPaymentPprOfferContainer;

  @NonNull
  public final TextView bookingPaymentPprOfferTitle;

  @NonNull
  public final LinearLayout bookingPaymentPprOffersCard;

  @NonNull
  public final TextView bookingPaymentPprTncText;

  @NonNull
  public final LinearLayout bottomCta;

  /**
   * These three fields hold bindings of included layouts rather than plain views, so the views
   * inside each card are reached through these objects. bind finds each include's root by id and
   * wraps it with that layout's own bind.
   */
  @NonNull
  public final IncludeAbPassRenewCardBinding paymentDetailsAbPassRenewCard;

  @NonNull
  public final IncludePassDetailsCardBinding paymentDetailsPassDetailsCard;

  @NonNull
  public final IncludePassPriceDetailsCardBinding paymentDetailsPassPriceDetailsCard;

  @NonNull
  public final LinearLayout paymentPprInfoCard;

  @NonNull
  public final ImageView paymentPprInfoIcon;

  @NonNull
  public final TextView paymentPprInfoText;

  /**
   * Private so that only bind builds an instance, after checking that each argument was found; the
   * body stores each argument in its matching field.
   */
  private ActivityBookingPaymentPprBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBookingPaymentPpr,
      @NonNull TextView bookingPaymentPprEmailChange, @NonNull TextView bookingPaymentPprEmailId,
      @NonNull Group bookingPaymentPprEmailIdGroup,
      @NonNull LinearLayout bookingPaymentPprEmailInfoCard,
      @NonNull TextInputEditText bookingPaymentPprEmailInputText,
      @NonNull TextInputLayout bookingPaymentPprEmailInputWrapper,
      @NonNull TextView bookingPaymentPprEmailLabel,
      @NonNull HoverButton bookingPaymentPprMakePayment,
      @NonNull LinearLayout bookingPaymentPprMakePaymentLayout,
      @NonNull LinearLayout bookingPaymentPprOfferContainer,
      @NonNull TextView bookingPaymentPprOfferTitle,
      @NonNull LinearLayout bookingPaymentPprOffersCard, @NonNull TextView bookingPaymentPprTncText,
      @NonNull LinearLayout bottomCta,
      @NonNull IncludeAbPassRenewCardBinding paymentDetailsAbPassRenewCard,
      @NonNull IncludePassDetailsCardBinding paymentDetailsPassDetailsCard,
      @NonNull IncludePassPriceDetailsCardBinding paymentDetailsPassPriceDetailsCard,
      @NonNull LinearLayout paymentPprInfoCard, @NonNull ImageView paymentPprInfoIcon,
      @NonNull TextView paymentPprInfoText) {
    this.rootView = rootView;
    this.activityBookingPaymentPpr = activityBookingPaymentPpr;
    this.bookingPaymentPprEmailChange = bookingPaymentPprEmailChange;
    this.bookingPaymentPprEmailId = bookingPaymentPprEmailId;
    this.bookingPaymentPprEmailIdGroup = bookingPaymentPprEmailIdGroup;
    this.bookingPaymentPprEmailInfoCard = bookingPaymentPprEmailInfoCard;
    this.bookingPaymentPprEmailInputText = bookingPaymentPprEmailInputText;
    this.bookingPaymentPprEmailInputWrapper = bookingPaymentPprEmailInputWrapper;
    this.bookingPaymentPprEmailLabel = bookingPaymentPprEmailLabel;
    this.bookingPaymentPprMakePayment = bookingPaymentPprMakePayment;
    this.bookingPaymentPprMakePaymentLayout = bookingPaymentPprMakePaymentLayout;
    this.bookingPaymentPprOfferContainer = bookingPaymentPprOfferContainer;
    this.bookingPaymentPprOfferTitle = bookingPaymentPprOfferTitle;
    this.bookingPaymentPprOffersCard = bookingPaymentPprOffersCard;
    this.bookingPaymentPprTncText = bookingPaymentPprTncText;
    this.bottomCta = bottomCta;
    this.paymentDetailsAbPassRenewCard = paymentDetailsAbPassRenewCard;
    this.paymentDetailsPassDetailsCard = paymentDetailsPassDetailsCard;
    this.paymentDetailsPassPriceDetailsCard = paymentDetailsPassPriceDetailsCard;
    this.paymentPprInfoCard = paymentPprInfoCard;
    this.paymentPprInfoIcon = paymentPprInfoIcon;
    this.paymentPprInfoText = paymentPprInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater drops the root's
   * layout attributes from the XML, so the caller must supply layout params when adding the view
   * somewhere.
   */
  @NonNull
  public static ActivityBookingPaymentPprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingPaymentPprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and the root is added by hand below. Inflating with
    // attach set to true would return the parent instead of the new root, and bind needs the
    // layout's own root. When a parent is given, it is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_booking_payment_ppr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Finds each required view below rootView in a fixed order and returns a binding. rootView must
   * be a LinearLayout. A lookup that returns null leaves its id in id and breaks out, so the
   * exception names only the first missing view in this order, even if later ones are missing too.
   */
  @NonNull
  public static ActivityBookingPaymentPprBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // A break from the labeled block jumps straight to the error path. The block always ends in a
    // return, so the code after it runs only when a view is missing.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // rather than a missing-view message.
      LinearLayout activityBookingPaymentPpr = (LinearLayout) rootView;

      id = R.id.booking_payment_ppr_email_change;
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root is taken by the cast above.
      TextView bookingPaymentPprEmailChange = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailChange == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_id;
      TextView bookingPaymentPprEmailId = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailId == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_id_group;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws a ClassCastException instead of breaking out.
      Group bookingPaymentPprEmailIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailIdGroup == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_info_card;
      LinearLayout bookingPaymentPprEmailInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailInfoCard == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_input_text;
      TextInputEditText bookingPaymentPprEmailInputText = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailInputText == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_input_wrapper;
      TextInputLayout bookingPaymentPprEmailInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailInputWrapper == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_email_label;
      TextView bookingPaymentPprEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprEmailLabel == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_make_payment;
      HoverButton bookingPaymentPprMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprMakePayment == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_make_payment_layout;
      LinearLayout bookingPaymentPprMakePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprMakePaymentLayout == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_offer_container;
      LinearLayout bookingPaymentPprOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprOfferContainer == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_offer_title;
      TextView bookingPaymentPprOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprOfferTitle == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_offers_card;
      LinearLayout bookingPaymentPprOffersCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprOffersCard == null) {
        break missingId;
      }

      id = R.id.booking_payment_ppr_tnc_text;
      TextView bookingPaymentPprTncText = ViewBindings.findChildViewById(rootView, id);
      if (bookingPaymentPprTncText == null) {
        break missingId;
      }

      id = R.id.bottom_cta;
      LinearLayout bottomCta = ViewBindings.findChildViewById(rootView, id);
      if (bottomCta == null) {
        break missingId;
      }

      id = R.id.payment_details_ab_pass_renew_card;
      // The include's root is fetched as a plain View and only checked for presence here; the
      // checks on its inner views happen inside the nested bind.
      View paymentDetailsAbPassRenewCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsAbPassRenewCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own missing-view
      // exception. A gap inside this card is therefore reported ahead of any missing outer view
      // listed later.
      IncludeAbPassRenewCardBinding binding_paymentDetailsAbPassRenewCard = IncludeAbPassRenewCardBinding.bind(paymentDetailsAbPassRenewCard);

      id = R.id.payment_details_pass_details_card;
      View paymentDetailsPassDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsPassDetailsCard == null) {
        break missingId;
      }
      IncludePassDetailsCardBinding binding_paymentDetailsPassDetailsCard = IncludePassDetailsCardBinding.bind(paymentDetailsPassDetailsCard);

      id = R.id.payment_details_pass_price_details_card;
      View paymentDetailsPassPriceDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsPassPriceDetailsCard == null) {
        break missingId;
      }
      IncludePassPriceDetailsCardBinding binding_paymentDetailsPassPriceDetailsCard = IncludePassPriceDetailsCardBinding.bind(paymentDetailsPassPriceDetailsCard);

      // Resource ids are case sensitive, so this matches only payment_ppr_info_Card as spelled,
      // with the capital C.
      id = R.id.payment_ppr_info_Card;
      LinearLayout paymentPprInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentPprInfoCard == null) {
        break missingId;
      }

      id = R.id.payment_ppr_info_icon;
      ImageView paymentPprInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentPprInfoIcon == null) {
        break missingId;
      }

      id = R.id.payment_ppr_info_text;
      TextView paymentPprInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentPprInfoText == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is passed twice, as the root and as
      // activityBookingPaymentPpr, so both fields hold the same object. This cast cannot fail,
      // because the one at the top already passed.
      return new ActivityBookingPaymentPprBinding((LinearLayout) rootView, activityBookingPaymentPpr,
          bookingPaymentPprEmailChange, bookingPaymentPprEmailId, bookingPaymentPprEmailIdGroup,
          bookingPaymentPprEmailInfoCard, bookingPaymentPprEmailInputText,
          bookingPaymentPprEmailInputWrapper, bookingPaymentPprEmailLabel, bookingPaymentPprMakePayment,
          bookingPaymentPprMakePaymentLayout, bookingPaymentPprOfferContainer,
          bookingPaymentPprOfferTitle, bookingPaymentPprOffersCard, bookingPaymentPprTncText,
          bottomCta, binding_paymentDetailsAbPassRenewCard, binding_paymentDetailsPassDetailsCard,
          binding_paymentDetailsPassPriceDetailsCard, paymentPprInfoCard, paymentPprInfoIcon,
          paymentPprInfoText);
    }
    // Reached only through a break, with id holding the view that was not found. getResourceName
    // turns it into a name of the form package:id/entry, for example ending in id/bottom_cta when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name, giving for example "Missing required view with ID: " followed by
    // the name ending in id/bottom_cta.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_post_payment layout to typed fields for the views of the post-payment screen.
 * inflate creates the tree from the layout resource and always ends in bind. bind resolves each
 * required ID beneath the root and passes the results to the private constructor. Two entries are
 * included layouts, stored as IncludePickupDropDisplayBinding and ItemPostPayPassBinding, so their
 * inner views are reached through those objects. The root LinearLayout is exposed twice, as
 * getRoot and as activityPostPayment. The first missing view stops the lookups and raises a
 * NullPointerException naming it, so no partly filled binding is ever returned.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityPostPaymentBinding implements ViewBinding {
  /**
   * Same object as activityPostPayment; bind casts the one root view to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's root itself, taken by cast rather than found by ID, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final LinearLayout activityPostPayment;

  @NonNull
  public final TextView postPayAmount;

  @NonNull
  public final TextView postPayAsterick;

  @NonNull
  public final View postPayAsterickDivider;

  @NonNull
  public final ImageView postPayBack;

  @NonNull
  public final TextView postPayBookingTime;

  @NonNull
  public final TextView postPayNewPassBookingTime;

  @NonNull
  public final AppCompatRatingBar postPayNewPassRating;

  @NonNull
  public final View postPayNewPassSeparator;

  @NonNull
  public final LinearLayout postPayNewPassTimeRatingContainer;

  @NonNull
  public final CardView postPayPassCard;

  @NonNull
  public final TextView postPayPassHeader;

  @NonNull
  public final RecyclerView postPayPassList;

  @NonNull
  public final CardView postPayPassOfferCard;

  @NonNull
  public final TextView postPayPassOfferHeader;

  @NonNull
  public final ImageView postPayPassOfferIcon;

  @NonNull
  public final ImageView postPayPassOfferInfo;

  @NonNull
  public final LinearLayout postPayPassOfferLayout;

  @NonNull
  public final TextView postPayPassOfferText;

  @NonNull
  public final TextView postPayPassSubHeader;

  /**
   * Binding for the included pickup/drop display layout; the views inside it are fields of that
   * object, not of this class.
   */
  @NonNull
  public final IncludePickupDropDisplayBinding postPayPickDropLayout;

  @NonNull
  public final CardView postPayPickUpDropCard;

  @NonNull
  public final CardView postPayPprCard;

  @NonNull
  public final TextView postPayPprHeader;

  @NonNull
  public final TextView postPayPriceAddition;

  @NonNull
  public final AppCompatRatingBar postPayRating;

  @NonNull
  public final TextView postPayRemindLaterButton;

  @NonNull
  public final Button postPayRenewButton;

  @NonNull
  public final CardView postPayRenewPassCard;

  @NonNull
  public final LinearLayout postPayRenewPassData;

  /**
   * Binding for the included pass item layout, built from the view found under
   * post_pay_renew_pass_details.
   */
  @NonNull
  public final ItemPostPayPassBinding postPayRenewPassDetails;

  @NonNull
  public final TextView postPayRenewPassHeader;

  @NonNull
  public final TextView postPayRenewPassInfo;

  @NonNull
  public final LinearLayout postPayRenewPassInfoContainer;

  private ActivityPostPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPostPayment, @NonNull TextView postPayAmount,
      @NonNull TextView postPayAsterick, @NonNull View postPayAsterickDivider,
      @NonNull ImageView postPayBack, @NonNull TextView postPayBookingTime,
      @NonNull TextView postPayNewPassBookingTime,
      @NonNull AppCompatRatingBar postPayNewPassRating, @NonNull View postPayNewPassSeparator,
      @NonNull LinearLayout postPayNewPassTimeRatingContainer,
      @NonNull CardView postPayPassCard, @NonNull TextView postPayPassHeader,
      @NonNull RecyclerView postPayPassList, @NonNull CardView postPayPassOfferCard,
      @NonNull TextView postPayPassOfferHeader, @NonNull ImageView postPayPassOfferIcon,
      @NonNull ImageView postPayPassOfferInfo, @NonNull LinearLayout postPayPassOfferLayout,
      @NonNull TextView postPayPassOfferText, @NonNull TextView postPayPassSubHeader,
      @NonNull IncludePickupDropDisplayBinding postPayPickDropLayout,
      @NonNull CardView postPayPickUpDropCard, @NonNull CardView postPayPprCard,
      @NonNull TextView postPayPprHeader, @NonNull TextView postPayPriceAddition,
      @NonNull AppCompatRatingBar postPayRating, @NonNull TextView postPayRemindLaterButton,
      @NonNull Button postPayRenewButton, @NonNull CardView postPayRenewPassCard,
      @NonNull LinearLayout postPayRenewPassData,
      @NonNull ItemPostPayPassBinding postPayRenewPassDetails,
      @NonNull TextView postPayRenewPassHeader, @NonNull TextView postPayRenewPassInfo,
      @NonNull LinearLayout postPayRenewPassInfoContainer) {
    this.rootView = rootView;
    this.activityPostPayment = activityPostPayment;
    this.postPayAmount = postPayAmount;
    this.postPayAsterick = postPayAsterick;
    this.postPayAsterickDivider = postPayAsterickDivider;
    this.postPayBack = postPayBack;
    this.postPayBookingTime = postPayBookingTime;
    this.postPayNewPassBookingTime = postPayNewPassBookingTime;
    this.postPayNewPassRating = postPayNewPassRating;
    this.postPayNewPassSeparator = postPayNewPassSeparator;
    this.postPayNewPassTimeRatingContainer = postPayNewPassTimeRatingContainer;
    this.postPayPassCard = postPayPassCard;
    this.postPayPassHeader = postPayPassHeader;
    this.postPayPassList = postPayPassList;
    this.postPayPassOfferCard = postPayPassOfferCard;
    this.postPayPassOfferHeader = postPayPassOfferHeader;
    this.postPayPassOfferIcon = postPayPassOfferIcon;
    this.postPayPassOfferInfo = postPayPassOfferInfo;
    this.postPayPassOfferLayout = postPayPassOfferLayout;
    this.postPayPassOfferText = postPayPassOfferText;
    this.postPayPassSubHeader = postPayPassSubHeader;
    this.postPayPickDropLayout = postPayPickDropLayout;
    this.postPayPickUpDropCard = postPayPickUpDropCard;
    this.postPayPprCard = postPayPprCard;
    this.postPayPprHeader = postPayPprHeader;
    this.postPayPriceAddition = postPayPriceAddition;
    this.postPayRating = postPayRating;
    this.postPayRemindLaterButton = postPayRemindLaterButton;
    this.postPayRenewButton = postPayRenewButton;
    this.postPayRenewPassCard = postPayRenewPassCard;
    this.postPayRenewPassData = postPayRenewPassData;
    this.postPayRenewPassDetails = postPayRenewPassDetails;
    this.postPayRenewPassHeader = postPayRenewPassHeader;
    this.postPayRenewPassInfo = postPayRenewPassInfo;
    this.postPayRenewPassInfoContainer = postPayRenewPassInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent-generated layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params for the root.
    // Attaching is done by addView below, so bind receives the same tree whether or not the caller
    // asked for attachment.
    View root = inflater.inflate(R.layout.activity_post_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPaymentBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id holding the last ID assigned. For example, if post_pay_back is absent, id was
    // just set to R.id.post_pay_back, and the message ends with id/post_pay_back. Lookups run in
    // the order written, so only the first absent view in that order is ever named.
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // ID is checked.
      LinearLayout activityPostPayment = (LinearLayout) rootView;

      id = R.id.post_pay_amount;
      // findChildViewById searches the views beneath rootView and does not match rootView itself,
      // which is why the root is taken by the cast above rather than looked up by ID.
      TextView postPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (postPayAmount == null) {
        break missingId;
      }

      id = R.id.post_pay_asterick;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      TextView postPayAsterick = ViewBindings.findChildViewById(rootView, id);
      if (postPayAsterick == null) {
        break missingId;
      }

      id = R.id.post_pay_asterick_divider;
      // Declared as plain View, so any view class under this ID passes; only absence fails.
      View postPayAsterickDivider = ViewBindings.findChildViewById(rootView, id);
      if (postPayAsterickDivider == null) {
        break missingId;
      }

      id = R.id.post_pay_back;
      ImageView postPayBack = ViewBindings.findChildViewById(rootView, id);
      if (postPayBack == null) {
        break missingId;
      }

      id = R.id.post_pay_booking_time;
      TextView postPayBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (postPayBookingTime == null) {
        break missingId;
      }

      id = R.id.post_pay_new_pass_booking_time;
      TextView postPayNewPassBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (postPayNewPassBookingTime == null) {
        break missingId;
      }

      id = R.id.post_pay_new_pass_rating;
      AppCompatRatingBar postPayNewPassRating = ViewBindings.findChildViewById(rootView, id);
      if (postPayNewPassRating == null) {
        break missingId;
      }

      id = R.id.post_pay_new_pass_separator;
      View postPayNewPassSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postPayNewPassSeparator == null) {
        break missingId;
      }

      id = R.id.post_pay_new_pass_time_rating_container;
      // Found by its own ID even if it holds the booking time and rating views above; each of them
      // is checked independently.
      LinearLayout postPayNewPassTimeRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (postPayNewPassTimeRatingContainer == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_card;
      CardView postPayPassCard = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassCard == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_header;
      TextView postPayPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassHeader == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_list;
      // Only the list view itself is bound; its adapter and items are left to the code that uses
      // this binding.
      RecyclerView postPayPassList = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassList == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_card;
      CardView postPayPassOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferCard == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_header;
      TextView postPayPassOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferHeader == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_icon;
      ImageView postPayPassOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferIcon == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_info;
      ImageView postPayPassOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferInfo == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_layout;
      LinearLayout postPayPassOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferLayout == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_offer_text;
      TextView postPayPassOfferText = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassOfferText == null) {
        break missingId;
      }

      id = R.id.post_pay_pass_sub_header;
      TextView postPayPassSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayPassSubHeader == null) {
        break missingId;
      }

      id = R.id.post_pay_pick_drop_layout;
      // Kept as a plain View only long enough to null-check it before wrapping it in its binding
      // below.
      View postPayPickDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (postPayPickDropLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown while binding the included
      // layout's children surfaces before the later IDs in this method are checked.
      IncludePickupDropDisplayBinding binding_postPayPickDropLayout = IncludePickupDropDisplayBinding.bind(postPayPickDropLayout);

      id = R.id.post_pay_pick_up_drop_card;
      CardView postPayPickUpDropCard = ViewBindings.findChildViewById(rootView, id);
      if (postPayPickUpDropCard == null) {
        break missingId;
      }

      id = R.id.post_pay_ppr_card;
      CardView postPayPprCard = ViewBindings.findChildViewById(rootView, id);
      if (postPayPprCard == null) {
        break missingId;
      }

      id = R.id.post_pay_ppr_header;
      TextView postPayPprHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayPprHeader == null) {
        break missingId;
      }

      id = R.id.post_pay_price_addition;
      TextView postPayPriceAddition = ViewBindings.findChildViewById(rootView, id);
      if (postPayPriceAddition == null) {
        break missingId;
      }

      id = R.id.post_pay_rating;
      AppCompatRatingBar postPayRating = ViewBindings.findChildViewById(rootView, id);
      if (postPayRating == null) {
        break missingId;
      }

      id = R.id.post_pay_remind_later_button;
      TextView postPayRemindLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (postPayRemindLaterButton == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_button;
      Button postPayRenewButton = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewButton == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_card;
      CardView postPayRenewPassCard = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassCard == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_data;
      LinearLayout postPayRenewPassData = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassData == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_details;
      View postPayRenewPassDetails = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassDetails == null) {
        break missingId;
      }
      // Wraps the included pass item view the same way; any exception thrown from this bind call
      // stops the lookups here, before the three IDs that follow are reached.
      ItemPostPayPassBinding binding_postPayRenewPassDetails = ItemPostPayPassBinding.bind(postPayRenewPassDetails);

      id = R.id.post_pay_renew_pass_header;
      TextView postPayRenewPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassHeader == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_info;
      TextView postPayRenewPassInfo = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassInfo == null) {
        break missingId;
      }

      id = R.id.post_pay_renew_pass_info_container;
      LinearLayout postPayRenewPassInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (postPayRenewPassInfoContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for the rootView parameter, so getRoot and
      // activityPostPayment return the same instance.
      return new ActivityPostPaymentBinding((LinearLayout) rootView, activityPostPayment,
          postPayAmount, postPayAsterick, postPayAsterickDivider, postPayBack, postPayBookingTime,
          postPayNewPassBookingTime, postPayNewPassRating, postPayNewPassSeparator,
          postPayNewPassTimeRatingContainer, postPayPassCard, postPayPassHeader, postPayPassList,
          postPayPassOfferCard, postPayPassOfferHeader, postPayPassOfferIcon,
          postPayPassOfferInfo, postPayPassOfferLayout, postPayPassOfferText,
          postPayPassSubHeader, binding_postPayPickDropLayout, postPayPickUpDropCard,
          postPayPprCard, postPayPprHeader, postPayPriceAddition, postPayRating,
          postPayRemindLaterButton, postPayRenewButton, postPayRenewPassCard, postPayRenewPassData,
          binding_postPayRenewPassDetails, postPayRenewPassHeader, postPayRenewPassInfo,
          postPayRenewPassInfoContainer);
    }
    // Converts the numeric ID into its package-qualified name, such as
    // app.quarato.in.myapplication:id/post_pay_rating, so the exception names the absent view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required child ends here with the same exception type, so callers cannot tell
    // which ID failed except by reading the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

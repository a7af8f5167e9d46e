/*
 * Exposes the views of the content_activity_subscription_plans layout as typed fields, so callers
 * need not repeat findViewById. Callers either use inflate, which inflates the layout and hands
 * the new root to bind, or call bind on a root they inflated themselves. bind resolves each
 * required id under the root and wraps each sub-layout view in its own binding class. It then
 * builds the instance in one constructor call, so each public field is set once and is never null.
 * A missing id stops binding with an exception that names that id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one reference per required view of the layout, plus five nested bindings for sub-layouts;
 * the constructor is private, so instances come only from bind.
 */
public final class ContentActivitySubscriptionPlansBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by passing the view found under asp_empty_pass_list_layout to
   * LayoutPassListingEmptyBinding.bind; that sub-layout's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutPassListingEmptyBinding aspEmptyPassListLayout;

  @NonNull
  public final AppBarLayout aspFilterAppBar;

  @NonNull
  public final FrameLayout aspFooterLayout;

  @NonNull
  public final LayoutPassFooterBinding aspGenericFooter;

  @NonNull
  public final LayoutPassInfoHeaderBinding aspPassInfoHeader;

  @NonNull
  public final LayoutPassOfferHeaderBinding aspPassOfferHeader;

  @NonNull
  public final RecyclerView aspPassTicketList;

  @NonNull
  public final TextView aspReturnTrip;

  @NonNull
  public final LayoutPassSaleReminderBinding aspSaleReminder;

  @NonNull
  public final LayoutPassSaleReminderWithDateBinding aspSaleReminderWithDate;

  @NonNull
  public final TextView aspSingleTrip;

  @NonNull
  public final SwitchCompat aspTripWaySwitch;

  @NonNull
  public final TextView passExplainerPeekText;

  @NonNull
  public final ConstraintLayout passExplainerPeekView;

  @NonNull
  public final LinearLayout subscriptionPlansPlansLayout;

  /**
   * Points at the ViewStub object itself; once a stub is inflated it removes itself from the
   * hierarchy, so this field still refers to the stub and not to the view that replaced it.
   */
  @NonNull
  public final ViewStub subscriptionPlansStub;

  private ContentActivitySubscriptionPlansBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPassListingEmptyBinding aspEmptyPassListLayout,
      @NonNull AppBarLayout aspFilterAppBar, @NonNull FrameLayout aspFooterLayout,
      @NonNull LayoutPassFooterBinding aspGenericFooter,
      @NonNull LayoutPassInfoHeaderBinding aspPassInfoHeader,
      @NonNull LayoutPassOfferHeaderBinding aspPassOfferHeader,
      @NonNull RecyclerView aspPassTicketList, @NonNull TextView aspReturnTrip,
      @NonNull LayoutPassSaleReminderBinding aspSaleReminder,
      @NonNull LayoutPassSaleReminderWithDateBinding aspSaleReminderWithDate,
      @NonNull TextView aspSingleTrip, @NonNull SwitchCompat aspTripWaySwitch,
      @NonNull TextView passExplainerPeekText, @NonNull ConstraintLayout passExplainerPeekView,
      @NonNull LinearLayout subscriptionPlansPlansLayout, @NonNull ViewStub subscriptionPlansStub) {
    this.rootView = rootView;
    this.aspEmptyPassListLayout = aspEmptyPassListLayout;
    this.aspFilterAppBar = aspFilterAppBar;
    this.aspFooterLayout = aspFooterLayout;
    this.aspGenericFooter = aspGenericFooter;
    this.aspPassInfoHeader = aspPassInfoHeader;
    this.aspPassOfferHeader = aspPassOfferHeader;
    this.aspPassTicketList = aspPassTicketList;
    this.aspReturnTrip = aspReturnTrip;
    this.aspSaleReminder = aspSaleReminder;
    this.aspSaleReminderWithDate = aspSaleReminderWithDate;
    this.aspSingleTrip = aspSingleTrip;
    this.aspTripWaySwitch = aspTripWaySwitch;
    this.passExplainerPeekText = passExplainerPeekText;
    this.passExplainerPeekView = passExplainerPeekView;
    this.subscriptionPlansPlansLayout = subscriptionPlansPlansLayout;
    this.subscriptionPlansStub = subscriptionPlansStub;
  }

  /**
   * Returns the same view bind received, typed as FrameLayout through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place it in a hierarchy.
   */
  @NonNull
  public static ContentActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because LayoutInflater returns the parent, not the inflated view,
    // when it attaches. Passing parent still gives the root layout params suited to that parent,
    // and adding the root by hand means bind receives the layout's own root.
    View root = inflater.inflate(R.layout.content_activity_subscription_plans, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivitySubscriptionPlansBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the block knows which id was
    // missing.
    int id;
    // Any lookup that returns null leaves this labeled block with break, skipping the constructor
    // call and reaching the exception below. For example, if asp_footer_layout is absent, id still
    // equals R.id.asp_footer_layout when control leaves the block, and the later ids are never
    // tried.
    missingId: {
      id = R.id.asp_empty_pass_list_layout;
      View aspEmptyPassListLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspEmptyPassListLayout == null) {
        break missingId;
      }
      // A sub-layout is found as a plain View and then wrapped by its own binding's bind, which
      // resolves that sub-layout's children.
      LayoutPassListingEmptyBinding binding_aspEmptyPassListLayout = LayoutPassListingEmptyBinding.bind(aspEmptyPassListLayout);

      id = R.id.asp_filter_app_bar;
      AppBarLayout aspFilterAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aspFilterAppBar == null) {
        break missingId;
      }

      id = R.id.asp_footer_layout;
      FrameLayout aspFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspFooterLayout == null) {
        break missingId;
      }

      id = R.id.asp_generic_footer;
      View aspGenericFooter = ViewBindings.findChildViewById(rootView, id);
      if (aspGenericFooter == null) {
        break missingId;
      }
      LayoutPassFooterBinding binding_aspGenericFooter = LayoutPassFooterBinding.bind(aspGenericFooter);

      id = R.id.asp_pass_info_header;
      View aspPassInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (aspPassInfoHeader == null) {
        break missingId;
      }
      LayoutPassInfoHeaderBinding binding_aspPassInfoHeader = LayoutPassInfoHeaderBinding.bind(aspPassInfoHeader);

      id = R.id.asp_pass_offer_header;
      View aspPassOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (aspPassOfferHeader == null) {
        break missingId;
      }
      LayoutPassOfferHeaderBinding binding_aspPassOfferHeader = LayoutPassOfferHeaderBinding.bind(aspPassOfferHeader);

      id = R.id.asp_pass_ticket_list;
      RecyclerView aspPassTicketList = ViewBindings.findChildViewById(rootView, id);
      if (aspPassTicketList == null) {
        break missingId;
      }

      id = R.id.asp_return_trip;
      TextView aspReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (aspReturnTrip == null) {
        break missingId;
      }

      id = R.id.asp_sale_reminder;
      View aspSaleReminder = ViewBindings.findChildViewById(rootView, id);
      if (aspSaleReminder == null) {
        break missingId;
      }
      LayoutPassSaleReminderBinding binding_aspSaleReminder = LayoutPassSaleReminderBinding.bind(aspSaleReminder);

      id = R.id.asp_sale_reminder_with_date;
      View aspSaleReminderWithDate = ViewBindings.findChildViewById(rootView, id);
      if (aspSaleReminderWithDate == null) {
        break missingId;
      }
      LayoutPassSaleReminderWithDateBinding binding_aspSaleReminderWithDate = LayoutPassSaleReminderWithDateBinding.bind(aspSaleReminderWithDate);

      id = R.id.asp_single_trip;
      TextView aspSingleTrip = ViewBindings.findChildViewById(rootView, id);
      if (aspSingleTrip == null) {
        break missingId;
      }

      id = R.id.asp_trip_way_switch;
      SwitchCompat aspTripWaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (aspTripWaySwitch == null) {
        break missingId;
      }

      id = R.id.pass_explainer_peek_text;
      TextView passExplainerPeekText = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerPeekText == null) {
        break missingId;
      }

      id = R.id.pass_explainer_peek_view;
      ConstraintLayout passExplainerPeekView = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerPeekView == null) {
        break missingId;
      }

      id = R.id.subscription_plans_plans_layout;
      LinearLayout subscriptionPlansPlansLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlansPlansLayout == null) {
        break missingId;
      }

      id = R.id.subscription_plans_stub;
      ViewStub subscriptionPlansStub = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlansStub == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast here, after every child
      // check.
      return new ContentActivitySubscriptionPlansBinding((FrameLayout) rootView,
          binding_aspEmptyPassListLayout, aspFilterAppBar, aspFooterLayout, binding_aspGenericFooter,
          binding_aspPassInfoHeader, binding_aspPassOfferHeader, aspPassTicketList, aspReturnTrip,
          binding_aspSaleReminder, binding_aspSaleReminderWithDate, aspSingleTrip, aspTripWaySwitch,
          passExplainerPeekText, passExplainerPeekView, subscriptionPlansPlansLayout,
          subscriptionPlansStub);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which ends in id/asp_footer_layout in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view fails at bind time, not later when
    // a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_post_booking layout to typed final fields, so callers reach each
 * widget without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required id under the root in a fixed order. It stops at the first id
 * it cannot find and throws with that id's resource name; otherwise it hands all the found views
 * to the private constructor. The resulting object holds no other state, and getRoot returns the
 * top FrameLayout that bind was given.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * ViewBinding requires only getRoot; every other public member is a final view reference set once
 * in the constructor and never reassigned.
 */
public final class ActivityPostBookingBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts whatever root it
   * receives to FrameLayout, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only looked-up field whose id lacks the pb_ prefix; bind looks it up first, as
   * map_buttons_view.
   */
  @NonNull
  public final LinearLayout mapButtonsView;

  @NonNull
  public final LinearLayout pbActionsContainer;

  /**
   * Declared with the base View type, so only the View API is reachable through this field; the
   * layout alone decides which widget class it really is.
   */
  @NonNull
  public final View pbBlackOverlay;

  @NonNull
  public final TextView pbBookingidText;

  @NonNull
  public final LinearLayout pbBottomContainer;

  @NonNull
  public final ImageView pbCancelProTip;

  @NonNull
  public final LinearLayout pbChirpContainer;

  @NonNull
  public final ImageView pbChirpIcon;

  @NonNull
  public final TextView pbChirpId;

  @NonNull
  public final RelativeLayout pbChirpIdOverlay;

  @NonNull
  public final ImageView pbChirpIdOverlayClose;

  @NonNull
  public final TextView pbChirpLabel;

  @NonNull
  public final ImageView pbCustomBack;

  @NonNull
  public final TextView pbDeboardId;

  @NonNull
  public final LinearLayout pbDeboardIdContainer;

  @NonNull
  public final TextView pbDeboardIdLabel;

  /**
   * A ConstraintLayout Group is a helper, not a container: setting its visibility applies to every
   * view it references, so hiding it hides those views without touching their own fields.
   */
  @NonNull
  public final Group pbDeboardIdWithSwipeActionGroup;

  @NonNull
  public final FrameLayout pbDeboardingParent;

  @NonNull
  public final TextView pbDropLabel;

  @NonNull
  public final TextView pbDropLocation;

  @NonNull
  public final TextView pbDropTimeInfo;

  @NonNull
  public final LinearLayout pbEtaContainer;

  @NonNull
  public final LinearLayout pbEtaGroup;

  @NonNull
  public final TextView pbEtaLabel;

  @NonNull
  public final TextView pbEtaText;

  @NonNull
  public final TextView pbEtaUnit;

  @NonNull
  public final TextView pbEtaValue;

  @NonNull
  public final LinearLayout pbEtaVehicleInfoContainer;

  @NonNull
  public final ImageView pbInfoProTip;

  @NonNull
  public final RelativeLayout pbMapContainer;

  @NonNull
  public final RelativeLayout pbMissedBelnorenOverlay;

  @NonNull
  public final TextView pbNoVehicleNoText;

  @NonNull
  public final TextView pbNoVehicleText;

  @NonNull
  public final ImageView pbOptionsChevron;

  /**
   * Only the RecyclerView itself is bound; no adapter is set in this class, so the list shows no
   * items until one is supplied to it.
   */
  @NonNull
  public final RecyclerView pbOptionsList;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child, so
   * this field and getRoot() always return one FrameLayout.
   */
  @NonNull
  public final FrameLayout pbParent;

  @NonNull
  public final LinearLayout pbPostBoardingContainer;

  @NonNull
  public final TextView pbProTip;

  @NonNull
  public final FrameLayout pbProTipContainer;

  @NonNull
  public final ProgressBar pbProtipProgress;

  @NonNull
  public final ImageView pbRefocusMapBtn;

  @NonNull
  public final ImageView pbRefreshBtn;

  @NonNull
  public final LinearLayout pbRefreshLayout;

  @NonNull
  public final ImageView pbSosBtn;

  @NonNull
  public final ImageView pbSuggestRescheduleAction;

  @NonNull
  public final ConstraintLayout pbSuggestRescheduleContainer;

  @NonNull
  public final ImageView pbSuggestRescheduleIcon;

  @NonNull
  public final TextView pbSuggestRescheduleMessage;

  @NonNull
  public final TextView pbSuggestRescheduleTitle;

  /**
   * The three arrows are separate fields bound to pb_swipe_arrow_1, _2 and _3, looked up in that
   * order, so the first absent one is the one reported.
   */
  @NonNull
  public final ImageView pbSwipeArrow1;

  @NonNull
  public final ImageView pbSwipeArrow2;

  @NonNull
  public final ImageView pbSwipeArrow3;

  @NonNull
  public final TextView pbSwipeDeboardAction;

  @NonNull
  public final ConstraintLayout pbSwipeDeboardContainer;

  @NonNull
  public final TextView pbSwipeDeboardId;

  @NonNull
  public final TextView pbSwipeDeboardLabel;

  @NonNull
  public final View pbVehicleEtaSeparator;

  @NonNull
  public final LinearLayout pbVehicleInfoContainer;

  @NonNull
  public final TextView pbVehicleName;

  @NonNull
  public final TextView pbVehicleNumber;

  @NonNull
  public final LinearLayout pbWarningErrorContainer;

  @NonNull
  public final ImageView pbWarningErrorLeftIcon;

  @NonNull
  public final ImageView pbWarningErrorRightIcon;

  @NonNull
  public final TextView pbWarningErrorText;

  /**
   * Private, so an instance comes only from bind or the inflate methods that call it; every
   * argument is already non-null, because bind reaches this call only after each lookup succeeded.
   */
  private ActivityPostBookingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mapButtonsView, @NonNull LinearLayout pbActionsContainer,
      @NonNull View pbBlackOverlay, @NonNull TextView pbBookingidText,
      @NonNull LinearLayout pbBottomContainer, @NonNull ImageView pbCancelProTip,
      @NonNull LinearLayout pbChirpContainer, @NonNull ImageView pbChirpIcon,
      @NonNull TextView pbChirpId, @NonNull RelativeLayout pbChirpIdOverlay,
      @NonNull ImageView pbChirpIdOverlayClose, @NonNull TextView pbChirpLabel,
      @NonNull ImageView pbCustomBack, @NonNull TextView pbDeboardId,
      @NonNull LinearLayout pbDeboardIdContainer, @NonNull TextView pbDeboardIdLabel,
      @NonNull Group pbDeboardIdWithSwipeActionGroup, @NonNull FrameLayout pbDeboardingParent,
      @NonNull TextView pbDropLabel, @NonNull TextView pbDropLocation,
      @NonNull TextView pbDropTimeInfo, @NonNull LinearLayout pbEtaContainer,
      @NonNull LinearLayout pbEtaGroup, @NonNull TextView pbEtaLabel, @NonNull TextView pbEtaText,
      @NonNull TextView pbEtaUnit, @NonNull TextView pbEtaValue,
      @NonNull LinearLayout pbEtaVehicleInfoContainer, @NonNull ImageView pbInfoProTip,
      @NonNull RelativeLayout pbMapContainer, @NonNull RelativeLayout pbMissedBelnorenOverlay,
      @NonNull TextView pbNoVehicleNoText, @NonNull TextView pbNoVehicleText,
      @NonNull ImageView pbOptionsChevron, @NonNull RecyclerView pbOptionsList,
      @NonNull FrameLayout pbParent, @NonNull LinearLayout pbPostBoardingContainer,
      @NonNull TextView pbProTip, @NonNull FrameLayout pbProTipContainer,
      @NonNull ProgressBar pbProtipProgress, @NonNull ImageView pbRefocusMapBtn,
      @NonNull ImageView pbRefreshBtn, @NonNull LinearLayout pbRefreshLayout,
      @NonNull ImageView pbSosBtn, @NonNull ImageView pbSuggestRescheduleAction,
      @NonNull ConstraintLayout pbSuggestRescheduleContainer,
      @NonNull ImageView pbSuggestRescheduleIcon, @NonNull TextView pbSuggestRescheduleMessage,
      @NonNull TextView pbSuggestRescheduleTitle, @NonNull ImageView pbSwipeArrow1,
      @NonNull ImageView pbSwipeArrow2, @NonNull ImageView pbSwipeArrow3,
      @NonNull TextView pbSwipeDeboardAction, @NonNull ConstraintLayout pbSwipeDeboardContainer,
      @NonNull TextView pbSwipeDeboardId, @NonNull TextView pbSwipeDeboardLabel,
      @NonNull View pbVehicleEtaSeparator, @NonNull LinearLayout pbVehicleInfoContainer,
      @NonNull TextView pbVehicleName, @NonNull TextView pbVehicleNumber,
      @NonNull LinearLayout pbWarningErrorContainer, @NonNull ImageView pbWarningErrorLeftIcon,
      @NonNull ImageView pbWarningErrorRightIcon, @NonNull TextView pbWarningErrorText) {
    // Plain field copies with no checks; the parameter order must match the argument list in bind,
    // since many neighbours share a type and a swapped pair would still compile and bind the wrong
    // widget.
    this.rootView = rootView;
    this.mapButtonsView = mapButtonsView;
    this.pbActionsContainer = pbActionsContainer;
    this.pbBlackOverlay = pbBlackOverlay;
    this.pbBookingidText = pbBookingidText;
    this.pbBottomContainer = pbBottomContainer;
    this.pbCancelProTip = pbCancelProTip;
    this.pbChirpContainer = pbChirpContainer;
    this.pbChirpIcon = pbChirpIcon;
    this.pbChirpId = pbChirpId;
    this.pbChirpIdOverlay = pbChirpIdOverlay;
    this.pbChirpIdOverlayClose = pbChirpIdOverlayClose;
    this.pbChirpLabel = pbChirpLabel;
    this.pbCustomBack = pbCustomBack;
    this.pbDeboardId = pbDeboardId;
    this.pbDeboardIdContainer = pbDeboardIdContainer;
    this.pbDeboardIdLabel = pbDeboardIdLabel;
    this.pbDeboardIdWithSwipeActionGroup = pbDeboardIdWithSwipeActionGroup;
    this.pbDeboardingParent = pbDeboardingParent;
    this.pbDropLabel = pbDropLabel;
    this.pbDropLocation = pbDropLocation;
    this.pbDropTimeInfo = pbDropTimeInfo;
    this.pbEtaContainer = pbEtaContainer;
    this.pbEtaGroup = pbEtaGroup;
    this.pbEtaLabel = pbEtaLabel;
    this.pbEtaText = pbEtaText;
    this.pbEtaUnit = pbEtaUnit;
    this.pbEtaValue = pbEtaValue;
    this.pbEtaVehicleInfoContainer = pbEtaVehicleInfoContainer;
    this.pbInfoProTip = pbInfoProTip;
    this.pbMapContainer = pbMapContainer;
    this.pbMissedBelnorenOverlay = pbMissedBelnorenOverlay;
    this.pbNoVehicleNoText = pbNoVehicleNoText;
    this.pbNoVehicleText = pbNoVehicleText;
    this.pbOptionsChevron = pbOptionsChevron;
    this.pbOptionsList = pbOptionsList;
    this.pbParent = pbParent;
    this.pbPostBoardingContainer = pbPostBoardingContainer;
    this.pbProTip = pbProTip;
    this.pbProTipContainer = pbProTipContainer;
    this.pbProtipProgress = pbProtipProgress;
    this.pbRefocusMapBtn = pbRefocusMapBtn;
    this.pbRefreshBtn = pbRefreshBtn;
    this.pbRefreshLayout = pbRefreshLayout;
    this.pbSosBtn = pbSosBtn;
    this.pbSuggestRescheduleAction = pbSuggestRescheduleAction;
    this.pbSuggestRescheduleContainer = pbSuggestRescheduleContainer;
    this.pbSuggestRescheduleIcon = pbSuggestRescheduleIcon;
    this.pbSuggestRescheduleMessage = pbSuggestRescheduleMessage;
    this.pbSuggestRescheduleTitle = pbSuggestRescheduleTitle;
    this.pbSwipeArrow1 = pbSwipeArrow1;
    this.pbSwipeArrow2 = pbSwipeArrow2;
    this.pbSwipeArrow3 = pbSwipeArrow3;
    this.pbSwipeDeboardAction = pbSwipeDeboardAction;
    this.pbSwipeDeboardContainer = pbSwipeDeboardContainer;
    this.pbSwipeDeboardId = pbSwipeDeboardId;
    this.pbSwipeDeboardLabel = pbSwipeDeboardLabel;
    this.pbVehicleEtaSeparator = pbVehicleEtaSeparator;
    this.pbVehicleInfoContainer = pbVehicleInfoContainer;
    this.pbVehicleName = pbVehicleName;
    this.pbVehicleNumber = pbVehicleNumber;
    this.pbWarningErrorContainer = pbWarningErrorContainer;
    this.pbWarningErrorLeftIcon = pbWarningErrorLeftIcon;
    this.pbWarningErrorRightIcon = pbWarningErrorRightIcon;
    this.pbWarningErrorText = pbWarningErrorText;
  }

  /**
   * Returns the stored root without any lookup, so it is cheap to call repeatedly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when there is no parent: passes null and false, so the root gets no layout params
   * from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityPostBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is then called on it; with
   * false, parent may be null, and a non-null parent only supplies the root's layout params.
   */
  @NonNull
  public static ActivityPostBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own top view, and bind needs that top view; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_post_booking, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so the returned binding's root is the new
      // FrameLayout, already placed in parent.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout missing any required id fails here
    // rather than later, at first use of a field.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere; rootView must be a FrameLayout and must contain every
   * required id below it, or this throws.
   */
  @NonNull
  public static ActivityPostBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the first missing view.
    int id;
    // The labeled block is a single exit for all failures: each break skips the constructor call
    // and lands on the error code after the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.map_buttons_view;
      // findChildViewById is generic and casts its result to the assigned type, so a view that
      // exists under this id but is not a LinearLayout fails with a ClassCastException rather than
      // the missing-view error.
      LinearLayout mapButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsView == null) {
        break missingId;
      }

      id = R.id.pb_actions_container;
      LinearLayout pbActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbActionsContainer == null) {
        break missingId;
      }

      id = R.id.pb_black_overlay;
      // Asked for as View, so this lookup cannot fail a cast; only an absent id breaks out.
      View pbBlackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pbBlackOverlay == null) {
        break missingId;
      }

      id = R.id.pb_bookingid_text;
      TextView pbBookingidText = ViewBindings.findChildViewById(rootView, id);
      if (pbBookingidText == null) {
        break missingId;
      }

      id = R.id.pb_bottom_container;
      LinearLayout pbBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBottomContainer == null) {
        break missingId;
      }

      id = R.id.pb_cancel_pro_tip;
      ImageView pbCancelProTip = ViewBindings.findChildViewById(rootView, id);
      if (pbCancelProTip == null) {
        break missingId;
      }

      id = R.id.pb_chirp_container;
      LinearLayout pbChirpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpContainer == null) {
        break missingId;
      }

      id = R.id.pb_chirp_icon;
      ImageView pbChirpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpIcon == null) {
        break missingId;
      }

      id = R.id.pb_chirp_id;
      TextView pbChirpId = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpId == null) {
        break missingId;
      }

      id = R.id.pb_chirp_id_overlay;
      RelativeLayout pbChirpIdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpIdOverlay == null) {
        break missingId;
      }

      id = R.id.pb_chirp_id_overlay_close;
      ImageView pbChirpIdOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpIdOverlayClose == null) {
        break missingId;
      }

      id = R.id.pb_chirp_label;
      TextView pbChirpLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbChirpLabel == null) {
        break missingId;
      }

      id = R.id.pb_custom_back;
      ImageView pbCustomBack = ViewBindings.findChildViewById(rootView, id);
      if (pbCustomBack == null) {
        break missingId;
      }

      id = R.id.pb_deboard_id;
      TextView pbDeboardId = ViewBindings.findChildViewById(rootView, id);
      if (pbDeboardId == null) {
        break missingId;
      }

      id = R.id.pb_deboard_id_container;
      LinearLayout pbDeboardIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbDeboardIdContainer == null) {
        break missingId;
      }

      id = R.id.pb_deboard_id_label;
      TextView pbDeboardIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbDeboardIdLabel == null) {
        break missingId;
      }

      id = R.id.pb_deboard_id_with_swipe_action_group;
      // The Group is found like any other view because it is an element of the layout with its own
      // id.
      Group pbDeboardIdWithSwipeActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbDeboardIdWithSwipeActionGroup == null) {
        break missingId;
      }

      id = R.id.pb_deboarding_parent;
      FrameLayout pbDeboardingParent = ViewBindings.findChildViewById(rootView, id);
      if (pbDeboardingParent == null) {
        break missingId;
      }

      id = R.id.pb_drop_label;
      TextView pbDropLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbDropLabel == null) {
        break missingId;
      }

      id = R.id.pb_drop_location;
      TextView pbDropLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbDropLocation == null) {
        break missingId;
      }

      id = R.id.pb_drop_time_info;
      TextView pbDropTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbDropTimeInfo == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order, which changes nothing but which id is named when
      // several are missing; for example, if both pb_eta_container and pb_eta_text are absent,
      // only pb_eta_container is reported.
      id = R.id.pb_eta_container;
      LinearLayout pbEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaContainer == null) {
        break missingId;
      }

      id = R.id.pb_eta_group;
      LinearLayout pbEtaGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaGroup == null) {
        break missingId;
      }

      id = R.id.pb_eta_label;
      TextView pbEtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaLabel == null) {
        break missingId;
      }

      id = R.id.pb_eta_text;
      TextView pbEtaText = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaText == null) {
        break missingId;
      }

      id = R.id.pb_eta_unit;
      TextView pbEtaUnit = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaUnit == null) {
        break missingId;
      }

      id = R.id.pb_eta_value;
      TextView pbEtaValue = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaValue == null) {
        break missingId;
      }

      id = R.id.pb_eta_vehicle_info_container;
      LinearLayout pbEtaVehicleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbEtaVehicleInfoContainer == null) {
        break missingId;
      }

      id = R.id.pb_info_pro_tip;
      ImageView pbInfoProTip = ViewBindings.findChildViewById(rootView, id);
      if (pbInfoProTip == null) {
        break missingId;
      }

      id = R.id.pb_map_container;
      RelativeLayout pbMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbMapContainer == null) {
        break missingId;
      }

      // The id is spelled pb_missed_belnoren_overlay. Renaming it in the layout means renaming it
      // here and in the field too.
      id = R.id.pb_missed_belnoren_overlay;
      RelativeLayout pbMissedBelnorenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pbMissedBelnorenOverlay == null) {
        break missingId;
      }

      id = R.id.pb_no_vehicle_no_text;
      TextView pbNoVehicleNoText = ViewBindings.findChildViewById(rootView, id);
      if (pbNoVehicleNoText == null) {
        break missingId;
      }

      id = R.id.pb_no_vehicle_text;
      TextView pbNoVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (pbNoVehicleText == null) {
        break missingId;
      }

      id = R.id.pb_options_chevron;
      ImageView pbOptionsChevron = ViewBindings.findChildViewById(rootView, id);
      if (pbOptionsChevron == null) {
        break missingId;
      }

      id = R.id.pb_options_list;
      // The found view must be a RecyclerView or a subclass; a view of another class with this id
      // fails the cast.
      RecyclerView pbOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (pbOptionsList == null) {
        break missingId;
      }

      // No lookup and no null check for pb_parent: the root itself fills this field, so it can
      // never cause the missing-view error, and this cast is where a root that is not a
      // FrameLayout first fails.
      FrameLayout pbParent = (FrameLayout) rootView;

      id = R.id.pb_post_boarding_container;
      LinearLayout pbPostBoardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbPostBoardingContainer == null) {
        break missingId;
      }

      id = R.id.pb_pro_tip;
      TextView pbProTip = ViewBindings.findChildViewById(rootView, id);
      if (pbProTip == null) {
        break missingId;
      }

      id = R.id.pb_pro_tip_container;
      FrameLayout pbProTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbProTipContainer == null) {
        break missingId;
      }

      id = R.id.pb_protip_progress;
      ProgressBar pbProtipProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProtipProgress == null) {
        break missingId;
      }

      id = R.id.pb_refocus_map_btn;
      ImageView pbRefocusMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbRefocusMapBtn == null) {
        break missingId;
      }

      id = R.id.pb_refresh_btn;
      ImageView pbRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshBtn == null) {
        break missingId;
      }

      id = R.id.pb_refresh_layout;
      LinearLayout pbRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pb_sos_btn;
      ImageView pbSosBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbSosBtn == null) {
        break missingId;
      }

      id = R.id.pb_suggest_reschedule_action;
      ImageView pbSuggestRescheduleAction = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestRescheduleAction == null) {
        break missingId;
      }

      id = R.id.pb_suggest_reschedule_container;
      ConstraintLayout pbSuggestRescheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestRescheduleContainer == null) {
        break missingId;
      }

      id = R.id.pb_suggest_reschedule_icon;
      ImageView pbSuggestRescheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestRescheduleIcon == null) {
        break missingId;
      }

      id = R.id.pb_suggest_reschedule_message;
      TextView pbSuggestRescheduleMessage = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestRescheduleMessage == null) {
        break missingId;
      }

      id = R.id.pb_suggest_reschedule_title;
      TextView pbSuggestRescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestRescheduleTitle == null) {
        break missingId;
      }

      id = R.id.pb_swipe_arrow_1;
      ImageView pbSwipeArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeArrow1 == null) {
        break missingId;
      }

      id = R.id.pb_swipe_arrow_2;
      ImageView pbSwipeArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeArrow2 == null) {
        break missingId;
      }

      id = R.id.pb_swipe_arrow_3;
      ImageView pbSwipeArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeArrow3 == null) {
        break missingId;
      }

      id = R.id.pb_swipe_deboard_action;
      TextView pbSwipeDeboardAction = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeDeboardAction == null) {
        break missingId;
      }

      id = R.id.pb_swipe_deboard_container;
      ConstraintLayout pbSwipeDeboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeDeboardContainer == null) {
        break missingId;
      }

      id = R.id.pb_swipe_deboard_id;
      TextView pbSwipeDeboardId = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeDeboardId == null) {
        break missingId;
      }

      id = R.id.pb_swipe_deboard_label;
      TextView pbSwipeDeboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbSwipeDeboardLabel == null) {
        break missingId;
      }

      id = R.id.pb_vehicle_eta_separator;
      // Typed as View like pbBlackOverlay, so any widget class under this id passes.
      View pbVehicleEtaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pbVehicleEtaSeparator == null) {
        break missingId;
      }

      id = R.id.pb_vehicle_info_container;
      LinearLayout pbVehicleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbVehicleInfoContainer == null) {
        break missingId;
      }

      id = R.id.pb_vehicle_name;
      TextView pbVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (pbVehicleName == null) {
        break missingId;
      }

      id = R.id.pb_vehicle_number;
      TextView pbVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (pbVehicleNumber == null) {
        break missingId;
      }

      id = R.id.pb_warning_error_container;
      LinearLayout pbWarningErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbWarningErrorContainer == null) {
        break missingId;
      }

      id = R.id.pb_warning_error_left_icon;
      ImageView pbWarningErrorLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (pbWarningErrorLeftIcon == null) {
        break missingId;
      }

      id = R.id.pb_warning_error_right_icon;
      ImageView pbWarningErrorRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (pbWarningErrorRightIcon == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all lookups succeeded, so every argument
      // passed to the constructor is non-null, matching its @NonNull annotations.
      id = R.id.pb_warning_error_text;
      TextView pbWarningErrorText = ViewBindings.findChildViewById(rootView, id);
      if (pbWarningErrorText == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object as pbParent, so
      // both constructor arguments refer to one FrameLayout.
      return new ActivityPostBookingBinding((FrameLayout) rootView, mapButtonsView,
          pbActionsContainer, pbBlackOverlay, pbBookingidText, pbBottomContainer, pbCancelProTip,
          pbChirpContainer, pbChirpIcon, pbChirpId, pbChirpIdOverlay, pbChirpIdOverlayClose,
          pbChirpLabel, pbCustomBack, pbDeboardId, pbDeboardIdContainer, pbDeboardIdLabel,
          pbDeboardIdWithSwipeActionGroup, pbDeboardingParent, pbDropLabel, pbDropLocation,
          pbDropTimeInfo, pbEtaContainer, pbEtaGroup, pbEtaLabel, pbEtaText, pbEtaUnit, pbEtaValue,
          pbEtaVehicleInfoContainer, pbInfoProTip, pbMapContainer, pbMissedBelnorenOverlay,
          pbNoVehicleNoText, pbNoVehicleText, pbOptionsChevron, pbOptionsList, pbParent,
          pbPostBoardingContainer, pbProTip, pbProTipContainer, pbProtipProgress, pbRefocusMapBtn,
          pbRefreshBtn, pbRefreshLayout, pbSosBtn, pbSuggestRescheduleAction,
          pbSuggestRescheduleContainer, pbSuggestRescheduleIcon, pbSuggestRescheduleMessage,
          pbSuggestRescheduleTitle, pbSwipeArrow1, pbSwipeArrow2, pbSwipeArrow3,
          pbSwipeDeboardAction, pbSwipeDeboardContainer, pbSwipeDeboardId, pbSwipeDeboardLabel,
          pbVehicleEtaSeparator, pbVehicleInfoContainer, pbVehicleName, pbVehicleNumber,
          pbWarningErrorContainer, pbWarningErrorLeftIcon, pbWarningErrorRightIcon,
          pbWarningErrorText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry; a missing pb_eta_text, for example, gives a name ending in
    // id/pb_eta_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means a caller never holds a binding with a null field;
    // the message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the slots screen: a LinearLayout root with info and route-count cards, an icon button,
 * three FrameLayout content areas and a toolbar exposed as its own nested binding. bind resolves
 * each child by ID in field order, reuses the root itself as parentView, and passes the toolbar's
 * view to ToolbarSlotsLayoutBinding.bind. The first missing ID stops binding with a
 * NullPointerException naming it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySlotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreBelnorenBtn;

  @NonNull
  public final TextView numberRoutesTv;

  @NonNull
  public final CardView numberRoutesVg;

  /**
   * Not a child lookup: parentView is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final FrameLayout routesListContentFl;

  @NonNull
  public final FrameLayout slotsActivityContentFl;

  /**
   * Holds a nested binding rather than a view; it is built from the view found under
   * slots_toolbar, and that layout's views are reached through it.
   */
  @NonNull
  public final ToolbarSlotsLayoutBinding slotsToolbar;

  @NonNull
  public final CardView slotsTopInfoCard;

  @NonNull
  public final TextView slotsTopInfoText;

  @NonNull
  public final FrameLayout slotsView;

  private ActivitySlotsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreBelnorenBtn, @NonNull TextView numberRoutesTv,
      @NonNull CardView numberRoutesVg, @NonNull LinearLayout parentView,
      @NonNull FrameLayout routesListContentFl, @NonNull FrameLayout slotsActivityContentFl,
      @NonNull ToolbarSlotsLayoutBinding slotsToolbar, @NonNull CardView slotsTopInfoCard,
      @NonNull TextView slotsTopInfoText, @NonNull FrameLayout slotsView) {
    this.rootView = rootView;
    this.moreBelnorenBtn = moreBelnorenBtn;
    this.numberRoutesTv = numberRoutesTv;
    this.numberRoutesVg = numberRoutesVg;
    this.parentView = parentView;
    this.routesListContentFl = routesListContentFl;
    this.slotsActivityContentFl = slotsActivityContentFl;
    this.slotsToolbar = slotsToolbar;
    this.slotsTopInfoCard = slotsTopInfoCard;
    this.slotsTopInfoText = slotsTopInfoText;
    this.slotsView = slotsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns this layout's own LinearLayout root; parent
    // must be non-null whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_slots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlotsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.more_belnoren_btn;
      ImageView moreBelnorenBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBelnorenBtn == null) {
        break missingId;
      }

      id = R.id.number_routes_tv;
      TextView numberRoutesTv = ViewBindings.findChildViewById(rootView, id);
      if (numberRoutesTv == null) {
        break missingId;
      }

      id = R.id.number_routes_vg;
      CardView numberRoutesVg = ViewBindings.findChildViewById(rootView, id);
      if (numberRoutesVg == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first three children were found; if one of those is
      // missing, the NullPointerException comes first.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.routes_list_content_fl;
      FrameLayout routesListContentFl = ViewBindings.findChildViewById(rootView, id);
      if (routesListContentFl == null) {
        break missingId;
      }

      id = R.id.slots_activity_content_fl;
      FrameLayout slotsActivityContentFl = ViewBindings.findChildViewById(rootView, id);
      if (slotsActivityContentFl == null) {
        break missingId;
      }

      id = R.id.slots_toolbar;
      // Typed as plain View because only the nested binding uses it; the null check must come
      // before the nested bind, which is handed this view.
      View slotsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (slotsToolbar == null) {
        break missingId;
      }
      // The nested binding is built before slots_top_info_card, slots_top_info_text and slots_view
      // are looked up, so it is created even if one of those turns out missing and this bind
      // throws.
      ToolbarSlotsLayoutBinding binding_slotsToolbar = ToolbarSlotsLayoutBinding.bind(slotsToolbar);

      id = R.id.slots_top_info_card;
      CardView slotsTopInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (slotsTopInfoCard == null) {
        break missingId;
      }

      id = R.id.slots_top_info_text;
      TextView slotsTopInfoText = ViewBindings.findChildViewById(rootView, id);
      if (slotsTopInfoText == null) {
        break missingId;
      }

      id = R.id.slots_view;
      FrameLayout slotsView = ViewBindings.findChildViewById(rootView, id);
      if (slotsView == null) {
        break missingId;
      }

      return new ActivitySlotsLayoutBinding((LinearLayout) rootView, moreBelnorenBtn, numberRoutesTv,
          numberRoutesVg, parentView, routesListContentFl, slotsActivityContentFl,
          binding_slotsToolbar, slotsTopInfoCard, slotsTopInfoText, slotsView);
    }
    // Reached only through a break. For example, with slots_view absent, id was last set to
    // R.id.slots_view, so the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

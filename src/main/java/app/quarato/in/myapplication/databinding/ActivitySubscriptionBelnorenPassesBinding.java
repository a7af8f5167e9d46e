/*
 * Wraps the activity_subscription_belnoren_passes layout in an object holding its RelativeLayout
 * root and twelve typed descendant views. The inflate overloads build the view tree from the
 * layout resource and hand it to bind. bind looks up each child by id and either constructs the
 * binding or throws. Callers then read the public fields or call getRoot. Instances share no
 * state, and each field is assigned once in the private constructor.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Typed handles to the views of the activity_subscription_belnoren_passes layout. Once bind returns,
 * every field is non-null, because bind throws before constructing if any child is absent.
 */
public final class ActivitySubscriptionBelnorenPassesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sspaButton;

  @NonNull
  public final CardView sspaCardview;

  @NonNull
  public final ImageView sspaCrossButton;

  @NonNull
  public final View sspaDummyView;

  @NonNull
  public final LinearLayout sspaHeaderLayout;

  @NonNull
  public final TextView sspaHeaderTextBox;

  @NonNull
  public final ImageView sspaImageBanner;

  @NonNull
  public final NestedScrollView sspaNestedScroll;

  @NonNull
  public final RecyclerView sspaRecyclerView;

  @NonNull
  public final TextView sspaSubTitleText;

  @NonNull
  public final TextView sspaTitleText;

  @NonNull
  public final ImageView sspaTopIcon;

  private ActivitySubscriptionBelnorenPassesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sspaButton, @NonNull CardView sspaCardview,
      @NonNull ImageView sspaCrossButton, @NonNull View sspaDummyView,
      @NonNull LinearLayout sspaHeaderLayout, @NonNull TextView sspaHeaderTextBox,
      @NonNull ImageView sspaImageBanner, @NonNull NestedScrollView sspaNestedScroll,
      @NonNull RecyclerView sspaRecyclerView, @NonNull TextView sspaSubTitleText,
      @NonNull TextView sspaTitleText, @NonNull ImageView sspaTopIcon) {
    this.rootView = rootView;
    this.sspaButton = sspaButton;
    this.sspaCardview = sspaCardview;
    this.sspaCrossButton = sspaCrossButton;
    this.sspaDummyView = sspaDummyView;
    this.sspaHeaderLayout = sspaHeaderLayout;
    this.sspaHeaderTextBox = sspaHeaderTextBox;
    this.sspaImageBanner = sspaImageBanner;
    this.sspaNestedScroll = sspaNestedScroll;
    this.sspaRecyclerView = sspaRecyclerView;
    this.sspaSubTitleText = sspaSubTitleText;
    this.sspaTitleText = sspaTitleText;
    this.sspaTopIcon = sspaTopIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBelnorenPassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBelnorenPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent, when given, only supplies layout parameters for the
    // root, and attaching is done separately below so the root is added once.
    View root = inflater.inflate(R.layout.activity_subscription_belnoren_passes, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBelnorenPassesBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported.
    int id;
    // Lookups run in a fixed order and id always holds the id of the latest lookup, so on a break
    // it names the view that failed. Example: if sspa_button is found but sspa_cardview is not,
    // the block exits with id equal to R.id.sspa_cardview and the later ten views are never looked
    // up.
    missingId: {
      id = R.id.sspa_button;
      // findChildViewById searches the descendants of rootView and returns null on no match; the
      // declared variable type fixes the result type, so a view of an unrelated type under this id
      // fails with ClassCastException rather than null.
      TextView sspaButton = ViewBindings.findChildViewById(rootView, id);
      if (sspaButton == null) {
        break missingId;
      }

      id = R.id.sspa_cardview;
      CardView sspaCardview = ViewBindings.findChildViewById(rootView, id);
      if (sspaCardview == null) {
        break missingId;
      }

      id = R.id.sspa_cross_button;
      ImageView sspaCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (sspaCrossButton == null) {
        break missingId;
      }

      id = R.id.sspa_dummy_view;
      View sspaDummyView = ViewBindings.findChildViewById(rootView, id);
      if (sspaDummyView == null) {
        break missingId;
      }

      id = R.id.sspa_header_layout;
      LinearLayout sspaHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sspaHeaderLayout == null) {
        break missingId;
      }

      id = R.id.sspa_header_text_box;
      TextView sspaHeaderTextBox = ViewBindings.findChildViewById(rootView, id);
      if (sspaHeaderTextBox == null) {
        break missingId;
      }

      id = R.id.sspa_image_banner;
      ImageView sspaImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (sspaImageBanner == null) {
        break missingId;
      }

      id = R.id.sspa_nested_scroll;
      NestedScrollView sspaNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (sspaNestedScroll == null) {
        break missingId;
      }

      id = R.id.sspa_recyclerView;
      RecyclerView sspaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sspaRecyclerView == null) {
        break missingId;
      }

      id = R.id.sspa_sub_title_text;
      TextView sspaSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sspaSubTitleText == null) {
        break missingId;
      }

      id = R.id.sspa_title_text;
      TextView sspaTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sspaTitleText == null) {
        break missingId;
      }

      id = R.id.sspa_top_icon;
      ImageView sspaTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (sspaTopIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a RelativeLayout; any other type
      // throws ClassCastException here, after all twelve children were found.
      return new ActivitySubscriptionBelnorenPassesBinding((RelativeLayout) rootView, sspaButton,
          sspaCardview, sspaCrossButton, sspaDummyView, sspaHeaderLayout, sspaHeaderTextBox,
          sspaImageBanner, sspaNestedScroll, sspaRecyclerView, sspaSubTitleText, sspaTitleText,
          sspaTopIcon);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_city_selection layout. Its FrameLayout root
 * holds an action card, a content area with banner and titles, and two included layouts, a bottom
 * sheet and a loader. inflate creates the layout and passes its root to bind. bind alone builds
 * instances: it finds each required view by id and throws a NullPointerException naming the first
 * one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityCitySelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView citySelectionActionButton;

  @NonNull
  public final CardView citySelectionActionContainer;

  @NonNull
  public final ImageView citySelectionActionIcon;

  @NonNull
  public final TextView citySelectionActionInfo;

  @NonNull
  public final Group citySelectionActionInfoGroup;

  /**
   * Wraps the included bottom sheet layout; its inner views are reached through this binding, not
   * through fields here.
   */
  @NonNull
  public final BottomSheetCitySelectionBinding citySelectionBottomSheet;

  @NonNull
  public final ConstraintLayout citySelectionContent;

  @NonNull
  public final ImageView citySelectionContentBanner;

  @NonNull
  public final TextView citySelectionContentSubTitle;

  @NonNull
  public final TextView citySelectionContentTitle;

  /**
   * Wraps the included loading layout, whose views are likewise reached only through this nested
   * binding.
   */
  @NonNull
  public final LayoutLoadingBinding citySelectionLoader;

  /**
   * Private, so every instance comes from bind with all twelve arguments already found and
   * non-null.
   */
  private ActivityCitySelectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView citySelectionActionButton,
      @NonNull CardView citySelectionActionContainer, @NonNull ImageView citySelectionActionIcon,
      @NonNull TextView citySelectionActionInfo, @NonNull Group citySelectionActionInfoGroup,
      @NonNull BottomSheetCitySelectionBinding citySelectionBottomSheet,
      @NonNull ConstraintLayout citySelectionContent, @NonNull ImageView citySelectionContentBanner,
      @NonNull TextView citySelectionContentSubTitle,
      @NonNull TextView citySelectionContentTitle, @NonNull LayoutLoadingBinding citySelectionLoader) {
    this.rootView = rootView;
    this.citySelectionActionButton = citySelectionActionButton;
    this.citySelectionActionContainer = citySelectionActionContainer;
    this.citySelectionActionIcon = citySelectionActionIcon;
    this.citySelectionActionInfo = citySelectionActionInfo;
    this.citySelectionActionInfoGroup = citySelectionActionInfoGroup;
    this.citySelectionBottomSheet = citySelectionBottomSheet;
    this.citySelectionContent = citySelectionContent;
    this.citySelectionContentBanner = citySelectionContentBanner;
    this.citySelectionContentSubTitle = citySelectionContentSubTitle;
    this.citySelectionContentTitle = citySelectionContentTitle;
    this.citySelectionLoader = citySelectionLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are dropped and the
    // caller sets layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned here is the layout's own FrameLayout root
    // that bind expects, not the parent. When a parent is present, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_city_selection, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null, so the exception names that id
   * only. The root is not cast until the final return, so a root that is not a FrameLayout passes
   * every lookup and then fails with a ClassCastException.
   */
  @NonNull
  public static ActivityCitySelectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.city_selection_action_button;
      TextView citySelectionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionActionButton == null) {
        break missingId;
      }

      id = R.id.city_selection_action_container;
      CardView citySelectionActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionActionContainer == null) {
        break missingId;
      }

      id = R.id.city_selection_action_icon;
      ImageView citySelectionActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionActionIcon == null) {
        break missingId;
      }

      id = R.id.city_selection_action_info;
      TextView citySelectionActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionActionInfo == null) {
        break missingId;
      }

      id = R.id.city_selection_action_info_group;
      // The Group is fetched like a view, and its visibility drives the views it references.
      Group citySelectionActionInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionActionInfoGroup == null) {
        break missingId;
      }

      id = R.id.city_selection_bottom_sheet;
      // The sheet's root is fetched as a plain View and only checked for presence; its inner views
      // are checked by the nested bind.
      View citySelectionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionBottomSheet == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view exception before the content views below
      // are looked up.
      BottomSheetCitySelectionBinding binding_citySelectionBottomSheet = BottomSheetCitySelectionBinding.bind(citySelectionBottomSheet);

      id = R.id.city_selection_content;
      ConstraintLayout citySelectionContent = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionContent == null) {
        break missingId;
      }

      id = R.id.city_selection_content_banner;
      ImageView citySelectionContentBanner = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionContentBanner == null) {
        break missingId;
      }

      id = R.id.city_selection_content_sub_title;
      TextView citySelectionContentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionContentSubTitle == null) {
        break missingId;
      }

      id = R.id.city_selection_content_title;
      TextView citySelectionContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionContentTitle == null) {
        break missingId;
      }

      id = R.id.city_selection_loader;
      View citySelectionLoader = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionLoader == null) {
        break missingId;
      }
      // The loader is the last lookup, so an exception from this nested bind means every outer
      // view was found.
      LayoutLoadingBinding binding_citySelectionLoader = LayoutLoadingBinding.bind(citySelectionLoader);

      // Everything was found. The cast here is the first check that the root is a FrameLayout.
      return new ActivityCitySelectionBinding((FrameLayout) rootView, citySelectionActionButton,
          citySelectionActionContainer, citySelectionActionIcon, citySelectionActionInfo,
          citySelectionActionInfoGroup, binding_citySelectionBottomSheet, citySelectionContent,
          citySelectionContentBanner, citySelectionContentSubTitle, citySelectionContentTitle,
          binding_citySelectionLoader);
    }
    // Reached only through a break; the name takes the form package:id/entry, for example ending
    // in id/city_selection_loader when the loader root is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the city selection bottom sheet layout, which holds an app bar, a divider, a RecyclerView
 * list, a slider image, and no-city views made of an image and two text views. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks up the seven children in
 * order and constructs the binding from them. Every one of them is required: if any id is absent,
 * bind throws a NullPointerException naming that id instead of returning a binding.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;

public final class BottomSheetCitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppBarLayout, so the layout must declare that class or a subclass for this id; the
   * generic lookup casts unchecked, and a mismatch surfaces as a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppBarLayout bsCitySelectionAppBar;

  /**
   * Declared as plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View bsCitySelectionDivider;

  @NonNull
  public final RecyclerView bsCitySelectionList;

  @NonNull
  public final ImageView bsCitySelectionNoCityArt;

  @NonNull
  public final TextView bsCitySelectionNoCityMessage;

  @NonNull
  public final TextView bsCitySelectionNoCityTitle;

  @NonNull
  public final ImageView bsCitySelectionSlider;

  /**
   * Private; instances come only from bind, once all seven lookups succeed.
   */
  private BottomSheetCitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout bsCitySelectionAppBar, @NonNull View bsCitySelectionDivider,
      @NonNull RecyclerView bsCitySelectionList, @NonNull ImageView bsCitySelectionNoCityArt,
      @NonNull TextView bsCitySelectionNoCityMessage, @NonNull TextView bsCitySelectionNoCityTitle,
      @NonNull ImageView bsCitySelectionSlider) {
    this.rootView = rootView;
    this.bsCitySelectionAppBar = bsCitySelectionAppBar;
    this.bsCitySelectionDivider = bsCitySelectionDivider;
    this.bsCitySelectionList = bsCitySelectionList;
    this.bsCitySelectionNoCityArt = bsCitySelectionNoCityArt;
    this.bsCitySelectionNoCityMessage = bsCitySelectionNoCityMessage;
    this.bsCitySelectionNoCityTitle = bsCitySelectionNoCityTitle;
    this.bsCitySelectionSlider = bsCitySelectionSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, serves only to create layout params; attaching is done after inflation
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCitySelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The list and the no-city views are all required together; a layout that drops the no-city
    // views fails binding at bs_city_selection_no_city_art.
    missingId: {
      id = R.id.bs_city_selection_app_bar;
      AppBarLayout bsCitySelectionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionAppBar == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_divider;
      View bsCitySelectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionDivider == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_list;
      RecyclerView bsCitySelectionList = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionList == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_no_city_art;
      ImageView bsCitySelectionNoCityArt = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionNoCityArt == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_no_city_message;
      TextView bsCitySelectionNoCityMessage = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionNoCityMessage == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_no_city_title;
      TextView bsCitySelectionNoCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionNoCityTitle == null) {
        break missingId;
      }

      id = R.id.bs_city_selection_slider;
      ImageView bsCitySelectionSlider = ViewBindings.findChildViewById(rootView, id);
      if (bsCitySelectionSlider == null) {
        break missingId;
      }

      // Constructed only after the slider check, the last of seven, passes.
      return new BottomSheetCitySelectionBinding((ConstraintLayout) rootView,
          bsCitySelectionAppBar, bsCitySelectionDivider, bsCitySelectionList,
          bsCitySelectionNoCityArt, bsCitySelectionNoCityMessage, bsCitySelectionNoCityTitle,
          bsCitySelectionSlider);
    }
    // id holds whichever lookup broke out, so the message names exactly one view even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated layout_feature_info tree: a FrameLayout root holding a close image, a button,
 * an illustration, a RecyclerView list, a NestedScrollView, a spacer view and a title. Callers
 * reach bind either through an inflate overload or with a view they already have; bind checks
 * seven IDs in a fixed order and throws at the first one it cannot find. Once it returns, every
 * field is non-null, so callers can use the list, button and scroll view without null checks. The
 * binding does not configure any of these views; adapters, listeners and text are left to the
 * caller.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutFeatureInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.feature_info_close_button, the first ID checked.
   */
  @NonNull
  public final ImageView featureInfoCloseButton;

  @NonNull
  public final Button featureInfoCta;

  @NonNull
  public final ImageView featureInfoIllustration;

  /**
   * Only the view is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView featureInfoPointsList;

  /**
   * Resolved from R.id.feature_info_scroll_view.
   */
  @NonNull
  public final NestedScrollView featureInfoScrollView;

  /**
   * Typed as plain View, so whatever view type carries R.id.feature_info_space satisfies the
   * lookup.
   */
  @NonNull
  public final View featureInfoSpace;

  /**
   * Resolved from R.id.feature_info_title, the last ID checked.
   */
  @NonNull
  public final TextView featureInfoTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private LayoutFeatureInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView featureInfoCloseButton, @NonNull Button featureInfoCta,
      @NonNull ImageView featureInfoIllustration, @NonNull RecyclerView featureInfoPointsList,
      @NonNull NestedScrollView featureInfoScrollView, @NonNull View featureInfoSpace,
      @NonNull TextView featureInfoTitle) {
    this.rootView = rootView;
    this.featureInfoCloseButton = featureInfoCloseButton;
    this.featureInfoCta = featureInfoCta;
    this.featureInfoIllustration = featureInfoIllustration;
    this.featureInfoPointsList = featureInfoPointsList;
    this.featureInfoScrollView = featureInfoScrollView;
    this.featureInfoSpace = featureInfoSpace;
    this.featureInfoTitle = featureInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, but the inflater never attaches the view.
    View root = inflater.inflate(R.layout.layout_feature_info, parent, false);
    if (attachToParent) {
      // Attaches only when asked; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is close button, CTA, illustration, points list, scroll view, space, title. If
    // the CTA and the title are both missing, the exception names feature_info_cta, because the
    // block exits at the first gap.
    missingId: {
      id = R.id.feature_info_close_button;
      ImageView featureInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.feature_info_cta;
      Button featureInfoCta = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoCta == null) {
        break missingId;
      }

      id = R.id.feature_info_illustration;
      ImageView featureInfoIllustration = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoIllustration == null) {
        break missingId;
      }

      id = R.id.feature_info_points_list;
      RecyclerView featureInfoPointsList = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoPointsList == null) {
        break missingId;
      }

      id = R.id.feature_info_scroll_view;
      NestedScrollView featureInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoScrollView == null) {
        break missingId;
      }

      id = R.id.feature_info_space;
      // Any view with this ID passes, since the declared type is View.
      View featureInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoSpace == null) {
        break missingId;
      }

      id = R.id.feature_info_title;
      TextView featureInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureInfoTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException even when
      // all seven children were found.
      return new LayoutFeatureInfoBinding((FrameLayout) rootView, featureInfoCloseButton,
          featureInfoCta, featureInfoIllustration, featureInfoPointsList, featureInfoScrollView,
          featureInfoSpace, featureInfoTitle);
    }
    // id was assigned just before the failed lookup, so this names the first missing child in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the active-benefits layout. Inflate builds the view tree and hands its
 * root to bind. Bind looks up six required children by id in a fixed order, and one of them is
 * wrapped in its own card binding. The first lookup that returns null stops construction and
 * raises an exception naming that id. The root must be a LinearLayout, because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityActiveBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for an included layout rather than a raw view, so that layout's own children
   * are reached through this field.
   */
  @NonNull
  public final IncludeAddBenefitsCardBinding abAddMoreBenefitsContainer;

  @NonNull
  public final RecyclerView abAddonsRecycler;

  @NonNull
  public final ImageView abBannerStar;

  @NonNull
  public final TextView abBannerText;

  @NonNull
  public final TextView abBannerTitle;

  @NonNull
  public final TextView abCta;

  private ActivityActiveBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeAddBenefitsCardBinding abAddMoreBenefitsContainer,
      @NonNull RecyclerView abAddonsRecycler, @NonNull ImageView abBannerStar,
      @NonNull TextView abBannerText, @NonNull TextView abBannerTitle, @NonNull TextView abCta) {
    this.rootView = rootView;
    this.abAddMoreBenefitsContainer = abAddMoreBenefitsContainer;
    this.abAddonsRecycler = abAddonsRecycler;
    this.abBannerStar = abBannerStar;
    this.abBannerText = abBannerText;
    this.abBannerTitle = abBannerTitle;
    this.abCta = abCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The lines below do the adding when it is asked for. Parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_active_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block while id still holds the id whose lookup failed, and control
    // falls through to the exception. Only a complete set of views returns from inside the block.
    missingId: {
      id = R.id.ab_add_more_benefits_container;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. It returns null when the root is not a ViewGroup or when no view has the id.
      View abAddMoreBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (abAddMoreBenefitsContainer == null) {
        break missingId;
      }
      // The container is wrapped as soon as it is found, so the nested binding's own checks run
      // before the remaining lookups.
      IncludeAddBenefitsCardBinding binding_abAddMoreBenefitsContainer = IncludeAddBenefitsCardBinding.bind(abAddMoreBenefitsContainer);

      id = R.id.ab_addons_recycler;
      RecyclerView abAddonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (abAddonsRecycler == null) {
        break missingId;
      }

      id = R.id.ab_banner_star;
      ImageView abBannerStar = ViewBindings.findChildViewById(rootView, id);
      if (abBannerStar == null) {
        break missingId;
      }

      id = R.id.ab_banner_text;
      TextView abBannerText = ViewBindings.findChildViewById(rootView, id);
      if (abBannerText == null) {
        break missingId;
      }

      id = R.id.ab_banner_title;
      TextView abBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (abBannerTitle == null) {
        break missingId;
      }

      id = R.id.ab_cta;
      TextView abCta = ViewBindings.findChildViewById(rootView, id);
      if (abCta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivityActiveBenefitsBinding((LinearLayout) rootView,
          binding_abAddMoreBenefitsContainer, abAddonsRecycler, abBannerStar, abBannerText,
          abBannerTitle, abCta);
    }
    // getResourceName returns a full name of the form package:id/entry. For example, if
    // ab_banner_star is absent, the message ends with id/ab_banner_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

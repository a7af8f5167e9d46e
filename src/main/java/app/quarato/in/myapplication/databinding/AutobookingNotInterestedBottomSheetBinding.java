/*
 * Binds the not-interested bottom sheet layout, which has an action button, a banner image, a
 * close image and a title. inflate creates the view tree from the layout resource and hands it to
 * bind. bind checks the four children in declaration order and returns a binding holding all of
 * them, or throws naming the first missing one. Callers use getRoot for the top-level view and the
 * public fields to reach the children.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class AutobookingNotInterestedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button abNotInterestedAction;

  @NonNull
  public final ImageView abNotInterestedBanner;

  @NonNull
  public final ImageView abNotInterestedCloseButton;

  @NonNull
  public final TextView abNotInterestedTitle;

  /**
   * The constructor stays private, so a binding can exist only with every required view present.
   */
  private AutobookingNotInterestedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button abNotInterestedAction, @NonNull ImageView abNotInterestedBanner,
      @NonNull ImageView abNotInterestedCloseButton, @NonNull TextView abNotInterestedTitle) {
    this.rootView = rootView;
    this.abNotInterestedAction = abNotInterestedAction;
    this.abNotInterestedBanner = abNotInterestedBanner;
    this.abNotInterestedCloseButton = abNotInterestedCloseButton;
    this.abNotInterestedTitle = abNotInterestedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutobookingNotInterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutobookingNotInterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the manual addView below gives the same result
    // when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.autobooking_not_interested_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutobookingNotInterestedBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id in id before looking it up, so a break always leaves id pointing at
    // the view that failed.
    missingId: {
      id = R.id.ab_not_interested_action;
      Button abNotInterestedAction = ViewBindings.findChildViewById(rootView, id);
      if (abNotInterestedAction == null) {
        break missingId;
      }

      id = R.id.ab_not_interested_banner;
      ImageView abNotInterestedBanner = ViewBindings.findChildViewById(rootView, id);
      if (abNotInterestedBanner == null) {
        break missingId;
      }

      id = R.id.ab_not_interested_close_button;
      ImageView abNotInterestedCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (abNotInterestedCloseButton == null) {
        break missingId;
      }

      id = R.id.ab_not_interested_title;
      TextView abNotInterestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (abNotInterestedTitle == null) {
        break missingId;
      }

      // No view is attached or changed here; the binding only holds references found in the given
      // tree.
      return new AutobookingNotInterestedBottomSheetBinding((ConstraintLayout) rootView,
          abNotInterestedAction, abNotInterestedBanner, abNotInterestedCloseButton,
          abNotInterestedTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name; otherwise the
    // message ends with the package, type and entry name, such as the ab_not_interested_title
    // entry when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

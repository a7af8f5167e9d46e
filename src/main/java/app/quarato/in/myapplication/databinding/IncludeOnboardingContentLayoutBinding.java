/*
 * Binds include_onboarding_content_layout, whose root must be a LinearLayout, to three child
 * views: a button, a text view and an image view. inflate builds the tree and passes it to bind,
 * which looks the children up by id in that order. bind throws NullPointerException naming the
 * first id not found, so a returned binding holds no null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeOnboardingContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button obSlideContentButton;

  @NonNull
  public final TextView obSlideContentText;

  @NonNull
  public final ImageView obSlidePagerDot;

  private IncludeOnboardingContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button obSlideContentButton, @NonNull TextView obSlideContentText,
      @NonNull ImageView obSlidePagerDot) {
    this.rootView = rootView;
    this.obSlideContentButton = obSlideContentButton;
    this.obSlideContentText = obSlideContentText;
    this.obSlidePagerDot = obSlidePagerDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnboardingContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and its layout_ attributes are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnboardingContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout params, and
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_onboarding_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnboardingContentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ob_slide_content_button;
      Button obSlideContentButton = ViewBindings.findChildViewById(rootView, id);
      if (obSlideContentButton == null) {
        break missingId;
      }

      id = R.id.ob_slide_content_text;
      TextView obSlideContentText = ViewBindings.findChildViewById(rootView, id);
      if (obSlideContentText == null) {
        break missingId;
      }

      id = R.id.ob_slide_pager_dot;
      ImageView obSlidePagerDot = ViewBindings.findChildViewById(rootView, id);
      if (obSlidePagerDot == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new IncludeOnboardingContentLayoutBinding((LinearLayout) rootView, obSlideContentButton,
          obSlideContentText, obSlidePagerDot);
    }
    // id still holds whichever lookup failed; for example, a layout lacking ob_slide_pager_dot
    // ends with id set to R.id.ob_slide_pager_dot, and its full resource name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

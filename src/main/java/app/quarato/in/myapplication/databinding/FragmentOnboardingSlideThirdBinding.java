/*
 * Binds the third onboarding slide layout to a typed reference for its bus image and to its root
 * LinearLayout. inflate builds the view tree and passes the root to bind, which performs one child
 * lookup by ID and throws a NullPointerException naming that ID when it fails.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentOnboardingSlideThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView obSlide3Bus;

  @NonNull
  public final LinearLayout obSlide3Parent;

  private FragmentOnboardingSlideThirdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView obSlide3Bus, @NonNull LinearLayout obSlide3Parent) {
    this.rootView = rootView;
    this.obSlide3Bus = obSlide3Bus;
    this.obSlide3Parent = obSlide3Parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the root joins parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideThirdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The bus image is the only child searched for, so it is the only ID the exception below can
      // report.
      id = R.id.ob_slide_3_bus;
      ImageView obSlide3Bus = ViewBindings.findChildViewById(rootView, id);
      if (obSlide3Bus == null) {
        break missingId;
      }

      // obSlide3Parent needs no lookup: it is the root itself cast to LinearLayout, so
      // obSlide3Parent and getRoot() refer to the same object.
      LinearLayout obSlide3Parent = (LinearLayout) rootView;

      return new FragmentOnboardingSlideThirdBinding((LinearLayout) rootView, obSlide3Bus,
          obSlide3Parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the second onboarding slide layout to typed references for its bus and phone images, with
 * a LinearLayout as root. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and hands the root to bind; bind resolves the two images in a fixed order
 * and only constructs the binding if both exist.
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

public final class FragmentOnboardingSlideSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView obSlide2Bus;

  @NonNull
  public final ImageView obSlide2Phone;

  private FragmentOnboardingSlideSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView obSlide2Bus, @NonNull ImageView obSlide2Phone) {
    this.rootView = rootView;
    this.obSlide2Bus = obSlide2Bus;
    this.obSlide2Phone = obSlide2Phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that parent, if given, only shapes the layout parameters, and
    // the addView call below performs the attach when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideSecondBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break leaves it on the first ID that failed;
      // with the bus missing, ob_slide_2_phone is never looked up and the message reports the
      // ob_slide_2_bus resource.
      id = R.id.ob_slide_2_bus;
      ImageView obSlide2Bus = ViewBindings.findChildViewById(rootView, id);
      if (obSlide2Bus == null) {
        break missingId;
      }

      id = R.id.ob_slide_2_phone;
      ImageView obSlide2Phone = ViewBindings.findChildViewById(rootView, id);
      if (obSlide2Phone == null) {
        break missingId;
      }

      return new FragmentOnboardingSlideSecondBinding((LinearLayout) rootView, obSlide2Bus,
          obSlide2Phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

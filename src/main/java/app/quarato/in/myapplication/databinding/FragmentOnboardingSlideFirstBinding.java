/*
 * Binds the first onboarding slide layout to typed references: inflate creates the view tree and
 * bind resolves the book view and phone image inside it. Both inflate overloads end in bind, which
 * looks each child up in a fixed order and builds the object only when all are found.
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

public final class FragmentOnboardingSlideFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View obSlide1Book;

  @NonNull
  public final ImageView obSlide1Phone;

  private FragmentOnboardingSlideFirstBinding(@NonNull LinearLayout rootView,
      @NonNull View obSlide1Book, @NonNull ImageView obSlide1Phone) {
    this.rootView = rootView;
    this.obSlide1Book = obSlide1Book;
    this.obSlide1Phone = obSlide1Phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that parent only supplies layout parameters; the root is
    // then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideFirstBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the failing ID; if the book is
      // found but the phone is not, the exception reports the ob_slide_1_phone resource.
      id = R.id.ob_slide_1_book;
      View obSlide1Book = ViewBindings.findChildViewById(rootView, id);
      if (obSlide1Book == null) {
        break missingId;
      }

      id = R.id.ob_slide_1_phone;
      ImageView obSlide1Phone = ViewBindings.findChildViewById(rootView, id);
      if (obSlide1Phone == null) {
        break missingId;
      }

      return new FragmentOnboardingSlideFirstBinding((LinearLayout) rootView, obSlide1Book,
          obSlide1Phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

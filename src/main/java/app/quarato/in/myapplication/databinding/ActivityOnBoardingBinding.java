/*
 * Binds the onboarding screen, rooted in a RelativeLayout, to its ViewPager, the LinearLayout used
 * as a skip control and the skip arrow image. inflate builds the layout, optionally attaches it,
 * and then calls bind. bind looks up the three children in order and throws an exception naming
 * the first missing id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.quarato.in.myapplication.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager obPager;

  /**
   * Typed as a LinearLayout, not as a Button widget.
   */
  @NonNull
  public final LinearLayout obSkipButton;

  @NonNull
  public final ImageView skipArrow;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager obPager,
      @NonNull LinearLayout obSkipButton, @NonNull ImageView skipArrow) {
    this.rootView = rootView;
    this.obPager = obPager;
    this.obSkipButton = obSkipButton;
    this.skipArrow = skipArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; addView does that when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // With several views missing, the pager is reported first, then the skip button, then the
      // arrow, following this order.
      id = R.id.ob_pager;
      ViewPager obPager = ViewBindings.findChildViewById(rootView, id);
      if (obPager == null) {
        break missingId;
      }

      id = R.id.ob_skip_button;
      LinearLayout obSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (obSkipButton == null) {
        break missingId;
      }

      id = R.id.skip_arrow;
      ImageView skipArrow = ViewBindings.findChildViewById(rootView, id);
      if (skipArrow == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, obPager, obSkipButton,
          skipArrow);
    }
    // Reached only through break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

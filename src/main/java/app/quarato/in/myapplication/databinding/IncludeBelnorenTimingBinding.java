/*
 * Inflates the include_belnoren_timing layout, or wraps a tree that is already inflated, and
 * exposes its LinearLayout root and one TextView as final fields. Both inflate overloads end in
 * bind, which does the lookup and the root cast, so a binding made either way has passed the same
 * checks.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Binds the single belnoren_timing TextView under a LinearLayout root.
 */
public final class IncludeBelnorenTimingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as LinearLayout, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belnorenTiming;

  private IncludeBelnorenTimingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView belnorenTiming) {
    this.rootView = rootView;
    this.belnorenTiming = belnorenTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static IncludeBelnorenTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so its layout parameters apply but
   * the inflater returns the layout root; addView then attaches only on request, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static IncludeBelnorenTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_belnoren_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBelnorenTimingBinding bind(@NonNull View rootView) {
    // With one view there is no chain of lookups. A miss throws here at once, naming belnoren_timing
    // by its resource name.
    int id = R.id.belnoren_timing;
    TextView belnorenTiming = ViewBindings.findChildViewById(rootView, id);
    if (belnorenTiming == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the given root is not a LinearLayout, for example a
    // view from another layout passed to bind.
    return new IncludeBelnorenTimingBinding((LinearLayout) rootView, belnorenTiming);
  }
}
